/*
 * Robolectric tests of email registration against a LocalServer, which the app is pointed at
 * through SPUtils before each test. Each test types an address, asks for a code, waits until the
 * server reports having sent it, and then enters either that code or a different one. A correct
 * code leads on to the nickname page and then to MainActivity. The test then checks the local user
 * record for the profile passed in the intent, the nickname and the upload flag. A wrong code must
 * leave the user id at the -1 set in setUp.
 */
package com.vallelia.life.module.user;

import android.content.Intent;

import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.utils.SPUtils;
import com.vallelia.life.R;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.enums.RegisterEnum;
import com.vallelia.life.enums.ServerEnum;
import com.vallelia.life.module.main.MainActivity;
import com.vallelia.life.module.user.register.RegisterActivity;
import com.vallelia.life.module.user.userdata.nickname.NewNicknameActivity;
import com.vallelia.life.module.user.view.ViewMeGetCode;
import com.vallelia.life.module.user.view.ViewMePassword;
import com.vallelia.life.module.user.view.ViewMePhone;
import com.vallelia.life.server.LocalServer;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.family.FamilyRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.vallelia.life.module.familyaccount.FamilyAccountTest.next;
import static com.vallelia.life.module.user.login.LoginActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new account: registered after the profile was given, then its nickname, kept on the phone
 * and on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterNicknameTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer(60 * 60 * 1000L);
        // These keys switch the app's server choice to the local server and its URL, so every
        // request in the test reaches it.
        SPUtils.put(ServerEnum.KEY_SERVER_CODE, ServerEnum.Local.Code);
        SPUtils.put(ServerEnum.KEY_LOCAL_SERVER_URL, server.getUrl());
        // -1 marks that no one is signed in; the wrong-code test checks it is still -1 at the end.
        RunTimeUtil.getInstance().setUserId(-1L);
    }

    @After
    public void tearDown() {
        // Stops the server started in setUp, so each test gets its own.
        server.stop();
    }

    @Test
    public void aRegisteredUserKeepsHisProfileAndGetsHisNickname() {
        UserInfo given = new UserInfo();
        given.setGender(2);
        given.setHeight(168);
        given.setHeightUnit(1);
        given.setWeight(60);
        given.setWeightUnit(1);
        // Coming from INPUT_USER_DATA, the registration carries the profile given here, which is
        // later found stored under the new user id.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)
                .putExtra(FamilyRouter.EXTRA_FROM_WHERE_TO_REGISTER, RegisterEnum.INPUT_USER_DATA.getFromWhere())
                .putExtra(FamilyRouter.EXTRA_TEMP_USERINFO, given);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, open).setup().get();
        ((ViewMePhone) register.findViewById(R.id.phone_view)).setPhone("dora@example.org");
        ViewMeGetCode code = register.findViewById(R.id.email_get_code);
        code.findViewById(R.id.me_get_code_btn).performClick();
        // The code is sent through the server, so the test waits until the server holds one for
        // this address before reading it.
        await(() -> server.getSentCode("dora@example.org") != null);
        // setPhone, here and on the address and password views, fills in whatever field the view
        // holds.
        code.setPhone(server.getSentCode("dora@example.org"));
        ((ViewMePassword) register.findViewById(R.id.password_view)).setPhone("secret1");
        // The confirm button is enabled only once the address, code and password are filled.
        assertTrue(register.findViewById(R.id.tv_right_bottom).isEnabled());
        register.findViewById(R.id.tv_right_bottom).performClick();

        // next returns the nickname page that registration started. By then the new user id is set
        // and the profile is stored under it.
        NewNicknameActivity nickname = next(register, NewNicknameActivity.class);
        long userId = RunTimeUtil.getInstance().getUserId();
        assertEquals(168f, GreenDaoUtil.queryUserInfo(userId).getHeight(), 0f);
        ((ViewMePhone) nickname.findViewById(R.id.et_nickname)).setPhone("Dora");
        nickname.findViewById(R.id.tv_right_bottom).performClick();
        next(nickname, MainActivity.class);
        UserInfo user = GreenDaoUtil.queryUserInfo(userId);
        assertEquals("Dora", user.getDisplayName());
        // The upload flag shows the nickname reached the server and was saved back on the phone.
        assertTrue(user.getUploadSuccess());
    }

    @Test
    public void aWrongCodeMakesNoAccount() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)).setup().get();
        ((ViewMePhone) register.findViewById(R.id.phone_view)).setPhone("dora@example.org");
        ViewMeGetCode code = register.findViewById(R.id.email_get_code);
        code.findViewById(R.id.me_get_code_btn).performClick();
        await(() -> server.getSentCode("dora@example.org") != null);
        // Picks whichever of 1234 and 4321 is not the sent code, so the code entered is sure to be
        // wrong.
        code.setPhone(server.getSentCode("dora@example.org").equals("1234") ? "4321" : "1234");
        ((ViewMePassword) register.findViewById(R.id.password_view)).setPhone("secret1");
        register.findViewById(R.id.tv_right_bottom).performClick();

        // The error toast text is compared through LanguageUtil, so the check holds in any app
        // language.
        await(() -> LanguageUtil.getLanguageText(R.string.key_807).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(register).getNextStartedActivity());
        assertEquals(-1L, RunTimeUtil.getInstance().getUserId());
    }
}
