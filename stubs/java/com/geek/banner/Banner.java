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
 * points, wrap-around copies at both ends and autoplay. The fields are public, as its caller
 * (HomeFragment) fills them directly; the caller adds the items, the copies and the points.
 */
public class Banner extends RelativeLayout implements ViewPager.OnPageChangeListener {

    /** Reports the real position (0 .. mRealPagers-1) of a tapped item. */
    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }

    /** The pager. */
    public final ViewPager mViewPager;
    /** The indicator points, one per real item. */
    public final LinearLayout mIndicatorLl;
    /** Shown while there are no items. */
    public final View mDefaultImg;
    /** Runs the autoplay task {@link #mBannerPlayRunnable}. */
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    /** The page views made for the entries of {@link #mBannerEntry}, by pager position. */
    public final List<View> mBannerItems = new ArrayList<>();
    /** The pages: the items with their wrap-around copies. */
    public final List<BannerEntry> mBannerEntry = new ArrayList<>();
    /** Autoplay on. */
    public boolean mCanAutoPlay = true;
    /** Copy mode: 2 and 3 put two copies at each end, others one. */
    public int mShowModel;
    /** Indicator points shown. */
    public boolean mShowIndicator = true;
    /** Autoplay interval, ms. */
    public int mIntervalTime = 2500;
    /** Point width, height and left margin, px. */
    public int mIndicatorDefaultW, mIndicatorDefaultH, mIndicatorSpacing;
    /** Point background: a drawable whose selected state marks the current item. */
    public int mIndicatorDefaultD = R.drawable.banner_point;
    /** Puts the images into the pages. */
    public ImageLoader mBannerLoader;
    /** Pager position of the current page; the first real item's position once loaded. */
    public int mCurrentIndex;
    /** Real position of the current item. */
    public int mCurIndicatorIndex;
    /** Page count, copies included. */
    public int mNeedPagers;
    /** Real item count. */
    public int mRealPagers;
    /** The pager's adapter, made once. */
    public BannerPagerAdapter mBannerPagerAdapter;
    /** The autoplay step. */
    public final Runnable mBannerPlayRunnable = new Runnable() {
        @Override
        public void run() {
            if (mNeedPagers > 1) {
                if (mCurrentIndex >= copies() + mRealPagers) {
                    mViewPager.setCurrentItem(mCurrentIndex - mRealPagers, false);
                }
                mViewPager.setCurrentItem(mCurrentIndex + 1, true);
                startAutoPlay();
            }
        }
    };
    public OnBannerClickListener mOnBannerClickListener;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIndicatorDefaultW = mIndicatorDefaultH = mIndicatorSpacing = dp(6);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDefaultImg = new View(context);
        mDefaultImg.setBackgroundColor(Color.LTGRAY);
        mDefaultImg.setVisibility(GONE);
        addView(mDefaultImg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorLl = new LinearLayout(context);
        mIndicatorLl.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorLl.setGravity(Gravity.CENTER);
        LayoutParams points = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        points.addRule(ALIGN_PARENT_BOTTOM);
        points.addRule(CENTER_HORIZONTAL);
        points.bottomMargin = dp(8);
        addView(mIndicatorLl, points);
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        mOnBannerClickListener = listener;
    }

    /** Starts (or restarts) autoplay. */
    public void startAutoPlay() {
        mHandler.removeCallbacks(mBannerPlayRunnable);
        mHandler.postDelayed(mBannerPlayRunnable, mIntervalTime);
    }

    private int copies() {
        return mShowModel == 2 || mShowModel == 3 ? 2 : 1;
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
        mCurrentIndex = position;
        if (mRealPagers > 0) {
            mCurIndicatorIndex = ((position - copies()) % mRealPagers + mRealPagers) % mRealPagers;
        }
        for (int k = 0; k < mIndicatorLl.getChildCount(); k++) {
            mIndicatorLl.getChildAt(k).setSelected(k == mCurIndicatorIndex);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            mHandler.removeCallbacks(mBannerPlayRunnable);
        } else if (state == ViewPager.SCROLL_STATE_IDLE && mRealPagers > 1) {
            // on a copy: jump to the real item it copies
            if (mCurrentIndex < copies()) {
                mViewPager.setCurrentItem(mCurrentIndex + mRealPagers, false);
            } else if (mCurrentIndex >= copies() + mRealPagers) {
                mViewPager.setCurrentItem(mCurrentIndex - mRealPagers, false);
            }
            if (mCanAutoPlay) {
                startAutoPlay();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mBannerPlayRunnable);
        super.onDetachedFromWindow();
    }

    /**
     * The pager's adapter: one image view per entry of {@link #mBannerEntry}; a tap reports
     * the item.
     */
    public class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mBannerEntry.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = position < mBannerItems.size() ? mBannerItems.get(position) : null;
            if (view == null) {
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (mBannerLoader != null) {
                    mBannerLoader.loadView(container.getContext(), mBannerEntry.get(position),
                            mRealPagers > 0 ? ((position - copies()) % mRealPagers + mRealPagers) % mRealPagers : 0, image);
                }
                image.setOnClickListener(new PageClickListener(Banner.this));
                while (mBannerItems.size() <= position) {
                    mBannerItems.add(null);
                }
                mBannerItems.set(position, image);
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
