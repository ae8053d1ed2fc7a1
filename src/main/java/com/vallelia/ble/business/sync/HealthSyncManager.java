/*
 * Allows at most one sync at a time, held in the static para, which is non-null from start until
 * finish. start notifies the listeners, arms a timeout on the main looper and sends
 * HEALTH_SYNC_START. The device's answers then arrive as JSON through onData, one record per call,
 * and onEnd closes the sync. finish is reached by onEnd, by the timeout or by a failed send; it
 * clears para so later data is ignored, cancels the timeout and reports the result. onData parses
 * and stores on whatever thread calls it.
 */
package com.vallelia.ble.business.sync;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.callback.SyncCallBack;
import com.vallelia.ble.data.manage.database.HealthActivity;
import com.vallelia.ble.data.manage.database.HealthBloodPressed;
import com.vallelia.ble.data.manage.database.HealthBloodPressedItem;
import com.vallelia.ble.data.manage.database.HealthDayValues;
import com.vallelia.ble.data.manage.database.HealthGpsV3;
import com.vallelia.ble.data.manage.database.HealthHeartRate;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;
import com.vallelia.ble.data.manage.database.HealthSleep;
import com.vallelia.ble.data.manage.database.HealthSleepItem;
import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportItem;
import com.vallelia.ble.health.dao.ActivityDao;
import com.vallelia.ble.health.dao.BloodPressedDao;
import com.vallelia.ble.health.dao.BloodPressedItemDao;
import com.vallelia.ble.health.dao.HealthSportRepository;
import com.vallelia.ble.health.dao.HeartRateItemStore;
import com.vallelia.ble.health.dao.HeartRateStore;
import com.vallelia.ble.health.dao.SleepItemManager;
import com.vallelia.ble.health.dao.SleepManager;
import com.vallelia.ble.health.dao.SportItemManager;
import com.vallelia.ble.logs.LogTool;
import com.vallelia.ble.protocol.handler.CommandIds;
import com.vallelia.ble.protocol.handler.ProtocolHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Runs BLEManager.syncAllData: asks the device for its health records, stores each day it sends
 * in the SDK's database under the bound device's id, and tells the progress to the sync's
 * listeners and to the SyncCallBack listeners. The sync fails when the device can't be reached or
 * doesn't finish within the sync's timeout.
 */
public class HealthSyncManager {

    private static final String TAG = SyncConstants.LOG_TAG;
    private static final Gson GSON = new Gson();

    /**
     * The running sync's settings, and also the marker that a sync is in progress; null when idle.
     */
    private static SyncPara para;
    /**
     * Bound to the main looper, so the timeout and its removal in finish use one queue whichever
     * thread calls start.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared Runnable, so that removeCallbacks in finish cancels exactly the pending timeout.
     */
    private static final Runnable timeout = () -> finish(false, "timeout");

    public static boolean isSyncing() {
        return para != null;
    }

    /**
     * Returns false when a sync is already running.
     */
    public static boolean start(SyncPara syncPara) {
        if (isSyncing()) {
            LogTool.b(TAG, "sync is running");
            return false;
        }
        // A null argument runs with a default SyncPara.
        para = syncPara == null ? new SyncPara() : syncPara;
        LogTool.b(TAG, "start " + para);
        if (para.iSyncProgressListener != null) {
            // onStart is sent before the command goes out, so even a failed send below pairs it
            // with an onFailed.
            para.iSyncProgressListener.onStart();
        }
        SyncCallBack.notifyHealthState(SyncCallBack.START);
        // Armed before sending because finish removes it. Armed after a failed send, it would fire
        // later and end whatever sync is running then.
        handler.postDelayed(timeout, para.timeoutMillisecond);
        // Anything other than SUCCESS ends the sync at once. start still returns true, because a
        // sync was begun and has already reported its failure.
        if (ProtocolHandler.sendCommandOnly(CommandIds.HEALTH_SYNC_START) != ProtocolHandler.SUCCESS) {
            finish(false, "device not connected");
        }
        return true;
    }

    /**
     * The database id of the bound device's records.
     */
    public static long deviceId() {
        BLEDevice device = LocalDataManager.getCurrentDeviceInfo();
        // Gives -1 when nothing is bound, and records are then saved under -1.
        return device == null ? -1 : device.mDeviceId;
    }

