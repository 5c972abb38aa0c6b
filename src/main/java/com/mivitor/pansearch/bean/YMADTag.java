package com.mivitor.pansearch.bean;

/**
 * A remote-config ad tag: the search words it matches and the config key of its item list.
 */
public class YMADTag {
    public String tags;
    public String tagId;

    public String getTags() {
        return tags;
    }

    public String getTagId() {
        return tagId;
    }
}
