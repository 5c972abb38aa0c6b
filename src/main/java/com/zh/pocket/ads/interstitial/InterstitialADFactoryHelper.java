/*
 * Holds one shared interstitial-ad factory. getInstance creates the helper the first time it is
 * called and returns that same helper after that; the factory is built once with it.
 */
package com.zh.pocket.ads.interstitial;

public class InterstitialADFactoryHelper {
    public static InterstitialADFactoryHelper instance;
    public final IInterstitialADFactory mFactory = new InterstitialADFactory();

    public static InterstitialADFactoryHelper getInstance() {
        if (instance == null) {
            synchronized (InterstitialADFactoryHelper.class) {
                if (instance == null) {
                    instance = new InterstitialADFactoryHelper();
                }
            }
        }
        return instance;
    }

    public IInterstitialADFactory getInterstitialADFactory() {
        return mFactory;
    }
}
