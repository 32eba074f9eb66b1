/*
 * Stand-in for the ad SDK's privacy controller (ads are not rebuilt): the app overrides these
 * answers; the placeholder ads read no device data either way.
 */
package com.bytedance.sdk.openadsdk;

import java.util.Map;

public abstract class TTCustomController {

    public boolean alist() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public Map<String, Object> userPrivacyConfig() {
        return null;
    }
}
