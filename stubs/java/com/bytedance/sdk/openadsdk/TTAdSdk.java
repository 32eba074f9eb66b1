/*
 * Stand-in for the ad SDK's entry point (com.bytedance.sdk.openadsdk, served by no registry; ads
 * are not rebuilt). init keeps the config, start reports success on the main looper once init has
 * run, and getAdManager hands out the one TTAdManager. Nothing goes to the network.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static TTAdConfig sConfig;
    private static final TTAdManager sAdManager = new TTAdManager();

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        sConfig = config;
    }

    public static void start(final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (sConfig == null) {
                    callback.fail(4000, "广告SDK未初始化");
                } else {
                    callback.success();
                }
            }
        });
    }

    public static TTAdManager getAdManager() {
        return sAdManager;
    }
}
