/*
 * Stand-in for the Kuaishou ad network SDK (not served by any registry): a splash ad. Its view is
 * the placeholder; once on screen it reports onAdShowStart, a tap reports onAdClicked, and after
 * the countdown onAdShowEnd.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import adstandin.Placeholder;

public final class KsSplashScreenAd {
    KsSplashScreenAd() {
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String message);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();
    }

    public View getView(Context context, final SplashScreenAdInteractionListener listener) {
        return Placeholder.view(context, Placeholder.KS_COLOR, () -> {
            listener.onAdShowStart();
            Placeholder.postDelayed(listener::onAdShowEnd, Placeholder.PLAY_MILLIS);
        }, listener::onAdClicked);
    }
}
