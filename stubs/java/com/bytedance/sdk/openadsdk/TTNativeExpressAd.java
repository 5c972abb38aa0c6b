/*
 * Stand-in for the ByteDance ad network SDK (not served by any registry): an express ad (banner,
 * feed or interstitial). render() answers onRenderSuccess with the placeholder view; once on
 * screen it reports onAdShow, and a tap reports onAdClicked. As an interstitial it covers the
 * activity and ends with onAdDismiss.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import adstandin.Placeholder;

public final class TTNativeExpressAd {
    private final float width;
    private final float height;
    private View view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, float width, float height) {
        this.width = width;
        this.height = height;
        view = Placeholder.view(context, Placeholder.BYTE_COLOR, () -> {
            if (listener != null) {
                listener.onAdShow(view, 1);
            }
        }, () -> {
            if (listener != null) {
                listener.onAdClicked(view, 1);
            }
        });
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Accepted; the placeholder has no dislike button. */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void render() {
        Placeholder.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess(view, width, height);
            }
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        Placeholder.showFullScreen(activity, view, () -> {
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
