/*
 * A static holder that initializes and starts the ad SDK at most once per process and hands out
 * its TTAdManager. init stores the app id and calls doInit. doInit runs TTAdSdk.init once with a
 * config built from that id, then calls start unless a start is already recorded. start marks
 * itself started right away, and only the failure callback clears that mark, so a later doInit
 * tries again. get triggers ADSDK initialization first when the SDK has not been initialized.
 */
package com.pelletro.caller.AD.TouTiao;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.pelletro.caller.AD.ADSDK;
import com.pelletro.caller.CallerApplication;

import java.util.HashMap;
import java.util.Map;

public class TTAdManagerHolder {

    /**
     * sInit becomes true after TTAdSdk.init. sStart is true from the start call until a failure
     * callback clears it.
     */
    private static boolean sInit;
    private static boolean sStart;

    public static TTAdManager get() {
        if (!sInit) {
            ADSDK.getInstance().init(CallerApplication.getContext());
        }
        return TTAdSdk.getAdManager();
    }
    /**
     * Read by buildConfig, so init must set it before doInit builds the config.
     */
    private static String mAPPID = "";
    /**
     * 初始化
     *
     * @param context
     */
    public static void init(Context context, String appid) {
        mAPPID = appid;
        doInit(context);
    }

    private static final String TAG = "TTAdManagerHolder";

    private static void doInit(Context context) {
        if (!sInit) {
            Log.d(TAG, "ADSDK00=开始初始化广告");
            TTAdSdk.init(context, buildConfig(context));
            sInit = true;
        }
        if (!sStart) {
            start(context);
        }
    }

    public static void start(final Context context) {
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.d(TAG, "ADSDK00=开始初始化成功！");
            }

            @Override
            public void fail(int code, String msg) {
                sStart = false;
                Log.d(TAG, "ADSDK00=开始初始化失败：" + msg);
            }
        });
        // The mark is set right after the request; the callback may run later and reset it to
        // false.
        sStart = true;
    }

    private static TTAdConfig buildConfig(Context context) {
        // The config turns off reading the installed-app list and the Android ID, passes a
        // one-entry privacy map, and uses the package name as the app name. It allows direct
        // downloads on Wi-Fi and 3G and enables multi-process support.
        return new TTAdConfig.Builder()
                .appId(mAPPID)
                .customController(new TTCustomController() {
                    @Override
                    public boolean alist() {
                        return false; //不允许读取设备的应用安装列表
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return false; //不允许读取设备的Android ID
                    }

                    @Override
                    public Map<String, Object> userPrivacyConfig() {

                        Map<String, Object> params = new HashMap<>();
                        params.put("mcod", "0");

                        return params;  //设置用户隐私控制config
                    }
                })
                .appName(context.getPackageName())
                .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
                .allowShowNotify(true)  //是否允许sdk展示通知栏提示
                .debug(false)  //关闭调试日志
                .directDownloadNetworkType(TTAdConstant.NETWORK_STATE_WIFI,
                        TTAdConstant.NETWORK_STATE_3G)  //允许直接下载的网络状态集合
                .supportMultiProcess(true)
                .build();
    }

}
