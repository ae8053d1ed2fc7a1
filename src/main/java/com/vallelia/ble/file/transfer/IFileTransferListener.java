/*
 * Follows one file transfer: onStart, whole-percent progress, then either success or failure with
 * a message.
 */
package com.vallelia.ble.file.transfer;

/**
 * Progress of a file sent to the device, 0 to 100.
 */
public interface IFileTransferListener {
    void onStart();

    void onProgress(int progress);

    void onSuccess();

    void onFailed(String errorMsg);
}
