package com.vallelia.life.module.home.breatherate;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.life.R;
import com.vallelia.life.module.home.chartdetail.alldate.HealthDataDayListDetailAdapter;
import com.vallelia.life.module.home.chartdetail.alldate.ShowAllDataActivity;
import com.vallelia.life.database.model.BreatheRate;
import com.vallelia.life.enums.HomeCardEnum;
import com.vallelia.life.module.home.HomeHelperKt;
import com.vallelia.life.module.home.chartdetail.vertical.ChartDetailActivity;
import com.vallelia.life.util.DateUtil;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The breathing-rate detail of today (14, 16 and 15 breaths a minute at 01:00, 01:30 and 02:00)
 * by day and by week, opened from the home card.
 */
@RunWith(RobolectricTestRunner.class)
public class BreatheRateDetailTest {

    static final long USER = 122L;

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void breatheRateCardOpensDetailByDayAndWeek() throws Exception {
        RunTimeUtil.getInstance().setUserId(USER);
        String today = DateUtil.getCurrentDate("yyyy-MM-dd");
        long midnight = DateUtil.string2Date(today, "yyyy-MM-dd").getTime();
        BreatheRate rate = new BreatheRate();
        rate.setUserId(USER);
        rate.setDate(today);
        rate.setStartTime(midnight + 3600_000L);
        rate.setEndTime(midnight + 3 * 3600_000L);
        rate.setItems("[[3600,14],[5400,16],[7200,15]]");
        rate.setMaxValue(16);
        rate.setMinValue(14);
        rate.setLatestValue(15);
        rate.setTotalValue(45);
        rate.setTotalCount(3);
        rate.setTimeStamp(midnight + 7200_000L);
        GreenDaoUtil.insertBreatheRateWithoutCheck(rate);

        Application app = RuntimeEnvironment.getApplication();
        HomeHelperKt.goChartDetailPage(app, HomeCardEnum.BREATHE_RATE.getType(), USER);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ChartDetailActivity.TYPE_BREATHE_RATE, next.getIntExtra(ChartDetailActivity.PAGE_TYPE, -1));
        Activity detail = Robolectric.buildActivity(ChartDetailActivity.class, next).setup().get();
        waitFor(() -> text(detail, R.id.tv_avg).equals("15"));
        assertEquals("14-16", text(detail, R.id.tv_area));
        waitFor(() -> text(detail, R.id.tv_performance_value).equals("15"));
        // One day of data: no past-7, past-14 or month comparison.
        assertEquals(View.GONE, detail.findViewById(R.id.lay_past_7).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.lay_month).getVisibility());

        detail.findViewById(R.id.tv_week).performClick();
        waitFor(() -> text(detail, R.id.tv_date).contains("-"));
        assertEquals("14-16", text(detail, R.id.tv_area));
        assertEquals("15", text(detail, R.id.tv_avg));
        // All records: one day, with its range.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        detail.findViewById(R.id.tv_show_all_data).performClick();
        Activity all = Robolectric.buildActivity(ShowAllDataActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView list = all.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertTrue(((HealthDataDayListDetailAdapter) list.getAdapter()).getDataList().get(0).getShowValue().startsWith("14-16"));
    }

    /** Ten of the past 14 days: the two weeks are compared and the past-7 card stays hidden. */
    @Test
    public void tenOfPastFourteenDaysCompareTheTwoWeeks() throws Exception {
        RunTimeUtil.getInstance().setUserId(USER + 1);
        String today = DateUtil.getCurrentDate("yyyy-MM-dd");
        for (int days = 1; days <= 10; days++) {
            BreatheRate rate = new BreatheRate();
            rate.setUserId(USER + 1);
            rate.setDate(DateUtil.getAssignDayBefore(today, days));
            // The earlier week breathes 12 a minute, the last 7 days 16.
            int value = days > 7 ? 12 : 16;
            rate.setMaxValue(value);
            rate.setMinValue(value);
            rate.setTotalValue(value * 2);
            rate.setTotalCount(2);
            GreenDaoUtil.insertBreatheRateWithoutCheck(rate);
        }
        Intent intent = new Intent().putExtra(ChartDetailActivity.USER_ID, USER + 1)
                .putExtra(ChartDetailActivity.PAGE_TYPE, ChartDetailActivity.TYPE_BREATHE_RATE);
        Activity detail = Robolectric.buildActivity(ChartDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.findViewById(R.id.lay_past_14).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.lay_past_7).getVisibility());
        assertEquals("12", text(detail, R.id.tv_past_14_left_value));
        assertEquals("16", text(detail, R.id.tv_past_14_right_value));
        assertEquals("key_4233", text(detail, R.id.tv_past_14_comment));
    }
}
