/*
 * Stand-in for the GDT (Tencent) ad network SDK (not served by any registry): the native express
 * ad loader. loadAd answers onLoadSuccess with that many ads, or onNoAD.
 */
package com.qq.e.ads.nativ.express2;

import android.app.Activity;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import adstandin.Placeholder;

public class NativeExpressAD2 {
    private final Activity activity;
    private final String posId;
    private final AdLoadListener listener;

    public NativeExpressAD2(Activity activity, String posId, AdLoadListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public interface AdLoadListener {
        void onLoadSuccess(List<NativeExpressADData2> ads);

        void onNoAD(AdError error);
    }

    /** Accepted; the placeholder takes the size its container gives it. */
    public void setAdSize(int widthDp, int heightDp) {
    }

    public void loadAd(final int count) {
        Placeholder.post(() -> {
            AdError error = GDTADManager.getInstance().loadError(posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            List<NativeExpressADData2> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) {
                ads.add(new NativeExpressADData2(activity));
            }
            listener.onLoadSuccess(ads);
        });
    }
}
