/*
 * Saves today's calorie and distance rows for user 7 and opens ChartDetailActivity twice, first as
 * the calorie type and then as the distance type. Both pages are built from an intent carrying the
 * user id and page type, and each is polled through await until its headline value shows. The
 * calorie page starts on activity calories and switches to the whole day's when the all-day layout
 * is clicked; both charts have one bottom label per hour.
 */
package com.vallelia.life.module.home.calorie;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.vallelia.life.R;
import com.vallelia.life.customview.AverageHistogramView;
import com.vallelia.life.database.model.CalorieDayData;
import com.vallelia.life.database.model.SportDistanceBean;
import com.vallelia.life.module.home.chartdetail.vertical.ChartDetailActivity;
import com.vallelia.life.module.home.fitness.FitnessHelperKt;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The calorie detail (activity calories, then the whole day's) and the distance detail of today,
 * from the database.
 */
@RunWith(RobolectricTestRunner.class)
public class CalorieAndDistanceDetailTest {

    @Test
    public void todaysCaloriesAndDistance() throws Exception {
        // The user id is 7 throughout, and open passes 7L so the pages query the rows saved here.
        RunTimeUtil.getInstance().setUserId(7);
        String today = FitnessHelperKt.getToday();
        CalorieDayData calorie = new CalorieDayData();
        calorie.setUserId(7);
        calorie.setDate(today);
        calorie.setActivityCalorie(300);
        calorie.setTotalCalorie(1900);
        // The hourly items sum to 100 + 0 + 200 = 300, equal to the activity calorie shown first.
        calorie.setItems("[100,0,200]");
        GreenDaoUtil.saveCalorieDayData(calorie);
        SportDistanceBean distance = new SportDistanceBean();
        distance.setUserId(7);
        distance.setDate(today);
        distance.setTotalDistance(3500);
        // Two hours with 2000 and 1500 sum to the 3500 total.
        distance.setItems("[[8,2000],[18,1500]]");
        GreenDaoUtil.addSportDistance(distance);

        // The page opens on activity calories, so it shows 300 before the all-day switch.
        FragmentActivity page = open(ChartDetailActivity.TYPE_CALORIE);
        TextView value = page.findViewById(R.id.tv_avg_value);
        await(() -> "300".equals(value.getText().toString()));
        AverageHistogramView chart = page.findViewById(R.id.chart_histogram);
        // by the hour
        assertEquals(24, chart.getMBottomLabelList().size());
        // After the switch the same TextView shows the day's total of 1900 instead of the 300
        // activity calories.
        page.findViewById(R.id.lay_all_day_calorie).performClick();
        await(() -> "1900".equals(value.getText().toString()));

        FragmentActivity distancePage = open(ChartDetailActivity.TYPE_DISTANCE);
        TextView km = distancePage.findViewById(R.id.tv_avg_value);
        // 3500 is shown with two decimals as 3.50, so only the prefix is compared.
        await(() -> km.getText().toString().startsWith("3.50"));
        assertEquals(24, ((AverageHistogramView) distancePage.findViewById(R.id.chart_histogram)).getMBottomLabelList().size());
    }

    /**
     * Builds the detail page for user 7 with the given page type through the full create, start
     * and resume setup.
     */
    private static FragmentActivity open(int pageType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChartDetailActivity.class)
                .putExtra(ChartDetailActivity.USER_ID, 7L)
                .putExtra(ChartDetailActivity.PAGE_TYPE, pageType);
        return Robolectric.buildActivity(ChartDetailActivity.class, intent).setup().get();
    }

    /**
     * Polls up to 300 times with a 10 ms sleep and a main-looper drain, then asserts, so a value
     * that never appears fails the test.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
