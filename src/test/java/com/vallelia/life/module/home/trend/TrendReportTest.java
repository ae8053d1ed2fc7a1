/*
 * Inserts 100 days of steps for user 7, going back from today, then opens TrendActivity and waits
 * for it to list a generated trend for data type 1, while type 9 gets none. The report fills its
 * list after startup, so the test polls that list and runs the main looper between checks.
 */
package com.vallelia.life.module.home.trend;

import android.os.Looper;

import com.vallelia.life.database.model.StepDayData;
import com.vallelia.life.util.DateUtil;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The trend report: with steps on each of the last 100 days, the step trend is among the trends
 * that the report lists; kinds without data are not.
 */
@RunWith(RobolectricTestRunner.class)
public class TrendReportTest {

    @Test
    public void stepTrendIsListed() throws Exception {
        RunTimeUtil.getInstance().setUserId(7);
        Calendar calendar = Calendar.getInstance();
        for (int day = 0; day < 100; day++) {
            StepDayData step = new StepDayData();
            step.setUserId(7);
            step.setDate(DateUtil.format(calendar, "yyyy-MM-dd"));
            step.setNumSteps(day < 30 ? 9000 : 6000);
            GreenDaoUtil.insertStep(step);
            // Moves one day back on each pass, so the dates run from today to 99 days ago.
            calendar.add(Calendar.DATE, -1);
        }

        TrendActivity report = Robolectric.buildActivity(TrendActivity.class).setup().get();
        // Allows up to 3000 rounds of 10 ms, about 30 s, for the trend list to fill.
        for (int i = 0; i < 3000 && !hasTrend(report, 1); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(hasTrend(report, 1));
        assertTrue(!hasTrend(report, 9));
    }

    /**
     * Returns true only when an item of the given type exists and has its generate-trend flag set;
     * an item of that type without the flag does not count.
     */
    private static boolean hasTrend(TrendActivity report, int dataType) {
        for (TrendAdapter.ItemBean item : report.getMDataList()) {
            if (item.getDataType() == dataType && item.getGenerateTrend()) {
                return true;
            }
        }
        return false;
    }
}
