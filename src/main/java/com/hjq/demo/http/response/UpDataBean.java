/*
 * Plain data holder of seven string fields and three int fields, all public, with getters for all
 * of them and setters for all but one.
 */
package com.hjq.demo.http.response;

/**
 *    desc   : 获取升级接口
 */
public class UpDataBean {
    /**
     * The String fields stay null until assigned, so callers reading them should expect null.
     */
    public String updateLog;

    public String appName;

    public String prodVersionName;

    public String updataApkUrl;

    public String updataUrl;

    public String mainUrl;

    /**
     * Stored as an int, so values above 2147483647 cannot be held.
     */
    public int fileSize;

    /**
     * Like the other int fields, this reads 0 when it has never been assigned.
     */
    public int forceUpdateFlag;

    public int prodVersionCode;

    /**
     * The notice: "versions#forced#text#link", split on "#".
     */
    public String brodcast;

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getProdVersionName() {
        return prodVersionName;
    }

    public void setProdVersionName(String prodVersionName) {
        this.prodVersionName = prodVersionName;
    }

    public String getUpdataApkUrl() {
        return updataApkUrl;
    }

    public void setUpdataApkUrl(String updataApkUrl) {
        this.updataApkUrl = updataApkUrl;
    }

    public String getUpdataUrl() {
        return updataUrl;
    }

    public void setUpdataUrl(String updataUrl) {
        this.updataUrl = updataUrl;
    }

    public String getMainUrl() {
        return mainUrl;
    }

    public void setMainUrl(String mainUrl) {
        this.mainUrl = mainUrl;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public int getForceUpdateFlag() {
        return forceUpdateFlag;
    }

    public void setForceUpdateFlag(int forceUpdateFlag) {
        this.forceUpdateFlag = forceUpdateFlag;
    }

    public int getProdVersionCode() {
        return prodVersionCode;
    }

    public void setProdVersionCode(int prodVersionCode) {
        this.prodVersionCode = prodVersionCode;
    }

    /**
     * brodcast has a getter but no setter, so code can assign it only through the public field.
     */
    public String getBrodcast() {
        return brodcast;
    }
}
