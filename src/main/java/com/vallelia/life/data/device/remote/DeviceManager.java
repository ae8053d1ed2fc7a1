/*
 * Wraps the DeviceApi Retrofit calls into static methods that report through OnDeviceCallback.
 * Most calls go through enqueue, which unwraps BaseEntityNew's result and lets the callback be
 * null. The firmware checks go through otaInfo, and the white list has its own ApiCallback; both
 * read the entity's result field and call the callback without a null check. Every answer passes
 * first through ApiCallback, so status mapping, token handling and error texts are decided there.
 */
package com.vallelia.life.data.device.remote;

import android.text.TextUtils;

import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.common.net.BaseEntityNew;
import com.vallelia.life.bean.AppBLEDevice;
import com.vallelia.life.bean.InstructionLanguageBean;
import com.vallelia.life.data.api.DeviceApi;
import com.vallelia.life.data.api.entity.DeviceInfo;
import com.vallelia.life.data.api.entity.MyDialListEntity;
import com.vallelia.life.data.api.entity.TopDialPlateEntity;
import com.vallelia.life.data.api.entity.OtaEntity;
import com.vallelia.life.data.listener.ApiCallback;
import com.vallelia.life.database.model.DeviceWhiteListEntity;
import com.vallelia.life.util.SPHelper;

import java.util.List;

import retrofit2.Call;

/**
 * The user's devices on the app's server: binding records, device pictures, firmware checks and
 * instructions.
 */
public class DeviceManager {

    /**
     * A request's outcome; a failure carries the server's status (ErrorCode) and its text.
     */
    public interface OnDeviceCallback<T> {
        /**
         * Also runs for the statuses ApiCallback counts as success, not only for SUCCESS itself.
         */
        void onSuccess(T t);

        /**
         * code is the server's status, the HTTP status of a response without a body, or -1 for a
         * call that got no answer, as ApiCallback passes them.
         */
        void onFailed(int code, String message);
    }

    /**
     * Records a newly bound device for the user: its id, name, firmware version, address and
     * when it was activated ("yyyy-MM-dd HH:mm:ss").
     */
    public static void uploadDevice(int deviceId, String deviceName, String version, String mac, String activeTime,
                                    OnDeviceCallback<Boolean> callback) {
        // A null callback is allowed, as enqueue checks it.
        enqueue(DeviceApi.api.uploadDevice(deviceId, deviceName, version, mac, activeTime), callback);
    }

    /**
     * The server's information on the devices of the given ids.
     */
    public static void queryDeviceInfoList(OnDeviceCallback<List<DeviceInfo>> callback, String... deviceIds) {
        // The ids are joined with commas, so ("12", "34") is sent as "12,34".
        enqueue(DeviceApi.api.queryDeviceInfoList(TextUtils.join(",", deviceIds)), callback);
    }

    /**
     * Drops the device of this address from the user's devices; the callback may be null.
     */
    public static void deleteDevice(String mac, OnDeviceCallback<Boolean> callback) {
        enqueue(DeviceApi.api.deleteDevice(mac), callback);
    }

    /**
     * Goes through enqueue, so the callback may be null.
     */
    public static void updateDeviceStatus(String status, String module, OnDeviceCallback<Boolean> callback) {
        enqueue(DeviceApi.api.updateDeviceStatus(status, module), callback);
    }

    /**
     * The upgrade a device needs right after binding, if any.
     */
    public static void checkDeviceInitUpgrade(String mac, String deviceName, int deviceId, String version,
                                              OnDeviceCallback<OtaEntity.OtaInfo> callback) {
        // Goes through otaInfo, so the callback must not be null.
        otaInfo(DeviceApi.api.checkDeviceInitUpgrade(mac, deviceName, deviceId, version), callback);
    }

    /**
     * The upgrade the server offers for a device's firmware; isThirdVersion says whether the
     * device gives its version in three parts.
     */
    public static void checkFirmwareInfo(AppBLEDevice device, boolean isThirdVersion, OnDeviceCallback<OtaEntity.OtaInfo> callback) {
        // With isThirdVersion false the plain number is sent as text; for example, version 12 is
        // sent as "12".
        String version = isThirdVersion ? device.getDeviceThirdVersion() : String.valueOf(device.version);
        otaInfo(DeviceApi.api.checkFirmwareInfo(device.mDeviceId, device.mDeviceAddress, version), callback);
    }

    /**
     * The upgrade the server offers for a device's Bluetooth module, expected at expectBTVersion.
     */
    public static void checkModuleSystemInfo(BLEDevice device, String expectBTVersion, OnDeviceCallback<OtaEntity.OtaInfo> callback) {
        // Sends the device's id and address with the expected version, not the device's current
        // one.
        otaInfo(DeviceApi.api.checkModuleSystemInfo(device.mDeviceId, device.mDeviceAddress, expectBTVersion), callback);
    }

    /**
     * The country of the location the phone keeps (SPHelper's lat and lon); the callback may be
     * null.
     */
    public static void queryCountryCode(OnDeviceCallback<String> callback) {
        // The coordinates are read from SPHelper at call time.
        enqueue(DeviceApi.api.queryCountryCode(SPHelper.getAlexaLat(), SPHelper.getAlexaLon()), callback);
    }

