/*
 * Builds a platform reward video ad for a source type, wired to the caller's listener.
 */
package com.zh.pocket.ads.reward_video;

import android.app.Activity;

/**
 * Description: 激励视频广告工厂
 */
public interface IRewardVideoAdFactory {
    IRewardVideoAD createRewardVideoAD(int sourceType, Activity activity, String id, RewardVideoADListener listener);
}
