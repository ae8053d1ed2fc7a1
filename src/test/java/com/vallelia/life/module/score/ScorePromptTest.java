/*
 * Drives the rating and feedback dialogs, on a bare FragmentActivity and on the main screen. rate
 * shows GuidePraiseDialog, sets the stars and commits; each test then looks up which follow-up
 * dialog was added. shown finds a dialog by its simple class name as tag, after idling the looper
 * so the fragment transaction has run. Each test starts a LocalServer, chosen through SPUtils
 * before the activity is built; it takes the feedback and answers the login and wear-days calls.
 */
package com.vallelia.life.module.score;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.vallelia.ble.bluetooth.info.DeviceInfoStore;
import com.vallelia.common.utils.SPUtils;
import com.vallelia.life.R;
import com.vallelia.life.data.me.AccountRepository;
import com.vallelia.life.dialog.score.GuideFeedbackTipsDialog;
import com.vallelia.life.dialog.score.GuidePraiseDialog;
import com.vallelia.life.dialog.score.HighRatingDialog;
import com.vallelia.life.dialog.score.LowRatingFeedbackDialog;
import com.vallelia.life.enums.ServerEnum;
import com.vallelia.life.module.main.MainActivity;
import com.vallelia.life.database.model.ShareOrScoreBean;
import com.vallelia.life.server.LocalServer;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.SPHelper;

import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rating prompts: three stars or more lead to the app market, fewer to the feedback, which
 * goes to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ScorePromptTest {

    private LocalServer server;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer(60_000L);
        SPUtils.put(ServerEnum.KEY_SERVER_CODE, ServerEnum.Local.Code);
        SPUtils.put(ServerEnum.KEY_LOCAL_SERVER_URL, server.getUrl());
        // A plain FragmentActivity hosts the dialogs, giving them a fragment manager and no screen
        // of the app.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Idles first so pending show transactions commit; returns null when no dialog of that type is
     * added.
     */
    private DialogFragment shown(Class<?> type) {
        ShadowLooper.idleMainLooper();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    /**
     * Each call shows the dialog from getInstance; at commit, the rating bar's value decides which
     * dialog follows.
     */
    private void rate(int stars) {
        GuidePraiseDialog.getInstance(activity).show(activity.getSupportFragmentManager());
        DialogFragment praise = shown(GuidePraiseDialog.class);
        ((RatingBar) praise.requireView().findViewById(R.id.star_bar)).setRating(stars);
        praise.requireView().findViewById(R.id.tv_commit).performClick();
    }

    /** Three stars or more: the market, here its web page, as no market app is installed. */
    @Test
    public void goodRatingOpensTheMarket() {
        // Four stars, at or above three, lead to HighRatingDialog.
        rate(4);
        DialogFragment market = shown(HighRatingDialog.class);
        assertNotNull(market);
        market.requireView().findViewById(R.id.tv_go_market).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // With no market app installed, the intent is ACTION_VIEW on the Play Store web page for
        // the app.
        assertTrue(intent.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
    }

    /** Fewer stars: the feedback form, which needs a description and goes to the server. */
    @Test
    public void poorRatingSendsFeedback() throws Exception {
        rate(2);
        // Two stars show no market dialog, only the feedback form.
        assertNull(shown(HighRatingDialog.class));
        DialogFragment feedback = shown(LowRatingFeedbackDialog.class);
        // A commit with an empty description keeps the dialog open.
        feedback.requireView().findViewById(R.id.tv_commit).performClick();
        assertTrue(feedback.isAdded());
        ((EditText) feedback.requireView().findViewById(R.id.et_fd_des)).setText("the sync is slow");
        feedback.requireView().findViewById(R.id.tv_commit).performClick();
        // The feedback is sent to the server and the dialog is removed afterwards, so the loop
        // waits up to 5 s for it to go.
        for (int i = 0; i < 100 && feedback.isAdded(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(feedback.isAdded());
    }

    /** Seven days worn (as the server tells the home at its first start of the day): the rating prompt shows. */
    @Test
    public void sevenDaysWornAskForARatingOnTheHome() throws Exception {
        OkHttpClient http = new OkHttpClient();
        // Logs in to the local server and takes the token from the result field; it is saved so
        // the app's later calls carry it.
        String login = http.newCall(new Request.Builder().url(server.getUrl() + "userapi/auth/login")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"account\":\"anna\"}")).build()).execute().body().string();
        String token = new JSONObject(login).getString("result");
        AccountRepository.getInstance().saveUserToken(token);
        // Stores 7 wear days on the server under that token; the call is closed at once because
        // only its effect matters.
        http.newCall(new Request.Builder().url(server.getUrl() + "userapi/wear/days/save").header("Authorization", token)
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"days\":7}")).build()).execute().close();
        RunTimeUtil.getInstance().setUserId(7L);
        // A user id and a current watch address are set before the home opens.
        DeviceInfoStore.current().setValue("C8:1A:2B:3C:4D:5E");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The prompt appears only after the home's requests return, so the check polls up to 100 ×
        // 50 ms.
        for (int i = 0; i < 100 && main.getSupportFragmentManager().findFragmentByTag(GuidePraiseDialog.class.getSimpleName()) == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(GuidePraiseDialog.class.getSimpleName()));
        // The home also stores the seven-day flag in SPHelper.
        assertTrue(SPHelper.getWearDays7());
        RunTimeUtil.getInstance().setUserId(RunTimeUtil.TOURIST_USER_ID);
    }

    /** Two failed voice-assistant sign-ins in a day prompt for feedback, only for a signed-in user. */
    @Test
    public void feedbackPromptOnlyForASignedInUser() {
        // Saves four blank type results as the share-or-score data before the helper runs.
        ShareOrScoreBean bean = new ShareOrScoreBean();
        bean.setTypeResults(new ArrayList<>(Arrays.asList(new ShareOrScoreBean.TypeResultsBean(),
                new ShareOrScoreBean.TypeResultsBean(), new ShareOrScoreBean.TypeResultsBean(), new ShareOrScoreBean.TypeResultsBean())));
        SPHelper.saveShareOrScoreData(bean);
        // Two failures without a token show no dialog.
        ScoreHelper.showFeedbackScenes(ScoreHelper.KEY_FEEDBACK_ALEXA, activity.getSupportFragmentManager());
        ScoreHelper.showFeedbackScenes(ScoreHelper.KEY_FEEDBACK_ALEXA, activity.getSupportFragmentManager());
        assertNull(shown(GuideFeedbackTipsDialog.class));

        AccountRepository.getInstance().saveUserToken("token");
        // With a token, the first call shows nothing and the second shows the tips dialog, so the
        // calls made while signed out did not count toward the two.
        ScoreHelper.showFeedbackScenes(ScoreHelper.KEY_FEEDBACK_ALEXA, activity.getSupportFragmentManager());
        assertNull(shown(GuideFeedbackTipsDialog.class));
        ScoreHelper.showFeedbackScenes(ScoreHelper.KEY_FEEDBACK_ALEXA, activity.getSupportFragmentManager());
        DialogFragment tips = shown(GuideFeedbackTipsDialog.class);
        assertNotNull(tips);
        // Cancelling the tips leads to the feedback form instead of ending the flow.
        tips.requireView().findViewById(R.id.tv_cancel).performClick();
        assertNotNull(shown(LowRatingFeedbackDialog.class));
    }
}
