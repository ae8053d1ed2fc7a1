package com.vallelia.ble.gps.gps;

/**
 * Callbacks from GpsFileTransferManager. onFailed and onSuccess each end the transfer, after which
 * a new one may start.
 */
public interface GpsFileTransferListener {

    /**
     * Transmission progress
     *
     * @param progress current progress
     */
    void onProgress(int progress);

    /**
     * Transfer completed
     */
    void onSuccess();

    /**
     * transmission failed
     *
     * @param code     Failure code
     * @param errorMsg Error description
     */
    void onFailed(int code, String errorMsg);

    /**
     * Transfer start
     */
    void onStart();
}
