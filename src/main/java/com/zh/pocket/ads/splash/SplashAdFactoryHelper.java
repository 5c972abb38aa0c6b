/*
 * Holds one shared splash-ad factory. getInstance builds the helper on its first call and returns
 * it afterwards, and getSplashAdFactory returns the factory made with it.
 */
package com.zh.pocket.ads.splash;

public class SplashAdFactoryHelper {
    public static SplashAdFactoryHelper instance;
    public final ISplashAdFactory mFactory = new SplashAdFactory();

    public static SplashAdFactoryHelper getInstance() {
        if (instance == null) {
            synchronized (SplashAdFactoryHelper.class) {
                if (instance == null) {
                    instance = new SplashAdFactoryHelper();
                }
            }
        }
        return instance;
    }

    public ISplashAdFactory getSplashAdFactory() {
        return mFactory;
    }
}
