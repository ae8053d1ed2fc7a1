/*
 * Robolectric tests of the health-data overview reached from the home screen. Each test writes the
 * user's home card list and some records into the GreenDao session, then opens MainActivity and
 * clicks the home's health-data entry. It builds HealthDataActivity from the intent that click
 * started and lays out the card list so each card's views can be read. The order of the card types
 * in HomeCard's value list sets the adapter positions the assertions read. The first test also
 * clicks cards and checks which screen each one starts.
 */
package com.vallelia.life.module.home.healdata;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.life.R;
import com.vallelia.life.customview.charter.HomeSportRecordChat;
import com.vallelia.life.database.model.BodyElectricityInfo;
import com.vallelia.life.database.model.BreatheRate;
import com.vallelia.life.database.model.HealthTemperature;
import com.vallelia.life.database.model.HomeCard;
import com.vallelia.life.database.model.LifeCycleItemBean;
import com.vallelia.life.database.model.MaxOxy;
import com.vallelia.life.database.model.SportGpsData;
import com.vallelia.life.database.model.SportHealth;
import com.vallelia.life.database.model.StepDayData;
import com.vallelia.life.enums.HomeCardEnum;
import com.vallelia.life.module.home.HomeFragment;
import com.vallelia.life.module.main.MainActivity;
import com.vallelia.life.util.DateUtil;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;

