/*
 * Holds one shared native-ad factory. getInstance builds the helper on its first call and returns
 * it afterwards, and getNativeADFactory returns the factory made with it.
 */
package com.zh.pocket.ads.nativ;

public class NativeADFactoryHelper {
    public static NativeADFactoryHelper instance;
    public final INativeADFactory mFactory = new NativeADFactory();

    public static NativeADFactoryHelper getInstance() {
        if (instance == null) {
            synchronized (NativeADFactoryHelper.class) {
                if (instance == null) {
                    instance = new NativeADFactoryHelper();
                }
            }
        }
        return instance;
    }

    public INativeADFactory getNativeADFactory() {
        return mFactory;
    }
}
