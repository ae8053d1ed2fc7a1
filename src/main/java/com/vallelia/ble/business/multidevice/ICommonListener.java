/*
 * Passing the address lets one listener serve several devices.
 */
package com.vallelia.ble.business.multidevice;

/**
 * Result of an operation on one device, given by its address.
 */
public interface ICommonListener {
    void onSuccess(String mac);

    void onFailed(String mac);
}
