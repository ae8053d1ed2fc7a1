package dfu;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import util.CrcCalculator;

import app.ota.DfuTask;

import com.realsil.sdk.core.bluetooth.BluetoothUuid;
import com.realsil.sdk.core.bluetooth.GlobalGatt;
import com.realsil.sdk.core.bluetooth.impl.BluetoothGattImpl;
import com.realsil.sdk.core.bluetooth.scanner.ScannerParams;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.core.utility.DataConverter;
import com.realsil.sdk.dfu.DfuConstants;
import com.realsil.sdk.dfu.DfuException;
import com.realsil.sdk.dfu.core.DfuThreadCallback;
import com.realsil.sdk.dfu.core.gatt.GattDfuProfile;
import com.realsil.sdk.dfu.image.BaseBinInputStream;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class GattDfuTask extends DfuTask implements GattDfuProfile {

    public GlobalGatt gattManager;
    public BluetoothGatt gatt;
    public BluetoothGattCharacteristic controlPointCharacteristic = null;
    public BluetoothGattCharacteristic dataCharacteristic = null;
    // Ota
    public BluetoothGattService otaService;
    public BluetoothGattCharacteristic enterOtaModeCharacteristic = null;
    public BluetoothGattCharacteristic otaMacCharacteristic;
    public BluetoothGattCharacteristic patchVersionCharacteristic;
    public BluetoothGattCharacteristic appVersionCharacteristic;
    public BluetoothGattCharacteristic patchExtensionVersionCharacteristic;
    public BluetoothGattCharacteristic deviceInfoCharacteristic;
    public List<BluetoothGattCharacteristic> imageVersionCharacteristics;
    public BluetoothGattService dfuService;
    // Device Information Service
    public BluetoothGattCharacteristic pnpIdCharacteristic = null;
    public UUID otaServiceUuid = GattDfuProfile.Ota.OTA_SERVICE;
    public UUID dfuServiceUuid = GattDfuProfile.Dfu.DFU_SERVICE;
    public UUID dfuDataUuid = GattDfuProfile.Dfu.DFU_DATA_CHARACTERISTIC;
    public UUID dfuControlPointUuid = GattDfuProfile.Dfu.DFU_CONTROL_POINT_CHARACTERISTIC;

    public volatile byte[] notificationValue = null;
    public volatile boolean descriptorWritten = false;
    public volatile boolean notificationReceived = false;
    public volatile boolean mtuChanged = false;

    public Handler handler = new Handler();
    // Delayed service discovery after the connection is established.
    public Runnable bondCheckRunnable = new Runnable() {

        @Override
        public void run() {
            // Runs only while the link is still in the connected-but-not-discovered state 513; a
            // disconnect during the delay cancels discovery.
            if (connectionState == 513) {
                ZLogger.v(">> mBondState: " + getBondState(targetAddress));
                discoverServices();
            }
        }
    };

    public GattDfuTask(Context context, DfuThreadCallback callback, DfuConfig config) {
        super(context, config, callback);
    }

    public final boolean requestMtu(BluetoothGatt gatt, int mtu) {
        errorState = 0;
        mtuChanged = false;
        ZLogger.d(debugEnabled, "requestMtu: " + mtu);
        if (!gatt.requestMtu(mtu)) {
            ZLogger.w("requestMtu failed");
            return false;
        }
        try {
            synchronized (mNotifyLock) {
                // The flag check is done under the lock, so a callback that already fired skips
                // the wait entirely.
                if (!mtuChanged && errorState == 0) {
                    ZLogger.i(debugEnabled, "wait mtu request callback for 15000ms");
                    mNotifyLock.wait(15000L);
                }
            }
        } catch (InterruptedException e) {
            ZLogger.e("requestMtu: Sleeping interrupted, e = " + e);
        }
        if (!mtuChanged && errorState == 0) {
            ZLogger.d(debugEnabled, "requestMtu No CallBack");
            return false;
        }
        return true;
    }

    /**
     * refresh the gatt cache when forced or when the device is not bonded
     */
    public final void refreshGattCache(BluetoothGatt gatt, boolean force) {
        // Unbonded devices always get a refreshed cache, since the OTA image can change their
        // services.
        if (force || gatt.getDevice().getBondState() == BluetoothDevice.BOND_NONE) {
            BluetoothGattImpl.refresh(gatt);
        }
    }

    @Override
    public void run() {
        super.run();
        try {
            this.setName("GattDfuTask");
            ZLogger.i("GattDfuTask running.");

            int errorCode = checkParams();
            if (errorCode != 0) {
                failWithCode(errorCode);
                return;
            }

            this.setProcessState(514);
            targetAddress = deviceAddress;
            // Any mode other than 0 connects straight to the DFU service and counts as already
            // connected once.
            mConnectedOnce = otaMode != 0;
            uploadImages();
            closeStream(curBinInputStream);
        } catch (Exception e) {
            e.printStackTrace();
            ZLogger.e(e.toString());
            failWithCode(0);
        }
        ZLogger.d(debugEnabled, "DfuThread stopped");

        // If the task ends still in state 525 it is moved to 259.
        if (this.processState == 525) {
            this.setProcessState(259);
        }
    }

    @Override
    public void initialize2() {
        super.initialize2();
        this.gattManager = GlobalGatt.getInstance();
        try {
            this.otaServiceUuid = UUID.fromString(getConfig().getOtaServiceUuid());
            this.dfuServiceUuid = UUID.fromString(getConfig().getDfuServiceUuid());
            this.dfuDataUuid = UUID.fromString(getConfig().getDfuDataUuid());
            this.dfuControlPointUuid = UUID.fromString(getConfig().getDfuControlPointUuid());
        } catch (Exception e) {
            e.printStackTrace();
            ZLogger.e(e.toString());
        }
        initialized = true;
    }

    /**
     * @return true if all images were uploaded
     */
    public final boolean uploadImages() {
        // Failures that handleDfuError counts as retryable loop back with a one second pause; the
        // return paths inside end the loop.
        boolean result = false;
        int tryTime = 0;
        do {
            if (!this.isNotAborted()) {
                this.failTask(4128, true);
                return false;
            }

            try {
                if (!this.prepareServices()) {
                    return false;
                }

                // upload the current Image specified by mCurrentFileIndex
                if (!uploadCurrentImage()) {
                    return false;
                }

                // mBytesSentBuffer adds up the bytes of every image sent since the last reset, so
                // it can be checked against the device temp buffer.
                mBytesSentBuffer += this.getProgressInfo().getBytesSent();
                if (this.getProgressInfo().isLastImageFile()) {
                    ZLogger.d("no pendding image file to upload.");
                    this.getProgressInfo().setActiveImageSize(mBytesSentBuffer);

                    // reset device to activate the bin
                    if (!mResetRequired) {
                        setProcessState(523);
                    } else {
                        this.sendActiveImageReset();
                        setProcessState(258);
                    }

                    result = true;
                } else {
                    ZLogger.d("has pendding image file to upload");
                    // Mechanism 1 activates each image and reconnects to the original address
                    // before the next one.
                    if (this.getOtaDeviceInfo().getUpdateMechanism() == 1) {
                        // switch back to the original address and continue with the next bin file
                        targetAddress = deviceAddress;
                        mConnectedOnce = (otaMode != 0);
                        mBytesSentBuffer = 0;

                        if (otaMode == 18) {
                            mEnvPrepared = false;
                        }

                        // active the first bin file and reconnect remote for the next bin file
                        sendActiveImageReset();
                        this.restartImageUpload();
                    } else if (this.getOtaDeviceInfo().getUpdateMechanism() == 3
                            && nextBinInputStream != null) {
                        ZLogger.v(String.format(Locale.US,
                                "nextBinSize=%d, mBytesSentBuffer=%d, otaTempBufferSize=%d",
                                nextBinInputStream.remainSizeInBytes(),
                                mBytesSentBuffer, getOtaDeviceInfo().otaTempBufferSize * 4096));
                        // With mechanism 3, the device is reset into OTA advertiser mode only when
                        // the bytes sent so far plus the next image would not fit in its temp
                        // buffer. Example: 8 units times 4096 gives 32768 bytes.
                        if (nextBinInputStream.remainSizeInBytes() + mBytesSentBuffer
                                > getOtaDeviceInfo().otaTempBufferSize * 4096) {
                            ZLogger.i("make device to enter the ota advertiser mode, and " +
                                    "let the app continue update image");
                            // A null target address makes prepareServices scan again for the OTA
                            // advertiser.
                            targetAddress = null;
                            mConnectedOnce = true;

                            mBytesSentBuffer = 0;
                            if (otaMode == 18) {
                                mEnvPrepared = false;
                            }

                            // active the first bin file and reconnect remote for the next bin file
                            this.sendOpcodeWithArg((byte) 0x01);
                            this.restartImageUpload();
                        }
                    }
                }
            } catch (DfuException e) {
                tryTime++;

                if (this.handleDfuError(e, tryTime)) {
                    return result;
                }
            }

            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } while (!result);
        return result;
    }

    public final boolean prepareServices() throws DfuException {
        int errorCode;
        if (otaMode == 0) {
            // In mode 0 the first pass connects in normal mode and switches the device into OTA
            // mode; later passes go straight to the OTA address.
            if (mConnectedOnce) {
                if (TextUtils.isEmpty(targetAddress)) {
                    // scan for the advertising ota dfu address to connect device
                    scanLeDevice(31000L);
                }
                this.connectOtaRemoteDevice(targetAddress);

                if (!mEnvPrepared) {
                    prepareOtaEnvironment();
                } else {
                    this.selectImageFile();
                }

                if (curBinInputStream == null) {
                    failWithCode(4097);
                    return false;
                }
            } else {
                // first connect the normal mode service(device)
                this.connectRemoteDevice(targetAddress);
                errorCode = this.validateOtaCharacteristics();
                if (errorCode != 0) {
                    throw new DfuException("load ota service failed", errorCode);
                }

                if (!mEnvPrepared) {
                    prepareOtaEnvironment();
                } else {
                    this.selectImageFile();
                }

                if (curBinInputStream == null) {
                    failWithCode(4097);
                    return false;
                }

                // if enter ota mode failed, just break this OTA process here.
                if (!enterOtaMode()) {
                    failWithCode(280);
                    return false;
                }

                // after entering ota mode, scan for the advertising ota device and connect it
                scanLeDevice(31000L);
                this.connectOtaRemoteDevice(targetAddress);
            }

            // Both paths of mode 0 end up connected to the OTA device, so the DFU service is
            // checked here once.
            errorCode = this.validateDfuCharacteristics();
            if (errorCode != 0) {
                throw new DfuException("load dfu service failed", errorCode);
            }

            mConnectedOnce = true;
        } else {
            this.connectRemoteDevice(targetAddress);
            errorCode = this.validateDfuCharacteristics();
            if (errorCode != 0) {
                throw new DfuException("load dfu service failed", errorCode);
            }

            if (!mEnvPrepared) {
                prepareOtaEnvironment();
            } else {
                this.selectImageFile();
            }

            if (curBinInputStream == null) {
                failWithCode(4097);
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onTaskFinished(boolean result) {
        if (!super.onTaskFinished(result)) {
            return false;
        }

        int errorCode;
        // 514 means connected with services discovered; any other state needs a reconnect before
        // the active command can be sent.
        if (connectionState != 514) {
            //  re-connect the RCU which going to active image
            ZLogger.d(debugEnabled, "start to re-connect the RCU which going to " +
                    "active image, current state is: " + connectionState);
            errorCode = connectWithRetry(targetAddress, 3);
            if (errorCode != 0) {
                ZLogger.e("Something error in OTA process, errorCode: " + errorCode +
                        "processState" + processState);
                failTask(errorCode, true);
                return false;
            }
        }

        if (result) {
            try {
                this.sendActiveImageReset();
            } catch (DfuException e) {
                e.printStackTrace();
            }
            this.setProcessState(258);
        } else {
            // send reset command to remote device
            resetSystem();
            if (!isUploadComplete()) {
                this.resetConnection();
            }
            this.failTask(274, false);
        }
        return true;
    }

    /**
     * send enter OTA event:0x01, Enter OTA upgrade mode
     */
    public final boolean enterOtaMode() throws DfuException {
        boolean result = false;
        if (aborted) {
            throw new DfuException("user aborted", 4128);
        }

        if (this.enterOtaModeCharacteristic == null) {
            return result;
        } else {
            setProcessState(518);
        }

        ZLogger.d("<< OPCODE_ENTER_OTA_MODE(0x01), enable device" +
                " to enter OTA mode");
        try {
            result = this.writeToControlPoint(
                    this.enterOtaModeCharacteristic,
                    GattDfuProfile.Ota.OPCODE_ENTER_OTA_MODE,
                    false);
        } catch (DfuException e) {
            // 267 means the write itself could not be started, so entering OTA mode failed. Any
            // other error is taken as the device having reset after the command.
            if (e.getErrorNumber() == 267) {
                result = false;
            } else {
                result = true;
            }

            ZLogger.e("<< OPCODE_ENTER_OTA_MODE(0x01) failed, ignore it :" + e.getMessage());
            errorState = 0;
        }

        try {
            // Gives the device time to act on the command before the link is torn down.
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        this.resetConnection();
        this.closeGatt(gatt);
        return result;
    }

    /**
     * close the gatt connection
     */
    public final void closeGatt(BluetoothGatt gatt) {
        if (gatt != null) {
            BluetoothDevice device = gatt.getDevice();
            ZLogger.d(debugEnabled, "close gatt connection: " + device.getAddress());
            if (gattManager != null) {
                gattManager.closeGatt(device.getAddress());
            } else {
                gatt.close();
            }
        }
        setState(1280);
    }

    public final void disconnectGatt(BluetoothGatt gatt) {
        int state = this.connectionState;
        // 0 and 1280 both mean already disconnected or closed, so no disconnect is sent.
        if (state != 0 && state != 1280) {
            if (gatt != null) {
                setState(1024);
                ZLogger.v(debugEnabled, "disconnect()");
                gatt.disconnect();
                resetConnection();
            } else {
                ZLogger.d(debugEnabled, "gatt == null");
                setState(0);
            }
            return;
        }
        ZLogger.d(debugEnabled, "already disconnect");
    }

    public final void terminateConnection(int error) {
        try {
            Thread.sleep(1000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        ZLogger.d(String.format("terminateConnection, error = 0x%04X", error));
        BluetoothGatt currentGatt = this.gatt;
        if (currentGatt != null) {
            disconnectGatt(currentGatt);
            // The cache is always refreshed before closing, so the next connect rediscovers the
            // services.
            refreshGattCache(this.gatt, true);
            closeGatt(this.gatt);
        }
    }

    public final int connectWithRetry(String address, int CONNECT_TRY_TIMES) {
        int errorCode = 0;
        int tryConnectTime = 0;
        do {
            if (!this.isNotAborted()) {
                errorCode = 4128;
                break;
            } else {
                errorCode = this.connectDevice(address);
                if (errorCode == 0) {
                    break;
                } else {
                    // no disconnect needed after GATT_ERROR(133)
                    if ((errorCode & ~0x800) != 133) {
                        disconnectGatt(this.gatt);
                    } else {
                        ZLogger.w("connect fail with GATT_ERROR, do not need disconnect");
                    }
                    closeGatt(this.gatt);
                }
            }

            try {
                Thread.sleep(1600L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            tryConnectTime++;
            ZLogger.d("tryConnectTime=" + tryConnectTime);
            // At least one attempt is always made; an abort or success ends the loop early.
            if (tryConnectTime >= CONNECT_TRY_TIMES) {
                break;
            }
        } while (true);
        return errorCode;
    }

    /**
     * connect remote device with OTA address, retrying three times
     */
    public final void connectOtaRemoteDevice(String address) throws DfuException {
        if (aborted) {
            throw new DfuException("user aborted", 4128);
        }

        setProcessState(520);

        // try to connect remote device with retry
        int errorCode = connectWithRetry(address, 3);
        if (errorCode == 0) {
            // device connected
        } else if (errorCode == 4128) {
            throw new DfuException("aborted, connectRemoteDevice failed", errorCode);
        } else {
            throw new DfuException("connectOtaRemoteDevice failed", errorCode);
        }
    }

    /**
     * connect remote device with retry
     */
    public final void connectRemoteDevice(String address) throws DfuException {
        if (aborted) {
            throw new DfuException("user aborted", 4128);
        }

        setProcessState(516);

        // try to connect remote device with retry
        int errorCode = connectWithRetry(address, 3);
        if (errorCode == 0) {
            // device connected
        } else if (errorCode == 4128) {
            throw new DfuException("aborted, connectRemoteDevice failed", errorCode);
        } else {
            // refresh the connection and try again
            refreshConnection();

            errorCode = connectWithRetry(address, 3);
            if (errorCode == 0) {
                // device connected
            } else if (errorCode == 4128) {
                throw new DfuException("aborted, connectRemoteDevice failed", errorCode);
            } else {
                throw new DfuException("connectRemoteDevice failed", errorCode);
            }
        }
    }

    public final int connectDevice(final String address) {
        setState(256);

        errorState = 0;
        connected = false;
        ZLogger.d(debugEnabled, "Connecting to device..." + address);
        BluetoothGatt usableGatt = null;
        BluetoothDevice remoteDevice = null;
        try {
            remoteDevice = bluetoothAdapter.getRemoteDevice(address);
        } catch (Exception e) {
            ZLogger.e(e.toString());
        }

        if (gattManager != null) {
            // Unregistering first keeps the same callback from being registered twice on the
            // shared GATT.
            gattManager.unRegisterCallback(address, gattCallback);
            gattManager.connect(address, gattCallback);
            usableGatt = gattManager.getBluetoothGatt(address);
            gatt = usableGatt;

            try {
                synchronized (connectLock) {
                    if (!connected && errorState == 0) {
                        ZLogger.d(debugEnabled, "wait for connect gatt for 32000 ms");
                        connectLock.wait(32000L);
                    }
                }
            } catch (final InterruptedException e) {
                ZLogger.e("Sleeping interrupted : " + e.toString());
                errorState = 259;
            }
        } else if (remoteDevice == null) {
            gatt = null;
        } else {
            usableGatt = remoteDevice.connectGatt(context, false, gattCallback);
            gatt = usableGatt;
            try {
                synchronized (connectLock) {
                    if (!connected && errorState == 0) {
                        ZLogger.d(debugEnabled, "wait for connect gatt for 32000 ms");
                        connectLock.wait(32000L);
                    }
                }
            } catch (final InterruptedException e) {
                ZLogger.e("Sleeping interrupted : " + e.toString());
                errorState = 259;
            }
        }

        if (errorState == 0) {
            if (!connected) {
                ZLogger.w("wait for connect, but can not connect with no callback");
                errorState = 260;
            } else {
                // A connection event without finished discovery (state not 514) is treated as a
                // failed connect.
                if (usableGatt == null || this.connectionState != 514) {
                    ZLogger.w("connect with some error, please check. connectionState=" + connectionState);
                    errorState = 264;
                }
            }
        }

        if (errorState == 0) {
            ZLogger.v(debugEnabled, "connected the RCU which going to upgrade");
        }
        return errorState;
    }

    /**
     * check that the DFU service and its characteristics were found
     */
    public final int validateDfuCharacteristics() {
        if (dfuService == null) {
            ZLogger.w("DFU_SERVICE not found:" + dfuServiceUuid.toString());
            return 262;
        }

        if (controlPointCharacteristic == null) {
            ZLogger.w("not found DFU_CONTROL_POINT_UUID : "
                    + this.dfuControlPointUuid.toString());
            return 263;
        } else {
            ZLogger.d(debugEnabled, "find DFU_CONTROL_POINT_UUID: "
                    + this.dfuControlPointUuid.toString());
        }

        if (dataCharacteristic == null) {
            ZLogger.w("not found DFU_DATA_UUID :" + dfuDataUuid.toString());
            return 263;
        } else {
            ZLogger.d(debugEnabled, "find DFU_DATA_UUID: " + dfuDataUuid.toString());
        }

        return 0;
    }

    /**
     * check that the OTA service and the enter-OTA-mode characteristic were found
     */
    public final int validateOtaCharacteristics() {
        if (otaService == null) {
            ZLogger.w("OTA SERVICE not found:" + otaServiceUuid.toString());
            return 262;
        }
        if (enterOtaModeCharacteristic == null) {
            ZLogger.w("not found OTA_CONTROL_ENTER_OTA_MODE_CHARACTERISTIC : "
                    + GattDfuProfile.Ota.OTA_CONTROL_ENTER_OTA_MODE_CHARACTERISTIC.toString());
            return 263;
        }
        return 0;
    }

    public final int discoverDeviceInfoService(BluetoothGatt gatt) {
        BluetoothGattService deviceInfoService
                = gatt.getService(GattDfuProfile.Dis.DEVICE_INFORMATION_SERVICE);
        if (deviceInfoService == null) {
            ZLogger.w("DEVICE_INFORMATION_SERVICE not found:"
                    + GattDfuProfile.Dis.DEVICE_INFORMATION_SERVICE.toString());
            return 262;
        }
        ZLogger.d(debugEnabled, "find DEVICE_INFORMATION_SERVICE: "
                + GattDfuProfile.Dis.DEVICE_INFORMATION_SERVICE.toString());

        // Check the DIS_PNP_ID_CHARACTERISTIC characteristic
        pnpIdCharacteristic = deviceInfoService.getCharacteristic(GattDfuProfile.Dis.DIS_PNP_ID_CHARACTERISTIC);
        if (pnpIdCharacteristic == null) {
            ZLogger.w("DIS_PNP_ID_CHARACTERISTIC not found:"
                    + GattDfuProfile.Dis.DIS_PNP_ID_CHARACTERISTIC.toString());
            return 263;
        } else {
            ZLogger.d(debugEnabled, "find DIS_PNP_ID_CHARACTERISTIC: "
                    + GattDfuProfile.Dis.DIS_PNP_ID_CHARACTERISTIC.toString());
        }
        return 0;
    }

    public final void discoverOtaCharacteristics(BluetoothGatt gatt) {
        otaService = gatt.getService(otaServiceUuid);
        if (otaService == null) {
            ZLogger.w("OTA_SERVICE not found: " + otaServiceUuid.toString());
            return;
        }
        ZLogger.d(debugEnabled, "find OTA_SERVICE: " + otaServiceUuid.toString());

        enterOtaModeCharacteristic = otaService
                .getCharacteristic(GattDfuProfile.Ota.OTA_CONTROL_ENTER_OTA_MODE_CHARACTERISTIC);
        // A missing enter-OTA characteristic is only logged as a warning when the mode is 0, the
        // only mode that uses it.
        if (this.enterOtaModeCharacteristic == null && this.otaMode == 0) {
            ZLogger.w("OTA_CONTROL_ENTER_OTA_MODE_CHARACTERISTIC not found: "
                    + GattDfuProfile.Ota.OTA_CONTROL_ENTER_OTA_MODE_CHARACTERISTIC);
        } else {
            if (this.debugEnabled && this.enterOtaModeCharacteristic != null) {
                ZLogger.d("find OTA_CONTROL_ENTER_OTA_MODE_CHARACTERISTIC = "
                        + GattDfuProfile.Ota.OTA_CONTROL_ENTER_OTA_MODE_CHARACTERISTIC);
                ZLogger.d(BluetoothGattImpl.parseProperty2(enterOtaModeCharacteristic
                        .getProperties()));
            }
        }
        if (this.enterOtaModeCharacteristic != null) {
            // The enter-OTA command is written without a response because the device may reset
            // before it could answer.
            this.enterOtaModeCharacteristic.setWriteType(
                    BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        }

        otaMacCharacteristic = otaService
                .getCharacteristic(GattDfuProfile.Ota.OTA_DEVICE_MAC_CHARACTERISTIC_UUID);
        if (otaMacCharacteristic == null) {
            ZLogger.w("OTA_MAC_ADDR_CHARACTERISTIC_UUID not found:"
                    + GattDfuProfile.Ota.OTA_DEVICE_MAC_CHARACTERISTIC_UUID);
        } else {
            if (this.debugEnabled) {
                ZLogger.d("find OTA_MAC_ADDR_CHARACTERISTIC_UUID = "
                        + GattDfuProfile.Ota.OTA_DEVICE_MAC_CHARACTERISTIC_UUID);
                ZLogger.d(BluetoothGattImpl.parseProperty2(
                        otaMacCharacteristic.getProperties()));
            }
        }

        patchVersionCharacteristic = otaService
                .getCharacteristic(GattDfuProfile.Ota.OTA_PATCH_VERSION_CHARACTERISTIC_UUID);
        if (patchVersionCharacteristic == null) {
            ZLogger.w("OTA_READ_PATCH_CHARACTERISTIC_UUID not found:"
                    + GattDfuProfile.Ota.OTA_PATCH_VERSION_CHARACTERISTIC_UUID);
        } else {
            if (this.debugEnabled) {
                ZLogger.d(
                        "find OTA_PATCH_VERSION_CHARACTERISTIC_UUID: "
                                + GattDfuProfile.Ota.OTA_PATCH_VERSION_CHARACTERISTIC_UUID
                                .toString());
                ZLogger.d(BluetoothGattImpl.parseProperty2(patchVersionCharacteristic
                        .getProperties()));
            }
        }

        appVersionCharacteristic = otaService
                .getCharacteristic(GattDfuProfile.Ota.OTA_APP_VERSION_CHARACTERISTIC_UUID);
        if (appVersionCharacteristic == null) {
            ZLogger.w("OTA_READ_APP_CHARACTERISTIC_UUID not found: "
                    + GattDfuProfile.Ota.OTA_APP_VERSION_CHARACTERISTIC_UUID);
        } else {
            if (this.debugEnabled) {
                ZLogger.d(
                        "find OTA_APP_VERSION_CHARACTERISTIC_UUID: "
                                + GattDfuProfile.Ota.OTA_APP_VERSION_CHARACTERISTIC_UUID.toString());
                ZLogger.d(BluetoothGattImpl.parseProperty2(appVersionCharacteristic
                        .getProperties()));
            }
        }

        patchExtensionVersionCharacteristic = otaService
                .getCharacteristic(GattDfuProfile.Ota.OTA_PATCH_EXTENSION_VERSION_CHARACTERISTIC_UUID);
        if (patchExtensionVersionCharacteristic == null) {
            ZLogger.w("OTA_PATCH_EXTENSION_VERSION_CHARACTERISTIC_UUID not found:"
                    + GattDfuProfile.Ota.OTA_PATCH_EXTENSION_VERSION_CHARACTERISTIC_UUID);
        } else {
            if (this.debugEnabled) {
                ZLogger.d(
                        "find OTA_PATCH_EXTENSION_VERSION_CHARACTERISTIC_UUID: "
                                + GattDfuProfile.Ota.OTA_PATCH_EXTENSION_VERSION_CHARACTERISTIC_UUID.toString());
                ZLogger.d(BluetoothGattImpl.parseProperty2(patchExtensionVersionCharacteristic
                        .getProperties()));
            }
        }

        deviceInfoCharacteristic = otaService
                .getCharacteristic(GattDfuProfile.Ota.OTA_DEVICE_INFO_CHARACTERISTIC_UUID);
        if (deviceInfoCharacteristic == null) {
            ZLogger.w("OTA_DEVICE_INFO_CHARACTERISTIC_UUID not found:"
                    + GattDfuProfile.Ota.OTA_DEVICE_INFO_CHARACTERISTIC_UUID);
        } else {
            if (this.debugEnabled) {
                ZLogger.d("find OTA_DEVICE_INFO_CHARACTERISTIC_UUID: "
                        + GattDfuProfile.Ota.OTA_DEVICE_INFO_CHARACTERISTIC_UUID);
                ZLogger.d(BluetoothGattImpl.parseProperty2(deviceInfoCharacteristic
                        .getProperties()));
            }
        }

        // Collect the consecutive image version characteristics (0xFFE0 ~ 0xFFEE)
        BluetoothGattCharacteristic imageCharacteristic;
        imageVersionCharacteristics = new ArrayList<>();
        // The scan stops at the first missing UUID in 0xFFE0..0xFFEE, so a gap hides every later
        // characteristic.
        for (int i = 0xFFE0; i < 0xFFEF; i++) {
            UUID uuid = BluetoothUuid.fromShortValue(i);
            imageCharacteristic = otaService.getCharacteristic(uuid);
            if (imageCharacteristic == null) {
                ZLogger.w(debugEnabled, "not found image version characteristic:"
                        + uuid.toString());
                break;
            } else {
                ZLogger.d(debugEnabled, "find image version characteristic: "
                        + uuid.toString());
                imageVersionCharacteristics.add(imageCharacteristic);
            }
        }
    }

    public final int discoverDfuService(BluetoothGatt gatt) {
        dfuService = gatt.getService(dfuServiceUuid);
        if (dfuService == null) {
            ZLogger.w("DFU_SERVICE not found:" + dfuServiceUuid);
            return 262;
        }
        ZLogger.d(debugEnabled, "find DFU_SERVICE: " + dfuServiceUuid.toString());

        // Check the DFU_CONTROL_POINT_UUID characteristic
        controlPointCharacteristic = dfuService.getCharacteristic(this.dfuControlPointUuid);
        if (controlPointCharacteristic == null) {
            ZLogger.w("not found DFU_CONTROL_POINT_UUID: "
                    + this.dfuControlPointUuid.toString());
            return 263;
        } else {
            ZLogger.d(debugEnabled, "find DFU_CONTROL_POINT_UUID: "
                    + this.dfuControlPointUuid.toString());
        }
        // Control point writes need an acknowledgement, while data packets are sent without one to
        // keep throughput up.
        controlPointCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);

        // Check the DFU_DATA_UUID characteristic
        dataCharacteristic = dfuService.getCharacteristic(dfuDataUuid);
        if (dataCharacteristic == null) {
            ZLogger.w("not found DFU_DATA_UUID: " + dfuDataUuid.toString());
            return 263;
        } else {
            ZLogger.d(debugEnabled, "find DFU_DATA_UUID: " + dfuDataUuid.toString());
        }

        dataCharacteristic.setWriteType(BluetoothGattCharacteristic
                .WRITE_TYPE_NO_RESPONSE);

        return 0;
    }

    /**
     * read the device info and versions, then reload the image streams
     */
    public final void prepareOtaEnvironment() throws DfuException {
        this.mEnvPrepared = false;
        setProcessState(517);

        try {
            Thread.sleep(1500L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The device info is rebuilt on each preparation, so values read from an earlier device do
        // not carry over.
        otaDeviceInfo = new OtaDeviceInfo(2);
        readDeviceInfo();
        // These IC types also report the device MAC, read before the versions.
        if (this.getOtaDeviceInfo().icType == 5
                || this.getOtaDeviceInfo().icType == 9
                || this.getOtaDeviceInfo().icType == 4
                || this.getOtaDeviceInfo().icType == 6
                || this.getOtaDeviceInfo().icType == 7
                || this.getOtaDeviceInfo().icType == 8) {
            this.readMacAddress();
        }

        readVersions();

        ZLogger.d(debugEnabled, getOtaDeviceInfo().toString());

        if (this.threadCallback != null) {
            this.threadCallback.onDeviceInfoChanged(otaDeviceInfo);
        }

        loadImageFiles();

        // Called for every stream to load its image size before the upload begins.
        if (this.pendingImageInputStreams != null && this.pendingImageInputStreams.size() > 0) {
            for (BaseBinInputStream is : this.pendingImageInputStreams) {
                is.getImageSize();
            }
        }

        this.mEnvPrepared = true;
        ZLogger.d("Ota Environment prepared.");
    }

    /**
     * read patch and app version
     */
    public final void readVersions() throws DfuException {
        byte[] version;
        if (getOtaDeviceInfo().otaVersion == 0) {

            if (this.patchVersionCharacteristic != null) {
                ZLogger.v("read patch version");
                version = readCharacteristic(this.gatt,
                        this.patchVersionCharacteristic);
                if (version != null) {
                    try {
                        ByteBuffer byteBuffer = ByteBuffer.wrap(version);
                        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                        int mPatchVersion;
                        // Types 5 and 9 report 32-bit versions; every other type reports a 16-bit
                        // unsigned value.
                        if (getOtaDeviceInfo().icType > 3) {
                            if (getOtaDeviceInfo().icType == 5
                                    || getOtaDeviceInfo().icType == 9) {
                                mPatchVersion = byteBuffer.getInt(0);
                            } else {
                                mPatchVersion = byteBuffer.getShort(0) & 0xFFFF;
                            }
                        } else {
                            mPatchVersion = byteBuffer.getShort(0) & 0xFFFF;
                        }
                        getOtaDeviceInfo().setPatchVersion(mPatchVersion);
                    } catch (Exception e) {
                        ZLogger.e(e.toString());
                    }
                }
            }

            if (this.appVersionCharacteristic != null) {
                ZLogger.v("read app version");
                version = readCharacteristic(this.gatt,
                        this.appVersionCharacteristic);
                if (version != null) {
                    try {
                        ByteBuffer byteBuffer = ByteBuffer.wrap(version);
                        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                        int mAppVersion;
                        if (getOtaDeviceInfo().icType > 3) {
                            if (getOtaDeviceInfo().icType == 5
                                    || getOtaDeviceInfo().icType == 9) {
                                mAppVersion = byteBuffer.getInt(0);
                            } else {
                                mAppVersion = byteBuffer.getShort(0) & 0xFFFF;
                            }
                        } else {
                            mAppVersion = byteBuffer.getShort(0) & 0xFFFF;
                        }
                        getOtaDeviceInfo().setAppVersion(mAppVersion);
                    } catch (Exception e) {
                        ZLogger.e(e.toString());
                    }
                }
            }

            if (this.patchExtensionVersionCharacteristic != null) {
                ZLogger.v("read patch extension version");
                version = readCharacteristic(this.gatt,
                        this.patchExtensionVersionCharacteristic);
                if (version != null) {
                    ByteBuffer byteBuffer = ByteBuffer.wrap(version);
                    byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    int mPatchExtensionVersion = byteBuffer.getShort(0) & 0xFFFF;
                    getOtaDeviceInfo().setPatchExtensionVersion(mPatchExtensionVersion);
                }
            }
        } else {
            byte[] values = null;

            if (this.imageVersionCharacteristics != null
                    && this.imageVersionCharacteristics.size() > 0) {
                for (BluetoothGattCharacteristic characteristic : imageVersionCharacteristics) {
                    ZLogger.v(debugEnabled, "read image version : "
                            + characteristic.getUuid().toString());
                    version = readCharacteristic(this.gatt,
                            characteristic);
                    if (version != null) {
                        // The version bytes of every image characteristic are joined in discovery
                        // order; a characteristic that returns null is skipped.
                        if (values == null) {
                            values = version;
                        } else {
                            byte[] dest = new byte[values.length
                                    + version.length];
                            System.arraycopy(values, 0, dest, 0,
                                    values.length);
                            System.arraycopy(version, 0, dest,
                                    values.length, version.length);
                            values = dest;
                        }
                    }
                }

                getOtaDeviceInfo().setImageVersionValues(values);
            } else {
                getOtaDeviceInfo().setImageVersionValues(null);
                ZLogger.w("no ImageVersionCharacteristics to read");
            }
        }
    }

    public final byte[] readResponse() throws DfuException {
        return readNotificationWithTimeout(10000);
    }

    /**
     * device info
     * OPCODE_DFU_DEVICE_INFO(0x0D);
     */
    public final boolean readDeviceInfo() throws DfuException {
        if (this.otaMode == 18) {
            byte[] response;
            if (aborted) {
                throw new DfuException("user aborted", 4128);
            }

            ZLogger.d(String.format(Locale.US,
                    "<< OPCODE_DFU_DEVICE_INFO (0x%02X)", (byte) 13));
            byte[] request = new byte[]{13};
            writeToControlPoint(this.controlPointCharacteristic, request, false);
            ZLogger.d(debugEnabled, "... waiting OPCODE_DFU_DEVICE_INFO response");
            response = readResponse();
            // A response to OPCODE_DFU_DEVICE_INFO puts its status in byte 2 and its payload from
            // byte 3 on; 1 means success.
            if (response[2] == 1) {
                this.getOtaDeviceInfo().parse(response, 3);
            } else {
                ZLogger.e("Get dev info failed");
                throw new DfuException("get remote dev info failed", 270);
            }
        } else {
            if (this.deviceInfoCharacteristic == null) {
                return false;
            }

            ZLogger.v(debugEnabled, "start to read remote dev info");
            byte[] values = this.readCharacteristic(this.gatt,
                    this.deviceInfoCharacteristic);
            if (values != null) {
                this.getOtaDeviceInfo().parse(values);
                setMaxBufferCheckSize(getOtaDeviceInfo().maxBufferchecksize);
            } else {
                ZLogger.e("Get dev info failed");
                throw new DfuException("get remote dev info failed", 270);
            }
        }
        return true;
    }

    /**
     * read mac addr
     */
    public final boolean readMacAddress() throws DfuException {
        if (otaMacCharacteristic == null) {
            return false;
        }

        ZLogger.v(debugEnabled, "start to read remote dev Mac Addr info");
        byte[] values = this.readCharacteristic(this.gatt, this.otaMacCharacteristic);
        // Fewer than six bytes cannot hold a MAC, so a short read counts as an error (277).
        if (values != null && values.length >= 6) {
            byte[] addess = new byte[6];
            System.arraycopy(values, 0, addess, 0, addess.length);
            this.getOtaDeviceInfo().setDeviceMac(addess);
        } else {
            ZLogger.e("Get remote dev Mac Addr info failed, do nothing.");
            throw new DfuException("remote dev Mac Addr info error", 277);
        }

        return true;
    }

    /**
     * get buffer size
     * OPCODE_DFU_REPORT_CURRENT_BUFFER_SIZE(0x0A);
     */
    public final void readBufferSize() throws DfuException {
        byte[] response;
        if (aborted) {
            throw new DfuException("user aborted", 4128);
        }

        ZLogger.d("<<  OPCODE_DFU_REPORT_CURRENT_BUFFER_SIZE(0x0A)");
        byte[] request = new byte[]{10};
        writeToControlPoint(this.controlPointCharacteristic, request, false);

        ZLogger.d(debugEnabled, "... Reading OPCODE_DFU_REPORT_CURRENT_BUFFER_SIZE notification");
        response = readResponse();
        byte STATUID = response[2];
        if (STATUID == 1) {
            ByteBuffer buffer = ByteBuffer.wrap(response);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            // index 3 ~ 6
            int remoteBufferSize = buffer.getInt(3);

            ZLogger.d(String.format(Locale.US, "maxBufferCheckSize=(0x%04X, %d)",
                    remoteBufferSize, remoteBufferSize));
            setMaxBufferCheckSize(remoteBufferSize);
        } else {
            ZLogger.e("Get remote buffer size info failed, status: " + STATUID);
            throw new DfuException("Get remote buffer size info failed",
                    STATUID | 0x200);
        }
    }

    /**
     * open buffer check mode, and notification
     * OPCODE_DFU_ENABLE_BUFFER_CHECK_MODE(0x09);
     */
    public final int enableBufferCheckMode() throws DfuException {
        if (controlPointCharacteristic == null) {
            ZLogger.w("no mControlPointCharacteristic found");
            return 0;
        }

        if (aborted) {
            throw new DfuException("user aborted", 4128);
        }

        ZLogger.d("<< OPCODE_DFU_ENABLE_BUFFER_CHECK_MODE(0x09)");
        // Uses opcode 9, the same byte as reportOtaFunctionVersion; which meaning applies depends
        // on the IC type.
        byte[] request = new byte[]{9};
        writeToControlPoint(this.controlPointCharacteristic, request, false);

        byte[] response;
        try {
            ZLogger.d(debugEnabled, "... Reading OPCODE_DFU_ENABLE_BUFFER_CHECK_MODE notification");
            // The short 1600 ms timeout, with the error cleared, makes an unanswered request fall
            // back to no buffer check.
            response = readNotificationWithTimeout(1600);

            byte STATUID = response[2];
            if (STATUID == 1) {
                ByteBuffer buffer = ByteBuffer.wrap(response);
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                // Two bytes little-endian, assembled by hand: bytes 3..4 give the maximum check
                // buffer size and bytes 5..6 the per-packet size used inside a checked buffer.
                // Example: 00 10 at index 3..4 gives 0x1000 = 4096.
                int maxBufferSize = (short) (buffer.get(4) & 0xFF) << 8
                        | (short) (buffer.get(3) & 0xFF);
                int bufferCheckMtuSize = (short) (buffer.get(6) & 0xFF) << 8
                        | (short) (buffer.get(5) & 0xFF);
                ZLogger.v(debugEnabled, "maxBufferSize=" + maxBufferSize
                        + ", bufferCheckMtuSize=" + bufferCheckMtuSize);
                setMaxBufferCheckSize(maxBufferSize);
                setBufferCheckMtuSize(bufferCheckMtuSize);
                return 1;
            }
        } catch (DfuException e) {
            ZLogger.e("Read DFU_REPORT_OTA_FUNCTION_VERSION failed," +
                    " just think remote is normal function.");
            errorState = 0;
        }

        return 0;
    }

    /**
     * OPCODE_DFU_REPORT_OTA_FUNCTION_VERSION(0x09);
     */
    public final int reportOtaFunctionVersion() throws DfuException {
        if (controlPointCharacteristic == null) {
            ZLogger.w("no mControlPointCharacteristic found");
            return 0;
        }

        if (aborted) {
            throw new DfuException("user aborted", 4128);
        }

        ZLogger.d("<< OPCODE_DFU_REPORT_OTA_FUNCTION_VERSION(0x09)");
        byte[] request = new byte[]{9};
        writeToControlPoint(this.controlPointCharacteristic, request, false);

        byte[] response = null;
        try {
            ZLogger.d(debugEnabled, "Reading OPCODE_DFU_REPORT_OTA_FUNCTION_VERSION notification");
            response = readNotificationWithTimeout(1600);

            byte STATUID = response[2];
            if (STATUID == 1) {
                ByteBuffer buffer = ByteBuffer.wrap(response);
                buffer.order(ByteOrder.LITTLE_ENDIAN);
                return 1;
            } else {
                ZLogger.w("reportOtaFunctionVersion failed, status: " + STATUID);
            }
        } catch (DfuException e) {
            ZLogger.e("Reading OPCODE_DFU_REPORT_OTA_FUNCTION_VERSION notification" +
                    " failed, just think remote is normal function.");
            errorState = 0;
        }

        return 0;
    }

    /**
     * OPCODE_DFU_START_DFU(0x01)
     */
    public final void startDfu() throws DfuException {
        if (aborted) {
            throw new DfuException("user aborted", 4128);
        }

        ZLogger.v("<< OPCODE_DFU_START_DFU(0x01)");
        byte[] head = new byte[16];
        byte[] binHeadBuffer = this.curBinInputStream.getHeaderBuf();
        // Only the first 12 bytes of the image header are sent; the remaining 4 bytes of the
        // 16-byte block stay zero so it fills one AES block.
        System.arraycopy(binHeadBuffer, 0, head, 0, 12);
        byte[] request = new byte[17];
        request[0] = 1;

        if (getOtaDeviceInfo().isAesEncryptEnabled()) {
            byte[] encryptBuffer = aesCipher.aesEncrypt(head, 0, 16);

            System.arraycopy(encryptBuffer, 0, request, 1, 16);
        } else {
            System.arraycopy(head, 0, request, 1, 16);
        }

        writeToControlPoint(this.controlPointCharacteristic, request, false);

        ZLogger.v(debugEnabled, "... Reading OPCODE_DFU_START_DFU(0x01) notification");
        request = readResponse();
        byte status = request[2];
        if (status != 1) {
            ZLogger.e(String.format("0x%02X(not supported), start dfu failed",
                    status));
            throw new DfuException("start dfu failed", 766);
        }
    }

    /**
     * OPCODE_DFU_RECEIVE_FW_IMAGE(0x02)
     */
    public final void sendReceiveImageHeader(int image_ID, int transferSize) throws DfuException {
        if (aborted) {
            throw new DfuException("user aborted", 4128);
        }

        // Layout is opcode, 16-bit image id, then a 32-bit transfer size, all little-endian.
        byte[] request = new byte[7];
        request[0] = 2;
        request[1] = (byte) image_ID;
        request[2] = (byte) (image_ID >> 8);
        request[3] = (byte) transferSize;
        request[4] = (byte) (transferSize >> 8);
        request[5] = (byte) (transferSize >> 16);
        request[6] = (byte) (transferSize >> 24);

        ZLogger.d("<< OPCODE_DFU_RECEIVE_FW_IMAGE (0x02)");
        writeToControlPoint(this.controlPointCharacteristic, request, false);
    }

    /**
     * OPCODE_DFU_REPORT_BUFFER_CRC(0x0A)
     */
    public final boolean verifyBufferCrc(byte[] buffer, int bufferSize) throws DfuException {
        if (aborted) {
            throw new DfuException("user aborted", 4128);
        }
        if (buffer == null) {
            ZLogger.w("buffer == null");
            return false;
        }

        if (debugEnabled) {
            ZLogger.v(String.format(Locale.US, "bufferCheck (%d) >> (%d) %s", bufferSize,
                    buffer.length, DataConverter.bytes2Hex(buffer)));
        }

        short mImageCRC = calculateBufferCrc(buffer, bufferSize);
        ZLogger.d(debugEnabled, "<< OPCODE_DFU_REPORT_BUFFER_CRC(0x0A)");
        byte[] request = new byte[5];
        request[0] = 10;
        // Only the low 16 bits of bufferSize are sent, so a check buffer must stay under 65536
        // bytes.
        request[1] = (byte) bufferSize;
        request[2] = (byte) (bufferSize >> 8);
        request[3] = (byte) mImageCRC;
        request[4] = (byte) (mImageCRC >> 8);
        writeToControlPoint(this.controlPointCharacteristic, request, false);

        ZLogger.d(debugEnabled, "... waiting OPCODE_DFU_REPORT_BUFFER_CRC(0x0A) response");
        request = readResponse();
        byte status = request[2];
        ByteBuffer buffer2 = ByteBuffer.wrap(request);
        buffer2.order(ByteOrder.LITTLE_ENDIAN);
        // Whatever the status, the device reports in bytes 3..6 the offset it accepted, and the
        // re-seek logic in the buffer-check loop relies on this value.
        mImageUpdateOffset = buffer2.getInt(3);
        ZLogger.d(debugEnabled, String.format(Locale.US,
                "status:0x%04X, mImageUpdateOffset=0x%08X(%d)",
                status, mImageUpdateOffset, mImageUpdateOffset));
        if (status == 1) {
            return true;
        } else if (status == 5 || status == 6 || status == 7) {
            return false;
        } else if (status == 8) {
            throw new DfuException("DFU_STATUS_FLASH_ERASE_ERROR", status | 0x200);
        } else {
            throw new DfuException("ERROR_OPCODE_RESPONSE_NOT_SUPPORTED", 766);
        }
    }

    /**
     * OPCODE_DFU_CHECK_CURRENT_BUFFER(0x0B)
     */
    public final boolean checkCurrentBuffer(int imageCRC) throws DfuException {
        if (aborted) {
            throw new DfuException("user aborted", 4128);
        }

        ZLogger.d(String.format("<< OPCODE_DFU_CHECK_CURRENT_BUFFER(0x0B) , crc=0x%04X", imageCRC));
        byte[] request = new byte[1];
        request[0] = 11;
        writeToControlPoint(this.controlPointCharacteristic, request, false);

        ZLogger.d(debugEnabled, "... waiting CHECK_CURRENT_BUFFER response");
        request = readResponse();

        byte status = request[2];
        String errorInfo;
        if (status == 1) {
            int remoteImageCRC;
            // The remote CRC is 16-bit little-endian in bytes 3..4. Example: 0x34 0x12 gives
            // 0x1234.
            remoteImageCRC = request[3] & 0xFF;
            remoteImageCRC |= (request[4] << 8) & 0xFF00;
            if (remoteImageCRC == imageCRC)
                return true;
            else
                errorInfo = "CRC check error, local: " + imageCRC
                        + ", remote : " + remoteImageCRC;
        } else {
            errorInfo = "check current buffer failed, status: " + status;
        }
        ZLogger.w(errorInfo);
        return false;
    }

    /**
     * OPCODE_DFU_ENSURE_CURRENT_BUFFER(0x0C)
     */
    public final void ensureCurrentBuffer(boolean result) throws DfuException {
        if (aborted) {
            throw new DfuException("user aborted", 4128);
        }

        ZLogger.d("<< OPCODE_DFU_ENSURE_CURRENT_BUFFER(0x0C)");
        byte[] request = new byte[2];
        request[0] = 12;
        // The flag is inverted: 0 tells the device the buffer was checked and should be kept, 1
        // that it failed.
        if (!result) {
            request[1] = 1;
        } else {
            request[1] = 0;
        }

        writeToControlPoint(this.controlPointCharacteristic, request, false);
    }

    /**
     * send the image offset and reload the stream if it differs from the bytes sent
     */
    public final void syncImageOffset(int imageId) throws DfuException {
        // An offset of 0 is sent as 12 because the device counts the 12-byte header as already
        // part of the transfer.
        if (mImageUpdateOffset == 0) {
            mImageUpdateOffset = 12;
            ZLogger.d(debugEnabled, String.format(Locale.US,
                    "Fisrt Packet, mImageUpdateOffset=0x%08X(%d)",
                    mImageUpdateOffset, mImageUpdateOffset));
        } else {
            ZLogger.d(debugEnabled, String.format(Locale.US,
                    "mImageUpdateOffset=0x%08X(%d)",
                    mImageUpdateOffset, mImageUpdateOffset));
        }
        sendReceiveImageHeader(imageId, mImageUpdateOffset);

        // -1 is treated as an unknown offset and does not trigger a reload of the stream.
        if (getProgressInfo().getBytesSent() != mImageUpdateOffset
                && mImageUpdateOffset != -1) {
            ZLogger.d("mBytesSent != mImageUpdateOffset, reload image bin file");
            imagesLoaded = false;
            loadImageFiles();
            readImageData(mImageUpdateOffset, false);
        }
    }

    /**
     * OPCODE_DFU_REPORT_TARGET_IMAGE_INFO(0x06)
     */
    public final void reportTargetImageInfo(int imageId) throws DfuException {
        if (aborted) {
            throw new DfuException("user aborted", 4128);
        }

        ZLogger.d(debugEnabled, "<< OPCODE_DFU_REPORT_TARGET_IMAGE_INFO(0x06)");
        byte[] request = new byte[3];
        request[0] = 6;
        request[1] = (byte) imageId;
        request[2] = (byte) (imageId >> 8);
        writeToControlPoint(this.controlPointCharacteristic, request, false);

        ZLogger.d(debugEnabled, "... Reading OPCODE_DFU_REPORT_TARGET_IMAGE_INFO(0x06) notification");
        byte[] response = readResponse();
        int size = 0;
        if (response != null) {
            size = response.length;
        }

        byte status;
        // A response of 2 bytes or fewer is given the sentinel status -2, so it fails here instead
        // of raising an index error.
        status = size > 2 ? response[2] : -2;
        if (status != 1) {
            ZLogger.e(String.format("0x%02X, Get target image info failed", 766));
            throw new DfuException("Get target image info failed", 766);
        }

        ByteBuffer buffer = ByteBuffer.wrap(response);
        buffer.order(ByteOrder.LITTLE_ENDIAN);

        int offset;
        // An 11-byte or longer response carries the offset at byte 7, and a 9 or 10-byte response
        // carries it at byte 5; shorter replies leave mImageUpdateOffset as it was.
        if (size >= 11) {
            mOriginalFwVersion = buffer.getShort(3) & 0xFFFF;
            offset = 7;
            mImageUpdateOffset = buffer.getInt(offset);
        } else if (size >= 9) {
            mOriginalFwVersion = buffer.getShort(3) & 0xFFFF;
            offset = 5;
            mImageUpdateOffset = buffer.getInt(offset);
        }

        ZLogger.d(String.format(Locale.US,
                "mOriginalFwVersion=%d, mImageUpdateOffset=0x%08X(%d)",
                mOriginalFwVersion, mImageUpdateOffset, mImageUpdateOffset));
    }

    /**
     * OPCODE_DFU_RECEIVE_FW_IMAGE(0x02)
     */
    public final void resumeImageSending(int imageId) throws DfuException {
        String errorInfo;

        // for BreakPoint Resume, send the image header for the target image
        sendReceiveImageHeader(imageId, mImageUpdateOffset);

        if (getProgressInfo().getBytesSent() != mImageUpdateOffset) {
            errorInfo = "mBytesSent != mImageUpdateOffset, reload image bin file";
            ZLogger.d(errorInfo);
            loadImageFiles();
            this.readImageData(mImageUpdateOffset, false);
        }

        // Both the sent count and the image size are raised by the 12 header bytes; the sent count
        // only when part of the image was already sent.
        if (getProgressInfo().getBytesSent() != 0)
            getProgressInfo().addBytesSent(12);

        getProgressInfo().addImageSizeInBytes(12);
        ZLogger.d(getProgressInfo().toString());
    }

    /**
     * OPCODE_DFU_RECEIVE_FW_IMAGE(0x02)
     */
    public final void reportImageOffset(int imageId) throws DfuException {
        int transfreSize;
        if (mImageUpdateOffset == 0) {
            transfreSize = 12;
        } else {
            transfreSize = mImageUpdateOffset;
        }

        sendReceiveImageHeader(imageId, transfreSize);

        if (getProgressInfo().getBytesSent() != mImageUpdateOffset) {
            ZLogger.d("mBytesSent != mImageUpdateOffset, reload image bin file");
            imagesLoaded = false;
            loadImageFiles();
            readImageData(mImageUpdateOffset, false);
        }

        ZLogger.v(getProgressInfo().toString());
    }

    /**
     * OPCODE_DFU_CONNECTION_PARAMETER_UPDATE(0x07)
     */
    public final void updateConnectionParameters() throws DfuException {
        if (aborted) {
            throw new DfuException("user aborted", 4128);
        }

        ZLogger.d("<< OPCODE_DFU_CONNECTION_PARAMETER_UPDATE(0x07)");
        byte[] request = new byte[] {
                7, 6, 0, 17, 0, 0, 0, -12, 1
        };
        writeToControlPoint(this.controlPointCharacteristic, request, false);
        try {
            ZLogger.d(debugEnabled, "... waiting OPCODE_DFU_CONNECTION_PARAMETER_UPDATE(0x07) response");
            readResponse();
        } catch (DfuException e) {
            ZLogger.w("ignore connection parameters update exception: " + e.getMessage());
            errorState = 0;
        }
    }

    /**
     * OPCODE_DFU_VALIDATE_FW_IMAGE(0x03)
     */
    public final void validateFwImage(int imageId) throws DfuException {
        if (aborted) {
            throw new DfuException("user aborted", 4128);
        }

        byte[] request = {3, (byte) (imageId & 0xff), (byte) (imageId >> 8 & 0xff)};
        ZLogger.d("<< OPCODE_DFU_VALIDATE_FW_IMAGE (0x03)");
        writeToControlPoint(this.controlPointCharacteristic, request, false);
        ZLogger.d(debugEnabled, "... waiting DFU_VALIDATE_FW_IMAGE response");
        byte status = readResponse()[2];
        if (status == 1) {
            return;
        }
        if (status == 5) {
            ZLogger.e(String.format("0x%02X, Validate FW failed", status));
            throw new DfuException("Validate FW failed", 517);
        }
        ZLogger.e(String.format("0x%02X(not supported), Validate FW failed", status));
        throw new DfuException("Validate FW failed", 766);
    }

    /**
     * send active sys cmd
     * OPCODE_DFU_ACTIVE_IMAGE_RESET(0x04)
     */
    public final void sendActiveImageReset() throws DfuException {
        byte[] request = {4};
        this.activateImage(request);
    }

    /**
     * OPCODE_DFU_ACTIVE_IMAGE_RESET(0x04) with one argument byte
     */
    public final void sendOpcodeWithArg(byte arg) throws DfuException {
        byte[] request = {4, arg};
        this.activateImage(request);
    }

    /**
     * send the active image command, then close the connection and the stream
     */
    public final void activateImage(byte[] request) throws DfuException {
        setProcessState(524);
        if (aborted) {
            throw new DfuException("user aborted", 4128);
        }
        try {
            ZLogger.d("<< OPCODE_DFU_ACTIVE_IMAGE_RESET(0x04)");
            writeToControlPoint(this.controlPointCharacteristic, request, false);
        } catch (DfuException e) {
            // Only an abort ends the task here; other write errors are ignored because the device
            // may reset before it acknowledges.
            if (e.getErrorNumber() == 4128) {
                failTask(4128, true);
                return;
            }
            ZLogger.d("Send the last command have some error, ignore it, " + e.getErrorNumber());
            errorState = 0;
        }
        // After activation the link and the image stream are always closed.
        terminateConnection(0);
        closeStream(curBinInputStream);
        ZLogger.i("image active success");
    }

    /**
     * OPCODE_DFU_RESET_SYSTEM(0x05)
     */
    public final void resetSystem() {
        try {
            ZLogger.d("<< OPCODE_DFU_RESET_SYSTEM (0x05)");
            byte[] request = new byte[1];
            request[0] = 5;
            // ignoreAbort is true so the reset is still sent after the task has been aborted.
            this.writeToControlPoint(this.controlPointCharacteristic, request, true);
        } catch (DfuException e) {
            ZLogger.e("Send OPCODE_DFU_RESET_SYSTEM failed, ignore it, errorcode= "
                    + e.getErrorNumber());
            errorState = 0;
        }
    }

    public final void failTask(int errorCode, boolean needReset) {
        if (aborted) {
            // After an abort every failure is reported as 4128, and an abort never moves the
            // process to state 260.
            errorCode = 4128;
        }
        if (errorCode != 4128) {
            updateProcessState(260, true);
        }
        ZLogger.d(String.format("error = 0x%04X, needReset=%b", errorCode, needReset));
        if (needReset) {
            resetSystem();
        }
        scannerPresenter.scanDevice(false);
        closeStream(curBinInputStream);
        terminateConnection(errorCode);
        if (this.threadCallback != null) {
            this.threadCallback.onError(errorCode);
        }
        // Set last, so the reset and teardown above still run even though later calls check
        // aborted.
        aborted = true;
    }

    public final void failWithCode(int errorCode) {
        failTask(errorCode, false);
    }

    /**
     * @return true if the upload loop should stop
     */
    public final boolean handleDfuError(DfuException e, int tryTime) {
        ZLogger.e(DfuConstants.parseOtaState(processState) + ", " + e.toString());
        int errorNumber = e.getErrorNumber();
        if (errorNumber == 4128) {
            failTask(errorNumber, true);
            return true;
        }
        // 4097 and 265 always end the task without a device reset.
        if (errorNumber != 4097 && errorNumber != 265) {
            // In mode 0 one reconnect retry is allowed for a non-fatal error before the task gives
            // up.
            if (otaMode == 0 && tryTime < 2 && !isFlagClear(errorNumber)) {
                terminateConnection(errorNumber);
                return false;
            }
            resetSystem();
            if (otaMode == 0) {
                resetConnection();
            }
            failTask(errorNumber, false);
            return true;
        }
        failTask(errorNumber, false);
        return true;
    }

    public final boolean uploadCurrentImage() throws DfuException {
        if (!isNotAborted()) {
            failTask(4128, true);
            return false;
        }
        if (getOtaDeviceInfo().isAesEncryptEnabled() && !prepareAesCipher()) {
            failWithCode(4113);
            return false;
        }
        setProcessState(521);
        ZLogger.d(String.format("otaMode=%s, ICType=%s", DfuConstants.parseOtaMode(otaMode),
                DfuConstants.parseIcType(getOtaDeviceInfo().icType)));
        if (debugEnabled) {
            ZLogger.v(getProgressInfo().toString());
        }
        // Control point notifications are enabled before any command is sent, because every
        // response comes back as a notification.
        setNotificationEnabled(gatt, controlPointCharacteristic, true);
        // requestMtu needs API 23 here; its result is not checked, and packetSize stays as before
        // if the request fails.
        if (Build.VERSION.SDK_INT >= 23) {
            requestMtu(gatt, 256);
        }
        if (getOtaDeviceInfo().icType <= 3) {
            mRemoteOtaFunctionInfo = reportOtaFunctionVersion();
            ZLogger.v(debugEnabled, "mRemoteOtaFunctionInfo=" + mRemoteOtaFunctionInfo);
            if (mRemoteOtaFunctionInfo == 1) {
                readBufferSize();
            }
        } else {
            ZLogger.d("isBufferCheckEnabled=" + getOtaDeviceInfo().isBufferCheckEnabled());
            if (!getOtaDeviceInfo().isBufferCheckEnabled()) {
                mRemoteOtaFunctionInfo = 0;
            } else {
                mRemoteOtaFunctionInfo = enableBufferCheckMode();
            }
            ZLogger.v(debugEnabled, "mRemoteOtaFunctionInfo=" + mRemoteOtaFunctionInfo);
        }
        if (otaMode == 0) {
            updateConnectionParameters();
        }
        getProgressInfo().start();
        reportTargetImageInfo(getProgressInfo().getCurImageId());
        // With breakpoint resume off, the offset the device reported is dropped and the image
        // restarts from the start.
        if (!getConfig().isBreakpointResumeEnabled()) {
            mImageUpdateOffset = 0;
            ZLogger.d(String.format(Locale.US, "BreakpointResume disable: mImageUpdateOffset=0x%08X(%d)",
                    mImageUpdateOffset, mImageUpdateOffset));
        }
        // START_DFU with the image header is only sent for a fresh transfer; a resumed transfer
        // skips it.
        if (mImageUpdateOffset == 0) {
            startDfu();
        }
        // For mode 16 on IC type 3 or below, with latency enabled, a 10 s pause is made before
        // every image after the first.
        if (otaMode == 16 && getOtaDeviceInfo().icType <= 3
                && getConfig().isConParamUpdateLatencyEnabled()
                && getProgressInfo().getCurrentFileIndex() > 0) {
            try {
                Thread.sleep(10000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // The device offset includes the 12-byte header, so the image is complete once offset-12
        // reaches the image size.
        if (mImageUpdateOffset - 12 >= getProgressInfo().getImageSizeInBytes()) {
            ZLogger.d("Last send reach the bottom");
        } else if (getOtaDeviceInfo().icType <= 3) {
            if (otaMode == 17) {
                resumeImageSending(getProgressInfo().getCurImageId());
            } else {
                reportImageOffset(getProgressInfo().getCurImageId());
            }
            if (mRemoteOtaFunctionInfo == 1) {
                updateImageWithCheckBufferForBee1(gatt, dataCharacteristic, curBinInputStream);
            } else {
                uploadFirmwareImage(gatt, dataCharacteristic, curBinInputStream);
            }
        } else if (getOtaDeviceInfo().icType != 4 && getOtaDeviceInfo().icType != 6
                && getOtaDeviceInfo().icType != 7 && getOtaDeviceInfo().icType != 8
                && getOtaDeviceInfo().icType != 5 && getOtaDeviceInfo().icType != 9) {
            syncImageOffset(getProgressInfo().getCurImageId());
            if (mRemoteOtaFunctionInfo != 1) {
                uploadFirmwareImageForBeeUpdate(gatt, dataCharacteristic, curBinInputStream);
            } else {
                updateImageWithCheckBufferForBeeUpdate(gatt, dataCharacteristic, curBinInputStream);
            }
        } else {
            syncImageOffset(getProgressInfo().getCurImageId());
            if (mRemoteOtaFunctionInfo != 1) {
                uploadFirmwareImageForBeeUpdate(gatt, dataCharacteristic, curBinInputStream);
            } else {
                updateImageWithCheckBufferForBeeUpdate(gatt, dataCharacteristic, curBinInputStream);
            }
        }
        if (otaMode == 18) {
            // Records which image id filled this file slot, so it can be used later.
            otaDoneImageIds[getProgressInfo().getCurrentFileIndex()] = curBinInputStream.getImageId();
        }
        getProgressInfo().sendOver();
        if (otaMode == 17) {
            try {
                // A short pause in mode 17 before asking the device to validate the image.
                Thread.sleep(30L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        validateFwImage(getProgressInfo().getCurImageId());
        return true;
    }

    public final void updateImageWithCheckBufferForBee1(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                                        BaseBinInputStream stream) throws DfuException {
        ZLogger.d(debugEnabled, String.format(Locale.US,
                "updateImageWithCheckBufferForBee1, packetSize=%d, mCurrentMaxBufferSize=%d",
                packetSize, mCurrentMaxBufferSize));
        errorState = 0;
        mSendFinished = false;
        byte[] packet = new byte[packetSize];
        byte[] checkBuffer = new byte[mCurrentMaxBufferSize];
        while (!mSendFinished) {
            if (aborted) {
                throw new DfuException("user aborted", 4128);
            }
            if (otaMode != 17) {
                checkImageStream(stream);
            }
            ZLogger.v(debugEnabled, getProgressInfo().toString());
            int checkImageBufferSize;
            try {
                checkImageBufferSize = stream.read(checkBuffer);
                if (getProgressInfo().getRemainSizeInBytes() < checkImageBufferSize) {
                    checkImageBufferSize = getProgressInfo().getRemainSizeInBytes();
                    ZLogger.i(debugEnabled, "Reach the bottom of the image,  checkImageBufferSize: "
                            + checkImageBufferSize);
                }
            } catch (IOException e) {
                throw new DfuException("Error while reading file", 257);
            }
            byte[] sentBuffer = new byte[mCurrentMaxBufferSize];
            int retransTimes = 0;
            boolean checked;
            do {
                int pos;
                int size;
                for (pos = 0; pos < checkImageBufferSize; pos += size) {
                    size = Math.min(packet.length, checkImageBufferSize - pos);
                    System.arraycopy(checkBuffer, pos, packet, 0, size);
                    // In this path only the first 16 bytes of each packet are encrypted, and only
                    // when the packet holds at least 16 bytes.
                    if (getOtaDeviceInfo().isAesEncryptEnabled() && size >= 16) {
                        System.arraycopy(aesCipher.aesEncrypt(packet, 0, 16), 0, packet, 0, 16);
                    } else if (size <= 0) {
                        ZLogger.e("Error while reading file with bufferSize= " + size);
                        throw new DfuException("Error while reading file", 257);
                    }
                    System.arraycopy(packet, 0, sentBuffer, pos, size);
                    writePacketWithRetry(gatt, characteristic, packet, size, false);
                    notifyProgressChanged();
                }
                ZLogger.v(debugEnabled, "pos: " + pos + ", checkImageBufferSize: " + checkImageBufferSize);
                // For this path the CRC is taken over the plain checkBuffer, while sentBuffer
                // holds the encrypted bytes that were sent.
                checked = checkCurrentBuffer(CrcCalculator.calculate(checkBuffer, 0, checkImageBufferSize));
                if (!checked) {
                    // The bytes of a failed buffer are taken back out of the progress count. The
                    // device is told pass or fail before any resend, and after the third failure
                    // the upload stops with 275.
                    getProgressInfo().addBytesSent(0 - checkImageBufferSize);
                    retransTimes++;
                    ZLogger.w("check failed, retransBufferCheckTimes: " + retransTimes);
                }
                ensureCurrentBuffer(checked);
                if (retransTimes >= 3) {
                    ZLogger.e("Error while buffer check, reach max try times: " + retransTimes
                            + ", MAX_BUFFER_CHECK_RETRANS_TIME: 3");
                    throw new DfuException("Error while buffer check", 275);
                }
            } while (!checked);
        }
    }

    public final void updateImageWithCheckBufferForBeeUpdate(BluetoothGatt gatt,
                                                             BluetoothGattCharacteristic characteristic,
                                                             BaseBinInputStream stream) throws DfuException {
        ZLogger.v("updateImageWithCheckBufferForBeeUpdate");
        errorState = 0;
        mSendFinished = false;
        int retransTimes = 0;
        while (!mSendFinished) {
            if (aborted) {
                throw new DfuException("user aborted", 4128);
            }
            byte[] buffer = new byte[mCurrentMaxBufferSize];
            boolean checked;
            do {
                ZLogger.v(debugEnabled, String.format(Locale.US,
                        "mCurrentMaxBufferSize=%d, mImageUpdateOffset=0x%08X(%d)",
                        mCurrentMaxBufferSize, mImageUpdateOffset, mImageUpdateOffset));
                int checkImageBufferSize;
                try {
                    // The stream is re-seeked after a failed buffer check, or when the
                    // device-reported offset differs from bytesSent+12 (the 12 accounts for the
                    // header). -1 means the offset is unknown and no re-seek is forced.
                    if (retransTimes > 0 || mImageUpdateOffset != -1
                            && mImageUpdateOffset != getProgressInfo().getBytesSent() + 12) {
                        ZLogger.d("the last sent to remote may not alignment, reinstall input stream");
                        loadImageFiles();
                        readImageData(mImageUpdateOffset, true);
                    }
                    // Offset 0 means the image starts fresh, so the 12-byte header fills the front
                    // of the first check buffer. Example: a 2048-byte buffer holds 12 header bytes
                    // plus up to 2036 bytes of body.
                    if (mImageUpdateOffset == 0) {
                        System.arraycopy(curBinInputStream.getHeaderBuf(), 0, buffer, 0, 12);
                        int readSize = buffer.length - 12;
                        byte[] data = new byte[readSize];
                        checkImageBufferSize = curBinInputStream.read(data, readSize);
                        if (checkImageBufferSize > 0) {
                            System.arraycopy(data, 0, buffer, 12, checkImageBufferSize);
                            checkImageBufferSize += 12;
                        } else {
                            checkImageBufferSize = 12;
                        }
                        getProgressInfo().addImageSizeInBytes(12);
                        getProgressInfo().setBytesSent(0);
                    } else if (mImageUpdateOffset != 12) {
                        int readSize = Math.min(mCurrentMaxBufferSize, curBinInputStream.remainSizeInBytes());
                        checkImageBufferSize = curBinInputStream.read(buffer, readSize);
                    } else {
                        int readSize = buffer.length - 12;
                        checkImageBufferSize = curBinInputStream.read(buffer, readSize);
                        getProgressInfo().setBytesSent(0);
                    }
                    ZLogger.d(debugEnabled, String.format(Locale.US, "checkImageBufferSize=%d",
                            checkImageBufferSize));
                    if (getProgressInfo().getRemainSizeInBytes() < checkImageBufferSize) {
                        checkImageBufferSize = getProgressInfo().getRemainSizeInBytes();
                        ZLogger.v(debugEnabled, "reach bottom, only read some,  checkImageBufferSize: "
                                + checkImageBufferSize);
                    }
                } catch (IOException e) {
                    throw new DfuException("Error while reading file", 257);
                }
                ZLogger.d(getProgressInfo().toString());
                if (checkImageBufferSize <= 0) {
                    if (!getProgressInfo().isFileSendOver()) {
                        ZLogger.e("Error while reading file with size: " + checkImageBufferSize);
                        throw new DfuException("Error while reading file", 257);
                    }
                    ZLogger.i("image file has already been send over");
                    break;
                }
                byte[] sentBuffer = new byte[mCurrentMaxBufferSize];
                byte[] packet = new byte[mBufferCheckMtuSize];
                int pos = 0;
                while (pos < checkImageBufferSize) {
                    int size = Math.min(packet.length, checkImageBufferSize - pos);
                    System.arraycopy(buffer, pos, packet, 0, size);
                    if (getOtaDeviceInfo().isAesEncryptEnabled()) {
                        int offset = 0;
                        // The loop ends after the first block when the encrypt mode is 0, and it
                        // stops at the first partial block, which is sent unencrypted.
                        do {
                            if (offset >= size) {
                                break;
                            }
                            int encryptSize = Math.min(size - offset, 16);
                            if (encryptSize < 16) {
                                ZLogger.d("encryptSize < 16, no need to encrypt:" + encryptSize);
                                break;
                            }
                            System.arraycopy(aesCipher.aesEncrypt(packet, offset, 16), 0, packet, offset, 16);
                            offset += 16;
                        } while (getOtaDeviceInfo().getAesEncryptMode() != 0);
                    }
                    writePacketWithRetry(gatt, characteristic, packet, size, false);
                    System.arraycopy(packet, 0, sentBuffer, pos, size);
                    pos += size;
                    notifyProgressChanged();
                }
                // The CRC is computed over sentBuffer, which holds the bytes as they went over the
                // air (already encrypted when AES is on), not over the plain file bytes.
                checked = verifyBufferCrc(sentBuffer, checkImageBufferSize);
                if (!checked) {
                    // A rejected buffer is subtracted back out of the progress count before it is
                    // resent. Three failures in a row raise 275; any success resets the counter.
                    getProgressInfo().addBytesSent(0 - checkImageBufferSize);
                    retransTimes++;
                    ZLogger.w("check failed, retransTimes: " + retransTimes);
                } else {
                    retransTimes = 0;
                }
                if (retransTimes >= 3) {
                    ZLogger.e("Error while buffer check, reach max try times: " + retransTimes
                            + ", MAX_BUFFER_CHECK_RETRANS_TIME: 3");
                    throw new DfuException("Error while buffer check", 275);
                }
            } while (!checked);
        }
    }

    public final void uploadFirmwareImage(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                          BaseBinInputStream stream) throws DfuException {
        ZLogger.d(String.format(Locale.US, "uploadFirmwareImage: %s", DfuConstants.parseOtaMode(otaMode)));
        initSpeedControl();
        errorState = 0;
        mSendFinished = false;
        byte[] packet = new byte[packetSize];
        while (!mSendFinished) {
            if (aborted) {
                throw new DfuException("user aborted", 4128);
            }
            if (otaMode != 17) {
                checkImageStream(stream);
            }
            ZLogger.v(debugEnabled, getProgressInfo().toString());
            waitWhileRemoteBusy();
            int size;
            try {
                if (otaMode == 17) {
                    int bytesSent = getProgressInfo().getBytesSent();
                    if (bytesSent == 0) {
                        // The first packet of an image carries the 12-byte header followed by
                        // packetSize-12 bytes of body, so the stream is read 12 bytes short.
                        byte[] data = new byte[packetSize];
                        stream.read(data, packetSize - 12);
                        System.arraycopy(stream.getHeaderBuf(), 0, packet, 0, 12);
                        System.arraycopy(data, 0, packet, 12, packetSize - 12);
                        size = packetSize;
                    } else {
                        // In mode 17, once bytesSent is a nonzero multiple of 240 within a
                        // 256-byte block (for example 240 or 496), only 16 bytes are read so the
                        // next packet lines up on the 256-byte boundary; every other packet goes
                        // through readPacket.
                        size = bytesSent % 256 != 0 && bytesSent % 256 % 240 == 0 ? stream.read(packet, 16)
                                : stream.readPacket(packet);
                    }
                } else {
                    size = stream.read(packet, packet.length);
                }
                // Near the end of the file size is clamped to the bytes that remain, so a short
                // tail is not padded out to a full packet.
                if (getProgressInfo().getRemainSizeInBytes() < packetSize) {
                    ZLogger.d(debugEnabled, "reach the end of the file, only read some");
                    size = getProgressInfo().getRemainSizeInBytes();
                }
                if (size <= 0) {
                    if (!getProgressInfo().isFileSendOver()) {
                        ZLogger.e("Error while reading file with size: " + size);
                        throw new DfuException("Error while reading file", 257);
                    }
                    ZLogger.i("image file has already been send over");
                    return;
                }
                if (getOtaDeviceInfo().isAesEncryptEnabled()) {
                    // Only whole 16-byte blocks are encrypted; a trailing remainder under 16 bytes
                    // is sent as plain data. With encrypt mode 0 only the first block of the
                    // packet is encrypted.
                    for (int remain = size; remain > 0; remain -= 16) {
                        if (remain >= 16) {
                            int offset = size - remain;
                            System.arraycopy(aesCipher.aesEncrypt(packet, offset, 16), 0, packet, offset, 16);
                            if (getOtaDeviceInfo().getAesEncryptMode() == 0) {
                                break;
                            }
                        }
                    }
                }
            } catch (IOException e) {
                throw new DfuException("Error while reading file", 257);
            }
            writePacketWithRetry(gatt, characteristic, packet, size, false);
            notifyProgressChanged();
            applySpeedControl();
        }
    }

    public final void uploadFirmwareImageForBeeUpdate(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                                      BaseBinInputStream stream) throws DfuException {
        ZLogger.d(String.format(Locale.US, "uploadFirmwareImageForBeeUpdate: %s",
                DfuConstants.parseOtaMode(otaMode)));
        initSpeedControl();
        errorState = 0;
        mSendFinished = false;
        byte[] packet = new byte[packetSize];
        while (!mSendFinished) {
            if (aborted) {
                throw new DfuException("user aborted", 4128);
            }
            waitWhileRemoteBusy();
            if (debugEnabled) {
                ZLogger.v(getProgressInfo().toString());
            }
            int size;
            try {
                if (otaMode == 17) {
                    int bytesSent = getProgressInfo().getBytesSent();
                    if (bytesSent != 0) {
                        // Same 240/256 alignment rule as in uploadFirmwareImage: at offsets such
                        // as 240 or 496 only 16 bytes are read.
                        size = bytesSent % 256 != 0 && bytesSent % 256 % 240 == 0 ? stream.read(packet, 16)
                                : stream.readPacket(packet);
                    } else {
                        byte[] data = new byte[packetSize];
                        stream.read(data, packetSize - 12);
                        System.arraycopy(stream.getHeaderBuf(), 0, packet, 0, 12);
                        System.arraycopy(data, 0, packet, 12, packetSize - 12);
                        size = packetSize;
                    }
                } else if (mImageUpdateOffset != 0) {
                    size = stream.read(packet, packet.length);
                } else {
                    byte[] data = new byte[packetSize];
                    stream.read(data, packetSize - 12);
                    System.arraycopy(stream.getHeaderBuf(), 0, packet, 0, 12);
                    System.arraycopy(data, 0, packet, 12, packetSize - 12);
                    size = packetSize;
                }
                if (getProgressInfo().getRemainSizeInBytes() < packetSize) {
                    ZLogger.d("reach the end of the file, only read some");
                    size = getProgressInfo().getRemainSizeInBytes();
                }
                if (size <= 0) {
                    if (!getProgressInfo().isFileSendOver()) {
                        ZLogger.e("Error while reading file with size: " + size);
                        throw new DfuException("Error while reading file", 257);
                    }
                    ZLogger.i("image file has already been send over");
                    return;
                }
                if (getOtaDeviceInfo().isAesEncryptEnabled()) {
                    for (int remain = size; remain > 0; remain -= 16) {
                        if (remain >= 16) {
                            int offset = size - remain;
                            System.arraycopy(aesCipher.aesEncrypt(packet, offset, 16), 0, packet, offset, 16);
                            if (getOtaDeviceInfo().getAesEncryptMode() == 0) {
                                break;
                            }
                        }
                    }
                }
            } catch (IOException e) {
                throw new DfuException("Error while reading file", 257);
            }
            writePacketWithRetry(gatt, characteristic, packet, size, false);
            notifyProgressChanged();
            applySpeedControl();
        }
    }

    public final byte[] readCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic)
            throws DfuException {
        if (aborted) {
            throw new DfuException("user aborted", 4128);
        }
        String errorInfo;
        if (gatt == null) {
            errorInfo = "gatt == null";
        } else if (characteristic == null) {
            errorInfo = "characteristic == null";
        } else {
            // A characteristic without read permission returns null instead of throwing, so
            // callers must handle null.
            if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) != 0) {
                errorState = 0;
                readValue = null;
                mReadDone = false;
                if (gatt.readCharacteristic(characteristic)) {
                    synchronized (mReadLock) {
                        try {
                            // As with writes, the wait is skipped unless the link is in state 514.
                            if (errorState == 0 && !mReadDone && connectionState == 514) {
                                mReadLock.wait(15000L);
                            }
                        } catch (InterruptedException e) {
                            ZLogger.e("mCharacteristicReadCalledLock Sleeping interrupted,e:" + e);
                            errorState = 259;
                        }
                    }
                    if (errorState == 0 && !mReadDone) {
                        ZLogger.w("read value but no callback");
                        errorState = 261;
                    }
                } else {
                    ZLogger.w("readCharacteristic failed");
                    errorState = 279;
                }
                if (errorState != 0) {
                    throw new DfuException("Error while send command", errorState);
                }
                return readValue;
            }
            errorInfo = "characteristic not support PROPERTY_READ";
        }
        ZLogger.w(errorInfo);
        return null;
    }

    public final boolean writeCharacteristicValue(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                                  byte[] value, int size) {
        String errorInfo;
        if (gatt == null) {
            errorInfo = "gatt == null";
        } else {
            if (characteristic != null) {
                // A longer buffer is cut down to size, so a reused packet array never sends stale
                // trailing bytes.
                if (value.length > size) {
                    byte[] data = new byte[size];
                    System.arraycopy(value, 0, data, 0, size);
                    value = data;
                }
                if (debugEnabled) {
                    ZLogger.v(String.format(Locale.US, "[TX]%s >> (%d)%s", characteristic.getUuid(),
                            value.length, DataConverter.bytes2Hex(value)));
                }
                characteristic.setValue(value);
                return gatt.writeCharacteristic(characteristic);
            }
            errorInfo = "characteristic == null";
        }
        ZLogger.w(errorInfo);
        return false;
    }

    /**
     * write the value and wait for the write callback, resending while the write is pending
     */
    public final boolean writePacketWithRetry(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                              byte[] value, int size, boolean ignoreAbort) throws DfuException {
        if (!ignoreAbort && aborted) {
            throw new DfuException("user aborted", 4128);
        }
        if (value != null && size >= 0) {
            // Cleared before every write so that readNotificationWithTimeout only returns a
            // notification that arrives after this command.
            notificationValue = null;
            mWritePending = true;
            boolean result = false;
            int tryTime = 0;
            // onCharacteristicWrite sets mWritePending back to true on GATT_FAILURE for the data
            // characteristic, so the loop resends the same packet after a one second pause.
            while (mWritePending) {
                mWriteDone = false;
                if (tryTime > 0) {
                    try {
                        ZLogger.d(debugEnabled, "re-send command just wait a while");
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (!ignoreAbort && aborted) {
                        throw new DfuException("user aborted", 4128);
                    }
                }
                result = writeCharacteristicValue(gatt, characteristic, value, size);
                if (result) {
                    synchronized (mWriteLock) {
                        try {
                            // The wait is skipped once the link is no longer in state 514, so a
                            // disconnect does not hold this thread for the full 15 s.
                            if (!mWriteDone && connectionState == 514) {
                                mWriteLock.wait(15000L);
                            }
                        } catch (InterruptedException e) {
                            ZLogger.e("mWriteLock Sleeping interrupted,e:" + e);
                            if (errorState == 0) {
                                errorState = 259;
                            }
                        }
                    }
                    if (errorState == 0 && !mWriteDone) {
                        ZLogger.e("send command but no callback");
                        errorState = 261;
                    }
                } else {
                    ZLogger.w("writePacket failed");
                    errorState = 267;
                    result = false;
                }
                // At most five sends (tryTime 0..4) are made before giving up with 268; the
                // counter only stops the loop while no other error is set.
                if (errorState == 0 && tryTime > 3) {
                    ZLogger.e("send command reach max try time");
                    errorState = 268;
                } else {
                    tryTime++;
                }
                if (errorState != 0) {
                    throw new DfuException("Error while send command", errorState);
                }
            }
            return result;
        }
        ZLogger.w("value == null || size < 0");
        return false;
    }

    public final boolean writePacket(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                     byte[] value, boolean ignoreAbort) throws DfuException {
        // A null value maps to size -1, which writePacketWithRetry turns into a false return.
        return writePacketWithRetry(gatt, characteristic, value, value != null ? value.length : -1, ignoreAbort);
    }

    public final boolean writeToControlPoint(BluetoothGattCharacteristic characteristic, byte[] value,
                                             boolean ignoreAbort) throws DfuException {
        return writePacket(gatt, characteristic, value, ignoreAbort);
    }

    public final byte[] readNotificationWithTimeout(int timeout) throws DfuException {
        errorState = 0;
        // Set true before the wait so that a response that already arrived (notificationValue
        // non-null) counts as received; it is cleared only when the thread actually has to wait.
        notificationReceived = true;
        try {
            synchronized (mNotifyLock) {
                // A notification that arrived between the write and this call is already in
                // notificationValue, so the wait is skipped instead of sleeping for the full
                // timeout.
                if (errorState == 0 && notificationValue == null
                        && connectionState == 514) {
                    notificationReceived = false;
                    ZLogger.v(debugEnabled, "wait for notification, wait for " + timeout + "ms");
                    mNotifyLock.wait(timeout);
                }

                // A wait that ends by timeout leaves notificationReceived false; error 767 then
                // marks a missing response, unless a callback has already recorded its own error.
                if (errorState == 0 && !notificationReceived) {
                    ZLogger.e("wait for notification, but not come");
                    errorState = 767;
                }
            }
        } catch (InterruptedException e) {
            ZLogger.e("readNotificationResponse interrupted, " + e.toString());
            errorState = 259;
        }

        if (errorState != 0) {
            throw new DfuException("Unable to receive notification", errorState);
        }

        return notificationValue;
    }

    /**
     * gatt callback to deliver events due to Androids nature of operating we
     * have to wait for callbacks of our asynchronous methods before continuing
     * to the next action
     */
    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        /**
         * received notification
         */
        public final synchronized void handleNotification(byte[] notification) {
            if (notification == null || notification.length < 2) {
                ZLogger.w("notification data invalid");
                return;
            }
            int responseType = notification[0] & 0xFF;
            int requestOpCode = notification[1] & 0xFF;
            ZLogger.v(debugEnabled, String.format("responseType = %02X , requestOpCode = %02X",
                    responseType, requestOpCode));
            // Only response type 16 is handled; all other notifications are dropped.
            switch (responseType) {
                case 16:
                    switch (requestOpCode) {
                        case 7:
                            synchronized (mNotifyLock) {
                                ZLogger.i("ignore connection parameters notification");
                                notificationValue = notification;
                                notificationReceived = true;
                                mNotifyLock.notifyAll();
                            }
                            break;
                        case 8:
                            // Opcode 8 is a busy-state report; it only toggles remoteBusy and
                            // never completes a pending response wait.
                            byte busyMode = notification.length >= 3 ? notification[2] : 0;
                            ZLogger.d("remote state changed, busyMode=" + (int) busyMode);
                            synchronized (remoteBusyLock) {
                                remoteBusy = (busyMode == 1);
                                remoteBusyLock.notifyAll();
                            }
                            break;
                        default:
                            synchronized (mNotifyLock) {
                                notificationValue = notification;
                                notificationReceived = true;
                                mNotifyLock.notifyAll();
                            }
                            break;
                    }
                    break;
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    if (aborted) {
                        ZLogger.w("task already aborted, ignore");
                        return;
                    }

                    // The result is not used.
                    gatt.getDevice().getBondState();
                    // A second connected event while already in 513 does not schedule discovery
                    // again, and falls through to wake the connect waiter.
                    if (connectionState != 513) {
                        setState(513);
                        // Discovery is delayed by 1600 ms after the link comes up;
                        // bondCheckRunnable only discovers if the state is still 513 by then.
                        long discoverServicesDelay = 1600;
                        ZLogger.d("delay to discover service for : " + discoverServicesDelay);
                        if (handler != null) {
                            handler.removeCallbacks(bondCheckRunnable);
                            handler.postDelayed(bondCheckRunnable, discoverServicesDelay);
                        } else {
                            discoverServices();
                        }
                        return;
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // A disconnect during image upload (state 521) is recorded as an error, tagged
                    // with 0x800, so the waiting write or read fails instead of hanging.
                    if (processState == 521) {
                        // The Android status is kept in the low bits under the 0x800
                        // connection-error tag.
                        errorState = status | 0x800;
                        ZLogger.d(debugEnabled, "disconnect in OTA process, errorState: " + errorState);
                    }
                    setState(0);
                }
            } else {
                if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    setState(0);
                }
                // Connection errors carry 0x800 so they stay apart from read and write errors
                // (0x400). Example: GATT_ERROR 133 becomes 0x885.
                errorState = status | 0x800;
            }

            // Any connection event wakes connectDevice; it then reads connectionState and
            // errorState to decide the outcome.
            synchronized (connectLock) {
                connected = true;
                connectLock.notifyAll();
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                ZLogger.v("mtu=" + mtu);
                // packetSize follows the MTU, less the 3-byte ATT header, only when the config
                // allows it; otherwise the packet size stays as before.
                if (getConfig().isMtuUpdateEnabled()) {
                    packetSize = mtu - 3;
                    if (debugEnabled) {
                        ZLogger.d("onMtuChanged MAX_PACKET_SIZE: " + packetSize);
                    }
                }
            }

            mtuChanged = true;
            // The MTU wait uses mNotifyLock too, so completeDescriptorWrite presumably wakes
            // requestMtu as well.
            completeDescriptorWrite();
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (aborted) {
                ZLogger.w("task already aborted, ignore");
                return;
            }

            if (status == BluetoothGatt.GATT_SUCCESS) {
                try {
                    otaServiceUuid = UUID.fromString(getConfig().getOtaServiceUuid());
                    dfuServiceUuid = UUID.fromString(getConfig().getDfuServiceUuid());
                    dfuDataUuid = UUID.fromString(getConfig().getDfuDataUuid());
                    dfuControlPointUuid = UUID.fromString(getConfig().getDfuControlPointUuid());
                } catch (Exception e) {
                    e.printStackTrace();
                    ZLogger.e(e.toString());
                }

                discoverOtaCharacteristics(gatt);
                discoverDfuService(gatt);
                discoverDeviceInfoService(gatt);
                setState(514);
            } else {
                errorState = status | 0x800;
            }

            synchronized (connectLock) {
                connected = true;
                connectLock.notifyAll();
            }
        }

        /**
         * Called when an attempt to read the value has finished
         */
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                readValue = characteristic.getValue();
            } else {
                errorState = status | 0x400;
                ZLogger.e(String.format(Locale.US, "read Characteristic error:0x%04X",
                        errorState));
            }

            synchronized (mReadLock) {
                mReadDone = true;
                mReadLock.notifyAll();
            }
        }

        /**
         * Called when an attempt to write the value has finished
         */
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue();
            String errorInfo;
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mWritePending = false;
                // Progress only advances for data packets; control point writes just release the
                // waiting writer.
                if (dfuDataUuid != null && dfuDataUuid.equals(characteristic.getUuid())) {
                    if (value != null) {
                        getProgressInfo().addBytesSent(value.length);
                        // initiate next packet procedure
                        onPacketSent();
                    } else {
                        errorInfo = "characteristic'value is null, exception";
                        ZLogger.w(errorInfo);
                    }
                }
            } else if (status == BluetoothGatt.GATT_FAILURE
                    || status == 143) {
                // GATT_FAILURE(257), GATT_CONNECTION_CONGESTED(0x8F)
                if (dfuDataUuid != null && dfuDataUuid.equals(characteristic.getUuid())) {
                    // GATT_FAILURE keeps the write pending so the same packet is resent. Status
                    // 143 (congested) still counts the packet as delivered and moves on.
                    if (status != 143) {
                        mWritePending = true;
                        ZLogger.d(debugEnabled, "write image packet error, status=" + status
                                + ", please retry.");
                    } else {
                        mWritePending = false;
                        if (value != null) {
                            getProgressInfo().addBytesSent(value.length);
                            // initiate next packet procedure
                            onPacketSent();
                        } else {
                            errorInfo = "characteristic'value is null, exception";
                            ZLogger.w(errorInfo);
                        }
                    }
                }
            } else {
                errorState = status | 0x400;
                errorInfo = String.format("Characteristic write error: 0x%04X", errorState);
                ZLogger.w(errorInfo);
            }
            synchronized (mWriteLock) {
                mWriteDone = true;
                mWriteLock.notifyAll();
            }
        }

        /**
         * Called when a remote characteristic changed.
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            byte[] notification = characteristic.getValue();
            handleNotification(notification);
        }

        /**
         * Callback indicating when GATT client has written some value
         */
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor,
                                      int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Only a write of the CCCD counts as a successful notification change.
                if (CLIENT_CHARACTERISTIC_CONFIG.equals(descriptor.getUuid())) {
                    descriptorWritten = true;
                }
            } else {
                errorState = status | 0x400;
            }
            completeDescriptorWrite();
        }
    };

    /**
     * Enable or disable notifications/indications for a given characteristic.
     *
     * @param characteristic Characteristic to act on.
     * @param enable         If true, enable notification. False otherwise.
     */
    public final void setNotificationEnabled(BluetoothGatt gatt,
                                             BluetoothGattCharacteristic characteristic, boolean enable)
            throws DfuException {
        int properties = characteristic.getProperties();
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
            ZLogger.w("check properties failed: " + properties);
            return;
        }

        ZLogger.v(debugEnabled, "setCharacteristicNotification() - uuid: "
                + characteristic.getUuid() + " enabled: " + enable);
        errorState = 0;
        descriptorWritten = false;
        gatt.setCharacteristicNotification(characteristic, enable);
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor != null) {
            boolean currentEnable = false;
            // Notifications count as already enabled only when the CCCD value is exactly two
            // bytes, with a positive first byte and a zero second byte.
            currentEnable = (descriptor.getValue() != null
                    && descriptor.getValue().length == 2 && descriptor.getValue()[0] > 0
                    && descriptor.getValue()[1] == 0);
            ZLogger.d("current cccd state: " + currentEnable);
            if (enable && currentEnable) {
                ZLogger.w("cccd already enabled");
                return;
            } else if (!enable && !currentEnable) {
                ZLogger.w("cccd already disable");
                return;
            }

            byte[] value = enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                    : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
            descriptor.setValue(value);
            if (gatt.writeDescriptor(descriptor)) {
                try {
                    synchronized (mNotifyLock) {
                        if (errorState == 0 && !descriptorWritten) {
                            ZLogger.d(debugEnabled, "wait write Characteristic Notification " + 15000 + "ms");
                            mNotifyLock.wait(15000);
                        }
                    }
                } catch (InterruptedException e) {
                    ZLogger.e("wait writeDescriptor interrupted: " + e.toString());
                }
            }
        }

        // Do some checks first
        if (errorState == 0 && !descriptorWritten) {
            ZLogger.e((enable ? "Enabling " : "Disabling") + " notifications failed");
            errorState = 266;
        }

        if (errorState != 0) {
            throw new DfuException("Unable to set notifications state", errorState);
        } else {
            ZLogger.v(debugEnabled, (enable ? "Enabe" : "Disable") + " notifications success");
        }
    }

    @Override
    public ScannerParams createScannerParams() {
        // The OTA scan lasts 31 s, the same period prepareServices uses.
        ScannerParams params = new ScannerParams(17);
        params.setScanPeriod(31000L);
        return params;
    }

    @Override
    public boolean releaseCallbacks() {
        if (handler != null) {
            // Drops any pending delayed discovery so it cannot run after the callbacks are
            // released.
            handler.removeCallbacks(bondCheckRunnable);
        }
        return super.releaseCallbacks();
    }

    public final boolean discoverServices() {
        // The connect waiter is woken even on failure so connectDevice returns at once with 258
        // instead of waiting for its full timeout.
        if (gatt == null) {
            ZLogger.w("mBluetoothGatt == null");
            errorState = 258;

            try {
                synchronized (connectLock) {
                    connected = true;
                    connectLock.notifyAll();
                }
            } catch (Exception e) {
                ZLogger.e(e.toString());
            }

            return false;
        }

        if (aborted) {
            ZLogger.w("task already aborted, ignore");
            return false;
        }

        ZLogger.d(debugEnabled, "Attempting to start service discovery...");
        boolean result = gatt.discoverServices();
        ZLogger.d(debugEnabled, "discoverServices " + (result ? "succeed" : "failed"));
        if (!result) {
            errorState = 258;
            try {
                synchronized (connectLock) {
                    connected = true;
                    connectLock.notifyAll();
                }
            } catch (Exception e) {
                ZLogger.e(e.toString());
            }
        }

        return result;
    }
}
