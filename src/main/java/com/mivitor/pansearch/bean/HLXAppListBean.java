/*
 * Holds a listing: status, msg, start and more sit at the top level beside a title, a list of
 * recommendation strings and a list of Gameapps entries. Each Gameapps entry can point to one
 * Localurl. The fields are public and are also mirrored by getters and setters that read or assign
 * them directly, with no checks or copies. Gameapps and Localurl are inner classes, not static
 * ones, so each instance belongs to an enclosing HLXAppListBean and cannot be created without one.
 * Unlike AppListBean, none of these types implements Serializable.
 */
package com.mivitor.pansearch.bean;

import java.util.List;

public class HLXAppListBean {
    public String categorytitle;
    public String msg;
    /**
     * start is kept as a String while more and status are ints. If never set, start stays null and
     * the two ints read 0, so a 0 status cannot be told apart from a missing one.
     */
    public String start;
    public int more;
    public int status;
    /**
     * gameapps and recommends are null until set. getGameapps and getRecommends return the stored
     * list itself, so edits made through either getter change this bean.
     */
    public List<Gameapps> gameapps;

    public List<String> recommends;

    public String getCategorytitle() {
        return categorytitle;
    }

    public List<Gameapps> getGameapps() {
        return gameapps;
    }

    public int getMore() {
        return more;
    }

    public String getMsg() {
        return msg;
    }

    public List<String> getRecommends() {
        return recommends;
    }

    /**
     * Returns the text form. A caller that needs a number must parse it and must handle a null or
     * non-numeric value itself.
     */
    public String getStart() {
        return start;
    }

    public int getStatus() {
        return status;
    }

    public void setCategorytitle(String categorytitle) {
        this.categorytitle = categorytitle;
    }

    public void setGameapps(List<Gameapps> gameapps) {
        this.gameapps = gameapps;
    }

