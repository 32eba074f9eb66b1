package com.pelletro.caller;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.pelletro.caller.AD.ADSDK;
import com.pelletro.caller.greenDao.DaoMaster;
import com.pelletro.caller.greenDao.DaoSession;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import org.greenrobot.greendao.AbstractDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Holds the app-wide context, the screen size, a key/value store, the database session and the
 * list of open activities.
 */
public class CallerApplication extends Application {

    private static final String DATA_NAME = "caller_data";
    private static final String DB_NAME = "caller.db";

    private static CallerApplication mInstance;
    private static Context mContext;

    public static int mWidth;
    public static int mHeight;

    private SharedPreferences mSharedPreferences;
    private DaoSession mDaoSession;
    private final List<Activity> mActivityList = new ArrayList<>();

    public static CallerApplication getInstance() {
        return mInstance;
    }

    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        mContext = getApplicationContext();

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        mWidth = metrics.widthPixels;
        mHeight = metrics.heightPixels;

        mSharedPreferences = getSharedPreferences(DATA_NAME, Context.MODE_PRIVATE);
        ToastUtil.init(this);

        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, DB_NAME);
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivityList.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivityList.remove(activity);
            }
        });
    }

    /**
     * Runs once the user has accepted the agreement: starts the ad SDK.
     */
    public void startInit() {
        ADSDK.getInstance().init(this);
    }

    /**
     * Finishes every open activity of the app.
     */
    public void exit() {
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
        mActivityList.clear();
    }

    public void CopyToClipboard(String text) {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public String getStringData(String key) {
        return mSharedPreferences.getString(key, "");
    }

    public void setStringData(String key, String value) {
        mSharedPreferences.edit().putString(key, value).apply();
    }

    public int getIntegerData(String key) {
        return mSharedPreferences.getInt(key, 0);
    }

    public void setIntegerData(String key, int value) {
        mSharedPreferences.edit().putInt(key, value).apply();
    }

    public <T> List<T> queryAll(Class<T> cls) {
        return mDaoSession.loadAll(cls);
    }

    public <T> long insertData(T entity) {
        return mDaoSession.insert(entity);
    }

    @SuppressWarnings("unchecked")
    public void deleteIds(Set<Long> ids, Class<?> cls) {
        ((AbstractDao<?, Long>) mDaoSession.getDao(cls)).deleteByKeyInTx(ids);
    }
}
