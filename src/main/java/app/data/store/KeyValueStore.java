/*
 * Static string writes under keys, passed straight to PrefsUtil; the private constructor keeps it
 * from being instantiated.
 */
package app.data.store;

import app.util.prefs.PrefsUtil;

/**
 *    desc   : 键值存储（保存在应用的 SharedPreferences 里）
 */
public final class KeyValueStore {

    private KeyValueStore() {
    }

    public static void put(String key, String value) {
        PrefsUtil.putString(key, value);
    }
}
