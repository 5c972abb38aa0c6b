/*
 * Callbacks a platform interstitial ad uses to report loading, display, clicks, closing and
 * failure.
 */
package com.zh.pocket.ads.interstitial;

import com.zh.pocket.http.bean.LEError;

public interface InterstitialADListener {

    void onSuccess();

    void onFailed(LEError adError);

    void onAdLoader();

    void onADExposure();

    void onADClosed();

    void onADClicked();
}
