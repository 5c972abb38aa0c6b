package toast;

import android.app.Application;
import android.widget.Toast;

/**
 * Shows a short toast with a text or a string id; the Application calls {@link #init} once.
 */
public final class ToastUtils {
    private static Application application;

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void show(CharSequence text) {
        Toast.makeText(application, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int id) {
        show(application.getString(id));
    }
}
