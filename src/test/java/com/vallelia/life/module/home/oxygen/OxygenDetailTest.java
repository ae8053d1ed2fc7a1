/*
 * Stores today's VO2max value of 45 for user 121, along with a card list that holds only the
 * VO2max card. The test then starts MainActivity and finds that card's row in the window by its
 * tag. Once the row shows 45, the test clicks it, checks that the started intent asks for the
 * VO2max detail, builds the detail from that intent, and checks first the day view and then the
 * week view. waitFor polls each condition because the home and the detail fill their views after
 * setup.
 */
package com.vallelia.life.module.home.oxygen;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.vallelia.life.R;
import com.vallelia.life.database.model.HomeCard;
import com.vallelia.life.database.model.MaxOxy;
import com.vallelia.life.enums.HomeCardEnum;
import com.vallelia.life.module.home.chartdetail.vertical.ChartDetailActivity;
import com.vallelia.life.module.main.MainActivity;
import com.vallelia.life.util.DateUtil;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The VO2max card of the home tab with today's value (45), and the detail it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class OxygenDetailTest {

    static final long USER = 121L;

    /**
     * Polls at most 300 times with a 10 ms sleep, draining the main looper each time, and then
     * asserts the condition.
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

    @Test
    public void vo2maxCardOpensDetailByDayAndWeek() throws Exception {
        RunTimeUtil.getInstance().setUserId(USER);
        MaxOxy oxy = new MaxOxy();
        oxy.setUserId(USER);
        oxy.setDate(DateUtil.getCurrentDate("yyyy-MM-dd"));
        // The timestamp is the current time, so the reading falls on the same day as the date
        // above.
        oxy.setTimestamp(System.currentTimeMillis());
        oxy.setLatestValue(45);
        oxy.setLevel(3);
        GreenDaoUtil.addMaxOxy(oxy);
        HomeCard card = new HomeCard();
        card.setUserId(USER);
        card.setValueList(Arrays.asList(HomeCardEnum.OXYGEN_UPDATE.getType()));
        // The card list holds only the VO2max type, so it is the only card row on the home.
        GreenDaoUtil.addHomeCardInfo(card);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // findViewWithTag compares tags with equals, so the row must be tagged with the card type
        // itself. It returns null if no view carries that tag.
        View row = main.getWindow().getDecorView().findViewWithTag(HomeCardEnum.OXYGEN_UPDATE.getType());
        // startsWith allows a unit or other suffix after the 45.
        waitFor(() -> ((TextView) row.findViewById(R.id.tv_home_card_value)).getText().toString().startsWith("45"));
        row.performClick();
        // The intent is read from the application's shadow rather than MainActivity's, so the
        // row's click is expected to start the detail through the application context.
        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The default of -1 makes a missing extra fail the comparison.
        assertEquals(ChartDetailActivity.TYPE_OXYGEN_UPDATE, next.getIntExtra(ChartDetailActivity.PAGE_TYPE, -1));

        Activity detail = Robolectric.buildActivity(ChartDetailActivity.class, next).setup().get();
        // The day view shows just 45, because there is one reading.
        waitFor(() -> text(detail, R.id.tv_value_area).equals("45"));
        detail.findViewById(R.id.tv_week).performClick();
        // The week view's date must contain a dash, and the value stays 45 because the stored
        // reading is the week's only one.
        waitFor(() -> text(detail, R.id.tv_date).contains("-") && text(detail, R.id.tv_value_area).equals("45"));
    }
}
