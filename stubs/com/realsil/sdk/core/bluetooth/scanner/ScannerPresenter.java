// Stand-in for the Realtek DFU SDK's LE scanner (com.realsil.sdk.core.bluetooth.scanner.ScannerPresenter),
// which no registry serves. It scans with the framework's BluetoothLeScanner for the params' period
// and hands each result to the callback.
package com.realsil.sdk.core.bluetooth.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.realsil.sdk.core.logger.ZLogger;

public class ScannerPresenter {
    public static final int STATE_IDLE = 0;
    public static final int STATE_SCANNING = 1;

    private final Context context;
    private final ScannerParams params;
    private final ScannerCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothLeScanner scanner;
    private boolean scanning;

    private final Runnable stopRunnable = () -> scanDevice(false);

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            byte[] record = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
            String name = result.getScanRecord() == null ? null : result.getScanRecord().getDeviceName();
            callback.onNewDevice(new ExtendedBluetoothDevice(result.getDevice(), name, record));
        }

        @Override
        public void onScanFailed(int errorCode) {
            ZLogger.w("scan failed: " + errorCode);
            scanDevice(false);
        }
    };

    public ScannerPresenter(Context context, ScannerParams params, ScannerCallback callback) {
        this.context = context;
        this.params = params;
        this.callback = callback;
    }

    public void init() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
    }

    /** Starts a scan that stops after the params' period, or stops the running one. */
    public synchronized boolean scanDevice(boolean enable) {
        if (scanner == null) {
            init();
        }
        if (scanner == null) {
            ZLogger.w("no LE scanner");
            return false;
        }
        handler.removeCallbacks(stopRunnable);
        if (enable) {
            scanner.startScan(scanCallback);
            handler.postDelayed(stopRunnable, params.getScanPeriod());
        } else if (scanning) {
            scanner.stopScan(scanCallback);
        }
        if (scanning != enable) {
            scanning = enable;
            callback.onScanStateChanged(enable ? STATE_SCANNING : STATE_IDLE);
        }
        return true;
    }
}
