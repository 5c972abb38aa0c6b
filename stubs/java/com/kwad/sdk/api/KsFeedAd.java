/*
 * Stand-in for the Kuaishou ad network SDK (not served by any registry): a feed ad. Its view is
 * the placeholder, which reports onAdShow once on screen and onAdClicked when tapped.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import adstandin.Placeholder;

public final class KsFeedAd {
    private AdInteractionListener listener;

    KsFeedAd() {
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        return Placeholder.view(context, Placeholder.KS_COLOR, () -> {
            if (listener != null) {
                listener.onAdShow();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
    }
}
