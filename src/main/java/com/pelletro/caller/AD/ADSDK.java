/*
 * Decides whether to show splash and reward-video ads, and how. showAD and freshAD fetch an
 * app-info record through YYHttpSDK, copy its ad type and ad unit IDs into the "DataUtil_1" shared
 * preferences, and join its five update tags into one string. showAD matches that string against
 * the channel read from manifest meta-data, then passes through admethod (debug and install-age
 * checks), adNow and adMethod. adMethod reads the stored ad type and either starts a TT splash or
 * reward activity or reports that nothing was launched. The static flags, mUploadVersion and the
 * singleton's one-time init state are shared by all of these paths.
 */
package com.pelletro.caller.AD;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.pelletro.caller.AD.TouTiao.TTAdManagerHolder;
import com.pelletro.caller.AD.TouTiao.TTRewardVideoActivity;
import com.pelletro.caller.AD.TouTiao.TTSplashActivity;
import com.pelletro.caller.CallerApplication;
import com.pelletro.caller.R;
import com.pelletro.caller.Utils.DataUtil;
import com.pelletro.caller.Utils.DebugUtli;
import com.pelletro.caller.Utils.LogUtil;
import com.youyi.yyhttplibrary.Bean.AppInfoBean;
import com.youyi.yyhttplibrary.Core.YYHttpSDK;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ADSDK {
    private static final String TAG = "ADSDK00";
    public static String HOST = "https://www.app-files.example/download";
    public static String appFlag = "caller";

    /**
     * Looks up key in the application's manifest meta-data and returns "BG" when the bundle is
     * absent, the value is null or empty, or the lookup throws.
     */
    public static String getMetaDataValue(Context context, String key) {
        String value;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            // The fallback is set before the bundle is read, so every path that skips the
            // assignment below still returns "BG".
            value = "BG";
            if (appInfo.metaData != null) {
                String str = appInfo.metaData.getString(key);
                if (!TextUtils.isEmpty(str)) {
                    value = str;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            value = "BG";
        }
        return value;
    }

    /**
     * Evaluated once, when ADSDK is first loaded. A null context from CallerApplication throws
     * inside the try, so the channel becomes "BG" for the life of the process.
     */
    public static String nowCheckVersion = getMetaDataValue(CallerApplication.getContext(),"CHANNEL");

    /**
     * Static and overwritten by each adMethod call, so only the callback of the most recent show
     * request is kept.
     */
    public static OnADResultListener mOnADResultListener;

    // TT
    //应用的appid
    public static String T_APPID = "YOUR_TT_APP_ID";
    //开屏广告位id
    public static String T_SPLASH_ID = "YOUR_TT_SPLASH_ID";
    //激励视频广告位id
    public static String T_REWARD_VIDEO_ID1 = "YOUR_TT_REWARD_VIDEO_ID1";
    /**
     * Like the splash and app IDs above, these defaults are what the matching getT_ getters return
     * until a setT_ call stores a server value.
     */
    public static String T_REWARD_VIDEO_ID2 = "YOUR_TT_REWARD_VIDEO_ID2";
    public static String T_REWARD_VIDEO_ID3 = "YOUR_TT_REWARD_VIDEO_ID3";
    public static String T_REWARD_VIDEO_ID4 = "YOUR_TT_REWARD_VIDEO_ID4";
    public static String T_REWARD_VIDEO_ID5 = "YOUR_TT_REWARD_VIDEO_ID5";

    // GDT
    public static String G_APPID = "YOUR_GDT_APP_ID";
    /**
     * These defaults back the getG_ getters. All five reward defaults are the same string, so
     * until server values are stored the five G_ reward getters return identical IDs.
     */
    public static String G_SPLASH_ID = "YOUR_GDT_SPLASH_ID";
    public static String G_REWARD_VIDEO_ID1 = "YOUR_GDT_REWARD_VIDEO_ID";
    public static String G_REWARD_VIDEO_ID2 = "YOUR_GDT_REWARD_VIDEO_ID";
    public static String G_REWARD_VIDEO_ID3 = "YOUR_GDT_REWARD_VIDEO_ID";
    public static String G_REWARD_VIDEO_ID4 = "YOUR_GDT_REWARD_VIDEO_ID";
    public static String G_REWARD_VIDEO_ID5 = "YOUR_GDT_REWARD_VIDEO_ID";

    /**
     * These codes are compared with the value stored under "setADType". getADType falls back to
     * ADTYPE_TT (1), so before any record arrives adMethod takes the TT branch.
     */
    private static final int ADTYPE_GDT = 0;
    private static final int ADTYPE_TT = 1;
    private static final int ADTYPE_TTAndGDT = 2;

    /**
     * showAD sets this to true only when the joined update tags contain the channel string, and to
     * false in every other tag branch. While it is true, init returns at once.
     */
    public static boolean mIsGDT = false;
    /**
     * showAD sets these two to true in the "KP" and "JP" tag branches. No method in this class
     * resets them to false or reads them.
     */
    public static boolean mIsGDT_ = false;
    public static boolean mIsGDT__ = false;
    /**
     * Holds the joined update tags from the latest successful fetch. It stays empty until then, so
     * admethod's "nodelay" test fails before any fetch succeeds.
     */
    private static String mUploadVersion = "";

    /**
     * Created eagerly, so one instance, and with it one mHasInitAD flag, serves the whole process.
     */
    private static final ADSDK ourInstance = new ADSDK();

    public static ADSDK getInstance() {
        return ourInstance;
    }

    private ADSDK() {
    }

    /**
     * Set to true before the TT init attempt, so an init that throws is not retried on later
     * calls.
     */
    private boolean mHasInitAD = false;
    /**
     * Returns at once while mIsGDT is true, so a suppressed channel never initialises TT here.
     * Otherwise TT is initialised only once, with the app ID stored at that moment; a later
     * setT_APPID does not re-run it.
     */
    public void init(Context context) {
        if (mIsGDT) {
            return;
        }
        if(!mHasInitAD) {
            mHasInitAD = true;
            try {
                TTAdManagerHolder.init(context, getT_APPID(CallerApplication.getContext()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                HashMap<String, Object> ghie = new HashMap<>();
                ghie.put("hieib", false);
                Map<String, Object> data = new HashMap<>();
                data.put("mac_address", false);
                data.put("android_id", false);
                data.put("device_id", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示广告
     * @param listener 显示广告结束，需要继续上次操作
     */
    public void showAD(final Context context, final boolean isSplash, final OnADFinishListener listener) {
        // Fetches the app-info record afresh on every call. When the record arrives, its IDs are
        // stored and a branch is chosen from the joined update tags. Without a network connection
        // the method initialises the SDK and reports false without fetching.
        boolean isNetWork = isNetworkConnected(CallerApplication.getContext());
        if (isNetWork) {
            YYHttpSDK.getInstance().getAPPInfo(CallerApplication.getContext().getPackageName(), new YYHttpSDK.OnAppInfoBeanListener() {
                @Override
                public void result(boolean success, String msg, AppInfoBean nowNoicBean) {
                    if (success) {
                        if (nowNoicBean != null) {
                            // The record is shared through DataUtil and overwritten by each
                            // successful fetch.
                            DataUtil.nowNoicBean = nowNoicBean;

                            // These IDs are stored before any branch runs, so the TT init and
                            // getADType calls further down already read the new values.
                            setADType(CallerApplication.getContext(),nowNoicBean.getAdtype());

                            setT_APPID(CallerApplication.getContext(),nowNoicBean.getT_app_id());
                            setT_SPLASH_ID(CallerApplication.getContext(),nowNoicBean.getT_splash_id());
                            setT_REWARD_VIDEO_ID1(CallerApplication.getContext(),nowNoicBean.getT_reward_id01());
                            setT_REWARD_VIDEO_ID2(CallerApplication.getContext(),nowNoicBean.getT_reward_id02());
                            setT_REWARD_VIDEO_ID3(CallerApplication.getContext(),nowNoicBean.getT_reward_id03());
                            setT_REWARD_VIDEO_ID4(CallerApplication.getContext(),nowNoicBean.getT_reward_id04());
                            setT_REWARD_VIDEO_ID5(CallerApplication.getContext(),nowNoicBean.getT_reward_id05());

                            setG_APPID(CallerApplication.getContext(),nowNoicBean.getG_app_id());
                            setG_SPLASH_ID(CallerApplication.getContext(),nowNoicBean.getG_splash_id());
                            setG_REWARD_VIDEO_ID1(CallerApplication.getContext(),nowNoicBean.getG_reward_id01());
                            setG_REWARD_VIDEO_ID2(CallerApplication.getContext(),nowNoicBean.getG_reward_id02());
                            setG_REWARD_VIDEO_ID3(CallerApplication.getContext(),nowNoicBean.getG_reward_id03());
                            setG_REWARD_VIDEO_ID4(CallerApplication.getContext(),nowNoicBean.getG_reward_id04());
                            setG_REWARD_VIDEO_ID5(CallerApplication.getContext(),nowNoicBean.getG_reward_id05());

                            // Java string concatenation turns a null tag into "null". If all five
                            // tags are null, adStr becomes "nullnullnullnullnull", which is not
                            // empty; unless the channel occurs in it, the final else branch
                            // handles it.
                            String adStr = nowNoicBean.getUpdate_tag_hw() +
                                    nowNoicBean.getUpdate_tag_mi() +
                                    nowNoicBean.getUpdate_tag_vv() +
                                    nowNoicBean.getUpdate_tag_op() +
                                    nowNoicBean.getUpdate_tag_tt();
                            LogUtil.d(TAG,"AD版本："+adStr);
                            ADSDK.mUploadVersion = adStr;

                            try {
                                // With no tags at all, ads follow the normal path. For splash the
                                // SDK is initialised first, because admethod may start the splash
                                // activity straight away.
                                if(TextUtils.isEmpty(adStr)) {
                                    ADSDK.mIsGDT = false;
                                    //开屏要先初始化广告
                                    if (isSplash) {
                                        ADSDK.getInstance().init(CallerApplication.getContext());
                                    }
                                    admethod(context, isSplash, listener);
                                }else if(adStr.contains(nowCheckVersion)) {
                                    //当前渠道不展示广告
                                    ADSDK.mIsGDT = true;
                                    if (listener!=null) {
                                        listener.result(false);
                                    }
                                }else if(adStr.contains("KP"+nowCheckVersion.replaceAll(CallerApplication.getContext().getString(R.string.bbh_),""))) {
                                    // For reward requests this branch shows ads. For a splash
                                    // request it initialises the SDK but skips the splash and
                                    // reports false.
                                    if (!isSplash) {
                                        ADSDK.mIsGDT_ = true;
                                        ADSDK.mIsGDT = false;
                                        admethod(context, isSplash, listener);
                                    }else {
                                        ADSDK.getInstance().init(CallerApplication.getContext());
                                        ADSDK.mIsGDT_ = true;
                                        ADSDK.mIsGDT = false;
                                        if (listener!=null) {
                                            listener.result(false);
                                        }
                                    }
                                }else if(adStr.contains("JP"+nowCheckVersion.replaceAll(CallerApplication.getContext().getString(R.string.bbh_),""))) {
                                    ADSDK.mIsGDT_ = true;
                                    ADSDK.mIsGDT__ = true;
                                    ADSDK.mIsGDT = false;
                                    admethod(context, isSplash, listener);
                                }else {
                                    ADSDK.mIsGDT = false;
                                    //开屏要先初始化广告
                                    if (isSplash) {
                                        ADSDK.getInstance().init(CallerApplication.getContext());
                                    }
                                    admethod(context, isSplash, listener);
                                }
                            }catch (Exception e) {
                                e.printStackTrace();
                                if (listener!=null) {
                                    listener.result(false);
                                }
                            }
                        } else {
                            LogUtil.d(TAG,"应用查找错误："+msg);
                            ADSDK.mIsGDT = false;
                            //开屏要先初始化广告
                            if (isSplash) {
                                ADSDK.getInstance().init(CallerApplication.getContext());
                            }
                            admethod(context, isSplash, listener);
                        }
                    } else {
                        LogUtil.d(TAG,"应用查找错误："+msg);
                        ADSDK.mIsGDT = false;
                        //开屏要先初始化广告
                        if (isSplash) {
                            ADSDK.getInstance().init(CallerApplication.getContext());
                        }
                        admethod(context, isSplash, listener);
                    }
                }
            });
        }else {
            ADSDK.getInstance().init(CallerApplication.getContext());
            if (listener!=null) {
                listener.result(false);
            }
        }
    }

    /**
     * 检查安装时长
     * @return 返回小时数
     */
    public int getInstallHour(Context context) {
        // Returns whole hours since first install, truncated. Example: 7,200,000 ms gives
        // 7,200,000/60 = 120,000, /60 = 2,000, /1000 = 2, and 59 minutes gives 0. The nested
        // integer divisions equal a single division by 3,600,000.
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            //获取应用安装时间
            long firstInstallTime = packageInfo.firstInstallTime;
            Date installDate = new Date(firstInstallTime);

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String formattedDate = dateFormat.format(installDate);

            long hour = (System.currentTimeMillis()-firstInstallTime)/60/60/1000;
            return (int) hour;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 获取广告数据
     */
    public void freshAD(final Context context, final ADSDK.OnADFinishListener listener) {
        boolean isNetWork = isNetworkConnected(CallerApplication.getContext());
        if (isNetWork) {
            YYHttpSDK.getInstance().getAPPInfo(CallerApplication.getContext().getPackageName(), new YYHttpSDK.OnAppInfoBeanListener() {
                @Override
                public void result(boolean success, String msg, AppInfoBean nowNoicBean) {
                    if (success) {
                        if (nowNoicBean != null) {
                            DataUtil.nowNoicBean = nowNoicBean;

                            setADType(CallerApplication.getContext(),nowNoicBean.getAdtype());

                            setT_APPID(CallerApplication.getContext(),nowNoicBean.getT_app_id());
                            setT_SPLASH_ID(CallerApplication.getContext(),nowNoicBean.getT_splash_id());
                            setT_REWARD_VIDEO_ID1(CallerApplication.getContext(),nowNoicBean.getT_reward_id01());
                            setT_REWARD_VIDEO_ID2(CallerApplication.getContext(),nowNoicBean.getT_reward_id02());
                            setT_REWARD_VIDEO_ID3(CallerApplication.getContext(),nowNoicBean.getT_reward_id03());
                            setT_REWARD_VIDEO_ID4(CallerApplication.getContext(),nowNoicBean.getT_reward_id04());
                            setT_REWARD_VIDEO_ID5(CallerApplication.getContext(),nowNoicBean.getT_reward_id05());

                            setG_APPID(CallerApplication.getContext(),nowNoicBean.getG_app_id());
                            setG_SPLASH_ID(CallerApplication.getContext(),nowNoicBean.getG_splash_id());
                            setG_REWARD_VIDEO_ID1(CallerApplication.getContext(),nowNoicBean.getG_reward_id01());
                            setG_REWARD_VIDEO_ID2(CallerApplication.getContext(),nowNoicBean.getG_reward_id02());
                            setG_REWARD_VIDEO_ID3(CallerApplication.getContext(),nowNoicBean.getG_reward_id03());
                            setG_REWARD_VIDEO_ID4(CallerApplication.getContext(),nowNoicBean.getG_reward_id04());
                            setG_REWARD_VIDEO_ID5(CallerApplication.getContext(),nowNoicBean.getG_reward_id05());

                            String adStr = nowNoicBean.getUpdate_tag_hw() +
                                    nowNoicBean.getUpdate_tag_mi() +
                                    nowNoicBean.getUpdate_tag_vv() +
                                    nowNoicBean.getUpdate_tag_op() +
                                    nowNoicBean.getUpdate_tag_tt();
                            LogUtil.d(TAG,"AD版本："+adStr);
                            ADSDK.mUploadVersion = adStr;

                            if (listener!=null) {
                                listener.result(true);
                            }
                        } else {
                            if (listener!=null) {
                                listener.result(false);
                            }
                        }
                    } else {
                        if (listener!=null) {
                            listener.result(false);
                        }
                    }
                }
            });
        }else {
            if (listener!=null) {
                listener.result(false);
            }
        }
    }

    /**
     * Returns false for a null context or when no network is active. Otherwise it returns the
     * active network's isAvailable result.
     */
    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    //具体展示广告
    private void admethod(final Context context, boolean isSplash, final OnADFinishListener listener) {
        // Debug builds never show ads: they report false before any ad type is read.
        if (DebugUtli.isDebugVersion(CallerApplication.getContext())) {
            LogUtil.d(TAG,"测试结果：调试版本，不展示广告");
            if (listener!=null) {
                listener.result(false);
            }
        }else {
            LogUtil.d(TAG,"开始展示广告："+isSplash+"："+ getT_APPID(CallerApplication.getContext()));
            if (isSplash) {
                // For splash, "nodelay" anywhere in the joined tags bypasses the install-age
                // check.
                if (mUploadVersion.contains("nodelay")) {
                    //直接显示广告
                    adNow(context, isSplash, listener);
                }else {
                    // Only channels with these three prefixes wait for the install age. Example:
                    // installed 30 minutes ago, getInstallHour gives 0, so the splash is skipped
                    // and the listener gets false; from 60 minutes on it is shown.
                    if (nowCheckVersion.startsWith("OP")
                        || nowCheckVersion.startsWith("HW")
                        || nowCheckVersion.startsWith("VV")) {
                        int hour = getInstallHour(context);
                        if (hour>=1) {
                            //直接显示广告
                            adNow(context, isSplash, listener);
                        } else {
                            LogUtil.d(TAG,"测试结果：时间没到达，不展示广告="+ADSDK.nowCheckVersion);
                            if (listener!=null) {
                                listener.result(false);
                            }
                        }
                    } else {
                        //直接显示广告
                        adNow(context, isSplash, listener);
                    }
                }
            } else {
                //直接显示广告
                adNow(context, isSplash, listener);
            }
        }
    }

    /**
     * 广告判断完成，立即展示
     */
    private void adNow(Context context,boolean isSplash,final OnADFinishListener listener) {
        ADSDK.getInstance().adMethod(context,isSplash, new OnADResultListener() {
            @Override
            public void result(boolean re,String msg) {
                LogUtil.d(TAG,"测试结果："+re+"："+msg);
                if (listener!=null) {
                    listener.result(true);
                }
            }
        });
    }

    /**
     * Reset to null at the start of each adMethod call. A null value after the switch means there
     * is nothing to launch.
     */
    private Intent mIntent;
    private void adMethod(Context context, boolean isSplash, OnADResultListener mOnADResultListener) {
        // Guarded by mHasInitAD and mIsGDT, so repeated calls cost nothing once TT is initialised.
        ADSDK.getInstance().init(CallerApplication.getContext());

        // The callback is stored in the static field before any activity is started.
        ADSDK.mOnADResultListener = mOnADResultListener;
        mIntent = null;

        LogUtil.d(TAG,"AD类型ADSDK.adShowType:"+getADType(CallerApplication.getContext()));
        switch (getADType(CallerApplication.getContext())) {
            // The GDT type builds no intent, so it ends in the result(false, "GDT") call below.
            case ADTYPE_GDT:

                break;
            case ADTYPE_TT:
                if (isSplash) {
                    //TT开屏广告
                    LogUtil.d(TAG,"AD类型：TT开屏");
                    mIntent = new Intent(context, TTSplashActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is needed because context may be a non-Activity
                    // context, such as the application context.
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }else {
                    mIntent = new Intent(context, TTRewardVideoActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                break;
            case ADTYPE_TTAndGDT:
                // Both choices share the "setShowGDT" preference, which defaults to true and is
                // toggled on every splash request. Calls one, two and three give TT, nothing, TT.
                // The GDT turn only flips the flag and launches nothing.
                if (isSplash) {
                    if (getShowGDT(CallerApplication.getContext())) {
                        //TT开屏广告
                        setShowGDT(CallerApplication.getContext(),false);
                        LogUtil.d(TAG,"AD类型：TT开屏");
                        mIntent = new Intent(context, TTSplashActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }else {
                        setShowGDT(CallerApplication.getContext(),true);
                        //广点通广告
                        LogUtil.d(TAG,"AD类型：GDT开屏");
                    }
                }else {
                    // Reward requests alternate the same way through the separate
                    // "setShowGDTReword" preference, so splash and reward sequences do not affect
                    // each other.
                    if (getShowGDTReword(CallerApplication.getContext())) {
                        //TT激励视频
                        setShowGDTReword(CallerApplication.getContext(),false);
                        LogUtil.d(TAG,"AD类型：TT激励视频");
                        mIntent = new Intent(context, TTRewardVideoActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }else {
                        setShowGDTReword(CallerApplication.getContext(),true);
                        LogUtil.d(TAG,"AD类型：GDT激励视频");
                    }
                }
                break;
        }
        // Also reached for ad types outside 0 to 2, because no case matches them. The callback
        // then runs synchronously, before adMethod returns.
        if (mIntent == null) {
            //没有可展示的广告，直接继续
            mOnADResultListener.result(false, "GDT");
            return;
        }
        context.startActivity(mIntent);
    }

    /**
     * commit() writes synchronously and its boolean result is ignored. The getter below returns 1
     * until a value has been stored.
     */
    public static void setGDTRewardNum(Context context,int _index) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit()
                .putInt("setGDTRewardNum",_index)
                .commit();
    }
    public static int getGDTRewardNum(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getInt("setGDTRewardNum",1);
    }

    /**
     * Kept under its own key in the same "DataUtil_1" file and defaults to 1.
     */
    public static void setTTRewardNum(Context context,int _index) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit()
                .putInt("setTTRewardNum",_index)
                .commit();
    }
    public static int getTTRewardNum(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getInt("setTTRewardNum",1);
    }

    /**
     * Holds the splash alternation state read by adMethod. It defaults to true, so the first
     * mixed-type splash goes to TT.
     */
    public static void setShowGDT(Context context,boolean _index) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("setShowGDT",_index)
                .commit();
    }
    public static boolean getShowGDT(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getBoolean("setShowGDT",true);
    }

    /**
     * Holds the reward alternation state, independent of the splash flag, and also defaults to
     * true.
     */
    public static void setShowGDTReword(Context context,boolean _index) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("setShowGDTReword",_index)
                .commit();
    }
    public static boolean getShowGDTReword(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getBoolean("setShowGDTReword",true);
    }

    /**
     * Passing null to putString removes the key, so a null ID from the server makes the getter
     * fall back to the static default again.
     */
    public static void setT_APPID(Context context,String data) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit()
                .putString("setT_APPID",data)
                .commit();
    }
    /**
     * Returns the stored ID, or T_APPID if none is stored. init passes this value to
     * TTAdManagerHolder.
     */
    public static String getT_APPID(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getString("setT_APPID",T_APPID);
    }

    public static void setT_SPLASH_ID(Context context,String data) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit()
                .putString("setT_SPLASH_ID",data)
                .commit();
    }
    public static String getT_SPLASH_ID(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getString("setT_SPLASH_ID",T_SPLASH_ID);
    }

    /**
     * The five TT reward setter and getter pairs follow the same pattern, each under its own key
     * and with its own static default.
     */
    public static void setT_REWARD_VIDEO_ID1(Context context,String data) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit()
                .putString("setT_REWARD_VIDEO_ID1",data)
                .commit();
    }
    public static String getT_REWARD_VIDEO_ID1(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getString("setT_REWARD_VIDEO_ID1",T_REWARD_VIDEO_ID1);
    }

    public static void setT_REWARD_VIDEO_ID2(Context context,String data) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit()
                .putString("setT_REWARD_VIDEO_ID2",data)
                .commit();
    }
    public static String getT_REWARD_VIDEO_ID2(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getString("setT_REWARD_VIDEO_ID2",T_REWARD_VIDEO_ID2);
    }

    public static void setT_REWARD_VIDEO_ID3(Context context,String data) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit()
                .putString("setT_REWARD_VIDEO_ID3",data)
                .commit();
    }
    public static String getT_REWARD_VIDEO_ID3(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getString("setT_REWARD_VIDEO_ID3",T_REWARD_VIDEO_ID3);
    }

    public static void setT_REWARD_VIDEO_ID4(Context context,String data) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit()
                .putString("setT_REWARD_VIDEO_ID4",data)
                .commit();
    }
    public static String getT_REWARD_VIDEO_ID4(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getString("setT_REWARD_VIDEO_ID4",T_REWARD_VIDEO_ID4);
    }

    public static void setT_REWARD_VIDEO_ID5(Context context,String data) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit()
                .putString("setT_REWARD_VIDEO_ID5",data)
                .commit();
    }
    public static String getT_REWARD_VIDEO_ID5(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getString("setT_REWARD_VIDEO_ID5",T_REWARD_VIDEO_ID5);
    }

    /**
     * The G_ setters follow the same null-removes-key rule as the TT setters.
     */
    public static void setG_APPID(Context context,String data) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit()
                .putString("setG_APPID",data)
                .commit();
    }
    public static String getG_APPID(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getString("setG_APPID",G_APPID);
    }

    public static void setG_SPLASH_ID(Context context,String data) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit()
                .putString("setG_SPLASH_ID",data)
                .commit();
    }
    public static String getG_SPLASH_ID(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getString("setG_SPLASH_ID",G_SPLASH_ID);
    }

    public static void setG_REWARD_VIDEO_ID1(Context context,String data) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit()
                .putString("setG_REWARD_VIDEO_ID1",data)
                .commit();
    }
    /**
     * All five G_ reward getters share one default string, so they differ only once server values
     * have been stored.
     */
    public static String getG_REWARD_VIDEO_ID1(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getString("setG_REWARD_VIDEO_ID1",G_REWARD_VIDEO_ID1);
    }

    public static void setG_REWARD_VIDEO_ID2(Context context,String data) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit()
                .putString("setG_REWARD_VIDEO_ID2",data)
                .commit();
    }
    public static String getG_REWARD_VIDEO_ID2(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getString("setG_REWARD_VIDEO_ID2",G_REWARD_VIDEO_ID2);
    }

    public static void setG_REWARD_VIDEO_ID3(Context context,String data) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit()
                .putString("setG_REWARD_VIDEO_ID3",data)
                .commit();
    }
    public static String getG_REWARD_VIDEO_ID3(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getString("setG_REWARD_VIDEO_ID3",G_REWARD_VIDEO_ID3);
    }

    public static void setG_REWARD_VIDEO_ID4(Context context,String data) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit()
                .putString("setG_REWARD_VIDEO_ID4",data)
                .commit();
    }
    public static String getG_REWARD_VIDEO_ID4(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getString("setG_REWARD_VIDEO_ID4",G_REWARD_VIDEO_ID4);
    }

    public static void setG_REWARD_VIDEO_ID5(Context context,String data) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit()
                .putString("setG_REWARD_VIDEO_ID5",data)
                .commit();
    }
    public static String getG_REWARD_VIDEO_ID5(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getString("setG_REWARD_VIDEO_ID5",G_REWARD_VIDEO_ID5);
    }

    /**
     * Stores the raw server value, which adMethod compares with 0, 1 and 2. Any other number
     * launches nothing.
     */
    public static void setADType(Context context,int _index) {
        context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .edit()
                .putInt("setADType",_index)
                .commit();
    }
    /**
     * Falls back to ADTYPE_TT, so without a stored type adMethod uses the TT activities.
     */
    public static int getADType(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE)
                .getInt("setADType",ADTYPE_TT);
    }

    /**
     * In this class it is invoked directly only with (false, "GDT"), when no activity was started.
     * Otherwise the instance is kept in the static mOnADResultListener.
     */
    public interface OnADResultListener {
        public void result(boolean re,String msg);
    }

    /**
     * showAD and freshAD call this with false when nothing was shown or fetched. freshAD passes
     * true after a successful fetch, and the adNow path always passes true.
     */
    public interface OnADFinishListener {
        public void result(boolean re);
    }

    /**
     * Returns null for a missing file. Otherwise the lines are joined with no separators, so
     * "a\nb\n" becomes "ab". An error partway through returns what was read so far, or "" if the
     * file could not be opened.
     */
    public static String readFileToString(File file) {
        if (file.exists()) {
            BufferedReader reader = null;
            InputStream inputStream = null;
            String laststr = "";
            try {
                inputStream = new FileInputStream(file);
                // No charset is given, so the platform default charset decodes the bytes.
                reader = new BufferedReader(new InputStreamReader(inputStream));
                String tempString = null;
                while ((tempString = reader.readLine()) != null) {
                    laststr += tempString;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing depends on reader being non-null. If opening the file throws, both
                // streams are still null and nothing is closed.
                if (reader != null) {
                    try {
                        reader.close();
                        inputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return laststr;
        }
        return null;
    }
}
