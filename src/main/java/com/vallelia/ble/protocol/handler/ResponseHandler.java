/*
 * Turns each reply or event from the device into typed model objects, stores what the device
 * reports through LocalDataManager, and calls the static callback class for that kind of answer.
 * Each reply arrives as a command id and a UTF-8 JSON payload. handle is the entry point: it
 * decodes the bytes, logs them and switches on the id. Bind, set, get, action, music and
 * device-control payloads go to private helpers, which switch again on a "key", "type" or
 * "operate" field. Health-sync and file-transfer payloads go to their managers unparsed. For set
 * and action replies, sent() rebuilds the echoed value as the class BLEManager reports for that
 * key.
 */
package com.vallelia.ble.protocol.handler;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.business.sync.HealthSyncManager;
import com.vallelia.ble.callback.BindCallBack;
import com.vallelia.ble.callback.BloodPressureMeasureCallBack;
import com.vallelia.ble.callback.DeviceControlAppCallBack;
import com.vallelia.ble.callback.DeviceParaChangedCallBack;
import com.vallelia.ble.callback.GetDeviceInfoCallBack;
import com.vallelia.ble.callback.GetDeviceParaCallBack;
import com.vallelia.ble.callback.OperateCallBack;
import com.vallelia.ble.callback.OtherProtocolCallBack;
import com.vallelia.ble.callback.PressCalibrationVersionInfoCallBack;
import com.vallelia.ble.callback.QueryStatusCallBack;
import com.vallelia.ble.callback.RebootCallback;
import com.vallelia.ble.callback.SetPressCalibrationCallBack;
import com.vallelia.ble.callback.SettingCallBack;
import com.vallelia.ble.callback.SportPlanCallBack;
import com.vallelia.ble.callback.UnbindCallBack;
import com.vallelia.ble.file.transfer.FileTransferManager;
import com.vallelia.ble.gps.callback.GpsCallBack;
import com.vallelia.ble.gps.model.GpsStatus;
import com.vallelia.ble.logs.LogTool;
import com.vallelia.ble.protocol.model.AlarmV3;
import com.vallelia.ble.protocol.model.BPcalControlOperate;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.ble.protocol.model.BloodPressureMeasureDeviceReplyData;
import com.vallelia.ble.protocol.model.CalorieAndDistanceGoal;
import com.vallelia.ble.protocol.model.DeviceChangedPara;
import com.vallelia.ble.protocol.model.FirmwareAndBt3Version;
import com.vallelia.ble.protocol.model.FlashBinInfo;
import com.vallelia.ble.protocol.model.MenuList;
import com.vallelia.ble.protocol.model.MusicOperate;
import com.vallelia.ble.protocol.model.NotDisturbPara;
import com.vallelia.ble.protocol.model.PressCalibrationReplyInfo;
import com.vallelia.ble.protocol.model.PressCalibrationValue;
import com.vallelia.ble.protocol.model.PressCalibrationVersionInfo;
import com.vallelia.ble.protocol.model.ScreenBrightness;
import com.vallelia.ble.protocol.model.SportPlan;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.SupportSportInfoV3;
import com.vallelia.ble.protocol.model.UpHandGesture;
import com.vallelia.ble.protocol.model.WalkReminder;
import com.vallelia.ble.watch.custom.callback.WatchPlateCallBack;
import com.vallelia.ble.watch.custom.model.WatchPlateScreenInfo;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Reads the device's answers: keeps what it tells in LocalDataManager and tells the listeners of
 * each kind of answer.
 */
public class ResponseHandler {

    private static final String TAG = "ResponseHandler";
    /**
     * One Gson instance does every conversion in this class; Gson instances are thread-safe.
     */
    private static final Gson GSON = new Gson();
    /**
     * Prefix on a SET_PARA key whose answer goes to OtherProtocolCallBack. The rest of the key
     * must be an OtherProtocolCallBack.SettingType name, so "other.X" yields type X.
     */
    private static final String OTHER = "other.";

