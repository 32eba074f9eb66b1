/*
 * Stand-in for the ad SDK's ad request (ads are not rebuilt): carries the ad slot id.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private final String mCodeId;

    private AdSlot(String codeId) {
        mCodeId = codeId;
    }

    public String getCodeId() {
        return mCodeId;
    }

    public static class Builder {
        private String mCodeId;

        public Builder setCodeId(String codeId) {
            mCodeId = codeId;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(mCodeId);
        }
    }
}
