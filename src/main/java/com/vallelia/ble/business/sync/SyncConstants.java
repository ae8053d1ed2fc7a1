package com.vallelia.ble.business.sync;

public class SyncConstants {
    /**
     * Log tag shared by sync progress logging.
     */
    public static final String LOG_TAG="SYNC_ALL_PROGRESS_LOG";
}
