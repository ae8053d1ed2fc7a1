/*
 * Covers a password reset against a LocalServer. The reset screen requests a code for the account,
 * and the test asks the local server which code it sent. The next helper types a code and follows
 * the Intent into SetNewPasswordActivity. A wrong code is tried first, then the right code with
 * mismatched and then matching passwords. Only the last submit finishes the screen with RESULT_OK,
 * and signing in with the new password must then give the same user id as the run-time user.
 */
package com.vallelia.life.module.user.resetpassword;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.utils.SPUtils;
import com.vallelia.life.R;
import com.vallelia.life.enums.ServerEnum;
import com.vallelia.life.module.user.view.ViewMeGetCode;
import com.vallelia.life.module.user.view.ViewMePassword;
import com.vallelia.life.server.LocalServer;
import com.vallelia.life.util.RunTimeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static com.vallelia.life.module.user.login.LoginActivityTest.await;
import static com.vallelia.life.module.user.userdata.InputUserDataTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * A forgotten password: a code to the account, then the new password typed twice, which the
 * account signs in with from then on.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer(60 * 60 * 1000L);
        SPUtils.put(ServerEnum.KEY_SERVER_CODE, ServerEnum.Local.Code);
        SPUtils.put(ServerEnum.KEY_LOCAL_SERVER_URL, server.getUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Types the code and goes on to the new password page. */
    private static SetNewPasswordActivity next(ResetPassActivity reset, String code) {
        ((ViewMeGetCode) reset.findViewById(R.id.get_code_view)).setPhone(code);
        // setPhone enters the code into the code view, and the button starts the next screen with
        // the account and the code as extras.
        reset.findViewById(R.id.tv_right_bottom).performClick();
        Intent next = shadowOf(reset).getNextStartedActivity();
        // The account from ResetPassActivity's extra and the typed code are handed on unchanged;
        // the code is only judged later, on submit.
        assertEquals("anna@example.org", next.getStringExtra(SetNewPasswordActivity.EXTRA_ACCOUNT));
        assertEquals(code, next.getStringExtra(SetNewPasswordActivity.EXTRA_CODE));
        // Each call builds a new SetNewPasswordActivity, so the wrong-code page and the right-code
        // page are separate instances.
        return Robolectric.buildActivity(SetNewPasswordActivity.class, next).setup().get();
    }

    @Test
    public void aCodeThenTheNewPasswordTypedTwice() {
        // The account has to exist on the local server before a code can be sent to it.
        signIn("anna@example.org");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ResetPassActivity.class)
                .putExtra(ResetPassActivity.EXTRA_EMAIL, "anna@example.org");
        ResetPassActivity reset = Robolectric.buildActivity(ResetPassActivity.class, start).setup().get();
        // The code button lives inside get_code_view, so it is looked up within that view.
        reset.findViewById(R.id.get_code_view).findViewById(R.id.me_get_code_btn).performClick();
        // The tip shows once the server has answered the code request, and only then can the sent
        // code be read from the server.
        await(() -> reset.findViewById(R.id.tv_code_tip).getVisibility() == View.VISIBLE);
        String sent = server.getSentCode("anna@example.org");

        // another code than the one sent: the page tells it and the password stays
        SetNewPasswordActivity wrong = next(reset, sent.equals("1234") ? "4321" : "1234");
        ((ViewMePassword) wrong.findViewById(R.id.reset_password_first)).setPhone("abcdef");
        ((ViewMePassword) wrong.findViewById(R.id.reset_password_second)).setPhone("abcdef");
        // The code typed here is "1234", or "4321" when the server sent "1234", so it always
        // differs from the sent one.
        wrong.findViewById(R.id.tv_right_bottom).performClick();
        TextView wrongTip = wrong.findViewById(R.id.tv_login_title_tip);
        // Waits for the exact localized text, because the tip is set only after the server
        // answers.
        await(() -> LanguageUtil.getLanguageText(R.string.key_807).contentEquals(wrongTip.getText()));
        assertFalse(wrong.isFinishing());

        SetNewPasswordActivity setNew = next(reset, sent);
        View submit = setNew.findViewById(R.id.tv_right_bottom);
        ((ViewMePassword) setNew.findViewById(R.id.reset_password_first)).setPhone("abcdef");
        // With only the first field filled, the submit is disabled.
        assertFalse(submit.isEnabled());
        ((ViewMePassword) setNew.findViewById(R.id.reset_password_second)).setPhone("abcdeg");
        // With mismatched passwords ("abcdef" against "abcdeg"), the tip is visible right after
        // the click with no waiting, and the page stays open.
        submit.performClick();
        TextView failTip = setNew.findViewById(R.id.tv_login_title_tip);
        assertEquals(View.VISIBLE, failTip.getVisibility());
        assertFalse(setNew.isFinishing());

        ((ViewMePassword) setNew.findViewById(R.id.reset_password_second)).setPhone("abcdef");
        // Runs the work the text change posted to the main looper before the click.
        ShadowLooper.idleMainLooper();
        submit.performClick();
        // The page finishes only once the server has accepted the code and the new password.
        await(setNew::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(setNew).getResultCode());
        assertEquals("anna@example.org", shadowOf(setNew).getResultIntent().getStringExtra(SetNewPasswordActivity.EXTRA_ACCOUNT));
        // Signing in with the new password must give the id that the first signIn stored, which
        // shows the server kept the new password for this account.
        assertEquals(RunTimeUtil.getInstance().getUserId(), signIn("anna@example.org", "abcdef"));
    }
}
