/*
 * Data holder for one page of results. Each Lists entry gives one app's title, link, icon and size
 * in bytes. There are no setters, so values are set through the public fields.
 */
package com.mivitor.pansearch.bean;

import java.util.List;

/**
 * One page of the JZKJ market search: its apps.
 */
public class JZKJAppListBean {
    public List<Lists> list;

    public List<Lists> getList() {
        return list;
    }

    public static class Lists {
        public String title;
        public String url;
        /** In bytes. */
        public long packageSize;
        public String icon;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public long getPackageSize() {
            return packageSize;
        }

        public String getIcon() {
            return icon;
        }
    }
}
