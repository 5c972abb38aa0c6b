/*
 * Holds a list of Result records whose fields are all strings, each reachable as a public field or
 * through a getter and setter. Result is an inner class rather than a static nested one, so every
 * Result belongs to an AppListBean, and serializing a Result also writes out its enclosing bean.
 */
package com.mivitor.pansearch.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable together with its nested Result entries.
 */
public class AppListBean implements Serializable {
    /**
     * Null until set. The getter returns this same list reference, so changes a caller makes to it
     * show up here.
     */
    public List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }

    /**
     * Creating a Result outside AppListBean needs an enclosing instance, as in bean.new Result().
     * size and create_time are stored as text, and nothing in this class parses them.
     */
    public class Result implements Serializable {
        public String create_time;
        public String fid;
        public String icon_url;
        public String is_icon;
        public String size;
        public String title;
        public String z_type;

        public String getCreate_time() {
            return create_time;
        }

        public String getFid() {
            return fid;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public String getIs_icon() {
            return is_icon;
        }

        public String getSize() {
            return size;
        }

        public String getTitle() {
            return title;
        }

        public String getZ_type() {
            return z_type;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public void setIs_icon(String is_icon) {
            this.is_icon = is_icon;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setZ_type(String z_type) {
            this.z_type = z_type;
        }
    }
}
