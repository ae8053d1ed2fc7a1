/*
 * Single-method callback keyed by the app's name, with the switch's new state.
 */
package com.vallelia.life.customview;

/**
 * Told that the notification switch of an app was turned on or off.
 */
public interface OnItemNotificationClickListener {

    void onItemClick(String appName, boolean isSwitchOn);
}
