/*
 * A lazily built singleton that pairs one worker thread with a handler on the main looper. The
 * worker runs submitted tasks one at a time, in the order they were submitted.
 */
package com.vallelia.life.data;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs work on a background worker, and hands results back to the main thread.
 */
public class ExecutorDispatcher {

    private static volatile ExecutorDispatcher sInstance;

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static ExecutorDispatcher getInstance() {
        // Double-checked locking: the volatile field makes other threads see a fully built
        // instance.
        if (sInstance == null) {
            synchronized (ExecutorDispatcher.class) {
                if (sInstance == null) {
                    sInstance = new ExecutorDispatcher();
                }
            }
        }
        return sInstance;
    }

    public Future<?> dispatch(Runnable runnable) {
        return mExecutor.submit(runnable);
    }

    public void dispatchOnMainThread(Runnable runnable) {
        // When already on the main thread, the task runs at once, before this method returns;
        // otherwise it is queued behind the handler's pending work.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }
}
