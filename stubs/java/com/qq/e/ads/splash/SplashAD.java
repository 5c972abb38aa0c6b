/*
 * Stand-in for the GDT (Tencent) ad network SDK (not served by any registry): a splash ad.
 * showAd puts the placeholder in the container (onADLoaded, then onADPresent and onADExposure once
 * on screen), counts down with onADTick each second and ends with onADDismissed, or sooner when
 * the skip view is tapped. A tap on the ad reports onADClicked.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import adstandin.Placeholder;

public class SplashAD {
    private final Activity activity;
    private final View skipView;
    private final String posId;
    private final SplashADListener listener;
    private boolean dismissed;

    public SplashAD(Activity activity, View skipView, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.skipView = skipView;
        this.posId = posId;
        this.listener = listener;
    }

    public void showAd(final ViewGroup container) {
        Placeholder.post(() -> {
            AdError error = GDTADManager.getInstance().loadError(posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
            View view = Placeholder.view(activity, Placeholder.GDT_COLOR, () -> {
                listener.onADPresent();
                listener.onADExposure();
                tick(Placeholder.PLAY_MILLIS);
            }, listener::onADClicked);
            if (skipView != null) {
                skipView.setOnClickListener(v -> dismiss());
            }
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        });
    }

    private void tick(final long left) {
        if (dismissed) {
            return;
        }
        if (left <= 0) {
            dismiss();
            return;
        }
        listener.onADTick(left);
        Placeholder.postDelayed(() -> tick(left - 1000), 1000);
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onADDismissed();
        }
    }
}