    /**
     * The payload is always decoded as UTF-8 text, even for ids that never read it such as
     * HEALTH_SYNC_END. An id with no case is only logged and otherwise dropped.
     */
    static void handle(int id, byte[] payload) {
        String json = new String(payload, StandardCharsets.UTF_8);
        // For FILE_DATA only the id is logged; every other payload is written to the log in full.
        LogTool.d(TAG, "receive id=" + id + " " + (id == CommandIds.FILE_DATA ? "" : json));
        switch (id) {
            case CommandIds.GET_BASIC_INFO: {
                // The whole payload is the BasicInfo. It is stored first, then given to
                // BLEManager, then to the GetDeviceInfoCallBack listeners.
                BasicInfo info = GSON.fromJson(json, BasicInfo.class);
                LocalDataManager.save(LocalDataManager.KEY_BASIC_INFO, info);
                BLEManager.onBasicInfo(info);
                GetDeviceInfoCallBack.onGetBasicInfo(info);
                break;
            }
            case CommandIds.GET_FUNCTION_TABLE: {
                SupportFunctionInfo info = GSON.fromJson(json, SupportFunctionInfo.class);
                LocalDataManager.save(LocalDataManager.KEY_FUNCTION_TABLE, info);
                GetDeviceInfoCallBack.onGetFunctionTable(info);
                break;
            }
            // Both bind ids share onBind. The id goes along so that a plain refusal after
            // BIND_AUTH is reported as an encryption error rather than as a rejection.
            case CommandIds.BIND:
            case CommandIds.BIND_AUTH:
                onBind(id, object(json));
                break;
            case CommandIds.UNBIND:
                // Reads "ok" directly, so this reply must carry it. The other cases use ok(),
                // which counts a missing field as false.
                if (object(json).get("ok").getAsBoolean()) {
                    BLEManager.onUnbound();
                    UnbindCallBack.notifyUnbindSuccess();
                } else {
                    UnbindCallBack.notifyUnbindFailed();
                }
                break;
            case CommandIds.SET_PARA:
                onSet(object(json));
                break;
            case CommandIds.GET_PARA:
                onGet(object(json));
                break;
            case CommandIds.ACTION:
                onAction(object(json));
                break;
            case CommandIds.CALORIE_DISTANCE_GOAL: {
                JsonObject reply = object(json);
                if (ok(reply)) {
                    // Stored under the literal key "CALORIE_DISTANCE_GOAL", the same key onGet
                    // uses when that goal is read back, so both paths write one entry. Only a
                    // successful reply is stored.
                    LocalDataManager.save("CALORIE_DISTANCE_GOAL", GSON.fromJson(reply.get("value"), CalorieAndDistanceGoal.class));
                    OtherProtocolCallBack.onSuccess(OtherProtocolCallBack.SettingType.CALORIE_DISTANCE_GOAL);
                } else {
                    OtherProtocolCallBack.onFailed(OtherProtocolCallBack.SettingType.CALORIE_DISTANCE_GOAL);
                }
                break;
            }
            case CommandIds.NOTIFICATION: {
                JsonObject reply = object(json);
                if (ok(reply)) {
                    // A notification answer carries no value, so the success listener gets null.
                    SettingCallBack.onSuccess(SettingCallBack.SettingType.NOTIFICATION, null);
                } else {
                    SettingCallBack.onFailed(SettingCallBack.SettingType.NOTIFICATION);
                }
                break;
            }
            case CommandIds.MUSIC_OPERATE:
                onMusic(object(json));
                break;
            case CommandIds.HEALTH_SYNC_DATA:
                // Health records and the end marker go to HealthSyncManager; this class does not
                // parse them.
                HealthSyncManager.onData(json);
                break;
            case CommandIds.HEALTH_SYNC_END:
                HealthSyncManager.onEnd();
                break;
            case CommandIds.FILE_START:
            case CommandIds.FILE_DATA:
            case CommandIds.FILE_END:
                // The three file-transfer ids share one entry in FileTransferManager, which gets
                // the id to tell them apart.
                FileTransferManager.getInstance().onReply(id, json);
                break;
            case CommandIds.DEVICE_PARA_CHANGED:
                // A change the device made itself. The whole payload is the DeviceChangedPara,
                // with no "key" wrapper.
                DeviceParaChangedCallBack.onChanged(GSON.fromJson(json, DeviceChangedPara.class));
                break;
            case CommandIds.DEVICE_CONTROL:
                onDeviceControl(object(json));
                break;
            default:
                LogTool.d(TAG, "no handler for id " + id);
        }
    }

