/*
 * Checks that the home page's menstrual card leads to the cycle records. The test stores a home
 * card list holding only the menstrual type and one cycle record for the current month. It then
 * builds the main activity, clicks the first card, builds the started activity from its Intent and
 * expects one row in the records list.
 */
package com.vallelia.life.module.home;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.life.R;
import com.vallelia.life.database.model.HomeCard;
import com.vallelia.life.database.model.LifeCycleItemBean;
import com.vallelia.life.enums.HomeCardEnum;
import com.vallelia.life.module.home.detail.MenstrualCycleActivity;
import com.vallelia.life.module.main.MainActivity;
import com.vallelia.life.util.DateUtil;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenstrualCycleTest {

    /** The menstrual card of the home page opens the cycle records, built from the latest stored cycle. */
    @Test
    public void menstrualCardOpensTheCurrentCycle() {
        long userId = RunTimeUtil.getInstance().getUserId();
        HomeCard card = new HomeCard();
        card.setUserId(userId);
        // With a single card type listed, the menstrual card is the first child of lay_home_cards,
        // which the click at index 0 relies on.
        card.setValueList(Collections.singletonList(HomeCardEnum.MENSTRUAL.getType()));
        GreenDaoUtil.addHomeCardInfo(card);
        // The month is taken from the current date in yyyy-MM form, so the record is always dated
        // this month whatever the run date.
        LifeCycleItemBean cycle = new LifeCycleItemBean(null, userId, DateUtil.getCurrentDate("yyyy-MM"), 5, 28,
                Collections.singletonList(Arrays.asList(1, 5)), false);
        GreenDaoUtil.getDaoSession().getLifeCycleItemBeanDao().insert(cycle);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HOME");
        android.view.ViewGroup cards = home.requireView().findViewById(R.id.lay_home_cards);
        cards.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MenstrualCycleActivity.class.getName(), intent.getComponent().getClassName());

        MenstrualCycleActivity records = Robolectric.buildActivity(MenstrualCycleActivity.class, intent).setup().get();
        RecyclerView list = records.findViewById(R.id.recycler_view);
        // One stored cycle record gives exactly one row.
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
