package com.vallelia.life.module.home;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.sun.net.httpserver.HttpServer;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.bluetooth.radio.StandInWatch;
import com.vallelia.ble.bluetooth.radio.WatchRadio;
import com.vallelia.ble.data.manage.database.HealthActivity;
import com.vallelia.ble.data.manage.database.HealthBloodPressed;
import com.vallelia.ble.data.manage.database.HealthBloodPressedItem;
import com.vallelia.ble.data.manage.database.HealthDayValues;
import com.vallelia.ble.data.manage.database.HealthGpsItemV3;
import com.vallelia.ble.data.manage.database.HealthGpsV3;
import com.vallelia.ble.data.manage.database.HealthHeartRate;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;
import com.vallelia.ble.data.manage.database.HealthSleep;
import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportItem;
import com.vallelia.ble.health.db.DataManager2;
import com.vallelia.common.utils.SPUtils;
import com.vallelia.life.R;
import com.vallelia.life.bean.HistogramData;
import com.vallelia.life.customview.AverageHistogramView;
import com.vallelia.life.data.me.AccountRepository;
import com.vallelia.life.database.model.BloodPressure;
import com.vallelia.life.database.model.HomeCard;
import com.vallelia.life.database.model.NewMedalInfo;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.database.model.SportHealth;
import com.vallelia.life.database.model.StepDayData;
import com.vallelia.life.enums.HomeCardEnum;
import com.vallelia.life.enums.ServerEnum;
import com.vallelia.life.module.device.DeviceTabTest;
import com.vallelia.life.module.home.chartdetail.vertical.ChartDetailActivity;
import com.vallelia.life.module.home.fitness.FitnessHelperKt;
import com.vallelia.life.module.home.rate.vertical.CustomStyleChartBar;
import com.vallelia.life.module.main.MainActivity;
import com.vallelia.life.module.sport.history.detail.SportHistoryDetailNewActivity;
import com.vallelia.life.server.LocalServer;
import com.vallelia.life.syncdownload.DataDownLoadService;
import com.vallelia.life.util.DateUtil;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.SPHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs under Robolectric, so activities, dialogs, services and the main looper are shadows:
 * starting an activity or service only records the intent, and posted work runs only when the
 * looper is idled.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /** The home tab shows the cards the user chose, in his order, with today's steps from the database. */
    @Test
    public void homeShowsChosenCardsWithTodaysData() {
        // Reads whatever id the RunTimeUtil singleton holds at this point, so the card choice and
        // the step row are stored under the same user the home will load.
        long userId = RunTimeUtil.getInstance().getUserId();
        HomeCard card = new HomeCard();
        card.setUserId(userId);
        // The order of this list is the display order; the assertion below expects heart rate
        // before step, exactly as stored.
        card.setValueList(Arrays.asList(HomeCardEnum.HEART_RATE.getType(), HomeCardEnum.STEP.getType()));
        GreenDaoUtil.addHomeCardInfo(card);
        StepDayData step = new StepDayData();
        step.setUserId(userId);
        // The date key must use the same yyyy-MM-dd pattern as today's lookup, or the home would
        // find no row for today.
        step.setDate(DateUtil.getCurrentDate("yyyy-MM-dd"));
        step.setNumSteps(4321);
        step.setTimeStamp(System.currentTimeMillis());
        GreenDaoUtil.saveStepDayData(step);

        // setup() takes the activity through create, start and resume; idling the looper then runs
        // the posted work that attaches the fragment under its "HOME" tag and fills its cards.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HOME");

        assertEquals(Arrays.asList(HomeCardEnum.HEART_RATE.getType(), HomeCardEnum.STEP.getType()), home.getCardTypes());
        // The check uses a prefix because the card text can carry a unit or formatting after the
        // number 4321.
        assertTrue(home.getCardValue(HomeCardEnum.STEP).toString().startsWith("4321"));
        TextView state = home.requireView().findViewById(R.id.tv_home_device_state);
        // No watch is bound in this test, so the device state line shows the unbound text.
        assertEquals(activity.getString(R.string.home_device_unbind), state.getText().toString());
    }

    /** A visitor is asked to sign in; signing in opens the login page and the tip waits a week. */
    @Test
    public void visitorSignInTipOpensLogin() {
        // The tourist id is what makes the home offer the sign-in tip.
        RunTimeUtil.getInstance().setUserId(RunTimeUtil.TOURIST_USER_ID);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Takes the most recently shown dialog, which this test assumes is the sign-in tip raised
        // during setup.
        android.app.AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        tip.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("com.vallelia.life.module.user.login.LoginActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The tip time must have been written during this run, less than a minute before this
        // check.
        assertTrue(System.currentTimeMillis() - com.vallelia.life.util.SPHelper.getTimeOfHealthTipRegister() < 60_000);
    }

    /** A visitor who got a medal is asked to sign in to keep it; signing in opens the login page. */
    @Test
    public void visitorWithANewMedalIsAskedToSignIn() {
        RunTimeUtil.getInstance().setUserId(RunTimeUtil.TOURIST_USER_ID);
        // Stamping the health tip time as now keeps the general sign-in tip from being the latest
        // dialog, so the medal tip is the one read below.
        SPHelper.saveTimeOfHealthTipRegister(System.currentTimeMillis());
        NewMedalInfo medal = new NewMedalInfo();
        medal.setUserId(RunTimeUtil.TOURIST_USER_ID);
        medal.setGetTimeStamp(System.currentTimeMillis());
        // Marks the medal as one whose dialog has not yet been shown; without this flag the home
        // would have no medal tip to raise.
        medal.setNeedShowDialog(true);
        GreenDaoUtil.addHasNewGetMedal(medal);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.app.AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.medal_register_tip), shadowOf(tip).getMessage().toString());
        tip.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("com.vallelia.life.module.user.login.LoginActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(System.currentTimeMillis() - SPHelper.getTimeOfMedalTipRegister() < 60_000);
    }

    /** An account without a bound e-mail is asked to bind one; the weekly report opens from its row. */
    @Test
    public void accountRowsAskForTheEmailAndOpenTheWeeklyReport() {
        // A non-tourist id, so the home treats the user as signed in.
        RunTimeUtil.getInstance().setUserId(7L);
        UserInfo user = new UserInfo();
        user.setUserId(7L);
        // Value the test relies on to make the e-mail bind row visible.
        user.setEmailVerifyType(1);
        GreenDaoUtil.addUserInfo(user);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View email = activity.findViewById(R.id.tv_home_email_bind);
        assertEquals(View.VISIBLE, email.getVisibility());
        email.performClick();
        Intent check = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.vallelia.life.module.user.emailcheck.CheckEmailActivity", check.getComponent().getClassName());
        // The default of 0 makes a missing extra fail; the page opened from the home must carry 1.
        assertEquals(1, check.getIntExtra("is_from_home", 0));

        TextView report = activity.findViewById(R.id.tv_home_week_report);
        assertTrue(report.getText().toString().startsWith("Weekly report "));
        report.performClick();
        Intent week = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.vallelia.life.module.user.newhealthreport.HealthReportNewestActivity", week.getComponent().getClassName());
        // The report page must receive a yyyy-MM-dd date string.
        assertTrue(week.getStringExtra("date").matches("\\d{4}-\\d{2}-\\d{2}"));
        // Puts the shared singleton back to the tourist id after this test.
        RunTimeUtil.getInstance().setUserId(RunTimeUtil.TOURIST_USER_ID);
    }

    /** The user whose device DeviceTabTest.bindWatch keeps the watch as. */
    private static final long USER = 42;

    /**
     * Runs the tasks queued on the Robolectric main looper; work posted from background threads is
     * picked up only on a later call.
     */
    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** The stand-in watch, bound with its function table as a bind loads it, the user's device. */
    private static StandInWatch boundWatch() {
        // The user is set before binding so that the bind and all synced rows are keyed to USER.
        RunTimeUtil.getInstance().setUserId(USER);
        // Turns the shadow Bluetooth adapter on so the BLE code does not stop at a disabled radio.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Clears the radio's state, so each test starts from a watch with no records or files left
        // by another test.
        WatchRadio.getInstance().reset();
        StandInWatch watch = WatchRadio.getInstance().getWatch();
        // Closes the health data manager before BLEManager re-runs its application start-up below.
        DataManager2.getInstance().close();
        BLEManager.onApplicationCreate(RuntimeEnvironment.getApplication());
        // Binds the same watch instance the radio serves, so records added to it after this call
        // are what the home's sync reads.
        DeviceTabTest.bindWatch(watch);
        return watch;
    }

    /**
     * Stores the card choice for USER, not the current runtime user; the list is copied into an
     * ArrayList so a fixed-size Arrays.asList or singletonList from the caller is not stored as
     * is.
     */
    private static void chooseCards(List<Integer> types) {
        HomeCard card = new HomeCard();
        card.setUserId(USER);
        card.setValueList(new ArrayList<>(types));
        GreenDaoUtil.addHomeCardInfo(card);
    }

    /** The home tab; opened with the watch connected, it syncs the watch. */
    private static MainActivity openHome() {
        // Opening the home connects to the bound watch and syncs it. The sync involves several
        // rounds of background and main-thread work, so the looper is idled five times before the
        // results are read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 5; i++) {
            idle();
        }
        return main;
    }

    private static HomeFragment home(MainActivity main) {
        // Returns null if no fragment carries the "HOME" tag, and callers would then fail on their
        // first call on it.
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HOME");
    }

    /** The page that a tap on the card of [type] opens. */
    private static FragmentActivity openCard(MainActivity main, int type) {
        // The fitness card has its own layout, which is itself the tappable card. Every other card
        // sits in lay_home_cards, tagged with its Integer type.
        View cards = home(main).requireView().findViewById(type == HomeCardEnum.FITNESS.getType() ? R.id.lay_home_fitness : R.id.lay_home_cards);
        // findViewWithTag compares by equals, so the autoboxed int type matches the tag the card
        // view was given.
        View card = type == HomeCardEnum.FITNESS.getType() ? cards : cards.findViewWithTag(type);
        card.performClick();
        // Under Robolectric the tap only records the intent; the detail page is then built from
        // that intent by hand, always as a ChartDetailActivity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ChartDetailActivity.class, intent).setup().get();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 300 times with a 10 ms pause and a looper idle each time, about three
        // seconds plus the idle time. The final assertion fails if the condition never became
        // true.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The bars of a detail page's day chart. */
    @SuppressWarnings("unchecked")
    private static List<HistogramData> bars(AverageHistogramView chart) throws Exception {
        // Reads the private mChartList field by reflection, so renaming that field breaks every
        // chart check.
        Field field = AverageHistogramView.class.getDeclaredField("mChartList");
        field.setAccessible(true);
        return (List<HistogramData>) field.get(chart);
    }

    /**
     * Calendar.add rolls over month and year ends; for example, one day before the 1st of March
     * gives the last day of February.
     */
    private static Calendar daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        return day;
    }

    /**
     * Formats the day the same way the database keys its daily rows.
     */
    private static String date(Calendar day) {
        return DateUtil.format(day, "yyyy-MM-dd");
    }

    /** A day of steps, calories, distance and active minutes, all walked in four quarters of [hour]. */
    private static void putSport(StandInWatch watch, Calendar day, int hour, int steps, int kcal, int metres, int minutes) {
        // Calendar months are zero-based, hence the +1. With timeSpace 15 there are four slots per
        // hour. The loop builds hour*4+4 slots: empty ones up to the hour, then four filled ones.
        // For hour 8 that makes 36 slots, of which indices 32 to 35 carry the data.
        HealthSport sport = new HealthSport();
        sport.year = day.get(Calendar.YEAR);
        sport.month = day.get(Calendar.MONTH) + 1;
        sport.day = day.get(Calendar.DAY_OF_MONTH);
        sport.timeSpace = 15;
        sport.totalStepCount = steps;
        sport.totalCalory = kcal;
        sport.totalDistance = metres;
        sport.totalActiveTime = minutes;
        List<HealthSportItem> slots = new ArrayList<>();
        for (int i = 0; i < hour * 4 + 4; i++) {
            HealthSportItem slot = new HealthSportItem();
            if (i >= hour * 4) {
                int quarter = i - hour * 4;
                // Steps, distance and minutes are split evenly. This is exact for the values the
                // tests pass, which are all multiples of four, such as 6000 / 4 = 1500.
                slot.stepCount = steps / 4;
                // The calorie remainder goes to the first quarters, so the hour sums to the day
                // total. For example, 250 gives 62 with remainder 2, so the quarters get 63, 63,
                // 62 and 62, which add to 250.
                slot.calory = kcal / 4 + (quarter < kcal % 4 ? 1 : 0);
                slot.distance = metres / 4;
                slot.activeTime = minutes / 4;
            }
            slots.add(slot);
        }
        watch.addHealthRecord("sport", sport, slots);
    }

    private static void putSleepAndHeartRate(StandInWatch watch, Calendar day, int sleepMinutes, int heartRate) {
        HealthSleep sleep = new HealthSleep();
        sleep.year = day.get(Calendar.YEAR);
        sleep.month = day.get(Calendar.MONTH) + 1;
        sleep.day = day.get(Calendar.DAY_OF_MONTH);
        // Sleep ends at 07:30. With 120 deep minutes and total minus 150 light minutes, deep and
        // light come to 30 less than the total; for example, 450 gives 120 deep and 300 light.
        sleep.sleepEndedTimeH = 7;
        sleep.sleepEndedTimeM = 30;
        sleep.totalSleepMinutes = sleepMinutes;
        sleep.deepSleepMinutes = 120;
        sleep.lightSleepMinutes = sleepMinutes - 150;
        watch.addHealthRecord("sleep", sleep, null);
        HealthHeartRate rate = new HealthHeartRate();
        rate.year = sleep.year;
        rate.month = sleep.month;
        rate.day = sleep.day;
        HealthHeartRateItem beat = new HealthHeartRateItem();
        // The single heart rate reading sits 480 minutes into the day, at 08:00.
        beat.offsetMinute = 480;
        beat.HeartRaveValue = heartRate;
        watch.addHealthRecord("heartRate", rate, Collections.singletonList(beat));
    }

    /**
     * A sync from the home, of a watch bound with its function table: the two days' steps,
     * calories and distance are kept, the chosen cards show today's, no card is added, and the
     * calorie and activity pages chart the calories by the hour.
     */
    @Test
    public void aSyncFromTheHomeShowsTheWatchsDaysOnTheChosenCards() throws Exception {
        StandInWatch watch = boundWatch();
        // the GPS assistance file was sent today
        SPHelper.updateEpoUpgradeCheckDate(FitnessHelperKt.getToday());
        // The fitness card is chosen along with the others; the full list is later checked to be
        // stored unchanged.
        List<Integer> chosen = Arrays.asList(HomeCardEnum.FITNESS.getType(), HomeCardEnum.STEP.getType(), HomeCardEnum.DISTANCE.getType(),
                HomeCardEnum.CALORIE_CONSUMPTION.getType(), HomeCardEnum.SLEEP.getType(), HomeCardEnum.HEART_RATE.getType());
        chooseCards(chosen);
        // Yesterday's walk is at 09:00 and today's at 08:00, so each day's chart has its calories
        // in a different hour.
        putSport(watch, daysAgo(1), 9, 4000, 150, 2800, 24);
        putSleepAndHeartRate(watch, daysAgo(1), 390, 64);
        putSport(watch, daysAgo(0), 8, 6000, 250, 4200, 40);
        putSleepAndHeartRate(watch, daysAgo(0), 450, 70);

        MainActivity main = openHome();
        HomeFragment home = home(main);

        // Zero remaining records shows that the sync read every record off the watch.
        assertEquals(0, watch.getHealthRecordCount());
        assertTrue(home.getCardValue(HomeCardEnum.STEP).toString().startsWith("6000"));
        // 4200 metres shows as 4.20, distance in kilometres to two decimals.
        assertTrue(home.getCardValue(HomeCardEnum.DISTANCE).toString().startsWith("4.20"));
        assertTrue(home.getCardValue(HomeCardEnum.CALORIE_CONSUMPTION).toString().startsWith("250"));
        // The card shows today's 70, not yesterday's 64.
        assertTrue(home.getCardValue(HomeCardEnum.HEART_RATE).toString().startsWith("70"));
        // Yesterday's values are kept in the database even though the cards show only today's.
        assertEquals(4000, GreenDaoUtil.getStepDailyDataByDate(USER, date(daysAgo(1))).getNumSteps());
        assertEquals(2800f, GreenDaoUtil.querySportDistanceByDate(USER, date(daysAgo(1))).getTotalDistance(), 0f);
        // The chosen list is unchanged after the sync: synced data does not add cards.
        assertEquals(chosen, GreenDaoUtil.queryHomeCardInfo(USER).getValueList());

        FragmentActivity calories = openCard(main, HomeCardEnum.CALORIE_CONSUMPTION.getType());
        AverageHistogramView chart = calories.findViewById(R.id.chart_histogram);
        // The day chart loads asynchronously; 24 bottom labels mean one bar per hour has been laid
        // out.
        await(() -> chart.getMBottomLabelList().size() == 24);
        // Bar 8 is the 08:00 hour, where today's four quarters add up to 63 + 63 + 62 + 62 = 250.
        assertEquals(250f, bars(chart).get(8).getMaxValue(), 0f);
        FragmentActivity activity = openCard(main, HomeCardEnum.FITNESS.getType());
        AverageHistogramView activityChart = activity.findViewById(R.id.chart_histogram);
        await(() -> activityChart.getMBottomLabelList().size() == 24);
        assertEquals(250f, bars(activityChart).get(8).getMaxValue(), 0f);
        // Hour 9 is empty today; yesterday's 09:00 walk must not leak into today's chart.
        assertEquals(0f, bars(activityChart).get(9).getMaxValue(), 0f);
    }

    /** A day of one health kind on the watch, each reading [second of the day, value]. */
    private static void putDay(StandInWatch watch, String kind, Calendar day, int[]... readings) {
        // Each reading is a pair of second of the day and value; for example, 3600 is 01:00 and
        // 7200 is 02:00.
        HealthDayValues values = new HealthDayValues();
        values.year = day.get(Calendar.YEAR);
        values.month = day.get(Calendar.MONTH) + 1;
        values.day = day.get(Calendar.DAY_OF_MONTH);
        values.items = Arrays.asList(readings);
        watch.addHealthRecord(kind, values, null);
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * A sync from the home brings each health kind of the watch into its table, onto its card and
     * detail page, and a workout's track onto the workout's map; then the watch gets the GPS
     * assistance file, which its host (reached through the proxy setting) serves.
     */
    @Test
    public void aSyncFromTheHomeBringsTheHealthKindsAndTheTrackAndSendsTheGpsFile() throws Exception {
        // Port 0 lets the system pick a free port on the loopback address.
        HttpServer epoHost = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        epoHost.createContext("/", exchange -> {
            // Echoes the requested path as the body, so any file the app asks for gets a non-empty
            // 200 response.
            byte[] body = exchange.getRequestURI().getPath().getBytes(StandardCharsets.US_ASCII);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        epoHost.start();
        // Remembers the previous proxy port, or an empty string, so the finally block can put it
        // back.
        String proxyPort = System.getProperty("http.proxyPort", "");
        // These JVM-wide properties send plain HTTP requests that honour the system proxy settings
        // to epoHost, whatever host they name.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(epoHost.getAddress().getPort()));
        try {
            StandInWatch watch = boundWatch();
            chooseCards(Arrays.asList(HomeCardEnum.BLOOD_PRESSURE.getType(), HomeCardEnum.BLOOD_OXY.getType(), HomeCardEnum.PRESSURE.getType(),
                    HomeCardEnum.BODY_TEMPERATURE.getType(), HomeCardEnum.BREATHE_RATE.getType(), HomeCardEnum.AMBIENT_VOLUME.getType(),
                    HomeCardEnum.HEART_RATE_VARIABILITY.getType(), HomeCardEnum.BODY_ELECTRICITY.getType()));
            Calendar today = daysAgo(0);
            Calendar yesterday = daysAgo(1);
            // Yesterday's single reading of 96 is checked as that day's latest value.
            putDay(watch, "spo2", yesterday, new int[]{3600, 96});
            // Today's readings 98 then 95 give a latest value of 95 on the card and a 95-98 range
            // on the detail page.
            putDay(watch, "spo2", today, new int[]{3600, 98}, new int[]{7200, 95});
            putDay(watch, "pressure", today, new int[]{3600, 30}, new int[]{7200, 60});
            putDay(watch, "bodyPower", today, new int[]{3600, 60}, new int[]{7200, 75});
            // Temperatures are in tenths of a degree: 362 is stored as 36.2 and 365 shows as 36.5.
            putDay(watch, "temperature", today, new int[]{3600, 362}, new int[]{7200, 365});
            // The day total the table keeps is 14 + 16 = 30.
            putDay(watch, "breatheRate", today, new int[]{3600, 14}, new int[]{7200, 16});
            putDay(watch, "noise", today, new int[]{3600, 40}, new int[]{7200, 55});
            // The HRV day total is 45 + 50 = 95, and the detail range is 45-50.
            putDay(watch, "hrv", today, new int[]{3600, 45}, new int[]{7200, 50});
            HealthBloodPressed pressed = new HealthBloodPressed();
            pressed.year = today.get(Calendar.YEAR);
            pressed.month = today.get(Calendar.MONTH) + 1;
            pressed.day = today.get(Calendar.DAY_OF_MONTH);
            // The second reading of 125/82 is the one the card shows; the smaller diastolic value,
            // 80, is the day's minimum.
            pressed.minute_offset = 60;
            HealthBloodPressedItem first = new HealthBloodPressedItem();
            first.sys_blood = 120;
            first.dias_blood = 80;
            HealthBloodPressedItem second = new HealthBloodPressedItem();
            second.offset = 60;
            second.sys_blood = 125;
            second.dias_blood = 82;
            watch.addHealthRecord("bloodPressure", pressed, Arrays.asList(first, second));
            // a run of yesterday evening, with its track north along a meridian
            HealthGpsV3 track = new HealthGpsV3();
            track.year = yesterday.get(Calendar.YEAR);
            track.month = yesterday.get(Calendar.MONTH) + 1;
            track.day = yesterday.get(Calendar.DAY_OF_MONTH);
            track.hour = 18;
            track.items = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                HealthGpsItemV3 point = new HealthGpsItemV3();
                // Each point lies 0.001 degree of latitude, roughly 111 m, north of the one
                // before, at a fixed longitude.
                point.latitude = 38.7 + i * 0.001;
                point.longitude = -9.1;
                track.items.add(point);
            }
            watch.addHealthRecord("gps", track, null);
            HealthActivity run = new HealthActivity();
            run.year = track.year;
            run.month = track.month;
            run.day = track.day;
            run.hour = 18;
            run.type = 1;
            run.durations = 1800;
            run.distance = 3000;
            // The run shares the track's day and hour, and its detail page is expected to show the
            // map.
            watch.addHealthRecord("activity", run, null);

            MainActivity main = openHome();
            HomeFragment home = home(main);

            // The query covers the range from yesterday to yesterday, so its first element is
            // yesterday's row.
            assertEquals(96, GreenDaoUtil.getBloodOxyDailyDataList(USER, date(yesterday), date(yesterday)).get(0).getLatestValue());
            assertEquals(30, GreenDaoUtil.getHealthPressureDetailByDay(USER, date(today)).getMinPressure());
            assertEquals(75f, GreenDaoUtil.getBodyElectricityByDate(USER, date(today)).getLatestValue(), 0f);
            assertEquals(36.2f, GreenDaoUtil.queryHealthTemperatureData(USER, date(today)).getMinTemperature(), 0.01f);
            assertEquals(30, GreenDaoUtil.getBreatheRate(USER, date(today)).getTotalValue());
            // The recent volume row has 40 as its minimum of the day's two readings, 40 and 55.
            assertEquals(40, GreenDaoUtil.getRecentVolume(USER).getMinValue());
            assertEquals(95, GreenDaoUtil.getDayHRVByDate(USER, date(today)).getTotalValue());
            assertEquals(80, GreenDaoUtil.queryBloodPressure(USER, date(today)).getStretchMin());
            assertEquals("125/82", home.getCardValue(HomeCardEnum.BLOOD_PRESSURE).toString());
            assertTrue(home.getCardValue(HomeCardEnum.BLOOD_OXY).toString().startsWith("95"));
            assertTrue(home.getCardValue(HomeCardEnum.PRESSURE).toString().startsWith("60"));
            assertTrue(home.getCardValue(HomeCardEnum.BODY_TEMPERATURE).toString().startsWith("36.5"));
            assertTrue(home.getCardValue(HomeCardEnum.BREATHE_RATE).toString().startsWith("16"));
            assertTrue(home.getCardValue(HomeCardEnum.AMBIENT_VOLUME).toString().startsWith("55"));
            assertTrue(home.getCardValue(HomeCardEnum.HEART_RATE_VARIABILITY).toString().startsWith("50"));

            FragmentActivity oxygen = openCard(main, HomeCardEnum.BLOOD_OXY.getType());
            // The detail page shows the day's minimum and maximum as a range, filled in
            // asynchronously.
            await(() -> text(oxygen, R.id.tv_value_area).equals("95-98"));
            FragmentActivity stress = openCard(main, HomeCardEnum.PRESSURE.getType());
            await(() -> text(stress, R.id.tv_value_area).equals("30-60"));
            FragmentActivity hrv = openCard(main, HomeCardEnum.HEART_RATE_VARIABILITY.getType());
            await(() -> text(hrv, R.id.tv_value_area).equals("45-50"));
            // both readings rise (14 at 01:00, 16 at 02:00): each half hour gets its bar
            CustomStyleChartBar<?> breathing = openCard(main, HomeCardEnum.BREATHE_RATE.getType()).findViewById(R.id.chart);
            await(() -> breathing.getMRenderList().get(0).getMDataList().size() == 2);
            // The latest sport record is the synced run; its activity id opens its history detail.
            SportHealth workout = GreenDaoUtil.queryLastestSportRecord(USER);
            Activity detail = Robolectric.buildActivity(SportHistoryDetailNewActivity.class, new Intent(main, SportHistoryDetailNewActivity.class)
                    .putExtra("activity_id", workout.getActivityId())).setup().get();
            await(() -> detail.findViewById(R.id.ll_map).getVisibility() == View.VISIBLE);

            // Sending the GPS file follows the sync and runs off the main thread. The extra 20 ms
            // pause per poll stretches the wait to about nine seconds.
            await(() -> {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                return watch.getFile("EPO.DAT") != null;
            });
        } finally {
            // Restored even when an assertion fails, so later tests in the same JVM do not send
            // requests to a stopped server.
            System.setProperty("http.proxyPort", proxyPort);
            epoHost.stop(0);
        }
    }

    /** The services the app started, DataDownLoadService's run as the system runs them. */
    private static void runDownloads() {
        // Robolectric only records started services. This loop drains that queue and feeds each
        // DataDownLoadService intent to one service instance through withIntent, with start ids 1,
        // 2 and so on, as a device would. Intents for other services are dropped.
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<DataDownLoadService> service = null;
        Intent intent;
        int startId = 0;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (DataDownLoadService.class.getName().equals(intent.getComponent().getClassName())) {
                service = service == null ? Robolectric.buildService(DataDownLoadService.class, intent).create() : service.withIntent(intent);
                service.startCommand(0, ++startId);
            }
        }
    }

    /**
     * The signed-in user's history is downloaded when the home opens: his record on the server
     * lands in the database and on its card.
     */
    @Test
    public void theHomeDownloadsTheUsersHistory() throws Exception {
        // The argument is one hour in milliseconds: 60 × 60 × 1000 = 3,600,000.
        LocalServer server = new LocalServer(60 * 60 * 1000L);
        try {
            SPUtils.put("request_country_code", "");
            // Selects the local server entry and its URL, so the app's requests reach this server.
            SPUtils.put(ServerEnum.KEY_SERVER_CODE, ServerEnum.Local.Code);
            SPUtils.put(ServerEnum.KEY_LOCAL_SERVER_URL, server.getUrl());
            OkHttpClient client = new OkHttpClient();
            // Logs in directly over HTTP; the reply's "result" field is the token that authorises
            // later calls.
            String token = new JSONObject(client.newCall(new Request.Builder().url(server.getUrl() + "userapi/auth/login")
                    .post(RequestBody.create(MediaType.parse("application/json"), "{\"account\":\"anna\"}")).build())
                    .execute().body().string()).getString("result");
            // With the token saved, the home's history download is made as this signed-in user.
            AccountRepository.getInstance().saveUserToken(token);
            RunTimeUtil.getInstance().setUserId(USER);
            chooseCards(Collections.singletonList(HomeCardEnum.BLOOD_PRESSURE.getType()));
            String today = FitnessHelperKt.getToday();
            // Stores a blood pressure record for today on the server under this token; closing the
            // response releases its connection.
            client.newCall(new Request.Builder().url(server.getUrl() + "api/blood/pressure/sync/add").header("Authorization", token)
                    .post(RequestBody.create(MediaType.parse("application/json"), "[[\"" + today + "\",130,110,85,70,120,80,0,125,82,"
                            + "\"C8:1A:2B:3C:4D:5E\"," + System.currentTimeMillis() + ",\"[[600,125,82]]\",\"Watch S1\",\"\",\"\"]]")).build())
                    .execute().close();

            MainActivity main = openHome();
            View pull = home(main).requireView().findViewById(R.id.tv_home_data_pull);
            // The pull row is visible while the history download is still due.
            assertEquals(View.VISIBLE, pull.getVisibility());
            runDownloads();
            // Waits up to 1000 × 20 ms, about 20 seconds, for the row to hide once the download
            // finishes.
            for (int i = 0; i < 1000 && pull.getVisibility() == View.VISIBLE; i++) {
                Thread.sleep(20);
                idle();
            }

            assertEquals(View.GONE, pull.getVisibility());
            BloodPressure kept = GreenDaoUtil.queryBloodPressure(USER, today);
            // The expected text is built from the stored row's latest values, so the card must
            // match what the download wrote.
            assertEquals(kept.getLatestShrink() + "/" + kept.getLatestStretch(), home(main).getCardValue(HomeCardEnum.BLOOD_PRESSURE).toString());
        } finally {
            server.stop();
        }
    }

    /** Offline, the home tells that the history did not load; online again, a tap on that downloads it. */
    @Test
    public void aTapOnTheFailedHistoryDownloadStartsItAgain() {
        RunTimeUtil.getInstance().setUserId(USER);
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network makes the app see itself as offline; the original network is kept
        // so it can be put back.
        shadowOf(network).setActiveNetworkInfo(null);
        MainActivity main = openHome();
        TextView pull = home(main).requireView().findViewById(R.id.tv_home_data_pull);
        assertEquals(app.getString(R.string.home_data_pull_failed), pull.getText().toString());
        // Drains the services queued by the home's start, so the next check sees only the one
        // started by the tap.
        while (shadowOf(app).getNextStartedService() != null) {
            // the services of the home's start
        }

        shadowOf(network).setActiveNetworkInfo(online);
        pull.performClick();
        // The text changes to the in-progress string at once on the tap, before any looper idling.
        assertEquals(app.getString(R.string.home_data_pulling), pull.getText().toString());
        // The tap starts DataDownLoadService again now that a network is present.
        assertEquals(DataDownLoadService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
