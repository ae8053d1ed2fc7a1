/*
 * Robolectric tests that seed a LocalServer over HTTP with records posted under a login token,
 * then start DataDownLoadService for the signed-in user or a family member and check what ends up
 * in the GreenDao store. setUp points the app's server settings at the local server, logs in,
 * saves the token and user id, and registers one completion callback per user id; these callbacks
 * record each group's end in groupEnds. runStartedServices feeds every queued service intent to
 * one service instance, then polls until the expected number of groups has ended. The last test
 * calls caluteRequestDate directly, without the service.
 */
package com.vallelia.life.syncdownload;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.vallelia.common.utils.SPUtils;
import com.vallelia.life.data.me.AccountRepository;
import com.vallelia.life.database.model.DataDownLoadState;
import com.vallelia.life.database.model.FamilyAccountInfo;
import com.vallelia.life.database.model.HealthHRVBean;
import com.vallelia.life.enums.ServerEnum;
import com.vallelia.life.server.LocalServer;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Downloading from the server replacement through DataDownLoadService: the signed-in user's home
 * data and history, and a family member's history read with his read token.
 */
@RunWith(RobolectricTestRunner.class)
public class DataDownloadTest {

    private static final long USER = 1001L;
    /**
     * USER is also set as the run-time user id; MEMBER is the id of the family member row that
     * addMember stores.
     */
    private static final long MEMBER = 2002L;

    private Application app;
    private LocalServer server;
    private String userToken;
    /**
     * Keyed by user id, holding the homeTask flag of that user's first completion; the test thread
     * reads it while polling in runStartedServices.
     */
    private final Map<Long, Boolean> groupEnds = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The argument is one hour in milliseconds; the server is stopped in tearDown.
        server = new LocalServer(60 * 60 * 1000L);
        SPUtils.put("request_country_code", "");
        // Stores the Local server code and this server's URL in preferences before any login or
        // service start.
        SPUtils.put(ServerEnum.KEY_SERVER_CODE, ServerEnum.Local.Code);
        SPUtils.put(ServerEnum.KEY_LOCAL_SERVER_URL, server.getUrl());
        // The login token is saved for the user, so the user's downloads are made with the same
        // token that the test data is posted with.
        userToken = login("anna");
        AccountRepository.getInstance().saveUserToken(userToken);
        RunTimeUtil.getInstance().setUserId(USER);
        // The callback list is static and outlives each test instance, so it is cleared; otherwise
        // callbacks from earlier tests would keep writing into their own old maps.
        DataDownLoadService.mAllTaskExecutedCallback.clear();
        DataDownLoadService.mAllTaskExecutedCallback.add(groupEnd(USER));
        DataDownLoadService.mAllTaskExecutedCallback.add(groupEnd(MEMBER));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ITaskExecutedTotalCallBack groupEnd(long userId) {
        return new ITaskExecutedTotalCallBack() {
            public Long getUserId() {
                return userId;
            }

            public void onAllTaskCompleted(boolean homeTask) {
                // putIfAbsent keeps the first completion's flag; a later completion for the same
                // user cannot overwrite it.
                groupEnds.putIfAbsent(userId, homeTask);
            }

            public void updateTaskProgress(int progress) {
            }
        };
    }

