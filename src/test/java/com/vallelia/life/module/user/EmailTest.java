/*
 * Checks the account e-mail flows against a local server. Each test starts signed in as a user
 * whose local `UserInfo` row holds the e-mail. One test verifies that e-mail from the profile
 * page, first rejecting a wrong code and then accepting the sent one. The other changes the
 * address from the settings. Both use `typeCode`, which asks the server for a code, waits until
 * the server has recorded it and the screen shows its tip, then types it.
 */
package com.vallelia.life.module.user;

import android.content.Intent;
import android.view.View;

import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.utils.SPUtils;
import com.vallelia.life.R;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.enums.ServerEnum;
import com.vallelia.life.module.user.emailcheck.CheckEmailActivity;
import com.vallelia.life.module.user.set.SettingNewActivity;
import com.vallelia.life.module.user.set.modifyemail.ModifyEmailActivity;
import com.vallelia.life.module.user.userinfo.UserInfoActivity;
import com.vallelia.life.module.user.view.ViewMeGetCode;
import com.vallelia.life.module.user.view.ViewMePhone;
import com.vallelia.life.server.LocalServer;
import com.vallelia.life.util.GreenDaoUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.vallelia.life.module.user.login.LoginActivityTest.await;
import static com.vallelia.life.module.user.userdata.InputUserDataTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The e-mail of the account: checked with a code from the profile page, and changed from the
 * settings.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailTest {

    private LocalServer server;
    /**
     * This is the id returned by `signIn`, used both to build the local row and to read it back
     * after each flow.
     */
    private long userId;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer(60 * 60 * 1000L);
        SPUtils.put(ServerEnum.KEY_SERVER_CODE, ServerEnum.Local.Code);
        SPUtils.put(ServerEnum.KEY_LOCAL_SERVER_URL, server.getUrl());
        // Signing in stores the session the screens use for their requests. The local `UserInfo`
        // row then gives the pages an e-mail to show and check.
        userId = signIn("anna@example.org");
        UserInfo user = new UserInfo();
        user.setUserId(userId);
        user.setEmail("anna@example.org");
        GreenDaoUtil.addUserInfo(user);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Asks for the code, waits for it to be sent to the e-mail, and types it. */
    private void typeCode(android.app.Activity screen, String email) {
        ViewMeGetCode code = screen.findViewById(R.id.view_get_code);
        code.findViewById(R.id.me_get_code_btn).performClick();
        // Both conditions are awaited: the server must have recorded the code for that address,
        // and the tip must be visible, which shows the screen handled the response.
        await(() -> server.getSentCode(email) != null && screen.findViewById(R.id.tv_code_tip).getVisibility() == View.VISIBLE);
        // `setPhone` is how the code view's text is filled, so it is used here to type the code.
        code.setPhone(server.getSentCode(email));
    }

    @Test
    public void theProfilePageChecksTheEmailWithACode() {
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        profile.findViewById(R.id.view_info_email).performClick();
        Intent toCheck = shadowOf(profile).getNextStartedActivity();
        // Building the check screen from the intent the profile started keeps whatever extras the
        // profile passed.
        CheckEmailActivity check = Robolectric.buildActivity(CheckEmailActivity.class, toCheck).setup().get();
        typeCode(check, "anna@example.org");
        // a code that was not sent is refused with the app's message
        ViewMeGetCode code = check.findViewById(R.id.view_get_code);
        String sent = server.getSentCode("anna@example.org");
        // This picks a code certain to differ from the sent one: "4321" if "1234" was sent,
        // otherwise "1234".
        code.setPhone(sent.equals("1234") ? "4321" : "1234");
        check.findViewById(R.id.tv_right_bottom).performClick();
        // The refusal is seen only as a toast with the text of `key_807`, so the test waits for
        // that toast.
        await(() -> LanguageUtil.getLanguageText(R.string.key_807).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(check.isFinishing());
        code.setPhone(sent);
        check.findViewById(R.id.tv_right_bottom).performClick();
        // After the right code the screen finishes, and the local row then marks the e-mail as
        // valid.
        await(check::isFinishing);
        assertTrue(GreenDaoUtil.queryUserInfo(userId).getValidEmail());
    }

    @Test
    public void theSettingsChangeTheEmail() {
        SettingNewActivity settings = Robolectric.buildActivity(SettingNewActivity.class).setup().get();
        settings.findViewById(R.id.setting_change_email).performClick();
        Intent toModify = shadowOf(settings).getNextStartedActivity();
        ModifyEmailActivity modify = Robolectric.buildActivity(ModifyEmailActivity.class, toModify).setup().get();
        ((ViewMePhone) modify.findViewById(R.id.phone_view)).setPhone("anna@example.com");
        typeCode(modify, "anna@example.com");
        modify.findViewById(R.id.tv_submit).performClick();
        await(modify::isFinishing);
        // The local row holds the new address as soon as the screen closes.
        assertEquals("anna@example.com", GreenDaoUtil.queryUserInfo(userId).getEmail());
        // The upload flag turns true later, once the change has reached the server, so it is
        // awaited separately.
        await(() -> GreenDaoUtil.queryUserInfo(userId).getUploadSuccess());
    }
}
