/*
 * Plain holder for a tag entry: four string fields and one int, each reachable directly or through
 * matching getters and setters. It does no validation and derives no values.
 */
package com.mivitor.pansearch.bean;

public class DiyTags {
    public String colorStr;
    public String discrption;

    /**
     * Starts at 0 until setMarktType is called, and any int is stored as given.
     */
    public int marktType;

    public String tags;

    public String title;

    public String getColorStr() {
        return colorStr;
    }

    public String getDiscrption() {
        return discrption;
    }

    public int getMarktType() {
        return marktType;
    }

    public String getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public void setColorStr(String colorStr) {
        this.colorStr = colorStr;
    }

    public void setDiscrption(String discrption) {
        this.discrption = discrption;
    }

    public void setMarktType(int marktType) {
        this.marktType = marktType;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
