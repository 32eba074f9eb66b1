/*
 * Stand-in for the ad SDK's loader (ads are not rebuilt). A load answers on the main looper with a
 * placeholder ad made on the spot, or with an error when the request carries no slot id. The
 * placeholder is local, so the splash timeout never runs out.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TTAdNative {

    public interface CSJSplashAdListener {
        void onSplashRenderSuccess(CSJSplashAd csjSplashAd);

        void onSplashLoadFail(CSJAdError csjAdError);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd);
    }

    private static final int ERROR_NO_CODE_ID = 40004;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        mContext = context;
    }

    public void loadSplashAd(final AdSlot adSlot, final CSJSplashAdListener listener, int timeout) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adSlot.getCodeId())) {
                    listener.onSplashLoadFail(new CSJAdError(ERROR_NO_CODE_ID, "广告位id为空"));
                } else {
                    listener.onSplashRenderSuccess(new CSJSplashAd(mContext));
                }
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adSlot.getCodeId())) {
                    listener.onError(ERROR_NO_CODE_ID, "广告位id为空");
                } else {
                    listener.onRewardVideoAdLoad(new TTRewardVideoAd());
                }
            }
        });
    }
}
