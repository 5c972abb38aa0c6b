/*
 * Builds tab navigation in code: a ViewPager of each tab's fragment above a TabLayout bound to it,
 * stacked vertically and added to the given container. Tab order follows the list, and the first
 * tab whose title matches is shown first.
 */
package lib.core.app.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torsator.cloud.bean.TabFraBean;

import java.util.List;

import app.framework.base.FragmentAdapter;

/**
 * Tab pages in a container: the pages in a pager above a row of tabs with their icons and titles.
 */
public final class TabLayoutHelper {

    private TabLayoutHelper() {
    }

    /** Fills the container with the tabs; the tab titled selectedTitle is shown first, else the first. */
    public static void setupTabs(FragmentActivity activity, List<TabFraBean> tabs, ViewGroup container,
                                 String selectedTitle) {
        // Pages are added in list order, so page i and tab i belong to the same TabFraBean.
        FragmentAdapter<Fragment> adapter = new FragmentAdapter<>(activity);
        for (TabFraBean tab : tabs) {
            adapter.add(tab.getFragment(), tab.getTitle());
        }
        ViewPager pager = new ViewPager(activity);
        // A pager made in code has no id until one is given, and generateViewId returns one that
        // clashes with no generated resource id.
        pager.setId(View.generateViewId());
        pager.setAdapter(adapter);
        TabLayout tabLayout = new TabLayout(activity);
        // Binding creates one tab for each adapter page, which must happen before the icons below
        // are set on them.
        tabLayout.setupWithViewPager(pager);
        for (int i = 0; i < tabs.size(); i++) {
            tabLayout.getTabAt(i).setIcon(tabs.get(i).getIcon());
        }
        for (int i = 0; i < tabs.size(); i++) {
            // The first equal title wins. With no match, the pager stays on page 0.
            if (tabs.get(i).getTitle().equals(selectedTitle)) {
                pager.setCurrentItem(i);
                break;
            }
        }
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Height 0 with weight 1 lets the pager take all space the tabs leave, with the tabs at
        // the bottom at their natural height.
        layout.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
