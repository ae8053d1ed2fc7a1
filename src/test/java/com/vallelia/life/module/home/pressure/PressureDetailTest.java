/*
 * Stores one day of stress readings for user 54 and opens the stress detail through
 * ChartDetailActivity's extras, without going through the home. Using waitFor from
 * PressureCalibrationTest, the test checks the day's range and average and waits for the seven-day
 * and fourteen-day sections to appear. It then draws the fourteen-day histogram into a bitmap and
 * reads its bottom labels afterwards. Last, it clicks the calibration tip and checks the intent
 * for the calibration's first page.
 */
package com.vallelia.life.module.home.pressure;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.vallelia.life.R;
import com.vallelia.life.customview.AverageHistogramView;
import com.vallelia.life.database.model.HealthPressure;
import com.vallelia.life.module.home.chartdetail.vertical.ChartDetailActivity;
import com.vallelia.life.module.home.pressure.prestart.PressureAjustPreStartActivity;
import com.vallelia.life.util.DateUtil;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static com.vallelia.life.module.home.pressure.PressureCalibrationTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stress detail (home card's page) from today's readings, with its levels' shares and the way
 * to the stress calibration.
 */
@RunWith(RobolectricTestRunner.class)
public class PressureDetailTest {

    private static final long USER = 54L;

    @Test
    public void todaysStressShowsWithItsLevelsAndLeadsToTheCalibration() throws Exception {
        RunTimeUtil.getInstance().setUserId(USER);
        HealthPressure day = new HealthPressure();
        day.setUserId(USER);
        day.setDate(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        // [minute since the epoch, value]: 25 at 01:00, 45 at 02:00, 85 at 03:00, 0 (none) at 04:00
        int midnight = (int) (DateUtil.string2Date(day.getDate(), "yyyy-MM-dd").getTime() / 60000);
        day.setItems("[[" + (midnight + 60) + ",25],[" + (midnight + 120) + ",45],[" + (midnight + 180) + ",85],[" + (midnight + 240) + ",0]]");
        // 52 is (25 + 45 + 85) / 3 = 51.7, rounded. The 0 reading is left out, as it is of the min
        // of 25.
        day.setAvgPressure(52);
        day.setMinPressure(25);
        day.setMaxPressure(85);
        GreenDaoUtil.addPressureDayData(day);

        Intent intent = new Intent().putExtra(ChartDetailActivity.USER_ID, USER)
                .putExtra(ChartDetailActivity.PAGE_TYPE, ChartDetailActivity.TYPE_PRESSURE);
        Activity detail = Robolectric.buildActivity(ChartDetailActivity.class, intent).setup().get();
        // The range is the min and the max joined by a dash: 25-85.
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_value_area)).getText().toString().equals("25-85"));
        assertEquals("52", ((TextView) detail.findViewById(R.id.tv_value_avg)).getText().toString());
        // the past seven days: today's average alone
        waitFor(() -> detail.findViewById(R.id.lay_passed_seven) != null);
        // The only day with data is today, so the seven-day value is today's average of 52.
        assertEquals("52", ((TextView) detail.findViewById(R.id.lay_past_7_chart_value_info).findViewById(R.id.tv_value)).getText().toString());
        // the past fourteen days: two weeks of bars with their weekdays under them, drawn
        waitFor(() -> detail.findViewById(R.id.hv_7_days_after) != null);
        AverageHistogramView closer = detail.findViewById(R.id.hv_7_days_after);
        // Measuring, laying out and drawing into a 1080 by 600 bitmap gives the histogram a size
        // and runs its drawing, and the bottom labels are read only after that.
        closer.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        closer.layout(0, 0, 1080, 600);
        closer.draw(new Canvas(Bitmap.createBitmap(1080, 600, Bitmap.Config.ARGB_8888)));
        // Index 6 is the seventh bottom label, which must not be empty.
        assertFalse(closer.getMBottomLabelList().get(6).isEmpty());

        detail.findViewById(R.id.calibration_tip).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(PressureAjustPreStartActivity.class.getName(), next.getComponent().getClassName());
        // The user id is passed under the "intent_userId" key, the one
        // PressureAjustPreStartActivity reads in PressureCalibrationTest.
        assertEquals(USER, next.getLongExtra("intent_userId", -1));
    }
}
