/*
 * Stand-in for the Kuaishou ad network SDK (not served by any registry): the entry point. init
 * records the config; without it every load answers with an error.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.text.TextUtils;

public final class KsAdSDK {
    static SdkConfig config;
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
    }

    public static boolean init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        return !TextUtils.isEmpty(sdkConfig.appId);
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
