/*
 * Interstitial ad, which also offers close and destroy after show.
 */
package com.zh.pocket.ads.interstitial;

/**
 * 插屏广告：loadAD，onAdLoader 之后 show
 */
public interface IInterstitialAD {
    void loadAD();

    void show();

    void close();

    void destroy();
}
