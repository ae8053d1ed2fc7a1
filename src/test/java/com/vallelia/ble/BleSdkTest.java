/*
 * Drives the BLE SDK end to end through BLEManager against the StandInWatch that WatchRadio holds,
 * under Robolectric. setUp resets the radio and re-initialises the SDK, so each test starts with a
 * fresh watch that is neither connected nor bound. Most tests first connect and bind through
 * connectAndBind, then register a callback, issue calls, run the main looper with idle() so the
 * posted answers are delivered, and unregister before asserting. Callbacks write readable strings
 * into the shared events list, so one assertion checks both which callbacks fired and in what
 * order.
 */
package com.vallelia.ble;

import android.app.Application;
import android.os.Looper;

import com.vallelia.ble.bluetooth.bt.ISPPConnectStateListener;
import com.vallelia.ble.bluetooth.connect.ConnectFailedReason;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.ble.bluetooth.radio.StandInWatch;
import com.vallelia.ble.bluetooth.radio.WatchRadio;
import com.vallelia.ble.business.sync.HealthSyncManager;
import com.vallelia.ble.business.sync.ISyncProgressListener;
import com.vallelia.ble.business.sync.SyncPara;
import com.vallelia.ble.callback.BindCallBack;
import com.vallelia.ble.callback.CallBackManager;
import com.vallelia.ble.callback.ConnectCallBack;
import com.vallelia.ble.callback.EmptyDeviceInfoCallBack;
import com.vallelia.ble.callback.EmptyDeviceParaCallBack;
import com.vallelia.ble.callback.OperateCallBack;
import com.vallelia.ble.callback.ScanCallBack;
import com.vallelia.ble.callback.SettingCallBack;
import com.vallelia.ble.callback.SportPlanCallBack;
import com.vallelia.ble.callback.SyncCallBack;
import com.vallelia.ble.callback.UnbindCallBack;
import com.vallelia.ble.data.manage.database.HealthActivity;
import com.vallelia.ble.data.manage.database.HealthBloodPressed;
import com.vallelia.ble.data.manage.database.HealthBloodPressedItem;
import com.vallelia.ble.data.manage.database.HealthSleep;
import com.vallelia.ble.data.manage.database.HealthSleepItem;
import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportItem;
import com.vallelia.ble.file.transfer.IFileTransferListener;
import com.vallelia.ble.file.transfer.spp.SPPFileTransferConfig;
import com.vallelia.ble.gps.gps.GpsFileTransferConfig;
import com.vallelia.ble.gps.gps.GpsFileTransferListener;
import com.vallelia.ble.gps.gps.GpsFileTransferManager;
import com.vallelia.ble.health.dao.ActivityDao;
import com.vallelia.ble.health.dao.BloodPressedItemDao;
import com.vallelia.ble.health.dao.SleepManager;
import com.vallelia.ble.health.dao.SportItemManager;
import com.vallelia.ble.health.db.DataManager2;
import com.vallelia.ble.protocol.model.BasicInfo;
import com.vallelia.ble.protocol.model.MusicOperate;
import com.vallelia.ble.protocol.model.SportPlan;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.Units;
import com.vallelia.ble.protocol.model.UpHandGesture;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The SDK's jobs as the app calls them through BLEManager, against the stand-in watch.
 */
@RunWith(RobolectricTestRunner.class)
public class BleSdkTest {

    private Application app;
    private StandInWatch watch;
    /**
     * JUnit builds a new test instance per test method, so this list starts empty in every test.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The radio is reset before the watch is fetched, so the watch below is the one the reset
        // produced and no state carries over from an earlier test.
        WatchRadio.getInstance().reset();
        watch = WatchRadio.getInstance().getWatch();
        DataManager2.getInstance().close();
        // Called last so the SDK initialises against this test's Application after the radio and
        // database state above have been reset.
        BLEManager.onApplicationCreate(app);
    }

    private static void idle() {
        // The main looper is paused under Robolectric, so SDK answers posted to it are delivered
        // only here; every assertion on a callback must come after a call to idle().
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Records only the outcomes the tests check, a successful connect with its MAC, a failure with
     * its reason, and a break; the other connection stages are ignored.
     */
    private final ConnectCallBack.ICallBack connectEvents = new ConnectCallBack.ICallBack() {
        public void onConnectStart(String mac) { }
        public void onConnecting(String mac) { }
        public void onRetry(int retryCount, String mac) { }
        public void onConnectSuccess(String mac) { events.add("connected " + mac); }
        public void onConnectFailed(ConnectFailedReason reason, String mac) { events.add("failed " + reason); }
        public void onConnectBreak(String mac) { events.add("break"); }
        public void onInDfuMode(BLEDevice device) { }
        public void onDeviceInNotBindStatus(String mac) { }
        public void onInitCompleted(String mac) { }
    };

