// Stand-in for the Realtek DFU SDK's scan settings (com.realsil.sdk.core.bluetooth.scanner.ScannerParams),
// which no registry serves.
package com.realsil.sdk.core.bluetooth.scanner;

public class ScannerParams {
    private final int scanMechanism;
    private long scanPeriod = 10000L;

    public ScannerParams(int scanMechanism) {
        this.scanMechanism = scanMechanism;
    }

    public int getScanMechanism() {
        return scanMechanism;
    }

    public long getScanPeriod() {
        return scanPeriod;
    }

    /** How long a scan lasts before it stops by itself, in milliseconds. */
    public void setScanPeriod(long scanPeriod) {
        this.scanPeriod = scanPeriod;
    }
}
