/*
 * Static checks and requests for the phone's Bluetooth and location. Nothing is cached, so each
 * call reads the current system state.
 */
package com.vallelia.life.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.vallelia.common.IdoApp;

/**
 * The phone's Bluetooth and location switches, which the watch's connection and the weather need.
 */
public class BleHelper {

    /**
     * The request code that openBLE(Activity) passes, so the activity's onActivityResult can tell
     * this request's answer apart.
     */
    public static final int REQUEST_OPEN_BLE = 101;

    public static boolean isBluetoothOpen() {
        // The adapter is null on a phone without Bluetooth, which then counts as Bluetooth being
        // off.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Asks the user to turn Bluetooth on.
     */
    public static void openBLE(Activity activity) {
        if (activity != null) {
            // A null activity does nothing.
            activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_OPEN_BLE);
        }
    }

    /**
     * Asks the user to turn Bluetooth on, from a place that has no activity at hand.
     */
    public static void openBLE() {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // Needed because the app context is not an activity; without this flag the start fails.
        // This variant gets no result back.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        IdoApp.getAppContext().startActivity(intent);
    }

    public static boolean isOpenGPS(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Location counts as on when either the GPS provider or the network provider is enabled.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
