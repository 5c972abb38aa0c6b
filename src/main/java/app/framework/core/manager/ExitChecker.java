package app.framework.core.manager;

import android.os.SystemClock;

/**
 * The double back press that leaves the app: the second press within the window confirms.
 */
public final class ExitChecker {

    private static final long WINDOW_MILLIS = 1500;
    private static long lastPress = -WINDOW_MILLIS;

    private ExitChecker() {
    }

    /** False on a first press (remembered), true when the previous press was within the window. */
    public static boolean shouldExit() {
        long now = SystemClock.uptimeMillis();
        if (now - lastPress < WINDOW_MILLIS) {
            lastPress = -WINDOW_MILLIS;
            return true;
        }
        lastPress = now;
        return false;
    }
}
