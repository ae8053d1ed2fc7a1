package com.vallelia.life.util;

import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.JsonObject;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.common.IdoApp;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.net.BaseEntityNew;
import com.vallelia.common.utils.AppUtil;
import com.vallelia.common.utils.NetworkUtil;
import com.vallelia.life.data.api.AppLogApi;
import com.vallelia.life.data.listener.ApiCallback;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.module.home.fitness.FitnessHelperKt;
import com.vallelia.life.module.main.DeviceManagerKt;
import com.vallelia.life.net.BaseUrlInterceptor;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传app日志
 */
public class AppLogUploadManager {

    public interface LogUploadCallback<T> {
        void onSuccess(T result);
        void onFailed(int code,String msg);
    }

    /**
     * Returns the currently connected device with its version field overwritten by the firmware
     * version from the basic info. This only happens when both are available. The object returned
     * by LocalDataManager is modified directly. The result is null when there is no current
     * device, and the upload methods handle that case.
     */
    private static BLEDevice getDeviceInfo() {
        BLEDevice bleDeviceInfo = LocalDataManager.getCurrentDeviceInfo();
        BasicInfo basicInfo = LocalDataManager.getBasicInfo();
        if (basicInfo != null && bleDeviceInfo != null) {
            bleDeviceInfo.version = basicInfo.firmwareVersion;
        }
        return bleDeviceInfo;
    }

    /**
     * 上传log
     */
    public static void uploadLog(AppLogUploadManager.LogInfo logInfo, String description, LogUploadCallback<Boolean> callback) {
        // Passes an empty image path, so the request never carries a "file" part.
        uploadLog(getDeviceInfo(),logInfo,description,"",callback);
    }

    /**
     * 游客上报个人信息
     */
    public static void uploadVisitorLog(AppLogUploadManager.LogInfo logInfo) {
        // The device is resolved before the user lookup. If no UserInfo is stored for the runtime
        // user id, nothing is sent and nothing is logged.
        BLEDevice device = getDeviceInfo();
        UserInfo userInfo = GreenDaoUtil.queryUserInfo(RunTimeUtil.getInstance().getUserId());
        if(userInfo != null){
            //封装数据
            JsonObject json=new JsonObject();
            json.addProperty("sex",userInfo.getGender());//性别
            json.addProperty("age", FitnessHelperKt.calculateAge(userInfo.getBirthday()));//年龄
            json.addProperty("height",userInfo.getHeight());//身高
            json.addProperty("weight",userInfo.getWeight());//体重
            json.addProperty("birthday",userInfo.getBirthday());//生日

            json.addProperty("country",userInfo.getCountry());//国家
            // Falls back to the city saved in SPHelper when the profile has no city.
            // TextUtils.isEmpty treats both null and "" as missing.
            if(TextUtils.isEmpty(userInfo.getCity())){
                json.addProperty("city",SPHelper.getCityName());//城市
            }else{
                json.addProperty("city",userInfo.getCity());//城市
            }
            // The callback only writes the outcome to the server log. Callers of this method get
            // no result back.
            uploadLog(device,logInfo,json.toString(),"", new LogUploadCallback<Boolean>() {

                @Override
                public void onSuccess(Boolean result) {
                    // result comes straight from the response body and may be null, which prints
                    // as "null".
                    saveServerLog("游客上报个人信息状态：" + result);
                }

                @Override
                public void onFailed(int code, String msg) {
                    saveServerLog("游客上报个人信息失败message：" + msg);
                }
            });
        }
    }

    /**
     * 上传log
     * @param imgPath 若上传图片，图片路径；若不上传图片，路径为空
     */
    public static void uploadLog(AppLogUploadManager.LogInfo logInfo, String description, String imgPath, LogUploadCallback<Boolean> callback) {
        uploadLog(getDeviceInfo(),logInfo,description,imgPath,callback);
    }

