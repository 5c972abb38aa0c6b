/*
 * Read-only model of the ad configuration: an interval value, a list of ad slots and a list of
 * platforms. Each item exposes its fields only through getters.
 */
package com.zh.pocket.http.bean;

import java.util.List;

/**
 * 广告配置 medium/config
 */
public class ADConfigBean {
    /**
     * The field names are in snake case with no annotations, so a by-name JSON mapper reads keys
     * spelled the same way.
     */
    private long launch_interval_time;
    /**
     * Either list stays null if it is absent from the data.
     */
    private List<AD> ad;
    private List<Source> ad_source;

    public long getLaunch_interval_time() {
        return launch_interval_time;
    }

    public List<AD> getAd() {
        return ad;
    }

    public List<Source> getAd_source() {
        return ad_source;
    }

    /**
     * 广告位：id 为广告位 id，source 为广告平台，source_id 为该平台的广告位 id
     */
    public static class AD {
        private String id;
        private int source;
        private String source_id;

        public String getId() {
            return id;
        }

        public int getSource() {
            return source;
        }

        public String getSource_id() {
            return source_id;
        }
    }

    /**
     * 广告平台及其应用 id
     */
    public static class Source {
        private int source;
        private String app_id;

        public int getSource() {
            return source;
        }

        public String getApp_id() {
            return app_id;
        }
    }
}
