/*
 * Callback for the ad-config fetch: exactly one of two outcomes.
 */
package com.zh.pocket.ads.base;

/**
 * 获取广告配置的回调
 */
public interface GetADConfigListener {
    void onSuccess();

    void onFail();
}
