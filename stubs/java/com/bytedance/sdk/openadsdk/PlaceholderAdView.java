/*
 * Part of the ad SDK stand-in (ads are not rebuilt): the placeholder every ad shows, a coloured
 * area labelled "广告" with a button in the top corner. Once on screen it counts down on the main
 * looper and ends by itself when the seconds are up, or earlier when the button is tapped. It ends
 * once; taking it off the screen pauses the countdown.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

final class PlaceholderAdView extends FrameLayout {

    interface Listener {
        void onShow();

        void onEnd(boolean timeOver);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TextView mButton;
    private final String mButtonText;
    private int mSecondsLeft;
    private Listener mListener;
    private boolean mShown;
    private boolean mEnded;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mSecondsLeft <= 0) {
                end(true);
                return;
            }
            mButton.setText(mButtonText + " " + mSecondsLeft);
            mSecondsLeft--;
            mHandler.postDelayed(this, 1000);
        }
    };

    PlaceholderAdView(Context context, int color, String buttonText, int seconds) {
        super(context);
        mButtonText = buttonText;
        mSecondsLeft = seconds;
        setBackgroundColor(color);
        // Taps on the ad area stay here and reach no view below it.
        setClickable(true);

        TextView label = new TextView(context);
        label.setText("广告");
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        mButton = new TextView(context);
        mButton.setText(buttonText + " " + seconds);
        mButton.setTextColor(Color.WHITE);
        mButton.setBackgroundColor(0x66000000);
        mButton.setPadding(padding * 2, padding, padding * 2, padding);
        mButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                end(false);
            }
        });
        LayoutParams buttonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END);
        buttonParams.setMargins(padding * 2, padding * 4, padding * 2, padding * 2);
        addView(mButton, buttonParams);
    }

    void setListener(Listener listener) {
        mListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mEnded) {
            return;
        }
        if (!mShown) {
            mShown = true;
            if (mListener != null) {
                mListener.onShow();
            }
        }
        mHandler.removeCallbacks(mTick);
        mHandler.post(mTick);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }

    private void end(boolean timeOver) {
        if (mEnded) {
            return;
        }
        mEnded = true;
        mHandler.removeCallbacks(mTick);
        if (mListener != null) {
            mListener.onEnd(timeOver);
        }
    }
}
