/*
 * Chooses the splash implementation for a SourceDef platform code and returns it as an ISplashAD.
 */
package com.zh.pocket.ads.splash;

import android.app.Activity;

import com.zh.pocket.common.def.SourceDef;

public class SplashAdFactory implements ISplashAdFactory {
    @Override
    public ISplashAD createSplashAd(int adPlatform, Activity activity, String id, SplashADListener splashADListener) {
        switch (adPlatform) {
            case SourceDef.GDT:
                return new GdtSplashAD(activity, id, splashADListener);
            case SourceDef.KS:
                return new KsSplashAD(activity, id, splashADListener);
            // Any other code, whether BYTE or an unknown value, falls back to ByteSplashAD, so
            // this method never returns null.
            default:
                return new ByteSplashAD(activity, id, splashADListener);
        }
    }
}
