/*
 * Event callbacks for one reward video ad, used in two places: from a platform adapter to
 * RewardVideoAD, and from RewardVideoAD to the app, which receives the same events.
 */
package com.zh.pocket.ads.reward_video;

import com.zh.pocket.http.bean.LEError;

public interface RewardVideoADListener {

    void onADLoaded();

    void onADShow();

    void onADClicked();

    /**
     * 广告关闭
     */
    void onADClosed();

    void onFailed(LEError error);

    /**
     * 广告曝光，可以开发者做曝光统计
     */
    void onADExpose();

    /**
     * 广告完成
     */
    void onSuccess();

    /**
     * 奖励
     */
    void onReward();

    void onVideoCached();

    /**
     * 跳过视频
     */
    void onSkippedVideo();

    /**
     * 视频播放完成
     */
    void onVideoComplete();

    /**
     * 广告预加载
     */
    void onPreload();
}
