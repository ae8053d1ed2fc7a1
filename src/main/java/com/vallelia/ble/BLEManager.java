/*
 * Static front end for a watch over Bluetooth: scanning, connecting, binding, settings, queries,
 * music, file transfer and sync all start from these methods, and nothing is instantiated. Scan
 * and connect progress lives in a few static fields. A Handler on the main looper runs the scan
 * timeout, the runnable passed to disConnect and the flash-log polling. Most settings and queries
 * become a JSON object with a "key" and an optional "value", encoded as UTF-8 and handed to
 * ProtocolHandler with a command id. When that hand-off does not return SUCCESS, the failure is
 * reported at once to the listener kind of that request. The bound address lives in
 * LocalDataManager and the device records in DeviceRecordManager, which connect, bind and unbind
 * keep in step.
 */
package com.vallelia.ble;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.vallelia.ble.bluetooth.bt.ISPPConnectStateListener;
import com.vallelia.ble.bluetooth.connect.ConnectFailedReason;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.bluetooth.radio.WatchRadio;
import com.vallelia.ble.bluetooth.scanner.AdvServiceParser;
import com.vallelia.ble.business.multidevice.DeviceUnbinder;
import com.vallelia.ble.business.multidevice.ICommonListener;
import com.vallelia.ble.business.sync.HealthSyncManager;
import com.vallelia.ble.business.sync.SyncPara;
import com.vallelia.ble.callback.BindCallBack;
import com.vallelia.ble.callback.BloodPressureMeasureCallBack;
import com.vallelia.ble.callback.CallBackManager;
import com.vallelia.ble.callback.ConnectCallBack;
import com.vallelia.ble.callback.DeviceControlAppCallBack;
import com.vallelia.ble.callback.DeviceParaChangedCallBack;
import com.vallelia.ble.callback.GetDeviceInfoCallBack;
import com.vallelia.ble.callback.GetDeviceParaCallBack;
import com.vallelia.ble.callback.OperateCallBack;
import com.vallelia.ble.callback.OtherProtocolCallBack;
import com.vallelia.ble.callback.QueryStatusCallBack;
import com.vallelia.ble.callback.RebootCallback;
import com.vallelia.ble.callback.ScanCallBack;
import com.vallelia.ble.callback.SetPressCalibrationCallBack;
import com.vallelia.ble.callback.SettingCallBack;
import com.vallelia.ble.callback.SportPlanCallBack;
import com.vallelia.ble.callback.UnbindCallBack;
import com.vallelia.ble.command.BindCmd;
import com.vallelia.ble.command.FeatureSettingsCmd;
import com.vallelia.ble.command.HealthParamCmd;
import com.vallelia.ble.command.HealthSettingsCmd;
import com.vallelia.ble.command.NotificationCmd;
import com.vallelia.ble.command.send.CommandSender;
import com.vallelia.ble.common.BytesUtils;
import com.vallelia.ble.custom.MakeGpsFileConfig;
import com.vallelia.ble.file.transfer.FileTransferConfig;
import com.vallelia.ble.file.transfer.FileTransferManager;
import com.vallelia.ble.file.transfer.spp.SPPFileTransferConfig;
import com.vallelia.ble.firmware.log.flash.ICollectFlashLogListener;
import com.vallelia.ble.gps.callback.GpsCallBack;
import com.vallelia.ble.logs.LogTool;
import com.vallelia.ble.protocol.handler.CommandIds;
import com.vallelia.ble.protocol.handler.ProtocolHandler;
import com.vallelia.ble.protocol.model.BPcalControlOperate;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.ble.protocol.model.BindAuth;
import com.vallelia.ble.protocol.model.BindPara;
import com.vallelia.ble.protocol.model.BloodPressureAdjustPara;
import com.vallelia.ble.protocol.model.BodyPowerSwitch;
import com.vallelia.ble.protocol.model.CalorieAndDistanceGoal;
import com.vallelia.ble.protocol.model.DeviceUnreadReminder;
import com.vallelia.ble.protocol.model.FitnessGuidance;
import com.vallelia.ble.protocol.model.HeartRateSmartMode;
import com.vallelia.ble.protocol.model.Menstrual;
import com.vallelia.ble.protocol.model.MenuList;
import com.vallelia.ble.protocol.model.MusicOperate;
import com.vallelia.ble.protocol.model.NewMessageInfo;
import com.vallelia.ble.protocol.model.NightTemperatureMonitoringPara;
import com.vallelia.ble.protocol.model.NoisePara;
import com.vallelia.ble.protocol.model.NotificationPara;
import com.vallelia.ble.protocol.model.PressCalibration;
import com.vallelia.ble.protocol.model.QuickReplyInfo;
import com.vallelia.ble.protocol.model.RespiratoryRate;
import com.vallelia.ble.protocol.model.SPO2Param;
import com.vallelia.ble.protocol.model.ScreenBrightness;
import com.vallelia.ble.protocol.model.SportModeSort;
import com.vallelia.ble.protocol.model.SportModeSortV3;
import com.vallelia.ble.protocol.model.SportPlan;
import com.vallelia.ble.protocol.model.StopFindPhone;
import com.vallelia.ble.protocol.model.SystemTime;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.ble.protocol.model.UpHandGesture;
import com.vallelia.ble.protocol.model.UserInfo;
import com.vallelia.ble.protocol.model.V3MessageNotice;
import com.vallelia.ble.protocol.model.WalkReminder;
import com.vallelia.ble.protocol.model.WashHandReminder;
import com.vallelia.ble.storage.local.device.DeviceDataCache;
import com.vallelia.ble.storage.local.device.DeviceRecordManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The SDK's facade: everything the app asks of the watch goes through these static methods.
 * Requests go out as frames through ProtocolHandler; the watch's answers come back to the
 * listeners registered here, on the main thread. A request made while no device is connected
 * reports its failure to the listeners of its kind.
 */
public class BLEManager {

    private static final String TAG = "BLEManager";
    /**
     * One Gson instance shared by send, which turns each setting value into the JSON tree placed
     * under "value".
     */
    private static final Gson GSON = new Gson();
    /**
     * How long a scan runs before it ends by itself.
     */
    public static final long SCAN_PERIOD = 10_000;

