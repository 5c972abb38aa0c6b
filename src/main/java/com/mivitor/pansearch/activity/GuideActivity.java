/*
 * Shows a paged guide whose pages come from GuidePagerAdapter, with an indicator bound to the same
 * pager. A complete button is shown only while the pager rests on the last page. initView must run
 * before initData, because initData attaches the adapter and this page listener to the viewPager
 * found in initView. Clicking the button opens HomePanActivity and closes the guide.
 */
package com.mivitor.pansearch.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.hjq.demo.common.MyActivity;
import com.mivitor.lzpan.R;
import com.rd.PageIndicatorView;

import app.framework.core.aop.SingleClick;
import app.framework.core.ui.adapter.GuidePagerAdapter;

public final class GuideActivity extends MyActivity implements ViewPager.OnPageChangeListener {

    
    public ViewPager viewPager;
    public PageIndicatorView pageIndicator;
    public View completeButton;
    public GuidePagerAdapter adapter;
    
    @Override
    public int getLayoutId() {
        return R.layout.guide_activity;
    }
    
    @Override
    public void initView() {
        // setOnClickListener
        viewPager = findViewById(R.id.vp_guide_pager);
        pageIndicator = findViewById(R.id.pv_guide_indicator);
        completeButton = findViewById(R.id.btn_guide_complete);
        this.setOnClickListener(completeButton);
        pageIndicator.setViewPager(viewPager);
    }
    
    @Override
    public void initData() {
        adapter = new GuidePagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }
    
    @SingleClick
    @Override
    public void onClick(View v) {
        if (v == completeButton) {
            this.startActivity(HomePanActivity.class);
            // Finishing keeps the guide out of the back stack, so Back from the home screen does
            // not return here.
            finish();
        }
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The button is hidden as soon as the user starts dragging away from the last page, so it
        // never shows mid-swipe. For example, with 3 pages and current item 2, any offset above 0
        // pixels hides it.
        if (viewPager.getCurrentItem() == GuidePagerAdapter.pages.length - 1 && positionOffsetPixels > 0) {
            completeButton.setVisibility(View.INVISIBLE);
        }
    }
    
    @Override
    public void onPageSelected(int position) { }
    
    @Override
    public void onPageScrollStateChanged(int state) {
        // Visibility is recomputed only when the pager comes to rest. The button shows exactly
        // when the resting item is pages.length - 1 and is hidden on every other page.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            completeButton.setVisibility(viewPager.getCurrentItem() == GuidePagerAdapter.pages.length - 1 ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
