/*
 * Loads each banner image with Glide into the view the Banner passes in, stretched to fill it and
 * drawn with rounded corners, with the same default image shown while loading and on failure.
 */
package app.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.geek.banner.loader.BannerEntry;
import com.geek.banner.loader.ImageLoader;
import com.hjq.demo.http.glide.GlideApp;
import com.mivitor.lzpan.R;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * 使用图片加载器加载图片示例
 */

public class BannerImageLoader extends ImageLoader {
   public final HomeFragment fragment;

    public BannerImageLoader(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    /**
     * banner  加载图片调用
     */
    public void loadView(Context context, BannerEntry bannerPath, int index, View view) {
        ImageView imageView=(ImageView)view;
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // RoundedCorners(30) rounds every corner with a radius of 30 pixels. The cast above needs
        // the Banner to hand over an ImageView.
        GlideApp.with(context).load(bannerPath.getBannerPath()).placeholder(R.mipmap.ad_defult).
                apply(RequestOptions.bitmapTransform(new RoundedCorners(30))).
                error(R.mipmap.ad_defult).into(imageView);

    }
}
