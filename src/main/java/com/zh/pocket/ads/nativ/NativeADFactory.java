/*
 * Chooses the platform native ad class for a source type: SourceDef.GDT gives GdtNativeAD,
 * SourceDef.KS gives KsNativeAD, and every other value, including unknown ones, falls back to
 * ByteNativeAD.
 */
package com.zh.pocket.ads.nativ;

import android.app.Activity;
import android.view.ViewGroup;

import com.zh.pocket.common.def.SourceDef;

/**
 * Description: 原生广告工厂实现
 */
public class NativeADFactory implements INativeADFactory {
    @Override
    public INativeAD createNativeAd(int sourceType, Activity activity, ViewGroup container, String id, NativeADListener listener) {
        // 1 = GDT, 3 = Kuaishou, any other source = ByteDance
        switch (sourceType) {
            case SourceDef.GDT:
                return new GdtNativeAD(activity, container, id, listener);
            case SourceDef.KS:
                return new KsNativeAD(activity, container, id, listener);
            default:
                return new ByteNativeAD(activity, container, id, listener);
        }
    }
}
