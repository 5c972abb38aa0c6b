/*
 * Maps a source code to the matching platform reward video adapter, handing the activity, id and
 * listener straight through.
 */
package com.zh.pocket.ads.reward_video_2;

import android.app.Activity;

import com.zh.pocket.ads.reward_video.ByteRewardVideoAD;
import com.zh.pocket.ads.reward_video.IRewardVideoAD;
import com.zh.pocket.ads.reward_video.KSRewardVideoAD;
import com.zh.pocket.ads.reward_video.RewardVideoADListener;
import com.zh.pocket.common.def.SourceDef;

public class RewardVideoAd2Factory implements IRewardVideoAd2Factory
{


    @Override
    public IRewardVideoAD createRewardVideoAD2(int source, Activity activity, String id, RewardVideoADListener listener) {
        switch (source) {
            case SourceDef.GDT:
                return new GdtExpressRewardVideoAD(activity, id, listener);
            case SourceDef.KS:
                return new KSRewardVideoAD(activity, id, listener);

            // Every source other than the two above, including unrecognised codes, falls through
            // to ByteRewardVideoAD.
            default:
                return new ByteRewardVideoAD(activity, id, listener);
        }
    }
}
