package com.zh.pocket.utils;

import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * SDK 的本地存储
 */
public class SharedPreferencesHelper {
    private static final String NAME = "pocket_sdk";
    private static final String KEY_ANDROID_ID = "android_id";

    private static SharedPreferences getPreferences() {
        return AppGlobals.getApplication().getSharedPreferences(NAME, 0);
    }

    /**
     * @param json the object already written as JSON; it is stored as it is
     */
    public static void putObject(String key, String json) {
        getPreferences().edit().putString(key, json).apply();
    }

    /**
     * @return the stored JSON read as clazz, or null when nothing is stored
     */
    public static <T> T getObject(String key, Class<T> clazz) {
        String json = getPreferences().getString(key, null);
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, clazz);
    }

    /**
     * The Android id, stored on first read; empty while the system has none.
     */
    public static String getAndroidId() {
        String id = getPreferences().getString(KEY_ANDROID_ID, "");
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(AppGlobals.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                return "";
            }
            getPreferences().edit().putString(KEY_ANDROID_ID, id).apply();
        }
        return id;
    }
}
