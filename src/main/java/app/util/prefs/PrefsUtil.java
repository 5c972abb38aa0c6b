/*
 * Wraps one private preferences file for static reads and writes. init must run before any get or
 * put, because prefs stays null until then. Each put uses apply, which updates the values in
 * memory at once and saves them to disk in the background.
 */
package app.util.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the app's SharedPreferences; the Application calls {@link #init} once.
 */
public final class PrefsUtil {
    private static SharedPreferences prefs;

    private PrefsUtil() {
    }

    public static void init(Context context) {
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /**
     * The primitive read is boxed into a Boolean, which is never null here.
     */
    public static Boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
