/*
 * Callbacks for banner events; BannerAD implements one around each platform banner and forwards
 * the events to the app's own listener.
 */
package com.zh.pocket.ads.banner;

import com.zh.pocket.http.bean.LEError;

public interface BannerADListener {
    /**
     * 点击广告
     */
    void onADClicked();

    /**
     * 关闭广告
     */
    void onADClosed();

    /**
     * 展示广告
     */
    void onADExposure();

    /**
     * 失败方法
     */
    void onFailed(LEError error);

    /**
     * 成功方法
     */
    void onSuccess();
}
