/*
 * A lazily created singleton that stores the current splash ad, its view and the screen geometry,
 * then animates that view shrinking into a small thumbnail near a bottom corner. Callers first
 * call setCSJSplashInfo, which records the view, its screen position and the decor size, and
 * computes the thumbnail size. A start method then moves the view into a target container, scales
 * and moves it there, and at the end wraps it in a new FrameLayout sized to the thumbnail.
 * clearCSJSplashStaticData drops the stored ad and view. The support flag is only stored for
 * callers to read.
 */
package com.pelletro.caller.AD.TouTiao;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.pelletro.caller.CallerApplication;

import java.lang.ref.SoftReference;

public class SplashClickEyeManager {
    private static final String TAG = "SplashClickEyeManager";

    /**
     * volatile lets double-checked locking in getInstance publish a fully constructed instance to
     * other threads.
     */
    private static volatile SplashClickEyeManager mInstance;

    /**
     * Held softly, so the ad object can be reclaimed under memory pressure and getCSJSplashAd may
     * then return null.
     */
    private SoftReference<CSJSplashAd> mCSJSplashAdRef;
    private View mSplashShowView;//开屏广告实际显示view
    private int[] mOriginSplashPos = new int[2];//开屏广告点击眼时候的view坐标
    private int mDecorViewWidth;//屏幕宽度
    private int mDecorViewHeight;//屏幕高度
    private int mClickEyeViewWidth;//点击眼广告缩略图宽度
    private int mClickEyeViewHeight;//点击眼广告缩略图高度
    private int mClickEyeViewMargin;//点击眼显示位置离边距离
    private int mClickEyeViewMarginBottom;//点击眼显示位置离下边距离
    private int mClickEyeViewPos;//点击眼显示位置，左对齐还是右对齐
    private int mClickEyeViewAnimationTime;//点击眼动画移动时间
    private boolean mIsSupportSplashClickEye = false; //是否支持点击眼的功能

    private final static int LEFT = 0;
    private final static int RIGHT = 1;


    /**
     * Margins are converted from dp once using the application context, so CallerApplication must
     * be ready before the first getInstance call.
     */
    private SplashClickEyeManager() {
        Context context = CallerApplication.getContext();
        mClickEyeViewMargin = UIUtils.dp2px(context, 16);//点击眼显示位置离边距离
        mClickEyeViewMarginBottom = UIUtils.dp2px(context, 100);//点击眼显示位置离下边距离
        mClickEyeViewPos = RIGHT;//点击眼显示位置
        mClickEyeViewAnimationTime = 300;//点击眼动画时间，单位ms
    }

