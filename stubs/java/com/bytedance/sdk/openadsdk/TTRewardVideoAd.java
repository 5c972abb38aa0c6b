/*
 * Stand-in for the ByteDance ad network SDK (not served by any registry): a reward video. Shown,
 * the placeholder covers the activity: onAdShow, a tap reports onAdVideoBarClick, and when the
 * video has played onVideoComplete, onRewardVerify and onAdClose.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import adstandin.Placeholder;

public final class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName) {
        View view = Placeholder.view(activity, Placeholder.BYTE_COLOR, () -> {
            if (listener != null) {
                listener.onAdShow();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        });
        Placeholder.showFullScreen(activity, view, () -> {
            if (listener != null) {
                listener.onVideoComplete();
                listener.onRewardVerify(true, 1, "reward", 0, "");
                listener.onAdClose();
            }
        });
    }
}
