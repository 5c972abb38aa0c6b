package com.geek.banner;

import android.view.View;

/**
 * Stand-in for the banner library's page click handler (the library is served by no registry):
 * reports the banner's current item to its click listener.
 */
public final class PageClickListener implements View.OnClickListener {
    private final Banner banner;

    public PageClickListener(Banner banner) {
        this.banner = banner;
    }

    @Override
    public void onClick(View view) {
        if (banner.mOnBannerClickListener != null) {
            banner.mOnBannerClickListener.onBannerClick(banner.mCurIndicatorIndex);
        }
    }
}
