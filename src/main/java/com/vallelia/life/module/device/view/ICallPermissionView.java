/*
 * Declares one callback that carries an int state, whose meaning is set by the presenter's
 * constants, so both sides must agree on them.
 */
package com.vallelia.life.module.device.view;

import com.vallelia.life.base.IBaseView;

/**
 * The call permission screen: whether Bluetooth is on and whether the app may run in the background (the presenter's BLE_* states).
 */
public interface ICallPermissionView extends IBaseView {

    void backgroundRunningSystemBluetoothState(int state);
}
