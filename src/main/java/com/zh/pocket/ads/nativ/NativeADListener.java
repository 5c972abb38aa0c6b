/*
 * Callbacks through which a native ad reports loading, exposure, closing, failure and clicks.
 */
package com.zh.pocket.ads.nativ;

import com.zh.pocket.http.bean.LEError;

/**
 * Description: 原生信息流广告的回调
 */
public interface NativeADListener {
    void onAdLoader();
    void onADExposure();
    void onADClosed();
    void onFailed(LEError error);
    void onADClicked();
}
