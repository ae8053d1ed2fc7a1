// Stand-in for the Realtek DFU SDK's task listener (com.realsil.sdk.dfu.core.DfuThreadCallback),
// which no registry serves. Empty defaults, so a listener overrides only what it needs.
package com.realsil.sdk.dfu.core;

import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;

public abstract class DfuThreadCallback {
    /** Each process state the task enters; 258 is the end of a successful upgrade. */
    public void onStateChanged(int state) {
    }

    /** The bytes of the current image that the task has sent. */
    public void onProgressChanged(DfuProgressInfo progressInfo) {
    }

    /** Over USB, the bytes of the current image that the device reports as received. */
    public void onUsbProgressChanged(DfuProgressInfo progressInfo) {
    }

    /** The upgrade has ended with this error number. */
    public void onError(int error) {
    }

    public void onDeviceInfoChanged(OtaDeviceInfo deviceInfo) {
    }
}
