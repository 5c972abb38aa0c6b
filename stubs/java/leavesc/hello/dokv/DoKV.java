/*
 * Stand-in for the DoKV library (keeps model objects as JSON in local storage); no registry
 * serves it. Only what the app calls: init once from the Application, then getInstance()
 * .getDoKVHolder(), whose holder (g.a.b.a) keeps the JSON in SharedPreferences through Gson.
 */
package leavesc.hello.dokv;

import android.content.Context;

public final class DoKV {

    private static DoKV instance;

    private final g.a.a.a holder;

    private DoKV(g.a.a.a holder) {
        this.holder = holder;
    }

    public static void init(Context context) {
        instance = new DoKV(new g.a.b.a(context));
    }

    public static DoKV getInstance() {
        return instance;
    }

    public g.a.a.a getDoKVHolder() {
        return holder;
    }
}
