/*
 * Holds one shared reward-video factory. The first call to getInstance creates the helper, every
 * later call returns that same helper, and its factory is built only once.
 */
package com.zh.pocket.ads.reward_video;

public class RewardVideoAdFactoryHelper {
    public static RewardVideoAdFactoryHelper instance;
    public final IRewardVideoAdFactory mFactory = new RewardVideoAdFactory();

    public static RewardVideoAdFactoryHelper getInstance() {
        if (instance == null) {
            synchronized (RewardVideoAdFactoryHelper.class) {
                if (instance == null) {
                    instance = new RewardVideoAdFactoryHelper();
                }
            }
        }
        return instance;
    }

    public IRewardVideoAdFactory getRewardVideoAdFactory() {
        return mFactory;
    }
}
