// Stand-in for the view library's toast helper (com.youyi.yyviewsdklibrary).
package com.youyi.yyviewsdklibrary.Dialog.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

/**
 * Short toasts for success, warning, error and info messages. Callable from any thread: the toast
 * is posted to the main looper. The application calls init(Context) once at start-up.
 */
public class ToastUtil {

    private static Context sContext;

    private ToastUtil() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void success(String msg) {
        show(msg);
    }

    public static void warning(String msg) {
        show(msg);
    }

    public static void err(String msg) {
        show(msg);
    }

    public static void info(String msg) {
        show(msg);
    }

    private static void show(final String msg) {
        final Context context = sContext;
        if (context == null) {
            Log.w("ToastUtil", "init(Context) not called, dropped: " + msg);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
