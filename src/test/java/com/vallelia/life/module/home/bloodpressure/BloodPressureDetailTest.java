package com.vallelia.life.module.home.bloodpressure;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.vallelia.life.R;
import com.vallelia.life.database.model.BloodPressure;
import com.vallelia.life.module.home.bloodpressure.adjust.BloodPressureAdjustActivity;
import com.vallelia.life.module.home.bloodpressure.adjust.BloodPressureAdjustHelpActivity;
import com.vallelia.life.module.home.bloodpressure.data.BloodPressureDataActivity;
import com.vallelia.life.module.home.chartdetail.vertical.ChartDetailActivity;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The blood pressure detail (home card's page) from today's two readings, and the record list
 * and calibrations that it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureDetailTest {

    private static final long USER = 63L;

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void todaysReadingsShowInTheDetailAndInTheRecordList() throws Exception {
        RunTimeUtil.getInstance().setUserId(USER);
        BloodPressure day = new BloodPressure();
        day.setUserId(USER);
        day.setDate(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        // 08:30 128/82 and 10:00 118/76
        day.setItemList(Arrays.asList(Arrays.asList(30600, 128, 82), Arrays.asList(36000, 118, 76)));
        day.setShrinkMax(128);
        day.setShrinkMin(118);
        day.setStretchMax(82);
        day.setStretchMin(76);
        GreenDaoUtil.addBloodPressureData(day);

        Intent intent = new Intent().putExtra(ChartDetailActivity.USER_ID, USER)
                .putExtra(ChartDetailActivity.PAGE_TYPE, ChartDetailActivity.TYPE_BLOOD_PRESSURE);
        Activity detail = Robolectric.buildActivity(ChartDetailActivity.class, intent).setup().get();
        waitFor(() -> text(detail, R.id.tv_value_shrink).equals("118-128"));
        assertEquals("76-82", text(detail, R.id.tv_value_stretch));
        waitFor(() -> text(detail, R.id.tv_blood_pressure_value).equals("118/76"));

        detail.findViewById(R.id.lay_blood_new_adjust).performClick();
        assertEquals(BloodPressureAdjustHelpActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.lay_blood_adjust).performClick();
        assertEquals(BloodPressureAdjustActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        detail.findViewById(R.id.lay_blood_data).performClick();
        Intent toList = shadowOf(detail).getNextStartedActivity();
        assertEquals(BloodPressureDataActivity.class.getName(), toList.getComponent().getClassName());

        Activity list = Robolectric.buildActivity(BloodPressureDataActivity.class, toList).setup().get();
        ExpandableListView records = list.findViewById(R.id.expandable_view);
        assertEquals(1, records.getExpandableListAdapter().getGroupCount());
        // the later reading first
        assertEquals("118 / 76", ((java.util.Map<?, ?>) records.getExpandableListAdapter().getChild(0, 0)).get("value"));
        assertEquals("128 / 82", ((java.util.Map<?, ?>) records.getExpandableListAdapter().getChild(0, 1)).get("value"));
        assertTrue(records.isGroupExpanded(0));
    }
}