    /**
     * The devices that the app may bind.
     */
    public static void requestDeviceWhiteList(OnDeviceCallback<List<DeviceWhiteListEntity.DeviceInfo>> callback) {
        // Bypasses enqueue to read the entity's result field directly, so the callback must not be
        // null.
        DeviceApi.api.requestDeviceWhiteList().enqueue(new ApiCallback<DeviceWhiteListEntity>() {
            @Override
            public void onSuccess(DeviceWhiteListEntity data) {
                callback.onSuccess(data.result);
            }

            @Override
            public void onError(Throwable ex, int code, String errorMessage) {
                callback.onFailed(code, errorMessage);
            }
        });
    }

    /************************表盘**************************/
    public static void requestDialInfo(String language, long dialId, int appFaceVersion, String mainVersion, int version,
                                       OnDeviceCallback<MyDialListEntity.DialInfo> callback) {
        // Sends the language and version values as given, with the dial's id; the answer's result
        // arrives through enqueue.
        enqueue(DeviceApi.api.requestDialInfo(language, dialId, appFaceVersion, mainVersion, version), callback);
    }

    /**
     * The watch faces pinned at the top of the device's page.
     */
    public static void requestTopDialPlate(String deviceId, String mac, OnDeviceCallback<List<TopDialPlateEntity.DialPlate>> callback) {
        enqueue(DeviceApi.api.requestTopDialPlate(deviceId, mac), callback);
    }

    /**
     * The dial calls identify the watch by its id and address, read from the BLEDevice, plus the
     * dial's id.
     */
    public static void addDial(BLEDevice device, long dialId, OnDeviceCallback<Boolean> callback) {
        enqueue(DeviceApi.api.addDial(device.mDeviceId, device.mDeviceAddress, dialId), callback);
    }

    public static void deleteDial(BLEDevice device, long dialId, OnDeviceCallback<Boolean> callback) {
        enqueue(DeviceApi.api.deleteDial(device.mDeviceId, device.mDeviceAddress, dialId), callback);
    }

    public static void requestDialState(BLEDevice device, int actionId, OnDeviceCallback<Boolean> callback) {
        enqueue(DeviceApi.api.requestDialState(device.mDeviceId, device.mDeviceAddress, actionId), callback);
    }

    /**
     * Records how a dial's install went (state) on the device of this address.
     */
    public static void uploadDialLog(long dialId, String mac, int state, String sid, OnDeviceCallback<Boolean> callback) {
        enqueue(DeviceApi.api.uploadDialLog(dialId, mac, state, sid), callback);
    }

    /**
     * Collect and cancel take the same device and dial keys as addDial and deleteDial.
     */
    public static void addDialCollect(BLEDevice device, long dialId, OnDeviceCallback<Boolean> callback) {
        enqueue(DeviceApi.api.addDialCollect(device.mDeviceId, device.mDeviceAddress, dialId), callback);
    }

    public static void cancelDialCollect(BLEDevice device, long dialId, OnDeviceCallback<Boolean> callback) {
        enqueue(DeviceApi.api.cancelDialCollect(device.mDeviceId, device.mDeviceAddress, dialId), callback);
    }

    /**
     * The address of the instructions of a device model.
     */
    public static void requestInstructionInfo(String deviceId, OnDeviceCallback<String> callback) {
        enqueue(DeviceApi.api.requestInstructionInfo(deviceId), callback);
    }

    public static void requestInstructionLanguageList(String deviceId, OnDeviceCallback<List<InstructionLanguageBean>> callback) {
        enqueue(DeviceApi.api.requestInstructionLanguageList(deviceId), callback);
    }

    /**
     * ApiCallback counts OTA_DEVICE_NOT_EXIST and OTA_INFO_NOT_EXIST as success. So when the
     * server doesn't know the device or firmware, the call still reaches onSuccess with whatever
     * result the entity carries.
     */
    private static void otaInfo(Call<OtaEntity> call, OnDeviceCallback<OtaEntity.OtaInfo> callback) {
        call.enqueue(new ApiCallback<OtaEntity>() {
            @Override
            public void onSuccess(OtaEntity data) {
                callback.onSuccess(data.result);
            }

            @Override
            public void onError(Throwable ex, int code, String errorMessage) {
                callback.onFailed(code, errorMessage);
            }
        });
    }

    /**
     * Hands the answer's result to the callback, which may be null.
     */
    private static <T> void enqueue(Call<BaseEntityNew<T>> call, OnDeviceCallback<T> callback) {
        // Only the result inside BaseEntityNew reaches the callback, and the status and message of
        // a success are dropped. A null callback makes the call fire-and-forget.
        call.enqueue(new ApiCallback<BaseEntityNew<T>>() {
            @Override
            public void onSuccess(BaseEntityNew<T> data) {
                if (callback != null) {
                    callback.onSuccess(data.getResult());
                }
            }

            @Override
            public void onError(Throwable ex, int code, String errorMessage) {
                if (callback != null) {
                    callback.onFailed(code, errorMessage);
                }
            }
        });
    }
}
