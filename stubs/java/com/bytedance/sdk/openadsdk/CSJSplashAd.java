/*
 * Stand-in for the ad SDK's splash ad (ads are not rebuilt). Its view is a placeholder with a skip
 * button that counts down 3 seconds once shown. The listener hears when it shows and when it
 * closes: closeType 1 when skipped, 2 when the countdown ran out. It offers no click-eye size.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class CSJSplashAd {

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd csjSplashAd);

        void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType);
    }

    private final PlaceholderAdView mSplashView;
    private SplashAdListener mSplashAdListener;

    CSJSplashAd(Context context) {
        mSplashView = new PlaceholderAdView(context, Color.rgb(0x3F, 0x7F, 0xBF), "跳过", 3);
        mSplashView.setListener(new PlaceholderAdView.Listener() {
            @Override
            public void onShow() {
                if (mSplashAdListener != null) {
                    mSplashAdListener.onSplashAdShow(CSJSplashAd.this);
                }
            }

            @Override
            public void onEnd(boolean timeOver) {
                if (mSplashAdListener != null) {
                    mSplashAdListener.onSplashAdClose(CSJSplashAd.this, timeOver ? 2 : 1);
                }
            }
        });
    }

    public View getSplashView() {
        return mSplashView;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        mSplashAdListener = listener;
    }

    public int[] getSplashClickEyeSizeToDp() {
        return null;
    }
}
