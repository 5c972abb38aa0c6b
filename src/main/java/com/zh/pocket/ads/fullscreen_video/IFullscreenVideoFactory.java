/*
 * Creates the platform-specific full-screen video ad selected by the platform code.
 */
package com.zh.pocket.ads.fullscreen_video;

import android.app.Activity;

public interface IFullscreenVideoFactory {
    IFullscreenVideoAD createFullscreenVideoAD(int platform, Activity activity, String id, FullscreenVideoADListener lisener);
}
