/*
 * Callback told whether one event log was reported or not.
 */
package com.vallelia.ble.event.stat.one;

/**
 * Result of reporting one event log.
 */
public interface IEventStatCallBack {
    void onSuccess();

    void onFailed();
}