    /**
     * Bound to the main looper, so the scan timeout, the runnable given to disConnect and the
     * flash-log polling all run on the main thread in the order they are posted.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Devices reported during the current scan. startScan empties it, and onAdvertisement drops a
     * device it already contains, so each device is handled once per scan.
     */
    private static final List<BLEDevice> foundDevices = new ArrayList<>();
    /**
     * True from startScan until stopScanDevices; onAdvertisement ignores everything heard while it
     * is false.
     */
    private static boolean scanning;
    /**
     * Address that a scanAndConnect scan is looking for, or null for a plain scan that reports
     * every device found. It is cleared when the target is found and when the scan stops.
     */
    private static String scanTarget;
    /**
     * Address of the connection under way. It is set just before WatchRadio.connect and cleared on
     * onConnected or onFailed, so stopScanDevices can tell a scan that led to a connect attempt
     * from one that found nothing.
     */
    private static String connectingMac;
    /**
     * One-shot flag, read and cleared by onBound.
     */
    private static boolean firstBindBeforeGetFuncTable;
    /**
     * Posted with a SCAN_PERIOD delay by startScan. The same instance must be passed to
     * removeCallbacks, or a pending timeout would not be cancelled.
     */
    private static final Runnable scanTimeout = BLEManager::stopScanDevices;

    // ---------------------------------------------------------------- start and state

    public static void onApplicationCreate(Application application) {
        // getDialPlatSize reads the app's files dir through SdkContextHolder, so this must run
        // before it.
        SdkContextHolder.setContext(application);
        LogTool.b(TAG, "onApplicationCreate");
    }

    public static boolean isConnected() {
        return WatchRadio.getInstance().isConnected();
    }

    /**
     * A device is bound to this phone.
     */
    public static boolean isBind() {
        // TextUtils.isEmpty treats a missing address and the empty string stored by onUnbound and
        // forceUnbind alike, as "not bound".
        return !TextUtils.isEmpty(LocalDataManager.getBindMacAddress());
    }

    public static boolean isSyncAllDataIng() {
        return HealthSyncManager.isSyncing();
    }

    // ---------------------------------------------------------------- scan and connect

    public static void startScanDevices() {
        // A null target makes a plain scan, in which every new device goes to
        // ScanCallBack.onFindDevice.
        startScan(null);
    }

    private static void startScan(String target) {
        // A scan already running is stopped on the radio without going through stopScanDevices, so
        // neither onScanFinished nor DEVICE_NOT_FOUND is reported for it. Its target is simply
        // replaced below.
        if (scanning) {
            WatchRadio.getInstance().stopScan();
        }
        scanning = true;
        scanTarget = target;
        foundDevices.clear();
        ScanCallBack.onStart();
        // Removing before posting keeps a single pending timeout. A scan restarted 8 s in
        // therefore still runs the full SCAN_PERIOD from the restart.
        handler.removeCallbacks(scanTimeout);
        handler.postDelayed(scanTimeout, SCAN_PERIOD);
        WatchRadio.getInstance().startScan(BLEManager::onAdvertisement);
    }

    /**
     * An advertisement heard by the radio; a device of this SDK advertises the primary service and
     * its 2-byte device id first in the manufacturer data.
     */
    private static void onAdvertisement(String mac, int rssi, byte[] advData) {
        // Advertisements that arrive after the scan ended, or that lack the primary service UUID,
        // are dropped before any device is built.
        if (!scanning || !AdvServiceParser.hasPrimaryServiceUuid(advData)) {
            return;
        }
        BLEDevice device = new BLEDevice();
        device.mDeviceAddress = mac;
        device.mRssi = rssi;
        device.mDeviceName = AdvServiceParser.parseDeviceName(advData);
        byte[] manufacturer = AdvServiceParser.parseManufacturerData(advData);
        // The manufacturer data needs at least three bytes: id high byte, id low byte and type. A
        // fourth byte equal to 1 marks DFU mode. Shorter data leaves those fields at their
        // defaults.
        if (manufacturer != null && manufacturer.length >= 3) {
            // Big-endian id with each byte masked to 0..255. Bytes 0x12 and 0x34 give 0x1234 =
            // 4660, and a byte 0x9C (signed -100) counts as 156 instead of sign-extending into the
            // high bits.
            device.mDeviceId = ((manufacturer[0] & 0xff) << 8) | (manufacturer[1] & 0xff);
            device.type = manufacturer[2];
            device.mIsInDfuMode = manufacturer.length > 3 && manufacturer[3] == 1;
        }
        // Relies on BLEDevice's equals, so that class decides what counts as the same device.
        if (foundDevices.contains(device)) {
            return;
        }
        foundDevices.add(device);
        if (scanTarget == null) {
            ScanCallBack.onFindDevice(device);
        } else if (scanTarget.equalsIgnoreCase(mac)) {
            // scanTarget is cleared before stopScanDevices so that the stop does not report
            // DEVICE_NOT_FOUND for a target just found. The connect then starts with the device
            // parsed from this advertisement.
            scanTarget = null;
            stopScanDevices();
            connect(device);
        }
    }

    public static void stopScanDevices() {
        // The timeout is removed even when no scan runs, so a stop after a scan's natural end
        // leaves nothing pending.
        handler.removeCallbacks(scanTimeout);
        if (!scanning) {
            return;
        }
        scanning = false;
        WatchRadio.getInstance().stopScan();
        // A targeted scan that ends with its target still set and no connect under way found
        // nothing, for example when the 10 s timeout fires. The target is copied and cleared
        // before the callback, so a call made from the listener sees a plain state.
        if (scanTarget != null && connectingMac == null) {
            String target = scanTarget;
            scanTarget = null;
            ConnectCallBack.onConnectFailed(ConnectFailedReason.DEVICE_NOT_FOUND, target);
        }
        scanTarget = null;
        // Sent for every scan that was running, whatever ended it, and after any DEVICE_NOT_FOUND.
        ScanCallBack.onScanFinished();
    }

    /**
     * Scans for the device with this address and connects to it once found.
     */
    public static void scanAndConnect(String mac) {
        // The address is validated before scanning, so a bad one fails at once instead of after
        // the scan timeout.
        if (!isMacValid(mac)) {
            ConnectCallBack.onConnectFailed(ConnectFailedReason.MAC_ADDRESS_INVALID, mac);
            return;
        }
        startScan(mac);
    }

    private static boolean isMacValid(String mac) {
        // Six two-digit hex pairs joined by colons, in either case. "AA:bb:01:23:45:67" passes;
        // "AABBCC012345", dash-separated forms and null fail.
        return mac != null && mac.matches("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}");
    }