    /**
     * Records bind outcomes, including the auth request that bindWithTheCodeShownOnTheWatch relies
     * on.
     */
    private final BindCallBack.ICallBack bindEvents = new BindCallBack.ICallBack() {
        public void onSuccess() { events.add("bound"); }
        public void onFailed(BindCallBack.BindFailedError error) { events.add("bind failed " + error); }
        public void onCancel() { }
        public void onReject() { events.add("rejected"); }
        public void onNeedAuth(int type) { events.add("need auth"); }
    };

    private void connectAndBind() {
        BLEManager.registerConnectCallBack(connectEvents);
        BLEManager.registerBindCallBack(bindEvents);
        // Both steps need idle(): binding is issued only after the queued connection work has run,
        // because it has to follow the connect.
        BLEManager.scanAndConnect(watch.getMac());
        idle();
        BLEManager.bindWithNoRetry();
        idle();
        // Unregistering keeps later connection or bind callbacks from adding to events while a
        // test checks something else.
        BLEManager.unregisterConnectCallBack(connectEvents);
        BLEManager.unregisterBindCallBack(bindEvents);
    }

    private void connectAndBindAnew() {
        connectAndBind();
        assertTrue(events.contains("bound"));
        // Clears the connect and bind entries so each test's later assertions see only its own
        // events.
        events.clear();
    }

    @Test
    public void scanFindsTheWatch() {
        final List<BLEDevice> found = new ArrayList<>();
        ScanCallBack.ICallBack scan = new ScanCallBack.ICallBack() {
            public void onStart() { events.add("start"); }
            public void onFindDevice(BLEDevice device) { found.add(device); }
            public void onScanFinished() { events.add("finished"); }
        };
        BLEManager.registerScanCallBack(scan);
        BLEManager.startScanDevices();
        idle();
        BLEManager.stopScanDevices();
        BLEManager.unregisterScanCallBack(scan);

        // Exactly one device is expected, with the watch's MAC, name and id as BLEDevice reports
        // them.
        assertEquals(1, found.size());
        assertEquals(watch.getMac(), found.get(0).mDeviceAddress);
        assertEquals("Watch S1", found.get(0).mDeviceName);
        assertEquals(7521, found.get(0).mDeviceId);
        // Start and finish are each expected once, in that order, around the found device.
        assertEquals(Arrays.asList("start", "finished"), events);
    }

    @Test
    public void connectAndBindThenUnbind() {
        connectAndBind();
        assertEquals(Arrays.asList("connected " + watch.getMac(), "bound"), events);
        assertTrue(BLEManager.isConnected());
        assertTrue(BLEManager.isBind());
        assertTrue(watch.isBound());
        // Binding also stores the bound watch as the current device in LocalDataManager.
        assertEquals(watch.getMac(), LocalDataManager.getCurrentDeviceInfo().mDeviceAddress);

        UnbindCallBack.ICallBack unbind = new UnbindCallBack.ICallBack() {
            public void onSuccess() { events.add("unbound"); }
            public void onFailed() { events.add("unbind failed"); }
        };
        BLEManager.registerUnbindCallBack(unbind);
        BLEManager.unbind();
        idle();
        BLEManager.unregisterUnbindCallBack(unbind);
        // After unbind the SDK and the watch must both report not bound.
        assertTrue(events.contains("unbound"));
        assertFalse(BLEManager.isBind());
        assertFalse(watch.isBound());
    }

