/*
 * Robolectric test of the sleep manager card against a local HTTP server. The test points the app
 * at the server through SPUtils and logs in for a token, which its own posts and the app's
 * requests both carry. It saves a plan and one sleep record there, then opens the sleep detail and
 * waits for the card to load them. Clicking the card must start HealthManagerActivity with a
 * sleepManager URL, which its WebView then loads.
 */
package com.vallelia.life.module.home.sleep;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.vallelia.common.utils.SPUtils;
import com.vallelia.life.R;
import com.vallelia.life.customview.CirclePercentView;
import com.vallelia.life.customview.WeeklyCalendarView;
import com.vallelia.life.data.me.AccountRepository;
import com.vallelia.life.enums.ServerEnum;
import com.vallelia.life.module.home.healthmanager.HealthManagerActivity;
import com.vallelia.life.server.LocalServer;
import com.vallelia.life.util.DateUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sleep manager card on the sleep detail: the user's sleep plan from the server (its progress
 * over 21 days and this week's days), and the plan's page opened from it.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepManagerTest {

    /**
     * Created inside the test and stopped after it.
     */
    private LocalServer server;

    @After
    public void tearDown() {
        // Stops the server so the next test can start its own.
        server.stop();
    }

    /**
     * Sends the raw token as the Authorization header; the response is closed unread to free its
     * connection, so a failed save only shows up in later assertions.
     */
    private void post(String path, String json, String token) throws Exception {
        Request request = new Request.Builder().url(server.getUrl() + path).header("Authorization", token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        new OkHttpClient().newCall(request).execute().close();
    }

    @Test
    public void planOnTheServerShowsOnTheCardWhichOpensThePlanPage() throws Exception {
        server = new LocalServer(60 * 60 * 1000L);
        // The server code and URL in preferences route the app's requests to this local server.
        SPUtils.put(ServerEnum.KEY_SERVER_CODE, ServerEnum.Local.Code);
        SPUtils.put(ServerEnum.KEY_LOCAL_SERVER_URL, server.getUrl());
        Request login = new Request.Builder().url(server.getUrl() + "userapi/auth/login")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"account\":\"sam\"}")).build();
        // The login reply's result field is the token; saving it in the account repository lets
        // the app's own requests authenticate.
        String token = new JSONObject(new OkHttpClient().newCall(login).execute().body().string()).getString("result");
        AccountRepository.getInstance().saveUserToken(token);
        String start = DateUtil.getAssignDayBefore(DateUtil.getCurrentDate("yyyy-MM-dd"), 2);
        // With -20 the end lands 20 days after the start, giving the 21 days the plan covers.
        String end = DateUtil.getAssignDayBefore(start, -20);
        // The plan page keeps the user's plan on the server: 7 of its 21 days done.
        post("userapi/healthManager/save", "{\"userId\":" + SleepDetailTest.USER + ",\"type\":1,\"process\":7,"
                + "\"numUnReads\":1,\"startDate\":\"" + start + "\",\"endDate\":\"" + end + "\"}", token);
        // One sleep record dated the plan's start day, which the week calendar must show as its
        // only entry.
        post("userapi/healthManager/sleep/save", "{\"sleepDataResultList\":[{\"date\":\"" + start + "\"}]}", token);
        SleepDetailTest.syncLastNight();

        Activity activity = SleepDetailTest.openSleepDetail();
        TextView info = activity.findViewById(R.id.tv_sleep_manager_info);
        WeeklyCalendarView calendar = activity.findViewById(R.id.wcv_sleep_manager);
        // Process 7 of 21 days is 33.3%, which the card's text shows as " 33%" and the circle as
        // 7/21.
        SleepDetailTest.waitFor(() -> info.getText().toString().endsWith(" 33%") && calendar.getWeekSleepData().size() == 1);
        assertEquals("7/21", ((CirclePercentView) activity.findViewById(R.id.sleep_circle_progress)).getText());
        assertEquals(start, calendar.getWeekSleepData().get(0).getDate());

        activity.findViewById(R.id.lay_sleep_manager).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(HealthManagerActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra(HealthManagerActivity.EXTRA_URL);
        // The URL is passed as the failure message so a mismatch shows it.
        assertTrue(url, url.contains("sleepManager?"));
        Activity plan = Robolectric.buildActivity(HealthManagerActivity.class, page).setup().get();
        // The page's WebView is the first child of the content frame, and its shadow records the
        // last URL loaded.
        WebView web = (WebView) ((android.view.ViewGroup) plan.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Runs any work still posted to the main looper before the server is stopped.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