    /**
     * Main upload path. It checks preconditions, works out the OTA version string, builds one
     * multipart body and enqueues it asynchronously. With no network or a null logInfo it returns
     * before any request is made, and the callback is never invoked. Callers must not wait for a
     * callback in those cases.
     */
    public static void uploadLog(BLEDevice device,LogInfo logInfo,
                                 String description, String imgPath,
                                 LogUploadCallback<Boolean> callback) {
        if (!NetworkUtil.isConnected(IdoApp.getAppContext())) {
            saveServerLog("uploadLog 无网络");
            return;
        }
        if (logInfo == null){
            saveServerLog("uploadLog logInfo为null");
            return;
        }

        // Starts at "0" and stays "0" when there is no device, no basic info, or a negative
        // firmware version. For example, firmwareVersion 12 gives "12" and firmwareVersion -1
        // gives "0". A non-empty saved third-party version then replaces either value.
        String ota = "0";
        if (device == null) {
            // A blank BLEDevice stands in so the field reads below work without null checks. Its
            // name and address are sent as whatever BLEDevice defaults to, passed through
            // formatParameter.
            device = new BLEDevice();
        } else {
            BasicInfo basicInfo = LocalDataManager.getBasicInfo();
            if (basicInfo != null) {
                if (basicInfo.firmwareVersion < 0) {
                    ota = "0";
                } else {
                    ota = String.valueOf(basicInfo.firmwareVersion);
                }
            }

            //设备支持第三方版本时，使用保存的第三方版本
            if (DeviceManagerKt.deviceSupportThirdVersion(device.mDeviceAddress)) {
                String version = SPHelper.getDeviceThirdVersion();
                if (!TextUtils.isEmpty(version)) {
                    ota = version;
                }
            }
        }
        // Both lines are written before the request is built, so the server log records the
        // attempt even if the upload later fails.
        saveServerLog("uploadLog device : " + device);
        saveServerLog("uploadLog logInfo : " + logInfo);

        // first and second are joined with "_" into the locale field below.
        Pair<String, String> localeParams = BaseUrlInterceptor.getLocaleParams();

        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        // The image is optional. A path that is empty, missing, or points to a directory drops the
        // file part without any log, and the rest of the event is still uploaded.
        if(!TextUtils.isEmpty(imgPath)){
            File img = new File(imgPath);
            if (img.exists() && img.isFile()) {
                // The file is sent as its own part under the field name "file", with the file's
                // name as the filename.
                RequestBody bodyImg = RequestBody.create(MediaType.parse("multipart/form-data"), img);
                multipartBuilder.addFormDataPart("file", img.getName(), bodyImg);
            }
        }

        // formatParameter turns every null value into "", so absent device or profile data is sent
        // as an empty field rather than being left out.
        MultipartBody body =multipartBuilder.addFormDataPart("module", formatParameter(logInfo.module))
                .addFormDataPart("eventType",formatParameter(logInfo.type))
                .addFormDataPart("eventStatus",formatParameter(logInfo.status))
                .addFormDataPart("eventDesc",formatParameter(description))
                .addFormDataPart("startTime",formatParameter(String.valueOf(System.currentTimeMillis())))
                .addFormDataPart("endTime",formatParameter(String.valueOf(System.currentTimeMillis())))
                .addFormDataPart("duration",formatParameter(String.valueOf(1000)))
                .addFormDataPart("osType",formatParameter(String.valueOf(2)))//1 iOS  2 安卓
                .addFormDataPart("osVersion", formatParameter(AppUtil.getSystemVersionName()))
                .addFormDataPart("deviceName",formatParameter(device.mDeviceName))
                .addFormDataPart("deviceId",formatParameter(String.valueOf(device.mDeviceId)))
                .addFormDataPart("otaVersion", formatParameter(ota))
                .addFormDataPart("mobileType",formatParameter(AppUtil.getPhoneModel()))
                .addFormDataPart("appVersion",formatParameter(AppUtil.getVersionName(IdoApp.getAppContext())))
                .addFormDataPart("mac",formatParameter(device.mDeviceAddress))
                .addFormDataPart("locale",localeParams.first+"_"+localeParams.second)
                .addFormDataPart("timeZone",formatParameter(TimeUtil.getTimeZone()))
                .build();

        // enqueue returns immediately. The log lines and the callback run later, when the response
        // or error arrives. logInfo and callback are captured as they were at call time.
        AppLogApi.api.uploadAppLog(body).enqueue(new ApiCallback<BaseEntityNew<Boolean>>() {

            @Override
            public void onSuccess(BaseEntityNew<Boolean> ben) {
                Boolean result = ben.getResult();
                saveServerLog("uploadLog onSuccess : " + result
                        + ";  logInfo : " + logInfo.toString());
                // A null callback is allowed. The outcome is then only recorded in the server log.
                if (callback == null) return;
                callback.onSuccess(result);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                // Errors are logged with the message only. The code is forwarded to the callback
                // unchanged.
                saveServerLog("uploadLog onError : " + msg + ";  logInfo : " + logInfo.toString());
                if (callback == null) return;
                callback.onFailed(code,msg);
            }
        });
    }

    /**
     * 上传运动分享日志
     */
    public static void uploadSportShareLog(
            LogInfo logInfo,
            int operationType,
            int imageType,
            String sportType,
            String applicationName,
            int sex,
            int age,
            LogUploadCallback<Boolean> callback
    ) {
        if (!NetworkUtil.isConnected(IdoApp.getAppContext())) {
            return;
        }
        if (logInfo == null) return;

        String ota = "0";
        // Reads the current device directly instead of through getDeviceInfo, so the device's
        // version field is not overwritten here.
        BLEDevice device = LocalDataManager.getCurrentDeviceInfo();
        if (device != null) {
            BasicInfo basicInfo = LocalDataManager.getBasicInfo();
            if (basicInfo != null) {
                if (basicInfo.firmwareVersion < 0) {
                    ota = "0";
                } else {
                    ota = String.valueOf(basicInfo.firmwareVersion);
                }
            }

            //设备支持第三方版本时，使用保存的第三方版本
            if (DeviceManagerKt.deviceSupportThirdVersion(device.mDeviceAddress)) {
                String version = SPHelper.getDeviceThirdVersion();
                if (!TextUtils.isEmpty(version)) {
                    ota = version;
                }
            }
        } else {
            device = new BLEDevice();
        }
        saveServerLog("uploadLog device : " + device);
        saveServerLog("uploadLog logInfo : " + logInfo);

        Pair<String, String> localeParams = BaseUrlInterceptor.getLocaleParams();

        // No image part is added here. eventDesc is always sent as an empty string.
        MultipartBody body = new MultipartBody.Builder()
                .addFormDataPart("module", formatParameter(logInfo.module))
                .addFormDataPart("eventType", formatParameter(logInfo.type))
                .addFormDataPart("eventDesc", "")
                .addFormDataPart("eventStatus", formatParameter(logInfo.status))
                .addFormDataPart("startTime", formatParameter(String.valueOf(System.currentTimeMillis())))
                .addFormDataPart("endTime", formatParameter(String.valueOf(System.currentTimeMillis())))
                .addFormDataPart("duration", formatParameter(String.valueOf(1000)))
                .addFormDataPart("osType", formatParameter(String.valueOf(2)))//1 iOS  2 安卓
                .addFormDataPart("osVersion", formatParameter(AppUtil.getSystemVersionName()))
                .addFormDataPart("deviceName", formatParameter(device.mDeviceName))
                .addFormDataPart("deviceId", formatParameter(String.valueOf(device.mDeviceId)))
                .addFormDataPart("otaVersion", formatParameter(ota))
                .addFormDataPart("mobileType", formatParameter(AppUtil.getPhoneModel()))
                .addFormDataPart("appVersion", formatParameter(AppUtil.getVersionName(IdoApp.getAppContext())))
                .addFormDataPart("timeZone", formatParameter(TimeUtil.getTimeZone()))
                .addFormDataPart("mac", formatParameter(device.mDeviceAddress))

                .addFormDataPart("operationType", String.valueOf(operationType))
                .addFormDataPart("imageType", String.valueOf(imageType))
                .addFormDataPart("sportType", sportType)
                .addFormDataPart("applicationName", applicationName)
                .addFormDataPart("locale",localeParams.first+"_"+localeParams.second)

                .addFormDataPart("sex",String.valueOf(sex))
                .addFormDataPart("age",String.valueOf(age))
                .build();

        AppLogApi.api.uploadAppLog(body).enqueue(new ApiCallback<BaseEntityNew<Boolean>>() {

            @Override
            public void onSuccess(BaseEntityNew<Boolean> ben) {
                // As in the main path, a null result is passed to the callback as null.
                Boolean result = ben.getResult();
                saveServerLog("uploadLog onSuccess : " + result
                        + ";  logInfo : " + logInfo);
                if (callback == null) return;
                callback.onSuccess(result);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                saveServerLog("uploadLog onError : " + msg + ";  logInfo : " + logInfo.toString());
                if (callback == null) return;
                callback.onFailed(code,msg);
            }
        });
    }

