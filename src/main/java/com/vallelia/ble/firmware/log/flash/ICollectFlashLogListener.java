/*
 * Callback marking the start and finish of collecting the watch's flash log.
 */
package com.vallelia.ble.firmware.log.flash;

/**
 * Collecting the watch's flash log into a file.
 */
public interface ICollectFlashLogListener {
    void onStart();

    void onFinish();
}
