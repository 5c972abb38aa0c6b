/*
 * Entry screen that builds three tab pages and hands them to TabLayoutHelper, unless it is a
 * repeat launcher start inside a task that already exists. initParams runs first and may finish
 * the instance at once. initView shows the debug flag label, and initData builds the tab list and
 * passes it to TabLayoutHelper along with the container found in the layout. The status bar config
 * hides the system bars, and back presses are swallowed.
 */
package com.mivitor.pansearch.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.home.AboutFragment;
import com.torsator.cloud.helps.AppConfig;
import lib.core.app.util.TabLayoutHelper;
import com.hjq.demo.common.MyActivity;
import app.home.SearchResultFragment;
import app.home.HomeFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.BarHide;

import com.torsator.cloud.bean.TabFraBean;
import com.hjq.widget.view.SlantedTextView;
import com.mivitor.lzpan.R;

import java.util.ArrayList;

public final class SplashActivity extends MyActivity {

    /**
     * Host view looked up in initData and passed to TabLayoutHelper.setupTabs.
     */
    private FrameLayout adContainer;
    public SlantedTextView debugLabel;


    @Override
    public int getLayoutId() {
        return R.layout.splash_activity;
    }

    @Override
    public void initParams() {
        // 不是任务栈中的 Root Activity 且由桌面图标启动时，关闭当前页面
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intent.getAction())) {
                finish();
                return;
            }
        }
        // Reached only when the instance is not finishing, so a duplicate launcher start never
        // runs the base setup.
        super.initParams();
    }

    @Override
    public void initView() {
        debugLabel = this.findViewById(R.id.iv_splash_debug);
        // Concatenating with an empty string turns the boolean into the text true or false.
        debugLabel.setText("" + AppConfig.isDebugMode());
        debugLabel.setVisibility(AppConfig.isDebugMode() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void initData() {
        adContainer = this.findViewById(R.id.ad_div);
        ArrayList<TabFraBean> tabList = new ArrayList<>();

        // Each tab gets an empty title and a selector drawable; the second page is built with the
        // arguments 1 and true.
        tabList.add(new TabFraBean(HomeFragment.newInstance(), "", R.drawable.home_home_selector));
        tabList.add(new TabFraBean(SearchResultFragment.newInstance(1, true), "", R.drawable.home_found_selector));
        tabList.add(new TabFraBean(AboutFragment.newInstance(), "", R.drawable.home_me_selector));

        TabLayoutHelper.setupTabs(this, tabList, adContainer, "");
    }

    @NonNull
    @Override
    public ImmersionBar createStatusBarConfig() {
        // 隐藏状态栏和导航栏
        return super.createStatusBarConfig()
                .hideBar(BarHide.FLAG_HIDE_BAR);
    }

    @Override
    public void onBackPressed() {

    }

    @Deprecated
    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