    /**
     * A request from the watch rather than a reply. "start" is false and "timeout" is 0 when
     * absent. Three types have their own callbacks. Any other type must be a
     * DeviceControlEventType name, passed with "param" or 0; a name outside that enum makes
     * valueOf throw IllegalArgumentException.
     */
    private static void onDeviceControl(JsonObject request) {
        String type = request.get("type").getAsString();
        boolean start = request.has("start") && request.get("start").getAsBoolean();
        long timeout = request.has("timeout") ? request.get("timeout").getAsLong() : 0;
        switch (type) {
            case "FIND_PHONE":
                DeviceControlAppCallBack.onFindPhone(start, timeout);
                break;
            case "ONE_KEY_SOS":
                DeviceControlAppCallBack.onOneKeySOS(start, timeout);
                break;
            case "ANTI_LOST":
                DeviceControlAppCallBack.onAntiLostNotice(start, timeout);
                break;
            default:
                DeviceControlAppCallBack.onControlEvent(DeviceControlAppCallBack.DeviceControlEventType.valueOf(type),
                        request.has("param") ? request.get("param").getAsInt() : 0);
        }
    }

    private static JsonObject object(String json) {
        // A payload that is not a JSON object makes getAsJsonObject throw IllegalStateException.
        return JsonParser.parseString(json).getAsJsonObject();
    }

    private static boolean ok(JsonObject reply) {
        // A missing "ok" counts as failure, so {"key":"X"} gives false.
        return reply.has("ok") && reply.get("ok").getAsBoolean();
    }

    /**
     * The device's answer to a value sent under key, as the kind of object that was sent.
     */
    private static Object sent(String key, JsonElement value) {
        // An absent value or a JSON null gives null without asking BLEManager for a type.
        // Otherwise the element is converted to the class that BLEManager.sentValueType returns
        // for the key.
        return value == null || value.isJsonNull() ? null : GSON.fromJson(value, BLEManager.sentValueType(key));
    }

    /**
     * Checks in this order. "ok" true succeeds, and BLEManager hears of it before the listeners
     * do. A "need_auth" field passes its int on. The presence of "already_bound" alone fails as
     * already bound. Any other refusal is ERROR_ENCRYPTED for BIND_AUTH and a rejection for BIND.
     */
    private static void onBind(int id, JsonObject reply) {
        if (ok(reply)) {
            BLEManager.onBound();
            BindCallBack.onSuccess();
        } else if (reply.has("need_auth")) {
            BindCallBack.onNeedAuth(reply.get("need_auth").getAsInt());
        } else if (reply.has("already_bound")) {
            BindCallBack.onFailed(BindCallBack.BindFailedError.ERROR_DEVICE_ALREADY_IN_BIND_STATE);
        } else if (id == CommandIds.BIND_AUTH) {
            BindCallBack.onFailed(BindCallBack.BindFailedError.ERROR_ENCRYPTED);
        } else {
            BindCallBack.onReject();
        }
    }

