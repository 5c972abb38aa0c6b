/*
 * Callbacks that a full-screen video ad reports to its caller. All eleven must be implemented,
 * though a given platform class may never fire some.
 */
package com.zh.pocket.ads.fullscreen_video;

import com.zh.pocket.http.bean.LEError;

/**
 * 全屏视频广告监听器
 */
public interface FullscreenVideoADListener {

    void onSuccess();

    void onPreload();

    void onError(LEError leError);

    void onVideoCached();

    void onADLoaded();

    void onADShow();

    void onADClicked();

    void onADClosed();

    void onADExposure();

    void onVideoComplete();

    void onSkippedVideo();
}
