/*
 * Tests the sport record screens for USER. saveRun writes SportHealth rows through GreenDaoUtil,
 * and openSportList opens SportListActivity as the home page's sport card does and waits for its
 * records. openFirstWorkout taps the first workout and returns the intent it started, which each
 * test then builds into the detail, swim or share screen. Lists are laid out with layoutFirst so
 * their rows exist without a window, and loads are awaited with waitFor, which moves the main
 * looper's clock forward. EditSportTypeTest reuses USER and layoutFirst.
 */
package com.vallelia.life.module.sport;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.life.R;
import com.vallelia.life.customview.charter.CubicChartBar;
import com.vallelia.life.database.model.SportGpsData;
import com.vallelia.life.database.model.SportHealth;
import com.vallelia.life.enums.HomeCardEnum;
import com.vallelia.life.module.home.HomeHelperKt;
import com.vallelia.life.module.sport.history.detail.SportHistoryDetailNewActivity;
import com.vallelia.life.module.sport.history.newswim.SportNewSwimActivity;
import com.vallelia.life.module.sport.history.share.SportRecordShareActivity;
import com.vallelia.life.module.sport.history.swim.SportSwimActivity;
import com.vallelia.life.data.cache.MotionTypeManager;
import com.vallelia.life.util.DateUtil;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallelia.life.module.sport.history.share.fragment.base.ShareBaseFragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import kotlin.Unit;
import com.vallelia.life.module.sport.sportlist.SportListActivity;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.bluetooth.radio.StandInWatch;
import com.vallelia.ble.bluetooth.radio.WatchRadio;
import com.vallelia.ble.business.sync.SyncPara;
import com.vallelia.ble.data.manage.database.HealthActivity;
import com.vallelia.ble.health.db.DataManager2;
import com.vallelia.life.ble.sync.BaseSyncDataCallback;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sport records from the home page's sport card: the list by day with its chart, and one
 * workout's detail from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class SportRecordsTest {

    /**
     * This user id is shared with EditSportTypeTest; saveRun makes it the runtime user, so the
     * list and the detail read this user's rows.
     */
    static final long USER = 15L;

    /** A 30-minute run of 5 km that ended an hour ago, as the watch synced it. */
    static SportHealth saveRun(long activityId, int type) {
        // Sets the runtime user first, so the list opened later reads this user's records.
        RunTimeUtil.getInstance().setUserId(USER);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // A record replaces the user's record of the same start, so each id ends a minute apart.
        Date end = new Date(System.currentTimeMillis() - 3600_000L - activityId % 10 * 60_000L);
        // The start is 1800 s earlier, which matches setTotalSeconds, so the detail shows 30:00.
        Date start = new Date(end.getTime() - 1800_000L);
        SportHealth run = new SportHealth();
        run.setUserId(USER);
        // The list hands on a record by its row id, the detail pages look it up by activity id.
        run.setId(activityId);
        run.setActivityId(activityId);
        run.setType(type);
        // The day is the first 10 characters of the end time, yyyy-MM-dd, so a run that ends just
        // after midnight belongs to that day.
        run.setDate(format.format(end).substring(0, 10));
        run.setDateTime(format.format(start));
        run.setStartTime(format.format(start));
        run.setEndTime(format.format(end));
        run.setTotalSeconds(1800);
        // 5000 m is shown as 5.00 km in the detail.
        run.setDistance(5000);
        run.setNumCalories(320);
        run.setAvgHrValue(140);
        GreenDaoUtil.saveActivityData(run);
        return run;
    }

    /** Opens the first workout of the list, as a tap on it does. */
    static Intent openFirstWorkout(Activity list) {
        // The list's rows are days, each holding a nested list of workouts, so two layouts are
        // needed to reach the first workout.
        View day = layoutFirst(list.findViewById(R.id.sport_recycler));
        View workout = layoutFirst(day.findViewById(R.id.recycler_child));
        // A click closer than half a second to the clock's start counts as a double click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        workout.findViewById(R.id.lay_sport_child).performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    /**
     * Like a plain poll, but each round moves the looper's clock forward by 10 ms, so delayed
     * posts run as well; 300 rounds make about 3 s in all.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Measures the list exactly 1080 wide and at most 1920 tall, then lays it out so the adapter
     * binds the visible rows; getChildAt returns null when the list is empty.
     */
    static View layoutFirst(RecyclerView recycler) {
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 1080, 1920);
        return recycler.getChildAt(0);
    }

    /** The sport list, opened from the home page's sport card, loaded with the user's records. */
    static Activity openSportList() throws InterruptedException {
        // goCardDetailPage only needs a host activity to start from, so a plain one is enough.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The sport-record card type with USER leads to SportListActivity, and the recorded intent
        // is replayed to build it.
        HomeHelperKt.goCardDetailPage(home, HomeCardEnum.SPORT_RECORD.getType(), USER);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SportListActivity.class.getName(), intent.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(SportListActivity.class, intent).setup().get();
        RecyclerView records = list.findViewById(R.id.sport_recycler);
        // The records load after startup, so this waits until the list has day rows before callers
        // use them.
        waitFor(() -> records.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void sportCardOpensTheListAndARecordItsDetail() throws Exception {
        // A type-2 workout is opened in SportHistoryDetailNewActivity.
        saveRun(9001L, 2);
        Activity list = openSportList();

        View day = layoutFirst(list.findViewById(R.id.sport_recycler));
        // The only day row holds exactly one workout.
        assertEquals(1, ((RecyclerView) day.findViewById(R.id.recycler_child)).getAdapter().getItemCount());
        Intent detail = openFirstWorkout(list);
        assertEquals(SportHistoryDetailNewActivity.class.getName(), detail.getComponent().getClassName());

        Activity workout = Robolectric.buildActivity(SportHistoryDetailNewActivity.class, detail).setup().get();
        // 1800 s is shown as 30:00 and 5000 m as 5.00 km.
        assertEquals("30:00", ((TextView) workout.findViewById(R.id.tv_sport_duration)).getText().toString());
        assertEquals("5.00 km", ((TextView) workout.findViewById(R.id.tv_distance)).getText().toString());

        // By week: the date type menu's week item reloads the chart and the list by week.
        TextView dateType = list.findViewById(R.id.tv_date_type);
        // Keeps the label's text from before the switch; a change in it shows that the week reload
        // has run.
        String byDay = dateType.getText().toString();
        // A second of looper time before and after the click lets the double-click guard pass and
        // the popup appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dateType.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The date type menu is a PopupWindow, so its week item comes from the latest popup the
        // application shadow recorded.
        shadowOf(list.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_type_week).performClick();
        waitFor(() -> !dateType.getText().toString().equals(byDay));
        RecyclerView weeks = list.findViewById(R.id.sport_recycler);
        waitFor(() -> weeks.getAdapter().getItemCount() > 0);
        View week = layoutFirst(weeks);
        // The week row holds the same single workout.
        assertEquals(1, ((RecyclerView) week.findViewById(R.id.recycler_child)).getAdapter().getItemCount());
    }

    @Test
    public void aPoolSwimOpensTheSwimScreenWithItsLengths() throws Exception {
        // Type 54 with lap data opens SportNewSwimActivity. The distance, the 25 m pool and two 50
        // m laps are set and saved again under the same ids, so the stored row has the swim
        // fields.
        SportHealth swim = saveRun(9002L, 54);
        swim.setDistance(100);
        swim.setPoolDistance(25);
        swim.setSwolf(new SportHealth.Swolf("[{\"distance\":50,\"duration\":60,\"speed\":120,\"strokesNumber\":30,\"swimmingPosture\":1,\"swolf\":45},"
                + "{\"distance\":50,\"duration\":70,\"speed\":140,\"strokesNumber\":32,\"swimmingPosture\":1,\"swolf\":48}]"));
        GreenDaoUtil.saveActivityData(swim);

        Intent intent = openFirstWorkout(openSportList());
        assertEquals(SportNewSwimActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(SportNewSwimActivity.class, intent).setup().get();
        TextView time = screen.findViewById(R.id.tv_total_second);
        // The swim screen fills its text after loading, so the test waits for the time before
        // reading it.
        waitFor(() -> time.getText().length() > 0);
        // Comparing with DateUtil.computeTimeHMS(1800) makes the check follow that method's
        // format.
        assertEquals(DateUtil.computeTimeHMS(1800), time.getText().toString());
        // The distance of 100 m is shown as 100.0.
        assertEquals("100.0", ((TextView) screen.findViewById(R.id.tv_data)).getText().toString());
    }

    /** A pool swim and an open-water swim, neither with lap data, show their totals. */
    @Test
    public void swimsWithoutLapsOpenTheirTotals() throws Exception {
        // Types 54 and 55 without lap data both open SportSwimActivity; ids 9005 and 9006 end 5
        // and 6 minutes past the hour-ago mark, so their starts differ.
        saveRun(9005L, 54);
        saveRun(9006L, 55);
        Activity list = openSportList();
        for (int i = 0; i < 2; i++) {
            // Lays out the day and its workouts again on each round and taps workout i, after a
            // second of looper time for the double-click guard.
            RecyclerView workouts = layoutFirst(list.findViewById(R.id.sport_recycler)).findViewById(R.id.recycler_child);
            layoutFirst(workouts);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            workouts.getChildAt(i).findViewById(R.id.lay_sport_child).performClick();
            Intent intent = shadowOf(list).getNextStartedActivity();
            assertEquals(SportSwimActivity.class.getName(), intent.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(SportSwimActivity.class, intent).setup().get();
            TextView time = screen.findViewById(R.id.tv_total_second);
            waitFor(() -> time.getText().length() > 0);
            assertEquals(DateUtil.computeTimeHMS(1800), time.getText().toString());
            // With no laps, the lap list is empty.
            assertEquals(0, ((RecyclerView) screen.findViewById(R.id.auto_expand_list)).getAdapter().getItemCount());
        }
    }

    /** Three workouts of two types: choosing cycling in the type dialog leaves its one workout. */
    @Test
    public void aChosenSportTypeFiltersTheList() throws Exception {
        // Two type-2 workouts and one type-3 workout end minutes apart, and the first check counts
        // all 3 in the first day row.
        saveRun(9007L, 2);
        saveRun(9008L, 2);
        saveRun(9009L, 3);
        Activity list = openSportList();
        assertEquals(3, ((RecyclerView) layoutFirst(list.findViewById(R.id.sport_recycler)).findViewById(R.id.recycler_child))
                .getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // tv_right opens the type dialog, which is found by its tag SportTypeSelectedDialog.
        list.findViewById(R.id.tv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((DialogFragment) ((FragmentActivity) list).getSupportFragmentManager()
                .findFragmentByTag("SportTypeSelectedDialog")).requireView();
        RecyclerView types = dialog.findViewById(R.id.type_recycler);
        layoutFirst(types);
        for (int i = 0; i < types.getChildCount(); i++) {
            View type = types.getChildAt(i);
            // Selects the row whose title is type 3's name from MotionTypeManager, so the check
            // follows whatever names it returns.
            if (MotionTypeManager.Companion.getMotionTypeName(3).equals(((TextView) type.findViewById(R.id.tv_title)).getText().toString())) {
                type.performClick();
            }
        }
        dialog.findViewById(R.id.tv_confirm).performClick();
        // After confirming, the day row keeps only the type-3 workout.
        waitFor(() -> ((RecyclerView) layoutFirst(list.findViewById(R.id.sport_recycler)).findViewById(R.id.recycler_child))
                .getAdapter().getItemCount() == 1);
    }

    @Test
    public void eachShareStyleMakesItsPicture() throws Exception {
        saveRun(9003L, 2);
        Intent detail = openFirstWorkout(openSportList());
        Activity workout = Robolectric.buildActivity(SportHistoryDetailNewActivity.class, detail).setup().get();
        // The share button on the detail starts SportRecordShareActivity.
        workout.findViewById(R.id.tv_share).performClick();
        Intent intent = shadowOf(workout).getNextStartedActivity();
        assertEquals(SportRecordShareActivity.class.getName(), intent.getComponent().getClassName());

        SportRecordShareActivity share = Robolectric.buildActivity(SportRecordShareActivity.class, intent).setup().get();
        ViewPager pager = share.findViewById(R.id.pager);
        // There are four share styles, one per pager page.
        waitFor(() -> pager.getAdapter().getCount() == 4);
        // The long picture is the detail page itself, shot once the share pages are up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int page = 0; page < 4; page++) {
            // Each page is shown and given a second of looper time so its fragment is created and
            // drawn before the picture is taken.
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The adapter's item for the page is cast to ShareBaseFragment. startScreenPicture
            // passes the bitmap to the first callback, which returns Unit for Kotlin, and the
            // second callback's message is ignored.
            ShareBaseFragment<?> style = (ShareBaseFragment<?>) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(page);
            Bitmap[] picture = new Bitmap[1];
            style.startScreenPicture(bitmap -> {
                picture[0] = bitmap;
                return Unit.INSTANCE;
            }, message -> Unit.INSTANCE);
            // The picture comes back later, so a one-element array lets the lambda store it for
            // the wait.
            waitFor(() -> picture[0] != null);
            // A width above 1 shows the page was drawn at a real size; the message names the page
            // that failed.
            assertTrue("page " + page, picture[0].getWidth() > 1);
        }
    }

    @Test
    public void aWorkoutSyncedFromTheWatchOpensItsDetail() throws Exception {
        RunTimeUtil.getInstance().setUserId(USER);
        // Resets the watch radio and closes DataManager2 before onApplicationCreate sets the BLE
        // stack up again for this test.
        WatchRadio.getInstance().reset();
        StandInWatch watch = WatchRadio.getInstance().getWatch();
        DataManager2.getInstance().close();
        BLEManager.onApplicationCreate(org.robolectric.RuntimeEnvironment.getApplication());
        BLEManager.scanAndConnect(watch.getMac());
        shadowOf(Looper.getMainLooper()).idle();
        BLEManager.bindWithNoRetry();
        shadowOf(Looper.getMainLooper()).idle();
        // The record starts an hour ago and is split into year, month, day and hour fields;
        // Calendar.MONTH counts from 0, hence the + 1.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.HOUR_OF_DAY, -1);
        HealthActivity run = new HealthActivity();
        run.year = start.get(Calendar.YEAR);
        run.month = start.get(Calendar.MONTH) + 1;
        run.day = start.get(Calendar.DAY_OF_MONTH);
        run.hour = start.get(Calendar.HOUR_OF_DAY);
        run.type = 2;
        // 1500 s must show as 25:00 in the detail.
        run.durations = 1500;
        run.distance = 4000;
        // The watch holds the record until a sync reads it; after syncAllData and an idle, the
        // list finds it among the user's workouts.
        watch.addHealthRecord("activity", run, null);
        SyncPara para = new SyncPara();
        para.iSyncDataListener = BaseSyncDataCallback.getInstance();
        BLEManager.syncAllData(para);
        shadowOf(Looper.getMainLooper()).idle();

        Intent detail = openFirstWorkout(openSportList());
        Activity workout = Robolectric.buildActivity(SportHistoryDetailNewActivity.class, detail).setup().get();
        assertEquals("25:00", ((TextView) workout.findViewById(R.id.tv_sport_duration)).getText().toString());
    }

    @Test
    public void aWorkoutDetailShowsItsSplitsChartsAndAltitude() throws Exception {
        // A type-1 run gets a heart-rate series with maximum 150 and a highest altitude of 125,
        // then is saved again over the same row.
        SportHealth run = saveRun(9004L, 1);
        run.setHr_data_vlaue_json("[120,135,150,142]");
        run.setMaxHrValue(150);
        run.setHighestAltitude(125);
        GreenDaoUtil.saveActivityData(run);
        // Its track: 2.5 km north at 100 m each half minute, climbing a metre each point.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // The track's times count from the run's stored start time.
        long start = DateUtil.getLongFromDateStr(run.getDateTime());
        StringBuilder track = new StringBuilder("[");
        // 26 points 30 s apart cover 12.5 min. Each step north adds 0.0009° of latitude, about 100
        // m, so 25 steps make 2.5 km, and the altitude climbs from 100 to 125.
        for (int i = 0; i <= 25; i++) {
            track.append(i == 0 ? "" : ",").append(String.format(Locale.US,
                    "{\"latitude\":%.6f,\"longitude\":-9.1,\"altitude\":%d,\"currentTimeMillis\":\"%s\"}",
                    38.7 + i * 0.0009, 100 + i, format.format(new Date(start + i * 30_000L))));
        }
        // The GPS row is stored with the run's start time and USER.
        GreenDaoUtil.getDaoSession().getSportGpsDataDao().insert(new SportGpsData(null, track + "]", start, USER, false));

        Activity workout = Robolectric.buildActivity(SportHistoryDetailNewActivity.class, openFirstWorkout(openSportList())).setup().get();
        ViewGroup splits = workout.findViewById(R.id.ll_km);
        // 2.5 km gives three split rows: two full kilometres and the last half.
        waitFor(() -> splits.getChildCount() == 3 && workout.findViewById(R.id.ll_sport_heart).getVisibility() == View.VISIBLE);
        // Each kilometre takes 10 points of 30 s, which is 5 minutes, so the fastest pace is
        // 5'00".
        assertEquals("5'00\"", ((TextView) workout.findViewById(R.id.tv_pace_fastest)).getText().toString());
        assertEquals("150", ((TextView) workout.findViewById(R.id.tv_heart_max)).getText().toString());
        assertEquals(View.VISIBLE, workout.findViewById(R.id.ll_map).getVisibility());
        assertEquals("125", ((TextView) workout.findViewById(R.id.tv_altitude_max)).getText().toString());
        CubicChartBar altitude = workout.findViewById(R.id.altitude_cubic_chart);
        // The chart is laid out and drawn onto a 1000 × 400 bitmap by hand, so its points are
        // computed without a window.
        altitude.layout(0, 0, 1000, 400);
        altitude.draw(new Canvas(Bitmap.createBitmap(1000, 400, Bitmap.Config.ARGB_8888)));
        assertTrue(altitude.getPoints().size() > 1);
    }
}
