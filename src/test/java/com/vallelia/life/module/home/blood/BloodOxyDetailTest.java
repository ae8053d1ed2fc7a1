package com.vallelia.life.module.home.blood;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.life.R;
import com.vallelia.life.customview.BloodOxy14DaysChartBar;
import com.vallelia.life.module.home.chartdetail.alldate.HealthDataDayListDetailAdapter;
import com.vallelia.life.module.home.chartdetail.alldate.ShowAllDataActivity;
import com.vallelia.life.database.model.ServerBloodOxyDayData;
import com.vallelia.life.database.model.ServerSleepDayData;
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
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The SpO2 detail of today (97% at 01:00 and 94% at 02:00 asleep, 90% at 12:00 awake): the
 * daytime readings, then only the readings in sleep.
 */
@RunWith(RobolectricTestRunner.class)
public class BloodOxyDetailTest {

    static final long USER = 123L;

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
    public void bloodOxyCardOpensDetailWithDaytimeAndSleepReadings() throws Exception {
        RunTimeUtil.getInstance().setUserId(USER);
        String today = DateUtil.getCurrentDate("yyyy-MM-dd");
        ServerBloodOxyDayData oxy = new ServerBloodOxyDayData();
        oxy.setUserId(USER);
        oxy.setDate(today);
        oxy.setItems("[[3600,97],[7200,94],[43200,90]]");
        oxy.setMaxValue(97);
        oxy.setMinValue(90);
        oxy.setAvgValue(94);
        oxy.setLatestValue(90);
        GreenDaoUtil.getDaoSession().getServerBloodOxyDayDataDao().insert(oxy);
        ServerSleepDayData sleep = new ServerSleepDayData();
        sleep.setUserId(USER);
        sleep.setDate(today);
        sleep.setStartTime(today + " 00:30:00");
        sleep.setEndTime(today + " 06:00:00");
        GreenDaoUtil.saveSleepDayData(sleep);

        Application app = RuntimeEnvironment.getApplication();
        HomeHelperKt.goChartDetailPage(app, HomeCardEnum.BLOOD_OXY.getType(), USER);
        Intent next = shadowOf(app).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(ChartDetailActivity.class, next).setup().get();
        waitFor(() -> text(detail, R.id.tv_value_area).equals("90-97"));
        assertEquals("90", text(detail, R.id.tv_current_bloodoxyValue));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.sleepBloodOxyLayout).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        detail.findViewById(R.id.sleepBloodOxyLayout).performClick();
        waitFor(() -> text(detail, R.id.tv_value_area).equals("94-97"));
        assertEquals("96%", text(detail, R.id.sleepBloodOxyTv));
        assertTrue(detail.findViewById(R.id.sleepBloodOxyLayout).isSelected());
        // All records: one day, with its range.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        detail.findViewById(R.id.tv_show_all_data).performClick();
        Activity all = Robolectric.buildActivity(ShowAllDataActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView list = all.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertTrue(((HealthDataDayListDetailAdapter) list.getAdapter()).getDataList().get(0).getShowValue().startsWith("90-97"));
    }

    /** Ten of the past 14 days: the two latest days side by side, and the two weeks compared. */
    @Test
    public void tenOfPastFourteenDaysShowRecentDaysAndTwoWeeks() throws Exception {
        RunTimeUtil.getInstance().setUserId(USER + 1);
        String today = DateUtil.getCurrentDate("yyyy-MM-dd");
        for (int days = 1; days <= 10; days++) {
            ServerBloodOxyDayData oxy = new ServerBloodOxyDayData();
            oxy.setUserId(USER + 1);
            oxy.setDate(DateUtil.getAssignDayBefore(today, days));
            // The earlier week 93%, the last 7 days 97%, yesterday 98%.
            int value = days == 1 ? 98 : days > 7 ? 93 : 97;
            oxy.setMaxValue(value);
            oxy.setMinValue(value);
            oxy.setAvgValue(value);
            GreenDaoUtil.getDaoSession().getServerBloodOxyDayDataDao().insert(oxy);
        }
        Intent intent = new Intent().putExtra(ChartDetailActivity.USER_ID, USER + 1)
                .putExtra(ChartDetailActivity.PAGE_TYPE, ChartDetailActivity.TYPE_BLOOD_OXY);
        Activity detail = Robolectric.buildActivity(ChartDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.findViewById(R.id.lay_passed_fourteen) != null);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bloodOxyEvaluationLayout).getVisibility());
        assertEquals("97", text(detail, R.id.day1Tv));
        assertEquals("98", text(detail, R.id.day2Tv));
        assertEquals("key_3337", text(detail, R.id.bloodOxyEvaluationFor14Days));
        List<BloodOxyWeekEvaluationBean> weeks = ((BloodOxy14DaysChartBar) detail.findViewById(R.id.bloodOxy14DaysChartBar)).getWeeks();
        assertEquals(93, weeks.get(0).avgBloodOxyValue);
        assertEquals(97, weeks.get(1).avgBloodOxyValue);
        assertEquals(null, detail.findViewById(R.id.lay_passed_seven));
    }
}
