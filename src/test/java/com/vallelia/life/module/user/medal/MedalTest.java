/*
 * Robolectric tests of the medal rules and screens. Each test writes daily steps, calories,
 * workouts or run plans through GreenDaoUtil, asks MedalFactory for the helper of one medal id
 * within a category group, and checks the state it computes and the records it stores. A fresh
 * LocalServer is set as the app's server before each test and stopped after it. The last test
 * signs in, grants a step medal for today, and walks from the home page's medal dialog through the
 * medal wall, the user's medals and a medal's detail to its share page. Dates are fixed strings
 * and records are stamped at noon, so stored medal dates can be compared exactly.
 */
package com.vallelia.life.module.user.medal;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.common.utils.SPUtils;
import com.vallelia.life.R;
import com.vallelia.life.database.model.NewMedalInfo;
import com.vallelia.life.database.model.StepDayData;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.enums.ServerEnum;
import com.vallelia.life.module.main.MainActivity;
import com.vallelia.life.module.share.OverallSituationShareActivity;
import com.vallelia.life.module.user.medal.detail.MedalDetailActivity;
import com.vallelia.life.module.user.medal.detail.dialog.MedalShareDialogFragment;
import com.vallelia.life.module.user.medal.helper.BaseMedal;
import com.vallelia.life.module.user.medal.helper.MedalCategory;
import com.vallelia.life.module.user.medal.helper.MedalFactory;
import com.vallelia.life.module.user.medal.helper.MedalIdKt;
import com.vallelia.life.module.user.medal.helper.NewMedalState;
import com.vallelia.life.module.user.medal.list.MedalListActivity;
import com.vallelia.life.module.user.medal.my.MyMedalActivity;
import com.vallelia.life.server.LocalServer;
import com.vallelia.life.util.DialogHelper;
import com.vallelia.life.util.GreenDaoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static com.vallelia.life.module.user.login.LoginActivityTest.await;
import static com.vallelia.life.module.user.userdata.InputUserDataTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Medals: the rules grant them from the data in the database; the user tab opens the medal wall,
 * which leads to the user's medals and to a medal's detail and its share picture.
 */
