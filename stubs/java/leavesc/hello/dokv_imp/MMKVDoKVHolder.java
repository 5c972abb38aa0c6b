/*
 * Stand-in for the DoKV library's default holder (Gson and MMKV): field mmkv writes JSON strings
 * to local storage (SharedPreferences here, in place of MMKV), field gson is the Gson that makes
 * them, and deserialize(key, type) reads one back (null when nothing is stored).
 */
package leavesc.hello.dokv_imp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import leavesc.hello.dokv.IDoKVHolder;

public final class MMKVDoKVHolder implements IDoKVHolder {

    public final Store mmkv;
    public final Gson gson = new Gson();

    public MMKVDoKVHolder(Context context) {
        mmkv = new Store(context.getSharedPreferences("DoKV", Context.MODE_PRIVATE));
    }

    public <T> T deserialize(String key, Class<T> type) {
        String json = mmkv.prefs.getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }

    /** The stored JSON strings, one per key. */
    public static final class Store {
        final SharedPreferences prefs;

        Store(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public void putString(String key, String value) {
            prefs.edit().putString(key, value).apply();
        }

        public void remove(String key) {
            prefs.edit().remove(key).apply();
        }
    }
}
