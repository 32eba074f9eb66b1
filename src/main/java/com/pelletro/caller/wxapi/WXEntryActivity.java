package com.pelletro.caller.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelletro.caller.CallerApplication;
import com.pelletro.caller.Utils.LogUtil;
import com.pelletro.caller.wxapi.Bean.LoginWxSuccessBean;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 微信授权登录回调：用授权码换取微信用户信息，保存后通知登录页
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YYPaySDK.getInstance().getApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        YYPaySDK.getInstance().getApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            getUserInfo(((SendAuth.Resp) baseResp).code);
        } else {
            ToastUtil.err("微信登录已取消");
        }
        finish();
    }

    private void getUserInfo(final String code) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                try {
                    OkHttpClient client = new OkHttpClient();
                    String tokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + YYPaySDK.WX_APP_ID
                            + "&secret=" + YYPaySDK.WX_APP_SECRET + "&code=" + code + "&grant_type=authorization_code";
                    JsonObject token = JsonParser.parseString(client.newCall(new Request.Builder().url(tokenUrl).build()).execute().body().string()).getAsJsonObject();
                    String infoUrl = "https://api.weixin.qq.com/sns/userinfo?access_token=" + token.get("access_token").getAsString()
                            + "&openid=" + token.get("openid").getAsString();
                    final JsonObject info = JsonParser.parseString(client.newCall(new Request.Builder().url(infoUrl).build()).execute().body().string()).getAsJsonObject();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            YYPaySDK.setWxID(CallerApplication.getContext(), info.get("openid").getAsString());
                            YYPaySDK.setWxNickName(CallerApplication.getContext(), info.get("nickname").getAsString());
                            YYPaySDK.setWxImg(CallerApplication.getContext(), info.get("headimgurl").getAsString());
                            EventBus.getDefault().post(new LoginWxSuccessBean());
                        }
                    });
                } catch (Exception e) {
                    LogUtil.d(TAG, "微信用户信息获取失败：" + e.getMessage());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.err("微信登录失败，请检查手机网络");
                        }
                    });
                }
            }
        }.start();
    }
}
