package testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper for the tests, while answers come in on OkHttp's threads. */
public final class Loop {
    private Loop() {
    }

    /** Lets the main looper run, and its clock move, for the given time. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs a pager's frames until its scroll has settled, as drawing does. */
    public static void settle(ViewPager pager) {
        for (int frame = 0; frame < 60; frame++) {
            idleFor(16);
            pager.computeScroll();
        }
    }

    /** Lets the main looper run until the condition holds, for at most 15 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            idleFor(10);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