    /**
     * One record from the device: {"index", "total", "kind" (sport, sleep, heartRate, activity,
     * bloodPressure, gps, or a day of spo2, pressure, bodyPower, temperature, breatheRate, noise or
     * hrv), "record", "items"}. The sync's para keeps each kind it was given.
     */
    public static void onData(String json) {
        // Data arriving after finish, or without a start, is dropped.
        if (!isSyncing()) {
            return;
        }
        // Malformed JSON, or a missing "kind", "total" or "index", throws here uncaught; the sync
        // then ends only by timeout or onEnd.
        JsonObject data = JsonParser.parseString(json).getAsJsonObject();
        String kind = data.get("kind").getAsString();
        // Every kind received is recorded, unknown ones included.
        para.syncedKinds.add(kind);
        JsonObject record = data.getAsJsonObject("record");
        // The id is read for each record, from the binding at that moment.
        long dId = deviceId();
        ISyncDataListener listener = para.iSyncDataListener;
        switch (kind) {
            case "sport": {
                HealthSport sport = GSON.fromJson(record, HealthSport.class);
                // Absent items become an empty list, so the savers and the listener never get
                // null.
                List<HealthSportItem> items = items(data, new TypeToken<List<HealthSportItem>>() {}.getType());
                // Dating happens before saving, so the stored rows carry the day they are looked
                // up by.
                dated(sport.year, sport.month, sport.day, sport, items);
                HealthSportRepository.getInstance().save(dId, sport);
                SportItemManager.getInstance().saveAll(dId, items);
                if (listener != null) {
                    listener.onGetSportData(sport, items, isToday(sport.year, sport.month, sport.day));
                }
                break;
            }
            case "sleep": {
                HealthSleep sleep = GSON.fromJson(record, HealthSleep.class);
                List<HealthSleepItem> items = items(data, new TypeToken<List<HealthSleepItem>>() {}.getType());
                dated(sleep.year, sleep.month, sleep.day, sleep, items);
                SleepManager.getInstance().save(dId, sleep);
                SleepItemManager.getInstance().saveAll(dId, items);
                if (listener != null) {
                    listener.onGetSleepData(sleep, items);
                }
                break;
            }
            case "heartRate": {
                HealthHeartRate rate = GSON.fromJson(record, HealthHeartRate.class);
                List<HealthHeartRateItem> items = items(data, new TypeToken<List<HealthHeartRateItem>>() {}.getType());
                dated(rate.year, rate.month, rate.day, rate, items);
                HeartRateStore.getInstance().save(dId, rate);
                HeartRateItemStore.getInstance().saveAll(dId, items);
                if (listener != null) {
                    listener.onGetHeartRateData(rate, items, isToday(rate.year, rate.month, rate.day));
                }
                break;
            }
            case "activity": {
                HealthActivity activity = GSON.fromJson(record, HealthActivity.class);
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                // An activity keeps its own start time to the second rather than a day. Calendar
                // months are 0-based, so month 3 from the device becomes index 2, March.
                calendar.set(activity.year, activity.month - 1, activity.day, activity.hour, activity.minute, activity.second);
                activity.date = calendar.getTime();
                // SyncCallBack's activity listeners get START and SUCCESS around each single save,
                // not around the whole sync.
                SyncCallBack.notifyActivityState(SyncCallBack.START);
                ActivityDao.getInstance().save(dId, activity);
                SyncCallBack.notifyActivityState(SyncCallBack.SUCCESS);
                if (listener != null) {
                    listener.onGetActivityData(activity);
                }
                break;
            }
            case "bloodPressure": {
                HealthBloodPressed pressed = GSON.fromJson(record, HealthBloodPressed.class);
                List<HealthBloodPressedItem> items = items(data, new TypeToken<List<HealthBloodPressedItem>>() {}.getType());
                dated(pressed.year, pressed.month, pressed.day, pressed, items);
                BloodPressedDao.getInstance().save(dId, pressed);
                BloodPressedItemDao.getInstance().saveAll(dId, items);
                if (listener != null) {
                    listener.onGetBloodPressureData(pressed, items);
                }
                break;
            }
            // GPS tracks and the day values below are only handed to the listener; they are not
            // saved here.
            case "gps":
                if (listener != null) {
                    listener.onGetGpsData(GSON.fromJson(record, HealthGpsV3.class));
                }
                break;
            case "spo2":
            case "pressure":
            case "bodyPower":
            case "temperature":
            case "breatheRate":
            case "noise":
            case "hrv":
                if (listener != null) {
                    listener.onGetHealthData(kind, GSON.fromJson(record, HealthDayValues.class));
                }
                break;
            default:
                // Unknown kinds are logged and still count toward progress.
                LogTool.b(TAG, "unknown record kind " + kind);
        }
        // total is at least 1, so a zero total can't divide by zero. index is 0-based: index 4 of
        // total 10 gives (4 + 1) * 100 / 10 = 50.
        int total = Math.max(1, data.get("total").getAsInt());
        int progress = (data.get("index").getAsInt() + 1) * 100 / total;
        if (para.iSyncProgressListener != null) {
            para.iSyncProgressListener.onProgress(progress);
        }
        SyncCallBack.notifyHealthProgress(progress);
    }