    public static void connect(final BLEDevice device) {
        // A null device gives a null address, which fails the check below instead of throwing.
        final String mac = device == null ? null : device.mDeviceAddress;
        if (!isMacValid(mac)) {
            ConnectCallBack.onConnectFailed(ConnectFailedReason.MAC_ADDRESS_INVALID, mac);
            return;
        }
        // Checks run in order: address, Bluetooth switch, DFU mode. Only the first failure is
        // reported, and none of them sets connectingMac.
        if (!WatchRadio.getInstance().isEnabled()) {
            ConnectCallBack.onConnectFailed(ConnectFailedReason.BLUETOOTH_SWITCH_CLOSED, mac);
            return;
        }
        // A device advertising DFU mode goes to onInDfuMode and no link is opened.
        if (device.mIsInDfuMode) {
            ConnectCallBack.onInDfuMode(device);
            return;
        }
        connectingMac = mac;
        // onConnectStart and onConnecting are both sent before the radio is asked to connect.
        ConnectCallBack.onConnectStart(mac);
        ConnectCallBack.onConnecting(mac);
        WatchRadio.getInstance().connect(mac, new WatchRadio.LinkListener() {
            @Override
            public void onConnected() {
                connectingMac = null;
                // A device parsed without manufacturer data, or built by the caller, has id 0. In
                // that case the id and name come from the record already stored for this address,
                // if there is one.
                BLEDevice known = DeviceRecordManager.getInstance().get(mac);
                if (known != null && device.mDeviceId == 0) {
                    device.mDeviceId = known.mDeviceId;
                    device.mDeviceName = known.mDeviceName;
                }
                // The record is saved before any listener hears of the success.
                DeviceRecordManager.getInstance().save(device);
                LogTool.b(TAG, "connected " + mac);
                ConnectCallBack.onConnectSuccess(mac);
                // A phone bound to another address still connects, but listeners hear
                // onDeviceInNotBindStatus between the success and onInitCompleted. With no bound
                // address, only the success and the completion are sent.
                if (isBind() && !mac.equals(LocalDataManager.getBindMacAddress())) {
                    ConnectCallBack.onDeviceInNotBindStatus(mac);
                }
                ConnectCallBack.onInitCompleted(mac);
            }

            @Override
            public void onFailed() {
                // Cleared so a later scan stop is judged without this attempt.
                connectingMac = null;
                LogTool.b(TAG, "connect failed " + mac);
                ConnectCallBack.onConnectFailed(ConnectFailedReason.SYSTEM_GATT_ERROR, mac);
            }

            @Override
            public void onDisconnected() {
                // connectingMac is not touched here; a break after a success is only passed on as
                // onConnectBreak, and no reconnect is started from this listener.
                LogTool.b(TAG, "disconnected " + mac);
                ConnectCallBack.onConnectBreak(mac);
            }
        });
    }

    /**
     * Connects to the bound device again.
     */
    public static void autoConnect() {
        // Passes the stored bound address, which may be empty; the overload then does nothing.
        autoConnect(LocalDataManager.getBindMacAddress());
    }

    public static void autoConnect(String mac) {
        // Nothing is reported when already connected or when no address is given. Otherwise the
        // device must be heard in a fresh scan before the connect starts.
        if (isConnected() || TextUtils.isEmpty(mac)) {
            return;
        }
        scanAndConnect(mac);
    }

    public static void disConnect() {
        WatchRadio.getInstance().disconnect();
    }

    /**
     * Disconnects, then runs the next step once the link is down.
     */
    public static void disConnect(Runnable afterDisconnected) {
        // The runnable is posted to the main looper right after the radio's disconnect call
        // returns, so it runs after any main-thread work already queued.
        disConnect();
        if (afterDisconnected != null) {
            handler.post(afterDisconnected);
        }
    }

    /**
     * Connects the classic Bluetooth link that music plays over.
     */
    public static void connectBT() {
        WatchRadio.getInstance().connectSpp();
    }

    public static String getBtMacAddress() {
        return WatchRadio.getInstance().getBtMacAddress();
    }

    public static void clearBtMacAddress() {
        WatchRadio.getInstance().unpairBt();
    }

    /**
     * Removes the device from the phone's paired Bluetooth devices.
     */
    public static void removeBondStatusFromPhoneBluetoothPairedList(String mac) {
        WatchRadio.getInstance().removeBond(mac);
    }

    // ---------------------------------------------------------------- bind

    public static void bindWithNoRetry() {
        // Bind request with os_type fixed at 1 and the phone's API level as os_version. A single
        // attempt is made, and only a failed hand-off is reported here, as ERROR_TIMEOUT.
        BindPara para = new BindPara();
        para.os_type = 1;
        para.os_version = android.os.Build.VERSION.SDK_INT;
        if (BindCmd.sendBindPara(para) != ProtocolHandler.SUCCESS) {
            BindCallBack.onFailed(BindCallBack.BindFailedError.ERROR_TIMEOUT);
        }
    }

    /**
     * The code shown on the watch, typed in by the user after onNeedAuth.
     */
    public static void setBindAuth(int[] code) {
        BindAuth auth = new BindAuth();
        auth.auth_code = code;
        // A null code is sent with length 0 instead of being refused. A failed hand-off is
        // reported as ERROR_ENCRYPTED.
        auth.auth_length = code == null ? 0 : code.length;
        if (BindCmd.sendBindAuth(auth) != ProtocolHandler.SUCCESS) {
            BindCallBack.onFailed(BindCallBack.BindFailedError.ERROR_ENCRYPTED);
        }
    }

    /**
     * The next bind asks for the function table before anything else.
     */
    public static void setIsFirstBindBeforeGetFuncTable() {
        firstBindBeforeGetFuncTable = true;
    }

    /**
     * The watch accepted the bind of the connected device.
     */
    public static void onBound() {
        // The latest device record is taken as the device just bound. With no record, the bound
        // address is left unchanged, but the function-table request below still follows.
        BLEDevice device = DeviceRecordManager.getInstance().getLast();
        if (device != null) {
            LocalDataManager.setBindMacAddress(device.mDeviceAddress);
        }
        // The flag is cleared before the request, so the function table is requested once per call
        // to setIsFirstBindBeforeGetFuncTable.
        if (firstBindBeforeGetFuncTable) {
            firstBindBeforeGetFuncTable = false;
            getFunctionTables();
        }
    }

    /**
     * The watch accepted the unbind: the phone forgets the device.
     */
    public static void onUnbound() {
        // Read before clearing, because the address is the key of the cache to wipe.
        String mac = LocalDataManager.getBindMacAddress();
        LocalDataManager.setBindMacAddress("");
        if (!TextUtils.isEmpty(mac)) {
            DeviceDataCache.of(mac).clearAll();
        }
    }

