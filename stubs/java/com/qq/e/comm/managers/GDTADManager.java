/*
 * Stand-in for the GDT (Tencent) ad network SDK (not served by any registry): the entry point.
 * initWith records the app id; without it every load answers with an error.
 */
package com.qq.e.comm.managers;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;

public final class GDTADManager {
    public static final int ERROR_NOT_INITIALISED = 100;
    public static final int ERROR_NO_SLOT = 101;

    private static final GDTADManager INSTANCE = new GDTADManager();
    private String appId;

    private GDTADManager() {
    }

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        this.appId = appId;
        return !TextUtils.isEmpty(appId);
    }

    /** The stand-in's loaders ask this: the error that stops a load of posId, or null. */
    public AdError loadError(String posId) {
        if (TextUtils.isEmpty(appId)) {
            return new AdError(ERROR_NOT_INITIALISED, "GDTADManager is not initialised");
        }
        if (TextUtils.isEmpty(posId)) {
            return new AdError(ERROR_NO_SLOT, "the ad has no position id");
        }
        return null;
    }
}
