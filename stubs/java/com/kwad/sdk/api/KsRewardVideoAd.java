/*
 * Stand-in for the Kuaishou ad network SDK (not served by any registry): a reward video, enabled
 * until shown once. Shown, the placeholder covers the activity: onVideoPlayStart, a tap reports
 * onAdClicked, and when the video has played onVideoPlayEnd, onRewardVerify and onPageDismiss.
 */
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

import adstandin.Placeholder;

public final class KsRewardVideoAd {
    private RewardAdInteractionListener listener;
    private boolean shown;

    KsRewardVideoAd() {
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        final RewardAdInteractionListener showListener = listener;
        View view = Placeholder.view(activity, Placeholder.KS_COLOR, showListener::onVideoPlayStart, showListener::onAdClicked);
        Placeholder.showFullScreen(activity, view, () -> {
            showListener.onVideoPlayEnd();
            showListener.onRewardVerify();
            showListener.onPageDismiss();
        });
    }
}
