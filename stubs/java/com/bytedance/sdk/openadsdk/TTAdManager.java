/*
 * Stand-in for the ad SDK's manager (ads are not rebuilt): makes the loader for a screen.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
