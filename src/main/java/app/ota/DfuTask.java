package app.ota;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.text.TextUtils;

import com.realsil.sdk.core.bluetooth.BluetoothHelper;
import com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice;
import com.realsil.sdk.core.bluetooth.scanner.ScannerCallback;
import com.realsil.sdk.core.bluetooth.scanner.ScannerParams;
import com.realsil.sdk.core.bluetooth.scanner.ScannerPresenter;
import com.realsil.sdk.core.bluetooth.scanner.SpecScanRecord;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.core.utility.DataConverter;
import com.realsil.sdk.core.utility.FileUtils;
import com.realsil.sdk.dfu.DfuException;
import com.realsil.sdk.dfu.core.DfuThreadCallback;
import com.realsil.sdk.dfu.image.BaseBinInputStream;
import com.realsil.sdk.dfu.image.BinFactory;
import com.realsil.sdk.dfu.image.LoadParams;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.utils.DfuUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class DfuTask extends BaseDfuThread {
    public BluetoothManager bluetoothManager;
    public BluetoothAdapter bluetoothAdapter;
    public ScannerPresenter scannerPresenter;
    public final Object scanLock = new Object();
    /**
     * The volatile flags make writes from the scan callback visible to the waiting thread.
     */
    public volatile boolean leScanning;
    public volatile boolean deviceFound = false;
    public LeScanCallback scanCallback;
    public int[] otaDoneImageIds;

    public DfuTask(Context context, DfuConfig config, DfuThreadCallback callback) {
        super(context, config, callback);
        initialize2();
    }

    public int getBondState(String address) {
        if (bluetoothAdapter == null) {
            return BluetoothDevice.BOND_NONE;
        }

        BluetoothDevice device = getDeviceByAddress(address);
        return device == null ? BluetoothDevice.BOND_NONE : device.getBondState();
    }

    /**
     * scan for the special ota device until it is found or the timeout expires
     */
    public void scanLeDevice(long timeout) throws DfuException {
        if (aborted) {
            DfuException ex = new DfuException("user aborted", 4128);
            throw ex;
        }
        // processState must be set before scanning starts, since onNewDevice uses 519 to choose
        // the manufacturer-data match and ignores states other than 519 and 515.
        setProcessState(519);
        // Both flags are cleared first so that a result from an earlier scan cannot end this wait.
        errorState = 0;
        deviceFound = false;
        // Start the le scan.
        setLeScanEnabled(true);

        try {
            synchronized (scanLock) {
                // Both checks run under scanLock because the callback sets deviceFound and
                // notifies under the same lock, so a match that arrives before this thread waits
                // is not lost.
                if (errorState == 0 && !deviceFound) {
                    scanLock.wait(timeout);
                }
            }
        } catch (InterruptedException e) {
            ZLogger.e("scanLeDevice interrupted, e = " + e.toString());
            errorState = 259;
        }

        // There is a single wait with no loop, so any wake-up without deviceFound set, including
        // the timeout, is reported as 265.
        if (errorState == 0 && !deviceFound) {
            ZLogger.w("didn't find the special device");
            errorState = 265;
        }

        // A non-zero errorState, including 259 from an interruption, aborts the scan with that
        // code.
        if (errorState != 0) {
            DfuException ex = new DfuException("Error while scan remote ota device", errorState);
            throw ex;
        }
    }

    public void onConnectionStateChanged(BluetoothDevice device, int newState) {
        if (device != null && targetAddress != null
                && this.targetAddress.equals(device.getAddress())) {
            // Only a CONNECTED transition for the target address calls onConnected(). Every other
            // state and every other device is ignored.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                onConnected();
            }
        }
    }

    /**
     * @return null if the device cannot be obtained for the address
     */
    public BluetoothDevice getDeviceByAddress(String address) {
        BluetoothDevice device = null;
        try {
            // Any exception is logged and turned into null, including a null adapter or an address
            // that getRemoteDevice rejects.
            device = bluetoothAdapter.getRemoteDevice(address);
        } catch (Exception e) {
            ZLogger.e(e.toString());
        }
        return device;
    }

    public abstract ScannerParams createScannerParams();

    /**
     * Always returns true. Resources are released and waiters on stateLock and idleLock are woken
     * even when already idle.
     */
    public boolean abort() {
        if (isIdle()) {
            ZLogger.d("already in idle state");
        } else {
            aborted = true;
            updateProcessState(525, true);
        }

        releaseResources();

        synchronized (stateLock) {
            stateLock.notifyAll();
        }

        synchronized (idleLock) {
            idleLock.notifyAll();
        }
        onConnected();
        return true;
    }

    public void readImageData(int fileOffset, boolean setDfuFileOffset) {
        int readed = 0;
        try {
            if (fileOffset != 0) {
                // The skip is fileOffset minus 12, never below 0. For example, 100 gives 88, and 5
                // gives 0. A zero offset reads nothing and sets bytesSent to 0.
                int skip = Math.max(fileOffset - 12, 0);
                byte[] payout = new byte[getOtaProgress().getImageSizeInBytes()];
                if (setDfuFileOffset) {
                    readed = curBinInputStream.read(payout, skip);
                } else {
                    readed = curBinInputStream.read(payout, 0, skip);
                }
            }
            getOtaProgress().setBytesSent(readed);

        } catch (IOException e) {
            ZLogger.e(e.toString());
        }
    }

    public boolean setLeScanEnabled(boolean enable) {
        if (enable) {
            ZLogger.d(debugEnabled, "start le scan");
            leScanning = true;
            if (scannerPresenter == null) {
                initScannerPresenter();
            }
            scannerPresenter.scanDevice(true);
            ZLogger.v(debugEnabled, "le scan started");
        } else {
            leScanning = false;
            if (scannerPresenter != null) {
                scannerPresenter.scanDevice(false);
            }
        }
        return true;
    }

    public boolean isFlagClear(int flags) {
        // True only when bit 0x800 is clear. For example, 0x0801 gives false and 0x0001 gives
        // true.
        return (flags & 0x800) == 0;
    }

    /**
     * This is called from the constructor, so createScannerParams() runs before any subclass field
     * initializers or constructor body. It must not depend on them.
     */
    @Override
    public void initialize2() {
        super.initialize2();
        // init the mOtaDeviceInfo
        otaDeviceInfo = new OtaDeviceInfo(2);

        // get a reference to BluetoothAdapter through BluetoothManager.
        if (bluetoothManager == null) {
            bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            // An early return leaves scannerPresenter null, and setLeScanEnabled creates it lazily
            // on first use.
            if (bluetoothManager == null) {
                ZLogger.w("Unable to initialize BluetoothManager.");
                return;
            }
        }

        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            ZLogger.w("Unable to obtain a BluetoothAdapter.");
            return;
        }

        initScannerPresenter();
    }

    public void waitWhileRemoteBusy() {
        synchronized (remoteBusyLock) {
            if (remoteBusy) {
                ZLogger.d("Remote busy now, just wait!");
                try {
                    // The wait lasts at most 60 s. Execution then continues whether or not the
                    // remote is still busy.
                    remoteBusyLock.wait(60000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                ZLogger.v(debugEnabled, "Remote idle now, just go!");
            }
        }
    }

    public boolean isNotAborted() {
        return !aborted;
    }

    public void findRemoteDevice() throws DfuException {
        if (aborted) {
            DfuException ex = new DfuException("user aborted", 4128);
            throw ex;
        }
        // State 515 makes onNewDevice match on the advertised address, or on the fixed
        // manufacturer address when otaMode is 18.
        setProcessState(515);
        errorState = 0;
        deviceFound = false;

        // Start the le scan.
        setLeScanEnabled(true);
        try {
            synchronized (scanLock) {
                if (errorState == 0 && !deviceFound) {
                    // Waits at most 31 s, fixed, unlike scanLeDevice, which takes the timeout as a
                    // parameter.
                    scanLock.wait(31 * 1000);
                }
            }
        } catch (InterruptedException e) {
            ZLogger.e("findRemoteDevice interrupted, e = " + e.toString());
            errorState = 259;
        }

        if (errorState == 0 && !deviceFound) {
            ZLogger.w("didn't find the remote device");
            errorState = 265;
        }

        if (errorState != 0) {
            DfuException ex = new DfuException("Error while scan remote device", errorState);
            throw ex;
        }
    }

    public final void initScannerPresenter() {
        // The callback instance is reused, while a new presenter is built on each call.
        if (scanCallback == null) {
            scanCallback = new LeScanCallback();
        }
        scannerPresenter = new ScannerPresenter(context, createScannerParams(), scanCallback);
        scannerPresenter.init();
    }

    public int checkParams() {
        // Checks run in a fixed order, and the first failure's code is returned. 0 means every
        // check passed.
        if (!initialized) {
            ZLogger.w("DfuThread not initialized");
            return 4114;
        }

        //check mDeviceAddress
        if (!BluetoothAdapter.checkBluetoothAddress(deviceAddress)) {
            // The address is written to the log only when debugEnabled is set.
            if (debugEnabled) {
                ZLogger.w("invalid address: " + deviceAddress);
            } else {
                ZLogger.w("invalid address: ");
            }
            return 4112;
        }

        // the file path should not be null
        if (TextUtils.isEmpty(filePath)) {
            ZLogger.w("the file path string is null");
            return 4098;
        }

        String suffix = FileUtils.getSuffix(filePath);
        // The suffix comparison ignores case, so both "a.bin" and "a.BIN" pass.
        if (!"BIN".equalsIgnoreCase(suffix)) {
            ZLogger.w("the file suffix is not right");
            return 4099;
        }

        if (!FileUtils.exists(filePath)) {
            ZLogger.w("the bin file not exist, path: " + filePath);
            return 4100;
        }
        return 0;
    }

    public void selectImageFile() {
        int maxFileCount = getOtaProgress().getMaxFileCount();
        int fileIndex = getOtaProgress().getNextFileIndex();
        // An out-of-range index, including a negative one, falls back to the first file.
        if (fileIndex < 0 || fileIndex >= maxFileCount) {
            ZLogger.d("invalid FileIndex: " + fileIndex + ", reset to 0");
            fileIndex = 0;
        }

        getOtaProgress().setCurrentFileIndex(fileIndex);
        int index = fileIndex + 1;
        BaseBinInputStream nextBinInputStream = null;
        if (otaMode == 18) {
            // In otaMode 18, the first stream whose image id matches NoTempImageId and is not
            // already in otaDoneImageIds is chosen.
            for (BaseBinInputStream bbi : pendingImageInputStreams) {
                if (DfuUtils.binarySearch(otaDoneImageIds, bbi.getImageId()) >= 0) {
                    ZLogger.d(String.format("ignore 0x%04X, alreay ota", bbi.getImageId()));
                    continue;
                }

                if (bbi.getImageId() == getOtaDeviceInfo().getNoTempImageId()) {
                    ZLogger.d(String.format("find NoTempImageId: 0x%04X", bbi.getImageId()));
                    curBinInputStream = bbi;
                    break;
                }
            }

            if (null != curBinInputStream) {
                ZLogger.d(debugEnabled, String.format("mCurBinInputStream's binId=0x%04X", curBinInputStream.getBinId()));
                getOtaProgress().initialize(curBinInputStream.getImageId(),
                        curBinInputStream.getImageVersion(),
                        curBinInputStream.remainSizeInBytes(),
                        getDfuConfig().isThroughputEnabled());
            } else {
                ZLogger.w("mCurBinInputStream == null");
            }
        } else {
            curBinInputStream = pendingImageInputStreams.get(fileIndex);
            if (null != curBinInputStream) {
                ZLogger.d(debugEnabled, String.format("mCurBinInputStream's binId=0x%04X", curBinInputStream.getBinId()));
                getOtaProgress().initialize(curBinInputStream.getImageId(),
                        curBinInputStream.getImageVersion(),
                        curBinInputStream.remainSizeInBytes(),
                        getDfuConfig().isThroughputEnabled());
            } else {
                ZLogger.w("mCurBinInputStream == null");
            }

            // nextBinInputStream stays null for the last file, and always in otaMode 18.
            if (index < maxFileCount) {
                nextBinInputStream = pendingImageInputStreams.get(index);
            }
        }
        this.nextBinInputStream = nextBinInputStream;
    }

    public void loadImageFiles() throws DfuException {
        // The previous stream is closed before the image list is rebuilt.
        closeStream((InputStream) curBinInputStream);

        //load Bin file
        LoadParams.Builder dfuBinParams = new LoadParams.Builder()
                .setPrimaryIcType(getDfuConfig().getPrimaryIcType())
                .setFilePath(filePath)
                .setFileIndicator(fileIndicator)
                .setOtaDeviceInfo(getOtaDeviceInfo())
                .setVersionCheckEnabled(getDfuConfig().isVersionCheckEnabled());

        if (otaMode == 18) {
            pendingImageInputStreams = new ArrayList<>();
            List<BaseBinInputStream> binlist = BinFactory.loadImageFile(dfuBinParams.build());
            if (binlist != null && binlist.size() > 0) {
                for (BaseBinInputStream bbi : binlist) {
                    ZLogger.d(debugEnabled, String.format("0x%04X, 0x%04X", bbi.getImageId(), getOtaDeviceInfo().getNoTempImageId()));
                    // Only the first image matching NoTempImageId is kept, so the list holds at
                    // most one stream in this mode.
                    if (bbi.getImageId() == getOtaDeviceInfo().getNoTempImageId()) {
                        pendingImageInputStreams.add(bbi);
                        break;
                    }
                }
            }

        } else {
            pendingImageInputStreams = BinFactory.loadImageFile(dfuBinParams.build());
        }

        // A null or empty list from either branch fails with 4097.
        if (null == pendingImageInputStreams || pendingImageInputStreams.size() <= 0) {
            ZLogger.w("pendingImageInputStreams == null || pendingImageInputStreams.size() <= 0");
            throw new DfuException("laod image file error", 4097);
        }

        // The done-id array is allocated only when starting from the first file, so ids recorded
        // earlier survive a reload for a later file.
        if (getOtaProgress().getNextFileIndex() == 0) {
            otaDoneImageIds = new int[pendingImageInputStreams.size()];
        }
        getOtaProgress().setMaxFileCount(pendingImageInputStreams.size());
        ZLogger.v(getOtaProgress().toString());
        selectImageFile();

        // This is reached only if loading and selection did not throw.
        imagesLoaded = true;
    }

    protected class LeScanCallback extends ScannerCallback {

        public LeScanCallback() {}

        @Override
        public void onNewDevice(ExtendedBluetoothDevice device) {
            super.onNewDevice(device);
            // Results can still arrive after the scan is disabled, so they are dropped once
            // leScanning is false.
            if (!leScanning) {
                ZLogger.w(debugEnabled, "is already stop the le scan, do nothing");
                return;
            }

            if (null == device) {
                ZLogger.w(debugEnabled, "ignore, device == null");
                return;
            }

            BluetoothDevice bluetoothDevice = device.getDevice();
            SpecScanRecord scanRecord = SpecScanRecord.parseFromBytes(device.getScanRecord());
            // This local shadows the outer field, which is written only under scanLock when the
            // match is confirmed.
            boolean deviceFound = false;

            if (processState == 519) {
                if (null == scanRecord) {
                    ZLogger.d("ignore , specScanRecord is null");
                    return;
                }

                ZLogger.v(debugEnabled, scanRecord.toString());
                byte[] manufacturerData = scanRecord.getManufacturerSpecificData(getDfuConfig().getManufacturerId());
                if (manufacturerData == null) {
                    ZLogger.d("no match manufacture data found");
                    return;
                }
                ZLogger.v(debugEnabled, "manufacturerSpecificData=" + DataConverter.bytes2HexWithSeparate(manufacturerData));

                // For these icType values, the manufacturer data must equal the device MAC byte
                // for byte. Otherwise it is formatted as an address string and compared with
                // deviceAddress.
                if (getOtaDeviceInfo().icType == 5
                        || getOtaDeviceInfo().icType == 9
                        || getOtaDeviceInfo().icType == 4
                        || getOtaDeviceInfo().icType == 6
                        || getOtaDeviceInfo().icType == 7
                        || getOtaDeviceInfo().icType == 8) {
                    ZLogger.v(debugEnabled, "deviceMac= " + DataConverter.bytes2Hex(getOtaDeviceInfo().getDeviceMac()));
                    deviceFound = Arrays.equals(manufacturerData, getOtaDeviceInfo().getDeviceMac());
                } else {
                    String manufacturerAddr = BluetoothHelper.formatAddressPositive(manufacturerData);
                    ZLogger.v(debugEnabled, "manufacturerAddr= " + manufacturerAddr
                            + ", mDeviceAddress= " + deviceAddress);
                    deviceFound = manufacturerAddr != null && manufacturerAddr.equals(deviceAddress);
                }
            } else if (processState == 515) {
                if (otaMode == 18) {
                    if (null == scanRecord) {
                        ZLogger.d("ignore , specScanRecord is null");
                        return;
                    }

                    ZLogger.v(scanRecord.toString());
                    byte[] manufacturerData = scanRecord.getManufacturerSpecificData(getDfuConfig().getManufacturerId());
                    if (manufacturerData == null) {
                        return;
                    }
                    ZLogger.v(debugEnabled, "manufacturerSpecificData=" + DataConverter.bytes2HexWithSeparate(manufacturerData));

                    String manufacturerAddr = BluetoothHelper.formatAddressPositive(manufacturerData);
                    ZLogger.v(debugEnabled, "manufacturerAddr= " + manufacturerAddr
                            + ", mDeviceAddress= " + deviceAddress);
                    // the device is matched by a fixed address in its manufacturer data
                    deviceFound = "00:E0:12:34:77:88".equals(manufacturerAddr);
                } else {
                    deviceFound = deviceAddress != null && deviceAddress.equals(bluetoothDevice.getAddress());
                }
            } else {
                ZLogger.d("ignore process state: " + processState);
                return;
            }

            if (deviceFound) {
                deviceName = device.getName();
                targetAddress = bluetoothDevice.getAddress();
                ZLogger.i(debugEnabled, "find target device: name=" + deviceName + " addr=" + targetAddress);
                // Scanning stops before the waiter is notified, so later advertisements are
                // ignored by the leScanning check.
                setLeScanEnabled(false);
                synchronized (scanLock) {
                    DfuTask.this.deviceFound = true;
                    scanLock.notifyAll();
                }
            }
        }

        @Override
        public void onScanStateChanged(int state) {
            super.onScanStateChanged(state);
            ZLogger.v(debugEnabled, "state= " + state);
        }
    }
}
