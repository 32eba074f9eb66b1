/*
 * Sends debug messages to Android's Log.d only when DebugUtli reports a debug build.
 */
package com.pelletro.caller.Utils;

import android.util.Log;

import com.pelletro.caller.CallerApplication;

/**
 * 日志输出
 */
public final class LogUtil {
    public static void d(String tag, String content) {
        if (DebugUtli.isDebugVersion(CallerApplication.getContext())) {
            Log.d(tag, content);
        }
    }
}
