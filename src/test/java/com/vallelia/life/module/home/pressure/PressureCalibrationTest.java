/*
 * Runs the stress calibration flow against a LocalServer, which setUp starts and points the app at
 * through SPUtils and which tearDown stops. The test answers the ten questions, checks the score
 * the guide receives, connects a watch for the user with the helper from the blood-pressure
 * calibration test, and polls the database until the calibration's threshold is stored and no
 * longer waiting for upload. It then calibrates again on the same day, checks the day's readings
 * and its detail page, stops the server, and checks that a new threshold is kept and marked for a
 * later upload.
 */
package com.vallelia.life.module.home.pressure;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.vallelia.life.R;
import com.vallelia.life.database.model.CommonParams;
import com.vallelia.life.enums.ServerEnum;
import com.vallelia.life.module.home.chartdetail.vertical.ChartDetailActivity;
import com.vallelia.life.module.home.pressure.guide.PressureAjustGuideActivity;
import com.vallelia.life.module.home.pressure.prestart.PressureAjustPreStartActivity;
import com.vallelia.life.module.home.pressure.question.PressureQuestionActivity;
import com.vallelia.life.server.LocalServer;
import com.vallelia.life.util.DateUtil;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import static com.vallelia.life.module.home.bloodpressure.BloodPressureCalibrationTest.connectWatch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Stress calibration: the questions before it give the guide its score, and the threshold that the
 * calibration ends with goes to the server (or waits on the phone when the server can't take it).
 */
@RunWith(RobolectricTestRunner.class)
public class PressureCalibrationTest {

    private static final long USER = 52L;
    /**
     * A new server is started for each test in setUp and stopped in tearDown, so no test sees
     * another test's server.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer(60 * 60 * 1000L);
        // Both server settings are written before any activity is built, so the pages created
        // later already see the local server's code and address.
        SPUtils.put(ServerEnum.KEY_SERVER_CODE, ServerEnum.Local.Code);
        SPUtils.put(ServerEnum.KEY_LOCAL_SERVER_URL, server.getUrl());
        RunTimeUtil.getInstance().setUserId(USER);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Static, so that PressureDetailTest can import it. It polls at most 300 times with a 10 ms
     * sleep, draining the main looper each time, and then asserts the condition.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void theAnswersScoreTheGuideAndTheThresholdIsUploaded() throws Exception {
        Activity preStart = Robolectric.buildActivity(PressureAjustPreStartActivity.class,
                new Intent().putExtra("intent_userId", USER)).setup().get();
        preStart.findViewById(R.id.tv_start).performClick();
        Intent toQuestions = shadowOf(preStart).getNextStartedActivity();
        assertEquals(PressureQuestionActivity.class.getName(), toQuestions.getComponent().getClassName());

        Activity questions = Robolectric.buildActivity(PressureQuestionActivity.class, toQuestions).setup().get();
        RadioGroup answers = questions.findViewById(R.id.rg_answers);
        // The same radio group is reused for every question. Each pass checks its fourth button
        // and moves on, so ten passes answer all ten questions.
        for (int i = 0; i < 10; i++) {
            // "Fairly often" (3) to each of the ten questions
            answers.check(answers.getChildAt(3).getId());
            questions.findViewById(R.id.tv_next).performClick();
        }
        Intent toGuide = shadowOf(questions).getNextStartedActivity();
        assertEquals(PressureAjustGuideActivity.class.getName(), toGuide.getComponent().getClassName());
        // 30 is ten answers worth 3 each.
        assertEquals(30, toGuide.getIntExtra(PressureAjustGuideActivity.SCORE, -1));
        assertEquals(USER, toGuide.getLongExtra("intent_userId", -1));

        // the watch calibrates with the score and answers its stress value and threshold (74 for 30)
        connectWatch(USER);
        PressureAjustGuideActivity guide = Robolectric.buildActivity(PressureAjustGuideActivity.class, toGuide).setup().get();
        guide.findViewById(R.id.tv_start).performClick();
        // The parameters may not exist yet, so a null check comes first. The threshold counts as
        // uploaded once its upload flag is false.
        waitFor(() -> {
            CommonParams params = GreenDaoUtil.getCommonParams(USER);
            return params != null && !params.getNeedUploadThreshold();
        });
        assertEquals(74, GreenDaoUtil.getCommonParams(USER).getPressureThreshold());

        // a second calibration on the same day adds its value to today's stress readings
        String today = DateUtil.getCurrentDate("yyyy-MM-dd");
        assertEquals(74, GreenDaoUtil.getHealthPressureDetailByDay(USER, today).getAvgPressure());
        // The first upload's timestamp is kept, so the wait below can tell when a later upload has
        // happened.
        long firstUpload = GreenDaoUtil.getCommonParams(USER).getPressureThresholdTimeStamp();
        guide.findViewById(R.id.tv_start).performClick();
        // The regex splits the items on "],[". With two pairs, as in "[[a,74],[b,74]]", that gives
        // 2 parts.
        waitFor(() -> GreenDaoUtil.getHealthPressureDetailByDay(USER, today).getItems().split("\\],\\[").length == 2);
        // Both conditions are needed: a newer timestamp shows that a second upload happened, and
        // the cleared flag shows that nothing is left waiting.
        waitFor(() -> {
            CommonParams params = GreenDaoUtil.getCommonParams(USER);
            return params.getPressureThresholdTimeStamp() > firstUpload && !params.getNeedUploadThreshold();
        });
        // Both readings are 74, so the average stays 74.
        assertEquals(74, GreenDaoUtil.getHealthPressureDetailByDay(USER, today).getAvgPressure());
        // the day's page shows both readings
        Activity day = Robolectric.buildActivity(ChartDetailActivity.class, new Intent().putExtra(ChartDetailActivity.USER_ID, USER)
                .putExtra(ChartDetailActivity.PAGE_TYPE, ChartDetailActivity.TYPE_PRESSURE)).setup().get();
        // With both readings at 74, the range shows a single 74. PressureDetailTest shows "25-85"
        // when the min and max differ.
        waitFor(() -> ((TextView) day.findViewById(R.id.tv_value_area)).getText().toString().equals("74"));
        assertEquals("74", ((TextView) day.findViewById(R.id.tv_value_avg)).getText().toString());

        // without the server the threshold waits on the phone to be uploaded later
        server.stop();
        // Called directly on the guide with the server stopped. The threshold must still be stored
        // as 40, with the upload flag left set.
        guide.updatePressureThreshold(40);
        waitFor(() -> GreenDaoUtil.getCommonParams(USER).getNeedUploadThreshold());
        assertEquals(40, GreenDaoUtil.getCommonParams(USER).getPressureThreshold());
    }
}
