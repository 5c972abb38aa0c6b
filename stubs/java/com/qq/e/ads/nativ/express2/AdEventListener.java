/*
 * Stand-in for the GDT (Tencent) ad network SDK (not served by any registry): the events of a
 * native express ad.
 */
package com.qq.e.ads.nativ.express2;

public interface AdEventListener {
    void onClick();

    void onExposed();

    void onRenderSuccess();

    void onRenderFail();

    void onAdClosed();
}
