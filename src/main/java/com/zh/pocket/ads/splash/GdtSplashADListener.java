package com.zh.pocket.ads.splash;

/**
 * 广点通开屏广告的监听器；本包中的 SplashADListener 是 SDK 自己的监听器，所以用这个名字区分
 */
public interface GdtSplashADListener extends com.qq.e.ads.splash.SplashADListener {
}
