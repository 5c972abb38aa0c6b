/*
 * Shows four PanListFragment tabs, for types 1 to 4, in a ViewPager linked to a TabLayout, plus a
 * search dialog opened from the title or the right button. When the dialog reports new words, they
 * are stored and pushed only to the fragment the adapter reports as current, so the other tabs
 * keep their lists.
 */
package com.mivitor.pansearch.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hjq.demo.common.MyActivity;
import com.mivitor.lzpan.R;

import app.framework.base.FragmentAdapter;
import app.framework.core.common.BaseFragment;
import app.framework.core.dialog.SearchDialogFragment;
import app.home.PanListFragment;
import app.search.widget.listener.OnSearchListener;

public
final
class
SearchPanListActivity
        extends MyActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public FragmentAdapter<BaseFragment> fragmentAdapter;
    
    public SearchDialogFragment searchFragment;
    
   public String searchWords = "";

    @Override
    public
    int getLayoutId() {
        return R.layout.pan_list_act;
    }
    
    @Override
        public
    void initData() {
    }
    
    @Override
        public
    void initView() {
        // This is the same intent key that DiyTagPanListActivity sends. It may be null if the
        // caller omits it.
        searchWords = getIntent().getStringExtra("serach_words");
        searchFragment = new SearchDialogFragment<>();
        searchFragment.searchListener = new OnSearchListener() {
            @Override
            public void onSerchBook(int type , String words) {
              // 切换了搜索条件
                searchWords = words;
                // The cast holds because all four pages added below are PanListFragment. The type
                // argument from the dialog is not used here.
                PanListFragment panListFragment = (PanListFragment) fragmentAdapter.currentFragment;
                panListFragment.setSearchWords(words);
            }
        };
        tabLayout = findViewById(R.id.tl_home_tab);
        viewPager = findViewById(R.id.vp_home_pager);
        fragmentAdapter = new FragmentAdapter<>(this);
        fragmentAdapter.add(new PanListFragment(1,""), "经典");
        fragmentAdapter.add(new PanListFragment(2,""), "纯净");
        fragmentAdapter.add(new PanListFragment(3,""), "葫芦");
        fragmentAdapter.add(new PanListFragment(4,""), "芥子");
        viewPager.setAdapter(fragmentAdapter);
        // setupWithViewPager takes the tab titles from the titles passed to fragmentAdapter.add.
        tabLayout.setupWithViewPager(viewPager);

    }
    
    @Override
        public void
    onRightClick(View view) {
        // The isAdded check keeps a second tap from showing the same dialog fragment again while
        // it is already on screen.
        if (!searchFragment.isAdded()){
            searchFragment.show(getSupportFragmentManager(), "SearchFragment");
        }
    }
    
    @Override
        public void
    onTitleClick(View view) {
        if (!searchFragment.isAdded()){
            searchFragment.show(getSupportFragmentManager(), "SearchFragment");
        }
    }
}
