// Stand-in for the permission library's helper (com.youyi.yypermissionlibrary).
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

/**
 * Storage access through the storage runtime permissions. The question is asked by PerActivity.
 */
public class YYPerUtils {

    private static Context sContext;

    private YYPerUtils() {
    }

    /**
     * Asks for storage access, showing the reason first, and reports the answer on the main
     * thread.
     */
    public static void sd(Context context, String reason, final OnPerListener onPerListener) {
        sContext = context.getApplicationContext();
        if (hasSd()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onPerListener.result(true, "已获得存储权限");
                }
            });
            return;
        }
        PerActivity.sOnPerListener = onPerListener;
        Intent intent = new Intent(context, PerActivity.class);
        intent.putExtra(PerActivity.EXTRA_REASON, reason);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Reports on the calling thread whether storage access is granted, without asking.
     */
    public static void sd(OnPerListener onPerListener) {
        boolean granted = hasSd();
        onPerListener.result(granted, granted ? "已获得存储权限" : "未获得存储权限");
    }

    static boolean hasSd() {
        if (sContext == null) {
            return Environment.getExternalStorageDirectory().canWrite();
        }
        return sContext.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isXiaoMi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Opens the system settings page of the given package.
     */
    public static void gotoSettingByPackName(Context context, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