    /**
     * {"key", "ok", "value"}: the device's answer to a setting; an accepted value is kept.
     */
    private static void onSet(JsonObject reply) {
        String key = reply.get("key").getAsString();
        boolean ok = ok(reply);
        // Prefixed keys are stored under the bare enum name, not under the "other." key. Their
        // success listeners get no value.
        if (key.startsWith(OTHER)) {
            OtherProtocolCallBack.SettingType type = OtherProtocolCallBack.SettingType.valueOf(key.substring(OTHER.length()));
            if (ok) {
                LocalDataManager.save(type.name(), reply.get("value"));
                OtherProtocolCallBack.onSuccess(type);
            } else {
                OtherProtocolCallBack.onFailed(type);
            }
            return;
        }
        // Every other key must be a SettingCallBack.SettingType name. On success the raw JSON
        // value is stored under the key, and the listener gets it rebuilt as the sent type through
        // sent(). On failure nothing is stored.
        SettingCallBack.SettingType type = SettingCallBack.SettingType.valueOf(key);
        if (ok) {
            JsonElement value = reply.get("value");
            LocalDataManager.save(key, value);
            SettingCallBack.onSuccess(type, sent(key, value));
        } else {
            SettingCallBack.onFailed(type);
        }
    }

    /**
     * {"key", "value"}: a value read from the device; kept and told to the listeners of its kind.
     * The menu is kept only as set (MenuList); the device tells it in another form.
     */
    private static void onGet(JsonObject reply) {
        String key = reply.get("key").getAsString();
        JsonElement value = reply.get("value");
        // A missing or null value stores nothing. Only SPORT_PLAN listeners hear of it, as a
        // failed query; any other key is just logged.
        if (value == null || value.isJsonNull()) {
            LogTool.b(TAG, "device has no value for " + key);
            if ("SPORT_PLAN".equals(key)) {
                SportPlanCallBack.onQueryResult(false, null);
            }
            return;
        }
        // Every key other than the menu is stored as raw JSON before dispatch, including keys that
        // no case below handles.
        if (!"MENU_LIST".equals(key)) {
            LocalDataManager.save(key, value);
        }
        switch (key) {
            case "NOT_DISTURB":
                GetDeviceParaCallBack.onGetDoNotDisturbPara(GSON.fromJson(value, NotDisturbPara.class));
                break;
            case "UP_HAND_GESTURE":
                GetDeviceParaCallBack.onGetUpHandGesture(GSON.fromJson(value, UpHandGesture.class));
                break;
            case "SCREEN_BRIGHTNESS":
                GetDeviceParaCallBack.onGetScreenBrightness(GSON.fromJson(value, ScreenBrightness.class));
                break;
            case "MENU_LIST":
                GetDeviceParaCallBack.onGetMenuList(GSON.fromJson(value, MenuList.DeviceReturnInfo.class));
                break;
            case "FIRMWARE_BT3_VERSION":
                GetDeviceParaCallBack.onGetFirmwareAndBt3Version(GSON.fromJson(value, FirmwareAndBt3Version.class));
                break;
            case "SUPPORT_SPORT_INFO_V3":
                GetDeviceParaCallBack.onGetSupportSportInfoV3(GSON.fromJson(value, SupportSportInfoV3.class));
                break;
            case "PRESS_CALIBRATION_VALUE":
                GetDeviceParaCallBack.onGetPressCalibrationValue(GSON.fromJson(value, PressCalibrationValue.class));
                break;
            case "WALK_REMINDER":
                GetDeviceParaCallBack.onGetWalkReminder(GSON.fromJson(value, WalkReminder.class));
                break;
            case "CALORIE_DISTANCE_GOAL":
                // Goal listeners also get the bound device's MAC address from LocalDataManager.
                GetDeviceParaCallBack.onGetSportThreeCircleGoal(GSON.fromJson(value, CalorieAndDistanceGoal.class),
                        LocalDataManager.getBindMacAddress());
                break;
            case "ALARM":
                // The TypeToken keeps the element type, so Gson builds AlarmV3 objects rather than
                // generic maps.
                List<AlarmV3> alarms = GSON.fromJson(value, new TypeToken<List<AlarmV3>>() {}.getType());
                GetDeviceParaCallBack.onGetAlarmV3(alarms);
                break;
            case "FLASH_BIN_INFO":
                GetDeviceInfoCallBack.onGetFlashBinInfo(GSON.fromJson(value, FlashBinInfo.class));
                break;
            case "GPS_STATUS":
                GpsCallBack.onGetGpsStatus(GSON.fromJson(value, GpsStatus.class));
                break;
            case "CURRENT_WATCH_PLATE":
                // The value must be a JSON primitive here; it is passed on as a string.
                WatchPlateCallBack.onGetCurrentPlate(value.getAsString());
                break;
            case "WATCH_PLATE_LIST":
                WatchPlateCallBack.onGetPlateList(GSON.fromJson(value, new TypeToken<List<String>>() {}.getType()));
                break;
            case "WATCH_PLATE_SCREEN_INFO":
                WatchPlateCallBack.onGetScreenInfo(GSON.fromJson(value, WatchPlateScreenInfo.class));
                break;
            case "SPORT_PLAN":
                SportPlanCallBack.onQueryResult(true, GSON.fromJson(value, SportPlan.class));
                break;
            case "PRESS_CALIBRATION_VERSION":
                PressCalibrationVersionInfoCallBack.onGetPressCalibrationVersionInfo(GSON.fromJson(value, PressCalibrationVersionInfo.class));
                break;
            case "BLOOD_PRESSURE_MEASURE":
                BloodPressureMeasureCallBack.notifyReply(GSON.fromJson(value, BloodPressureMeasureDeviceReplyData.class));
                break;
            case "STATUS":
                // The status value must be a JSON number and is passed on as an int.
                QueryStatusCallBack.onQueryStatus(value.getAsInt());
                break;
            default:
                break;
        }
    }

