/*
 * Walks from FitnessAllDetailDataActivity to ShowAllDataActivity and on to ItemDetailActivity for
 * activity calories. Three days are saved for user 7; the click on the activity-calorie layout
 * starts the list page, whose adapter is polled until it has rows. The RecyclerView is then
 * measured and laid out so its first row exists as a child view, and that row's click starts the
 * single-record detail. Each page is built from the intent the previous one started.
 */
package com.vallelia.life.module.home.chartdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.life.R;
import com.vallelia.life.database.model.CalorieDayData;
import com.vallelia.life.module.home.chartdetail.alldate.ShowAllDataActivity;
import com.vallelia.life.module.home.chartdetail.alldate.itemdetail.normal.ItemDetailActivity;
import com.vallelia.life.module.home.fitness.detail.FitnessAllDetailDataActivity;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;
import org.junit.Test;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * All records of a kind and one record: from the activity's "more data" page to the list of every
 * day's activity calories, read from the database, and from a row to that record's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class AllDataTest {

    @Test
    public void activityCaloriesListedByDayThenOneRecordShown() throws Exception {
        // The rows saved next carry user 7, and the intent_userId extra passes the same id to the
        // page.
        RunTimeUtil.getInstance().setUserId(7);
        saveCalorie("2024-05-01", 320);
        // A day with 0 activity calories is saved on purpose to check that the list leaves it out.
        saveCalorie("2024-05-02", 0);
        saveCalorie("2024-05-03", 450);

        Intent more = new Intent().putExtra("intent_userId", 7L);
        Activity fitness = Robolectric.buildActivity(FitnessAllDetailDataActivity.class, more).setup().get();
        // A click closer than half a second to the clock's start counts as a double click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        fitness.findViewById(R.id.lay_activity_calorie).performClick();
        Intent all = shadowOf(fitness).getNextStartedActivity();
        assertEquals(ShowAllDataActivity.class.getName(), all.getComponent().getClassName());

        Activity list = Robolectric.buildActivity(ShowAllDataActivity.class, all).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        // Waits up to 200 rounds of 10 ms for an adapter with at least one row, draining the main
        // looper each time, since the list is read from the database after setup.
        for (int i = 0; i < 200 && (recycler.getAdapter() == null || recycler.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The day without activity calories is left out; the latest day comes first.
        assertEquals(2, recycler.getAdapter().getItemCount());
        // Without a measure and layout the RecyclerView has no child views, so getChildAt(0) would
        // return nothing to read or click.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        View first = recycler.getChildAt(0);
        // The first row is 2024-05-03, the latest day with data, showing 450.
        assertTrue(((TextView) first.findViewById(R.id.tv_value)).getText().toString().startsWith("450"));

        // The click target is lay_content inside the row, not the row's root view.
        first.findViewById(R.id.lay_content).performClick();
        Intent one = shadowOf(list).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(ItemDetailActivity.class, one).setup().get();
        // The detail shows the same 450 followed by a space, so the prefix check includes that
        // space.
        assertTrue(((TextView) detail.findViewById(R.id.tv_value)).getText().toString().startsWith("450 "));
    }

    /**
     * Saves one day for user 7 whose total is 1500 plus the activity calories, so the activity
     * part can be told apart from the total.
     */
    private static void saveCalorie(String date, int activityCalorie) {
        CalorieDayData data = new CalorieDayData();
        data.setUserId(7);
        data.setDate(date);
        data.setTotalCalorie(1500 + activityCalorie);
        data.setActivityCalorie(activityCalorie);
        GreenDaoUtil.saveCalorieDayData(data);
    }
}
