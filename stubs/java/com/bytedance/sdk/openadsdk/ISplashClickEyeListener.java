/*
 * Stand-in for the ByteDance ad network SDK (not served by any registry): the splash ad's mini-window listener.
 * The stand-in shows no mini window, so it never calls it.
 */
package com.bytedance.sdk.openadsdk;

public interface ISplashClickEyeListener {
    void onSplashClickEyeAnimationStart();

    void onSplashClickEyeAnimationFinish();

    boolean isSupportSplashClickEye(boolean support);
}