    /**
     * {"key", "ok"}: the device's answer to an action.
     */
    private static void onAction(JsonObject reply) {
        String key = reply.get("key").getAsString();
        boolean ok = ok(reply);
        switch (key) {
            case "REBOOT":
                if (ok) {
                    RebootCallback.onSuccess();
                } else {
                    RebootCallback.onFailed();
                }
                break;
            case "DELETE_WATCH_PLATE":
                WatchPlateCallBack.onDeletePlate(ok);
                break;
            case "PRESS_CALIBRATION":
                // A failed reply, or one without "result", is reported as FAILED_SPORT_ING.
                // Otherwise "result" is an ordinal into PressCalibrationResult, so 0 gives its
                // first constant; it must be below the number of constants.
                SetPressCalibrationCallBack.onSetPressCalibrationResult(!ok || !reply.has("result")
                        ? PressCalibrationReplyInfo.PressCalibrationResult.FAILED_SPORT_ING
                        : PressCalibrationReplyInfo.PressCalibrationResult.values()[reply.get("result").getAsInt()]);
                break;
            case "BPCAL_CONTROL_START": {
                // The watch's PPG samples of the measurement go to the file that the start named.
                BPcalControlOperate operate = (BPcalControlOperate) sent(key, reply.get("value"));
                String filePath = BLEManager.bpCalFilePath();
                // Samples are written only when the device accepted, BLEManager has a path and the
                // reply holds a "ppg" array. Each int goes on its own line, so [12,15] writes
                // "12\n15\n". FileWriter replaces any earlier contents. A write error turns the
                // result into a failure. Without a path or samples, the device's "ok" decides
                // alone.
                if (ok && filePath != null && reply.has("ppg")) {
                    StringBuilder samples = new StringBuilder();
                    for (JsonElement sample : reply.getAsJsonArray("ppg")) {
                        samples.append(sample.getAsInt()).append('\n');
                    }
                    try (java.io.FileWriter writer = new java.io.FileWriter(filePath)) {
                        writer.write(samples.toString());
                    } catch (java.io.IOException e) {
                        ok = false;
                    }
                }
                if (ok) {
                    SettingCallBack.onSuccess(SettingCallBack.SettingType.BPCAL_CONTROL_START, operate);
                } else {
                    SettingCallBack.onFailed(SettingCallBack.SettingType.BPCAL_CONTROL_START);
                }
                break;
            }
            case "SPORT_PLAN_DATA":
                SportPlanCallBack.onSportDataSend(ok);
                break;
            case "SPORT_PLAN":
                // The echoed plan's operate field decides between ending and starting, so the
                // reply must carry "value".
                if (GSON.fromJson(reply.get("value"), SportPlan.class).operate == SportPlan.END) {
                    SportPlanCallBack.onPlanEnd(ok);
                } else {
                    SportPlanCallBack.onStartPlan(ok);
                }
                break;
            default:
                // Every other action key must be a SettingCallBack.SettingType name. It is
                // reported like a setting, but unlike onSet nothing is stored.
                SettingCallBack.SettingType type = SettingCallBack.SettingType.valueOf(key);
                if (ok) {
                    SettingCallBack.onSuccess(type, sent(key, reply.get("value")));
                } else {
                    SettingCallBack.onFailed(type);
                }
        }
    }

