/*
 * Shows a splash ad full screen: initView finds the ad container in the layout, initData hands it
 * to AdHelper to load the ad, and the system bars are hidden.
 */
package com.torsator.cloud.activity;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.torsator.cloud.helps.AdHelper;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.BarHide;
import com.hjq.demo.common.MyActivity;

import com.mivitor.lzpan.R;

/**
 * <pre>
 *     desc   : 启动页
 * </pre>
 */
public final class SplashADActivity extends MyActivity {
    /**
     * Set in initView. It stays null until then, so initData must run after initView.
     */
    private FrameLayout adContainer;

    @Override
    public int getLayoutId() {
        return R.layout.splashad_activity;
    }

    @Override
    public void initData() {
        AdHelper.loadSplashAd(this, adContainer,"");
    }

    @Override
    public void initView() {
        adContainer = findViewById(R.id.ad_div);
    }

    @Override
    @NonNull
    public ImmersionBar createStatusBarConfig() {
        // Builds on the parent's bar settings and hides the bars.
        return super.createStatusBarConfig().hideBar(BarHide.FLAG_HIDE_BAR);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the splash ad is showing
    }
}
