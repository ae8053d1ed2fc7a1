/*
 * Robolectric tests of the heart-rate chart detail and the screens it opens. syncToday feeds one
 * day of samples through the sync callback and stores an overlapping sleep, so every test starts
 * from the same numbers: samples 60, 80, 100 and 72, an average of 78 and a range of 60-100.
 * Helpers open the detail and wait for it to load. waitFor polls with real sleeps while idling the
 * main looper, because results arrive from background work. click waits out the half-second click
 * guard before clicking and returns the started intent, which the test then uses to build the next
 * screen.
 */
package com.vallelia.life.module.home.rate;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vallelia.ble.data.manage.database.HealthHeartRate;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;
import com.vallelia.common.adapter.FragmentPagerStateAdapter;
import com.vallelia.life.R;
import com.vallelia.life.ble.sync.BaseSyncDataCallback;
import com.vallelia.life.database.model.HomeCard;
import com.vallelia.life.database.model.RateNotice;
import com.vallelia.life.database.model.ServerHeartRateDayData;
import com.vallelia.life.database.model.ServerSleepDayData;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.enums.HomeCardEnum;
import com.vallelia.life.module.home.chartdetail.alldate.HealthDataDayListDetailAdapter;
import com.vallelia.life.module.home.chartdetail.alldate.ShowAllDataActivity;
import com.vallelia.life.module.home.chartdetail.horizontal.ChartDetailHorizontalActivity;
import com.vallelia.life.module.home.chartdetail.vertical.ChartDetailActivity;
import com.vallelia.life.module.home.rate.activity.RateNoticeActivity;
import com.vallelia.life.module.home.rate.horizontal.RateDetailHorizontalFragment;
import com.vallelia.life.module.home.rate.vertical.CustomStyleChartBar;
import com.vallelia.life.module.home.rate.vertical.RateAllDetailDataActivity;
import com.vallelia.life.module.home.rate.vertical.RateLineBarRender;
import com.vallelia.life.module.home.rate.vertical.RateMulColorBarRender;
import com.vallelia.life.module.home.rate.vertical.RateMulColorCubicData;
import com.vallelia.life.module.home.rate.vertical.RateRestingBottomDialog;
import com.vallelia.life.module.home.rate.vertical.RestingRateChart;
import com.vallelia.life.module.main.MainActivity;
import com.vallelia.life.util.DateUtil;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The heart-rate detail from a day the watch synced (01:00-01:30, resting rate 58, asleep until
 * 01:15), and the screens it opens: all records, the alerts and the one-hour landscape chart.
 */
@RunWith(RobolectricTestRunner.class)
public class RateDetailTest {

    /**
     * Signed in by syncToday and used in every intent and record, so all the data the screens load
     * belongs to one user.
     */
    static final long USER = 31L;

    /** Today on the watch: 60, 80, 100, 72 bpm ten minutes apart from 01:00; resting 58. */
    static String syncToday() {
        // The user is signed in before the sync callback runs, so the synced day belongs to USER.
        RunTimeUtil.getInstance().setUserId(USER);
        Calendar now = Calendar.getInstance();
        HealthHeartRate rate = new HealthHeartRate();
        rate.year = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1.
        rate.month = now.get(Calendar.MONTH) + 1;
        rate.day = now.get(Calendar.DAY_OF_MONTH);
        rate.date = now.getTime();
        // 60 minutes past midnight, that is 01:00.
        rate.startTime = 60;
        rate.silentHeart = 58;
        List<HealthHeartRateItem> items = new ArrayList<>();
        int[] values = {60, 80, 100, 72};
        for (int i = 0; i < values.length; i++) {
            HealthHeartRateItem item = new HealthHeartRateItem();
            // Each offset is the gap from the previous sample, so the samples fall at 01:00,
            // 01:10, 01:20 and 01:30; their average is (60+80+100+72)/4 = 312/4 = 78.
            item.offsetMinute = i == 0 ? 0 : 10;
            item.HeartRaveValue = values[i];
            items.add(item);
        }
        BaseSyncDataCallback.getInstance().onGetHeartRateData(rate, items, true);
        String date = DateUtil.format(rate.year, rate.month, rate.day);
        ServerSleepDayData sleep = new ServerSleepDayData();
        sleep.setUserId(USER);
        sleep.setDate(date);
        // The sleep from 00:30 to 01:15 covers the 01:00 and 01:10 samples (60 and 80), which
        // gives the in-sleep average 70 and range 60-80.
        sleep.setStartTime(date + " 00:30:00");
        sleep.setEndTime(date + " 01:15:00");
        GreenDaoUtil.saveSleepDayData(sleep);
        return date;
    }

