/*
 * Creates the platform-specific interstitial ad selected by the platform code.
 */
package com.zh.pocket.ads.interstitial;

import android.app.Activity;

public interface IInterstitialADFactory {
    IInterstitialAD createInterstitialAD(int platform, Activity activity, String id, InterstitialADListener listener);
}
