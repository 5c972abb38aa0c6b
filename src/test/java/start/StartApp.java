/*
 * Builds the first intent from the launcher or from a named class, adds the extras, grants every
 * permission the package requests and then steps the main looper in 100 ms slices. At each step it
 * builds the activity that the pending intent names, idles, and takes the next activity the app
 * asked to start. When the steps run out, the last started activity that is still open is taken as
 * the screen to print and draw.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * README's start command: runs the app in Robolectric from the manifest's launcher, or from the
 * activity named by -Dstart=<class> with -Dstart.extras="key=value;key2=value2", lets the main
 * looper run -Dstart.seconds (default 5), follows the activities it starts, then prints the
 * screen it reached (activity, visible texts) and writes it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("start", "");
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent(app, Class.forName(name));
        // Pieces without "=" are skipped, including the single empty piece from an unset property;
        // a value splits at its first "=", so "q=a=b" gives key "q" and value "a=b".
        for (String pair : System.getProperty("start.extras", "").split(";")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        // the user grants what the app asks for
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Ten 100 ms steps per second, so the default of 5 gives 50 steps.
        long steps = Long.getLong("start.seconds", 5) * 10;
        List<Activity> started = new ArrayList<>();
        for (long i = 0; i < steps; i++) {
            // An intent with no component, an implicit one, is only printed because there is no
            // class to build.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("intent " + intent);
            } else if (intent != null) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                started.add(Robolectric.buildActivity(type, intent).setup().get());
                System.out.println("started " + type.getName());
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Null when nothing new was started, so later steps only let the looper run.
            intent = shadowOf(app).getNextStartedActivity();
        }
        Activity top = null;
        // Later entries overwrite earlier ones, so the most recently started activity still open
        // wins.
        for (Activity activity : started) {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                top = activity;
            }
        }
        if (top == null) {
            System.out.println("no screen left open");
            return;
        }
        View root = top.getWindow().getDecorView();
        System.out.println("screen: " + top.getClass().getName());
        printTexts(root);
        // At least 1 by 1, since a bitmap cannot have zero width or height when the window was
        // never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/screen.png");
    }

    private static void printTexts(View view) {
        // A view that is not visible hides its whole subtree, so none of its texts are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
