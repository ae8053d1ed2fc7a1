/*
 * Seeds one day of step data for user 7 and drives the step detail screen through its day, week,
 * month and year ranges, checking the histogram's bottom labels after each switch. The record goes
 * into the database through GreenDaoUtil. ChartDetailActivity reads it and fills the chart after
 * startup, so each check goes through await. await runs the main looper until the label count
 * matches or about three seconds pass.
 */
package com.vallelia.life.module.home.step;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.vallelia.life.R;
import com.vallelia.life.customview.AverageHistogramView;
import com.vallelia.life.database.model.StepDayData;
import com.vallelia.life.module.home.chartdetail.vertical.ChartDetailActivity;
import com.vallelia.life.module.home.fitness.FitnessHelperKt;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps detail from the database: today's steps by hour against the goal, then the week, the
 * month and the year.
 */
@RunWith(RobolectricTestRunner.class)
public class StepDetailTest {

    @Test
    public void stepsByDayWeekMonthAndYear() throws Exception {
        // The runtime user, the record's owner and the USER_ID extra below are all 7, so the
        // screen reads this record.
        RunTimeUtil.getInstance().setUserId(7);
        // There are 96 slots for the day's quarter hours, 24 × 4: slot 32 is 32 ÷ 4 = hour 8, and
        // slot 72 is hour 18.
        Integer[] slots = new Integer[96];
        Arrays.fill(slots, 0);
        slots[32] = 1200; // 08:00-08:15
        slots[33] = 800;
        slots[72] = 2500; // 18:00-18:15
        StepDayData today = new StepDayData();
        today.setUserId(7);
        today.setDate(FitnessHelperKt.getToday());
        // The total 4500 is 1200 + 800 + 2500, the sum of the filled slots, and is the number the
        // progress text shows.
        today.setNumSteps(4500);
        today.setItems(com.vallelia.common.utils.GsonUtil.toJson(slots));
        GreenDaoUtil.insertStep(today);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChartDetailActivity.class)
                .putExtra(ChartDetailActivity.USER_ID, 7L)
                .putExtra(ChartDetailActivity.PAGE_TYPE, ChartDetailActivity.TYPE_STEP);
        FragmentActivity page = Robolectric.buildActivity(ChartDetailActivity.class, intent).setup().get();
        AverageHistogramView chart = page.findViewById(R.id.chart_histogram);
        TextView progress = page.findViewById(R.id.tv_step_progress);
        // The day view has 24 labels, one per hour; they appear only after the load, so the check
        // waits for them.
        await(() -> chart.getMBottomLabelList().size() == 24);
        // The default goal, 10000 steps, as no goal was set.
        assertEquals("4500/10000", progress.getText().toString());

        // Each range tab reloads the chart: 7 labels for the week, one per day of the current
        // month, and 12 for the year.
        page.findViewById(R.id.tv_week).performClick();
        await(() -> chart.getMBottomLabelList().size() == 7);
        page.findViewById(R.id.tv_month).performClick();
        // Counts the days of the current month, for example 29 in a leap-year February, to match
        // the month view's labels.
        int days = Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
        await(() -> chart.getMBottomLabelList().size() == days);
        page.findViewById(R.id.tv_year).performClick();
        await(() -> chart.getMBottomLabelList().size() == 12);
        // The year view's date area starts with the current year's number.
        assertTrue(((TextView) page.findViewById(R.id.tv_date_area)).getText().toString()
                .startsWith(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
    }

    /**
     * Polls up to 300 times with 10 ms sleeps, about 3 s, and runs pending main-looper tasks after
     * each sleep so posted UI updates take effect. The final assert makes a timeout fail the test
     * instead of passing silently.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
