/*
 * Answers the GPS database code's login check by asking BLEManager whether a device is currently
 * bound.
 */
package com.vallelia.ble;

/**
 * The name the GPS database code uses for the facade; the same state as {@link BLEManager}.
 */
public class BleManager {

    /**
     * A device is bound ("logged in" to the SDK).
     */
    public static boolean isLogin() {
        return BLEManager.isBind();
    }
}
