/*
 * Builds the home screen from a bottom navigation list and a ViewPager with four pages. The pages
 * are added in the same order as the menu items, so a tapped item's position is used directly as
 * the page index. initData starts an update check. Pressing back exits only when ExitChecker
 * agrees; otherwise a hint is toasted. onDestroy detaches both adapters and the listener, and
 * clears the shared static page adapter only if it still belongs to this instance.
 */
package com.mivitor.pansearch.activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torsator.cloud.helps.UserHelp;
import com.mivitor.lzpan.R;

import app.framework.base.FragmentAdapter;

import navigation.NavigationAdapter;

import app.framework.core.manager.ExitChecker;

import com.hjq.demo.common.MyActivity;

import app.framework.core.common.BaseFragment;

import androidx.core.content.ContextCompat;

import app.home.HomeFragment;
import app.home.SearchResultFragment;

import app.framework.core.manager.ActivityCollector;

import app.home.AboutFragment;

import com.gyf.immersionbar.ImmersionBar;

public final class LZHomeActivity extends MyActivity implements NavigationAdapter.OnNavigationListener {
    public ViewPager viewPager;
    public RecyclerView navigationRecycler;
    public NavigationAdapter navigationAdapter;

    /**
     * This static field is replaced on every initViews, so it holds the adapter of the latest home
     * activity; that activity's onDestroy clears it.
     */
    public static FragmentAdapter<BaseFragment<?>> tabPages;

    /**
     * Finishes every activity ActivityCollector tracks, closing the app's whole UI.
     */
    public static void exitApp() {
        ActivityCollector.getInstance().finishAllActivities();
    }


    @Override
    public void initData() {
        UserHelp.checkUpdate(this,false);
    }

    @Override
    public void initView() {
        viewPager = findViewById(R.id.vp_home_pager);
        navigationRecycler = findViewById(R.id.rv_home_navigation);
        navigationAdapter = new NavigationAdapter(this);
        tabPages = new FragmentAdapter<>(this);
        // Each menu item is followed by its page, which keeps indexes aligned: 0 home, 1 the
        // ".apk" search, 2 the "教程 vip" search, 3 about. Adding one without the other would shift
        // every later tab.
        navigationAdapter.addItem(new NavigationAdapter.MenuItem("首页", ContextCompat.getDrawable(this, R.drawable.home_home_selector)));
        tabPages.add(HomeFragment.newInstance(), null);

        navigationAdapter.addItem(new NavigationAdapter.MenuItem("应用", ContextCompat.getDrawable(this, R.drawable.home_found_selector)));
        tabPages.add(SearchResultFragment.newInstance(0, true, ".apk"), null);

        navigationAdapter.addItem(new NavigationAdapter.MenuItem("资源", ContextCompat.getDrawable(this, R.drawable.home_ziyuan_selector)));
        tabPages.add(SearchResultFragment.newInstance(1, true, "教程 vip"), null);

        navigationAdapter.addItem(new NavigationAdapter.MenuItem("我的", ContextCompat.getDrawable(this, R.drawable.home_me_selector)));
        tabPages.add(AboutFragment.newInstance(), null);
        navigationAdapter.setOnNavigationListener(this);
        navigationRecycler.setAdapter(navigationAdapter);
        viewPager.setAdapter(tabPages);
    }

    @Override
    public boolean onTabSelected(int position) {
        // Works only because navigation positions and page indexes match one to one.
        viewPager.setCurrentItem(position);
        return true;
    }

    @Override
    public ImmersionBar createStatusBarConfig() {
        //底部导航条变为白色
        return super.createStatusBarConfig().navigationBarColor(R.color.white);
    }

    @Override
    public void onBackPressed() {
        // If the checker says no, only the hint toast is shown and the app stays open.
        if (ExitChecker.shouldExit()) {
            //移动到后台
            moveTaskToBack(false);
            //延迟关闭
            postDelayed(() -> exitApp(), 300);
            return;
        }
        toast(R.string.home_exit_hint);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check must come before the pager adapter is nulled below, or getAdapter would return
        // null and the match would fail. It skips clearing when a newer home activity has already
        // replaced tabPages.
        if (tabPages == viewPager.getAdapter()) {
            tabPages = null;
        }
        // Removing the adapters and listener drops their references to this activity once it is
        // destroyed.
        viewPager.setAdapter(null);
        navigationRecycler.setAdapter(null);
        navigationAdapter.setOnNavigationListener(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fc_home_activity;
    }
}
