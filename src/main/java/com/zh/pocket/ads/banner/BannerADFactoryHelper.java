/*
 * Holds one shared banner-ad factory. getInstance builds the helper on its first call and returns
 * that same helper afterwards, and getBannerADFactory returns the one factory made with it.
 */
package com.zh.pocket.ads.banner;

public class BannerADFactoryHelper {
    public static BannerADFactoryHelper instance;
    public final IBannerADFactory mFactory = new BannerADFactory();

    public static BannerADFactoryHelper getInstance() {
        if (instance == null) {
            synchronized (BannerADFactoryHelper.class) {
                if (instance == null) {
                    instance = new BannerADFactoryHelper();
                }
            }
        }
        return instance;
    }

    public IBannerADFactory getBannerADFactory() {
        return mFactory;
    }
}
