/*
 * Process-wide settings: an app id that stays null until assigned, a channel that defaults to
 * empty, and logging that starts enabled.
 */
package com.zh.pocket.common.config;

/**
 * 配置类
 */

public class LEConfig {
    public static String sAppId;
    public static String sChannel = "";
    public static boolean enableLogger = true;

    public static boolean enableLogger(){
        return enableLogger;
    }

    public static void setEnableLogger(boolean enable){
        enableLogger = enable;
    }

}
