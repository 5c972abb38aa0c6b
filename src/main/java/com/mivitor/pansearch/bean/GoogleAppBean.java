/*
 * Mutable data holder in three nested levels. GoogleAppBean holds an int code and a Data; Data
 * holds a corrected keyword, a list of Apps, a total count and two keyword lists; each Apps holds
 * many flat per-entry values. Fields are private and reached only through plain getters and
 * setters with no checks, conversion or copying. Data and Apps are non-static inner classes, so
 * each Data is bound to a GoogleAppBean instance and each Apps to a Data instance.
 */
package com.mivitor.pansearch.bean;

import java.util.List;

public class GoogleAppBean {

    /**
     * An int field that was never set reads as 0, so a missing value cannot be told apart from a
     * real 0.
     */
    private int code;
    /**
     * Stays null until setData is called, so callers of getData must handle null before reaching
     * into it.
     */
    private Data data;

    public int getCode() {
        return code;
    }

    /**
     * Returns the stored reference itself, so changes made through it show up in this bean.
     */
    public Data getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * As an inner class, Data cannot be created without a GoogleAppBean instance, for example
     * bean.new Data(), and each Data keeps a hidden reference to that outer object.
     */
    public class Data {
        private String correctKeyword;
        private List<Apps> apps;
        /**
         * Kept independently of apps; nothing ties it to apps.size(), so a total of 50 alongside a
         * list of 10 entries is stored as given.
         */
        private int total;
        /**
         * keywords and hitKeywords are separate lists, and neither is derived from the other or
         * from correctKeyword.
         */
        private List<String> keywords;
        private List<String> hitKeywords;

        /**
         * Returns the live list or null; no empty list is substituted when nothing was set.
         */
        public List<Apps> getApps() {
            return apps;
        }

        public String getCorrectKeyword() {
            return correctKeyword;
        }

        public List<String> getHitKeywords() {
            return hitKeywords;
        }

