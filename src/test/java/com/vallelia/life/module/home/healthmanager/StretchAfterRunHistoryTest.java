/*
 * Stores one finished stretch session for user 15 and follows it from the sport-record card,
 * through the sport list, to the stretch history page and its share. The list fills
 * asynchronously, so the test polls its adapter and lays the nested recyclers out by hand to reach
 * the first record's view. Each started activity is rebuilt from the intent that the previous page
 * queued. On the history page the test checks the action count and summary texts, starts the
 * share, checks that the picture file was written, and checks that the dialog's share sends a URI
 * to that file.
 */
package com.vallelia.life.module.home.healthmanager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.life.R;
import com.vallelia.life.database.model.SportHealth;
import com.vallelia.life.enums.HomeCardEnum;
import com.vallelia.life.module.home.HomeHelperKt;
import com.vallelia.life.module.sport.sportlist.SportListActivity;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.ShareUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A running plan's stretch after a run, opened from the sport records of the home's sport card:
 * its actions from the database, and its picture handed to the share intent.
 */
@RunWith(RobolectricTestRunner.class)
public class StretchAfterRunHistoryTest {

    @Test
    public void sportListOpensTheStretchHistoryWhichSharesItsPicture() throws Exception {
        long user = 15L;
        RunTimeUtil.getInstance().setUserId(user);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // The session ended an hour ago (3,600,000 ms) and started 600,000 ms, or ten minutes,
        // before that. This matches the 600 total seconds set below.
        Date end = new Date(System.currentTimeMillis() - 3600_000L);
        Date start = new Date(end.getTime() - 600_000L);
        SportHealth stretch = new SportHealth();
        stretch.setUserId(user);
        // The record id and the activity id are both 7001.
        stretch.setId(7001L);
        stretch.setActivityId(7001L);
        stretch.setType(2);
        stretch.setActType(128);
        stretch.setDate(format.format(end).substring(0, 10));
        stretch.setDateTime(format.format(start));
        stretch.setStartTime(format.format(start));
        stretch.setEndTime(format.format(end));
        stretch.setTotalSeconds(600);
        stretch.setCompletionRate(90);
        stretch.setInClassCalories(45);
        // Two actions: the first has an actual_time of 120 against a goal of 180, and the second
        // has 90 against 90. Their actual times add up to the 210 seconds that the history shows.
        stretch.setRunningPullUp("[{\"type\":1,\"actual_time\":120,\"goal_time\":180,\"heart_value\":80},"
                + "{\"type\":2,\"actual_time\":90,\"goal_time\":90,\"heart_value\":70}]");
        GreenDaoUtil.saveActivityData(stretch);

        // A bare Activity is enough as the starting context, and shadowOf(home) then holds the
        // intent that goCardDetailPage started.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HomeHelperKt.goCardDetailPage(home, HomeCardEnum.SPORT_RECORD.getType(), user);
        Activity list = Robolectric.buildActivity(SportListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView records = list.findViewById(R.id.sport_recycler);
        // Polls at most 300 times, sleeping 10 ms and advancing the looper 10 ms on each pass. If
        // the list is still empty after that, the loop just ends, and the next line finds no first
        // child.
        for (int i = 0; i < 300 && records.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Each record row holds its own inner recycler, recycler_child. Both levels are laid out
        // by hand to reach the first workout view inside the first row.
        View workout = layoutFirst(layoutFirst(records).findViewById(R.id.recycler_child));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        workout.findViewById(R.id.lay_sport_child).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(StretchAfterRunHistoryActivity.class.getName(), open.getComponent().getClassName());

        FragmentActivity history = Robolectric.buildActivity(StretchAfterRunHistoryActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, history.findViewById(R.id.cl_run_stretch).getVisibility());
        assertEquals(2, ((RecyclerView) history.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        // The completion text comes from the completion rate of 90, with a percent sign added.
        assertEquals("90%", text(history, R.id.plan_run_completion_stretch));
        // 00:03:30 is 210 seconds, which is 120 plus 90 from the two actions' actual_time, and not
        // the session's 600 total seconds.
        assertEquals("00:03:30", text(history, R.id.plan_run_stretch_after_time));
        assertEquals("45", text(history, R.id.plan_run_stretch_after_calorie));

        // Share: the page is drawn into the share picture, then the dialog's share hands it on.
        history.findViewById(R.id.title_rightBtn).performClick();
        // Two seconds of looper time let the page be drawn and the picture be written before the
        // file is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A length above zero shows that something was written to the path ShareUtil reports.
        File picture = new File(ShareUtil.getPath());
        assertTrue(picture.length() > 0);
        // The share dialog is looked up in the activity's fragment manager by its tag.
        DialogFragment dialog = (DialogFragment) history.getSupportFragmentManager().findFragmentByTag("SportShareDialogFragment");
        dialog.requireView().findViewById(R.id.tv_sport_share).performClick();
        Intent send = shadowOf(history).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.watch.life.provider", shared.getAuthority());
        // Only the authority and the end of the URI's path are compared, because the path may
        // carry a prefix before the file's absolute path.
        assertTrue(shared.getPath().endsWith(picture.getAbsolutePath()));
        // Drains what the share posted, after which the title bar must be visible again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, history.findViewById(R.id.title_bar).getVisibility());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Gives the recycler a 1080 by 1920 layout so it binds its first child. getChildAt(0) returns
     * null if the adapter has no items.
     */
    private static View layoutFirst(RecyclerView recycler) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 1080, 1920);
        return recycler.getChildAt(0);
    }
}
