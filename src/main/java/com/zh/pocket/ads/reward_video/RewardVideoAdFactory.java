/*
 * Maps an ad source number to a platform adapter and hands it the activity, placement id and
 * listener. RewardVideoAD reaches it through RewardVideoAdFactoryHelper each time a valid ad info
 * response arrives.
 */
package com.zh.pocket.ads.reward_video;

import android.app.Activity;

import com.zh.pocket.common.def.SourceDef;

public class RewardVideoAdFactory implements IRewardVideoAdFactory {

    @Override
    public IRewardVideoAD createRewardVideoAD(int source, Activity activity, String id, RewardVideoADListener listener) {
        // 1: GDT, 3: Kuaishou, anything else: ByteDance
        switch (source) {
            case SourceDef.KS:
                return new KSRewardVideoAD(activity, id, listener);
            case SourceDef.GDT:
                return new GdtRewardVideoAD(activity, id, listener);
            default:
                return new ByteRewardVideoAD(activity, id, listener);
        }
    }
}
