/*
 * Pages a ViewPager through a fixed list of drawables. Each page gets a new ImageView when the
 * pager asks for it, and that view is removed when the pager lets it go. The view itself is the
 * page's key object.
 */
package app.framework.core.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.mivitor.lzpan.R;

/**
 * The guide's pages: one full-screen image each.
 */
public final class GuidePagerAdapter extends PagerAdapter {

    /**
     * The array order is the page order, and its length is the page count.
     */
    public static final int[] pages = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3};

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem hands back the view itself, so a page matches only its own view.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        // FIT_XY stretches the image to fill the page and does not keep its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(pages[position]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
