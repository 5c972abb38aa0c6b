package com.torsator.cloud.helps;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zh.pocket.ads.splash.SplashAD;

import app.base.core.helper.SplashAdListener;

/**
 * Ads of the ad layer for the screens of this version.
 */
public final class AdHelper {

    /** The app's splash ad id, used when the caller names none. */
    private static final String SPLASH_AD_ID = "YOUR_SPLASH_AD_ID";

    /** Shows a splash ad in the container; when it ends or fails the screen goes on to home. */
    public static void loadSplashAd(Activity activity, ViewGroup container, String id) {
        new SplashAD(activity, TextUtils.isEmpty(id) ? SPLASH_AD_ID : id, new SplashAdListener(activity))
                .show(container);
    }
}
