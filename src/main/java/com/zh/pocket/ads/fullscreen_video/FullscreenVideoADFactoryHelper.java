/*
 * Holds one shared fullscreen-video factory, created together with the helper that getInstance
 * builds on its first call.
 */
package com.zh.pocket.ads.fullscreen_video;

public class FullscreenVideoADFactoryHelper {
    public static FullscreenVideoADFactoryHelper instance;
    public final IFullscreenVideoFactory mFactory = new FullscreenVideoADFactory();

    public static FullscreenVideoADFactoryHelper getInstance() {
        if (instance == null) {
            synchronized (FullscreenVideoADFactoryHelper.class) {
                // The second check runs under the lock, so a caller that waited there reuses the
                // helper just made.
                if (instance == null) {
                    instance = new FullscreenVideoADFactoryHelper();
                }
            }
        }
        return instance;
    }

    public IFullscreenVideoFactory getFullScreenVideoFactory() {
        return mFactory;
    }
}
