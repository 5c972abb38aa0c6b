/*
 * Lazily creates one shared helper using double-checked locking. It holds a single factory created
 * with it, so every caller that goes through getInstance uses the same factory.
 */
package com.zh.pocket.ads.reward_video_2;

public class RewardVideoAd2FactoryHelper
{
    public static RewardVideoAd2FactoryHelper instance;
    public final IRewardVideoAd2Factory mRewardVideoAdFactory = new RewardVideoAd2Factory();


    public static RewardVideoAd2FactoryHelper getInstance() {
        if (instance == null) {
            synchronized (RewardVideoAd2FactoryHelper.class) {
                if (instance == null) {
                    instance = new RewardVideoAd2FactoryHelper();
                }
            }
        }
        return instance;
    }

    public IRewardVideoAd2Factory getRewardVideoAd2Factory() {
        return mRewardVideoAdFactory;
    }
}
