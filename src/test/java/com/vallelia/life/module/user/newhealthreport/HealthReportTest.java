/*
 * Runs the weekly health report end to end under Robolectric against a LocalServer. setUp points
 * the app's server choice at the local server, and each test stops it in tearDown. The test signs
 * in, stores one family member and today's steps in the database, and opens the main screen. It
 * then follows the user tab's click into HealthReportNewestActivity, and from there the share
 * button into OverallSituationShareActivity. Each screen is built from the Intent the previous one
 * started, so the clicks must run in this order.
 */
package com.vallelia.life.module.user.newhealthreport;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.common.utils.SPUtils;
import com.vallelia.life.R;
import com.vallelia.life.database.model.FamilyAccountInfo;
import com.vallelia.life.database.model.StepDayData;
import com.vallelia.life.enums.ServerEnum;
import com.vallelia.life.module.home.fitness.FitnessHelperKt;
import com.vallelia.life.module.main.MainActivity;
import com.vallelia.life.module.share.OverallSituationShareActivity;
import com.vallelia.life.server.LocalServer;
import com.vallelia.life.util.GreenDaoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.vallelia.life.module.user.login.LoginActivityTest.await;
import static com.vallelia.life.module.user.userdata.InputUserDataTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The weekly health report, opened from the user tab: the week, the family members, and the
 * report shared as a long picture.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthReportTest {

    /**
     * A new server is created for every test in setUp and stopped in tearDown, so no server
     * outlives a test.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        // The constructor gets one hour in milliseconds: 60 * 60 * 1000 = 3,600,000.
        server = new LocalServer(60 * 60 * 1000L);
        // Both preferences must be written before any sign-in or screen makes a request: the code
        // selects the local server and the URL says where it listens.
        SPUtils.put(ServerEnum.KEY_SERVER_CODE, ServerEnum.Local.Code);
        SPUtils.put(ServerEnum.KEY_LOCAL_SERVER_URL, server.getUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theUserTabOpensTheWeeklyReportWithTheFamilyAndSharesIt() {
        // signIn blocks until the login and the user info call have both answered, and it sets the
        // run-time user id that the report reads.
        long userId = signIn("anna@example.org");
        FamilyAccountInfo member = new FamilyAccountInfo();
        // Giving the member the signed-in user as its parent is what lists it under this account;
        // its own id only has to differ.
        member.setParrentUserId(userId);
        member.setUserId(userId + 1);
        member.setDisplayName("Tom");
        GreenDaoUtil.addMember(member);
        // the week's steps, as a sync from the watch keeps them on the phone
        StepDayData steps = new StepDayData();
        steps.setUserId(userId);
        // The record is dated today so that it falls in the current week, which the report opens
        // on.
        steps.setDate(FitnessHelperKt.getToday());
        steps.setNumSteps(5000);
        GreenDaoUtil.insertStep(steps);

        // setup() runs create, start and resume, so the view tree exists before findViewById.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 304)).setup().get();
        main.findViewById(R.id.user_health_report).performClick();
        // The click only records the started Intent in the shadow, and the report is built from
        // that Intent so it gets the same extras.
        HealthReportNewestActivity report = Robolectric.buildActivity(HealthReportNewestActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The date area fills only after the report's data has loaded, so the checks below wait
        // for it first.
        await(() -> ((TextView) report.findViewById(R.id.tv_date_area)).getText().length() > 0);
        assertEquals(View.VISIBLE, report.findViewById(R.id.lay_health_report_newest_member).getVisibility());
        // Exactly one item is expected: the single member added above.
        assertEquals(1, ((RecyclerView) report.findViewById(R.id.health_report_member_rc)).getAdapter().getItemCount());
        // the week's average steps, with the server's ranking of the week
        await(() -> "5000".contentEquals(((TextView) report.findViewById(R.id.current_week_step)).getText()));
        // The last week shown is the current one: there is no next week.
        assertFalse(report.findViewById(R.id.lay_date_right).isEnabled());

        // The report is taken as a long picture and shown behind the share screen's choices.
        report.findViewById(R.id.title_rightBtn).performClick();
        OverallSituationShareActivity share = Robolectric.buildActivity(OverallSituationShareActivity.class,
                shadowOf(report).getNextStartedActivity()).setup().get();
        // Advances the main looper by one second so that delayed posts from taking and showing the
        // picture run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, share.findViewById(R.id.image_bg).getVisibility());
        // The report's date area is still visible after the share, so the capture left the
        // report's views shown.
        assertEquals(View.VISIBLE, report.findViewById(R.id.tv_date_area).getVisibility());
    }
}
