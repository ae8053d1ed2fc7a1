/*
 * Holds the attached view and the futures of background work started through
 * addAutoCancelSubscriber. detachView clears the view, cancels every pending future and empties
 * the list, all under the list's lock, and from then on delivery of results is skipped.
 */
package com.vallelia.life.base;

import com.vallelia.life.data.ExecutorDispatcher;
import com.vallelia.life.data.Func;
import com.vallelia.life.data.listener.Callback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

/**
 * A screen's presenter. The screen attaches itself as the view when it is created, calls init,
 * and detaches when it is destroyed; a presenter checks isAttachView before it reports to a view
 * that may be gone.
 */
public class BasePresenter<V extends IBaseView> {

    private V mView;
    /**
     * Guarded by its own monitor. It is used from the calling thread, from the main-thread
     * delivery block and from detachView.
     */
    private final List<Future<?>> mSubscribers = new ArrayList<>();

    public void attachView(V view) {
        mView = view;
    }

    /**
     * Called once the view is attached; a presenter registers what it listens to here.
     */
    public void init() {
    }

    public void detachView() {
        mView = null;
        synchronized (mSubscribers) {
            for (Future<?> each : mSubscribers) {
                // cancel(true) interrupts a running worker; a result already posted to the main
                // thread is dropped by the check in the delivery block.
                each.cancel(true);
            }
            mSubscribers.clear();
        }
    }

    /**
     * Runs the work off the main thread and gives its result (or its failure's message) to the
     * callback on the main thread; work still running when the view detaches is cancelled, and its
     * result is dropped.
     */
    public <T> void addAutoCancelSubscriber(Func<T> func, Callback<T> callback) {
        // One-slot array so that the lambda can reach its own Future, which exists only after
        // dispatch returns.
        final Future<?>[] self = new Future<?>[1];
        Runnable work = () -> {
            T result = null;
            String error = null;
            try {
                result = func.call();
            } catch (Exception e) {
                // String.valueOf turns a null exception message into "null", so a failure always
                // has a non-null message and is never reported as a success.
                error = String.valueOf(e.getMessage());
            }
            final T value = result;
            final String message = error;
            ExecutorDispatcher.getInstance().dispatchOnMainThread(() -> {
                synchronized (mSubscribers) {
                    // Delivery needs the future to be uncancelled and still in the list.
                    // Cancellation or the clearing in detachView stops it, and removing the future
                    // allows at most one delivery.
                    if (self[0] != null && (self[0].isCancelled() || !mSubscribers.remove(self[0]))) {
                        return;
                    }
                }
                if (message != null) {
                    callback.onFailed(message);
                } else {
                    callback.onSuccess(value);
                }
            });
        };
        synchronized (mSubscribers) {
            // Dispatch and add share the lock, so the delivery check cannot run before the future
            // is in the list.
            self[0] = ExecutorDispatcher.getInstance().dispatch(work);
            mSubscribers.add(self[0]);
        }
    }

    public V getView() {
        return mView;
    }

    public boolean isAttachView() {
        return mView != null;
    }
}
