/*
 * Seeds forty days of calorie records for user 7, from today backwards, then opens the fitness
 * chart detail page for that user and checks how many recent bars it shows. The records are saved
 * before the activity is built, so they are already stored when the page is created. The page
 * fills its recent bar chart, weekly chart and comparison title after setup, so the test polls all
 * three through await, which keeps draining the main looper until they have content.
 */
package com.vallelia.life.module.home.fitness;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.vallelia.life.R;
import com.vallelia.life.customview.charter.GoalGradientBarChartBar;
import com.vallelia.life.customview.charter.RecentSituationWeekChart;
import com.vallelia.life.database.model.CalorieDayData;
import com.vallelia.life.module.home.chartdetail.vertical.ChartDetailActivity;
import com.vallelia.life.util.DateUtil;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The recent and weekly trends of the activity page: with activity calories on each of the last
 * 40 days, the recent-situation charts hold the recent days and the weekly chart the weeks.
 */
@RunWith(RobolectricTestRunner.class)
public class FitnessTrendTest {

    @Test
    public void recentAndWeeklyCalorieTrends() throws Exception {
        // The runtime user id, each record's user id and the intent's USER_ID extra are all 7, so
        // every record belongs to the user whose page is opened.
        RunTimeUtil.getInstance().setUserId(7);
        Calendar calendar = Calendar.getInstance();
        // Day 0 is today. Each pass saves first and then moves the calendar back a day, so the
        // dates run from today down to 39 days ago.
        for (int day = 0; day < 40; day++) {
            CalorieDayData data = new CalorieDayData();
            data.setUserId(7);
            data.setDate(DateUtil.format(calendar, "yyyy-MM-dd"));
            // Today and the six days before it get 400 and all older days get 300, so the most
            // recent week differs from the earlier weeks.
            data.setActivityCalorie(day < 7 ? 400 : 300);
            data.setTotalCalorie(2000);
            GreenDaoUtil.saveCalorieDayData(data);
            calendar.add(Calendar.DATE, -1);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChartDetailActivity.class)
                .putExtra(ChartDetailActivity.USER_ID, 7L)
                .putExtra(ChartDetailActivity.PAGE_TYPE, ChartDetailActivity.TYPE_FITNESS);
        FragmentActivity page = Robolectric.buildActivity(ChartDetailActivity.class, intent).setup().get();
        GoalGradientBarChartBar recent = page.findViewById(R.id.chart_calorie_right);
        RecentSituationWeekChart weeks = page.findViewById(R.id.chart_trend_calorie);
        TextView compare = page.findViewById(R.id.tv_calorie_compare_state_title);
        // Counting the recent bars only after all three views have content keeps the assertion
        // from running against a half-loaded page.
        await(() -> !recent.getList().isEmpty() && !weeks.getList().isEmpty() && compare.getText().length() > 0);
        // Forty days reach the second stage: the recent 14 days, and today's bar after them.
        assertEquals(15, recent.getList().size());
    }

    /**
     * Polls up to 2000 times, sleeping 10 ms each time, so it waits for at most about 20 seconds
     * plus the looper work. The final assertion fails the test if the condition never came true.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
            // The sleep gives background threads time to run, and idle then executes whatever they
            // posted to the main looper.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