    @Test
    public void bindWithTheCodeShownOnTheWatch() {
        watch.setAuthCode(new int[]{1, 2, 3, 4});
        connectAndBind();
        // With an auth code set, binding stops at the auth request instead of reporting success,
        // so the SDK is still not bound.
        assertTrue(events.contains("need auth"));
        assertFalse(BLEManager.isBind());

        // connectAndBind unregistered bindEvents, so it is registered again to hear the answers to
        // setBindAuth.
        BLEManager.registerBindCallBack(bindEvents);
        BLEManager.setBindAuth(new int[]{9, 9, 9, 9});
        idle();
        // A wrong code fails with ERROR_ENCRYPTED but leaves the bind open, so the right code can
        // still be sent.
        assertTrue(events.contains("bind failed " + BindCallBack.BindFailedError.ERROR_ENCRYPTED));
        BLEManager.setBindAuth(new int[]{1, 2, 3, 4});
        idle();
        BLEManager.unregisterBindCallBack(bindEvents);
        assertTrue(events.contains("bound"));
        assertTrue(BLEManager.isBind());
    }

    @Test
    public void readsBasicInfoAndFunctionTable() {
        connectAndBindAnew();
        final List<Object> answers = new ArrayList<>();
        EmptyDeviceInfoCallBack info = new EmptyDeviceInfoCallBack() {
            @Override
            public void onGetBasicInfo(BasicInfo basicInfo) { answers.add(basicInfo); }

            @Override
            public void onGetFunctionTable(SupportFunctionInfo table) { answers.add(table); }
        };
        BLEManager.registerGetDeviceInfoCallBack(info);
        BLEManager.getBasicInfo();
        BLEManager.getFunctionTables();
        idle();
        BLEManager.unregisterGetDeviceInfoCallBack(info);

        // Both answers arrive in request order: basic info first, then the function table.
        assertEquals(2, answers.size());
        assertEquals(7521, ((BasicInfo) answers.get(0)).deivceId);
        // The same answers are also cached in LocalDataManager, which later tests read from.
        assertEquals(193, LocalDataManager.getBasicInfo().firmwareVersion);
        assertEquals(7521, LocalDataManager.getCurrentDeviceInfo().mDeviceId);
        assertTrue(LocalDataManager.getSupportFunctionInfo().sleepMonitor);
    }

    @Test
    public void setsSettingsAndReadsThemBack() {
        connectAndBindAnew();
        SettingCallBack.ICallBack setting = new SettingCallBack.ICallBack() {
            public void onSuccess(SettingCallBack.SettingType type, Object data) {
                // The logged entry is the setting type plus the class name of the data echoed
                // back, so a wrong or missing payload changes the string.
                events.add("set " + type + " " + data.getClass().getSimpleName());
            }
            public void onFailed(SettingCallBack.SettingType type) { events.add("failed " + type); }
        };
        BLEManager.registerSettingCallBack(setting);
        Units units = new Units();
        units.dist = 2;
        units.temp = 2;
        BLEManager.setUnit(units);
        UpHandGesture gesture = new UpHandGesture();
        gesture.onOff = 0xAA;
        gesture.startHour = 8;
        BLEManager.setUpHandGesture(gesture);
        idle();
        BLEManager.unregisterSettingCallBack(setting);
        // Each setting is answered once, in the order sent.
        assertEquals(Arrays.asList("set UNIT Units", "set UP_HAND_GESTURE UpHandGesture"), events);
        // A successful unit setting is also kept in LocalDataManager.
        assertEquals(2, LocalDataManager.getUnits().dist);

        final List<UpHandGesture> read = new ArrayList<>();
        EmptyDeviceParaCallBack para = new EmptyDeviceParaCallBack() {
            @Override
            public void onGetUpHandGesture(UpHandGesture upHandGesture) { read.add(upHandGesture); }
        };
        BLEManager.registerGetDeviceParaCallBack(para);
        BLEManager.getUpHandGesture();
        idle();
        BLEManager.unregisterGetDeviceParaCallBack(para);
        // Reading the gesture back returns the values set above, so they were stored on the watch
        // rather than only acknowledged.
        assertEquals(0xAA, read.get(0).onOff);
        assertEquals(8, read.get(0).startHour);
    }

    @Test
    public void aSportPlanQueryWithNoWatchConnectedIsToldFailed() {
        SportPlanCallBack.ICallBack plan = new SportPlanCallBack.ICallBack() {
            public void onStartPlan(boolean isSuccess) { }
            public void onSportDataSend(boolean isSuccess) { }
            public void onPlanEnd(boolean isSuccess) { }
            public void onQueryResult(boolean isSuccess, SportPlan sportPlan) { events.add("query " + isSuccess + " " + sportPlan); }
        };
        BLEManager.registerSportPlanCallBack(plan);
        // No connectAndBind here, so no watch is connected; the query must still be answered, as a
        // failure with no plan.
        BLEManager.getSportPlan(new SportPlan());
        idle();
        BLEManager.unregisterSportPlanCallBack(plan);
        assertEquals(Arrays.asList("query false null"), events);
    }

