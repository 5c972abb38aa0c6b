/*
 * Wraps a PanListFragment in a page with a title bar. The factory methods pack the mark type, the
 * back-button flag and the search words into arguments, and initView reads them back before adding
 * the list into container_fram through the child fragment manager. A left click finishes the host
 * activity, and a right click opens SearchPanListActivity with empty words.
 */
package app.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hjq.demo.common.MyActivity;
import com.mivitor.lzpan.R;
import com.mivitor.pansearch.activity.SearchPanListActivity;

import app.framework.core.common.BaseFragment;

public class SearchResultFragment extends BaseFragment<MyActivity>  {

    public int markType=1;
    public String searchWords="";
    public String title="";
    public boolean showBack=true;

    public static SearchResultFragment newInstance(int markType, boolean showBack) {
        // This overload is the same as calling the three-argument factory with empty search words.
        return newInstance(markType, showBack, "");
    }

    public static SearchResultFragment newInstance(int markType, boolean showBack, String searchWords) {
        Bundle bundle = new Bundle();
        // ResourceFragment's type 0 names no source: its list searches the list's default source, 1
        bundle.putInt("markt_type", markType == 0 ? 1 : markType);
        bundle.putBoolean("back_button", showBack);
        bundle.putString("search_words", searchWords);
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.diy_tags_fragment;
    }

    @Override
    public void initView() {
        // The default of 2 applies only when the argument is missing; the factory always stores a
        // value and maps 0 to 1, so newInstance(0, true) yields markType 1.
        markType=getArguments().getInt("markt_type",2);
        searchWords=getArguments().getString("search_words","");
        // The factories here don't store "title_tag", so the title falls back to an empty string
        // unless arguments are supplied some other way.
        title=getArguments().getString("title_tag","");
        showBack=getArguments().getBoolean("back_button",true);
        if(showBack==true){
            setLeftIcon(R.drawable.bar_arrows_left_white);
        }
        setTitle(title);

        // Uses this fragment's own fragment manager, so each page holds its own list.
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The list receives its type and words through its constructor, not through a Bundle.
        PanListFragment fragment=new PanListFragment(markType,searchWords);
        transaction.add(R.id.container_fram,fragment);
        transaction.commit();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onLeftClick(View v) {
        // This check skips finish when the fragment has no host or the host is already finishing.
        if (activity != null && !activity.isFinishing()) {
            this.activity.finish();
        }
    }

    @Override
    public void onRightClick(View v) {
        Intent intent = new Intent(getActivity(), SearchPanListActivity.class);
        // This extra key differs from the "search_words" argument key above; the new screen starts
        // with empty words.
        intent.putExtra("serach_words","");
        startActivity(intent);
    }
}
