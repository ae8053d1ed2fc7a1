/*
 * Declares the same single state callback as the call permission screen, with its int matching the
 * presenter's BLE_* constants.
 */
package com.vallelia.life.module.device.view;

import com.vallelia.life.base.IBaseView;

/**
 * The message and call reminder screen: whether Bluetooth is on and whether the app may run in the background (the presenter's BLE_* states).
 */
public interface IMsgAndCallView extends IBaseView {

    void backgroundRunningSystemBluetoothState(int state);
}
