/*
 * Hosts one SearchResultFragment configured from the launching intent, and opens the multi-source
 * search list from the title bar's right button. The intent extras are read once in initView and
 * copied into the fragment's arguments before the fragment is added to the container.
 */
package com.mivitor.pansearch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.hjq.demo.common.MyActivity;
import com.mivitor.lzpan.R;

import app.home.SearchResultFragment;

public
final
class
DiyTagPanListActivity
        extends MyActivity {

    @Override
        public
    int getLayoutId() {
        return R.layout.diy_tag_list_act;
    }
    
    @Override
        public
    void initData() {
    }
    
    @Override
        public
    void initView() {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        SearchResultFragment seachFragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        // A caller that sends no "markt_type" gets 2. The words are read from the intent key
        // "serach_words" but stored under the argument key "search_words".
        bundle.putInt("markt_type", getIntent().getIntExtra("markt_type",2));
        bundle.putString("search_words",getIntent().getStringExtra("serach_words"));
        bundle.putString("title_tag",getIntent().getStringExtra("title_tag"));
        seachFragment.setArguments(bundle);
        beginTransaction.add(R.id.container_fram_act, seachFragment);
        beginTransaction.commit();
    }
    
    @Override
        public void
    onRightClick(View view) {
        Intent intent = new Intent(getActivity(), SearchPanListActivity.class);
        // An empty string makes SearchPanListActivity start with no search words.
        intent.putExtra("serach_words","");
        startActivity(intent);
    }
}