    /**
     * Keeps the device id and firmware version of the connected device.
     */
    public static void onBasicInfo(BasicInfo info) {
        // Both a record and the info must be present. The watch's id replaces any id parsed from
        // the advertisement, and the record is saved again.
        BLEDevice device = DeviceRecordManager.getInstance().getLast();
        if (device != null && info != null) {
            device.mDeviceId = info.deivceId;
            device.version = info.firmwareVersion;
            DeviceRecordManager.getInstance().save(device);
        }
    }

    public static void unbind() {
        // Only a failed hand-off is reported here, through notifyUnbindFailed.
        if (CommandSender.sendUnbind() != ProtocolHandler.SUCCESS) {
            UnbindCallBack.notifyUnbindFailed();
        }
    }

    public static void unbind(String mac, ICommonListener listener) {
        // Unbinding a given address is handed to DeviceUnbinder together with the caller's
        // listener, not reported through UnbindCallBack here.
        DeviceUnbinder.unbindDevice(mac, listener);
    }

    /**
     * Forgets the bound device on the phone without asking the watch, and tells the unbind
     * listeners.
     */
    public static void forceUnbind() {
        forceUnbind(LocalDataManager.getBindMacAddress());
    }

    public static void forceUnbind(String mac) {
        // A null or empty address does nothing, and no listener is told.
        if (TextUtils.isEmpty(mac)) {
            return;
        }
        // Only the bound address drops the link and clears the bound address. Any other address
        // just loses its cache and device record. notifyUnbindSuccess is sent in both cases.
        if (mac.equals(LocalDataManager.getBindMacAddress())) {
            disConnect();
            LocalDataManager.setBindMacAddress("");
        }
        DeviceDataCache.of(mac).clearAll();
        DeviceRecordManager.getInstance().remove(mac);
        UnbindCallBack.notifyUnbindSuccess();
    }

    // ---------------------------------------------------------------- device info

    public static void getBasicInfo() {
        // Basic info and the function table go out as their own control commands, not as a
        // GET_PARA key.
        HealthParamCmd.sendControl1();
    }

    public static void getFunctionTables() {
        HealthParamCmd.sendControl2();
    }

    public static void getFlashBinInfo() {
        get("FLASH_BIN_INFO");
    }

    public static void getFirmwareAndBt3Version() {
        get("FIRMWARE_BT3_VERSION");
    }

    public static void getDoNotDisturbPara() {
        get("NOT_DISTURB");
    }

    public static void getUpHandGesture() {
        get("UP_HAND_GESTURE");
    }

    /**
     * The watch's alarms; they come to the GetDeviceParaCallBack listeners (onGetAlarmV3).
     */
    public static void getAlarm() {
        get("ALARM");
    }

    public static void getScreenBrightness() {
        get("SCREEN_BRIGHTNESS");
    }

    public static void getMenuList() {
        get("MENU_LIST");
    }

    public static void getSupportSportInfoV3() {
        get("SUPPORT_SPORT_INFO_V3");
    }

    public static void getPressCalibrationValue() {
        get("PRESS_CALIBRATION_VALUE");
    }

    public static void getPressCalibrationVersionInfo() {
        get("PRESS_CALIBRATION_VERSION");
    }

    public static void getGpsStatus() {
        get("GPS_STATUS");
    }

    /**
     * Asks how the blood pressure calibration measurement is going.
     */
    public static void getBloodPressureData() {
        get("BLOOD_PRESSURE_MEASURE");
    }

    public static void getSportPlan(SportPlan sportPlan) {
        get("SPORT_PLAN");
    }

    public static void getCurrentWatchPlate() {
        get("CURRENT_WATCH_PLATE");
    }

    /**
     * Asks the names of the watch faces that the watch holds (WatchPlateCallBack.onGetPlateList).
     */
    public static void getWatchPlateList() {
        get("WATCH_PLATE_LIST");
    }

    public static void getWatchPlateScreenInfo() {
        get("WATCH_PLATE_SCREEN_INFO");
    }

    /**
     * Size in bytes that the watch face file of this name takes, from the SDK's watch face folder
     * (its file "name" or "name_format"); 0 when it isn't there.
     */
    public static Long getDialPlatSize(String dialName, int screenFormat) {
        // For dialName "sky" and screenFormat 2, this looks for watch_plate/sky_2 in the app's
        // files dir, then for watch_plate/sky. The length is returned boxed, and 0 when neither is
        // a file.
        File dir = new File(SdkContextHolder.getContext().getFilesDir(), "watch_plate");
        File file = new File(dir, dialName + "_" + screenFormat);
        // isFile also rejects a directory of that name, so the fallback is tried in that case too.
        if (!file.isFile()) {
            file = new File(dir, dialName);
        }
        return file.isFile() ? file.length() : 0L;
    }

