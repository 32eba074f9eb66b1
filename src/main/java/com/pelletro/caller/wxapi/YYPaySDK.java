/*
 * Keeps the account and membership state in one private SharedPreferences file named "YYPaySDK",
 * and builds the WeChat requests and dialogs around that state. Only the static setters and
 * getters here touch that file. checkLogin, loginOut and showPayResult go through them with the
 * application context, so every caller sees the same values whatever Context it passes. The WeChat
 * API object is made lazily by getApi and reused by loginWx. The static ID builders join a clock
 * reading with getRandomString.
 */
package com.pelletro.caller.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelletro.caller.AD.OnBasicListener;
import com.pelletro.caller.CallerApplication;
import com.pelletro.caller.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 账号与会员：登录状态、会员状态、微信登录与支付、付款结果
 */
public class YYPaySDK {
    /**
     * Passed both to createWXAPI and to registerApp, so the two always use the same id.
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Built eagerly; the private constructor below keeps other code from making a second instance.
     */
    private static final YYPaySDK ourInstance = new YYPaySDK();
    /**
     * Null until the first getApi call, then reused for the life of the singleton.
     */
    private IWXAPI mApi;

    public static YYPaySDK getInstance() {
        return ourInstance;
    }

    private YYPaySDK() {
    }

    /**
     * 检查登录：未登录时打开登录页并返回true，已登录返回false
     */
    public boolean checkLogin(Context context) {
        // Reads the session through the application context rather than the given one, so the
        // check is the same for any caller; an absent or empty session counts as logged out.
        if (TextUtils.isEmpty(getSessionID(CallerApplication.getContext()))) {
            Intent intent = new Intent(context, LoginActivity.class);
            // Starting an activity from a non-Activity context such as the Application needs
            // FLAG_ACTIVITY_NEW_TASK, or Android throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * 退出登录：清空登录信息、会员信息和微信信息
     */
    public void loginOut() {
        // Each setter commits synchronously, so a checkLogin right after this already sees the
        // empty session; the userHasRegist, wxNickName and wxImg keys are left as they are.
        Context context = CallerApplication.getContext();
        setSessionID(context, "");
        setVip(context, false);
        setOffTime(context, "");
        setLoginByWx(context, false);
        setWxID(context, "");
    }

    public IWXAPI getApi() {
        if (mApi == null) {
            // registerApp runs only on the call that creates the object.
            mApi = WXAPIFactory.createWXAPI(CallerApplication.getContext(), WX_APP_ID, true);
            mApi.registerApp(WX_APP_ID);
        }
        return mApi;
    }

    /**
     * 微信授权登录，结果回到WXEntryActivity
     */
    public void loginWx() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // A new 16-character random state is made for every request.
        req.state = getRandomString(16);
        getApi().sendReq(req);
    }

    /**
     * 付款结果弹窗：从服务器刷新会员信息后显示
     */
    public Dialog showPayResult(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.http_dialog_pay_result);
        final LinearLayout loadingLayout = dialog.findViewById(R.id.id_loading_layout);
        final LinearLayout successLayout = dialog.findViewById(R.id.id_pay_success_layout);
        final TextView tip = dialog.findViewById(R.id.id_tip);
        TextView sure = dialog.findViewById(R.id.tv_sure);
        // Starts in the loading state; the callback below swaps it for either the success layout
        // or the tip.
        loadingLayout.setVisibility(View.VISIBLE);
        successLayout.setVisibility(View.GONE);
        tip.setVisibility(View.GONE);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Shown before the request starts, so the loading layout is visible while it runs.
        dialog.show();
        HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
            @Override
            public void result(boolean success, String msg) {
                // success and msg are not read: the layout is chosen only by the vip flag stored
                // at the moment the callback runs.
                loadingLayout.setVisibility(View.GONE);
                if (getVip(CallerApplication.getContext())) {
                    successLayout.setVisibility(View.VISIBLE);
                } else {
                    tip.setVisibility(View.VISIBLE);
                }
            }
        }, null);
        // Returned already showing, so callers can dismiss it themselves as well as through
        // tv_sure.
        return dialog;
    }

    /**
     * 确认弹窗：左边按钮返回false，右边按钮返回true
     */
    public void showSureDialog(Context context, boolean cancelable, String title, String message, boolean showLeft, boolean showRight,
                               String leftText, String rightText, final OnResultClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable);
        // A button whose show flag is false is not added at all, so with both flags false the
        // dialog has only its title and message.
        if (showLeft) {
            builder.setNegativeButton(leftText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // A null listener is allowed; the button then only closes the dialog, as
                    // AlertDialog buttons dismiss it on click.
                    if (listener != null) {
                        listener.result(false);
                    }
                }
            });
        }
        if (showRight) {
            builder.setPositiveButton(rightText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.result(true);
                    }
                }
            });
        }
        builder.show();
    }

    public interface OnResultClickListener {
        void result(boolean right);
    }

    public static String createSessionID() {
        // Millisecond clock value followed by 16 random characters, so the length is the clock's
        // digit count plus 16.
        return System.currentTimeMillis() + getRandomString(16);
    }

    public static String createWxPayID() {
        // Prefix, a 14-digit local time stamp and 8 random characters: 2 + 14 + 8 = 24 characters,
        // and 25 for the zfb form below. Locale.CHINA fixes only the format's locale; the time
        // zone is still the device default.
        return "wx" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + getRandomString(8);
    }

    public static String createZfbPayID() {
        return "zfb" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + getRandomString(8);
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public static String getRandomString(int length) {
        // 62 characters, so each position is one of 62 equally likely choices; a length of 0 or
        // less returns an empty string.
        String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(base.charAt(random.nextInt(base.length())));
        }
        return sb.toString();
    }

    public static void setVip(Context context, boolean vip) {
        // commit writes to disk before returning; its boolean result is not read here or in the
        // other setters.
        context.getSharedPreferences("YYPaySDK", Context.MODE_PRIVATE).edit().putBoolean("vip", vip).commit();
    }

    public static boolean getVip(Context context) {
        // False when the key has never been written.
        return context.getSharedPreferences("YYPaySDK", Context.MODE_PRIVATE).getBoolean("vip", false);
    }

    public static void setSessionID(Context context, String sessionID) {
        context.getSharedPreferences("YYPaySDK", Context.MODE_PRIVATE).edit().putString("sessionID", sessionID).commit();
    }

    public static String getSessionID(Context context) {
        // Empty when never written, which checkLogin treats as logged out.
        return context.getSharedPreferences("YYPaySDK", Context.MODE_PRIVATE).getString("sessionID", "");
    }

    public static void setLoginByWx(Context context, boolean loginByWx) {
        context.getSharedPreferences("YYPaySDK", Context.MODE_PRIVATE).edit().putBoolean("loginByWx", loginByWx).commit();
    }

    public static boolean getLoginByWx(Context context) {
        return context.getSharedPreferences("YYPaySDK", Context.MODE_PRIVATE).getBoolean("loginByWx", false);
    }

    public static void setWxID(Context context, String wxID) {
        context.getSharedPreferences("YYPaySDK", Context.MODE_PRIVATE).edit().putString("wxID", wxID).commit();
    }

    public static String getWxID(Context context) {
        return context.getSharedPreferences("YYPaySDK", Context.MODE_PRIVATE).getString("wxID", "");
    }

    public static String getWxNickName(Context context) {
        // This class only reads this key and wxImg; both are empty when never stored.
        return context.getSharedPreferences("YYPaySDK", Context.MODE_PRIVATE).getString("wxNickName", "");
    }

    public static String getWxImg(Context context) {
        return context.getSharedPreferences("YYPaySDK", Context.MODE_PRIVATE).getString("wxImg", "");
    }

    public static void setOffTime(Context context, String offTime) {
        context.getSharedPreferences("YYPaySDK", Context.MODE_PRIVATE).edit().putString("offTime", offTime).commit();
    }

    public static String getOffTime(Context context) {
        return context.getSharedPreferences("YYPaySDK", Context.MODE_PRIVATE).getString("offTime", "");
    }

    public static void setUserHasRegist(Context context, boolean hasRegist) {
        context.getSharedPreferences("YYPaySDK", Context.MODE_PRIVATE).edit().putBoolean("userHasRegist", hasRegist).commit();
    }
}
