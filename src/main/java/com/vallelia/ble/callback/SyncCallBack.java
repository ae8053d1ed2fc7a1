/*
 * Sends sync events to three groups of listeners: health, activity and configuration.
 * CallBackManager keeps a separate list for each group. Every notify method wraps its loop in a
 * Runnable and hands it to CallBackManager.runOnMainThread, so the list is read and each listener
 * is called on the main thread when that Runnable runs, not on the caller's thread. State methods
 * map the START, SUCCESS and FAILED constants to onStart, onSuccess and onFailed. Progress methods
 * pass their int through unchanged.
 */
package com.vallelia.ble.callback;

/**
 * 同步回调: the three parts of BLEManager.syncAllData (health data, activities, configuration),
 * each telling its start, progress (0 to 100) and end. Listeners are registered with
 * {@link CallBackManager} and told on the main thread.
 */
public class SyncCallBack {

    /**
     * Fed by notifyHealthState and notifyHealthProgress, whose calls arrive on the main thread.
     */
    public interface IHealthCallBack {
        void onStart();

        void onProgress(int progress);

        void onSuccess();

        void onFailed();
    }

    public interface IActivityCallBack {
        void onStart();

        void onProgress(int progress);

        void onSuccess();

        void onFailed();
    }

    /**
     * Has no progress method, so configuration sync reports only its start and its outcome.
     */
    public interface IConfigCallBack {
        void onStart();

        void onSuccess();

        void onFailed();
    }

    /**
     * Compared with == in the notify...State methods; any int other than START or SUCCESS falls
     * into the failure branch.
     */
    public static final int START = 0;
    public static final int SUCCESS = 1;
    public static final int FAILED = 2;

    /**
     * state is START, SUCCESS or FAILED.
     */
    public static void notifyHealthState(final int state) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The list is read inside run, so a listener registered after the notify call but
                // before the Runnable runs is also called.
                for (IHealthCallBack each : CallBackManager.getInstance().getSyncHealthCallBacks()) {
                    if (state == START) {
                        each.onStart();
                    } else if (state == SUCCESS) {
                        each.onSuccess();
                    } else {
                        each.onFailed();
                    }
                }
            }
        });
    }

    /**
     * progress is neither checked nor clamped; a value such as 120 reaches listeners as given.
     */
    public static void notifyHealthProgress(final int progress) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (IHealthCallBack each : CallBackManager.getInstance().getSyncHealthCallBacks()) {
                    each.onProgress(progress);
                }
            }
        });
    }

    public static void notifyActivityState(final int state) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (IActivityCallBack each : CallBackManager.getInstance().getSyncActivityCallBacks()) {
                    if (state == START) {
                        each.onStart();
                    } else if (state == SUCCESS) {
                        each.onSuccess();
                    } else {
                        each.onFailed();
                    }
                }
            }
        });
    }

    public static void notifyActivityProgress(final int progress) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (IActivityCallBack each : CallBackManager.getInstance().getSyncActivityCallBacks()) {
                    each.onProgress(progress);
                }
            }
        });
    }

    public static void notifyConfigState(final int state) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (IConfigCallBack each : CallBackManager.getInstance().getSyncConfigCallBacks()) {
                    if (state == START) {
                        each.onStart();
                    } else if (state == SUCCESS) {
                        each.onSuccess();
                    } else {
                        each.onFailed();
                    }
                }
            }
        });
    }
}
