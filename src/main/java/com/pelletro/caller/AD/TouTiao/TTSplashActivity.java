/*
 * The splash ad screen. ADSDK opens it after setting ADSDK.mOnADResultListener. It loads the
 * splash ad for ADSDK's splash id into splash_container. When the ad closes (skipped or timed out)
 * the screen first tells SplashClickEyeManager whether the ad supports the click-eye and, if it
 * does, hands over the ad and its view for MainActivity's animation; then, as when loading fails,
 * it reports once to the listener and finishes. The back key is ignored while it shows.
 */
package com.pelletro.caller.AD.TouTiao;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.pelletro.caller.AD.ADSDK;
import com.pelletro.caller.R;
import com.pelletro.caller.Utils.LogUtil;

public class TTSplashActivity extends Activity {
    private static final String TAG = "TTSplashActivity";
    //开屏广告加载超时时间
    private static final int AD_TIME_OUT = 3500;

    private FrameLayout mSplashContainer;
    private TTAdNative mTTAdNative;
    /**
     * Set by the first report, so the listener hears from this screen once.
     */
    private boolean mHasResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_splash_tt);
        mSplashContainer = findViewById(R.id.splash_container);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        loadSplashAd();
    }

    private void loadSplashAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ADSDK.getT_SPLASH_ID(this))
                .build();
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                showSplashAd(csjSplashAd);
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                LogUtil.d(TAG, "开屏广告加载失败：" + csjAdError.getCode() + "：" + csjAdError.getMsg());
                finishAD(false, csjAdError.getMsg());
            }
        }, AD_TIME_OUT);
    }

    private void showSplashAd(CSJSplashAd csjSplashAd) {
        final View splashView = csjSplashAd.getSplashView();
        csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                LogUtil.d(TAG, "开屏广告展示");
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                LogUtil.d(TAG, "开屏广告关闭：" + closeType);
                //支持点击眼的广告交给SplashClickEyeManager，由MainActivity展示缩小动画
                boolean isSupport = ad.getSplashClickEyeSizeToDp() != null;
                SplashClickEyeManager.getInstance().setSupportSplashClickEye(isSupport);
                if (isSupport) {
                    SplashClickEyeManager.getInstance().setCSJSplashInfo(ad, splashView, getWindow().getDecorView());
                }
                finishAD(true, "开屏广告关闭");
            }
        });
        mSplashContainer.removeAllViews();
        mSplashContainer.addView(splashView);
    }

    private void finishAD(boolean re, String msg) {
        if (mHasResult) {
            return;
        }
        mHasResult = true;
        if (ADSDK.mOnADResultListener != null) {
            ADSDK.mOnADResultListener.result(re, msg);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //开屏广告展示时屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
