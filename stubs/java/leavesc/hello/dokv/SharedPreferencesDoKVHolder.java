/*
 * Stand-in for the DoKV library's holder: field store writes JSON strings to SharedPreferences,
 * field gson is the Gson that makes them, and deserialize(key, type) reads one back (null when
 * nothing is stored).
 */
package leavesc.hello.dokv;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public final class SharedPreferencesDoKVHolder implements IDoKVHolder {

    public final Store store;
    public final Gson gson = new Gson();

    public SharedPreferencesDoKVHolder(Context context) {
        store = new Store(context.getSharedPreferences("DoKV", Context.MODE_PRIVATE));
    }

    public <T> T deserialize(String key, Class<T> type) {
        String json = store.prefs.getString(key, null);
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
