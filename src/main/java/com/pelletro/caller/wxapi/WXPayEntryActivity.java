/*
 * Handles WeChat SDK payment callbacks by passing each launching intent to the SDK API held by
 * YYPaySDK. A successful pay response keeps the activity open under a result dialog and finishes
 * it when that dialog is dismissed. Any other response finishes it at once.
 */
package com.pelletro.caller.wxapi;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

/**
 * 微信支付回调：付款成功时显示付款结果，否则提示后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YYPaySDK.getInstance().getApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent returns the latest callback.
        setIntent(intent);
        YYPaySDK.getInstance().getApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Both the pay command type and ERR_OK are required; a cancelled or failed payment, or a
        // response that isn't a payment, takes the failure branch.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            ToastUtil.success("支付成功");
            // The activity hosts the dialog, so finish waits for onDismiss instead of running
            // here.
            YYPaySDK.getInstance().showPayResult(this).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
        } else {
            ToastUtil.err("支付失败");
            finish();
        }
    }
}
