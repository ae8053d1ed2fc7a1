package com.vallelia.life.module.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vallelia.life.R;
import com.vallelia.life.database.model.HomeCard;
import com.vallelia.life.database.model.NewMedalInfo;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.database.model.StepDayData;
import com.vallelia.life.enums.HomeCardEnum;
import com.vallelia.life.module.main.MainActivity;
import com.vallelia.life.util.DateUtil;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.SPHelper;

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

    /** A visitor who got a medal is asked to sign in to keep it; signing in opens the login page. */
    @Test
    public void visitorWithANewMedalIsAskedToSignIn() {
        RunTimeUtil.getInstance().setUserId(RunTimeUtil.TOURIST_USER_ID);
        SPHelper.saveTimeOfHealthTipRegister(System.currentTimeMillis());
        NewMedalInfo medal = new NewMedalInfo();
        medal.setUserId(RunTimeUtil.TOURIST_USER_ID);
        medal.setGetTimeStamp(System.currentTimeMillis());
        medal.setNeedShowDialog(true);
        GreenDaoUtil.addHasNewGetMedal(medal);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.app.AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.part29_medal_register_tip), shadowOf(tip).getMessage().toString());
        tip.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("com.vallelia.life.module.user.login.LoginActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(System.currentTimeMillis() - SPHelper.getTimeOfMedalTipRegister() < 60_000);
    }

    /** An account without a bound e-mail is asked to bind one; the weekly report opens from its row. */
    @Test
    public void accountRowsAskForTheEmailAndOpenTheWeeklyReport() {
        RunTimeUtil.getInstance().setUserId(7L);
        UserInfo user = new UserInfo();
        user.setUserId(7L);
        user.setEmailVerifyType(1);
        GreenDaoUtil.addUserInfo(user);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View email = activity.findViewById(R.id.tv_home_email_bind);
        assertEquals(View.VISIBLE, email.getVisibility());
        email.performClick();
        Intent check = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.vallelia.life.module.user.emailcheck.CheckEmailActivity", check.getComponent().getClassName());
        assertEquals(1, check.getIntExtra("is_from_home", 0));

        TextView report = activity.findViewById(R.id.tv_home_week_report);
        assertTrue(report.getText().toString().startsWith("Weekly report "));
        report.performClick();
        Intent week = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.vallelia.life.module.user.newhealthreport.HealthReportNewestActivity", week.getComponent().getClassName());
        assertTrue(week.getStringExtra("date").matches("\\d{4}-\\d{2}-\\d{2}"));
        RunTimeUtil.getInstance().setUserId(RunTimeUtil.TOURIST_USER_ID);
    }
}