    @Test
    public void syncsHealthDataIntoTheDatabase() {
        connectAndBindAnew();
        // Basic info is read before syncing; the synced rows are then looked up under
        // HealthSyncManager.deviceId(), which this test expects to equal that same device id.
        BLEManager.getBasicInfo();
        idle();
        HealthSport sport = new HealthSport();
        sport.year = 2024;
        sport.month = 5;
        sport.day = 7;
        sport.totalStepCount = 8000;
        HealthSportItem item = new HealthSportItem();
        item.stepCount = 500;
        // The same item is added twice, so two sport items should be stored for the day.
        watch.addHealthRecord("sport", sport, Arrays.asList(item, item));
        HealthSleep sleep = new HealthSleep();
        sleep.year = 2024;
        sleep.month = 5;
        sleep.day = 7;
        sleep.totalSleepMinutes = 420;
        HealthSleepItem sleepItem = new HealthSleepItem();
        sleepItem.offsetMinute = 30;
        sleepItem.sleepStatus = 2;
        watch.addHealthRecord("sleep", sleep, Arrays.asList(sleepItem));
        HealthActivity run = new HealthActivity();
        run.year = 2024;
        run.month = 5;
        run.day = 7;
        run.hour = 18;
        run.hr_data_vlaue = new int[]{120, 131};
        watch.addHealthRecord("activity", run, null);

        final List<Integer> progress = new ArrayList<>();
        SyncCallBack.IHealthCallBack health = new SyncCallBack.IHealthCallBack() {
            public void onStart() { events.add("sync start"); }
            public void onProgress(int value) { }
            public void onSuccess() { events.add("sync success"); }
            public void onFailed() { events.add("sync failed"); }
        };
        CallBackManager.getInstance().addSyncHealthCallBack(health);
        SyncPara para = new SyncPara();
        para.iSyncProgressListener = new ISyncProgressListener() {
            public void onStart() { }
            public void onProgress(int value) { progress.add(value); }
            public void onSuccess() { events.add("done"); }
            public void onFailed() { }
        };
        BLEManager.syncAllData(para);
        // Sync runs on posted work, so it reports itself as running until idle() lets it finish.
        assertTrue(BLEManager.isSyncAllDataIng());
        idle();
        CallBackManager.getInstance().removeSyncHealthCallBack(health);

        assertFalse(BLEManager.isSyncAllDataIng());
        // The SDK-wide health callback fires its start and success before the para's own listener
        // reports done.
        assertEquals(Arrays.asList("sync start", "sync success", "done"), events);
        // Three records were queued and three progress values are expected, the last being 100.
        assertEquals(Arrays.asList(33, 66, 100), progress);
        long dId = HealthSyncManager.deviceId();
        assertEquals(7521, dId);
        assertEquals(420, SleepManager.getInstance().getByDate(dId, 2024, 5, 7).totalSleepMinutes);
        assertEquals(2, SportItemManager.getInstance().listByDate(dId, 2024, 5, 7).size());
        assertArrayEquals(new int[]{120, 131}, ActivityDao.getInstance().listByDate(dId, 2024, 5, 7).get(0).hr_data_vlaue);
        // After a sync the watch holds no health records.
        assertEquals(0, watch.getHealthRecordCount());
    }

    @Test
    public void syncStoresTheBloodPressureReadings() {
        connectAndBindAnew();
        BLEManager.getBasicInfo();
        idle();
        HealthBloodPressed pressed = new HealthBloodPressed();
        pressed.year = 2024;
        pressed.month = 5;
        pressed.day = 7;
        HealthBloodPressedItem reading = new HealthBloodPressedItem();
        reading.sys_blood = 120;
        watch.addHealthRecord("bloodPressure", pressed, Arrays.asList(reading));
        // A default SyncPara, with no progress listener, is enough to sync and store the readings.
        BLEManager.syncAllData(new SyncPara());
        idle();

        List<HealthBloodPressedItem> stored = BloodPressedItemDao.getInstance().listByDate(HealthSyncManager.deviceId(), 2024, 5, 7);
        assertEquals(1, stored.size());
        assertEquals(120, stored.get(0).sys_blood);
    }

