/*
 * Stand-in for the Kuaishou ad network SDK (not served by any registry): a full-screen video,
 * enabled until shown once. Shown, the placeholder covers the activity: onVideoPlayStart, a tap
 * reports onAdClicked, and when the video has played onVideoPlayEnd and onPageDismiss.
 */
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

import adstandin.Placeholder;

public final class KsFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    KsFullScreenVideoAd() {
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onSkippedVideo();
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        final FullScreenVideoAdInteractionListener showListener = listener;
        View view = Placeholder.view(activity, Placeholder.KS_COLOR, showListener::onVideoPlayStart, showListener::onAdClicked);
        Placeholder.showFullScreen(activity, view, () -> {
            showListener.onVideoPlayEnd();
            showListener.onPageDismiss();
        });
    }
}
