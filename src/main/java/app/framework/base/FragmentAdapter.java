package app.framework.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.framework.core.common.BaseFragment;

/**
 * The pages of a ViewPager, each a fragment with an optional tab title. Only the shown page is
 * resumed; {@link #currentFragment} is the shown page.
 */
public class FragmentAdapter<F extends Fragment> extends FragmentPagerAdapter {

    private final List<F> fragments = new ArrayList<>();
    private final List<CharSequence> titles = new ArrayList<>();
    public F currentFragment;
    /** Handed to each page by {@link #init()}: a page loads its data when first shown. */
    public boolean lazyLoad;

    public FragmentAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void add(F fragment, CharSequence title) {
        fragments.add(fragment);
        titles.add(title);
    }

    /** Hands {@link #lazyLoad} to the pages added so far. */
    public void init() {
        for (F fragment : fragments) {
            if (fragment instanceof BaseFragment) {
                ((BaseFragment<?>) fragment).lazyLoad = lazyLoad;
            }
        }
    }

    @NonNull
    @Override
    public F getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        currentFragment = (F) object;
        super.setPrimaryItem(container, position, object);
    }
}
