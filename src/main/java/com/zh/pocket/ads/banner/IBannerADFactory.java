package com.zh.pocket.ads.banner;

import android.app.Activity;

/**
 * 横幅广告生成工厂
 */
public interface IBannerADFactory {
    /**
     * 创建横幅广告
     *
     * @param platform            广告平台
     * @param activity            activity
     * @param id                  广告位id
     * @param bannerADListener    广告监听器
     * @return IBannerAD
     */
    IBannerAD createBannerAd(int platform, Activity activity, String id, BannerADListener bannerADListener);
}
