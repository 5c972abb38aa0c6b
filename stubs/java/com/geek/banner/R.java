package com.geek.banner;

import android.view.View;

/**
 * Stand-in for the banner library's ids (the library is served by no registry): the id of the
 * plain image a banner with a single item shows instead of its pager.
 */
public final class R {
    private R() {
    }

    public static final class id {
        public static final int only_one_pager = View.generateViewId();

        private id() {
        }
    }
}
