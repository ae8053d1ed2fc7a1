package com.vallelia.life.module.home;

import android.widget.TextView;

import com.vallelia.life.R;
import com.vallelia.life.database.model.HomeCard;
import com.vallelia.life.database.model.StepDayData;
import com.vallelia.life.enums.HomeCardEnum;
import com.vallelia.life.module.main.MainActivity;
import com.vallelia.life.util.DateUtil;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /** The home tab shows the cards the user chose, in his order, with today's steps from the database. */
    @Test
    public void homeShowsChosenCardsWithTodaysData() {
        long userId = RunTimeUtil.getInstance().getUserId();
        HomeCard card = new HomeCard();
        card.setUserId(userId);
        card.setValueList(Arrays.asList(HomeCardEnum.HEART_RATE.getType(), HomeCardEnum.STEP.getType()));
        GreenDaoUtil.addHomeCardInfo(card);
        StepDayData step = new StepDayData();
        step.setUserId(userId);
        step.setDate(DateUtil.getCurrentDate("yyyy-MM-dd"));
        step.setNumSteps(4321);
        step.setTimeStamp(System.currentTimeMillis());
        GreenDaoUtil.saveStepDayData(step);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HOME");

        assertEquals(Arrays.asList(HomeCardEnum.HEART_RATE.getType(), HomeCardEnum.STEP.getType()), home.getCardTypes());
        assertTrue(home.getCardValue(HomeCardEnum.STEP).toString().startsWith("4321"));
        TextView state = home.requireView().findViewById(R.id.tv_home_device_state);
        assertEquals(activity.getString(R.string.home_device_unbind), state.getText().toString());
    }

    /** A visitor is asked to sign in; signing in opens the login page and the tip waits a week. */
    @Test
    public void visitorSignInTipOpensLogin() {
        RunTimeUtil.getInstance().setUserId(RunTimeUtil.TOURIST_USER_ID);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.app.AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        tip.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("com.vallelia.life.module.user.login.LoginActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(System.currentTimeMillis() - com.vallelia.life.util.SPHelper.getTimeOfHealthTipRegister() < 60_000);
    }
}
