/*
 * Serves as the base for caches that follow the watch connection. Each instance registers one
 * callback with BLEManager when it is built, and that callback routes two events to overridable
 * hooks. onInitCompleted calls onSdkInitComplete with the watch address, and onConnectBreak calls
 * onConnectBreak; all other events are ignored. Subclasses override the hooks and can call super
 * to keep the default log line.
 */
package com.vallelia.life.data.cache;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.bluetooth.connect.ConnectFailedReason;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.ConnectCallBack;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;

/**
 * A cache of what the connected watch holds. It hears the watch's link: onSdkInitComplete once a
 * watch is connected and initialised (the cache loads then), onConnectBreak when the link breaks.
 */
public abstract class AbsDataCacheManager<T> {

    /**
     * An anonymous inner class, so it keeps a reference to this manager, and the manager stays
     * reachable for as long as BLEManager holds the callback.
     */
    private final ConnectCallBack.ICallBack mConnectCallBack = new ConnectCallBack.ICallBack() {
        @Override
        public void onConnectStart(String mac) {
        }

        @Override
        public void onConnecting(String mac) {
        }

        @Override
        public void onRetry(int retryCount, String mac) {
        }

        @Override
        public void onConnectSuccess(String mac) {
        }

        @Override
        public void onConnectFailed(ConnectFailedReason reason, String mac) {
        }

        @Override
        public void onConnectBreak(String mac) {
            // Qualified with the outer class because the callback has its own onConnectBreak; a
            // bare call would recurse into itself.
            AbsDataCacheManager.this.onConnectBreak();
        }

        @Override
        public void onInDfuMode(BLEDevice device) {
        }

        @Override
        public void onDeviceInNotBindStatus(String mac) {
        }

        @Override
        public void onInitCompleted(String mac) {
            onSdkInitComplete(mac);
        }
    };

    protected AbsDataCacheManager() {
        // Registration runs before any subclass constructor body, so a callback can reach an
        // overridden hook before the subclass's fields are set.
        BLEManager.registerConnectCallBack(mConnectCallBack);
    }

    protected void onSdkInitComplete(String macAddress) {
        logP("onSdkInitComplete: " + macAddress);
    }

    protected void onConnectBreak() {
        logP("onConnectBreak");
    }

    protected void logP(String msg) {
        // Tagged with the runtime subclass's simple name, as is logD; an anonymous subclass would
        // give an empty tag.
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLogPath(), getClass().getSimpleName(), msg);
    }

    protected void logD(String msg) {
        CommonLogUtil.d(getClass().getSimpleName(), msg);
    }
}
