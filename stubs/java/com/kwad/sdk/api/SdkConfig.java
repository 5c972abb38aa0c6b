/*
 * Stand-in for the Kuaishou ad network SDK (not served by any registry): the start settings. Only
 * the app id matters to the stand-in; the other settings are accepted and have no effect here.
 */
package com.kwad.sdk.api;

public final class SdkConfig {
    final String appId;

    SdkConfig(String appId) {
        this.appId = appId;
    }

    public static final class Builder {
        private String appId;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder showNotification(boolean show) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(appId);
        }
    }
}
