/*
 * Picks the platform ad class for a source value. GDT and KS have their own classes, and any other
 * value, including -1, gets ByteFullscreenVideoAD.
 */
package com.zh.pocket.ads.fullscreen_video;

import android.app.Activity;

import com.zh.pocket.common.def.SourceDef;

/**
 * 全屏视频广告生成工厂
 */
public class FullscreenVideoADFactory implements IFullscreenVideoFactory {
    @Override
    public IFullscreenVideoAD createFullscreenVideoAD(int platform, Activity activity, String id, FullscreenVideoADListener fullscreenVideoADListener) {
        switch (platform) {
            case SourceDef.GDT:
                return new GdtFullscreenVideoAD(activity, id, fullscreenVideoADListener);
            case SourceDef.KS:
                return new KsFullscreenVideoAD(activity, id, fullscreenVideoADListener);
            default:
                return new ByteFullscreenVideoAD(activity, id, fullscreenVideoADListener);
        }
    }
}