    private File file(String name, int size) throws IOException {
        File file = new File(app.getFilesDir(), name);
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            // Fills the file with a varying pattern so a byte-for-byte compare would catch shifted
            // or reordered data; for i = 9, 9 * 31 = 279, which wraps to the byte 23.
            data[i] = (byte) (i * 31);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    /**
     * Feeds start, success and failure into events and the progress values into the given list, so
     * order and progress can be checked separately.
     */
    private IFileTransferListener transferEvents(final List<Integer> progress) {
        return new IFileTransferListener() {
            public void onStart() { events.add("start"); }
            public void onProgress(int value) { progress.add(value); }
            public void onSuccess() { events.add("success"); }
            public void onFailed(String errorMsg) { events.add("failed " + errorMsg); }
        };
    }

    @Test
    public void sendsMusicOverSppAndTheGpsFile() throws IOException {
        connectAndBindAnew();
        File song = file("song.mp3", 1300);
        List<Integer> progress = new ArrayList<>();
        SPPFileTransferConfig config = SPPFileTransferConfig.getDefaultMusicFileConfig(song.getPath(), transferEvents(progress));
        BLEManager.startSppTranFile(config, new ISPPConnectStateListener() {
            public void onStart() { }
            public void onSuccess() { events.add("spp"); }
            public void onFailed() { events.add("spp failed"); }
            public void onBreak() { }
        });
        idle();
        // The SPP connection is reported before the transfer starts, and the transfer then reports
        // success.
        assertEquals(Arrays.asList("spp", "start", "success"), events);
        assertEquals(Arrays.asList(39, 78, 100), progress);
        // The watch received the whole file under its name.
        assertEquals(1300, watch.getFile("song.mp3").length);

        final List<String> gps = new ArrayList<>();
        GpsFileTransferConfig gpsConfig = new GpsFileTransferConfig();
        gpsConfig.filePath = file("gps.dat", 600).getPath();
        gpsConfig.stateListener = new GpsFileTransferListener() {
            public void onProgress(int value) { gps.add("progress " + value); }
            public void onSuccess() { gps.add("success"); }
            public void onFailed(int code, String errorMsg) { gps.add("failed " + code); }
            public void onStart() { gps.add("start"); }
        };
        GpsFileTransferManager.getInstance().startTransfer(gpsConfig);
        idle();
        assertEquals(Arrays.asList("start", "progress 85", "progress 100", "success"), gps);
        // The GPS file on the watch must match the local file byte for byte.
        assertArrayEquals(readAll(new File(gpsConfig.filePath)), watch.getFile("gps.dat"));
    }

    @Test
    public void keepsTheMusicListOnTheWatch() {
        connectAndBindAnew();
        final List<Integer> musicIds = new ArrayList<>();
        final List<MusicOperate.MusicAndFolderInfo> infos = new ArrayList<>();
        BaseMusicCallBack music = new BaseMusicCallBack(musicIds);
        BLEManager.registerOperateMusicCallBack(music);
        BaseOperateCallBack operate = new BaseOperateCallBack(infos);
        BLEManager.registerOperateCallBack(operate);
        MusicOperate.MusicFolder folder = new MusicOperate.MusicFolder();
        folder.folder_id = 3;
        folder.folder_name = "Run";
        BLEManager.addMusicFolder(folder);
        MusicOperate.MusicFile file = new MusicOperate.MusicFile();
        file.music_name = "song.mp3";
        file.music_memory = 1300;
        BLEManager.addMusicFile(file);
        idle();
        // Music ids come back in onAddMusic only after idle(), so the folder's index list can be
        // filled and moved only then.
        folder.music_index = new ArrayList<>(musicIds);
        BLEManager.moveMusicIntoFolder(folder);
        BLEManager.queryMusicAndFolderInfo();
        idle();
        BLEManager.unregisterOperateMusicCallBack(music);
        // The operate callback is registered through BLEManager but removed through
        // CallBackManager directly.
        CallBackManager.getInstance().removeOperateCallBack(operate);

        // The folder and file are each added successfully, and moving the music into the folder is
        // reported as an import.
        assertEquals(Arrays.asList("folder true", "music true", "import true"), events);
        MusicOperate.MusicAndFolderInfo info = infos.get(0);
        assertEquals(1, info.music_num);
        assertEquals(musicIds, info.folder_items.get(0).music_index);
        // The used memory reported by the watch equals the music_memory of the single file added.
        assertEquals(1300, info.used_memory);
    }

    /**
     * An inner class because it writes to the test's events list; it also keeps each added music
     * id for the later move into the folder.
     */
    private class BaseMusicCallBack implements OperateCallBack.IMusicCallBack {
        private final List<Integer> musicIds;

        BaseMusicCallBack(List<Integer> musicIds) {
            this.musicIds = musicIds;
        }

        public void onAddFolder(OperateCallBack.OperateType type, boolean isSuccess) { events.add("folder " + isSuccess); }
        public void onDeleteFolderMusic(OperateCallBack.OperateType type, boolean isSuccess) { }
        public void onAddMusic(OperateCallBack.OperateType type, boolean isSuccess, int musicId) {
            events.add("music " + isSuccess);
            musicIds.add(musicId);
        }
        public void onDeleteFolder(OperateCallBack.OperateType type, boolean isSuccess) { }
        public void onModifyFolder(OperateCallBack.OperateType type, boolean isSuccess) { }
        public void onDeleteMusic(OperateCallBack.OperateType type, boolean isSuccess) { }
        public void onImportFolder(OperateCallBack.OperateType type, boolean isSuccess) { events.add("import " + isSuccess); }
        public void onInvalid(OperateCallBack.OperateType type, boolean isSuccess) { events.add("invalid"); }
    }

    /**
     * Static, as it needs only its own list; it keeps each query result and assumes it is a
     * MusicAndFolderInfo.
     */
    private static class BaseOperateCallBack implements OperateCallBack.ICallBack {
        private final List<MusicOperate.MusicAndFolderInfo> infos;

        BaseOperateCallBack(List<MusicOperate.MusicAndFolderInfo> infos) {
            this.infos = infos;
        }

        public void onAddResult(OperateCallBack.OperateType type, boolean isSucceed) { }
        public void onDeleteResult(OperateCallBack.OperateType type, boolean isSucceed) { }
        public void onModifyResult(OperateCallBack.OperateType type, boolean isSucceed) { }
        public void onQueryResult(OperateCallBack.OperateType type, Object result) {
            infos.add((MusicOperate.MusicAndFolderInfo) result);
        }
        public void onSetResult(OperateCallBack.OperateType type, boolean isSucceed) { }
    }

    private static byte[] readAll(File file) throws IOException {
        return java.nio.file.Files.readAllBytes(file.toPath());
    }

    @Test
    public void wrongInputsReportTheirError() throws IOException {
        BLEManager.registerConnectCallBack(connectEvents);
        // An invalid MAC is rejected at once, before any idle(), with MAC_ADDRESS_INVALID.
        BLEManager.scanAndConnect("not a mac");
        BLEManager.unregisterConnectCallBack(connectEvents);
        assertEquals(Arrays.asList("failed " + ConnectFailedReason.MAC_ADDRESS_INVALID), events);

        final List<String> gps = new ArrayList<>();
        GpsFileTransferConfig config = new GpsFileTransferConfig();
        config.filePath = new File(app.getFilesDir(), "missing.dat").getPath();
        config.stateListener = new GpsFileTransferListener() {
            public void onProgress(int value) { }
            public void onSuccess() { gps.add("success"); }
            public void onFailed(int code, String errorMsg) { gps.add("failed " + code + " " + errorMsg); }
            public void onStart() { }
        };
        GpsFileTransferManager.getInstance().startTransfer(config);
        // A missing file fails at once, before any connection exists, with code -1 and "param
        // error".
        assertEquals(Arrays.asList("failed -1 param error"), gps);

        connectAndBind();
        // The watch is given less free space than the file size so the transfer fails on the watch
        // side.
        watch.setFreeSpace(100);
        config.filePath = file("big.dat", 1000).getPath();
        GpsFileTransferManager.getInstance().startTransfer(config);
        idle();
        // Index 1 because the listener is reused and index 0 still holds the missing-file failure.
        assertEquals("failed 77 transfer progress return code = 77, value = 0", gps.get(1));
        assertNotNull(config.filePath);
    }
}
