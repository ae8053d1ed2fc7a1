/*
 * Drives LoginActivity against a LocalServer started per test. setUp points the app at it, and
 * getSentCode tells the test which code was sent. open builds the screen as if it came from the
 * start screen, and logIn fills it and waits for either success or a toast. await, also used by
 * the other account and medal tests, pumps the main looper until a condition holds. Success is
 * read from the activity finishing, the next started intent, the stored UserInfo and token, and
 * SPUtils; refusals are read from the latest toast text.
 */
package com.vallelia.life.module.user.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.utils.SPUtils;
import com.vallelia.life.R;
import com.vallelia.life.data.AuthorizationPreference;
import com.vallelia.life.data.api.entity.UserAccountNameEntity;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.enums.LoginEnum;
import com.vallelia.life.enums.ServerEnum;
import com.vallelia.life.module.user.view.ViewMeGetCode;
import com.vallelia.life.module.user.view.ViewMePassword;
import com.vallelia.life.module.user.view.ViewMePhone;
import com.vallelia.life.receiver.MyHWSMSBroadCastReceiver;
import com.vallelia.life.receiver.SmsCodeReceiverTest;
import com.vallelia.life.server.LocalServer;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login screen against the sign-in stand-in (LocalServer): with a password, with a code (typed
 * or filled from its SMS), and picking one of several accounts.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LocalServer server;

    /**
     * Selects the local server and its URL for the app. Unlike the other account tests, this setUp
     * does not reset the running user id.
     */
    @Before
    public void setUp() throws Exception {
        server = new LocalServer(60 * 60 * 1000L);
        SPUtils.put(ServerEnum.KEY_SERVER_CODE, ServerEnum.Local.Code);
        SPUtils.put(ServerEnum.KEY_LOCAL_SERVER_URL, server.getUrl());
    }

    /**
     * Stops this test's server, so each test starts with its own.
     */
    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The from_where_to_login extra carries the START_USE_OR_LOGIN value, so every test here sees
     * the screen as opened from the start screen. The activity is created, started and resumed by
     * setup before it is returned.
     */
    private static LoginActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("from_where_to_login", LoginEnum.START_USE_OR_LOGIN.getFromWhere());
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent);
        return controller.setup().get();
    }

    /**
     * Polls the condition for at most ten seconds of wall-clock time. Between checks it runs the
     * main-looper tasks and yields the thread, so server and background work can reach the main
     * thread. The condition is asked once more after the loop: a true result on the last tick
     * still passes, and a timeout fails with "not done in time". A condition is therefore always
     * called at least twice.
     */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
        assertTrue("not done in time", done.getAsBoolean());
    }

    @Test
    public void passwordLoginOfANewAccountGoesOnToItsProfile() {
        LoginActivity login = open();
        View submit = login.findViewById(R.id.tv_right_bottom);
        ((ViewMePhone) login.findViewById(R.id.phone_view)).setPhone("anna@example.org");
        ((ViewMePassword) login.findViewById(R.id.password_view)).setPhone("12345");
        // Five characters keep submit disabled and six enable it, so the boundary lies between
        // five and six characters.
        assertFalse(submit.isEnabled());
        ((ViewMePassword) login.findViewById(R.id.password_view)).setPhone("123456");
        assertTrue(submit.isEnabled());

        submit.performClick();
        // The screen finishes only after the server answers, so the test waits for it.
        await(() -> login.isFinishing());

        Intent next = shadowOf(login).getNextStartedActivity();
        // The class is named as a string. The extra from_where_to_input_user tells the profile
        // input screen that it came from LoginActivity.
        assertEquals("com.vallelia.life.module.user.userdata.newinput.InputUserDataActivity", next.getComponent().getClassName());
        assertEquals("LoginActivity", next.getStringExtra("from_where_to_input_user"));
        long userId = RunTimeUtil.getInstance().getUserId();
        UserInfo saved = GreenDaoUtil.queryUserInfo(userId);
        assertNotNull(saved);
        // The saved token must be non-empty and equal to the one stored on the new user's profile.
        assertFalse(AuthorizationPreference.getToken(login).isEmpty());
        assertEquals(AuthorizationPreference.getToken(login), saved.getToken());
    }

    /** Logs in on a new login screen until it goes on or tells why not. */
    private static LoginActivity logIn(String account, String password) {
        LoginActivity login = open();
        ((ViewMePhone) login.findViewById(R.id.phone_view)).setPhone(account);
        ((ViewMePassword) login.findViewById(R.id.password_view)).setPhone(password);
        // Toasts from earlier calls are cleared, so the wait below ends on this attempt's toast
        // and not on an old one.
        ShadowToast.reset();
        login.findViewById(R.id.tv_right_bottom).performClick();
        // The wait ends on either outcome, and the caller tells success from refusal by
        // isFinishing.
        await(() -> login.isFinishing() || ShadowToast.shownToastCount() > 0);
        return login;
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheAccountsOwnLogsIn() {
        // The right password logs in, a different one is refused with the key_1144 toast, and the
        // right one still works after the refusal.
        assertTrue(logIn("anna@example.org", "123456").isFinishing());
        assertFalse(logIn("anna@example.org", "654321").isFinishing());
        assertEquals(LanguageUtil.getLanguageText(R.string.key_1144), ShadowToast.getTextOfLatestToast());
        assertTrue(logIn("anna@example.org", "123456").isFinishing());
    }

    @Test
    public void theStartScreenLogsInAGuestWhoseProfileIsKeptAndGoesOnToTheMainScreen() {
        // Marks the first start as done before the start screen is built; this is the same flag
        // that agreeing to the policy clears.
        SPUtils.put("first_start_app", false);
        UserInfo guest = new UserInfo();
        // A guest profile under user id -1, the id the other account tests reset to, with height
        // 170 and an update time one minute ahead of now.
        guest.setUserId(-1L);
        guest.setHeightUnit(1);
        guest.setWeightUnit(1);
        guest.setHeight(170);
        guest.setUpdateTime(System.currentTimeMillis() + 60_000);
        GreenDaoUtil.addUserInfo(guest);
        StartUseOrLoginActivity start = Robolectric.buildActivity(StartUseOrLoginActivity.class).setup().get();
        start.findViewById(R.id.btn_login).performClick();
        Intent toLogin = shadowOf(start).getNextStartedActivity();
        // The start screen's login button starts LoginActivity, and the test uses that intent to
        // build the screen.
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((ViewMePhone) login.findViewById(R.id.phone_view)).setPhone("ben@example.org");
        ((ViewMePassword) login.findViewById(R.id.password_view)).setPhone("123456");
        login.findViewById(R.id.tv_right_bottom).performClick();
        await(login::isFinishing);

        // Unlike the new account in the password test, this login goes to MainActivity and also
        // finishes the start screen.
        assertEquals("com.vallelia.life.module.main.MainActivity",
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());
        UserInfo kept = GreenDaoUtil.queryUserInfo(RunTimeUtil.getInstance().getUserId());
        // The guest's height of 170 is now on the profile of the signed-in user.
        assertEquals(170f, kept.getHeight(), 0f);
    }

    @Test
    public void codeLoginRefusesAWrongCodeAndTakesTheOneOfTheSms() {
        LoginActivity login = open();
        View submit = login.findViewById(R.id.tv_right_bottom);
        ((ViewMePhone) login.findViewById(R.id.phone_view)).setPhone("anna@example.org");
        // Switching to code login shows the code layout and hides the password field.
        login.findViewById(R.id.btn_codeLogin).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.codeLayout).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.password_view).getVisibility());

        ViewMeGetCode code = login.findViewById(R.id.email_get_code);
        code.findViewById(R.id.me_get_code_btn).performClick();
        // The tip becomes visible once the code request is handled, so after this wait the
        // server's sent code can be read.
        await(() -> login.findViewById(R.id.tv_code_tip).getVisibility() == View.VISIBLE);

        code.setPhone("123");
        // A three-digit code keeps submit disabled.
        assertFalse(submit.isEnabled());
        String sent = server.getSentCode("anna@example.org");
        // This is a wrong code that surely differs from the sent one: 4321 when 1234 was sent,
        // otherwise 1234.
        code.setPhone(sent.equals("1234") ? "4321" : "1234");
        submit.performClick();
        // The refusal is the key_807 toast, and the screen stays open.
        await(() -> LanguageUtil.getLanguageText(R.string.key_807).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        // the SMS that brings the code fills it in
        Intent sms = new Intent(MyHWSMSBroadCastReceiver.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[]{SmsCodeReceiverTest.pdu("10690", "Your SolmeZa code is " + sent)});
        // The SMS-received action goes out as an ordered broadcast carrying one PDU from
        // SmsCodeReceiverTest.pdu, with the code in its text. Idling lets the receiver fill the
        // field before it is read.
        login.sendOrderedBroadcast(sms, null);
        ShadowLooper.idleMainLooper();
        assertEquals(sent, code.getCode());
        // so does the SMS Retriever's message, once the user lets the app read it
        code.setPhone("");
        // Grants SEND_PERMISSION to the application before the retriever broadcast is sent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SmsRetriever.SEND_PERMISSION);
        login.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, new Intent("consent")));
        ShadowLooper.idleMainLooper();
        // On a SUCCESS status the screen starts the consent intent from the broadcast. The test
        // answers it with RESULT_OK and a message that holds the code.
        Intent consent = shadowOf(login).getNextStartedActivity();
        assertEquals("consent", consent.getAction());
        shadowOf(login).receiveResult(consent, Activity.RESULT_OK,
                new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your SolmeZa code is " + sent));
        assertEquals(sent, code.getCode());
        submit.performClick();
        await(() -> login.isFinishing());
        // A successful code login saves the account under login_success_account.
        assertEquals("anna@example.org", SPUtils.get("login_success_account", ""));
    }

    @Test
    public void thePickedAccountIsTheOneToLogInWith() {
        LoginActivity login = open();
        // Called directly with two accounts. The dialog it shows is the first fragment once the
        // looper is idled.
        login.chooseAccountName(java.util.Arrays.asList(
                new UserAccountNameEntity.AccountBean("anna1", "Anna", null),
                new UserAccountNameEntity.AccountBean("anna2", "Anna B", null)));
        ShadowLooper.idleMainLooper();
        ChooseAccountNameDialogFragment dialog = (ChooseAccountNameDialogFragment)
                login.getSupportFragmentManager().getFragments().get(0);
        androidx.recyclerview.widget.RecyclerView list = dialog.getView().findViewById(R.id.recycler_view_accountName);
        // A RecyclerView has no row views until it is measured and laid out, so it is given a 1000
        // by 1000 box before getChildAt(1) reaches the second row.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(1).findViewById(R.id.checkBox).performClick();
        dialog.getView().findViewById(R.id.rtv_ok).performClick();
        ShadowLooper.idleMainLooper();

        // The field now holds the first constructor value of the second AccountBean, the row that
        // was picked.
        assertEquals("anna2", ((ViewMePhone) login.findViewById(R.id.phone_view)).getPhone());
    }
}
