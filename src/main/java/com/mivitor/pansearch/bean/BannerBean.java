/*
 * Carries one banner item: a path of any type, an indicator caption and a link. The banner loader
 * receives the path through the BannerEntry interface.
 */
package com.mivitor.pansearch.bean;

import com.geek.banner.loader.BannerEntry;

/**
 * Implements BannerEntry. getBannerPath overrides its method and returns the same path field that getPath
 * returns.
 */
public class BannerBean  implements BannerEntry {
    /**
     * Typed as Object, so any value is stored without a type check. Calling setPath therefore also
     * changes what getBannerPath hands to the loader.
     */
    public Object path;

    public String indicatorText;

    public String linkUrl;

    /**
     * Leaves all three fields null until the setters fill them.
     */
    public BannerBean() {
    }

    public BannerBean(Object path, String indicatorText, String linkUrl) {
        this.path = path;
        this.indicatorText = indicatorText;
        this.linkUrl = linkUrl;
    }

    @Override
    public Object getBannerPath() {
        return path;
    }

    public String getIndicatorText() {
        return indicatorText;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public Object getPath() {
        return path;
    }

    public void setIndicatorText(String indicatorText) {
        this.indicatorText = indicatorText;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setPath(Object path) {
        this.path = path;
    }
}
