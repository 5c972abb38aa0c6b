/*
 * Stand-in for the DoKV library's Gson holder (the obfuscated name the app's *DoKV classes use):
 * field a writes JSON strings to SharedPreferences, field b is the Gson that makes them, and
 * a(key, type) reads one back (null when nothing is stored).
 */
package g.a.b;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public final class a implements g.a.a.a {

    public final Store a;
    public final Gson b = new Gson();

    public a(Context context) {
        a = new Store(context.getSharedPreferences("DoKV", Context.MODE_PRIVATE));
    }

    public <T> T a(String key, Class<T> type) {
        String json = a.prefs.getString(key, null);
        return json == null ? null : b.fromJson(json, type);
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