    public static SplashClickEyeManager getInstance() {
        // The check is repeated inside the lock so two racing threads create only one instance.
        if (mInstance == null) {
            synchronized (SplashClickEyeManager.class) {
                if (mInstance == null) {
                    mInstance = new SplashClickEyeManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 初始化点击眼一些相关的变量
     *
     * @param context
     */
    private void initCSJSplashClickEyeViewData(Context context) {

        int phoneWidth = UIUtils.getScreenWidthInPx(context);
        int phoneHeight = UIUtils.getScreenHeightInPx(context);
        // The fallback uses the shorter screen side, so the thumbnail size does not depend on
        // orientation.
        int shortSide = Math.min(phoneHeight, phoneWidth);
        // The ad's own dp size is preferred when it exists: index 0 is the width and index 1 the
        // height.
        if (mCSJSplashAdRef != null && mCSJSplashAdRef.get() != null && mCSJSplashAdRef.get().getSplashClickEyeSizeToDp() != null) {

            mClickEyeViewWidth = UIUtils.dp2px(context, mCSJSplashAdRef.get().getSplashClickEyeSizeToDp()[0]);
            mClickEyeViewHeight = UIUtils.dp2px(context, mCSJSplashAdRef.get().getSplashClickEyeSizeToDp()[1]);
        } else {
            // Example: a short side of 1080px gives a width of 324 and a height of round(324*16/9)
            // = 576.
            mClickEyeViewWidth = Math.round(shortSide * 0.3f);
            mClickEyeViewHeight = Math.round(mClickEyeViewWidth * 16 / 9f);
        }
    }

    /**
     * 设置穿山甲开屏广告点击眼必须对象
     *
     * @param csjSplashAd       穿山甲开屏广告对象
     * @param csjSplashShowView 展示穿山甲开屏广告的view对象
     * @param activityDecorView 当前activity的根view对象
     */
    public void setCSJSplashInfo(CSJSplashAd csjSplashAd, View csjSplashShowView, View activityDecorView) {
        // Must be called after both views are laid out, because getWidth and getHeight return 0
        // before layout. The decor size saved here is the fallback used by
        // startSplashClickEyeAnimation.
        mCSJSplashAdRef = new SoftReference<>(csjSplashAd);
        mSplashShowView = csjSplashShowView;
        mSplashShowView.getLocationOnScreen(mOriginSplashPos);
        mDecorViewWidth = activityDecorView.getWidth();
        mDecorViewHeight = activityDecorView.getHeight();
        initCSJSplashClickEyeViewData(CallerApplication.getContext());
    }

    /**
     * 清理穿山甲开屏广告点击眼对象
     */
    public void clearCSJSplashStaticData() {
        // Only the references are cleared; the measured sizes and the support flag keep their
        // values.
        mCSJSplashAdRef = null;
        mSplashShowView = null;
    }

    /**
     * 获取穿山甲开屏广告对象，
     *
     * @return 穿山甲开屏广告对象
     */
    public CSJSplashAd getCSJSplashAd() {
        if (mCSJSplashAdRef != null) {
            return mCSJSplashAdRef.get();
        }
        return null;
    }

    /**
     * 外部调用，开始启动跨页点击眼动画，只适用于两个activity直接的点击眼跳转动画显示
     *
     * @param tagSplashViewContainer 目标activity的点击眼动画展示容器view。
     * @param callBack               动画开始和结束的回调函数
     */
    public ViewGroup startSplashClickEyeAnimationInTwoActivity(ViewGroup tagSplashViewContainer, AnimationCallBack callBack) {
        // Returns null when no container is given or no splash view has been set, including after
        // clearCSJSplashStaticData.
        if (tagSplashViewContainer == null) {
            return null;
        }
        if (mSplashShowView == null) {
            return null;
        }
        return startSplashClickEyeAnimation(mSplashShowView, tagSplashViewContainer, callBack);
    }

    /**
     * 开始启动点击眼动画
     *
     * @param splashViewContainer 外部放置开屏需要展示的view
     * @param splash              开屏广告view
     * @param callBack            动画开始和结束的回调函数
     */
    public ViewGroup startSplashClickEyeAnimation(final View splash, final ViewGroup splashViewContainer, final AnimationCallBack callBack) {
        if (splash == null || splashViewContainer == null) {
            return null;
        }

        // The screen position is taken before the view is detached, because the end handler needs
        // the original origin.
        int[] splashScreenPos = new int[2];
        splash.getLocationOnScreen(splashScreenPos);

        final Context context = splashViewContainer.getContext();

        //获取开屏的宽和高
        final int screenWidthPx = splash.getWidth();
        final int screenHeightPx = splash.getHeight();

        int decorViewWidth = splashViewContainer.getWidth();
        int decorViewHeight = splashViewContainer.getHeight();
        // A container that has not been laid out yet reports 0, so the decor sizes stored earlier
        // are used instead.
        if (decorViewWidth == 0) {
            decorViewWidth = mDecorViewWidth;
        }
        if (decorViewHeight == 0) {
            decorViewHeight = mDecorViewHeight;
        }

        // Example: a 1080x1920 splash and a 324x576 thumbnail give a scale of 0.3 on both axes.
        final float scaleX = (float) mClickEyeViewWidth / screenWidthPx;
        final float scaleY = (float) mClickEyeViewHeight / screenHeightPx;

        // With RIGHT at 3x density the target x is 1080 - 48 - 324 = 708, and y is 1920 - 300 -
        // 576 = 1044.
        final float animationDistX = (mClickEyeViewPos == LEFT) ? mClickEyeViewMargin : decorViewWidth - mClickEyeViewMargin - mClickEyeViewWidth;
        final float animationDistY = decorViewHeight - mClickEyeViewMarginBottom - mClickEyeViewHeight;

        //把splachView从原有view上分离。
        UIUtils.removeFromParent(splash);

        // The view is added at its full size so that scaling starts from the original dimensions.
        splashViewContainer.addView(splash, new FrameLayout.LayoutParams(screenWidthPx, screenHeightPx));
        final FrameLayout splashViewLayout = new FrameLayout(context);
        //设置动画
        splash.setPivotX(0f);
        splash.setPivotY(0f);

        // OvershootInterpolator with tension 0 eases out without passing the target.
        splash.animate().scaleX(scaleX).scaleY(scaleY).x(animationDistX).y(animationDistY)
                .setInterpolator(new OvershootInterpolator(0F)).setDuration(mClickEyeViewAnimationTime)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        if (callBack != null) {
                            callBack.animationStart(mClickEyeViewAnimationTime);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // At the end the view's scale and position are reset and it fills the new
                        // wrapper; the wrapper, sized to the thumbnail, now holds the shrunken
                        // state.
                        UIUtils.removeFromParent(splash);
                        splash.setScaleX(1f);
                        splash.setScaleY(1f);
                        splash.setX(0);
                        splash.setY(0);

                        int[] buttonViewPos = new int[2];
                        splashViewContainer.getLocationOnScreen(buttonViewPos);
                        // The offset is the target minus the container's screen origin plus the
                        // splash's original origin. With both origins at (0,0) it equals (708,
                        // 1044) in the example above.
                        float splashTranslationX = animationDistX - buttonViewPos[0] + splashScreenPos[0];
                        float splashTranslationY = animationDistY - buttonViewPos[1] + splashScreenPos[1];

                        splashViewLayout.addView(splash, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mClickEyeViewWidth, mClickEyeViewHeight);
                        splashViewContainer.addView(splashViewLayout, layoutParams);

                        splashViewLayout.setTranslationX(splashTranslationX);
                        splashViewLayout.setTranslationY(splashTranslationY);
                        if (callBack != null) {
                            callBack.animationEnd();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
        // The wrapper is returned at once but stays empty and unattached until the animation ends.
        return splashViewLayout;
    }

    /**
     * 当前开屏广告是否需要支持点击眼功能。
     * @return true 支持点击眼功能。
     */
    public boolean isSupportSplashClickEye() {
        return mIsSupportSplashClickEye;
    }

    /**
     * 外部设置是否支持点击眼功能
     * @param isSupport true支持点击眼功能
     */
    public void setSupportSplashClickEye(boolean isSupport) {
        this.mIsSupportSplashClickEye = isSupport;
    }

    /**
     * 缩小动画的回调函数
     */
    public interface AnimationCallBack {
        /**
         * 点击眼动画开始的回调
         * @param animationTime 点击眼view开始启动缩小动画到叠加在主窗口上的动画时间
         */
        void animationStart(int animationTime);

        /**
         * 动画结束后的回调
         */
        void animationEnd();
    }
}
