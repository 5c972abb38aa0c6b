/*
 * Callbacks that the splash implementations drive: click, exposure, dismissal, countdown tick and
 * failure with an LEError; among them only GdtSplashAD calls onADTick.
 */
package com.zh.pocket.ads.splash;

import com.zh.pocket.http.bean.LEError;

public interface SplashADListener {
    void onADClicked();

    void onADDismissed();

    void onADExposure();

    void onADTick(long millisUntilFinished);

    void onFailed(LEError error);
}
