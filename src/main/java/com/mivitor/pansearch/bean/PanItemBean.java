package com.mivitor.pansearch.bean;

/**
 * One row of a result list: from a search server's answer or from a remote-config list, where
 * show marks the items to list (and, for an http link, to open in the browser).
 */
public class PanItemBean {
    public String title;
    public String downUrl;
    public String fileSize;
    public String dateSting;
    public String logoUrl;
    public boolean show;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getDateSting() {
        return dateSting;
    }

    public void setDateSting(String dateSting) {
        this.dateSting = dateSting;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public boolean isShow() {
        return show;
    }
}