    /**
     * Polls up to 300 times with 10 ms sleeps, about 3 s of real time, and idles the main looper
     * on each pass so results posted back from other threads get delivered. The final assert fails
     * the test if the condition never became true.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Throws if the view with this id is not a TextView.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Activity openRateDetail() throws InterruptedException {
        Intent intent = new Intent().putExtra(ChartDetailActivity.USER_ID, USER)
                .putExtra(ChartDetailActivity.PAGE_TYPE, ChartDetailActivity.TYPE_HEART_RATE);
        Activity activity = Robolectric.buildActivity(ChartDetailActivity.class, intent).setup().get();
        // A range of 60-100 means the synced day has loaded into the page.
        waitFor(() -> text(activity, R.id.tv_value_area).equals("60-100"));
        return activity;
    }

    /** The type chip at the position, laid out as the list shows it now. */
    static View chip(RecyclerView types, int position) {
        // The chips only exist as children after a layout pass. getChildAt(position) matches the
        // adapter position only while the list is unscrolled and every chip fits in the 1080 px
        // width.
        types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        types.layout(0, 0, 1080, 400);
        return types.getChildAt(position);
    }

    static Intent click(Activity activity, int id) {
        // A screen takes no click closer than half a second to the last one (or to its start).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null if the click started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeCardOpensRateByDayWeekMonthYearWithRestingAndSleep() throws Exception {
        syncToday();
        HomeCard card = new HomeCard();
        card.setUserId(USER);
        card.setValueList(Arrays.asList(HomeCardEnum.HEART_RATE.getType()));
        GreenDaoUtil.addHomeCardInfo(card);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The home card is found by the view tag that holds its card type.
        main.getWindow().getDecorView().findViewWithTag(HomeCardEnum.HEART_RATE.getType()).performClick();
        // The started intent is read from the application's shadow rather than from
        // MainActivity's.
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChartDetailActivity.TYPE_HEART_RATE, next.getIntExtra(ChartDetailActivity.PAGE_TYPE, -1));

        Activity activity = openRateDetail();
        // 78 is the average of the four samples.
        assertEquals("78", text(activity, R.id.tv_value_avg));
        assertEquals("58", text(activity, R.id.tv_silent_rate_performance_value));
        // The chips: resting 58 and in sleep (01:00 and 01:10) 70.
        RecyclerView types = activity.findViewById(R.id.rate_type_recycle);
        // Chip 1 holds the in-sleep average, (60+80)/2 = 70.
        assertEquals("70", ((TextView) chip(types, 1).findViewById(R.id.tv_value)).getText().toString());
        chip(types, 1).performClick();
        waitFor(() -> text(activity, R.id.tv_value_area).equals("60-80"));
        chip(types, 0).performClick();
        // Chip 0 switches the range to the resting value 58.
        waitFor(() -> text(activity, R.id.tv_value_area).equals("58"));

        // The resting rate levels of a 30-year-old man.
        RateRestingBottomDialog levels = openRestingLevels(activity, 30);
        RestingRateChart levelChart = levels.requireView().findViewById(R.id.chart);
        // Index 1 of the level chart is the band checked for a 30-year-old man.
        assertEquals("49-61", levelChart.getMChartDataList().get(1).getLabel());
        levels.dismissAllowingStateLoss();