    /**
     * Sends a synchronous JSON POST and returns the whole response body; the Authorization header
     * is added only when a token is given.
     */
    private String http(String path, String json, String authorization) throws Exception {
        Request.Builder request = new Request.Builder().url(server.getUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        if (authorization != null) {
            request.header("Authorization", authorization);
        }
        return new OkHttpClient().newCall(request.build()).execute().body().string();
    }

    private String login(String account) throws Exception {
        // The server's login reply carries the token in its "result" field.
        return new JSONObject(http("userapi/auth/login", "{\"account\":\"" + account + "\"}", null)).getString("result");
    }

    /**
     * Stores a family account row so that a history download for MEMBER uses this read token.
     */
    private void addMember(String readToken) {
        FamilyAccountInfo member = new FamilyAccountInfo();
        member.setUserId(MEMBER);
        member.setReadToken(readToken);
        GreenDaoUtil.addMember(member);
    }

    /** Runs the services that the calls started, in one service, until each user's group ended. */
    private void runStartedServices(int groups) throws Exception {
        // The first intent creates the service; each later intent goes to the same instance
        // through withIntent, with startId rising from 1.
        ServiceController<DataDownLoadService> controller = null;
        Intent intent;
        int startId = 0;
        // getNextStartedService takes queued start intents one at a time and returns null once the
        // queue is empty.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            controller = controller == null ? Robolectric.buildService(DataDownLoadService.class, intent).create()
                    : controller.withIntent(intent);
            controller.startCommand(0, ++startId);
        }
        // After the 20-second deadline the loop gives up quietly, so a group that never ends shows
        // up as a failed assertion instead of a hang.
        long end = System.currentTimeMillis() + 20_000;
        while (groupEnds.size() < groups && System.currentTimeMillis() < end) {
            // Idling runs work posted to the main looper; the short sleep lets downloads on other
            // threads move on between idles.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void theUserAndAFamilyMemberGetTheirDataAndEachGroupEndIsTold() throws Exception {
        // This blood pressure row has sixteen fields, the last two being empty strings.
        http("api/blood/pressure/sync/add", "[[\"2024-05-01\",130,110,85,70,120,80,0,125,82,\"C8:1A:2B:3C:4D:5E\","
                + "1714550400000,\"[[600,125,82]]\",\"Watch S1\",\"\",\"\"]]", userToken);
        http("api/calorie/data/add", "[{\"date\":\"2024-05-08\",\"items\":\"[10,20]\",\"timestamp\":1715126400000,"
                + "\"totalCalorie\":300}]", userToken);
        // The distance day is posted under ben's token, so it belongs to the member account only.
        String memberToken = login("ben");
        http("api/distance/sync/add", "[[\"2024-05-02\",1500,\"C8:1A:2B:3C:4D:5E\",\"Watch S1\",1714636800000,"
                + "\"[100,200]\",\"\",\"\"]]", memberToken);
        addMember(memberToken);

        // Home data for the user and history for the member, so two groups are expected to end.
        DataDownLoadService.startSingleUserTask(USER);
        DataDownLoadService.loadSingleHistoryData(MEMBER);
        runStartedServices(2);

        // The user's group ends with homeTask true, the member's history group with false.
        assertEquals(Boolean.TRUE, groupEnds.get(USER));
        assertEquals(Boolean.FALSE, groupEnds.get(MEMBER));
        assertEquals(130, GreenDaoUtil.queryBloodPressure(USER, "2024-05-01").getStretchMax());
        assertEquals(300, GreenDaoUtil.getCalorieDailyDataByDate(USER, "2024-05-08").getTotalCalorie());
        // The member's distance is summed again from its items, by the hour.
        assertEquals(300f, GreenDaoUtil.querySportDistanceByDate(MEMBER, "2024-05-02").getTotalDistance(), 0f);
        // The distance was posted only with the member's token, so the user has no row for that
        // day.
        assertNull(GreenDaoUtil.querySportDistanceByDate(USER, "2024-05-02"));
        // There is one download state row per history task property, and each one must be marked
        // as a success.
        List<DataDownLoadState> states = GreenDaoUtil.getDataDownloadState(MEMBER, BaseDataDownloadTaskListener.TASK_ID_HISTORY);
        assertEquals(TaskPropertyListKt.getHistoryTaskPropertyList(MEMBER).size(), states.size());
        for (DataDownLoadState state : states) {
            assertEquals(state.getDataName(), BaseDataDownloadTaskListener.STATE_SUCCESS, state.getDownloadState());
        }
    }

    @Test
    public void aTokenTheServerRefusesFailsTheHistoryAndTheGroupEndIsStillTold() throws Exception {
        // The server never issued this token, so every history request for the member is refused.
        addMember("never-issued");
        DataDownLoadService.loadSingleHistoryData(MEMBER);
        runStartedServices(1);

        assertFalse(groupEnds.get(MEMBER));
        List<DataDownLoadState> states = GreenDaoUtil.getDataDownloadState(MEMBER, BaseDataDownloadTaskListener.TASK_ID_HISTORY);
        // At least one state must exist, so the loop below cannot pass vacuously.
        assertTrue(states.size() > 0);
        for (DataDownLoadState state : states) {
            assertEquals(BaseDataDownloadTaskListener.STATE_FAILED, state.getDownloadState());
            assertFalse(state.isComplete());
        }
    }

    @Test
    public void aBloodPressureDayWithoutDeviceListsIsStored() throws Exception {
        // Fourteen fields: the two trailing strings from the first test's row are left out.
        http("api/blood/pressure/sync/add", "[[\"2024-05-03\",128,108,84,68,118,78,0,122,80,\"C8:1A:2B:3C:4D:5E\","
                + "1714723200000,\"[[600,122,80]]\",\"Watch S1\"]]", userToken);
        DataDownLoadService.loadSingleHistoryData(USER);
        runStartedServices(1);

        assertEquals(128, GreenDaoUtil.queryBloodPressure(USER, "2024-05-03").getStretchMax());
    }

    @Test
    public void aDistancePageWhoseLastRowIsEmptyStoresItsDays() throws Exception {
        // The page ends with an empty row after the single day.
        http("api/distance/sync/add", "[[\"2024-05-04\",1500,\"C8:1A:2B:3C:4D:5E\",\"Watch S1\",1714809600000,"
                + "\"[100,200]\",\"\",\"\"],[]]", userToken);
        DataDownLoadService.loadSingleHistoryData(USER);
        runStartedServices(1);

        assertEquals(300f, GreenDaoUtil.querySportDistanceByDate(USER, "2024-05-04").getTotalDistance(), 0f);
    }

    @Test
    public void anHrvDayWithoutIndexItemsIsStored() throws Exception {
        // Eleven fields: the day's index items (the optional twelfth) are left out.
        http("api/heartrate/variability/sync/add", "[[\"2024-05-03\",80,30,50,1200,20,\"C8:1A:2B:3C:4D:5E\","
                + "\"Watch S1\",1714723200000,\"[[600,40],[600,60]]\",\"\"]]", userToken);

        DataDownLoadService.loadSingleHistoryData(USER);
        runStartedServices(1);

        assertEquals(80, GreenDaoUtil.getDayHRVByDate(USER, "2024-05-03").getMaxValue());
    }

    @Test
    public void aNewerHrvRecordWithoutItemsLeavesTheStoredDay() throws Exception {
        // A stored day with maximum 70 and items, timestamped at 1714723200000.
        HealthHRVBean day = new HealthHRVBean();
        day.setUserId(USER);
        day.setDate("2024-05-03");
        day.setTimestamp(1714723200000L);
        day.setItems("[[600,40]]");
        day.setMaxValue(70);
        GreenDaoUtil.insertHRVData(day);
        // The server record is one hour newer, 1714726800000, with maximum 80 but no items.
        http("api/heartrate/variability/data/add", "[{\"date\":\"2024-05-03\",\"timestamp\":1714726800000,"
                + "\"maxValue\":80}]", userToken);

        DataDownLoadService.loadSingleHomeData(USER);
        runStartedServices(1);

        // The stored maximum of 70 remains, so the newer record without items did not replace the
        // day.
        assertEquals(70, GreenDaoUtil.getDayHRVByDate(USER, "2024-05-03").getMaxValue());
    }

    @Test
    public void aBodyPowerDayIsStoredThoughTheLatestBreathingRateIsOfThatDay() throws Exception {
        http("api/respiratory/rate/data/add", "[{\"date\":\"2024-05-06\",\"respiratoryRateBlockResultList\":[{"
                + "\"startTime\":\"2024-05-06 01:00:00\",\"endTime\":\"2024-05-06 02:00:00\",\"items\":\"[]\",\"maxValue\":18,"
                + "\"minValue\":12,\"latestValue\":15,\"totalValue\":150,\"totalCount\":10,\"deviceName\":\"Watch S1\","
                + "\"sourceMac\":\"C8:1A:2B:3C:4D:5E\",\"timestamp\":1714960800000}]}]", userToken);
        // The home download first stores a breathing rate block for 2024-05-06.
        DataDownLoadService.loadSingleHomeData(USER);
        runStartedServices(1);
        // Cleared so that the second runStartedServices waits for a new group end rather than
        // returning at once.
        groupEnds.clear();
        http("api/body/power/sync/add", "[[\"2024-05-06\",0,60,55,40,0,1,96,\"[]\",\"[]\",\"C8:1A:2B:3C:4D:5E\",1714960800000,"
                + "\"[[0,60],[15,55]]\",\"\",\"\",80,30,100,10]]", userToken);
        DataDownLoadService.loadSingleHistoryData(USER);
        runStartedServices(1);

        // The items end with [15,55], so the latest value is 55.
        assertEquals(55f, GreenDaoUtil.getBodyElectricityByDate(USER, "2024-05-06").getLatestValue(), 0f);
    }

    @Test
    public void aRangeIsAskedForInPagesOfWholeMonths() {
        DistanceTaskListener listener = new DistanceTaskListener(USER, false);
        long day = 24 * 60 * 60 * 1000L;
        long start = 1704067200000L; // 2024-01-01 UTC
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Two-month pages from 2024-01-01 to start + 150 days (2024-05-30): January plus February
        // is 31 + 29 = 60 days, so page one ends at day 59; page two starts on March 1; page three
        // ends at the range end rather than at a month end.
        List<Map<String, String>> pages = listener.caluteRequestDate(2, start, start + 150 * day, "yyyy-MM-dd");
        assertEquals(3, pages.size());
        assertEquals(format.format(start), pages.get(0).get("start"));
        assertEquals(format.format(start + 59 * day), pages.get(0).get("end"));
        assertEquals(format.format(start + 60 * day), pages.get(1).get("start"));
        assertEquals(format.format(start + 150 * day), pages.get(2).get("end"));
        // A range that starts at 0 is expected to yield null rather than a list.
        assertNull(listener.caluteRequestDate(2, 0, start, "yyyy-MM-dd"));
    }
}
