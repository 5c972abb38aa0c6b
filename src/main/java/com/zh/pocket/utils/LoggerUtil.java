/*
 * Writes error and info logs under one tag. LEConfig is asked on each call, so switching it takes
 * effect at once.
 */
package com.zh.pocket.utils;

import android.util.Log;

import com.zh.pocket.common.config.LEConfig;

/**
 * 日志，LEConfig.enableLogger() 为 false 时不输出
 */
public class LoggerUtil {
    public static final String TAG = "PocketSdk";

    public static void e(String message) {
        if (LEConfig.enableLogger()) {
            Log.e(TAG, message);
        }
    }

    public static void i(String message) {
        if (LEConfig.enableLogger()) {
            Log.i(TAG, message);
        }
    }
}
