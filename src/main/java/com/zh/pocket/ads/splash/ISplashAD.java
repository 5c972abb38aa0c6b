/*
 * Splash ad: show puts it in a container, and destroy releases it.
 */
package com.zh.pocket.ads.splash;

import android.view.ViewGroup;

/**
 * 开屏广告
 */
public interface ISplashAD {
    void show(ViewGroup container);

    void destroy();
}
