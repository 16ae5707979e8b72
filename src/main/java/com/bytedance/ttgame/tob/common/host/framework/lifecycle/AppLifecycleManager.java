/*
 * Counts started activities to tell foreground from background. getInstance builds the single
 * instance lazily, registers its Counter with ActivityLifecycleManager, and seeds the count from
 * the activities already started, so a late first call still sees the right state. Counter raises
 * and lowers the count on start and stop, and tells listeners only on the 0 to 1 and 1 to 0 edges.
 */
package com.bytedance.ttgame.tob.common.host.framework.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Tells whether the app is in the background (no started activity) and when it comes to the
 * foreground or goes to the background.
 */
public class AppLifecycleManager {
    private static AppLifecycleManager instance;
    /**
     * Copy-on-write, so listeners may register while a callback loop is running; adding the same
     * listener twice keeps one entry.
     */
    private final Set<LifecycleAdapter> listeners = new CopyOnWriteArraySet<>();
    /**
     * The number of started activities not yet stopped; 0 means background.
     */
    private int started;

    /**
     * Both methods are empty, so a listener overrides only the edge it needs.
     */
    public static abstract class LifecycleAdapter {
        public void enterForeground() {
        }

        public void enterBackground() {
        }
    }

    public static synchronized AppLifecycleManager getInstance() {
        if (instance == null) {
            instance = new AppLifecycleManager();
            // An inner Counter bound to this instance, so its callbacks change this instance's
            // started count.
            ActivityLifecycleManager.getInstance().register(instance.new Counter());
            instance.started = ActivityLifecycleManager.getInstance().mStartedActivities.size();
        }
        return instance;
    }

    public void registerLifecycleListener(LifecycleAdapter listener) {
        listeners.add(listener);
    }

    public boolean isBackground() {
        return started == 0;
    }

    private class Counter implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            // Post-increment means the check sees the old value, so only the move off 0 calls
            // enterForeground: 0 to 1 notifies, 1 to 2 does not.
            if (started++ == 0) {
                for (LifecycleAdapter listener : listeners) {
                    listener.enterForeground();
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The started > 0 guard keeps a stop without a counted start from driving the count
            // below 0; only 1 to 0 calls enterBackground.
            if (started > 0 && --started == 0) {
                for (LifecycleAdapter listener : listeners) {
                    listener.enterBackground();
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
