/*
 * Exercises the account screens for a guest and for a signed-in user, against a LocalServer
 * started per test. setUp points the app at the server and resets the running user to -1. signIn,
 * from InputUserDataTest, gives each test that needs one a user id, and await, from
 * LoginActivityTest, pumps the main looper until asynchronous saving or uploading shows in the
 * database. Dialogs are reached as the first fragment of the activity's fragment manager after the
 * main looper is idled. Next screens are checked through the intents that the Robolectric shadows
 * record.
 */
package com.vallelia.life.module.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;

import androidx.fragment.app.DialogFragment;

import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.utils.SPUtils;
import com.vallelia.life.R;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.enums.LoginEnum;
import com.vallelia.life.enums.ServerEnum;
import com.vallelia.life.module.main.MainActivity;
import com.vallelia.life.module.user.huawei.PrivacyAndPolicyActivity;
import com.vallelia.life.module.user.lang.LanguageActivity;
import com.vallelia.life.module.user.lang.LanguagePresenter;
import com.vallelia.life.module.user.login.LoginActivity;
import com.vallelia.life.module.user.login.StartUseOrLoginActivity;
import com.vallelia.life.module.user.set.SettingNewActivity;
import com.vallelia.life.module.user.set.cancel.CancelConfirmActivity;
import com.vallelia.life.module.user.set.privacyandsecurity.PrivacyAndSecurityActivity;
import com.vallelia.life.module.user.userinfo.UserInfoActivity;
import com.vallelia.life.module.user.view.ViewMeGetCode;
import com.vallelia.life.server.LocalServer;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static com.vallelia.life.module.user.login.LoginActivityTest.await;
import static com.vallelia.life.module.user.userdata.InputUserDataTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user tab and the screens of the account: the profile page, the settings, privacy, the
 * language and deleting the account.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAccountTest {

    private LocalServer server;

    /**
     * Same setup as the other account tests: a fresh server, the local server selected with its
     * URL, and running user id -1.
     */
    @Before
    public void setUp() throws Exception {
        server = new LocalServer(60 * 60 * 1000L);
        SPUtils.put(ServerEnum.KEY_SERVER_CODE, ServerEnum.Local.Code);
        SPUtils.put(ServerEnum.KEY_LOCAL_SERVER_URL, server.getUrl());
        RunTimeUtil.getInstance().setUserId(-1L);
    }

    /**
     * Stops this test's server, so each test works against its own instance.
     */
    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds MainActivity with index extra 304 and sets it up fully before returning it. The
     * user_header, user_settings and user_medals views are then looked up on the result.
     */
    private static MainActivity userTab() {
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 304)).setup().get();
    }

    @Test
    public void theUserTabOpensTheLoginForAGuestAndTheProfileForAUser() {
        MainActivity main = userTab();
        main.findViewById(R.id.user_header).performClick();
        // As a guest, the header click starts LoginActivity with from_where_to_login set to the
        // USER_FRAGMENT value. The 0 default of getIntExtra would fail the check if the extra were
        // missing.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(LoginEnum.USER_FRAGMENT.getFromWhere(), login.getIntExtra("from_where_to_login", 0));

        signIn("anna@example.org");
        // A new MainActivity is built after signIn, because the first one was set up while the
        // user was still a guest.
        main = userTab();
        main.findViewById(R.id.user_header).performClick();
        assertEquals(UserInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.user_settings).performClick();
        assertEquals(SettingNewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theProfilePageKeepsWhatTheUserChanges() {
        long userId = signIn("anna@example.org");
        ActivityController<UserInfoActivity> controller = Robolectric.buildActivity(UserInfoActivity.class).setup();
        UserInfoActivity page = controller.get();
        page.findViewById(R.id.view_info_sex).performClick();
        // Idling lets the sex dialog be added, so it is the first fragment in the manager. Each
        // later idle lets the tap on female, and then on OK, be handled before the next step.
        ShadowLooper.idleMainLooper();
        DialogFragment sex = (DialogFragment) page.getSupportFragmentManager().getFragments().get(0);
        sex.requireDialog().findViewById(R.id.tv_input_female).performClick();
        ShadowLooper.idleMainLooper();
        sex.requireDialog().findViewById(R.id.tvOk).performClick();
        ShadowLooper.idleMainLooper();
        // The page is paused before the database is read; the stored gender is then 2 for the
        // female choice.
        controller.pause();

        UserInfo kept = GreenDaoUtil.queryUserInfo(userId);
        assertEquals(2, kept.getGender());
        // The upload happens asynchronously, so the test waits up to await's ten seconds for the
        // upload flag.
        await(() -> GreenDaoUtil.queryUserInfo(userId).getUploadSuccess());
    }

    @Test
    public void privacySwitchesAreKeptAndTheServerDataCleared() {
        long userId = signIn("anna@example.org");
        PrivacyAndSecurityActivity privacy = Robolectric.buildActivity(PrivacyAndSecurityActivity.class).setup().get();
        await(() -> GreenDaoUtil.queryPrivateSafeSetting(userId) != null || !privacy.isFinishing());
        CompoundButton health = privacy.findViewById(R.id.switch_save_health_data);
        // The switch is pressed and then checked. The stored setting is read right after, with no
        // wait, so the save happens on the same thread as the change.
        health.setPressed(true);
        health.setChecked(true);
        assertTrue(GreenDaoUtil.queryPrivateSafeSetting(userId).getSaveHealthData());

        privacy.findViewById(R.id.tv_clear_server_data).performClick();
        ShadowLooper.idleMainLooper();
        // The clear button opens a confirm dialog, which is the first fragment once the looper is
        // idled.
        DialogFragment confirm = (DialogFragment) privacy.getSupportFragmentManager().getFragments().get(0);
        confirm.requireDialog().findViewById(R.id.tv_confirm).performClick();
        // Clearing goes through the server, so the test waits for the stored flag to turn false
        // and then expects the switch on screen to follow.
        await(() -> !GreenDaoUtil.queryPrivateSafeSetting(userId).getSaveHealthData());
        assertFalse(health.isChecked());
    }

    @Test
    public void theLanguagePickedIsKept() {
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        android.view.ViewGroup list = language.findViewById(R.id.language_list);
        // The fourth row is clicked. The assertions show it is German ("de"), both in the saved
        // language key and in the locale of the activity's configuration.
        list.getChildAt(3).performClick();
        language.findViewById(R.id.tv_right_bottom).performClick();
        // SPUtils.get with an empty default returns "" if nothing was saved, which would fail
        // against "de".
        assertEquals("de", SPUtils.get(LanguagePresenter.KEY_APP_LANGUAGE, ""));
        assertEquals("de", language.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(language.isFinishing());
    }

    @Test
    public void theAccountIsDeletedWithACode() {
        long userId = signIn("anna@example.org");
        // A stored profile with the account's email is added before the page opens. getSentCode is
        // then polled for that same address.
        UserInfo user = new UserInfo();
        user.setUserId(userId);
        user.setEmail("anna@example.org");
        GreenDaoUtil.addUserInfo(user);
        CancelConfirmActivity cancel = Robolectric.buildActivity(CancelConfirmActivity.class).setup().get();
        ViewMeGetCode code = cancel.findViewById(R.id.view_get_code);
        code.findViewById(R.id.me_get_code_btn).performClick();
        // The server records the sent code asynchronously, so the test waits until one exists for
        // the address.
        await(() -> server.getSentCode("anna@example.org") != null);
        String sent = server.getSentCode("anna@example.org");
        // a code that was not sent is refused with the app's message
        code.setPhone(sent.equals("1234") ? "4321" : "1234");
        cancel.findViewById(R.id.tv_submit).performClick();
        // The refusal shows as a toast with the key_807 text, and the page stays open.
        await(() -> LanguageUtil.getLanguageText(R.string.key_807).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cancel.isFinishing());
        code.setPhone(sent);
        cancel.findViewById(R.id.tv_submit).performClick();
        await(cancel::isFinishing);

        // Once the right code is accepted, the page finishes and starts StartUseOrLoginActivity,
        // and the deleted user's profile is gone from the database.
        assertEquals(StartUseOrLoginActivity.class.getName(), shadowOf(cancel).getNextStartedActivity().getComponent().getClassName());
        assertNull(GreenDaoUtil.queryUserInfo(userId));
    }

    @Test
    public void onHuaweiPhonesThePolicyIsAScreen() {
        // Only the manufacturer is changed, and with it the login button opens the policy screen
        // instead of the login screen.
        ShadowBuild.setManufacturer("HUAWEI");
        StartUseOrLoginActivity start = Robolectric.buildActivity(StartUseOrLoginActivity.class).setup().get();
        start.findViewById(R.id.btn_login).performClick();
        Intent policy = shadowOf(start).getNextStartedActivity();
        assertEquals(PrivacyAndPolicyActivity.class.getName(), policy.getComponent().getClassName());

        PrivacyAndPolicyActivity screen = Robolectric.buildActivity(PrivacyAndPolicyActivity.class, policy).setup().get();
        // Idles one second of main-looper time, so tasks the policy screen posts up to a second
        // ahead have run before agree is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        screen.findViewById(R.id.tv_agree).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // first_start_app reads false even though the default passed is true, so agreeing wrote
        // it.
        assertFalse((Boolean) SPUtils.get("first_start_app", true));
        // The policy screen's RESULT_OK is handed to the start screen with receiveResult, after
        // which the start screen starts LoginActivity.
        shadowOf(start).receiveResult(policy, Activity.RESULT_OK, null);
        assertEquals(LoginActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