        CustomStyleChartBar<?> chart = activity.findViewById(R.id.chart);
        activity.findViewById(R.id.tv_week).performClick();
        // In week view, with the resting chip selected, the chart is drawn by a RateLineBarRender.
        waitFor(() -> !chart.getMRenderList().isEmpty() && chart.getMRenderList().get(0) instanceof RateLineBarRender);
        // Clicking chip 0, which is already selected, brings back the plain rate: the range 60-100
        // drawn by a RateMulColorBarRender.
        chip(types, 0).performClick();
        waitFor(() -> text(activity, R.id.tv_value_area).equals("60-100")
                && chart.getMRenderList().get(0) instanceof RateMulColorBarRender);
        // the days' average, not the middle of their lowest and highest
        assertEquals("78", text(activity, R.id.tv_value_avg));
        activity.findViewById(R.id.tv_month).performClick();
        // The month's x axis counts days from 0, so a 30-day month ends at 29.
        waitFor(() -> chart.getXMaxValue() == Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH) - 1);
        activity.findViewById(R.id.tv_year).performClick();
        // The year's x axis counts months from 0 to 11.
        waitFor(() -> chart.getXMaxValue() == 11 && text(activity, R.id.tv_value_area).equals("60-100"));
        assertEquals("78", text(activity, R.id.tv_value_avg));
        // Only one point is plotted, because only one month holds data.
        assertEquals(1, chart.getMRenderList().get(0).getMDataList().size());
    }

    @Test
    public void restingLevelsOfTheYoungestBandFollowTheGenderTab() throws Exception {
        syncToday();
        Activity activity = openRateDetail();
        RateRestingBottomDialog levels = openRestingLevels(activity, 20);
        RestingRateChart levelChart = levels.requireView().findViewById(R.id.chart);
        // a man of 20 has the men's levels, lower than the women's, as in every other band
        assertEquals("49-61", levelChart.getMChartDataList().get(1).getLabel());
        levels.requireView().findViewById(R.id.tv_women).performClick();
        // The women's tab switches the same band to 54-65.
        assertEquals("54-65", levelChart.getMChartDataList().get(1).getLabel());
    }

    /** Opens the resting rate levels sheet of the rate page for a man of this age. */
    private static RateRestingBottomDialog openRestingLevels(Activity activity, int age) {
        UserInfo me = new UserInfo();
        me.setUserId(USER);
        // Gender 1 is the man these levels are read for. A birthday of 1 January in the year
        // (current year - age) means the age is already reached today.
        me.setGender(1);
        me.setBirthday((Calendar.getInstance().get(Calendar.YEAR) - age) + "-01-01");
        GreenDaoUtil.addUserInfo(me);
        activity.findViewById(R.id.img_silent_rate_performance_info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is shown in the child fragment manager of the page held in frame_layout,
        // tagged with its simple class name.
        Fragment page = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        return (RateRestingBottomDialog) page.getChildFragmentManager()
                .findFragmentByTag(RateRestingBottomDialog.class.getSimpleName());
    }

    @Test
    public void allRecordsListTheDaysRange() throws Exception {
        syncToday();
        Activity detail = openRateDetail();
        // The detail's show-all view opens the all-records page, and its rate entry opens
        // ShowAllDataActivity.
        Intent all = click(detail, R.id.tv_show_all_data);
        Activity page = Robolectric.buildActivity(RateAllDetailDataActivity.class, all).setup().get();
        Intent list = click(page, R.id.lay_rate);
        assertEquals(ShowAllDataActivity.class.getName(), list.getComponent().getClassName());
        Activity records = Robolectric.buildActivity(ShowAllDataActivity.class, list).setup().get();
        RecyclerView recycler = records.findViewById(R.id.recycler_view);
        // One synced day gives exactly one list item.
        waitFor(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 1);
        // startsWith lets any unit follow the day's range 60-100.
        assertTrue(((HealthDataDayListDetailAdapter) recycler.getAdapter()).getDataList().get(0).getShowValue().startsWith("60-100"));
    }

    @Test
    public void alertsListTheYearsNoticesNewestFirst() throws Exception {
        syncToday();
        long now = System.currentTimeMillis();
        RateNotice notice = new RateNotice();
        notice.setUserId(USER);
        notice.setDate(DateUtil.getCurrentDate("yyyy-MM-dd"));
        notice.setLatestValue(135);
        // Each item is ["1", millis, value]: 130 a minute ago and 135 now, so newest-first puts
        // 135 as the first child.
        notice.setItems("[[\"1\",\"" + (now - 60_000) + "\",\"130\"],[\"1\",\"" + now + "\",\"135\"]]");
        GreenDaoUtil.getDaoSession().getRateNoticeDao().insert(notice);

        Activity detail = openRateDetail();
        // The notification entry shows the latest notice value, 135.
        waitFor(() -> text(detail, R.id.tv_notification_value).equals("135"));
        Activity alerts = Robolectric.buildActivity(RateNoticeActivity.class, click(detail, R.id.lay_rate_notification)).setup().get();
        ExpandableListView list = alerts.findViewById(R.id.expandable_view);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        // Both notices fall in one group, which starts out expanded.
        assertTrue(list.isGroupExpanded(0));
        View first = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        assertEquals("135", ((TextView) first.findViewById(R.id.tv_value)).getText().toString());
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
    }

    @Test
    public void landscapeShowsTheLatestHourOfTheDay() throws Exception {
        syncToday();
        Activity detail = openRateDetail();
        Intent landscape = click(detail, R.id.img_landscape);
        FragmentActivity page = Robolectric.buildActivity(ChartDetailHorizontalActivity.class, landscape).setup().get();
        ViewPager pager = page.findViewById(R.id.viewpager);
        // The pager's current item is today's fragment.
        RateDetailHorizontalFragment today = (RateDetailHorizontalFragment) ((FragmentPagerStateAdapter<?>) pager.getAdapter()).getItem(pager.getCurrentItem());
        View root = today.requireView();
        // The label shows the hour that holds the latest samples, 01:00-02:00, and all 4 samples
        // are plotted in it.
        waitFor(() -> "01:00-02:00".equals(((TextView) root.findViewById(R.id.tv_hour)).getText().toString()));
        CustomStyleChartBar<?> chart = root.findViewById(R.id.chart);
        assertEquals(4, chart.getMRenderList().get(0).getMDataList().size());
    }

    @Test
    public void landscapeKeepsTheHoursLastPeakInsideTheHour() throws Exception {
        RunTimeUtil.getInstance().setUserId(USER);
        ServerHeartRateDayData day = new ServerHeartRateDayData();
        day.setUserId(USER);
        day.setDate(DateUtil.getCurrentDate("yyyy-MM-dd"));
        day.setMaxValue(90);
        day.setMinValue(70);
        day.setAvgValue(80);
        // 70 at 01:00, 90 two seconds later, then an invalid sample at 03:00.
        day.setItems("[[70,3600],[90,2],[0,7200]]");
        GreenDaoUtil.getDaoSession().getServerHeartRateDayDataDao().insert(day);
        Intent landscape = new Intent(RuntimeEnvironment.getApplication(), ChartDetailHorizontalActivity.class)
                .putExtra(ChartDetailHorizontalActivity.PAGE_TYPE, ChartDetailHorizontalActivity.DETAIL_RATE);
        FragmentActivity page = Robolectric.buildActivity(ChartDetailHorizontalActivity.class, landscape).setup().get();
        ViewPager pager = page.findViewById(R.id.viewpager);
        View root = ((Fragment) ((FragmentPagerStateAdapter<?>) pager.getAdapter()).getItem(pager.getCurrentItem())).requireView();
        waitFor(() -> "01:00-02:00".equals(((TextView) root.findViewById(R.id.tv_hour)).getText().toString()));
        List<?> points = ((CustomStyleChartBar<?>) root.findViewById(R.id.chart)).getMRenderList().get(0).getMDataList();
        // The invalid 03:00 sample is not plotted, which leaves 70 and 90.
        assertEquals(2, points.size());
        // The 90 taken two seconds after 01:00 sits at x location 1, inside the hour.
        assertEquals(1f, ((RateMulColorCubicData) points.get(1)).getXLocation(), 0f);
    }
}
