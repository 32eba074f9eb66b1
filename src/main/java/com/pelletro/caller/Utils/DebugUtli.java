/*
 * Reports whether the running app is marked debuggable by testing FLAG_DEBUGGABLE in its
 * ApplicationInfo, and returns false if that check throws.
 */
package com.pelletro.caller.Utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugUtli
{

    public static boolean isDebugVersion(Context context)
    {
        boolean isDebugVersion = false;
        try
        {
            isDebugVersion = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return isDebugVersion;
    }

}
