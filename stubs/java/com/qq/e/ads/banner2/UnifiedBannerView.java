/*
 * Stand-in for the GDT (Tencent) ad network SDK (not served by any registry): the banner view.
 * loadAD answers onADReceive (or onNoAD) and shows the placeholder inside it; once on screen it
 * reports onADExposure, and a tap reports onADClicked.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import adstandin.Placeholder;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        Placeholder.post(() -> {
            AdError error = GDTADManager.getInstance().loadError(posId);
            if (listener == null) {
                return;
            }
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            listener.onADReceive();
            removeAllViews();
            addView(Placeholder.view(getContext(), Placeholder.GDT_COLOR, () -> {
                if (listener != null) {
                    listener.onADExposure();
                }
            }, () -> {
                if (listener != null) {
                    listener.onADClicked();
                }
            }), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
