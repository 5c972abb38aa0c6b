/*
 * A single shared instance keeps the Application and a list of activities, filled by lifecycle
 * callbacks. Each activity is added when it is created and removed when it is destroyed, so the
 * list holds only the activities between those two events. init must run before the first activity
 * is created, or the earlier ones are never listed. finishActivities walks a copy of the list and
 * finishes each activity whose exact class is not among the kept ones.
 */
package app.framework.core.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the application and its live activities (registered by the Application through
 * {@link #init}), to finish them all or all but some.
 */
public final class ActivityCollector implements Application.ActivityLifecycleCallbacks {

    /**
     * Made eagerly; the private constructor leaves getInstance as the only way to reach it.
     */
    private static final ActivityCollector INSTANCE = new ActivityCollector();

    public Application application;
    private final List<Activity> activities = new ArrayList<>();

    private ActivityCollector() {
    }

    public static ActivityCollector getInstance() {
        return INSTANCE;
    }

    /**
     * Activities created before this call never enter the list.
     */
    public void init(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public void finishAllActivities() {
        // With no classes passed the kept list is empty, so every listed activity not already
        // finishing is finished.
        finishActivities();
    }

    /** Finishes every live activity except those of the given classes. */
    public void finishActivities(Class<?>... keep) {
        List<Class<?>> kept = Arrays.asList(keep);
        // The loop walks a copy, so a removal from the list while it runs cannot break the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            // The match is on the exact class, so a subclass of a kept class is still finished; an
            // activity already finishing is skipped.
            if (!kept.contains(activity.getClass()) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