    public static void onEnd() {
        if (isSyncing()) {
            // An end without a running sync is ignored.
            finish(true, "end");
        }
    }

    private static <T> List<T> items(JsonObject data, Type type) {
        // Both a missing "items" and a JSON null, which Gson turns into null, become an empty
        // list.
        List<T> items = data.has("items") ? GSON.fromJson(data.get("items"), type) : null;
        return items == null ? new ArrayList<>() : items;
    }

    /**
     * Gives a record and its items the day's date, which the records are looked up by.
     */
    private static void dated(int year, int month, int day, Object record, List<?> items) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // clear() zeroes the time, so the date is midnight of that day in the default time zone.
        // The device's month is 1-based, hence month - 1.
        calendar.set(year, month - 1, day);
        java.util.Date date = calendar.getTime();
        // A copy, so the record can join the items without changing the caller's list.
        List<Object> all = new ArrayList<>(items);
        all.add(record);
        for (Object each : all) {
            try {
                // Each object needs public fields date, year, month and day. At the first missing
                // one, the error is logged and that object keeps only the fields set before it.
                java.lang.reflect.Field field = each.getClass().getField("date");
                field.set(each, date);
                each.getClass().getField("year").setInt(each, year);
                each.getClass().getField("month").setInt(each, month);
                each.getClass().getField("day").setInt(each, day);
            } catch (ReflectiveOperationException e) {
                LogTool.e(TAG, e.getMessage());
            }
        }
    }

    private static boolean isToday(int year, int month, int day) {
        Calendar now = Calendar.getInstance();
        // The device's month is 1-based, so Calendar's 0-based month is shifted by one before
        // comparing.
        return now.get(Calendar.YEAR) == year && now.get(Calendar.MONTH) + 1 == month
                && now.get(Calendar.DAY_OF_MONTH) == day;
    }

    private static void finish(boolean success, String reason) {
        // Cancelling first keeps a pending timeout from calling finish a second time.
        handler.removeCallbacks(timeout);
        SyncPara done = para;
        // para is cleared before any listener runs, so a listener can start the next sync from
        // inside its callback.
        para = null;
        LogTool.b(TAG, (success ? "success: " : "failed: ") + reason);
        // Config listeners get START and then the same result as the health sync, one right after
        // the other.
        if (done != null && done.isNeedSyncConfigData) {
            SyncCallBack.notifyConfigState(SyncCallBack.START);
            SyncCallBack.notifyConfigState(success ? SyncCallBack.SUCCESS : SyncCallBack.FAILED);
        }
        // SyncCallBack listeners always hear the result; the sync's own progress listener hears it
        // only when one was given.
        SyncCallBack.notifyHealthState(success ? SyncCallBack.SUCCESS : SyncCallBack.FAILED);
        if (done != null && done.iSyncProgressListener != null) {
            if (success) {
                done.iSyncProgressListener.onSuccess();
            } else {
                done.iSyncProgressListener.onFailed();
            }
        }
    }
}
