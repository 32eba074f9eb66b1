package com.pelletro.caller.Utils;

import android.content.Context;
import android.content.Intent;

/**
 * 页面跳转
 */
public class ActivityUtil {

    public static void skipActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }
}
