/*
 * Maps the numeric ad source from an ad info reply to a platform interstitial ad, passing the
 * activity, slot id and listener through unchanged.
 */
package com.zh.pocket.ads.interstitial;

import android.app.Activity;

public class InterstitialADFactory implements IInterstitialADFactory {
    @Override
    public IInterstitialAD createInterstitialAD(int sourceType, Activity activity, String id, InterstitialADListener interstitialADListener) {
        // 1: 腾讯(Gdt), 3: 快手(Ks)
        switch (sourceType) {
            case 1:
                return new GdtInterstitialAD(activity, id, interstitialADListener);

            case 3:
                return new KsInterstitialAD(activity, id, interstitialADListener);

            // Any other value builds the third platform ad, so this method never returns null.
            default:
                //默认为穿山甲广告
                return new ByteInterstitialAD(activity, id, interstitialADListener);
        }
    }
}