    /**
     * A query that cannot go out is reported as a watch's answer without a value is: the sport
     * plan's listeners are told it failed; the other kinds of answer have no failure to tell.
     */
    private static void get(String key) {
        // getAlarm, for example, sends {"key":"ALARM"} with GET_PARA. Answers arrive through the
        // listeners, not as a return value.
        JsonObject request = new JsonObject();
        request.addProperty("key", key);
        // The send happens first for every key; only the sport plan key then turns a failed
        // hand-off into a reported failure.
        if (ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(request.toString()), CommandIds.GET_PARA) != ProtocolHandler.SUCCESS
                && "SPORT_PLAN".equals(key)) {
            SportPlanCallBack.onQueryResult(false, null);
        }
    }

    // ---------------------------------------------------------------- settings

    private static void set(SettingCallBack.SettingType type, Object value) {
        // The failure carries the same SettingType whose name was the key, so listeners can match
        // it to the request.
        if (send(CommandIds.SET_PARA, type.name(), value) != ProtocolHandler.SUCCESS) {
            SettingCallBack.onFailed(type);
        }
    }

    private static void setOther(OtherProtocolCallBack.SettingType type, Object value) {
        // These settings share SET_PARA; the "other." prefix keeps their keys apart. SPO2, for
        // example, goes out as "other.SPO2", and its failure goes to OtherProtocolCallBack.
        if (send(CommandIds.SET_PARA, "other." + type.name(), value) != ProtocolHandler.SUCCESS) {
            OtherProtocolCallBack.onFailed(type);
        }
    }

    private static void action(SettingCallBack.SettingType type, Object value) {
        // Same as set but with the ACTION id, for one-off commands. Failures still go to
        // SettingCallBack.
        if (send(CommandIds.ACTION, type.name(), value) != ProtocolHandler.SUCCESS) {
            SettingCallBack.onFailed(type);
        }
    }

    /**
     * The class of the value last sent under a key, so that the device's answer reaches the
     * listeners as that kind of object.
     */
    private static final Map<String, Class<?>> sentValueTypes = new HashMap<>();

    public static Class<?> sentValueType(String key) {
        // Keys are stored exactly as sent, prefix included, so a value sent through setOther must
        // be looked up as "other.SPO2", not "SPO2".
        Class<?> type = sentValueTypes.get(key);
        // An unknown key gives Object.class instead of null.
        return type == null ? Object.class : type;
    }

    private static int send(int id, String key, Object value) {
        // The class is recorded before the send, whether or not the send succeeds. A null value
        // keeps whatever class an earlier send stored under the key.
        if (value != null) {
            sentValueTypes.put(key, value.getClass());
        }
        JsonObject request = new JsonObject();
        request.addProperty("key", key);
        // Without a value the request carries only its key, as for RESTORE_FACTORY.
        if (value != null) {
            request.add("value", GSON.toJsonTree(value));
        }
        // setMusicSwitch(true), for example, sends {"key":"MUSIC_SWITCH","value":true} and records
        // Boolean. The returned status is compared with SUCCESS by the callers.
        return ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(request.toString()), id);
    }

    public static void setUnit(Units units) {
        set(SettingCallBack.SettingType.UNIT, units);
    }

    public static void setTime(SystemTime time) {
        set(SettingCallBack.SettingType.TIME, time);
    }

    public static void setUserInfo(UserInfo userInfo) {
        set(SettingCallBack.SettingType.USER_INFO, userInfo);
    }

    public static void setMusicSwitch(boolean isOpen) {
        set(SettingCallBack.SettingType.MUSIC_SWITCH, isOpen);
    }

    public static void setWeatherSwitch(boolean isOpen) {
        set(SettingCallBack.SettingType.WEATHER_SWITCH, isOpen);
    }

    public static void setFindPhoneSwitch(boolean isOpen) {
        set(SettingCallBack.SettingType.FIND_PHONE_SWITCH, isOpen);
    }

    public static void setUpHandGesture(UpHandGesture upHandGesture) {
        set(SettingCallBack.SettingType.UP_HAND_GESTURE, upHandGesture);
    }

    /**
     * Kept on the phone now and sent once the device is connected.
     */
    public static void setUpHandGesturePending(UpHandGesture upHandGesture) {
        // Stored under the setting's key name whether or not a device is connected. The setting is
        // also sent at once only when one is.
        LocalDataManager.save(SettingCallBack.SettingType.UP_HAND_GESTURE.name(), upHandGesture);
        if (isConnected()) {
            setUpHandGesture(upHandGesture);
        }
    }

    public static void setMenuList(MenuList menuList) {
        set(SettingCallBack.SettingType.MENU_LIST, menuList);
    }

    public static void setWalkReminder(WalkReminder walkReminder) {
        set(SettingCallBack.SettingType.WALK_REMINDER, walkReminder);
    }

    public static void setWashHandReminder(WashHandReminder washHandReminder) {
        set(SettingCallBack.SettingType.WASH_HAND_REMINDER, washHandReminder);
    }

    public static void setQuickReplyInfo(QuickReplyInfo quickReplyInfo) {
        set(SettingCallBack.SettingType.QUICK_REPLY_INFO, quickReplyInfo);
    }

    public static void setHeartRateSmart(HeartRateSmartMode mode) {
        set(SettingCallBack.SettingType.HEART_RATE_SMART, mode);
    }

    public static void setBodyPowerSwitch(BodyPowerSwitch bodyPowerSwitch) {
        set(SettingCallBack.SettingType.BODYPOWERSWITCH, bodyPowerSwitch);
    }

    /**
     * Kept on the phone now and sent once the device is connected.
     */
    public static void setBodyPowerSwitchPending(BodyPowerSwitch bodyPowerSwitch) {
        // Same pattern as setUpHandGesturePending, stored under the BODYPOWERSWITCH name.
        LocalDataManager.save(SettingCallBack.SettingType.BODYPOWERSWITCH.name(), bodyPowerSwitch);
        if (isConnected()) {
            setBodyPowerSwitch(bodyPowerSwitch);
        }
    }

    public static void setRespiratoryRate(RespiratoryRate respiratoryRate) {
        set(SettingCallBack.SettingType.RESPIRETORY_RATE, respiratoryRate);
    }

    public static void setNightTemperatureMonitoringPara(NightTemperatureMonitoringPara para) {
        set(SettingCallBack.SettingType.NIGHT_TEMPERATURE_MONITORING, para);
    }

    public static void setFitnessGuidance(FitnessGuidance fitnessGuidance) {
        set(SettingCallBack.SettingType.FITNESS_GUIDANCE, fitnessGuidance);
    }

    public static void setSportModeSortInfoV3(SportModeSortV3 sportModeSortV3) {
        set(SettingCallBack.SettingType.SPORT_SORT_V3, sportModeSortV3);
    }

    public static void setBloodPressureAdjustPara(BloodPressureAdjustPara para) {
        set(SettingCallBack.SettingType.BLOOD_ADJUST, para);
    }

    /**
     * The result comes to the SetPressCalibrationCallBack listeners.
     */
    public static void setPressCalibration(PressCalibration calibration) {
        // Sent under its own ACTION key instead of a SettingType. A failed hand-off gives the
        // listeners a null result.
        if (send(CommandIds.ACTION, "PRESS_CALIBRATION", calibration) != ProtocolHandler.SUCCESS) {
            SetPressCalibrationCallBack.onSetPressCalibrationResult(null);
        }
    }

    /**
     * The file that the last BPcalControlStart named, where the device's data is written.
     */
    private static String bpCalFilePath;

    public static String bpCalFilePath() {
        return bpCalFilePath;
    }

    /**
     * Starts the blood pressure calibration; the device's data is written to filePath.
     */
    public static void BPcalControlStart(String filePath) {
        // Stored before sending, so bpCalFilePath returns this path even when the send fails.
        bpCalFilePath = filePath;
        BPcalControlOperate operate = new BPcalControlOperate();
        operate.operate = BPcalControlOperate.BP_CONTROL_START;
        operate.filePath = filePath;
        action(SettingCallBack.SettingType.BPCAL_CONTROL_START, operate);
    }

    /**
     * Asks for the calibration's PPG features once it is done.
     */
    public static void BPcalControlGETPPG_FEATURE() {
        BPcalControlOperate operate = new BPcalControlOperate();
        operate.operate = BPcalControlOperate.BP_CONTROL_GET_PPG_FEATURE;
        action(SettingCallBack.SettingType.BP_CONTROL_GET_PPG_FEATURE, operate);
    }

    public static void setCalorieAndDistanceGoal(CalorieAndDistanceGoal goal) {
        // This path goes through HealthSettingsCmd instead of send, so the connection is checked
        // here and a missing device is reported as CALORIE_DISTANCE_GOAL.
        if (!isConnected()) {
            OtherProtocolCallBack.onFailed(OtherProtocolCallBack.SettingType.CALORIE_DISTANCE_GOAL);
            return;
        }
        HealthSettingsCmd.sendCalorieGoal(goal);
    }

    public static void setScreenBrightness(ScreenBrightness screenBrightness) {
        set(SettingCallBack.SettingType.SCREEN_BRIGHTNESS, screenBrightness);
    }

    /**
     * The watch's red point for messages not read yet.
     */
    public static void setDeviceUnreadReminder(DeviceUnreadReminder reminder) {
        set(SettingCallBack.SettingType.UNREAD_REMINDER, reminder);
    }

    /**
     * The language the watch shows, by its number in the watch's list.
     */
    public static void setDeviceLanguage(int language) {
        set(SettingCallBack.SettingType.LANGUAGE, language);
    }

    public static void setNoise(NoisePara noisePara) {
        set(SettingCallBack.SettingType.NOISE, noisePara);
    }

    public static void setSpo2(SPO2Param spo2Param) {
        setOther(OtherProtocolCallBack.SettingType.SPO2, spo2Param);
    }

    public static void setMenstrual(Menstrual menstrual) {
        setOther(OtherProtocolCallBack.SettingType.MENSTRUAL, menstrual);
    }

    public static void setSportModeSortInfo(SportModeSort sportModeSort) {
        setOther(OtherProtocolCallBack.SettingType.SPORT_MODE_SORT, sportModeSort);
    }

    public static void setRestoreFactory() {
        // With no value, the request is just {"key":"RESTORE_FACTORY"} under ACTION.
        action(SettingCallBack.SettingType.RESTORE_FACTORY, null);
    }

    public static void reBoot() {
        JsonObject request = new JsonObject();
        request.addProperty("key", "REBOOT");
        // Built by hand instead of through action so that a failure reaches RebootCallback instead
        // of SettingCallBack.
        if (ProtocolHandler.sendPayload(BytesUtils.encodeUtf8(request.toString()), CommandIds.ACTION) != ProtocolHandler.SUCCESS) {
            RebootCallback.onFailed();
        }
    }

    public static void startFindDevice() {
        // Starting and stopping the search reuse FIND_PHONE_SWITCH under ACTION, with true and
        // false as values.
        action(SettingCallBack.SettingType.FIND_PHONE_SWITCH, true);
    }

    public static void stopFindDevice() {
        action(SettingCallBack.SettingType.FIND_PHONE_SWITCH, false);
    }

    public static void setStopFindPhone(StopFindPhone stopFindPhone) {
        action(SettingCallBack.SettingType.STOP_FIND_PHONE, stopFindPhone);
    }

    public static void setStopInComingCall() {
        action(SettingCallBack.SettingType.STOP_INCOMING_CALL, null);
    }

    public static void missedInComingCall() {
        // Same key as setStopInComingCall, with the string "missed" as value. This records String
        // as the key's value class in sentValueTypes.
        action(SettingCallBack.SettingType.STOP_INCOMING_CALL, "missed");
    }

    public static void sendNotification(NotificationPara para) {
        // Notifications skip the JSON key path and go through NotificationCmd.
        NotificationCmd.sendNotificationPara(para);
    }

    public static void setV3MessageNotice(V3MessageNotice notice) {
        NotificationCmd.sendV3MessageNotice(notice);
    }

    public static void setNewMessageDetailInfo(NewMessageInfo newMessageInfo) {
        NotificationCmd.sendNewMessage(newMessageInfo);
    }

    /**
     * Sends the plan's days of actions.
     */
    public static void setSportPlanDataSend(SportPlan sportPlan) {
        // A failed hand-off is reported as onSportDataSend(false).
        if (send(CommandIds.ACTION, "SPORT_PLAN_DATA", sportPlan) != ProtocolHandler.SUCCESS) {
            SportPlanCallBack.onSportDataSend(false);
        }
    }

    /**
     * Starts the plan, or ends it when its operate is SportPlan.END.
     */
    public static void setStartSportPlan(SportPlan sportPlan) {
        if (send(CommandIds.ACTION, "SPORT_PLAN", sportPlan) != ProtocolHandler.SUCCESS) {
            // The plan's operate decides which listener hears a failed send: SportPlan.END gives
            // onPlanEnd(false), any other value gives onStartPlan(false).
            if (sportPlan.operate == SportPlan.END) {
                SportPlanCallBack.onPlanEnd(false);
            } else {
                SportPlanCallBack.onStartPlan(false);
            }
        }
    }

    public static void deleteWatchPlate(String name) {
        send(CommandIds.ACTION, "DELETE_WATCH_PLATE", name);
    }

    // ---------------------------------------------------------------- music

    private static void music(int operate, int type, MusicOperate.MusicFolder folder, MusicOperate.MusicFile file) {
        // The operation is built before the connection check; it is sent only when a device is
        // connected.
        MusicOperate operation = new MusicOperate();
        operation.operate = operate;
        operation.type = type;
        operation.folder_item = folder;
        operation.music_item = file;
        if (!isConnected()) {
            // With no device, a query is answered with a null result and any change is reported as
            // invalid, both under MUSIC_AND_FOLDER.
            if (operate == MusicOperate.QUERY) {
                OperateCallBack.onQueryResult(OperateCallBack.OperateType.MUSIC_AND_FOLDER, null);
            } else {
                OperateCallBack.notifyOnInvalid(OperateCallBack.OperateType.MUSIC_AND_FOLDER, false);
            }
            return;
        }
        FeatureSettingsCmd.sendMusicOperate(operation);
    }

    public static void queryMusicAndFolderInfo() {
        // A query is sent as a folder-type operation with neither folder nor file.
        music(MusicOperate.QUERY, MusicOperate.TYPE_FOLDER, null, null);
    }

    public static void addMusicFile(MusicOperate.MusicFile file) {
        music(MusicOperate.ADD, MusicOperate.TYPE_MUSIC, null, file);
    }

    public static void deleteMusicFile(MusicOperate.MusicFile file) {
        music(MusicOperate.DELETE, MusicOperate.TYPE_MUSIC, null, file);
    }

    public static void addMusicFolder(MusicOperate.MusicFolder folder) {
        music(MusicOperate.ADD, MusicOperate.TYPE_FOLDER, folder, null);
    }

    public static void deleteMusicFolder(MusicOperate.MusicFolder folder) {
        music(MusicOperate.DELETE, MusicOperate.TYPE_FOLDER, folder, null);
    }

    public static void updateMusicFolder(MusicOperate.MusicFolder folder) {
        music(MusicOperate.MODIFY, MusicOperate.TYPE_FOLDER, folder, null);
    }

    /**
     * Puts the folder's music_index files into the folder.
     */
    public static void moveMusicIntoFolder(MusicOperate.MusicFolder folder) {
        // IMPORT and REMOVE carry only the folder; which files move is taken from that folder's
        // music_index.
        music(MusicOperate.IMPORT, MusicOperate.TYPE_FOLDER, folder, null);
    }

    /**
     * Takes the folder's music_index files out of the folder.
     */
    public static void removeMusicFromFolder(MusicOperate.MusicFolder folder) {
        music(MusicOperate.REMOVE, MusicOperate.TYPE_FOLDER, folder, null);
    }

    // ---------------------------------------------------------------- files

    /**
     * Sends a file over the classic Bluetooth (SPP) link: the link is set up first, then the file
     * goes as in startTranCommonFile.
     */
    public static void startSppTranFile(SPPFileTransferConfig config, ISPPConnectStateListener listener) {
        // onStart is sent before the link attempt. The listener and the config may each be null.
        if (listener != null) {
            listener.onStart();
        }
        // connectSpp's result decides the outcome. On failure, both the link listener and the file
        // listener hear it, and no transfer starts.
        if (!WatchRadio.getInstance().connectSpp()) {
            if (listener != null) {
                listener.onFailed();
            }
            if (config != null && config.iFileTransferListener != null) {
                config.iFileTransferListener.onFailed("spp connect failed");
            }
            return;
        }
        if (listener != null) {
            listener.onSuccess();
        }
        // Once the link is up, the file takes the same transfer path as startTranCommonFile.
        FileTransferManager.getInstance().startTransfer(config);
    }

    public static void stopSppTranFile() {
        FileTransferManager.getInstance().stopTransfer();
    }

    public static void startTranCommonFile(FileTransferConfig config) {
        FileTransferManager.getInstance().startTransfer(config);
    }

    /**
     * Cuts the offline GPS data into blocks of config.blockSize and writes them, each preceded by
     * its 2-byte length, as config.outFileName beside the input; the result is told to the
     * OtherProtocolCallBack listeners (GPSMAKEFILE). The input is one file, or a folder whose
     * data files (*.DAT, outFileName aside) are taken one after another in name order.
     */
    public static void makGpsFile(MakeGpsFileConfig config) {
        // A null config or filePath leaves in as null, which gives an empty input list and the
        // failure below.
        File in = config == null || config.filePath == null ? null : new File(config.filePath);
        List<File> inputs = new ArrayList<>();
        if (in != null && in.isDirectory()) {
            // The extension test ignores case, so "a.dat" and "B.DAT" both qualify. A file with
            // the output's name is skipped, so an earlier output in the same folder is not read
            // back in.
            File[] files = in.listFiles((dir, name) -> name.toUpperCase(Locale.US).endsWith(".DAT")
                    && !name.equals(config.outFileName));
            if (files != null) {
                // Sorted by File's natural order, its path, so "01.DAT" comes before "02.DAT".
                Arrays.sort(files);
                inputs.addAll(Arrays.asList(files));
            }
        } else if (in != null && in.isFile()) {
            inputs.add(in);
        }
        // Empty input, a block size of zero or less, or no output name fail before anything is
        // written.
        if (inputs.isEmpty() || config.blockSize <= 0 || TextUtils.isEmpty(config.outFileName)) {
            LogTool.b(TAG, "makGpsFile: bad config " + config);
            OtherProtocolCallBack.onFailed(OtherProtocolCallBack.SettingType.GPSMAKEFILE);
            return;
        }
        // The output goes into the folder itself, or beside the single input file.
        File out = new File(in.isDirectory() ? in : in.getParentFile(), config.outFileName);
        try (OutputStream output = new FileOutputStream(out)) {
            // One buffer is reused for every read. A read may fill less than blockSize, and each
            // chunk is framed with the count actually read.
            byte[] block = new byte[config.blockSize];
            for (File file : inputs) {
                try (InputStream input = new FileInputStream(file)) {
                    int read;
                    while ((read = input.read(block)) > 0) {
                        // The length goes out as two bytes, high byte first: a read of 300 gives
                        // 0x01 then 0x2C, followed by the 300 data bytes. The loop ends when read
                        // returns -1 at end of stream.
                        output.write(read >> 8);
                        output.write(read & 0xff);
                        output.write(block, 0, read);
                    }
                }
            }
        } catch (IOException e) {
            // An IO error in any input ends the whole run and reports failure. Output already
            // written stays in the file.
            LogTool.b(TAG, "makGpsFile: " + e.getMessage());
            OtherProtocolCallBack.onFailed(OtherProtocolCallBack.SettingType.GPSMAKEFILE);
            return;
        }
        OtherProtocolCallBack.onSuccess(OtherProtocolCallBack.SettingType.GPSMAKEFILE);
    }

    /**
     * Has the watch write its flash log into filePath; onFinish once it is there, within
     * timeoutSeconds.
     */
    public static void collectDeviceFlashLog(final String filePath, int timeoutSeconds, final ICollectFlashLogListener listener) {
        // A listener must be given; onStart goes first.
        listener.onStart();
        // An old file at the path is deleted first, so the polling below waits for the new log
        // instead of finishing at once on the old one.
        new File(filePath).delete();
        WatchRadio.getInstance().collectFlashLog(filePath);
        // 1000L keeps the product a long. timeoutSeconds 30 gives a deadline 30 000 ms from now.
        final long end = System.currentTimeMillis() + timeoutSeconds * 1000L;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked at once, then once a second on the main thread. onFinish is sent either
                // when the file appears or when the deadline passes, with nothing to tell the two
                // apart.
                if (new File(filePath).isFile() || System.currentTimeMillis() > end) {
                    listener.onFinish();
                } else {
                    handler.postDelayed(this, 1000);
                }
            }
        });
    }

    // ---------------------------------------------------------------- sync

    public static void syncAllData(SyncPara para) {
        // Starts the sync through HealthSyncManager, whose isSyncing state isSyncAllDataIng
        // reports.
        HealthSyncManager.start(para);
    }

    // ---------------------------------------------------------------- listeners

    public static void registerScanCallBack(ScanCallBack.ICallBack callBack) {
        // Each register and unregister method adds or removes one listener in CallBackManager's
        // list of its kind.
        CallBackManager.getInstance().addScanCallBack(callBack);
    }

    public static void unregisterScanCallBack(ScanCallBack.ICallBack callBack) {
        CallBackManager.getInstance().removeScanCallBack(callBack);
    }

    public static void registerConnectCallBack(ConnectCallBack.ICallBack callBack) {
        CallBackManager.getInstance().addConnectCallBack(callBack);
    }

    public static void unregisterConnectCallBack(ConnectCallBack.ICallBack callBack) {
        CallBackManager.getInstance().removeConnectCallBack(callBack);
    }

    public static void registerBindCallBack(BindCallBack.ICallBack callBack) {
        CallBackManager.getInstance().addBindCallBack(callBack);
    }

    public static void unregisterBindCallBack(BindCallBack.ICallBack callBack) {
        CallBackManager.getInstance().removeBindCallBack(callBack);
    }

    public static void registerUnbindCallBack(UnbindCallBack.ICallBack callBack) {
        CallBackManager.getInstance().addUnbindCallBack(callBack);
    }

    public static void unregisterUnbindCallBack(UnbindCallBack.ICallBack callBack) {
        CallBackManager.getInstance().removeUnbindCallBack(callBack);
    }

    public static void registerSettingCallBack(SettingCallBack.ICallBack callBack) {
        CallBackManager.getInstance().addSettingCallBack(callBack);
    }

    public static void unregisterSettingCallBack(SettingCallBack.ICallBack callBack) {
        CallBackManager.getInstance().removeSettingCallBack(callBack);
    }

    public static void registerGetDeviceInfoCallBack(GetDeviceInfoCallBack.ICallBack callBack) {
        CallBackManager.getInstance().addGetDeviceInfoCallBack(callBack);
    }

    public static void unregisterGetDeviceInfoCallBack(GetDeviceInfoCallBack.ICallBack callBack) {
        CallBackManager.getInstance().removeGetDeviceInfoCallBack(callBack);
    }

    public static void registerGetDeviceParaCallBack(GetDeviceParaCallBack.ICallBack callBack) {
        CallBackManager.getInstance().addGetDeviceParaCallBack(callBack);
    }

    public static void unregisterGetDeviceParaCallBack(GetDeviceParaCallBack.ICallBack callBack) {
        CallBackManager.getInstance().removeGetDeviceParaCallBack(callBack);
    }

    public static void registerDeviceParaChangedCallBack(DeviceParaChangedCallBack.ICallBack callBack) {
        CallBackManager.getInstance().addDeviceParaChangedCallBack(callBack);
    }

    public static void unregisterDeviceParaChangedCallBack(DeviceParaChangedCallBack.ICallBack callBack) {
        CallBackManager.getInstance().removeDeviceParaChangedCallBack(callBack);
    }

    public static void registerDeviceControlAppCallBack(DeviceControlAppCallBack.ICallBack callBack) {
        CallBackManager.getInstance().addDeviceControlAppCallBack(callBack);
    }

    public static void unregisterDeviceControlAppCallBack(DeviceControlAppCallBack.ICallBack callBack) {
        CallBackManager.getInstance().removeDeviceControlAppCallBack(callBack);
    }

    public static void registerBloodPressureMeasureCallBack(BloodPressureMeasureCallBack.ICallBack callBack) {
        CallBackManager.getInstance().addBloodPressureMeasureCallBack(callBack);
    }

    public static void unregisterBloodPressureMeasureCallBack(BloodPressureMeasureCallBack.ICallBack callBack) {
        CallBackManager.getInstance().removeBloodPressureMeasureCallBack(callBack);
    }

    public static void registerOperateCallBack(OperateCallBack.ICallBack callBack) {
        CallBackManager.getInstance().addOperateCallBack(callBack);
    }

    public static void registerOperateMusicCallBack(OperateCallBack.IMusicCallBack callBack) {
        CallBackManager.getInstance().addOperateMusicCallBack(callBack);
    }

    public static void unregisterOperateMusicCallBack(OperateCallBack.IMusicCallBack callBack) {
        CallBackManager.getInstance().removeOperateMusicCallBack(callBack);
    }

    public static void registerOtherProtocolCallBack(OtherProtocolCallBack.ICallBack callBack) {
        CallBackManager.getInstance().addOtherProtocolCallBack(callBack);
    }

    public static void unregisterOtherProtocolCallBack(OtherProtocolCallBack.ICallBack callBack) {
        CallBackManager.getInstance().removeOtherProtocolCallBack(callBack);
    }

    public static void registerQueryStatusCallBack(QueryStatusCallBack.ICallBack callBack) {
        CallBackManager.getInstance().addQueryStatusCallBack(callBack);
    }

    public static void unregisterQueryStatusCallBack(QueryStatusCallBack.ICallBack callBack) {
        CallBackManager.getInstance().removeQueryStatusCallBack(callBack);
    }

    public static void registerRebootCallBack(RebootCallback.ICallBack callBack) {
        CallBackManager.getInstance().addRebootCallBack(callBack);
    }

    public static void unregisterRebootCallBack(RebootCallback.ICallBack callBack) {
        CallBackManager.getInstance().removeRebootCallBack(callBack);
    }

    public static void registerSetPressCalibrationCallBack(SetPressCalibrationCallBack.ICallBack callBack) {
        CallBackManager.getInstance().addSetPressCalibrationCallBack(callBack);
    }

    public static void unregisterSetPressCalibrationCallBack(SetPressCalibrationCallBack.ICallBack callBack) {
        CallBackManager.getInstance().removeSetPressCalibrationCallBack(callBack);
    }

    public static void registerSportPlanCallBack(SportPlanCallBack.ICallBack callBack) {
        CallBackManager.getInstance().addSportPlanCallBack(callBack);
    }

    public static void unregisterSportPlanCallBack(SportPlanCallBack.ICallBack callBack) {
        CallBackManager.getInstance().removeSportPlanCallBack(callBack);
    }

    public static void registerGetGpsInfoCallBack(GpsCallBack.IGetGpsInfoCallBack callBack) {
        // GPS listeners are kept by GpsCallBack itself, not by CallBackManager.
        GpsCallBack.addGetGpsInfoCallBack(callBack);
    }

    public static void unregisterGetGpsInfoCallBack(GpsCallBack.IGetGpsInfoCallBack callBack) {
        GpsCallBack.removeGetGpsInfoCallBack(callBack);
    }

    public static void registerWatchErrorCallBack(GpsCallBack.ITranAgpsWatchErrorCallBack callBack) {
        GpsCallBack.addWatchErrorCallBack(callBack);
    }

    public static void unregisterWatchErrorCallBack(GpsCallBack.ITranAgpsWatchErrorCallBack callBack) {
        GpsCallBack.removeWatchErrorCallBack(callBack);
    }
}
