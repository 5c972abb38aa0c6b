/*
 * Stand-in for the ByteDance ad network SDK (not served by any registry): a splash ad. Its view is
 * the placeholder; once on screen it reports onAdShow, a tap reports onAdClicked, and after the
 * countdown it reports onAdTimeOver.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import adstandin.Placeholder;

public final class TTSplashAd {
    private final Context context;
    private AdInteractionListener listener;
    private View view;

    TTSplashAd(Context context) {
        this.context = context;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    /** Accepted; the stand-in shows no mini window after a click. */
    public void setSplashClickEyeListener(ISplashClickEyeListener listener) {
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        if (view == null) {
            view = Placeholder.view(context, Placeholder.BYTE_COLOR, () -> {
                if (listener != null) {
                    listener.onAdShow(view, 1);
                }
                Placeholder.postDelayed(() -> {
                    if (listener != null) {
                        listener.onAdTimeOver();
                    }
                }, Placeholder.PLAY_MILLIS);
            }, () -> {
                if (listener != null) {
                    listener.onAdClicked(view, 1);
                }
            });
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return view;
    }
}
