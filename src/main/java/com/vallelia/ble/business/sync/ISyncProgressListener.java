/*
 * Called as onStart, then onProgress per record, then onSuccess or onFailed once.
 */
package com.vallelia.ble.business.sync;

/**
 * Overall progress of BLEManager.syncAllData, 0 to 100.
 */
public interface ISyncProgressListener {
    void onStart();

    void onProgress(int progress);

    void onSuccess();

    void onFailed();
}
