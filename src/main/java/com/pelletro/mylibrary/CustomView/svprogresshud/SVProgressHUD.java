/*
 * Shows one loading overlay at a time over an Activity's content view and removes it again. The
 * overlay lives in a static field, so showWithStatus, dismiss and isShowing all act on that single
 * view, whichever activity it was added to.
 */
package com.pelletro.mylibrary.CustomView.svprogresshud;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.pelletro.mylibrary.R;

/**
 * 加载提示：在当前页面上盖一层遮罩，中间显示转圈和文字，遮罩拦截点击
 */
public class SVProgressHUD {
    /**
     * Holds at most one overlay; dismiss clears it.
     */
    private static View mHudView;

    //显示加载提示，已在显示时只更新文字
    public static void showWithStatus(Context context, String string) {
        // Nothing is shown for a non-Activity context, because the overlay needs the activity's
        // content view.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (isShowing(context)) {
            ((TextView) mHudView.findViewById(R.id.tvMsg)).setText(string);
            return;
        }
        // Removes an overlay still attached to another activity before the new one is added.
        dismiss();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content view is passed only for layout params; addView below attaches the overlay
        // last, so it is drawn above the page.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_svprogresshud, content, false);
        ((TextView) view.findViewById(R.id.tvMsg)).setText(string);
        content.addView(view);
        view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.svfade_in_center));
        mHudView = view;
    }

    //关闭加载提示
    public static void dismiss() {
        if (mHudView != null) {
            ViewGroup parent = (ViewGroup) mHudView.getParent();
            if (parent != null) {
                parent.removeView(mHudView);
            }
            mHudView = null;
        }
    }

    //该页面是否正在显示加载提示
    public static boolean isShowing(Context context) {
        // A view detached some other way counts as not showing, as does one added to a different
        // activity.
        return mHudView != null && mHudView.getParent() != null && mHudView.getContext() == context;
    }
}
