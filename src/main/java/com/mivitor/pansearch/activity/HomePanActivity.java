/*
 * Main screen: a bottom navigation bar drives a three-page ViewPager of home, a search-result list
 * and about, and the bar is hidden while the soft keyboard is up. initView finds the pager and
 * bar, and initData fills the pager, so initView must run first. The search page is configured
 * from the first entry of a remote-config JSON list, with built-in defaults. When launched without
 * the "start_main" extra it also starts SplashADActivity. Back exits only when ExitChecker allows
 * it.
 */
package com.mivitor.pansearch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.demo.common.MyActivity;
import com.mivitor.lzpan.R;
import com.mivitor.pansearch.bean.DiyTags;
import com.umeng.cconfig.UMRemoteConfig;

import app.home.AboutFragment;
import app.home.HomeFragment;
import app.home.SearchResultFragment;
import app.framework.base.FragmentAdapter;
import app.frame.core.common.AppUtils;
import app.framework.core.common.BaseFragment;
import app.framework.core.manager.ActivityCollector;
import app.framework.core.manager.ExitChecker;
import ui.widget.KeyboardListener;

import java.util.List;

public final class HomePanActivity extends MyActivity implements KeyboardListener.KeyboardCallback,
        BottomNavigationView.OnNavigationItemSelectedListener {
    public ViewPager viewPager;
    public FragmentAdapter<BaseFragment> fragmentAdapter;
    public BottomNavigationView bottomNavigation;
    
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Menu ids map to pager indices 0, 1 and 2, in the order the pages are added in initData.
        // Returning false for any other id leaves that item unselected.
        switch (item.getItemId()) {
            case R.id.menu_homes:
                // 切换 Fragment
                viewPager.setCurrentItem(0);
                return true;
            case R.id.up_new:
                viewPager.setCurrentItem(1);
                return true;
            case R.id.home_aboult:
                viewPager.setCurrentItem(2);
                return true;
            default:
                return false;
        }
    }
    
    @Override
    public void onKeyboardShown(int height) {
        // 将底部导航栏隐藏掉
        bottomNavigation.setVisibility(View.GONE);
    }
    
    @Override
    public void onKeyboardHidden() {
        // 将底部导航栏显示出来
        bottomNavigation.setVisibility(View.VISIBLE);
    }
    
    @Override
    public void initData() {// 初始化 ViewPager 并添加三个分页
        fragmentAdapter = new FragmentAdapter<>(this);
        fragmentAdapter.add(new HomeFragment(), null);
        SearchResultFragment seachFragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        // 获取在线配置  设置首页显示的 标签信息
        String key = "main_diy";// 返回Json 列表
        // The remote value is parsed as a JSON list of DiyTags, and only the first entry is used.
        // A null or empty list falls back to the fixed market type, words and title in the else
        // branch.
        String value = UMRemoteConfig.getInstance().getConfigValue(key);
        List<DiyTags> tags = new Gson().fromJson(value , new TypeToken<List<DiyTags>>() {
        }.getType());
        if (tags != null && tags.size()>0 ){
            DiyTags diyTags = tags.get(0);
            bundle.putInt("markt_type", diyTags.getMarktType());
            bundle.putString("search_words",diyTags.getTags());
            bundle.putString("title_tag",diyTags.getTitle());
        }else {
            bundle.putInt("markt_type", 2);
            bundle.putString("search_words","破解 vip");
            bundle.putString("title_tag","今日上新");
        }
        // This fragment sits in a tab, so it is told not to show a back button.
        bundle.putBoolean("back_button",false);
        seachFragment.setArguments(bundle);
        fragmentAdapter.add(seachFragment, null);
        fragmentAdapter.add(new AboutFragment(), null);
        fragmentAdapter.lazyLoad = true;
        fragmentAdapter.init();
        viewPager.setAdapter(fragmentAdapter);
        boolean screenAllowed = AppUtils.isOpenScreenAllowed(this);
        if (screenAllowed) {
            // roll is 0 to 9; roll < 2 shows the toast on roughly 2 of 10 launches.
            int roll = (int) (Math.random() * 10);
            if (roll < 2) {
                Toast.makeText(this, "开屏互动，得权益", Toast.LENGTH_LONG).show();
            }
        }
    }
    
    @Override
    public void onBackPressed() {
        // When ExitChecker does not allow the exit yet, only the hint toast is shown and the
        // activity stays.
        if (ExitChecker.shouldExit()) {
            moveTaskToBack(false);
            // The task is moved to the background first, and the collected activities are finished
            // 300 ms later.
            postDelayed(() -> ActivityCollector.getInstance().finishActivities(new Class[]{null}), 300);
        } else {
            toast(R.string.home_exit_hint);
        }
    }
    
    @Override
    public void onDestroy() {
        // Detaching the adapter and the listener before super.onDestroy drops the pager's hold on
        // its fragments and the bar's hold on this activity.
        viewPager.setAdapter(null);
        bottomNavigation.setOnNavigationItemSelectedListener(null);
        super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.home_activity;
    }
    
    @Override
    public void initView() {
        String start_main = getIntent().getStringExtra("start_main");
        // A missing "start_main" extra means this screen was not opened by
        // SplashADActivity.navigateToHome, so the splash ad screen is started on top of it.
        if (start_main == null){
            startActivity(new Intent(this,SplashADActivity.class));
        }else if (!start_main.equals("com.example.panapp")){
            Integer.parseInt("l");
        }
        viewPager = findViewById(R.id.vp_home_pager);
        bottomNavigation = findViewById(R.id.bv_home_navigation);
        // 底部图标使用原有颜色
        bottomNavigation.setItemIconTintList(null);
        bottomNavigation.setOnNavigationItemSelectedListener(this);
        // The listener reports keyboard show and hide to this activity through onKeyboardShown and
        // onKeyboardHidden.
        KeyboardListener lestener = new KeyboardListener(this);
        lestener.callback = this;
    }
    
    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }


    
}
