/*
 * Returns the device id that later requests use, here the Android id kept by
 * SharedPreferencesHelper, which is empty while the system has none.
 */
package com.zh.pocket.utils;

import android.content.Context;

/**
 * 设备标识：预先读取并保存，之后的请求直接使用
 */
public class OAIDHelper {
    public static String initDeviceIds(Context context) {
        return SharedPreferencesHelper.getAndroidId();
    }
}
