package com.mivitor.pansearch.bean;

/**
 * A banner entry from the remote config: image, title and the link a tap opens.
 */
public class AdBean {
    public String imgUrl;
    public String title;
    public String linkUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
