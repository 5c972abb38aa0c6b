/*
 * Stand-in for the GDT (Tencent) ad network SDK (not served by any registry): one loaded native
 * express ad. render() answers onRenderSuccess; its view is the placeholder, which reports
 * onExposed once on screen and onClick when tapped.
 */
package com.qq.e.ads.nativ.express2;

import android.content.Context;
import android.view.View;

import adstandin.Placeholder;

public class NativeExpressADData2 {
    private final View view;
    private AdEventListener listener;

    NativeExpressADData2(Context context) {
        view = Placeholder.view(context, Placeholder.GDT_COLOR, () -> {
            if (listener != null) {
                listener.onExposed();
            }
        }, () -> {
            if (listener != null) {
                listener.onClick();
            }
        });
    }

    public void setAdEventListener(AdEventListener listener) {
        this.listener = listener;
    }

    /** Accepted; the placeholder has no video. */
    public void setMediaListener(MediaEventListener listener) {
    }

    public void render() {
        Placeholder.post(() -> {
            if (listener != null) {
                listener.onRenderSuccess();
            }
        });
    }

    public View getAdView() {
        return view;
    }

    public void destroy() {
        listener = null;
    }
}
