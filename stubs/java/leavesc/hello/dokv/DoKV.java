/*
 * Stand-in for the DoKV library (keeps model objects as JSON in local storage); no registry
 * serves it. Only what the app calls: init once from the Application, then getInstance()
 * .getDoKVHolder(), whose holder (SharedPreferencesDoKVHolder) keeps the JSON in
 * SharedPreferences through Gson.
 */
package leavesc.hello.dokv;

import android.content.Context;

public final class DoKV {

    private static DoKV instance;

    private final IDoKVHolder holder;

    private DoKV(IDoKVHolder holder) {
        this.holder = holder;
    }

    public static void init(Context context) {
        instance = new DoKV(new SharedPreferencesDoKVHolder(context));
    }

    public static DoKV getInstance() {
        return instance;
    }

    public IDoKVHolder getDoKVHolder() {
        return holder;
    }
}
