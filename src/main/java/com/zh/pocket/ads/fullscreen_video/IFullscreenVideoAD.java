/*
 * Platform-neutral full-screen video ad lifecycle: load, show, then destroy.
 */
package com.zh.pocket.ads.fullscreen_video;

import android.app.Activity;

public interface IFullscreenVideoAD {
    void loadAD();

    void showAD(Activity activity);

    void destroy();
}