        public List<String> getKeywords() {
            return keywords;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Stores the caller's list reference without copying, so later edits to that list change
         * this Data as well.
         */
        public void setApps(List<Apps> apps) {
            this.apps = apps;
        }

        public void setCorrectKeyword(String correctKeyword) {
            this.correctKeyword = correctKeyword;
        }

        public void setHitKeywords(List<String> hitKeywords) {
            this.hitKeywords = hitKeywords;
        }

        public void setKeywords(List<String> keywords) {
            this.keywords = keywords;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Nested inside Data, so building one by hand takes two outer objects: data = bean.new
         * Data(), then data.new Apps().
         */
        public class Apps {

            /**
             * Unset numeric fields in this class read as 0 (0.0 for the double), and unset String
             * fields read as null.
             */
            private int updateTimeType;
            /**
             * update_time and updateTime are two distinct fields with their own accessors; writing
             * one leaves the other unchanged.
             */
            private String update_time;
            private String updateTime;
            /**
             * The text form and the long download_total are stored side by side, with no
             * conversion or consistency check between them.
             */
            private String download_total_string;
            private int style;
            private String download_address;
            private String category;
            private String url_tag;
            private String firstReleaseBackgroundColor;
            private int buyStatus;
            private int firstReleaseCommentStatus;
            private int bidding;
            /**
             * web_download_amount, download_amount and download_total are three independent longs;
             * none is computed from the others.
             */
            private long web_download_amount;
            private String package_type;
            private int minSystemVersion;
            /**
             * google_play and googleplay are separate String fields; a value set through one
             * accessor pair is not visible through the other.
             */
            private String google_play;
            private String signature;
            private long package_id;
            private int pack_type;
            private String title;
            private String icon;
            private int todayDownload;
            private String apkDownloadUrl;
            private int version_code;
            private String download_description;
            private String version_name;
            private int detailStyle;
            private int is_dsp;
            private long category_id;
            /**
             * size is free text and fileSize a long, and the two are never reconciled.
             */
            private String size;
            private String subscript;
            private String firstReleaseDownloadDesc;
            private String is_hot;
            private String shareUrl;
            /**
             * is_free_traffic and free_traffic are separate int fields with no link between them.
             */
            private int is_free_traffic;
            private String stype;
            private String category_url_tag;
            private long download_amount;
            private String aWordDetail;
            private String isDiscolor;
            private int source;
            private long publishId;
            private String app_type;
            private String traffic_ratio;
            /**
             * isGp and gp are separate int fields, each read and written only through its own
             * accessor pair.
             */
            private int isGp;
            private String f;
            private long fileSize;
            private long download_total;
            private int is_official;
            private String package_name;
            private long rate_num;
            private int is_xapk;
            private int free_traffic;
            private String type;
            /**
             * The only double field; it defaults to 0.0 when no value was set.
             */
            private double rate_score;
            private String big_icon;
            private int bindPack;
            private String googleplay;
            private int gp;
            private String fileMd5;
            private int styleType;

            /**
             * Under JavaBeans naming, the property derived from getAWordDetail is AWordDetail,
             * because its first two letters are upper case, so it differs from the field name
             * aWordDetail.
             */
            public String getAWordDetail() {
                return aWordDetail;
            }

            /**
             * The String getters return the stored text unchanged, or null if it was never set.
             */
            public String getApkDownloadUrl() {
                return apkDownloadUrl;
            }

            public String getApp_type() {
                return app_type;
            }

            public int getBidding() {
                return bidding;
            }

            public String getBig_icon() {
                return big_icon;
            }

            public int getBindPack() {
                return bindPack;
            }

            public int getBuyStatus() {
                return buyStatus;
            }

            public String getCategory() {
                return category;
            }

            public long getCategory_id() {
                return category_id;
            }

            public String getCategory_url_tag() {
                return category_url_tag;
            }

            public int getDetailStyle() {
                return detailStyle;
            }

            public String getDownload_address() {
                return download_address;
            }

            public long getDownload_amount() {
                return download_amount;
            }

            public String getDownload_description() {
                return download_description;
            }

            public long getDownload_total() {
                return download_total;
            }

            public String getDownload_total_string() {
                return download_total_string;
            }

            public String getF() {
                return f;
            }

            public String getFileMd5() {
                return fileMd5;
            }

            /**
             * Returns 0 when the value was never set; no fallback to the text in size is
             * attempted.
             */
            public long getFileSize() {
                return fileSize;
            }

            public String getFirstReleaseBackgroundColor() {
                return firstReleaseBackgroundColor;
            }

            public int getFirstReleaseCommentStatus() {
                return firstReleaseCommentStatus;
            }

            public String getFirstReleaseDownloadDesc() {
                return firstReleaseDownloadDesc;
            }

            public int getFree_traffic() {
                return free_traffic;
            }

            /**
             * Reads only google_play; googleplay is returned by a different getter.
             */
            public String getGoogle_play() {
                return google_play;
            }

            public String getGoogleplay() {
                return googleplay;
            }

            /**
             * Reads only gp; isGp has its own getter.
             */
            public int getGp() {
                return gp;
            }

            public String getIcon() {
                return icon;
            }

            public String getIsDiscolor() {
                return isDiscolor;
            }

            public int getIsGp() {
                return isGp;
            }

            public int getIs_dsp() {
                return is_dsp;
            }

            public int getIs_free_traffic() {
                return is_free_traffic;
            }

            public String getIs_hot() {
                return is_hot;
            }

            public int getIs_official() {
                return is_official;
            }

            public int getIs_xapk() {
                return is_xapk;
            }

            public int getMinSystemVersion() {
                return minSystemVersion;
            }

            public int getPack_type() {
                return pack_type;
            }

            public long getPackage_id() {
                return package_id;
            }

            public String getPackage_name() {
                return package_name;
            }

            public String getPackage_type() {
                return package_type;
            }

            public long getPublishId() {
                return publishId;
            }

            public long getRate_num() {
                return rate_num;
            }

            /**
             * Returns the stored score as is; no rounding or range limit is applied.
             */
            public double getRate_score() {
                return rate_score;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public String getSignature() {
                return signature;
            }

            public String getSize() {
                return size;
            }

            public int getSource() {
                return source;
            }

            public int getStyle() {
                return style;
            }

            public int getStyleType() {
                return styleType;
            }

            public String getStype() {
                return stype;
            }

            public String getSubscript() {
                return subscript;
            }

            public String getTitle() {
                return title;
            }

            public int getTodayDownload() {
                return todayDownload;
            }

            public String getTraffic_ratio() {
                return traffic_ratio;
            }

            public String getType() {
                return type;
            }

            /**
             * Reads only updateTime; update_time is returned by getUpdate_time.
             */
            public String getUpdateTime() {
                return updateTime;
            }

            public int getUpdateTimeType() {
                return updateTimeType;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public String getUrl_tag() {
                return url_tag;
            }

            public int getVersion_code() {
                return version_code;
            }

            public String getVersion_name() {
                return version_name;
            }

            public long getWeb_download_amount() {
                return web_download_amount;
            }

            public void setAWordDetail(String aWordDetail) {
                this.aWordDetail = aWordDetail;
            }

            public void setApkDownloadUrl(String apkDownloadUrl) {
                this.apkDownloadUrl = apkDownloadUrl;
            }

            public void setApp_type(String app_type) {
                this.app_type = app_type;
            }

            /**
             * The int setters accept any int value; no range or flag values are enforced.
             */
            public void setBidding(int bidding) {
                this.bidding = bidding;
            }

            public void setBig_icon(String big_icon) {
                this.big_icon = big_icon;
            }

            public void setBindPack(int bindPack) {
                this.bindPack = bindPack;
            }

            public void setBuyStatus(int buyStatus) {
                this.buyStatus = buyStatus;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public void setCategory_id(long category_id) {
                this.category_id = category_id;
            }

            public void setCategory_url_tag(String category_url_tag) {
                this.category_url_tag = category_url_tag;
            }

            public void setDetailStyle(int detailStyle) {
                this.detailStyle = detailStyle;
            }

            public void setDownload_address(String download_address) {
                this.download_address = download_address;
            }

            public void setDownload_amount(long download_amount) {
                this.download_amount = download_amount;
            }

            public void setDownload_description(String download_description) {
                this.download_description = download_description;
            }

            /**
             * Does not touch download_total_string, so the text form can drift from the number.
             */
            public void setDownload_total(long download_total) {
                this.download_total = download_total;
            }

            public void setDownload_total_string(String download_total_string) {
                this.download_total_string = download_total_string;
            }

            public void setF(String f) {
                this.f = f;
            }

            public void setFileMd5(String fileMd5) {
                this.fileMd5 = fileMd5;
            }

            /**
             * Leaves size unchanged.
             */
            public void setFileSize(long fileSize) {
                this.fileSize = fileSize;
            }

            public void setFirstReleaseBackgroundColor(String firstReleaseBackgroundColor) {
                this.firstReleaseBackgroundColor = firstReleaseBackgroundColor;
            }

            public void setFirstReleaseCommentStatus(int firstReleaseCommentStatus) {
                this.firstReleaseCommentStatus = firstReleaseCommentStatus;
            }

            public void setFirstReleaseDownloadDesc(String firstReleaseDownloadDesc) {
                this.firstReleaseDownloadDesc = firstReleaseDownloadDesc;
            }

            public void setFree_traffic(int free_traffic) {
                this.free_traffic = free_traffic;
            }

            public void setGoogle_play(String google_play) {
                this.google_play = google_play;
            }

            /**
             * Writes googleplay only; google_play keeps its previous value.
             */
            public void setGoogleplay(String googleplay) {
                this.googleplay = googleplay;
            }

            public void setGp(int gp) {
                this.gp = gp;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setIsDiscolor(String isDiscolor) {
                this.isDiscolor = isDiscolor;
            }

            public void setIsGp(int isGp) {
                // Writes isGp only; gp is set through setGp.
                this.isGp = isGp;
            }

            public void setIs_dsp(int is_dsp) {
                this.is_dsp = is_dsp;
            }

            public void setIs_free_traffic(int is_free_traffic) {
                this.is_free_traffic = is_free_traffic;
            }

            public void setIs_hot(String is_hot) {
                this.is_hot = is_hot;
            }

            public void setIs_official(int is_official) {
                this.is_official = is_official;
            }

            /**
             * Stores the int as given; nothing restricts it to particular values.
             */
            public void setIs_xapk(int is_xapk) {
                this.is_xapk = is_xapk;
            }

            public void setMinSystemVersion(int minSystemVersion) {
                this.minSystemVersion = minSystemVersion;
            }

            public void setPack_type(int pack_type) {
                this.pack_type = pack_type;
            }

            public void setPackage_id(long package_id) {
                this.package_id = package_id;
            }

            public void setPackage_name(String package_name) {
                this.package_name = package_name;
            }

            public void setPackage_type(String package_type) {
                this.package_type = package_type;
            }

            public void setPublishId(long publishId) {
                this.publishId = publishId;
            }

            public void setRate_num(long rate_num) {
                this.rate_num = rate_num;
            }

            /**
             * Accepts any double, including negative values or NaN.
             */
            public void setRate_score(double rate_score) {
                this.rate_score = rate_score;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public void setSignature(String signature) {
                this.signature = signature;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public void setSource(int source) {
                this.source = source;
            }

            public void setStyle(int style) {
                this.style = style;
            }

            public void setStyleType(int styleType) {
                this.styleType = styleType;
            }

            public void setStype(String stype) {
                this.stype = stype;
            }

            public void setSubscript(String subscript) {
                this.subscript = subscript;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTodayDownload(int todayDownload) {
                this.todayDownload = todayDownload;
            }

            public void setTraffic_ratio(String traffic_ratio) {
                this.traffic_ratio = traffic_ratio;
            }

            public void setType(String type) {
                this.type = type;
            }

            /**
             * Writes updateTime only; update_time keeps its previous value.
             */
            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setUpdateTimeType(int updateTimeType) {
                this.updateTimeType = updateTimeType;
            }

            /**
             * Writes update_time only; updateTime and updateTimeType are left as they were.
             */
            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public void setUrl_tag(String url_tag) {
                this.url_tag = url_tag;
            }

            public void setVersion_code(int version_code) {
                this.version_code = version_code;
            }

            public void setVersion_name(String version_name) {
                this.version_name = version_name;
            }

            /**
             * Stores the long as given; download_amount and download_total are not adjusted.
             */
            public void setWeb_download_amount(long web_download_amount) {
                this.web_download_amount = web_download_amount;
            }
        }
    }
}
