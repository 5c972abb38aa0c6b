/*
 * Brief launch screen with the system bars hidden. It hides its debug image, ignores Back, and 500
 * ms after initView opens HomePanActivity and finishes itself.
 */
package com.mivitor.pansearch.activity;

import android.view.View;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.demo.common.MyActivity;
import com.mivitor.lzpan.R;

public final class SplashPanActivity
        extends MyActivity {
    public View debugView;

    @Override
    public int getLayoutId() {
        return R.layout.splash_pan_activity;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public ImmersionBar createStatusBarConfig() {
        ImmersionBar immersionBar = super.createStatusBarConfig();
        // Hides the status and navigation bars on top of the base status-bar config.
        immersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
        return immersionBar;
    }

    @Override
    public void initView() {
        debugView = findViewById(R.id.iv_splash_debug);
        // Finishing after the start keeps this screen out of the back stack.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(HomePanActivity.class);
                finish();
            }
        }, 500);

    }

    @Override
    public void initData() {
        // Relies on debugView having been found in initView, so initView must run first.
        debugView.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onBackPressed() {
        // 禁用返回键
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
