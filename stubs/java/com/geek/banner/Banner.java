package com.geek.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.geek.banner.loader.BannerEntry;
import com.geek.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a banner library that no registry serves: a pager of images with indicator
 * points, wrap-around copies at both ends and autoplay. The one-letter fields keep the names
 * its callers (HomeFragment) fill directly; the caller adds the items, the copies and the points.
 */
public class Banner extends RelativeLayout implements ViewPager.OnPageChangeListener {

    /** Reports the real position (0 .. E-1) of a tapped item. */
    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }

    /** Removes a posted task: {@code a(task)}. */
    public static final class TaskHandler extends Handler {
        TaskHandler() {
            super(Looper.getMainLooper());
        }

        public void a(Runnable task) {
            removeCallbacks(task);
        }
    }

    /** The pager. */
    public final ViewPager a;
    /** The indicator points, one per real item. */
    public final LinearLayout b_3;
    /** Shown while there are no items. */
    public final View c;
    /** Runs the autoplay task {@link #G}. */
    public final TaskHandler d_4 = new TaskHandler();
    /** The page views made for the entries of {@link #f}, by pager position. */
    public final List<View> e = new ArrayList<>();
    /** The pages: the items with their wrap-around copies. */
    public final List<BannerEntry> f = new ArrayList<>();
    /** Autoplay on. */
    public boolean g = true;
    /** Copy mode: 2 and 3 put two copies at each end, others one. */
    public int h;
    /** Indicator points shown. */
    public boolean i = true;
    /** Autoplay interval, ms. */
    public int j = 2500;
    /** Point width, height and left margin, px. */
    public int t, v, w;
    /** Point background: a drawable whose selected state marks the current item. */
    public int z = com.mivitor.lzpan.R.drawable.banner_point;
    /** Puts the images into the pages. */
    public ImageLoader A;
    /** Pager position of the current page; the first real item's position once loaded. */
    public int B;
    /** Real position of the current item. */
    public int C;
    /** Page count, copies included. */
    public int D;
    /** Real item count. */
    public int E;
    /** The pager's adapter, made once. */
    public BannerPagerAdapter F;
    /** The autoplay step. */
    public final Runnable G = new Runnable() {
        @Override
        public void run() {
            if (D > 1) {
                if (B >= copies() + E) {
                    a.setCurrentItem(B - E, false);
                }
                a.setCurrentItem(B + 1, true);
                a();
            }
        }
    };
    public OnBannerClickListener clickListener;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        t = v = w = dp(6);
        a = new ViewPager(context);
        addView(a, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        c = new View(context);
        c.setBackgroundColor(Color.LTGRAY);
        c.setVisibility(GONE);
        addView(c, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        b_3 = new LinearLayout(context);
        b_3.setOrientation(LinearLayout.HORIZONTAL);
        b_3.setGravity(Gravity.CENTER);
        LayoutParams points = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        points.addRule(ALIGN_PARENT_BOTTOM);
        points.addRule(CENTER_HORIZONTAL);
        points.bottomMargin = dp(8);
        addView(b_3, points);
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        clickListener = listener;
    }

    /** Starts (or restarts) autoplay. */
    public void a() {
        d_4.a(G);
        d_4.postDelayed(G, j);
    }

    private int copies() {
        return h == 2 || h == 3 ? 2 : 1;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        B = position;
        if (E > 0) {
            C = ((position - copies()) % E + E) % E;
        }
        for (int k = 0; k < b_3.getChildCount(); k++) {
            b_3.getChildAt(k).setSelected(k == C);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            d_4.a(G);
        } else if (state == ViewPager.SCROLL_STATE_IDLE && E > 1) {
            // on a copy: jump to the real item it copies
            if (B < copies()) {
                a.setCurrentItem(B + E, false);
            } else if (B >= copies() + E) {
                a.setCurrentItem(B - E, false);
            }
            if (g) {
                a();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        d_4.a(G);
        super.onDetachedFromWindow();
    }

    /** The pager's adapter: one image view per entry of {@link #f}; a tap reports the item. */
    public class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return f.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = position < e.size() ? e.get(position) : null;
            if (view == null) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (A != null) {
                    A.loadView(container.getContext(), f.get(position), E > 0 ? ((position - copies()) % E + E) % E : 0, image);
                }
                image.setOnClickListener(new PageClickListener(Banner.this));
                while (e.size() <= position) {
                    e.add(null);
                }
                e.set(position, image);
                view = image;
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