    /**
     * {"operate", "type", "ok", "music_id", "info"}: operate 1 add, 2 delete, 3 modify, 4 query,
     * 5 move music into a folder, 6 remove music from a folder; type 1 folder, 2 music.
     */
    private static void onMusic(JsonObject reply) {
        int operate = reply.get("operate").getAsInt();
        int type = reply.get("type").getAsInt();
        boolean ok = ok(reply);
        OperateCallBack.OperateType kind = OperateCallBack.OperateType.MUSIC_AND_FOLDER;
        // A query passes on the "info" object and returns early. The type and the "ok" flag are
        // not used for it.
        if (operate == MusicOperate.QUERY) {
            OperateCallBack.onQueryResult(kind, GSON.fromJson(reply.get("info"), MusicOperate.MusicAndFolderInfo.class));
            return;
        }
        boolean folder = type == MusicOperate.TYPE_FOLDER;
        switch (operate) {
            case MusicOperate.ADD:
                if (folder) {
                    OperateCallBack.notifyOnAddFolder(kind, ok);
                } else {
                    // Adding music also passes the new "music_id", or -1 when the reply has none.
                    OperateCallBack.notifyOnAddMusic(kind, ok, reply.has("music_id") ? reply.get("music_id").getAsInt() : -1);
                }
                // After the folder or music notice, the general add result is reported as well;
                // each branch below pairs the two in the same way.
                OperateCallBack.onAddResult(kind, ok);
                break;
            case MusicOperate.DELETE:
                if (folder) {
                    OperateCallBack.notifyOnDeleteFolder(kind, ok);
                } else {
                    OperateCallBack.notifyOnDeleteMusic(kind, ok);
                }
                OperateCallBack.onDeleteResult(kind, ok);
                break;
            case MusicOperate.MODIFY:
                // Modify is reported as a folder change whatever "type" holds.
                OperateCallBack.notifyOnModifyFolder(kind, ok);
                OperateCallBack.onModifyResult(kind, ok);
                break;
            case MusicOperate.IMPORT:
                // Moving music into a folder and removing it from one both end in onSetResult.
                OperateCallBack.notifyOnImportFolder(kind, ok);
                OperateCallBack.onSetResult(kind, ok);
                break;
            case MusicOperate.REMOVE:
                OperateCallBack.notifyOnDeleteFolderMusic(kind, ok);
                OperateCallBack.onSetResult(kind, ok);
                break;
            default:
                // An unknown operate is reported as invalid with false, whatever the reply's "ok"
                // says.
                OperateCallBack.notifyOnInvalid(kind, false);
        }
    }
}
