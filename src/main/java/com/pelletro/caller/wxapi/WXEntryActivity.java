/*
 * Handles WeChat SDK login callbacks. The launching intent goes to the SDK API held by YYPaySDK,
 * which calls back onReq or onResp, and the activity finishes after each callback.
 */
package com.pelletro.caller.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelletro.caller.CallerApplication;
import com.pelletro.caller.wxapi.Bean.LoginWxSuccessBean;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信授权登录回调：保存微信返回的用户标识后通知登录页
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YYPaySDK.getInstance().getApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this new intent instead of the first one.
        setIntent(intent);
        YYPaySDK.getInstance().getApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only a successful SendAuth response counts; any error, cancel or other response type
        // shows the cancel toast instead.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            // The openId is saved before the event is posted, so it is already stored when
            // subscribers receive the event.
            YYPaySDK.setWxID(CallerApplication.getContext(), baseResp.openId);
            EventBus.getDefault().post(new LoginWxSuccessBean());
        } else {
            ToastUtil.err("微信登录已取消");
        }
        finish();
    }
}
