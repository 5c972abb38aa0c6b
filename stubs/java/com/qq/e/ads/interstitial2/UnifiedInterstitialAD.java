/*
 * Stand-in for the GDT (Tencent) ad network SDK (not served by any registry): an interstitial, or a
 * full-screen video. Loading answers onADReceive and onVideoCached (or onNoAD); shown, the
 * placeholder covers the activity: onADOpened, onADExposure, a tap reports onADClicked, and it
 * ends with onADClosed after the play time or on close(). The full-screen form also reports the
 * video's start and completion to the media listener.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import adstandin.Placeholder;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private boolean loaded;
    private View showing;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    /** Accepted; the placeholder has no video length. */
    public void setMaxVideoDuration(int seconds) {
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAD() {
        Placeholder.post(() -> {
            AdError error = GDTADManager.getInstance().loadError(posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            loaded = true;
            listener.onADReceive();
            listener.onVideoCached();
        });
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show() {
        present(activity, false);
    }

    public void showFullScreenAD(Activity activity) {
        present(activity, true);
    }

    public void close() {
        if (showing != null) {
            ((ViewGroup) showing.getParent()).removeView(showing);
            showing = null;
            listener.onADClosed();
        }
    }

    /** Releases the ad: one on screen is taken off without further callbacks. */
    public void destroy() {
        loaded = false;
        if (showing != null) {
            ((ViewGroup) showing.getParent()).removeView(showing);
            showing = null;
        }
    }

    private void present(Activity activity, final boolean video) {
        if (!loaded) {
            return;
        }
        loaded = false;
        final View view = Placeholder.view(activity, Placeholder.GDT_COLOR, () -> {
            listener.onADOpened();
            listener.onADExposure();
            if (video && mediaListener != null) {
                mediaListener.onVideoStart();
            }
        }, listener::onADClicked);
        showing = view;
        Placeholder.showFullScreen(activity, view, () -> {
            if (showing != view) {
                return;
            }
            showing = null;
            if (video && mediaListener != null) {
                mediaListener.onVideoComplete();
            }
            listener.onADClosed();
        });
    }
}
