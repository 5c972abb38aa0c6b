/*
 * Holds global static settings (app id, channel, logging switch) that any code reads or changes
 * without creating an instance.
 */
package com.zh.pocket.common.config;

import androidx.annotation.Keep;

@Keep
public class ADConfig {
    public static String sAppId;
    /**
     * Starts as an empty string, while sAppId starts as null.
     */
    public static String sChannel = "";
    public static boolean enableLogger;
    public static boolean enableLogger() {
        return enableLogger;
    }

    public static void setEnableLogger(boolean enableLogger) {
        ADConfig.enableLogger = enableLogger;
    }
}
