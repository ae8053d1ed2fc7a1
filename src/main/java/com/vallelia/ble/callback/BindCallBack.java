/*
 * Broadcasts each outcome of a bind to every registered ICallBack: success, a failure with its
 * BindFailedError, cancel, reject, or a request for authorization with an int type. Each static
 * method posts one Runnable through CallBackManager. That Runnable loops over the bind listeners
 * on the main thread. Nothing here ties the calls together, so callers decide which outcome
 * follows which.
 */
package com.vallelia.ble.callback;

/**
 * 绑定回调 Listeners are registered with {@link CallBackManager}; each static method tells every
 * listener on the main thread.
 */
public class BindCallBack {

    /**
     * The three failure causes a bind can report through onFailed.
     */
    public enum BindFailedError {
        ERROR_DEVICE_ALREADY_IN_BIND_STATE,
        ERROR_ENCRYPTED,
        ERROR_TIMEOUT
    }

    public interface ICallBack {
        void onSuccess();
        void onFailed(BindFailedError error);
        void onCancel();
        void onReject();
        /**
         * The int is relayed unchanged from the caller of onNeedAuth.
         */
        void onNeedAuth(int type);
    }

    public static void onSuccess() {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getBindCallBacks()) {
                    each.onSuccess();
                }
            }
        });
    }

    /**
     * error is final so the Runnable can capture it and pass the same value to every listener.
     */
    public static void onFailed(final BindFailedError error) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getBindCallBacks()) {
                    each.onFailed(error);
                }
            }
        });
    }

    public static void onCancel() {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getBindCallBacks()) {
                    each.onCancel();
                }
            }
        });
    }

    public static void onReject() {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getBindCallBacks()) {
                    each.onReject();
                }
            }
        });
    }

    /**
     * Like the others, the listener list is read at delivery, so listeners added before the
     * Runnable runs are included.
     */
    public static void onNeedAuth(final int type) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (ICallBack each : CallBackManager.getInstance().getBindCallBacks()) {
                    each.onNeedAuth(type);
                }
            }
        });
    }

}
