/*
 * Reports a failed automatic reconnect to every registered IListener on the main thread, with the
 * device address and an error text.
 */
package com.vallelia.ble.callback;

/**
 * 自动重连出错 Listeners are registered with {@link CallBackManager}; each static method tells every
 * listener on the main thread.
 */
public class AutoConnectErrorHappenListener {

    public interface IListener {
        void onConnectFailed(String mac, String error);
    }

    /**
     * mac and error are relayed exactly as given, and the list is read only when the Runnable
     * runs.
     */
    public static void onConnectFailed(final String mac, final String error) {
        CallBackManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                for (IListener each : CallBackManager.getInstance().getAutoConnectErrorHappenListeners()) {
                    each.onConnectFailed(mac, error);
                }
            }
        });
    }

}
