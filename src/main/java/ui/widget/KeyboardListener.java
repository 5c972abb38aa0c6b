/*
 * Detects the soft keyboard showing and hiding in one activity. It watches global layout changes
 * on the content view and compares the visible window frame with the root view's height. The
 * constructor registers it both as a layout listener and as an application lifecycle callback.
 * When that activity is destroyed, it unregisters both and drops its references. Callers set the
 * public callback field to receive the shown height and hidden events.
 */
package ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public final class KeyboardListener
        implements ViewTreeObserver.OnGlobalLayoutListener, Application.ActivityLifecycleCallbacks {
    public Activity activity;
    public View contentView;
    public KeyboardCallback callback;
    /**
     * Stays 0 when the platform status bar dimension is not found.
     */
    public int statusBarHeight;
    /**
     * Holds the last reported state, so each show or hide transition is reported once.
     */
    public boolean keyboardShown;

    /**
     * 注册监听
     */
    public KeyboardListener(Activity activity) {
        this.activity = activity;
        contentView = activity.findViewById(Window.ID_ANDROID_CONTENT);
        this.activity.getApplication().registerActivityLifecycleCallbacks(this);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // Looks up the platform status bar height resource by name. An id of 0 means not found,
        // which leaves statusBarHeight at 0.
        @SuppressLint("InternalInsetResource") int statusBarId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarId > 0) {
            statusBarHeight = this.activity.getResources().getDimensionPixelSize(statusBarId);
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Lifecycle callbacks fire for every activity in the application, so only the watched
        // activity triggers cleanup.
        if (this.activity == activity) {
            this.activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // The references are cleared only after both listeners are removed, because
            // onGlobalLayout dereferences contentView and activity.
            this.activity = null;
            contentView = null;
            callback = null;
        }
    }

    @Override
    public void onGlobalLayout() {
        Rect visibleRect = new Rect();
        contentView.getWindowVisibleDisplayFrame(visibleRect);
        // Height of the area hidden by the soft keyboard
        int hiddenHeight = contentView.getRootView().getHeight() - (visibleRect.bottom - visibleRect.top);
        // The threshold is a quarter of the root height. With root 2000 px and a 1200 px visible
        // frame, 800 hidden exceeds 500, so the keyboard is reported as shown.
        if ((!keyboardShown) && (hiddenHeight > contentView.getRootView().getHeight() / 4)) {
            keyboardShown = true;
            // Outside full-screen, the status bar lies outside the visible frame and counts as
            // hidden, so its height is subtracted: 800 − 60 reports 720.
            if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != WindowManager.LayoutParams.FLAG_FULLSCREEN) {
                if (callback != null) {
                    callback.onKeyboardShown(hiddenHeight - statusBarHeight);
                }
            } else if (callback != null) {
                callback.onKeyboardShown(hiddenHeight);
            }
        } else if ((keyboardShown) && (hiddenHeight < contentView.getRootView().getHeight() / 4)) {
            keyboardShown = false;
            if (callback != null) {
                callback.onKeyboardHidden();
            }
        }
    }

    /**
     * onKeyboardShown receives a height in pixels; onKeyboardHidden takes no value.
     */
    public interface KeyboardCallback {
        void onKeyboardShown(int height);

        void onKeyboardHidden();
    }
}