    /**
     * Every line goes to the server log file under the tag "AppLogUploadManager". Null or empty
     * content is dropped.
     */
    private static void saveServerLog(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getServerLogPath(), "AppLogUploadManager", content);
    }

    /**
     * Maps null to "" so optional values can always be sent as form fields. Non-null strings,
     * including "", pass through unchanged.
     */
    private static String formatParameter(String str) {
        return str == null ? "" : str;
    }

    /**
     * Each constant holds the exact module, eventType and eventStatus strings sent to the server.
     * Renaming a constant changes nothing on the wire. Editing its strings changes what the server
     * receives. An empty status means the event has no outcome part.
     */
    public enum LogInfo {
        //埋点
        VIEW("VIEW", "VIEW", ""),
        BLUETOOTH_CONNECT_SUCCESS("BLUETOOTH", "CONNECT", "SUCCESS"),//连接成功
        BLUETOOTH_CONNECT_FAILURE("BLUETOOTH", "CONNECT", "FAILURE"),//连接失败
        BLUETOOTH_CONNECT_BREAK("BLUETOOTH", "CONNECT", "BREAK"),//连接中断
        BLUETOOTH_DISCONNECT_AUTO("BLUETOOTH", "DISCONNECT", "AUTO"),//APP断连
        BLUETOOTH_DISCONNECT_OUTRANGE("BLUETOOTH", "DISCONNECT", "OUTRANGE"),//超出范围断连
        BLUETOOTH_DISCONNECT_MANUALLY("BLUETOOTH", "DISCONNECT", "MANUALLY"),//手动断连
        BLUETOOTH_DISCONNECT_BREAK("BLUETOOTH", "DISCONNECT", "BREAK"),//断连
        DEVICE_CONTROL_MUSIC_SUCCESS("DEVICE_CONTROL", "MUSIC", "SUCCESS"),//音乐优选成功
        DEVICE_CONTROL_MUSIC_FAILURE("DEVICE_CONTROL", "MUSIC", "FAILURE"),//音乐优选失败
        DEVICE_CONTROL_MUSIC_BREAK("DEVICE_CONTROL", "MUSIC", "BREAK"),//音乐优选中断
        DEVICE_CONTROL_BRIGHTEN_THE_SCREEN_SUCCESS("DEVICE_CONTROL", "BRIGHTEN_THE_SCREEN", "SUCCESS"),//抬腕亮屏成功
        DEVICE_CONTROL_BRIGHTEN_THE_SCREEN_FAILURE("DEVICE_CONTROL", "BRIGHTEN_THE_SCREEN", "FAILURE"),//抬腕亮屏失败
        DEVICE_CONTROL_BRIGHTEN_THE_SCREEN_BREAK("DEVICE_CONTROL", "BRIGHTEN_THE_SCREEN", "BREAK"),//抬腕亮屏中断
        DEVICE_CONTROL_WEATHER_SUCCESS("DEVICE_CONTROL", "WEATHER", "SUCCESS"),//天气成功
        DEVICE_CONTROL_WEATHER_FAILURE("DEVICE_CONTROL", "WEATHER", "FAILURE"),//天气失败
        DEVICE_CONTROL_WEATHER_BREAK("DEVICE_CONTROL", "WEATHER", "BREAK"),//天气中断
        DEVICE_CONTROL_AUTO_NIGHT_BRIGHTEN_THE_SCREEN_SUCCESS("DEVICE_CONTROL", "AUTO_NIGHT_BRIGHTEN_THE_SCREEN", "SUCCESS"),//夜间提亮自动亮屏成功
        DEVICE_CONTROL_AUTO_NIGHT_BRIGHTEN_THE_SCREEN_FAILURE("DEVICE_CONTROL", "AUTO_NIGHT_BRIGHTEN_THE_SCREEN", "FAILURE"),//夜间提亮自动亮屏失败
        DEVICE_CONTROL_AUTO_NIGHT_BRIGHTEN_THE_SCREEN_BREAK("DEVICE_CONTROL", "AUTO_NIGHT_BRIGHTEN_THE_SCREEN", "BREAK"),//夜间提亮自动亮屏中断
        DEVICE_CONTROL_QUICK_APPLICATION_SUCCESS("DEVICE_CONTROL", "QUICK_APPLICATION", "SUCCESS"),//快捷应用界面成功
        DEVICE_CONTROL_QUICK_APPLICATION_FAILURE("DEVICE_CONTROL", "QUICK_APPLICATION", "FAILURE"),//快捷应用界面失败
        DEVICE_CONTROL_QUICK_APPLICATION_BREAK("DEVICE_CONTROL", "QUICK_APPLICATION", "BREAK"),//快捷应用界面中断
        DEVICE_CONTROL_MANY_SPORTS_SUCCESS("DEVICE_CONTROL", "MANY_SPORTS", "SUCCESS"),//N+项目成功
        DEVICE_CONTROL_MANY_SPORTS_FAILURE("DEVICE_CONTROL", "MANY_SPORTS", "FAILURE"),//N+项目失败
        DEVICE_CONTROL_MANY_SPORTS_BREAK("DEVICE_CONTROL", "MANY_SPORTS", "BREAK"),//N+项目中断
        DEVICE_CONTROL_DEVICE_LANG_SUCCESS("DEVICE_CONTROL", "DEVICE_LANG", "SUCCESS"),//设备语言成功
        DEVICE_CONTROL_DEVICE_LANG_FAILURE("DEVICE_CONTROL", "DEVICE_LANG", "FAILURE"),//设备语言失败
        DEVICE_CONTROL_DEVICE_LANG_BREAK("DEVICE_CONTROL", "DEVICE_LANG", "BREAK"),//设备语言中断
        DEVICE_CONTROL_DO_NOT_DISTURB_SUCCESS("DEVICE_CONTROL", "DO_NOT_DISTURB", "SUCCESS"),//勿扰模式成功
        DEVICE_CONTROL_DO_NOT_DISTURB_FAILURE("DEVICE_CONTROL", "DO_NOT_DISTURB", "FAILURE"),//勿扰模式失败
        DEVICE_CONTROL_DO_NOT_DISTURB_BREAK("DEVICE_CONTROL", "DO_NOT_DISTURB", "BREAK"),//勿扰模式中断
        DEVICE_CONTROL_MESSAGE_NOTIFICATION_SUCCESS("DEVICE_CONTROL", "MESSAGE_NOTIFICATION", "SUCCESS"),//信息通知成功
        DEVICE_CONTROL_MESSAGE_NOTIFICATION_FAILURE("DEVICE_CONTROL", "MESSAGE_NOTIFICATION", "FAILURE"),//信息通知失败
        DEVICE_CONTROL_MESSAGE_NOTIFICATION_BREAK("DEVICE_CONTROL", "MESSAGE_NOTIFICATION", "BREAK"),//信息通知中断
        DEVICE_CONTROL_INTELLIGENT_MOTION_SUCCESS("DEVICE_CONTROL", "INTELLIGENT_MOTION", "SUCCESS"),//摇一摇成功
        DEVICE_CONTROL_INTELLIGENT_MOTION_FAILURE("DEVICE_CONTROL", "INTELLIGENT_MOTION", "FAILURE"),//摇一摇失败
        DEVICE_CONTROL_INTELLIGENT_MOTION_BREAK("DEVICE_CONTROL", "INTELLIGENT_MOTION", "BREAK"),//摇一摇中断
        DEVICE_CONTROL_FIND_MOBILE_SUCCESS("DEVICE_CONTROL", "FIND_MOBILE", "SUCCESS"),//查找手机成功
        DEVICE_CONTROL_FIND_MOBILE_FAILURE("DEVICE_CONTROL", "FIND_MOBILE", "FAILURE"),//查找手机失败
        DEVICE_CONTROL_FIND_MOBILE_BREAK("DEVICE_CONTROL", "FIND_MOBILE", "BREAK"),//查找手机中断
        DEVICE_CONTROL_HEALTH_MONITORING_SUCCESS("DEVICE_CONTROL", "HEALTH_MONITORING", "SUCCESS"),//健康监测自动测量成功
        DEVICE_CONTROL_HEALTH_MONITORING_FAILURE("DEVICE_CONTROL", "HEALTH_MONITORING", "FAILURE"),//健康监测自动测量失败
        DEVICE_CONTROL_HEALTH_MONITORING_BREAK("DEVICE_CONTROL", "HEALTH_MONITORING", "BREAK"),//健康监测自动测量中断
        DEVICE_CONTROL_ALARM_CLOCK_SUCCESS("DEVICE_CONTROL", "ALARM_CLOCK", "SUCCESS"),//闹钟成功
        DEVICE_CONTROL_ALARM_CLOCK_FAILURE("DEVICE_CONTROL", "ALARM_CLOCK", "FAILURE"),//闹钟失败
        DEVICE_CONTROL_ALARM_CLOCK_BREAK("DEVICE_CONTROL", "ALARM_CLOCK", "BREAK"),//闹钟中断
        DEVICE_CONTROL_CALL_REMINDER_SUCCESS("DEVICE_CONTROL", "CALL_REMINDER", "SUCCESS"),//来电提醒成功
        DEVICE_CONTROL_CALL_REMINDER_FAILURE("DEVICE_CONTROL", "CALL_REMINDER", "FAILURE"),//来电提醒失败
        DEVICE_CONTROL_CALL_REMINDER_BREAK("DEVICE_CONTROL", "CALL_REMINDER", "BREAK"),//来电提醒中断
        DEVICE_CONTROL_MENSTRUAL_CYCLE_REMINDER_SUCCESS("DEVICE_CONTROL", "MENSTRUAL_CYCLE_REMINDER", "SUCCESS"),//生理周期提醒成功
        DEVICE_CONTROL_MENSTRUAL_CYCLE_REMINDER_FAILURE("DEVICE_CONTROL", "MENSTRUAL_CYCLE_REMINDER", "FAILURE"),//生理周期提醒失败
        DEVICE_CONTROL_MENSTRUAL_CYCLE_REMINDER_BREAK("DEVICE_CONTROL", "MENSTRUAL_CYCLE_REMINDER", "BREAK"),//生理周期提醒中断
        DEVICE_CONTROL_HEARTRATE_TOO_HIGH_SUCCESS("DEVICE_CONTROL", "HEARTRATE_TOO_HIGH", "SUCCESS"),//心率过高提醒成功
        DEVICE_CONTROL_HEARTRATE_TOO_HIGH_FAILURE("DEVICE_CONTROL", "HEARTRATE_TOO_HIGH", "FAILURE"),//心率过高提醒失败
        DEVICE_CONTROL_HEARTRATE_TOO_HIGH_BREAK("DEVICE_CONTROL", "HEARTRATE_TOO_HIGH", "BREAK"),//心率过高提醒中断

        NOTIFICATION_MESSAGE_NOTIFICATION_SUCCESS("NOTIFICATION", "MESSAGE_NOTIFICATION", "SUCCESS"),//消息通知成功
        NOTIFICATION_MESSAGE_NOTIFICATION_FAILURE("NOTIFICATION", "MESSAGE_NOTIFICATION", "FAILURE"),//消息通知失败
        NOTIFICATION_CALL_REMINDER_SUCCESS("NOTIFICATION", "CALL_REMINDER", "SUCCESS"),//来电提醒成功
        NOTIFICATION_CALL_REMINDER_FAILURE("NOTIFICATION", "CALL_REMINDER", "FAILURE"),//来电提醒失败
        NOTIFICATION_DRINKING_REMINDER_SUCCESS("NOTIFICATION", "DRINKING_REMINDER", "SUCCESS"),//喝水提醒成功
        NOTIFICATION_DRINKING_REMINDER_FAILURE("NOTIFICATION", "DRINKING_REMINDER", "FAILURE"),//喝水提醒失败
        NOTIFICATION_WALK_REMINDER_SUCCESS("NOTIFICATION", "WALK_REMINDER", "SUCCESS"),//久坐提醒成功
        NOTIFICATION_WALK_REMINDER_FAILURE("NOTIFICATION", "WALK_REMINDER", "FAILURE"),//久坐提醒失败
        NOTIFICATION_ALARM_CLOCK_REMINDER_SUCCESS("NOTIFICATION", "ALARM_CLOCK_REMINDER", "SUCCESS"),//闹钟提醒成功
        NOTIFICATION_ALARM_CLOCK_REMINDER_FAILURE("NOTIFICATION", "ALARM_CLOCK_REMINDER", "FAILURE"),//闹钟提醒失败

        DEVICE_DATA_SYNC_BLOODOXY_SUCCESS("DEVICE_DATA_SYNC", "BLOODOXY", "SUCCESS"),//同步血氧数据成功
        DEVICE_DATA_SYNC_BLOODOXY_FAILURE("DEVICE_DATA_SYNC", "BLOODOXY", "FAILURE"),//同步血氧数据失败
        DEVICE_DATA_SYNC_BLOODOXY_BREAK("DEVICE_DATA_SYNC", "BLOODOXY", "BREAK"),//同步血氧数据中断

        DEVICE_DATA_SYNC_STEPS_SUCCESS("DEVICE_DATA_SYNC", "STEPS", "SUCCESS"),//移动端与设备同步步数成功
        DEVICE_DATA_SYNC_STEPS_FAILURE("DEVICE_DATA_SYNC", "STEPS", "FAILURE"),//移动端与设备同步步数失败
        DEVICE_DATA_SYNC_STEPS_BREAK("DEVICE_DATA_SYNC", "STEPS", "BREAK"),//移动端与设备同步步数中断

        DEVICE_DATA_SYNC_HEARTRATE_SUCCESS("DEVICE_DATA_SYNC", "HEARTRATE", "SUCCESS"),//移动端与设备同步心率数据成功
        DEVICE_DATA_SYNC_HEARTRATE_FAILURE("DEVICE_DATA_SYNC", "HEARTRATE", "FAILURE"),//移动端与设备同步心率数据失败
        DEVICE_DATA_SYNC_HEARTRATE_BREAK("DEVICE_DATA_SYNC", "HEARTRATE", "BREAK"),//移动端与设备同步心率数据中断

        DEVICE_DATA_SYNC_SLEEP_SUCCESS("DEVICE_DATA_SYNC", "SLEEP", "SUCCESS"),//同步睡眠数据成功
        DEVICE_DATA_SYNC_SLEEP_FAILURE("DEVICE_DATA_SYNC", "SLEEP", "FAILURE"),//同步睡眠数据失败
        DEVICE_DATA_SYNC_SLEEP_BREAK("DEVICE_DATA_SYNC", "SLEEP", "BREAK"),//同步睡眠数据中断

        DEVICE_DATA_SYNC_EXERCISE_DURATION_SUCCESS("DEVICE_DATA_SYNC", "EXERCISE_DURATION", "SUCCESS"),//同步运动时长成功
        DEVICE_DATA_SYNC_EXERCISE_DURATION_FAILURE("DEVICE_DATA_SYNC", "EXERCISE_DURATION", "FAILURE"),//同步运动时长失败
        DEVICE_DATA_SYNC_EXERCISE_DURATION_BREAK("DEVICE_DATA_SYNC", "EXERCISE_DURATION", "BREAK"),//同步运动时长中断

        DEVICE_DATA_SYNC_CALORIE_SUCCESS("DEVICE_DATA_SYNC", "CALORIE", "SUCCESS"),//卡路里同步成功
        DEVICE_DATA_SYNC_CALORIE_FAILURE("DEVICE_DATA_SYNC", "CALORIE", "FAILURE"),//卡路里同步失败
        DEVICE_DATA_SYNC_CALORIE_BREAK("DEVICE_DATA_SYNC", "CALORIE", "BREAK"),//卡路里同步中断

        DEVICE_DATA_SYNC_PRESSURE_SUCCESS("DEVICE_DATA_SYNC", "PRESSURE", "SUCCESS"),//压力同步成功
        DEVICE_DATA_SYNC_PRESSURE_FAILURE("DEVICE_DATA_SYNC", "PRESSURE", "FAILURE"),//压力同步失败
        DEVICE_DATA_SYNC_PRESSURE_BREAK("DEVICE_DATA_SYNC", "PRESSURE", "BREAK"),//压力同步中断

        DEVICE_DATA_SYNC_DISTANCE_SUCCESS("DEVICE_DATA_SYNC", "DISTANCE", "SUCCESS"),//距离同步成功
        DEVICE_DATA_SYNC_DISTANCE_FAILURE("DEVICE_DATA_SYNC", "DISTANCE", "FAILURE"),//距离同步失败
        DEVICE_DATA_SYNC_DISTANCE_BREAK("DEVICE_DATA_SYNC", "DISTANCE", "BREAK"),//距离同步中断

        DEVICE_DATA_SYNC_WALK_SUCCESS("DEVICE_DATA_SYNC", "WALK", "SUCCESS"),//久坐同步成功
        DEVICE_DATA_SYNC_WALK_FAILURE("DEVICE_DATA_SYNC", "WALK", "FAILURE"),//久坐同步失败
        DEVICE_DATA_SYNC_WALK_BREAK("DEVICE_DATA_SYNC", "WALK", "BREAK"),//久坐同步中断

        DEVICE_DATA_SYNC_SPORT_SUCCESS("DEVICE_DATA_SYNC", "SPORT", "SUCCESS"),//运动同步成功
        DEVICE_DATA_SYNC_SPORT_FAILURE("DEVICE_DATA_SYNC", "SPORT", "FAILURE"),//运动同步失败
        DEVICE_DATA_SYNC_SPORT_BREAK("DEVICE_DATA_SYNC", "SPORT", "BREAK"),//运动同步中断

        CLOUD_DATA_SYNC_BLOODOXY_DOWNLOAD_SUCCESS("CLOUD_DATA_SYNC", "BLOODOXY_DOWNLOAD", "SUCCESS"),//血氧-从云端下载数据成功
        CLOUD_DATA_SYNC_BLOODOXY_DOWNLOAD_FAILURE("CLOUD_DATA_SYNC", "BLOODOXY_DOWNLOAD", "FAILURE"),//血氧-从云端下载数据失败
        CLOUD_DATA_SYNC_BLOODOXY_UPLOAD_SUCCESS("CLOUD_DATA_SYNC", "BLOODOXY_UPLOAD", "SUCCESS"),//血氧-向云端上传数据成功
        CLOUD_DATA_SYNC_BLOODOXY_UPLOAD_FAILURE("CLOUD_DATA_SYNC", "BLOODOXY_UPLOAD", "FAILURE"),//血氧-向云端上传数据失败

        CLOUD_DATA_SYNC_STEPS_DOWNLOAD_SUCCESS("CLOUD_DATA_SYNC", "STEPS_DOWNLOAD", "SUCCESS"),//步数-从云端下载数据成功
        CLOUD_DATA_SYNC_STEPS_DOWNLOAD_FAILURE("CLOUD_DATA_SYNC", "STEPS_DOWNLOAD", "FAILURE"),//步数-从云端下载数据失败
        CLOUD_DATA_SYNC_STEPS_UPLOAD_SUCCESS("CLOUD_DATA_SYNC", "STEPS_UPLOAD", "SUCCESS"),//步数-向云端上传数据成功
        CLOUD_DATA_SYNC_STEPS_UPLOAD_FAILURE("CLOUD_DATA_SYNC", "STEPS_UPLOAD", "FAILURE"),//步数-向云端上传数据失败

        CLOUD_DATA_SYNC_HEARTRATE_DOWNLOAD_SUCCESS("CLOUD_DATA_SYNC", "HEARTRATE_DOWNLOAD", "SUCCESS"),//心率-从云端下载数据成功
        CLOUD_DATA_SYNC_HEARTRATE_DOWNLOAD_FAILURE("CLOUD_DATA_SYNC", "HEARTRATE_DOWNLOAD", "FAILURE"),//心率-从云端下载数据失败
        CLOUD_DATA_SYNC_HEARTRATE_UPLOAD_SUCCESS("CLOUD_DATA_SYNC", "HEARTRATE_UPLOAD", "SUCCESS"),//心率-向云端上传数据成功
        CLOUD_DATA_SYNC_HEARTRATE_UPLOAD_FAILURE("CLOUD_DATA_SYNC", "HEARTRATE_UPLOAD", "FAILURE"),//心率-向云端上传数据失败

        CLOUD_DATA_SYNC_SLEEP_DOWNLOAD_SUCCESS("CLOUD_DATA_SYNC", "SLEEP_DOWNLOAD", "SUCCESS"),//睡眠-从云端下载数据成功
        CLOUD_DATA_SYNC_SLEEP_DOWNLOAD_FAILURE("CLOUD_DATA_SYNC", "SLEEP_DOWNLOAD", "FAILURE"),//睡眠-从云端下载数据失败
        CLOUD_DATA_SYNC_SLEEP_UPLOAD_SUCCESS("CLOUD_DATA_SYNC", "SLEEP_UPLOAD", "SUCCESS"),//睡眠-向云端上传数据成功
        CLOUD_DATA_SYNC_SLEEP_UPLOAD_FAILURE("CLOUD_DATA_SYNC", "SLEEP_UPLOAD", "FAILURE"),//睡眠-向云端上传数据失败

        CLOUD_DATA_SYNC_EXERCISE_DURATION_DOWNLOAD_SUCCESS("CLOUD_DATA_SYNC", "EXERCISE_DURATION_DOWNLOAD", "SUCCESS"),//运动时长-从云端下载数据成功
        CLOUD_DATA_SYNC_EXERCISE_DURATION_DOWNLOAD_FAILURE("CLOUD_DATA_SYNC", "EXERCISE_DURATION_DOWNLOAD", "FAILURE"),//运动时长-从云端下载数据失败
        CLOUD_DATA_SYNC_EXERCISE_DURATION_UPLOAD_SUCCESS("CLOUD_DATA_SYNC", "EXERCISE_DURATION_UPLOAD", "SUCCESS"),//运动时长-向云端上传数据成功
        CLOUD_DATA_SYNC_EXERCISE_DURATION_UPLOAD_FAILURE("CLOUD_DATA_SYNC", "EXERCISE_DURATION_UPLOAD", "FAILURE"),//运动时长-向云端上传数据失败

        CLOUD_DATA_SYNC_CALORIE_DOWNLOAD_SUCCESS("CLOUD_DATA_SYNC", "CALORIE_DOWNLOAD", "SUCCESS"),//卡路里-从云端下载数据成功
        CLOUD_DATA_SYNC_CALORIE_DOWNLOAD__FAILURE("CLOUD_DATA_SYNC", "CALORIE_DOWNLOAD", "FAILURE"),//卡路里-从云端下载数据失败
        CLOUD_DATA_SYNC_CALORIE_UPLOAD_SUCCESS("CLOUD_DATA_SYNC", "CALORIE_UPLOAD", "SUCCESS"),//卡路里-向云端上传数据成功
        CLOUD_DATA_SYNC_CALORIE_UPLOAD_FAILURE("CLOUD_DATA_SYNC", "CALORIE_UPLOAD", "FAILURE"),//卡路里-向云端上传数据失败

        CLOUD_DATA_SYNC_PRESSURE_DOWNLOAD_SUCCESS("CLOUD_DATA_SYNC", "PRESSURE_DOWNLOAD", "SUCCESS"),//压力-从云端下载数据成功
        CLOUD_DATA_SYNC_PRESSURE_DOWNLOAD__FAILURE("CLOUD_DATA_SYNC", "PRESSURE_DOWNLOAD", "FAILURE"),//压力-从云端下载数据失败
        CLOUD_DATA_SYNC_PRESSURE_UPLOAD_SUCCESS("CLOUD_DATA_SYNC", "PRESSURE_UPLOAD", "SUCCESS"),//压力-向云端上传数据成功
        CLOUD_DATA_SYNC_PRESSURE_UPLOAD_FAILURE("CLOUD_DATA_SYNC", "PRESSURE_UPLOAD", "FAILURE"),//压力-向云端上传数据失败

        CLOUD_DATA_SYNC_DISTANCE_DOWNLOAD_SUCCESS("CLOUD_DATA_SYNC", "DISTANCE_DOWNLOAD", "SUCCESS"),//距离-从云端下载数据成功
        CLOUD_DATA_SYNC_DISTANCE_DOWNLOAD__FAILURE("CLOUD_DATA_SYNC", "DISTANCE_DOWNLOAD", "FAILURE"),//距离-从云端下载数据失败
        CLOUD_DATA_SYNC_DISTANCE_UPLOAD_SUCCESS("CLOUD_DATA_SYNC", "DISTANCE_UPLOAD", "SUCCESS"),//距离-向云端上传数据成功
        CLOUD_DATA_SYNC_DISTANCE_UPLOAD_FAILURE("CLOUD_DATA_SYNC", "DISTANCE_UPLOAD", "FAILURE"),//距离-向云端上传数据失败

        CLOUD_DATA_SYNC_WALK_DOWNLOAD_SUCCESS("CLOUD_DATA_SYNC", "WALK_DOWNLOAD", "SUCCESS"),//久坐-从云端下载数据成功
        CLOUD_DATA_SYNC_WALK_DOWNLOAD__FAILURE("CLOUD_DATA_SYNC", "WALK_DOWNLOAD", "FAILURE"),//久坐-从云端下载数据失败
        CLOUD_DATA_SYNC_WALK_UPLOAD_SUCCESS("CLOUD_DATA_SYNC", "WALK_UPLOAD", "SUCCESS"),//久坐-向云端上传数据成功
        CLOUD_DATA_SYNC_WALK_UPLOAD_FAILURE("CLOUD_DATA_SYNC", "WALK_UPLOAD", "FAILURE"),//久坐-向云端上传数据失败

        CLOUD_DATA_SYNC_FEMALE_PSYCHOLOGICAL_CYCLE_DOWNLOAD_SUCCESS("CLOUD_DATA_SYNC", "FEMALE_PSYCHOLOGICAL_CYCLE_DOWNLOAD", "SUCCESS"),//女生生理周期从云端下载数据成功
        CLOUD_DATA_SYNC_FEMALE_PSYCHOLOGICAL_CYCLE_DOWNLOAD__FAILURE("CLOUD_DATA_SYNC", "FEMALE_PSYCHOLOGICAL_CYCLE_DOWNLOAD", "FAILURE"),//女生生理周期从云端下载数据失败
        CLOUD_DATA_SYNC_FEMALE_PSYCHOLOGICAL_CYCLE_UPLOAD_SUCCESS("CLOUD_DATA_SYNC", "FEMALE_PSYCHOLOGICAL_CYCLE_UPLOAD", "SUCCESS"),//女生生理周期向云端上传数据成功
        CLOUD_DATA_SYNC_FEMALE_PSYCHOLOGICAL_CYCLE_UPLOAD_FAILURE("CLOUD_DATA_SYNC", "FEMALE_PSYCHOLOGICAL_CYCLE_UPLOAD", "FAILURE"),//女生生理周期向云端上传数据失败

        CLOUD_DATA_SYNC_SPORT_DOWNLOAD_SUCCESS("CLOUD_DATA_SYNC", "SPORT_DOWNLOAD", "SUCCESS"),//运动-从云端下载数据成功
        CLOUD_DATA_SYNC_SPORT_DOWNLOAD__FAILURE("CLOUD_DATA_SYNC", "SPORT_DOWNLOAD", "FAILURE"),//运动-从云端下载数据失败
        CLOUD_DATA_SYNC_SPORT_UPLOAD_SUCCESS("CLOUD_DATA_SYNC", "SPORT_UPLOAD", "SUCCESS"),//运动-向云端上传数据成功
        CLOUD_DATA_SYNC_SPORT_UPLOAD_FAILURE("CLOUD_DATA_SYNC", "SPORT_UPLOAD", "FAILURE"),//运动-向云端上传数据失败

        CLOUD_DATA_SYNC_TARGET_DOWNLOAD_SUCCESS("CLOUD_DATA_SYNC", "TARGET_DOWNLOAD", "SUCCESS"),//目标-从云端下载数据成功
        CLOUD_DATA_SYNC_TARGET_DOWNLOAD__FAILURE("CLOUD_DATA_SYNC", "TARGET_DOWNLOAD", "FAILURE"),//目标-从云端下载数据失败
        CLOUD_DATA_SYNC_TARGET_UPLOAD_SUCCESS("CLOUD_DATA_SYNC", "TARGET_UPLOAD", "SUCCESS"),//目标-向云端上传数据成功
        CLOUD_DATA_SYNC_TARGET_UPLOAD_FAILURE("CLOUD_DATA_SYNC", "TARGET_UPLOAD", "FAILURE"),//目标-向云端上传数据失败

        APP_APP_RETARD("APP", "APP_RETARD", ""),//App卡顿
        APP_APP_DEVICE_CONTROL("APP", "APP_DEVICE_CONTROL", ""),//设备控制
        APP_APP_API_REQUEST("APP", "APP_API_REQUEST", ""),//接口请求
        APP_APP_BREAK("APP", "APP_BREAK", ""),//意外中断
        APP_APP_BOOTUP("APP", "APP_BOOTUP", ""),//开机
        APP_APP_API_RESPONSE("APP", "APP_API_RESPONSE", ""),//接口响应

        DEVICE_MISTAKE_DEVICE_BINDING("DEVICE", "MISTAKE_DEVICE_BINDING", ""),//错误的设备绑定
        DEVICE_DEVICE_BATTERY_LOG("DEVICE", "DEVICE_BATTERY_LOG", ""),//设备电池日志
        DEVICE_DEVICE_RESTART("DEVICE", "DEVICE_RESTART", ""),//设备重启
        DEVICE_DEVICE_EXCEPTION("DEVICE", "DEVICE_EXCEPTION", ""),//设备异常
        DEVICE_IS_WEARING_DATA_GENERATED("DEVICE", "IS_WEARING_DATA_GENERATE", ""),//佩戴检测数据

        /**
         * USER_OPEN_APP_TIME is sent with the type "DAILY_ACTIVE", not a string that matches the
         * constant's name.
         */
        USER_ACTIVE_DATA("USER", "ACTIVE", ""),//用户日状态数据
        USER_OPEN_APP_TIME("USER", "DAILY_ACTIVE", ""),//用户打开APP 统计
        /**
         * uploadVisitorLog sends its JSON profile under this kind of event. Its module is
         * "ANONYMOUS", not "USER".
         */
        USER_ANONYMOUS("ANONYMOUS", "UPLOAD_ANON_DETAIL", ""),//匿名用户上报个人信息状态（性别、年龄、国家、城市、身高、体重）
        ALEXA_LOGIN_FAIL("ALEXA", "LOGIN_FAIL", ""),//Alexa登录失败
        ALEXA_UN_LOGIN("ALEXA", "NOLOGIN_CONNECT", ""),//未登录连接Alexa
        ALEXA_LOST_PKG("ALEXA", "LOST_TRANSFER_MESSAGE", ""),//应用传输信息连接失败
        GUIDE_PRAISE_DIALOG_COMMIT("GUIDE_TO_COMMENT", "INVITE_COMMENTS", "SUBMIT"),//邀请好评弹窗提交
        GUIDE_PRAISE_DIALOG_CLOSE("GUIDE_TO_COMMENT", "INVITE_COMMENTS", "CLOSE"),//邀请好评弹窗关闭
        GUIDE_PRAISE_DIALOG_EXIT("GUIDE_TO_COMMENT", "INVITE_COMMENTS", "EXIT"),//邀请好评弹窗跳出
        GUIDE_PRAISE_SHARE_COMMIT("GUIDE_TO_COMMENT", "IS_SHARE", "SUBMIT"),//是否喜欢设备运动分享弹窗提交
        GUIDE_PRAISE_SHARE_CLOSE("GUIDE_TO_COMMENT", "IS_SHARE", "CLOSE"),//是否喜欢设备运动分享弹窗关闭
        GUIDE_PRAISE_SHARE_EXIT("GUIDE_TO_COMMENT", "IS_SHARE", "EXIT"),//是否喜欢设备运动分享弹窗跳出
        GUIDE_SCORE_SLEEP_ACCURACY("GUIDE_TO_COMMENT", "IS_ACCURACY_SLEEP", "ACCURACY"),//睡眠准确打分提交
        GUIDE_SCORE_SLEEP_INACCURATE("GUIDE_TO_COMMENT", "IS_ACCURACY_SLEEP", "INACCURATE"),//睡眠不准确打分提交
        GUIDE_SCORE_SLEEP_EXIT("GUIDE_TO_COMMENT", "IS_ACCURACY_SLEEP", "EXIT"),//睡眠打分弹窗跳出
        GUIDE_SCORE_MESSAGE_TIMELY("GUIDE_TO_COMMENT", "MESSAGE_TO_ALERT", "TIMELY"),//信息提醒打分及时提交
        GUIDE_SCORE_MESSAGE_UNTIMELY("GUIDE_TO_COMMENT", "MESSAGE_TO_ALERT", "UNTIMELY"),//信息提醒打分不及时提交
        GUIDE_SCORE_MESSAGE_EXIT("GUIDE_TO_COMMENT", "MESSAGE_TO_ALERT", "EXIT"),//信息提醒打分跳出
        GUIDE_SCORE_ALEXA_SUCCESS("GUIDE_TO_COMMENT", "ALEXA_LOGIN", "SUCCESS"),//Alexa登录成功
        GUIDE_SCORE_ALEXA_FAILURE("GUIDE_TO_COMMENT", "ALEXA_LOGIN", "FAILURE"),//Alexa登录失败
        GUIDE_SCORE_ALEXA_EXIT("GUIDE_TO_COMMENT", "ALEXA_LOGIN", "EXIT"),//Alexa登录弹窗跳出
        GUIDE_SCORE_STEP_ACCURACY("GUIDE_TO_COMMENT", "IS_ACCURACY_STEPS", "ACCURACY"),//步数准确打分提交
        GUIDE_SCORE_STEP_INACCURATE("GUIDE_TO_COMMENT", "IS_ACCURACY_STEPS", "INACCURATE"),//步数不准确打分提交
        GUIDE_SCORE_STEP_EXIT("GUIDE_TO_COMMENT", "IS_ACCURACY_STEPS", "EXIT"),//步数打分弹窗跳出
        /**
         * These two constants have no inline label. Their strings alone identify the event.
         */
        SPORT_SHARE_SUCCESS("SHARE", "SPORT_SHARE", "SUCCESS"),
        SPORT_SHARE_FAILURE("SHARE", "SPORT_SHARE", "FAILURE"),


        /**
         * The module string is sent exactly as written here, including every character inside the
         * quotes.
         */
        STEP_DATA_EXCEPTION("HEALTH_DATA_EXCEPTION ", "STEPS", ""),//步数数据异常
        EXERCISE_DURATION_DATA_EXCEPTION("HEALTH_DATA_EXCEPTION ", "EXERCISE_DURATION", ""),//运动时长数据异常
        CALORIE_DATA_EXCEPTION("HEALTH_DATA_EXCEPTION ", "CALORIE", ""),//卡路里数据异常
        DISTANCE_DATA_EXCEPTION("HEALTH_DATA_EXCEPTION ", "DISTANCE", "")//距离数据异常
        ;

        /**
         * These fields are final and set only by the constructor, so each constant always sends
         * the same three values.
         */
        private final String module;
        private final String type;
        private final String status;

        LogInfo(String module, String type, String status) {
            this.module = module;
            this.type = type;
            this.status = status;
        }

        public String getModule() {
            return module;
        }

        public String getType() {
            return type;
        }

        public String getStatus() {
            return status;
        }

        /**
         * The upload methods write this text to the server log, so the log shows all three wire
         * values for each event.
         */
        @Override
        public String toString() {
            return "LogInfo{" +
                    "module='" + module + '\'' +
                    ", type='" + type + '\'' +
                    ", status='" + status + '\'' +
                    '}';
        }
    }
}
