package d.i.a;

import android.view.View;

/**
 * Stand-in for the banner library's ids (the library is served by no registry): the id of the
 * plain image a banner with a single item shows instead of its pager.
 */
public final class c_2 {
    public static final int only_one_pager = View.generateViewId();

    private c_2() {
    }
}
