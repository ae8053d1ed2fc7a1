/*
 * Stores yesterday's HRV record for user 41 and opens its detail the way the home card does,
 * through goCardDetailPage and the intent it starts. The detail fills its views after setup, so
 * every check goes through waitFor, which polls a condition while draining the main looper. The
 * test checks the level value, steps the page with the left arrow, opens the level dialog, and
 * then opens the list of abnormal readings.
 */
package com.vallelia.life.module.home.hrv;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.life.R;
import com.vallelia.life.adapter.HRVMoreAbnormalAdapter;
import com.vallelia.life.database.model.HealthHRVBean;
import com.vallelia.life.dialog.HRVLevelIntroduceDialog;
import com.vallelia.life.enums.HomeCardEnum;
import com.vallelia.life.module.home.HomeHelperKt;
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
 * The HRV detail of yesterday (45, 20 and 50 ms at 01:00, 01:30 and 02:00), its level dialog and
 * the abnormal reading (20 ms) in the list of abnormal readings.
 */
@RunWith(RobolectricTestRunner.class)
public class HRVDetailTest {

    /**
     * The runtime user, the record and the detail page all use this id.
     */
    static final long USER = 41L;

    /**
     * Polls at most 300 times with a 10 ms sleep each time, so it waits about three seconds before
     * the final assertion fails the test.
     */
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
    public void hrvCardOpensDetailLevelDialogAndAbnormalReadings() throws Exception {
        RunTimeUtil.getInstance().setUserId(USER);
        HealthHRVBean hrv = new HealthHRVBean();
        hrv.setUserId(USER);
        // getAssignDayBefore with 1 gives the day before today, in the same yyyy-MM-dd form.
        hrv.setDate(DateUtil.getAssignDayBefore(DateUtil.getCurrentDate("yyyy-MM-dd"), 1));
        // The second number of each pair is the reading: 45, 20 and 50. The max of 50 and min of
        // 20 below match them, and their mean of 115 / 3 = 38.3 is stored as 38.
        hrv.setItems("[[60,45],[30,20],[30,50]]");
        hrv.setMaxValue(50);
        hrv.setMinValue(20);
        hrv.setAvgValue(38);
        GreenDaoUtil.insertHRVData(hrv);

        Application app = RuntimeEnvironment.getApplication();
        // With the application as context, shadowOf(app) records the intent that goCardDetailPage
        // starts.
        HomeHelperKt.goCardDetailPage(app, HomeCardEnum.HEART_RATE_VARIABILITY.getType(), USER);
        Intent next = shadowOf(app).getNextStartedActivity();
        // The cast to FragmentActivity gives access to getSupportFragmentManager, which the dialog
        // lookup below needs.
        FragmentActivity detail = (FragmentActivity) Robolectric.buildActivity(
                com.vallelia.life.module.home.chartdetail.vertical.ChartDetailActivity.class, next).setup().get();
        // 38 is the stored average.
        waitFor(() -> text(detail, R.id.tv_silent_rate_performance_value).equals("38"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lay_silent_rate_law).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        detail.findViewById(R.id.img_left).performClick();
        // After one press of the left arrow, the value area must read 20-50, the stored min and
        // max joined by a dash.
        waitFor(() -> text(detail, R.id.tv_value_area).equals("20-50"));

        detail.findViewById(R.id.img_silent_rate_performance_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is looked up in the child fragment manager of the fragment in frame_layout,
        // not in the activity's manager, so that fragment must be the one showing it.
        Fragment page = detail.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        assertTrue(page.getChildFragmentManager().findFragmentByTag(HRVLevelIntroduceDialog.class.getSimpleName()) instanceof HRVLevelIntroduceDialog);

        detail.findViewById(R.id.rtv_hrv_abnormal_more).performClick();
        Activity abnormal = Robolectric.buildActivity(HRVMoreAbnormalActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView list = abnormal.findViewById(R.id.recycler_view);
        // Of the readings 45, 20 and 50, exactly one must be listed, and it must be the 20.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(20, ((HRVMoreAbnormalAdapter) list.getAdapter()).getData().get(0).getValue());
    }
}
