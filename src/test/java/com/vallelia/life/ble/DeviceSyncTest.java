package com.vallelia.life.ble;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.bluetooth.radio.StandInWatch;
import com.vallelia.ble.bluetooth.radio.WatchRadio;
import com.vallelia.ble.business.sync.SyncPara;
import com.vallelia.ble.data.manage.database.HealthActivity;
import com.vallelia.ble.data.manage.database.HealthGpsItemV3;
import com.vallelia.ble.data.manage.database.HealthGpsV3;
import com.vallelia.ble.data.manage.database.HealthHeartRate;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;
import com.vallelia.ble.data.manage.database.HealthSleep;
import com.vallelia.ble.data.manage.database.HealthSleepItem;
import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportItem;
import com.vallelia.ble.health.db.DataManager2;
import com.vallelia.common.utils.SPUtils;
import com.vallelia.life.ble.sync.BaseSyncDataCallback;
import com.vallelia.life.ble.sync.DeviceSyncV3;
import com.vallelia.life.data.me.AccountRepository;
import com.vallelia.life.database.model.SportHealth;
import com.vallelia.life.database.model.SportHealthDao;
import com.vallelia.life.database.model.StepDayData;
import com.vallelia.life.enums.ServerEnum;
import com.vallelia.life.server.LocalServer;
import com.vallelia.life.service.DataUploadService;
import com.vallelia.life.util.DateUtil;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.SPHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A sync from the stand-in watch, as the app asks for it: BaseSyncDataCallback stores each day
 * in the app's database and BaseSyncProgressCallback then sends the weather and starts the upload
 * to the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSyncTest {

    /**
     * Set as the runtime user in setUp and used as the key of every daily query.
     */
    private static final long USER = 1001L;
    /**
     * The key of the daily rows; it matches the year, month and day set on every watch record.
     */
    private static final String DAY = "2024-05-07";

    private Application app;
    private StandInWatch watch;
    private LocalServer server;
    private String token;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // 60 * 60 * 1000 ms is one hour; ServerDataLayerTest passes 0 here to get a server whose
        // tokens have expired.
        server = new LocalServer(60 * 60 * 1000L);
        // These three settings select the local server entry and its URL, so the app's own network
        // code reaches this server.
        SPUtils.put("request_country_code", "");
        SPUtils.put(ServerEnum.KEY_SERVER_CODE, ServerEnum.Local.Code);
        SPUtils.put(ServerEnum.KEY_LOCAL_SERVER_URL, server.getUrl());
        // The login answer carries the token under "result"; it is saved so the app's later
        // requests carry it.
        token = new JSONObject(http("userapi/auth/login", "{\"account\":\"anna\"}", null)).getString("result");
        AccountRepository.getInstance().saveUserToken(token);
        RunTimeUtil.getInstance().setUserId(USER);
        WatchRadio.getInstance().reset();
        watch = WatchRadio.getInstance().getWatch();
        DataManager2.getInstance().close();
        BLEManager.onApplicationCreate(app);
        BLEManager.scanAndConnect(watch.getMac());
        // Connection results are delivered on the main looper, so it is idled before binding,
        // which needs the connection in place.
        idle();
        BLEManager.bindWithNoRetry();
        idle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Runs every queued main-looper task; the BLE layer and sync callbacks deliver their work
     * there.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A non-null json makes the request a POST; otherwise OkHttp sends a GET. The token goes into
     * Authorization as it stands, and execute() blocks until the body is read.
     */
    private String http(String path, String json, String authorization) throws Exception {
        Request.Builder request = new Request.Builder().url(server.getUrl() + path);
        if (json != null) {
            request.post(RequestBody.create(MediaType.parse("application/json"), json));
        }
        if (authorization != null) {
            request.header("Authorization", authorization);
        }
        return new OkHttpClient().newCall(request.build()).execute().body().string();
    }

    /**
     * Adds one day of sport, sleep, heart rate and a run to the watch. The four sport slots sum to
     * the totals: 4 × 250 = 1000 steps, 4 × 20 = 80 calories, 4 × 175 = 700 distance and 4 × 5 =
     * 20 active minutes.
     */
    private void putDayOnTheWatch() {
        HealthSport sport = new HealthSport();
        sport.year = 2024;
        sport.month = 5;
        sport.day = 7;
        // Slots of 15 minutes; four of them make the hour that the active-time stamp test expects.
        sport.timeSpace = 15;
        sport.totalStepCount = 1000;
        sport.totalCalory = 80;
        sport.totalDistance = 700;
        sport.totalActiveTime = 20;
        HealthSportItem slot = new HealthSportItem();
        slot.stepCount = 250;
        slot.calory = 20;
        slot.distance = 175;
        slot.activeTime = 5;
        // The same slot object is passed four times, so all four slots carry identical values.
        watch.addHealthRecord("sport", sport, Arrays.asList(slot, slot, slot, slot));
        HealthSleep sleep = new HealthSleep();
        sleep.year = 2024;
        sleep.month = 5;
        sleep.day = 7;
        sleep.sleepEndedTimeH = 7;
        sleep.sleepEndedTimeM = 30;
        // a night from midnight to 07:30
        sleep.totalSleepMinutes = 450;
        sleep.deepSleepMinutes = 120;
        sleep.lightSleepMinutes = 270;
        HealthSleepItem stage = new HealthSleepItem();
        stage.offsetMinute = 30;
        stage.sleepStatus = 2;
        watch.addHealthRecord("sleep", sleep, Collections.singletonList(stage));
        HealthHeartRate rate = new HealthHeartRate();
        rate.year = 2024;
        rate.month = 5;
        rate.day = 7;
        rate.silentHeart = 58;
        HealthHeartRateItem beat = new HealthHeartRateItem();
        beat.offsetMinute = 10;
        beat.HeartRaveValue = 72;
        HealthHeartRateItem noise = new HealthHeartRateItem();
        noise.offsetMinute = 5;
        // 250 is the reading that the sync is expected to drop, which leaves 72 as the only value
        // for the average.
        noise.HeartRaveValue = 250;
        watch.addHealthRecord("heartRate", rate, Arrays.asList(beat, noise));
        HealthActivity run = new HealthActivity();
        run.year = 2024;
        run.month = 5;
        run.day = 7;
        // Starting at hour 18 and lasting 1800 s, which is 30 minutes, the run is expected to end
        // at 18:30.
        run.hour = 18;
        run.type = 1;
        run.durations = 1800;
        run.calories = 300;
        run.max_hr_value = 150;
        run.hr_data_vlaue = new int[]{120, 131};
        watch.addHealthRecord("activity", run, null);
    }

    @Test
    public void aSyncStoresEachKindSendsTheWeatherAndUploads() throws Exception {
        SPHelper.saveWeatherCityName("Lisbon");
        BLEManager.setWeatherSwitch(true);
        idle();
        putDayOnTheWatch();
        // The track of the run, as the V3 sync keeps it, marks the run as having one.
        HealthGpsV3 track = new HealthGpsV3();
        track.year = 2024;
        track.month = 5;
        track.day = 7;
        track.hour = 18;
        HealthGpsItemV3 point = new HealthGpsItemV3();
        point.latitude = 38.7;
        point.longitude = -9.1;
        track.items = Collections.singletonList(point);
        // The track must be stored before the sync, because the stored run is expected to carry
        // isLocus 1 from it.
        assertNotNull(DeviceSyncV3.getInstance().saveGpsDataV3(USER, track));

        SyncPara para = new SyncPara();
        para.iSyncDataListener = BaseSyncDataCallback.getInstance();
        // Both listeners are set; ServerDataLayerTest-style uploading and the weather only follow
        // from the progress listener.
        para.iSyncProgressListener = new BaseSyncProgressCallback();
        BLEManager.syncAllData(para);
        idle();

        StepDayData steps = GreenDaoUtil.getStepDailyDataByDate(USER, DAY);
        assertEquals(1000, steps.getNumSteps());
        assertEquals(1000, steps.getMaxNumSteps());
        assertEquals(80, GreenDaoUtil.getCalorieDailyDataByDate(USER, DAY).getTotalCalorie());
        // Twenty active minutes are stored as seconds: 20 × 60 = 1200.
        assertEquals(20 * 60, GreenDaoUtil.getActiveTimeDailyDataByDate(USER, DAY).getTotalSeconds());
        assertEquals(700f, GreenDaoUtil.querySportDistanceByDate(USER, DAY).getTotalDistance(), 0f);
        // The stored walk items are a JSON array whose first entry is expected to be 1000.
        assertTrue(GreenDaoUtil.queryWalkData(USER, DAY).getItems().startsWith("[1000,"));
        // 450 minutes of sleep are stored as 450 × 60 = 27000 seconds, and the night is expected
        // to start at midnight of the synced day.
        assertEquals(450 * 60, GreenDaoUtil.getSleepDailyDataByDate(USER, DAY).getTotalSeconds());
        assertEquals("2024-05-07 00:00:00", GreenDaoUtil.getSleepDailyDataByDate(USER, DAY).getStartTime());
        // The reading out of range (250) is left out.
        assertEquals(72, GreenDaoUtil.getHeartRateDailyDataByDate(USER, DAY).getAvgValue());
        List<SportHealth> runs = GreenDaoUtil.getDaoSession().getSportHealthDao().queryBuilder()
                .where(SportHealthDao.Properties.UserId.eq(USER)).list();
        assertEquals(1, runs.size());
        assertEquals("2024-05-07 18:30:00", runs.get(0).getEndTime());
        assertEquals(1, runs.get(0).getIsLocus());
        // The weather switch and the city name set at the start must reach the watch as its
        // WEATHER setting.
        assertEquals("Lisbon", watch.getSetting("WEATHER").getAsJsonObject().get("city_name").getAsString());

        // Robolectric only records the started service, so the test builds it from that intent and
        // starts it itself.
        Intent upload = shadowOf(app).getNextStartedService();
        assertEquals(DataUploadService.class.getName(), upload.getComponent().getClassName());
        Robolectric.buildService(DataUploadService.class, upload).create().startCommand(0, 1);
        // The upload finishes outside the main looper, so the test polls every 20 ms for up to 10
        // s until the sleep row is flagged, then checks the step row.
        long end = System.currentTimeMillis() + 10_000;
        while (!GreenDaoUtil.getSleepDailyDataByDate(USER, DAY).isUploaded() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue(GreenDaoUtil.getStepDailyDataByDate(USER, DAY).isUploaded());
        // Reads the steps back from the server with the same token to prove the upload arrived.
        String kept = http("api/step/data/get", null, token);
        assertTrue(kept, kept.contains("\"numSteps\":1000"));
    }

    @Test
    public void theActiveTimeOfAPastDayIsStampedOnThatDay() {
        putDayOnTheWatch();
        // Only the data listener is set, so this sync stores rows without sending weather or
        // starting an upload.
        SyncPara para = new SyncPara();
        para.iSyncDataListener = BaseSyncDataCallback.getInstance();
        BLEManager.syncAllData(para);
        idle();

        // four 15-minute slots end at 01:00 of the synced day
        long stamp = GreenDaoUtil.getActiveTimeDailyDataByDate(USER, DAY).getTimestamp();
        assertEquals(DAY + " 01:00", DateUtil.format(new Date(stamp), "yyyy-MM-dd HH:mm"));
    }
}
