package com.zh.pocket.ads.banner;

import android.app.Activity;

import com.zh.pocket.common.def.SourceDef;

public class BannerADFactory implements IBannerADFactory {
    /**
     * Unknown source values never fail here; they fall back to the GDT banner.
     */
    @Override
    public IBannerAD createBannerAd(int source, Activity context, String id, BannerADListener bannerADListener) {
        // source 2 is the ByteDance platform, everything else goes to GDT
        if (source != SourceDef.BYTE) return new GdtBannerAD(context, id, bannerADListener);
        return new ByteBannerAD(context, id, bannerADListener);
    }
}
