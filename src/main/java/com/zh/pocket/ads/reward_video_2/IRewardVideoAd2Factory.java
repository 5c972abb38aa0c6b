/*
 * Declares how a platform-specific reward video ad is built from a source code, activity, id and
 * listener.
 */
package com.zh.pocket.ads.reward_video_2;

import android.app.Activity;

import com.zh.pocket.ads.reward_video.IRewardVideoAD;
import com.zh.pocket.ads.reward_video.RewardVideoADListener;

public interface IRewardVideoAd2Factory
{
    IRewardVideoAD createRewardVideoAD2(int source, Activity activity, String id, RewardVideoADListener listener);
}
