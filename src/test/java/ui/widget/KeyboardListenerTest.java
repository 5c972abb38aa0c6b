package ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeyboardListenerTest {

    /** A content view whose visible frame is cut by {@code hidden} pixels at the bottom. */
    static final class FramedView extends View {
        int hidden;

        FramedView(Activity activity) {
            super(activity);
        }

        @Override
        public void getWindowVisibleDisplayFrame(Rect outRect) {
            outRect.set(0, 0, 1000, 2000 - hidden);
        }

        @Override
        public View getRootView() {
            return this;
        }
    }

    @Test
    public void reportsShownOnceThenHiddenAndDetachesOnDestroy() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KeyboardListener listener = new KeyboardListener(activity);
        FramedView view = new FramedView(activity);
        view.layout(0, 0, 1000, 2000);
        listener.contentView = view;
        listener.statusBarHeight = 50;
        List<String> events = new ArrayList<>();
        listener.callback = new KeyboardListener.KeyboardCallback() {
            @Override
            public void onKeyboardShown(int height) {
                events.add("shown " + height);
            }

            @Override
            public void onKeyboardHidden() {
                events.add("hidden");
            }
        };

        view.hidden = 500; // exactly a quarter: no change
        listener.onGlobalLayout();
        view.hidden = 800;
        listener.onGlobalLayout();
        listener.onGlobalLayout();
        view.hidden = 0;
        listener.onGlobalLayout();

        assertEquals("[shown 750, hidden]", events.toString());
        listener.onActivityDestroyed(activity);
        assertEquals(null, listener.callback);
    }
}
