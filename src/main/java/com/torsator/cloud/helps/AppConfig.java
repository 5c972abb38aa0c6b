/*
 * Supplies app-wide settings: values are read from remote config by key, and the "umeng_vs" value
 * is parsed from JSON into an UpDataBean whose main URL becomes the base URL, with a fixed default
 * otherwise. Channel, package, version and mode flags are constants. Each call to getBaseUrl or
 * getConfigBean reads and parses the remote value again.
 */
package com.torsator.cloud.helps;

import android.content.Context;

import com.hjq.demo.http.response.UpDataBean;
import com.jingewenku.abrahamcaijin.commonutil.AppApplicationMgr;
import com.umeng.cconfig.UMRemoteConfig;

import com.google.gson.Gson;

/**
 * 应用配置信息
 */
public final class AppConfig {

    public static String getBaseUrl() {
        UpDataBean configBean = AppConfig.getConfigBean();

        if (configBean == null || configBean.getMainUrl().equals("")) {
            // 远程配置未提供地址时使用默认地址
            return "http://server.example";
        }

        return configBean.getMainUrl();

    }


    /**
     * 获取 应用签名
     */
    public static String getAppSign(Context context) {
        return AppApplicationMgr.getAppSign(context, context.getPackageName());
    }


    /**
     * 获取 应用信息
     */

    public static UpDataBean getConfigBean() {
        String umeng_vs = AppConfig.readConfigValue("umeng_vs");
        // An empty string means the key was absent or null, because readConfigValue maps null to
        // "". In that case no bean is built and callers get null.
        if (!umeng_vs.equals("")) {
            return new Gson().fromJson(umeng_vs, UpDataBean.class);
        }
        return null;
    }


    /**
     * 获取渠道号
     */
    public static String getChannelId() {
        return "1001";
    }


    public static String readConfigValue(String key) {
        // A null result is turned into "" so callers can call equals on it without a null check.
        String value = UMRemoteConfig.getInstance().getConfigValue(key);
        if (value != null) {
            return value;
        } else {
            return "";
        }
    }


    public static String getAppPackage() {
        return "com.mivitor.lzpan";
    }


    /**
     * 是否为沙盒模式
     */
    public static boolean isSandbox() {
        return false;
    }

    /**
     * 是否开启日志
     */
    public static boolean isLogEnabled() {
        return false;
    }

    /**
     * 是否为调试模式
     */
    public static boolean isDebugMode() {
        return false;
    }

    public static int getVersionCode() {
        // Compared with the remote prodVersionCode in UserHelp.isNeedUpdate, and searched for in
        // the announcement's version field.
        return 58;
    }

    public static String getVersionName() {
        return "5.8";
    }


}
