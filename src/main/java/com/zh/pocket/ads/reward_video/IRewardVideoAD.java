/*
 * Lifecycle of a platform reward video ad: load, then show, then destroy.
 */
package com.zh.pocket.ads.reward_video;

public interface IRewardVideoAD {
    void loadAD();
    void showAD();
    void destroy();
}
