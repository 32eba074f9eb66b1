/*
 * The reward video screen. ADSDK opens it after setting ADSDK.mOnADResultListener. It loads a
 * reward video for one of ADSDK's five reward ids, taken in turn, and shows it. When the video
 * closes the screen reports once to the listener, true when it played to the end and false when
 * it was closed early, then finishes; a failed load reports false. The back key is ignored while
 * it shows.
 */
package com.pelletro.caller.AD.TouTiao;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.pelletro.caller.AD.ADSDK;
import com.pelletro.caller.R;
import com.pelletro.caller.Utils.LogUtil;

public class TTRewardVideoActivity extends Activity {
    private static final String TAG = "TTRewardVideoActivity";

    private TTAdNative mTTAdNative;
    private boolean mIsComplete;
    /**
     * Set by the first report, so the listener hears from this screen once.
     */
    private boolean mHasResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_reward_tt);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        loadAd(getRewardCodeId());
    }

    /**
     * 五个激励视频广告位轮流使用，ADSDK记下下次用第几个
     */
    private String getRewardCodeId() {
        int num = ADSDK.getTTRewardNum(this);
        ADSDK.setTTRewardNum(this, num % 5 + 1);
        switch (num) {
            case 2:
                return ADSDK.getT_REWARD_VIDEO_ID2(this);
            case 3:
                return ADSDK.getT_REWARD_VIDEO_ID3(this);
            case 4:
                return ADSDK.getT_REWARD_VIDEO_ID4(this);
            case 5:
                return ADSDK.getT_REWARD_VIDEO_ID5(this);
            default:
                return ADSDK.getT_REWARD_VIDEO_ID1(this);
        }
    }

    private void loadAd(String codeId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.d(TAG, "激励视频加载失败：" + code + "：" + message);
                finishAD(false, message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        LogUtil.d(TAG, "激励视频展示");
                    }

                    @Override
                    public void onVideoComplete() {
                        mIsComplete = true;
                    }

                    @Override
                    public void onAdClose() {
                        finishAD(mIsComplete, mIsComplete ? "激励视频播放完成" : "激励视频未播放完");
                    }
                });
                ttRewardVideoAd.showRewardVideoAd(TTRewardVideoActivity.this);
            }
        });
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
        //激励视频展示时屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