    /**
     * Any int is accepted, including negative values, which are stored unchanged.
     */
    public void setMore(int more) {
        this.more = more;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRecommends(List<String> recommends) {
        this.recommends = recommends;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    /**
     * Build one with outer.new Gameapps(). Each instance keeps a hidden reference to the
     * HLXAppListBean that created it. Numeric fields start at 0, the boolean at false and object
     * fields at null until assigned.
     */
    public class Gameapps {
        public String apptitle;
        /**
         * appid, createTime, updateTime and pageSize are long, wider than the int fields below. A
         * value such as 3000000000 fits here but would overflow if copied into an int.
         */
        public long appid;
        public String shortdesc;
        public String categoryalias;
        public long createTime;
        public long updateTime;
        public String appauthorization;
        public String appdesc;
        public String applogo;
        public String applanguage;
        /**
         * Many fields that look like codes or flags, such as imageResourceDirection, businessType,
         * isGift and checksumEnabled, are int rather than boolean. This class attaches no meaning
         * to their values, so any int is stored unchanged.
         */
        public int imageResourceDirection;
        public int businessType;
        public String imageresource;
        public String imageParams;
        /**
         * The color fields, including separatorColor, backgroundColor, categoryColor and the two
         * font colors, are plain strings. Nothing here parses or validates them, so a caller
         * turning one into a color must handle malformed text itself.
         */
        public String separatorColor;
        public String backgroundColor;
        /**
         * share is the only boolean field. Its getter is named getShare, not isShare, so code that
         * looks for an isShare accessor will not find one.
         */
        public boolean share;
        public int cmsEnabled;
        public int viewCustomized;
        public  long pageSize;
        public String gameShell;
        public int ranking;
        public String orderTitle;
        public int orderType;
        public String appcrc;
        public int category;
        public String categoryname;
        public String incompatibleAndroid;
        public int isTVSeries;
        public int isGift;
        public String username;
        public int cloudStatus;
        public int opentype;
        public int openMode;
        public int storagePath;
        public String shareurl;
        public String filename;
        public String apptags;
        public String onlineurl;
        public String coverImage;
        public String backgroundColorQuote;
        public String apptype;
        public String categoryColor;
        public String fontColor2nd;
        public int encode;
        public int isLocationBased;
        public int versionCode;
        public int tooldown;
        /**
         * appsize, appversion and system are strings while versionCode is an int. No conversion
         * between text and number happens in this class.
         */
        public String appsize;
        public String system;
        public String appversion;
        public String fontColor1st;
        public String dataDownUrl;
        public String packname;
        public int openCloudType;
        /**
         * md5, checksum and checksumEnabled are stored side by side, but no hashing or comparison
         * happens in this class.
         */
        public String md5;
        public int downFileType;
        public int checksumEnabled;
        public String checksum;
        public String releaseNotes;
        /**
         * Each url list is independent and may be null on its own. A caller iterating one should
         * check it for null rather than assume it is set because another list is.
         */
        public List<String> localUrls;
        public List<String> clouddownlist;
        public List<String> cdnUrls;
        public List<String> cdnUrls2;
        public List<String> onlineurllist;
        /**
         * cdnUrls3 is a single String, whereas cdnUrls and cdnUrls2 are lists, so it cannot be
         * read with the same list handling as those two.
         */
        public String cdnUrls3;
        public String appBook;
        public String appcrackdesc;
        /**
         * This single Localurl object is a separate field from the localUrls list above. Their
         * accessors, getLocalurl and getLocalUrls, differ only in letter case, so pick the right
         * one when reading.
         */
        public Localurl localurl;

        public String getAppBook() {
            return appBook;
        }

        public String getAppauthorization() {
            return appauthorization;
        }

        public String getAppcrackdesc() {
            return appcrackdesc;
        }

        public String getAppcrc() {
            return appcrc;
        }

        public String getAppdesc() {
            return appdesc;
        }

        public long getAppid() {
            return appid;
        }

        public String getApplanguage() {
            return applanguage;
        }

        public String getApplogo() {
            return applogo;
        }

        public String getAppsize() {
            return appsize;
        }

        public String getApptags() {
            return apptags;
        }

        public String getApptitle() {
            return apptitle;
        }

        public String getApptype() {
            return apptype;
        }

        public String getAppversion() {
            return appversion;
        }

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getBackgroundColorQuote() {
            return backgroundColorQuote;
        }

        public int getBusinessType() {
            return businessType;
        }

        public int getCategory() {
            return category;
        }

        public String getCategoryColor() {
            return categoryColor;
        }

        public String getCategoryalias() {
            return categoryalias;
        }

        public String getCategoryname() {
            return categoryname;
        }

        /**
         * Returns the live list, not a copy, so adding to it through this getter changes the
         * entry.
         */
        public List<String> getCdnUrls() {
            return cdnUrls;
        }

        public List<String> getCdnUrls2() {
            return cdnUrls2;
        }

        public String getCdnUrls3() {
            return cdnUrls3;
        }

        public String getChecksum() {
            return checksum;
        }

        public int getChecksumEnabled() {
            return checksumEnabled;
        }

        public int getCloudStatus() {
            return cloudStatus;
        }

        public List<String> getClouddownlist() {
            return clouddownlist;
        }

        public int getCmsEnabled() {
            return cmsEnabled;
        }

        public String getCoverImage() {
            return coverImage;
        }

        /**
         * Returns the raw long as stored. No time unit or conversion is applied here, so the
         * caller must know which unit it expects.
         */
        public long getCreateTime() {
            return createTime;
        }

        public String getDataDownUrl() {
            return dataDownUrl;
        }

        public int getDownFileType() {
            return downFileType;
        }

        public int getEncode() {
            return encode;
        }

        public String getFilename() {
            return filename;
        }

        public String getFontColor1st() {
            return fontColor1st;
        }

        public String getFontColor2nd() {
            return fontColor2nd;
        }

        public String getGameShell() {
            return gameShell;
        }

        public String getImageParams() {
            return imageParams;
        }

        public int getImageResourceDirection() {
            return imageResourceDirection;
        }

        public String getImageresource() {
            return imageresource;
        }

        public String getIncompatibleAndroid() {
            return incompatibleAndroid;
        }

        public int getIsGift() {
            return isGift;
        }

        public int getIsLocationBased() {
            return isLocationBased;
        }

        public int getIsTVSeries() {
            return isTVSeries;
        }

        public List<String> getLocalUrls() {
            return localUrls;
        }

        public Localurl getLocalurl() {
            return localurl;
        }

        public String getMd5() {
            return md5;
        }

        public String getOnlineurl() {
            return onlineurl;
        }

        public List<String> getOnlineurllist() {
            return onlineurllist;
        }

        public int getOpenCloudType() {
            return openCloudType;
        }

        public int getOpenMode() {
            return openMode;
        }

        public int getOpentype() {
            return opentype;
        }

        public String getOrderTitle() {
            return orderTitle;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getPackname() {
            return packname;
        }

        /**
         * Returns a long, so assigning it to an int needs an explicit cast that keeps only the low
         * 32 bits; for example, 4294967297L cast to int gives 1.
         */
        public long getPageSize() {
            return pageSize;
        }

        public int getRanking() {
            return ranking;
        }

        public String getReleaseNotes() {
            return releaseNotes;
        }

        public String getSeparatorColor() {
            return separatorColor;
        }

        public boolean getShare() {
            return share;
        }

        public String getShareurl() {
            return shareurl;
        }

        public String getShortdesc() {
            return shortdesc;
        }

        public int getStoragePath() {
            return storagePath;
        }

        public String getSystem() {
            return system;
        }

        public int getTooldown() {
            return tooldown;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public String getUsername() {
            return username;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public int getViewCustomized() {
            return viewCustomized;
        }

        public void setAppBook(String appBook) {
            this.appBook = appBook;
        }

        public void setAppauthorization(String appauthorization) {
            this.appauthorization = appauthorization;
        }

        public void setAppcrackdesc(String appcrackdesc) {
            this.appcrackdesc = appcrackdesc;
        }

        public void setAppcrc(String appcrc) {
            this.appcrc = appcrc;
        }

        public void setAppdesc(String appdesc) {
            this.appdesc = appdesc;
        }

        /**
         * Takes a long. An int argument widens automatically, so setAppid(5) stores 5L.
         */
        public void setAppid(long appid) {
            this.appid = appid;
        }

        public void setApplanguage(String applanguage) {
            this.applanguage = applanguage;
        }

        public void setApplogo(String applogo) {
            this.applogo = applogo;
        }

        public void setAppsize(String appsize) {
            this.appsize = appsize;
        }

        public void setApptags(String apptags) {
            this.apptags = apptags;
        }

        public void setApptitle(String apptitle) {
            this.apptitle = apptitle;
        }

        public void setApptype(String apptype) {
            this.apptype = apptype;
        }

        public void setAppversion(String appversion) {
            this.appversion = appversion;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setBackgroundColorQuote(String backgroundColorQuote) {
            this.backgroundColorQuote = backgroundColorQuote;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public void setCategoryColor(String categoryColor) {
            this.categoryColor = categoryColor;
        }

        public void setCategoryalias(String categoryalias) {
            this.categoryalias = categoryalias;
        }

        public void setCategoryname(String categoryname) {
            this.categoryname = categoryname;
        }

        /**
         * Keeps the caller's list object itself, so later changes the caller makes to that list
         * also appear through getCdnUrls.
         */
        public void setCdnUrls(List<String> cdnUrls) {
            this.cdnUrls = cdnUrls;
        }

        public void setCdnUrls2(List<String> cdnUrls2) {
            this.cdnUrls2 = cdnUrls2;
        }

        public void setCdnUrls3(String cdnUrls3) {
            this.cdnUrls3 = cdnUrls3;
        }

        public void setChecksum(String checksum) {
            this.checksum = checksum;
        }

        public void setChecksumEnabled(int checksumEnabled) {
            this.checksumEnabled = checksumEnabled;
        }

        public void setCloudStatus(int cloudStatus) {
            this.cloudStatus = cloudStatus;
        }

        public void setClouddownlist(List<String> clouddownlist) {
            this.clouddownlist = clouddownlist;
        }

        public void setCmsEnabled(int cmsEnabled) {
            this.cmsEnabled = cmsEnabled;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDataDownUrl(String dataDownUrl) {
            this.dataDownUrl = dataDownUrl;
        }

        public void setDownFileType(int downFileType) {
            this.downFileType = downFileType;
        }

        public void setEncode(int encode) {
            this.encode = encode;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public void setFontColor1st(String fontColor1st) {
            this.fontColor1st = fontColor1st;
        }

        public void setFontColor2nd(String fontColor2nd) {
            this.fontColor2nd = fontColor2nd;
        }

        public void setGameShell(String gameShell) {
            this.gameShell = gameShell;
        }

        public void setImageParams(String imageParams) {
            this.imageParams = imageParams;
        }

        public void setImageResourceDirection(int imageResourceDirection) {
            this.imageResourceDirection = imageResourceDirection;
        }

        public void setImageresource(String imageresource) {
            this.imageresource = imageresource;
        }

        public void setIncompatibleAndroid(String incompatibleAndroid) {
            this.incompatibleAndroid = incompatibleAndroid;
        }

        public void setIsGift(int isGift) {
            this.isGift = isGift;
        }

        public void setIsLocationBased(int isLocationBased) {
            this.isLocationBased = isLocationBased;
        }

        public void setIsTVSeries(int isTVSeries) {
            this.isTVSeries = isTVSeries;
        }

        public void setLocalUrls(List<String> localUrls) {
            this.localUrls = localUrls;
        }

        /**
         * Replaces only the single Localurl and leaves the localUrls list untouched. Passing null
         * clears it.
         */
        public void setLocalurl(Localurl localurl) {
            this.localurl = localurl;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        public void setOnlineurl(String onlineurl) {
            this.onlineurl = onlineurl;
        }

        public void setOnlineurllist(List<String> onlineurllist) {
            this.onlineurllist = onlineurllist;
        }

        public void setOpenCloudType(int openCloudType) {
            this.openCloudType = openCloudType;
        }

        public void setOpenMode(int openMode) {
            this.openMode = openMode;
        }

        public void setOpentype(int opentype) {
            this.opentype = opentype;
        }

        public void setOrderTitle(String orderTitle) {
            this.orderTitle = orderTitle;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public void setPackname(String packname) {
            this.packname = packname;
        }

        public void setPageSize(long pageSize) {
            this.pageSize = pageSize;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public void setReleaseNotes(String releaseNotes) {
            this.releaseNotes = releaseNotes;
        }

        public void setSeparatorColor(String separatorColor) {
            this.separatorColor = separatorColor;
        }

        /**
         * Takes a primitive boolean, so there is no separate unset state: an entry that was never
         * assigned reads false.
         */
        public void setShare(boolean share) {
            this.share = share;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }

        public void setShortdesc(String shortdesc) {
            this.shortdesc = shortdesc;
        }

        public void setStoragePath(int storagePath) {
            this.storagePath = storagePath;
        }

        public void setSystem(String system) {
            this.system = system;
        }

        public void setTooldown(int tooldown) {
            this.tooldown = tooldown;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public void setViewCustomized(int viewCustomized) {
            this.viewCustomized = viewCustomized;
        }
    }

    /**
     * Also a non-static inner class. It is created through an HLXAppListBean instance rather than
     * from inside Gameapps, even though Gameapps is the class that refers to it. Its three string
     * fields start null.
     */
    public class Localurl {
        /**
         * urlType is kept as text, so any string is accepted and nothing here checks it against a
         * set of known kinds.
         */
        public String urlType;
        public String url;
        public String name;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getUrlType() {
            return urlType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUrlType(String urlType) {
            this.urlType = urlType;
        }
    }
}
