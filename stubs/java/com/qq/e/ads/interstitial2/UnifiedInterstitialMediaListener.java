/*
 * Stand-in for the GDT (Tencent) ad network SDK (not served by any registry): the video events of
 * a full-screen interstitial. The stand-in reports onVideoStart and onVideoComplete.
 */
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialMediaListener {
    void onVideoInit();

    void onVideoLoading();

    void onVideoReady(long videoDuration);

    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();

    void onVideoError(AdError error);

    void onVideoPageOpen();

    void onVideoPageClose();
}
