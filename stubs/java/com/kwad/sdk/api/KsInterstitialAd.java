/*
 * Stand-in for the Kuaishou ad network SDK (not served by any registry): an interstitial. Shown,
 * the placeholder covers the activity: onAdShow and onVideoPlayStart, a tap reports onAdClicked,
 * and after the play time onVideoPlayEnd, onAdClosed and onPageDismiss.
 */
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

import adstandin.Placeholder;

public final class KsInterstitialAd {
    private AdInteractionListener listener;

    KsInterstitialAd() {
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onSkippedAd();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        final AdInteractionListener showListener = listener;
        View view = Placeholder.view(activity, Placeholder.KS_COLOR, () -> {
            showListener.onAdShow();
            showListener.onVideoPlayStart();
        }, showListener::onAdClicked);
        Placeholder.showFullScreen(activity, view, () -> {
            showListener.onVideoPlayEnd();
            showListener.onAdClosed();
            showListener.onPageDismiss();
        });
    }
}
