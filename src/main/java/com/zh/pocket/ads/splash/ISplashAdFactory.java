/*
 * Contract for building an ISplashAD from a platform code, activity, ad id and listener.
 */
package com.zh.pocket.ads.splash;

import android.app.Activity;

public interface ISplashAdFactory {
    ISplashAD createSplashAd(int adPlatform, Activity activity, String id, SplashADListener splashADListener);
}
