/*
 * Banner ad: loadAD shows it in a container, and destroy releases it.
 */
package com.zh.pocket.ads.banner;

import android.view.ViewGroup;

/**
 * 横幅广告
 */
public interface IBannerAD {
    void loadAD(ViewGroup container);

    void destroy();
}
