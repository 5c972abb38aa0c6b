/*
 * Pairs a url string with a link_type string, both public and also reachable through unchecked
 * getters and setters.
 */
package com.mivitor.pansearch.bean;

public class DownLoadAppbean {
    public String link_type;
    public String url;

    public String getLink_type() {
        return link_type;
    }

    public String getUrl() {
        return url;
    }

    public void setLink_type(String link_type) {
        this.link_type = link_type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
