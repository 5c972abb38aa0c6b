/*
 * Builds a native ad from a numeric source, activity, container, slot id and listener.
 */
package com.zh.pocket.ads.nativ;

import android.app.Activity;
import android.view.ViewGroup;

public interface INativeADFactory {
    INativeAD createNativeAd(int sourceType, Activity activity, ViewGroup container, String id, NativeADListener nativeADListener);
}
