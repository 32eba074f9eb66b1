/*
 * Supplies device and app details for feedback: a title made of a fixed prefix plus a string
 * resource, the Build brand, the Android release version and a string built from the current time.
 */
package com.pelletro.caller.Utils;

import android.content.Context;
import android.os.Build;

import com.pelletro.caller.CallerApplication;
import com.pelletro.caller.R;

public class PhoneUtil {
    public static String getFeedbackTitle() {
        return "问题反馈" + getString(R.string.bbh);
    }

    /**
     * Resolves the resource through the application context, so no Activity is needed.
     */
    private static String getString(int id) {
        return CallerApplication.getContext().getString(id);
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }


    public static String getIMEI(Context context) {
        return "" + System.currentTimeMillis();
    }
}
