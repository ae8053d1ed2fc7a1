package com.vallelia.life.module.home.fitness;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.bluetooth.radio.StandInWatch;
import com.vallelia.ble.bluetooth.radio.WatchRadio;
import com.vallelia.common.net.http.Result;
import com.vallelia.common.utils.SPUtils;
import com.vallelia.life.R;
import com.vallelia.life.data.me.AccountRepository;
import com.vallelia.life.data.listener.OnResultLoginRegisterCallback;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.database.model.UserTargetNew;
import com.vallelia.life.enums.ServerEnum;
import com.vallelia.life.module.home.HomeFragment;
import com.vallelia.life.module.home.chartdetail.vertical.ChartDetailActivity;
import com.vallelia.life.module.home.fitness.targetset.FitnessTargetSettingFragment;
import com.vallelia.life.module.home.fitness.targetset.calorie.CalorieTargetSettingFragment;
import com.vallelia.life.module.main.MainActivity;
import com.vallelia.life.server.LocalServer;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The activity goals: from the activity detail page, the goal dialog's calorie page sets a new
 * activity-calorie goal, which goes to the server replacement, then to the stand-in watch, is
 * kept as today's target, and reaches the home.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityGoalTest {

    /**
     * Created inside the test and stopped in tearDown.
     */
    private LocalServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void calorieGoalGoesToTheServerAndTheWatch() throws Exception {
        server = new LocalServer(60 * 60 * 1000L);
        // Setting the server code and URL before signIn points the account request at the local
        // server.
        SPUtils.put(ServerEnum.KEY_SERVER_CODE, ServerEnum.Local.Code);
        SPUtils.put(ServerEnum.KEY_LOCAL_SERVER_URL, server.getUrl());
        // Signing in first stores a token before any page runs.
        signIn();
        RunTimeUtil.getInstance().setUserId(7);
        UserInfo user = new UserInfo();
        user.setUserId(7);
        user.setGender(1);
        user.setHeight(175);
        user.setWeight(70);
        user.setBirthday("1990-01-01");
        // The profile's gender, height, weight and birthday feed the BMR on which the lowest
        // calorie goal rests.
        GreenDaoUtil.addUserInfo(user);
        WatchRadio.getInstance().reset();
        StandInWatch watch = WatchRadio.getInstance().getWatch();
        BLEManager.onApplicationCreate(RuntimeEnvironment.getApplication());
        // Scan-and-connect and bind each run until the looper is idled, so each is followed by
        // idle before the next step.
        BLEManager.scanAndConnect(watch.getMac());
        idle();
        BLEManager.bindWithNoRetry();
        idle();
        // This watch's function table has the activity-calorie goal.
        SupportFunctionInfo functions = new SupportFunctionInfo();
        // Only this flag is set; the new table replaces whatever was stored under
        // KEY_FUNCTION_TABLE.
        functions.ex_main3_calorie_goal = true;
        LocalDataManager.save(LocalDataManager.KEY_FUNCTION_TABLE, functions);

        // the home, behind the goal's page
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity is built before the goal page so its home fragment is already showing when
        // the goal is saved.
        idle();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChartDetailActivity.class)
                .putExtra(ChartDetailActivity.USER_ID, 7L)
                .putExtra(ChartDetailActivity.PAGE_TYPE, ChartDetailActivity.TYPE_FITNESS);
        FragmentActivity page = Robolectric.buildActivity(ChartDetailActivity.class, intent).setup().get();
        idle();
        page.findViewById(R.id.lay_goal_setting).performClick();
        idle();
        // The goal dialog is a child of the fragment in frame_layout, so it is found in that
        // fragment's child manager and not in the activity's.
        Fragment detail = page.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        FitnessTargetSettingFragment dialog = null;
        for (Fragment child : detail.getChildFragmentManager().getFragments()) {
            if (child instanceof FitnessTargetSettingFragment) dialog = (FitnessTargetSettingFragment) child;
        }
        // The dialog's first child fragment is taken as the calorie page; a different order would
        // fail this cast.
        CalorieTargetSettingFragment calorie = (CalorieTargetSettingFragment) dialog.getChildFragmentManager().getFragments().get(0);
        // The user drags the calorie goal two steps (20 kcal) above its lowest value, 300 for a BMR of 1674.
        calorie.onProgressChanged(2, 0f, false);
        // Waits up to 300 rounds while the dialog is neither removing nor closed, idling the clock
        // each time, so the save has a chance to finish.
        dialog.requireView().findViewById(R.id.tv_confirm).performClick();
        for (int i = 0; i < 300 && !dialog.isRemoving() && dialog.getDialog() != null && dialog.getDialog().isShowing(); i++) {
            Thread.sleep(10);
            idle();
        }

        // The watch receives 300 plus two 10 kcal steps, 320.
        JsonObject goal = watch.getSetting("CALORIE_DISTANCE_GOAL").getAsJsonObject();
        assertEquals(320, goal.get("calorie").getAsInt());
        // Today's target holds the same 320 and is marked uploaded, showing that the server
        // request completed.
        UserTargetNew target = GreenDaoUtil.queryUserTarget(7, FitnessHelperKt.getToday());
        assertEquals(320, target.getCalories());
        assertTrue(target.getHasUpload());
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HOME");
        String homeCalorie = ((TextView) home.requireView().findViewById(R.id.tv_home_calorie)).getText().toString();
        // The home calorie text ends with the goal after a slash; the text is passed as the
        // assertion message to show the actual value on failure.
        assertTrue(homeCalorie, homeCalorie.contains("/320"));
    }

    /**
     * Advances the main looper's clock by one second and runs every task due in that time.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Sends a sign-in request and waits up to 500 rounds of 10 ms for either callback, draining
     * the main looper each time. The success data becomes the token that is saved.
     */
    private static void signIn() throws InterruptedException {
        AtomicReference<Object> token = new AtomicReference<>();
        AccountRepository.getInstance().requestSignIn("anna@example.org", "secret", new OnResultLoginRegisterCallback() {
            @Override
            public void onSuccess(Result result) {
                token.set(result.getData());
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // A failure also sets the reference, so the wait loop ends instead of running all
                // 500 rounds.
                token.set(errorCode);
            }
        });
        for (int i = 0; i < 500 && token.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AccountRepository.getInstance().saveUserToken((String) token.get());
    }
}
