package com.geek.banner.loader;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the banner library's image loader (the library is served by no registry): puts
 * an item's image into a page view. The banner holds it in its field {@code mBannerLoader}.
 */
public abstract class ImageLoader {
    public abstract void loadView(Context context, BannerEntry entry, int position, View view);
}
