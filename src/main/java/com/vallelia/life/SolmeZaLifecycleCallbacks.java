/*
 * Tracks the app's activities on the main thread through one shared instance. It keeps a weak
 * reference to the latest created or resumed activity and drops it when that activity is
 * destroyed. It also counts started activities that are not yet stopped; a count above zero means
 * the app is in the foreground.
 */
package com.vallelia.life;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Follows the app's activities, registered by SolmeZaApp: the one on top (the last created or
 * resumed that is still alive) and whether any of them is on screen (the app is in the
 * foreground).
 */
public class SolmeZaLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Created eagerly; the private constructor means this is the only instance.
     */
    private static final SolmeZaLifecycleCallbacks INSTANCE = new SolmeZaLifecycleCallbacks();

    /**
     * A weak reference, so holding the top activity never keeps a destroyed activity in memory;
     * get may return null.
     */
    private WeakReference<Activity> mTopActivity = new WeakReference<>(null);
    /**
     * Going from screen A to screen B, B starts (count 2) before A stops (count 1), so the count
     * never drops to 0 in between.
     */
    private int mStartedCount;

    public static SolmeZaLifecycleCallbacks getInstance() {
        return INSTANCE;
    }

    private SolmeZaLifecycleCallbacks() {
    }

    public Activity getTopActivity() {
        return mTopActivity.get();
    }

    public boolean isForeground() {
        return mStartedCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mTopActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mStartedCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mTopActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Guarded so that a stop seen without a matching start cannot push the count below zero.
        if (mStartedCount > 0) {
            mStartedCount--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the activity currently on top is forgotten; destroying an activity under it leaves
        // the top unchanged.
        if (mTopActivity.get() == activity) {
            mTopActivity = new WeakReference<>(null);
        }
    }
}
