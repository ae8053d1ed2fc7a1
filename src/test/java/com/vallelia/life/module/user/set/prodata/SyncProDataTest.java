/*
 * Tests importing a Pro account's data through the settings screen against a LocalServer. setUp
 * points the app at the local server and signs a user in. openImport follows the settings row to
 * SyncProDataActivity, proLogin taps sync and fills in the ProLoginDialog, and confirmSync answers
 * the dialog that asks before a sync. The dialog helper idles the main looper and then looks up an
 * attached fragment of the given type, so tests can wait for sheets to appear. The three tests
 * cover the Pro login with a wrong and a right password, consent for an account of another region,
 * and the import of steps and sleep into the database.
 */
package com.vallelia.life.module.user.set.prodata;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.vallelia.common.utils.GsonUtil;
import com.vallelia.common.utils.SPUtils;
import com.vallelia.life.R;
import com.vallelia.life.bean.ServerBean;
import com.vallelia.life.database.model.ServerSleepDayData;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.enums.ServerEnum;
import com.vallelia.life.module.user.set.SettingNewActivity;
import com.vallelia.life.module.user.view.ViewMePassword;
import com.vallelia.life.module.user.view.ViewMePhone;
import com.vallelia.life.server.LocalServer;
import com.vallelia.life.service.DataUploadService;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.SPHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.vallelia.life.module.user.login.LoginActivityTest.await;
import static com.vallelia.life.module.user.userdata.InputUserDataTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Importing a Pro account's data from the settings: the Pro login, the consent for an account of
 * another region, and the import of its steps and sleep into the app's database.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncProDataTest {

    private LocalServer server;
    /**
     * The id that setUp signed in; the import writes its records under this user.
     */
    private long userId;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer(60 * 60 * 1000L);
        SPUtils.put(ServerEnum.KEY_SERVER_CODE, ServerEnum.Local.Code);
        SPUtils.put(ServerEnum.KEY_LOCAL_SERVER_URL, server.getUrl());
        // Every test starts signed in, since the settings and the import need a run-time user.
        userId = signIn("anna@example.org");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The settings' row opens the import screen. */
    private static SyncProDataActivity openImport() {
        // setup() builds the settings view tree so that the row can be clicked.
        SettingNewActivity settings = Robolectric.buildActivity(SettingNewActivity.class).setup().get();
        settings.findViewById(R.id.setting_sync_pro_data).performClick();
        // The click only records the Intent, and the import screen is built from it.
        Intent next = shadowOf(settings).getNextStartedActivity();
        return Robolectric.buildActivity(SyncProDataActivity.class, next).setup().get();
    }

    /**
     * Returns the first attached fragment of the given class, or null when there is none; idling
     * first commits fragment transactions that a click posted.
     */
    @SuppressWarnings("unchecked")
    private static <T> T dialog(FragmentActivity activity, Class<T> type) {
        ShadowLooper.idleMainLooper();
        return (T) activity.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().orElse(null);
    }

    /** The sync button, with no Pro account yet, asks for one. */
    private static void proLogin(SyncProDataActivity screen, String password) {
        // With no Pro account stored, the sync button opens the ProLoginDialog instead of syncing.
        screen.findViewById(R.id.bottom_tv_sync).performClick();
        ProLoginDialog login = dialog(screen, ProLoginDialog.class);
        ((ViewMePhone) login.requireView().findViewById(R.id.phone_view)).setPhone("pro@example.org");
        ((ViewMePassword) login.requireView().findViewById(R.id.password_view)).setPhone(password);
        // setPhone fills both the account view and the password view, and the login button sends
        // them to the server.
        login.requireView().findViewById(R.id.tv_login_pro).performClick();
    }

    /** A connection other than Wi-Fi: the user confirms the sync. */
    private static void confirmSync(SyncProDataActivity screen) {
        // Once a Pro account is stored, the same button opens a confirm dialog instead, which is
        // taken as the latest dialog shown.
        screen.findViewById(R.id.bottom_tv_sync).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_action_continue).performClick();
    }

    @Test
    public void theProLoginKeepsTheProAccountAndAWrongPasswordKeepsNone() {
        // The account is in LocalServer.REGION, so no cross-region step is expected here.
        server.putProAccount("pro@example.org", "secret", LocalServer.REGION);
        SyncProDataActivity screen = openImport();

        proLogin(screen, "wrong");
        // A wrong password shows a toast and stores no Pro user.
        await(() -> ShadowToast.shownToastCount() > 0);
        assertTrue(SPHelper.getProUser().isEmpty());
        // The sheet stays for another try.
        ProLoginDialog login = dialog(screen, ProLoginDialog.class);
        ((ViewMePassword) login.requireView().findViewById(R.id.password_view)).setPhone("secret");
        login.requireView().findViewById(R.id.tv_login_pro).performClick();
        // A successful login shows as the Pro user JSON appearing in SPHelper.
        await(() -> !SPHelper.getProUser().isEmpty());

        // The stored JSON parses back into ProLoginResponse.
        ServerBean.ProLoginResponse pro = GsonUtil.fromJson(SPHelper.getProUser(), ServerBean.ProLoginResponse.class);
        assertNotNull(pro.getProUserId());
        // A cross exception code of 0 and no ProCrossAreaConfirmDialog together mark a same-region
        // account.
        assertEquals(0, pro.getCrossExceptionCode());
        assertNull(dialog(screen, ProCrossAreaConfirmDialog.class));
    }

    @Test
    public void aProAccountOfAnotherRegionIsReadOnlyAfterTheUsersConsent() {
        // The account is registered in region "us", and the test expects a cross-region answer for
        // it.
        server.putProAccount("pro@example.org", "secret", "us");
        SyncProDataActivity screen = openImport();
        proLogin(screen, "secret");
        await(() -> dialog(screen, ProCrossAreaConfirmDialog.class) != null);
        // The Pro user is already stored before consent, holding the cross-region code the server
        // sent.
        assertEquals(901002, GsonUtil.fromJson(SPHelper.getProUser(), ServerBean.ProLoginResponse.class).getCrossExceptionCode());

        // Authorizing sets the cross-area state in SPHelper, and the test waits for it before
        // confirming the sync.
        dialog(screen, ProCrossAreaConfirmDialog.class).requireView().findViewById(R.id.tv_authorize_sync).performClick();
        await(SPHelper::getProCrossAreaState);
        // The latest dialog is the confirm dialog, and its continue button starts the import.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_action_continue).performClick();
        // The server answers the data's state only to a user who consented; no data: done.
        await(() -> screen.getStatus() == SyncProDataActivity.SUCCESS);
    }

    @Test
    public void theImportPutsTheProAccountsStepsAndSleepInTheDatabase() {
        server.putProAccount("pro@example.org", "secret", LocalServer.REGION);
        // The sport data holds one day's record with 4321 steps in a single item.
        server.putProData("pro@example.org", "health_sport_data.json", "[{\"year\":2026,\"month\":12,\"day\":1,"
                + "\"start_time\":0,\"time_space\":15,\"total_step_count\":4321,\"total_distance\":3000,"
                + "\"total_calory\":200,\"total_active_time\":3600,\"items\":[{\"step_count\":4321,"
                + "\"distance\":3000,\"calory\":200,\"active_time\":60}]}]");
        // The sleep data for the same day has 120 deep minutes, which the database keeps in
        // seconds.
        server.putProData("pro@example.org", "health_sleep_data.json", "[{\"year\":2026,\"month\":12,\"day\":1,"
                + "\"total_sleep_mins\":420,\"deep_sleep_mins\":120,\"light_sleep_mins\":300,\"sleep_ended_time_h\":7,"
                + "\"sleep_ended_time_m\":0,\"deep_sleep_count\":2,\"light_sleep_count\":3,\"awake_count\":1,"
                + "\"items\":[{\"offset_minute\":0,\"sleep_status\":2},{\"offset_minute\":420,\"sleep_status\":3}]}]");
        SyncProDataActivity screen = openImport();
        proLogin(screen, "secret");
        // Logging in only stores the Pro user; the import itself waits for confirmSync.
        await(() -> !SPHelper.getProUser().isEmpty());

        // With the Pro account's new data, the settings offer the import once.
        UserInfo me = new UserInfo();
        // UserInfo for the signed-in user is stored before the settings screen opens, and that
        // screen then shows ProDataSyncTipDialog.
        me.setUserId(userId);
        me.setEmail("anna@example.org");
        GreenDaoUtil.addUserInfo(me);
        SettingNewActivity settings = Robolectric.buildActivity(SettingNewActivity.class).setup().get();
        await(() -> dialog(settings, ProDataSyncTipDialog.class) != null);
        dialog(settings, ProDataSyncTipDialog.class).requireView().findViewById(R.id.tv_sync).performClick();
        // The tip's button starts SyncProDataActivity, and the test goes on with the screen it
        // already has.
        assertEquals(SyncProDataActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // A Pro account is stored by now, so the sync button asks for confirmation.
        confirmSync(screen);
        // Written in the database, the records go to the app's server; the import then ends.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        // Robolectric only records started services, so the upload service's Intent is taken and
        // run by hand.
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // startCommand passes flags 0 and start id 1.
        Robolectric.buildService(DataUploadService.class, upload).create().startCommand(0, 1);
        await(() -> screen.getStatus() == SyncProDataActivity.SUCCESS);

        // The day is looked up from the year, month and day fields, and total_step_count 4321 has
        // become that day's steps.
        assertEquals(4321, GreenDaoUtil.queryStepByDate(userId, "2026-12-01").getNumSteps());
        ServerSleepDayData sleep = GreenDaoUtil.getSleepDailyDataByDate(userId, "2026-12-01");
        assertTrue(sleep.getFromPro());
        // deep_sleep_mins is stored as seconds: 120 × 60 = 7200.
        assertEquals(120 * 60, sleep.getDeeplySeconds());
    }
}
