/*
 * Supplies device and app details: a locally generated id cached in the PhoneUtil preferences
 * file, plus the brand, model, OS release and app version name from the platform.
 */
package com.pelletro.caller.wxapi;

import android.content.Context;
import android.os.Build;

import com.pelletro.caller.CallerApplication;

import java.util.UUID;

/**
 * 设备信息：用户ID（本机生成后保存）、品牌、型号、系统版本、应用版本
 */
public class PhoneUtil {

    /**
     * 用户ID：第一次生成后保存，之后每次返回同一个
     */
    public static String getIMEI(Context context) {
        String imei = context.getSharedPreferences("PhoneUtil", Context.MODE_PRIVATE)
                .getString("IMEI", "");
        // An empty default means no id is stored yet, so one is made: a random UUID without its
        // four hyphens, which is 32 hex characters instead of 36.
        if (imei.isEmpty()) {
            imei = UUID.randomUUID().toString().replaceAll("-", "");
            // commit writes synchronously, so the new id is on disk before it is returned.
            context.getSharedPreferences("PhoneUtil", Context.MODE_PRIVATE)
                    .edit()
                    .putString("IMEI", imei)
                    .commit();
        }
        return imei;
    }

    /**
     * 清空本地旧ID，下次获取时重新生成
     */
    public static void DelIMEIOld(Context context) {
        // Only removes the key; the next getIMEI call finds the empty default and stores a fresh
        // id.
        context.getSharedPreferences("PhoneUtil", Context.MODE_PRIVATE)
                .edit()
                .remove("IMEI")
                .commit();
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAPPVersionName() {
        try {
            Context context = CallerApplication.getContext();
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // A null version name and any lookup exception both yield an empty string, never null.
            return versionName == null ? "" : versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getVersion() {
        return getAPPVersionName();
    }
}
