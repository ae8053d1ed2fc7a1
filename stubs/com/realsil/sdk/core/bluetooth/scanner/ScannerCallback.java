// Stand-in for the Realtek DFU SDK's scan listener (com.realsil.sdk.core.bluetooth.scanner.ScannerCallback),
// which no registry serves. Empty defaults, so subclasses override only what they need.
package com.realsil.sdk.core.bluetooth.scanner;

public abstract class ScannerCallback {
    public void onNewDevice(ExtendedBluetoothDevice device) {
    }

    /** state is ScannerPresenter.STATE_IDLE or STATE_SCANNING. */
    public void onScanStateChanged(int state) {
    }
}
