/*
 * Immutable value that pairs one tab's fragment with its title and an int icon. All three are
 * fixed in the constructor and are only read afterwards.
 */
package com.torsator.cloud.bean;

import androidx.fragment.app.Fragment;

/**
 * One tab page: its fragment, its title and its icon.
 */
public class TabFraBean {
    private final Fragment fragment;
    private final String title;
    private final int icon;

    public TabFraBean(Fragment fragment, String title, int icon) {
        this.fragment = fragment;
        this.title = title;
        this.icon = icon;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
