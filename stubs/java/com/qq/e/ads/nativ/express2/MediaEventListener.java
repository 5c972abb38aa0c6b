/*
 * Stand-in for the GDT (Tencent) ad network SDK (not served by any registry): the video events of
 * a native express ad. The placeholder has no video, so none is reported.
 */
package com.qq.e.ads.nativ.express2;

public interface MediaEventListener {
    void onVideoCache();

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoComplete();

    void onVideoError();
}
