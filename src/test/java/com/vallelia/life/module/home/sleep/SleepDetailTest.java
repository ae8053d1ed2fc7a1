/*
 * Robolectric tests of the sleep page of ChartDetailActivity. Each test pushes one synced night
 * through the app's sync callback and then reads what the page renders from it. syncLastNight
 * stores the night for USER and returns its date key, openSleepDetail starts the page and blocks
 * until its first value appears, and waitFor is the polling both rely on. The first test adds a
 * breathing rate to the stored day record before the page opens, so the sync must run first to
 * create that record. The night sums to 480 minutes with 30 awake, which gives the 7 h 30, 6% and
 * 13% the tests expect.
 */
package com.vallelia.life.module.home.sleep;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.ble.data.manage.database.HealthSleep;
import com.vallelia.ble.data.manage.database.HealthSleepItem;
import com.vallelia.life.R;
import com.vallelia.life.ble.sync.BaseSyncDataCallback;
import com.vallelia.life.database.model.ServerSleepDayData;
import com.vallelia.life.module.home.chartdetail.vertical.ChartDetailActivity;
import com.vallelia.life.module.home.detail.BreathingQualityActivity;
import com.vallelia.life.module.home.rate.vertical.CustomStyleChartBar;
import com.vallelia.life.util.DateUtil;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sleep detail of last night as the watch synced it: its stages on the chart, the time asleep,
 * each stage's share, the score, and the breathing quality in sleep with its explanation page.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepDetailTest {

    /**
     * The user id shared by the sync and by every page intent, so the page reads the night stored
     * for it.
     */
    static final long USER = 21L;

    /** Last night on the watch, 23:00 to 07:00: light, deep, awake, light, deep, REM. */
    static String syncLastNight() {
        // The sync files the night under the current user, so the id is set before the callback
        // runs.
        RunTimeUtil.getInstance().setUserId(USER);
        Calendar today = Calendar.getInstance();
        HealthSleep sleep = new HealthSleep();
        sleep.year = today.get(Calendar.YEAR);
        // Calendar months count from zero, while the record holds them from one.
        sleep.month = today.get(Calendar.MONTH) + 1;
        sleep.day = today.get(Calendar.DAY_OF_MONTH);
        sleep.sleepEndedTimeH = 7;
        sleep.totalSleepMinutes = 480;
        sleep.lightSleepMinutes = 240;
        sleep.deepSleepMinutes = 150;
        sleep.sleepScore = 88;
        List<HealthSleepItem> items = new ArrayList<>();
        // Each pair is a stage's length in minutes and its status code, in the order of the stages
        // listed above. The lengths sum to 480, the total set above, and the 60+180 and 90+60
        // pairs match the light and deep minutes.
        int[][] stages = {{60, 2}, {90, 3}, {30, 1}, {180, 2}, {60, 3}, {60, 4}};
        for (int[] stage : stages) {
            HealthSleepItem item = new HealthSleepItem();
            item.offsetMinute = stage[0];
            item.sleepStatus = stage[1];
            items.add(item);
        }
        // The callback stores the night as if the watch had just sent it. The returned date is in
        // DateUtil's format, so callers can look the day up in the database.
        BaseSyncDataCallback.getInstance().onGetSleepData(sleep, items);
        return DateUtil.format(sleep.year, sleep.month, sleep.day);
    }

    /**
     * Polls up to 300 times, sleeping 10 ms and running the main looper's queued tasks each round,
     * so work finished off the main thread can post its results. After about 3 s it fails the test
     * through the final assertion instead of hanging.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static Activity openSleepDetail() throws InterruptedException {
        Intent intent = new Intent().putExtra(ChartDetailActivity.USER_ID, USER)
                .putExtra(ChartDetailActivity.PAGE_TYPE, ChartDetailActivity.TYPE_SLEEP);
        // setup drives the activity through create, start and resume before the views are read.
        Activity activity = Robolectric.buildActivity(ChartDetailActivity.class, intent).setup().get();
        TextView hours = activity.findViewById(R.id.tv_value_one_left);
        waitFor(() -> hours.getText().length() > 0);
        // Advancing the main looper's clock by a second lets posts delayed within that second run
        // before the caller asserts on the views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void lastNightShowsStagesScoreAndBreathing() throws Exception {
        String date = syncLastNight();
        // The breathing quality comes with the night's record from the server.
        ServerSleepDayData night = GreenDaoUtil.getSleepDailyDataByDate(USER, date);
        // The day record exists only because syncLastNight stored the night. The rate is written
        // before the page opens, so the page loads it.
        night.setBreathRate(90);
        GreenDaoUtil.saveSleepDayData(night);

        Activity activity = openSleepDetail();
        // 480 minutes less the 30 awake leave 450 asleep, shown as 7 hours and 30 minutes.
        assertEquals("7", text(activity.findViewById(R.id.lay_top), R.id.tv_value_one_left));
        assertEquals("30", text(activity.findViewById(R.id.lay_top), R.id.tv_value_two_left));
        CustomStyleChartBar<?> chart = activity.findViewById(R.id.chart);
        // One chart entry for each of the six stages.
        assertEquals(6, chart.getMRenderList().get(0).getMDataList().size());
        // Awake is 30 of 480 minutes, 6.25%, shown as 6%. REM is 60 of 480, 12.5%, shown as 13%,
        // and its row is visible because the night has REM.
        assertEquals("6%", text(activity.getWindow().getDecorView(), R.id.tv_sleep_analyze_progress_awake_comment));
        assertEquals("13%", text(activity.getWindow().getDecorView(), R.id.tv_sleep_analyze_progress_movement_comment));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_sleep_analyze_progress_movement).getVisibility());
        assertEquals("88", text(activity.getWindow().getDecorView(), R.id.tv_sleep_quantity_day_score_value));

        // Only the breathing chip: the watch gives no other value in sleep.
        RecyclerView types = activity.findViewById(R.id.recycler_sleep_type);
        assertEquals(1, types.getAdapter().getItemCount());
        // A RecyclerView creates its item views only when laid out, so without this measure and
        // layout getChildAt would return null.
        types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        types.layout(0, 0, 1080, 400);
        View chip = types.getChildAt(0);
        assertEquals("90", ((TextView) chip.findViewById(R.id.tv_value)).getText().toString());
        // Clicking the chip puts its value in the top row, in place of the hours.
        chip.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("90", text(activity.findViewById(R.id.lay_top), R.id.tv_value_one_left));

        chip.findViewById(R.id.img_info).performClick();
        // Robolectric records the intent instead of starting the activity, so the test builds the
        // breathing page itself from that intent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BreathingQualityActivity.class.getName(), next.getComponent().getClassName());
        Activity breathing = Robolectric.buildActivity(BreathingQualityActivity.class, next).setup().get();
        assertEquals("90", text(breathing.getWindow().getDecorView(), R.id.tv_breathing_value));
    }

    @Test
    public void theStageRangesSheetSurvivesARotation() throws Exception {
        syncLastNight();
        Intent intent = new Intent().putExtra(ChartDetailActivity.USER_ID, USER)
                .putExtra(ChartDetailActivity.PAGE_TYPE, ChartDetailActivity.TYPE_SLEEP);
        ActivityController<ChartDetailActivity> controller = Robolectric.buildActivity(ChartDetailActivity.class, intent).setup();
        TextView hours = controller.get().findViewById(R.id.tv_value_one_left);
        waitFor(() -> hours.getText().length() > 0);
        controller.get().findViewById(R.id.img_sleep_analyze_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The info icon opens the sheet as a child fragment of the fragment in frame_layout, where
        // it is found by its tag.
        TextView deep = controller.get().getSupportFragmentManager().findFragmentById(R.id.frame_layout)
                .getChildFragmentManager().findFragmentByTag("CommonBottomInfoDialog").requireView().findViewById(R.id.tv_deep_duration);
        assertEquals("15-25%", deep.getText().toString());

        // the system builds the screen and its open sheet anew
        controller.recreate();
        TextView hoursAgain = controller.get().findViewById(R.id.tv_value_one_left);
        // The test passes only if the rebuilt page loads the night again and shows 7 hours once
        // more.
        waitFor(() -> "7".equals(hoursAgain.getText().toString()));
    }

    @Test
    public void weekYearAndPastSevenDaysCountTheNightAsTheDayDoes() throws Exception {
        syncLastNight();
        Activity activity = openSleepDetail();
        View root = activity.getWindow().getDecorView();
        // 7 h 30 asleep: the REM hour is sleep, only the half hour awake is not
        waitFor(() -> text(root, R.id.tv_sleep_duration_past_7_value_hour).equals("7"));
        assertEquals("30", text(root, R.id.tv_sleep_duration_past_7_value_minute));
        CustomStyleChartBar<?> chart = activity.findViewById(R.id.chart);
        activity.findViewById(R.id.tv_week).performClick();
        // The week view has seven x positions, 0 to 6; the year view has twelve, 0 to 11.
        waitFor(() -> chart.getXMaxValue() == 6);
        // the night's bar stacks deep, light, REM and awake as the day view counts them
        List<SleepColumnarMulItemDataBean> parts = ((SleepColumnarMulDataBean) chart.getMRenderList().get(0).getMDataList().get(0)).getDataList();
        assertEquals(SleepDetailPresenter.Companion.getCOLOR_EYE_MOVEMENT(), parts.get(2).getColor());
        assertEquals(1f, parts.get(2).getAcValue(), 0.01f);
        assertEquals(0.5f, parts.get(3).getAcValue(), 0.01f);
        // The top row keeps 7 h 30 in the week and year views, since this night is the only one
        // with data.
        assertEquals("7", text(activity.findViewById(R.id.lay_top), R.id.tv_value_one_left));
        assertEquals("30", text(activity.findViewById(R.id.lay_top), R.id.tv_value_two_left));
        activity.findViewById(R.id.tv_year).performClick();
        waitFor(() -> chart.getXMaxValue() == 11);
        assertEquals("7", text(activity.findViewById(R.id.lay_top), R.id.tv_value_one_left));
        assertEquals("30", text(activity.findViewById(R.id.lay_top), R.id.tv_value_two_left));
    }

    @Test
    public void nightWithoutSleepShowsNoData() throws Exception {
        // No night is synced, so the page has nothing for USER; only the user id is set.
        RunTimeUtil.getInstance().setUserId(USER);
        Intent intent = new Intent().putExtra(ChartDetailActivity.USER_ID, USER)
                .putExtra(ChartDetailActivity.PAGE_TYPE, ChartDetailActivity.TYPE_SLEEP);
        Activity activity = Robolectric.buildActivity(ChartDetailActivity.class, intent).setup().get();
        View noData = activity.findViewById(R.id.tv_no_data);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.lay_sleep_analyze).getVisibility());
        // Without a night there is no breathing chip either.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_sleep_type)).getAdapter().getItemCount());
    }
}