import com.vallelia.life.module.home.chartdetail.vertical.ChartDetailActivity;
import com.vallelia.life.module.sport.sportlist.SportListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The health-data overview, opened from the home: the user's cards with today's steps, the body
 * power and the last sport with its track on the map.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthDataTest {

    @Test
    public void overviewShowsTheChosenCardsAndTheLastTrack() throws Exception {
        // The user id is read from whoever is signed in rather than set, so every record below is
        // written for that same id.
        long userId = RunTimeUtil.getInstance().getUserId();
        String today = DateUtil.getCurrentDate("yyyy-MM-dd");
        HomeCard card = new HomeCard();
        card.setUserId(userId);
        // The order here fixes the list positions: 0 sport record, 1 steps, 2 body power, 3
        // menstrual, as read by findViewByPosition below.
        card.setValueList(new ArrayList<>(Arrays.asList(HomeCardEnum.SPORT_RECORD.getType(), HomeCardEnum.STEP.getType(), HomeCardEnum.BODY_ELECTRICITY.getType(), HomeCardEnum.MENSTRUAL.getType())));
        GreenDaoUtil.getDaoSession().getHomeCardDao().insertOrReplace(card);
        StepDayData step = new StepDayData();
        step.setUserId(userId);
        step.setDate(today);
        step.setNumSteps(4321);
        GreenDaoUtil.getDaoSession().getStepDayDataDao().insertOrReplace(step);
        BodyElectricityInfo power = new BodyElectricityInfo();
        power.setUserId(userId);
        power.setDataTime(today);
        // Two samples, at offsets 0 and 3600 with values 60 and 75; the power card is expected to
        // show 75, the later one.
        power.setItems("[{\"offset\":0,\"value\":60},{\"offset\":3600,\"value\":75}]");
        GreenDaoUtil.insertBodyElectricityRate(power);
        // a period that began today
        LifeCycleItemBean cycle = new LifeCycleItemBean();
        cycle.setUserId(userId);
        cycle.setMonth(today.substring(0, 7));
        // The month is the yyyy-MM prefix of today, and the single item is {day of month, 5}; for
        // a date ending in -07, substring(8) gives "07", which parses to 7. The menstrual card's
        // unit is expected to read "key_289 1" for this period.
        cycle.setItemList(Arrays.asList(Arrays.asList(Integer.parseInt(today.substring(8)), 5)));
        cycle.setMensesCycle(28);
        cycle.setMensesDays(5);
        GreenDaoUtil.getDaoSession().getLifeCycleItemBeanDao().insertOrReplace(cycle);
        // One start string feeds both the sport and its GPS record, so the track's time equals the
        // sport's start time.
        String start = today + " 07:00:00";
        SportHealth sport = new SportHealth();
        sport.setUserId(userId);
        sport.setDate(today);
        sport.setStartTime(start);
        sport.setType(1);
        // A distance of 2500 is shown on the card as "2.50", that is divided by 1000 and written
        // with two decimals.
        sport.setDistance(2500f);
        GreenDaoUtil.getDaoSession().getSportHealthDao().insertOrReplace(sport);
        SportGpsData gps = new SportGpsData();
        gps.setUserId(userId);
        // The timestamp is parsed with the same pattern the start string was built in, so both
        // records point to the same instant.
        gps.setTimeMillis(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(start).getTime());
        // Two GPS points, so the track drawn on the sport card is expected to hold 2 points.
        gps.setGpsData("[{\"latitude\":22.5,\"longitude\":113.9},{\"latitude\":22.51,\"longitude\":113.91}]");
        GreenDaoUtil.getDaoSession().getSportGpsDataDao().insertOrReplace(gps);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HOME");
        home.requireView().findViewById(R.id.tv_home_health_data).performClick();
        // Robolectric only records the started intent and does not launch it, so the test builds
        // HealthDataActivity itself from that intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        HealthDataActivity data = Robolectric.buildActivity(HealthDataActivity.class, next).setup().get();
        // Lets the data loads posted to the main looper finish before the list is read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = data.findViewById(R.id.recycler_view);
        assertEquals(4, list.getAdapter().getItemCount());
        // A RecyclerView has no child views until it is measured and laid out. The list gets 1080
        // px of width and up to 4000 px of height, so all four cards are bound and
        // findViewByPosition returns them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        View stepCard = list.getLayoutManager().findViewByPosition(1);
        assertEquals("4321", ((TextView) stepCard.findViewById(R.id.tv_first_value)).getText().toString());
        View powerCard = list.getLayoutManager().findViewByPosition(2);
        assertEquals("75", ((TextView) powerCard.findViewById(R.id.tv_first_value)).getText().toString());
        View menstrualCard = list.getLayoutManager().findViewByPosition(3);
        assertEquals("key_289 1", ((TextView) menstrualCard.findViewById(R.id.tv_first_unit)).getText().toString());
        // the last sport's track, projected through the map onto its card
        View sportCard = list.getLayoutManager().findViewByPosition(0);
        assertEquals("2.50", ((TextView) sportCard.findViewById(R.id.tv_first_value)).getText().toString());
        HomeSportRecordChat track = sportCard.findViewById(R.id.chat_sport);
        assertEquals(View.VISIBLE, track.getVisibility());
        // The track points are filled in after the map projection, which takes main-looper time; 2
        // s of idling reaches it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, track.getPointList().size());

        // a card opens the detail page that it is tagged with
        powerCard.performClick();
        // The body power card starts ChartDetailActivity with TYPE_BODY_POWER as its PAGE_TYPE
        // extra.
        Intent detail = shadowOf(data).getNextStartedActivity();
        assertEquals(ChartDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(ChartDetailActivity.TYPE_BODY_POWER, detail.getIntExtra(ChartDetailActivity.PAGE_TYPE, -1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a second click within 500 ms is ignored
        // The sport card opens SportListActivity instead of a chart detail.
        sportCard.performClick();
        assertEquals(SportListActivity.class.getName(), shadowOf(data).getNextStartedActivity().getComponent().getClassName());
    }

    /** The overview's fitness shows the user's goals as the home does: the default ones here. */
    @Test
    public void overviewShowsTheGoals() {
        long userId = RunTimeUtil.getInstance().getUserId();
        HomeCard card = new HomeCard();
        card.setUserId(userId);
        // FITNESS is the only card, so it sits at position 0.
        card.setValueList(new ArrayList<>(Arrays.asList(HomeCardEnum.FITNESS.getType())));
        GreenDaoUtil.getDaoSession().getHomeCardDao().insertOrReplace(card);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HOME");
        home.requireView().findViewById(R.id.tv_home_health_data).performClick();
        HealthDataActivity data = Robolectric.buildActivity(HealthDataActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = data.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        View fitness = list.getLayoutManager().findViewByPosition(0);
        // With no goals stored for the user, the default goals 500, 30 and 8 show up; startsWith
        // allows for any text after each number.
        assertTrue(((TextView) fitness.findViewById(R.id.tv_target_desc)).getText().toString().startsWith("/500"));
        assertTrue(((TextView) fitness.findViewById(R.id.tv_exercise_target_desc)).getText().toString().startsWith("/30"));
        assertTrue(((TextView) fitness.findViewById(R.id.tv_walk_target_desc)).getText().toString().startsWith("/8"));
    }

    /** Breathing rate, temperature and VO2max show the latest record, though it is from yesterday. */
    @Test
    public void overviewShowsYesterdaysBreathingTemperatureAndOxyUptake() {
        long userId = RunTimeUtil.getInstance().getUserId();
        // LocalDate.toString gives yyyy-MM-dd, the same form the records' date fields use
        // elsewhere in these tests.
        String yesterday = LocalDate.now().minusDays(1).toString();
        // 86,400,000 ms is 24 hours, so every record's timestamp is one day back.
        long time = System.currentTimeMillis() - 86400000L;
        HomeCard card = new HomeCard();
        card.setUserId(userId);
        // Positions 0, 1 and 2 are breathing rate, temperature and VO2max, in this order.
        card.setValueList(new ArrayList<>(Arrays.asList(HomeCardEnum.BREATHE_RATE.getType(), HomeCardEnum.BODY_TEMPERATURE.getType(), HomeCardEnum.OXYGEN_UPDATE.getType())));
        GreenDaoUtil.getDaoSession().getHomeCardDao().insertOrReplace(card);
        BreatheRate rate = new BreatheRate();
        rate.setUserId(userId);
        rate.setDate(yesterday);
        rate.setLatestValue(16);
        rate.setTimeStamp(time);
        GreenDaoUtil.getDaoSession().getBreatheRateDao().insertOrReplace(rate);
        HealthTemperature temperature = new HealthTemperature();
        temperature.setUserId(userId);
        temperature.setDate(yesterday);
        // The setter is named setLastestValue on this model, unlike setLatestValue on the other
        // two.
        temperature.setLastestValue(36.6f);
        temperature.setTimeStamp(time);
        GreenDaoUtil.getDaoSession().getHealthTemperatureDao().insertOrReplace(temperature);
        MaxOxy oxy = new MaxOxy();
        oxy.setUserId(userId);
        oxy.setDate(yesterday);
        oxy.setLatestValue(42);
        oxy.setTimestamp(time);
        GreenDaoUtil.getDaoSession().getMaxOxyDao().insertOrReplace(oxy);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HOME");
        home.requireView().findViewById(R.id.tv_home_health_data).performClick();
        HealthDataActivity data = Robolectric.buildActivity(HealthDataActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = data.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        // Each card shows yesterday's latest value, 16, 36.6 and 42, even though nothing was
        // recorded today.
        assertEquals("16", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_first_value)).getText().toString());
        assertEquals("36.6", ((TextView) list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_first_value)).getText().toString());
        assertEquals("42", ((TextView) list.getLayoutManager().findViewByPosition(2).findViewById(R.id.tv_first_value)).getText().toString());
    }
}
