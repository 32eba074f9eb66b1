/*
 * Stand-in for the ad SDK's reward video (ads are not rebuilt). Showing it lays a placeholder over
 * the activity with a close button that counts down 5 seconds. When the time runs out the video
 * counts as complete; either way the placeholder then closes and goes away.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;

public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onVideoComplete();

        void onAdClose();
    }

    private RewardAdInteractionListener mListener;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        final PlaceholderAdView videoView = new PlaceholderAdView(activity, Color.rgb(0xBF, 0x6F, 0x3F), "关闭", 5);
        videoView.setListener(new PlaceholderAdView.Listener() {
            @Override
            public void onShow() {
                if (mListener != null) {
                    mListener.onAdShow();
                }
            }

            @Override
            public void onEnd(boolean timeOver) {
                ((ViewGroup) videoView.getParent()).removeView(videoView);
                if (mListener != null) {
                    if (timeOver) {
                        mListener.onVideoComplete();
                    }
                    mListener.onAdClose();
                }
            }
        });
        activity.addContentView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
