/*
 * Robolectric test that follows the sleep detail's all-data path three screens deep, reusing
 * SleepDetailTest's night sync, detail opener and waitFor. Each screen is built from the intent
 * the previous click started, and rows are read only after an explicit measure and layout, because
 * the lists create no children until they are laid out.
 */
package com.vallelia.life.module.home.sleep;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.life.R;
import com.vallelia.life.module.home.chartdetail.alldate.sleep.SleepAllDataActivity;
import com.vallelia.life.module.home.chartdetail.alldate.sleep.detail.SleepTypeDetailActivity;
import com.vallelia.life.module.home.chartdetail.alldate.sleep.detailinfo.SleepDetailInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * All sleep records from the sleep detail, then one stage's segments of a night, then one
 * segment's times and device.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepAllDataTest {

    /**
     * Measured exactly at 1080 by 1920 so the list lays out and creates its first row; returns
     * null if the adapter is empty.
     */
    private static View layoutFirst(RecyclerView recycler) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler.getChildAt(0);
    }

    @Test
    public void allNightsThenOneStageThenOneSegment() throws Exception {
        String date = SleepDetailTest.syncLastNight();
        Activity detail = SleepDetailTest.openSleepDetail();
        // openSleepDetail has already moved the clock a second on, so this first click is not
        // taken for a double click.
        detail.findViewById(R.id.tv_show_all_data).performClick();
        Intent all = shadowOf(detail).getNextStartedActivity();
        assertEquals(SleepAllDataActivity.class.getName(), all.getComponent().getClassName());

        Activity list = Robolectric.buildActivity(SleepAllDataActivity.class, all).setup().get();
        RecyclerView nights = list.findViewById(R.id.recycler_view);
        SleepDetailTest.waitFor(() -> nights.getAdapter() != null && nights.getAdapter().getItemCount() == 1);
        View night = layoutFirst(nights);
        assertTrue(((TextView) night.findViewById(R.id.tv_date_area)).getText().toString().startsWith(date));
        // The night holds two deep stages, of 90 and 60 minutes, hence "2 times".
        assertEquals("2 times", ((TextView) night.findViewById(R.id.tv_deep_count)).getText().toString());
        night.findViewById(R.id.lay_deep).performClick();
        Intent stage = shadowOf(list).getNextStartedActivity();

        Activity deep = Robolectric.buildActivity(SleepTypeDetailActivity.class, stage).setup().get();
        RecyclerView segments = deep.findViewById(R.id.recycler);
        // One segment per deep stage.
        assertEquals(2, segments.getAdapter().getItemCount());
        // A click closer than half a second to the clock's start counts as a double click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        layoutFirst(segments).findViewById(R.id.lay_detail).performClick();
        Intent one = shadowOf(deep).getNextStartedActivity();

        Activity segment = Robolectric.buildActivity(SleepDetailInfoActivity.class, one).setup().get();
        // Counting back from the 07:00 end, the night starts at 23:00; after an hour of light
        // sleep, the first deep stage runs from 00:00 to 01:30 on the sync date.
        assertEquals(date + " 00:00", ((TextView) segment.findViewById(R.id.tv_start_time)).getText().toString());
        assertEquals(date + " 01:30", ((TextView) segment.findViewById(R.id.tv_end_time)).getText().toString());
    }
}
