/*
 * Checks that the home tab's weight and body-temperature cards open their chart detail page, that
 * the page's all-data list holds one row per stored day, and that a row opens a single-record page
 * with the expected text. Records are written straight to the GreenDao store under a fixed user
 * id. Each screen is built from the intent the previous one started, read off the application's
 * started-activity queue.
 */
package com.vallelia.life.module.home;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.life.R;
import com.vallelia.life.database.model.HealthTemperature;
import com.vallelia.life.database.model.HomeCard;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.database.model.WeightItemBean;
import com.vallelia.life.enums.HomeCardEnum;
import com.vallelia.life.module.home.chartdetail.alldate.ShowAllDataActivity;
import com.vallelia.life.module.home.chartdetail.alldate.itemdetail.normal.ItemDetailActivity;
import com.vallelia.life.module.home.chartdetail.alldate.itemdetail.weight.WeightItemDetailActivity;
import com.vallelia.life.module.home.chartdetail.vertical.ChartDetailActivity;
import com.vallelia.life.module.main.MainActivity;
import com.vallelia.life.util.DateUtil;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The weight and body temperature cards of the home tab open their detail pages, whose "all data"
 * lists each day's record and opens the one record.
 */
@RunWith(RobolectricTestRunner.class)
public class BodyRecordsDetailTest {

    /**
     * Fixed user id under which all records and the home card are written; the tests make it the
     * current user and tearDown undoes that.
     */
    private static final long USER = 131L;
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Polls up to 300 times, sleeping 10 ms and running the main looper each time, so about three
     * seconds at most, then asserts the condition; a condition that never holds fails the test.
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

    /** Taps the home card of [type] once it shows [value]; the detail page it opens. */
    private Activity openDetail(HomeCardEnum type, String value, int pageType) throws Exception {
        HomeCard card = new HomeCard();
        card.setUserId(USER);
        // The card lists just this one type, and its row on the home screen is found by a tag
        // equal to that type value.
        card.setValueList(Collections.singletonList(type.getType()));
        GreenDaoUtil.addHomeCardInfo(card);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View row = main.getWindow().getDecorView().findViewWithTag(type.getType());
        // The card fills in its value after loading, so the test waits for the value prefix before
        // tapping.
        waitFor(() -> ((TextView) row.findViewById(R.id.tv_home_card_value)).getText().toString().startsWith(value));
        row.performClick();
        // The started intent's PAGE_TYPE extra must match before the detail activity is built from
        // it.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(pageType, next.getIntExtra(ChartDetailActivity.PAGE_TYPE, -1));
        return Robolectric.buildActivity(ChartDetailActivity.class, next).setup().get();
    }

    /** "All data" of a detail page: its list, once loaded, laid out. */
    private RecyclerView allData(Activity detail, int dataType) throws Exception {
        detail.findViewById(R.id.tv_show_all_data).performClick();
        Intent all = shadowOf(app).getNextStartedActivity();
        // The all-data screen receives the data type in its intent_key extra.
        assertEquals(dataType, all.getIntExtra("intent_key", -1));
        RecyclerView list = Robolectric.buildActivity(ShowAllDataActivity.class, all).setup().get().findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Exact 1080 by 1920 specs followed by a layout make the RecyclerView create its rows, so
        // getChildAt returns row views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @After
    public void tearDown() {
        // Resets the current user to the tourist id, so a user set by one test does not carry into
        // the next.
        RunTimeUtil.getInstance().setUserId(RunTimeUtil.TOURIST_USER_ID);
    }

    @Test
    public void weightCardOpensItsDetailAndEachDaysWeight() throws Exception {
        RunTimeUtil.getInstance().setUserId(USER);
        UserInfo user = new UserInfo();
        user.setUserId(USER);
        user.setWeight(70.5f);
        GreenDaoUtil.addUserInfo(user);
        String today = DateUtil.getCurrentDate("yyyy-MM-dd");
        // Two days of weight are stored: 72.25 yesterday and 70.5 today, the same as the profile
        // weight.
        saveWeight(DateUtil.getAssignDayBefore(today, 1), 72.25f);
        saveWeight(today, 70.5f);

        Activity detail = openDetail(HomeCardEnum.WEIGHT, "70.5", ChartDetailActivity.TYPE_WEIGHT);
        // The detail value loads after the page is built, so it is waited for.
        waitFor(() -> text(detail, R.id.tv_avg).equals("70.5"));
        // tv_unit holds the text key_5143, which the single-record page also appends after its
        // value.
        assertEquals("key_5143", text(detail, R.id.tv_unit));

        RecyclerView list = allData(detail, ChartDetailActivity.TYPE_WEIGHT);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 1 is yesterday's record: its 72.25 is shown as 72.3, rounded to one decimal and
        // followed by the unit text.
        list.getChildAt(1).findViewById(R.id.lay_content).performClick();
        Intent one = shadowOf(app).getNextStartedActivity();
        assertEquals(WeightItemDetailActivity.class.getName(), one.getComponent().getClassName());
        assertEquals("72.3 key_5143", text(Robolectric.buildActivity(WeightItemDetailActivity.class, one).setup().get(), R.id.tv_value));
    }

    @Test
    public void bodyTemperatureCardOpensItsDetailAndTheDaysRange() throws Exception {
        RunTimeUtil.getInstance().setUserId(USER);
        HealthTemperature temperature = new HealthTemperature();
        temperature.setUserId(USER);
        // One summary for today: minimum 36.2, maximum 36.9, average 36.5 and latest 36.6.
        temperature.setDate(DateUtil.getCurrentDate("yyyy-MM-dd"));
        temperature.setTimeStamp(System.currentTimeMillis());
        temperature.setMaxTemperature(36.9f);
        temperature.setMinTemperature(36.2f);
        temperature.setAvgTemperature(36.5f);
        temperature.setLastestValue(36.6f);
        GreenDaoUtil.saveTemperatureDayData(temperature);

        // The card shows the latest value 36.6, while the detail page's tv_value shows the average
        // 36.5.
        Activity detail = openDetail(HomeCardEnum.BODY_TEMPERATURE, "36.6", ChartDetailActivity.TYPE_BODY_TEMPERATURE);
        waitFor(() -> text(detail, R.id.tv_value).equals("36.5"));
        // The unit is the app's Celsius string resource.
        assertEquals(app.getString(R.string.temp_unit_c), text(detail, R.id.tv_unit));

        RecyclerView list = allData(detail, ChartDetailActivity.TYPE_BODY_TEMPERATURE);
        list.getChildAt(0).findViewById(R.id.lay_content).performClick();
        Intent one = shadowOf(app).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), one.getComponent().getClassName());
        // The single-record page shows the day as its minimum-maximum range, 36.2-36.9, then a
        // space before the unit.
        assertTrue(text(Robolectric.buildActivity(ItemDetailActivity.class, one).setup().get(), R.id.tv_value).startsWith("36.2-36.9 "));
    }

    private static void saveWeight(String date, float kg) {
        WeightItemBean weight = new WeightItemBean();
        weight.setUserId(USER);
        weight.setDate(date);
        // The time stamp is parsed from the date with the same yyyy-MM-dd pattern, so it falls on
        // the stored date.
        weight.setTimeStamp(DateUtil.getLongFromDateStr(date, "yyyy-MM-dd"));
        weight.setTotalWeight(kg);
        GreenDaoUtil.addWeight(weight);
    }
}