@RunWith(RobolectricTestRunner.class)
public class MedalTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer(60 * 60 * 1000L);
        SPUtils.put(ServerEnum.KEY_SERVER_CODE, ServerEnum.Local.Code);
        SPUtils.put(ServerEnum.KEY_LOCAL_SERVER_URL, server.getUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Stores one day of steps stamped at noon; medals read that stamp back as the date they were
     * got on.
     */
    static void addSteps(long userId, String date, int steps) {
        StepDayData day = new StepDayData();
        day.setUserId(userId);
        day.setDate(date);
        day.setNumSteps(steps);
        day.setTimeStamp(com.vallelia.common.utils.TimeUtil.convTimeYmdhmsToLong(date + " 12:00:00"));
        GreenDaoUtil.insertStep(day);
    }

    /**
     * Stores calories for a day of November 2026, stamped at noon with a fixed target of 500, so
     * an activity value of 600 reaches the target and 100 does not.
     */
    static void addCalories(long userId, int day, int activityCalorie, int totalCalorie) {
        String date = String.format("2026-11-%02d", day);
        com.vallelia.life.database.model.CalorieDayData calories = new com.vallelia.life.database.model.CalorieDayData();
        calories.setUserId(userId);
        calories.setDate(date);
        calories.setTimestamp(com.vallelia.common.utils.TimeUtil.convTimeYmdhmsToLong(date + " 12:00:00"));
        calories.setActivityCalorie(activityCalorie);
        calories.setTargetCalorie(500);
        calories.setTotalCalorie(totalCalorie);
        GreenDaoUtil.saveCalorieDayData(calories);
    }

    /**
     * Helper for a one-day step medal of this user.
     */
    private static BaseMedal stepMedal(long userId, int medalId) {
        return MedalFactory.Companion.getMedalHelper(userId, MedalCategory.OneDayStep.getGroupId(), medalId);
    }

    private static void layOut(RecyclerView list) {
        // A measure spec of 0 is UNSPECIFIED with size 0, so the list and its items measure at
        // their wanted size. The layout then gives them room, so the list creates its item views.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
    }

    @Test
    public void stepMedalsAreGrantedOnceFromTheDaysThatReachTheirTarget() {
        long userId = 41L;
        addSteps(userId, "2026-12-01", 12000);
        addSteps(userId, "2026-12-02", 11000);
        addSteps(userId, "2026-12-03", 3000);

        // The first call finds 12 000 steps on the 1st and stores the medal as GET. The second
        // finds it stored and reports HAS_GET, so the grant happens once.
        assertEquals(NewMedalState.GET, stepMedal(userId, MedalIdKt.getSTEP_10000()).calculateGetOneMedal().getMedalState());
        assertEquals(NewMedalState.HAS_GET, stepMedal(userId, MedalIdKt.getSTEP_10000()).calculateGetOneMedal().getMedalState());
        // No day reaches 15 000; the best is 12 000.
        assertEquals(NewMedalState.UN_GET, stepMedal(userId, MedalIdKt.getSTEP_15000()).calculateGetOneMedal().getMedalState());
        NewMedalInfo first = GreenDaoUtil.queryFirstNewMedalInfo(userId, MedalCategory.OneDayStep.getGroupId(), MedalIdKt.getSTEP_10000());
        // The medal takes the noon stamp of the first day that reaches 10 000.
        assertEquals("2026-12-01 12:00:00", first.getDate());

        // Each day that reaches the target is a medal of its own, and a day is never counted twice.
        stepMedal(userId, MedalIdKt.getSTEP_10000()).calculateGetMoreMedal();
        // The call above grants the days not yet stored. The 1st is already held, so only the 2nd
        // is added, and this next call finds nothing new and reports UN_GET. The 3rd, with 3 000,
        // never counts.
        assertEquals(NewMedalState.UN_GET, stepMedal(userId, MedalIdKt.getSTEP_10000()).calculateGetMoreMedal().getMedalState());
        assertEquals(2, GreenDaoUtil.queryHasGetNewMedalInfo(userId, MedalCategory.OneDayStep.getGroupId(), MedalIdKt.getSTEP_10000()).size());

        // The home page recalculates a whole category, granting what the data reaches.
        new com.vallelia.life.module.home.HomeFragmentPresenter().calculateCategoryMedal(userId, MedalCategory.OneDayStep);
        // The presenter calculates off the test thread, so the test waits until the 5 000 medal,
        // reached by the 12 000 steps, is stored.
        await(() -> GreenDaoUtil.queryFirstNewMedalInfo(userId, MedalCategory.OneDayStep.getGroupId(), MedalIdKt.getSTEP_5000()) != null);
    }

    @Test
    public void theAppUseMedalCountsTheDaysWithData() {
        long userId = 42L;
        BaseMedal tenDays = MedalFactory.Companion.getMedalHelper(userId, MedalCategory.Fans.getGroupId(), MedalIdKt.getFANS_10());
        // Nine days with data leave the medal unreached; the tenth day grants it, dated at that
        // day's noon.
        for (int day = 1; day <= 9; day++) {
            addSteps(userId, String.format("2026-11-%02d", day), 100);
        }
        assertEquals(NewMedalState.UN_GET, tenDays.calculateGetOneMedal().getMedalState());
        addSteps(userId, "2026-11-10", 100);
        assertEquals(NewMedalState.GET, tenDays.calculateGetOneMedal().getMedalState());
        assertEquals("2026-11-10 12:00:00", GreenDaoUtil.queryFirstNewMedalInfo(userId, MedalCategory.Fans.getGroupId(), MedalIdKt.getFANS_10()).getDate());
    }

    @Test
    public void theSportDurationMedalIsGotAtTheWorkoutThatReachesItsMinutes() {
        long userId = 43L;
        // Two 20-minute workouts end on the 2nd and the 5th. The total is 20 minutes after the
        // first and 40 after the second, so the 30 medal is got at the second one's end time, and
        // 40 stays short of the hundred.
        for (String end : new String[]{"2026-11-02 08:20:00", "2026-11-05 08:20:00"}) {
            com.vallelia.life.database.model.SportHealth sport = new com.vallelia.life.database.model.SportHealth();
            sport.setUserId(userId);
            sport.setStartTime(end.replace("08:20", "08:00"));
            sport.setEndTime(end);
            sport.setTotalSeconds(20 * 60);
            GreenDaoUtil.saveActivityData(sport);
        }
        BaseMedal thirty = MedalFactory.Companion.getMedalHelper(userId, MedalCategory.SportDuration.getGroupId(), MedalIdKt.getSPORT_DURATION_30());
        BaseMedal hundred = MedalFactory.Companion.getMedalHelper(userId, MedalCategory.SportDuration.getGroupId(), MedalIdKt.getSPORT_DURATION_100());
        assertEquals(NewMedalState.GET, thirty.calculateGetOneMedal().getMedalState());
        assertEquals("2026-11-05 08:20:00", thirty.getFirstGetMedalInfo().getDate());
        assertEquals(NewMedalState.UN_GET, hundred.calculateGetOneMedal().getMedalState());
    }

    @Test
    public void thePerfectActiveWeekNeedsEachDayOfAWholeWeekAtItsCalorieTarget() {
        long userId = 44L;
        // Days 1 to 14 are at 600 against the target of 500, and day 15 is at 100. Fourteen days
        // in a row hold at least one whole week for any start day, which grants the first
        // perfect-active medal but not PERFECT_ACTIVE_4.
        for (int day = 1; day <= 15; day++) {
            addCalories(userId, day, day == 15 ? 100 : 600, 0);
        }
        int group = MedalCategory.OneWeekPerfectActive.getGroupId();
        assertEquals(NewMedalState.GET, MedalFactory.Companion.getMedalHelper(userId, group, MedalIdKt.getPERFECT_ACTIVE_1()).calculateGetOneMedal().getMedalState());
        assertEquals(NewMedalState.UN_GET, MedalFactory.Companion.getMedalHelper(userId, group, MedalIdKt.getPERFECT_ACTIVE_4()).calculateGetOneMedal().getMedalState());
    }

    @Test
    public void theActiveDaysMedalIsStoredOnceOnTheDayItsCountIsReached() {
        long userId = 45L;
        // Twelve active days: the medal is stored once and dated at the tenth, Nov 10.
        for (int day = 1; day <= 12; day++) {
            addCalories(userId, day, 600, 0);
        }
        int group = MedalCategory.ActiveTarget.getGroupId();
        MedalFactory.Companion.getMedalHelper(userId, group, MedalIdKt.getACTIVE_10()).calculateGetOneMedal();
        java.util.List<NewMedalInfo> got = GreenDaoUtil.queryHasGetNewMedalInfo(userId, group, MedalIdKt.getACTIVE_10());
        assertEquals(1, got.size());
        assertEquals("2026-11-10 12:00:00", got.get(0).getDate());
    }

    @Test
    public void theWearDaysProgressIsTheNumberOfWornDays() {
        long userId = 45L;
        for (int day = 1; day <= 3; day++) {
            // Activity is 0 but the total is 300, so the three days count for this progress though
            // none reaches the activity target.
            addCalories(userId, day, 0, 300);
        }
        int group = MedalCategory.WristCompanion.getGroupId();
        MedalFactory.Companion.getMedalHelper(userId, group, MedalIdKt.getWRIST_7()).calculateLatestProgress();
        // calculateLatestProgress stores a progress record, not a grant; it is read back as the
        // number of days.
        assertEquals(3, GreenDaoUtil.queryNewMedalProgressInfo(userId, group, MedalIdKt.getWRIST_7()).getProgress());
    }

    @Test
    public void theSportCountMedalIsNotGotWithFewerWorkoutsThanItsTarget() {
        long userId = 46L;
        // A single 20-minute workout, fewer than the medal's target.
        com.vallelia.life.database.model.SportHealth sport = new com.vallelia.life.database.model.SportHealth();
        sport.setUserId(userId);
        sport.setStartTime("2026-11-02 08:00:00");
        sport.setEndTime("2026-11-02 08:20:00");
        sport.setTotalSeconds(20 * 60);
        GreenDaoUtil.saveActivityData(sport);
        BaseMedal ten = MedalFactory.Companion.getMedalHelper(userId, MedalCategory.SportTrack.getGroupId(), MedalIdKt.getSPORT_TRACK_10());
        assertEquals(NewMedalState.UN_GET, ten.calculateGetOneMedal().getMedalState());
    }

    @Test
    public void thePerfectActiveWeekStartsOnTheWeekStartThatTheUserSet() {
        long userId = 47L;
        // Stores Monday as the week start before the rule runs.
        GreenDaoUtil.addWeekStart(new com.vallelia.life.database.model.WeekStartSetting(null,
                com.vallelia.life.util.RunTimeUtil.getInstance().getUserId(), java.util.Calendar.MONDAY, false, false, 0L, 0L));
        // Sunday the 1st to Sunday the 8th: a whole week from Monday the 2nd
        for (int day = 1; day <= 8; day++) {
            addCalories(userId, day, 600, 0);
        }
        int group = MedalCategory.OneWeekPerfectActive.getGroupId();
        assertEquals(NewMedalState.GET, MedalFactory.Companion.getMedalHelper(userId, group, MedalIdKt.getPERFECT_ACTIVE_1()).calculateGetOneMedal().getMedalState());
    }

    @Test
    public void aRunPlanMedalGotBeforeStaysReadWhenTheNextPlanIsDone() {
        long userId = 48L;
        int group = MedalCategory.HealthManager.getGroupId();
        BaseMedal runPlan = MedalFactory.Companion.getMedalHelper(userId, group, MedalIdKt.getMANAGER_3_KM());
        // The first finished run plan is stored, then granted by calculateGetMoreMedal.
        GreenDaoUtil.getDaoSession().getHistoryRunPlanInfoDao().insert(new com.vallelia.life.database.model.HistoryRunPlanInfo(
                null, 1L, userId, "2026-11-01", "2026-11-10", "2026-11-10 08:00:00", 1, 9, 9));
        runPlan.calculateGetMoreMedal();
        // Marks the user's medals got so far as read with stamp 1000, before the second plan
        // exists.
        GreenDaoUtil.updateNewMedalReadState(userId, 1000L);
        GreenDaoUtil.getDaoSession().getHistoryRunPlanInfoDao().insert(new com.vallelia.life.database.model.HistoryRunPlanInfo(
                null, 2L, userId, "2026-11-11", "2026-11-20", "2026-11-20 08:00:00", 1, 9, 9));
        // The second plan adds a new medal record. The earlier record keeps its read stamp, and
        // the new one stays at 0, unread.
        runPlan.calculateGetMoreMedal();

        java.util.List<NewMedalInfo> got = GreenDaoUtil.queryHasGetNewMedalInfo(userId, group, MedalIdKt.getMANAGER_3_KM());
        assertEquals(2, got.size());
        assertEquals(1000L, got.get(0).getReadTimeStamp());
        assertEquals(0L, got.get(1).getReadTimeStamp());
    }

    @Test
    public void fromTheUserTabToTheMedalWallMyMedalsAndAMedalsDetail() {
        // signIn returns the id of the user it signed in.
        long userId = signIn("anna@example.org");
        UserInfo user = new UserInfo();
        user.setUserId(userId);
        user.setDisplayName("Anna");
        GreenDaoUtil.addUserInfo(user);
        // Steps for today's date in the yyyy-MM-dd form addSteps expects; 6 000 reaches the 5 000
        // medal.
        addSteps(userId, new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date()), 6000);
        stepMedal(userId, MedalIdKt.getSTEP_5000()).calculateGetOneMedal();

        // The home page shows the medal just got in its share dialog.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Starting the home page shows the new medal in its share dialog, which is polled through
        // DialogHelper.
        await(() -> DialogHelper.isDialogShowing(DialogHelper.TYPE_MEDAL));
        assertTrue(DialogHelper.getDialogFragment(DialogHelper.TYPE_MEDAL) instanceof MedalShareDialogFragment);

        // A second MainActivity, opened with the index extra, supplies the user_medals entry
        // clicked next.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 304)).setup().get();
        main.findViewById(R.id.user_medals).performClick();
        // Each next activity is built from the intent Robolectric recorded, since none is started
        // by itself.
        MedalListActivity wall = Robolectric.buildActivity(MedalListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView groups = wall.findViewById(R.id.type_recycler);
        // The groups load off the main thread, so the test waits until there is more than one.
        await(() -> groups.getAdapter().getItemCount() > 1);
        layOut(groups);
        RecyclerView recent = groups.getChildAt(0).findViewById(R.id.recycler_recent);
        layOut(recent);
        // The first group's recent list holds the one medal got.
        assertEquals(1, recent.getAdapter().getItemCount());

        groups.getChildAt(0).findViewById(R.id.lay_all_get).performClick();
        MyMedalActivity mine = Robolectric.buildActivity(MyMedalActivity.class, shadowOf(wall).getNextStartedActivity()).setup().get();
        await(() -> ((RecyclerView) mine.findViewById(R.id.recycler)).getAdapter().getItemCount() > 0);

        // Lets a second of posted main-thread work run before the recent medal is clicked.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        recent.getChildAt(0).performClick();
        MedalDetailActivity detail = Robolectric.buildActivity(MedalDetailActivity.class, shadowOf(wall).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        // The detail title must equal the one the helper builds for the same medal.
        String title = stepMedal(userId, MedalIdKt.getSTEP_5000()).getMedalDetailTitle(null);
        assertEquals(title, ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());

        // The right title button opens the share page.
        detail.findViewById(R.id.title_rightBtn).performClick();
        assertEquals(OverallSituationShareActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
