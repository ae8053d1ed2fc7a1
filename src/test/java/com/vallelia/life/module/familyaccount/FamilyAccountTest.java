/*
 * Drives the family account screens under Robolectric against a LocalServer that setUp starts and
 * points the app at, with one account signed in and its user info saved locally. Each test walks
 * screens as a user would: next takes the activity a screen started and builds it, click advances
 * the main-looper clock before clicking, and shows or find search view trees for a text or id.
 * Results are checked on the screens, in the local GreenDao database and, for passwords, by
 * signing in again. Most waits go through await, since server calls answer off the main thread.
 */
package com.vallelia.life.module.familyaccount;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.utils.SPUtils;
import com.vallelia.life.R;
import com.vallelia.life.database.model.FamilyAccountInfo;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.dialog.CloudSyncConfirmDialogFragment;
import com.vallelia.life.dialog.FamilyInviteDialogFragment;
import com.vallelia.life.enums.ServerEnum;
import com.vallelia.life.database.model.UserTargetNew;
import com.vallelia.life.module.familyaccount.home.FamilyHomeActivity;
import com.vallelia.life.module.familyaccount.info.MemberInfoActivity;
import com.vallelia.life.module.home.HomeHelperKt;
import com.vallelia.life.module.familyaccount.list.FamilyAccountListActivity;
import com.vallelia.life.module.familyaccount.target.FamilyAccountTargetDialogFragment;
import com.vallelia.life.module.familyaccount.target.TargetSetActivity;
import com.vallelia.life.module.user.member.auth.MemberAuthActivity;
import com.vallelia.life.module.user.set.modify.ModifyPwdActivity;
import com.vallelia.life.util.AccoutDeviceManager;
import com.vallelia.life.util.EditAccountManager;
import com.vallelia.life.util.family.FamilyRouter;
import com.vallelia.life.module.familyaccount.share.MemberShareActivity;
import com.vallelia.life.module.main.MainActivity;
import com.vallelia.life.module.user.member.already.MemberAlreadyVerifyAccountActvity;
import com.vallelia.life.module.user.member.create.MemberCreateActivity;
import com.vallelia.life.module.user.userdata.addfamily.AddFamilyUserDataActivity;
import com.vallelia.life.module.user.view.ViewMePassword;
import com.vallelia.life.module.user.view.ViewMePhone;
import com.vallelia.life.server.LocalServer;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import static com.vallelia.life.module.user.login.LoginActivityTest.await;
import static com.vallelia.life.module.user.userdata.InputUserDataTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Family accounts: the member list from the user tab, a member created there with his profile.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyAccountTest {

    private LocalServer server;
    private long userId;

    @Before
    public void setUp() throws Exception {
        // A new server per test, stopped in tearDown, so accounts made by one test do not carry
        // into the next.
        server = new LocalServer(60 * 60 * 1000L);
        // The server code and URL are stored before signing in, so the sign-in already goes to
        // this server.
        SPUtils.put(ServerEnum.KEY_SERVER_CODE, ServerEnum.Local.Code);
        SPUtils.put(ServerEnum.KEY_LOCAL_SERVER_URL, server.getUrl());
        // signIn returns the account's user id, which the tests compare with the parent id of
        // created or linked members.
        userId = signIn("anna@example.org");
        // The user info is saved locally so screens can read the signed-in account's email and
        // country.
        UserInfo user = new UserInfo();
        user.setUserId(userId);
        user.setCountry("FR");
        user.setEmail("anna@example.org");
        GreenDaoUtil.addUserInfo(user);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The activity that the screen started last, built and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks a view of a screen that takes no click too close to the last (nor to its start). */
    static void click(Activity screen, int id) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        screen.findViewById(id).performClick();
    }

    /**
     * True when the view or any view under it is a TextView whose text equals the given string
     * exactly; a text that only contains it does not count.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Opens the main screen with index 304 as its "index" extra, taps the family entry and returns
     * the member list it starts.
     */
    private static FamilyAccountListActivity memberList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 304)).setup().get();
        main.findViewById(R.id.user_family).performClick();
        return next(main, FamilyAccountListActivity.class);
    }

    @Test
    public void aMemberCreatedFromTheListGetsHisProfileAndJoinsTheList() {
        FamilyAccountListActivity list = memberList();
        // The empty-list view is awaited so the list's first load is done before a member is
        // added.
        await(() -> list.findViewById(R.id.lay_family_list_empty).getVisibility() == View.VISIBLE);
        click(list, R.id.tv_add_member);
        MemberAlreadyVerifyAccountActvity choose = next(list, MemberAlreadyVerifyAccountActvity.class);
        click(choose, R.id.tv_create);
        MemberCreateActivity create = next(choose, MemberCreateActivity.class);

        ((ViewMePhone) create.findViewById(R.id.phone_view)).setPhone("tommy01");
        ((ViewMePassword) create.findViewById(R.id.password_view)).setPhone("secret1");
        // Tapping the parent email field fills the safety email with the signed-in account's
        // email, checked on the next line.
        create.findViewById(R.id.tv_user_parent_email).performClick();
        assertEquals("anna@example.org", ((EditText) create.findViewById(R.id.safe_email_et)).getText().toString());
        create.findViewById(R.id.cb_agreement).performClick();
        assertTrue(((CheckBox) create.findViewById(R.id.cb_agreement)).isChecked());
        click(create, R.id.tv_create);
        // The cloud sync dialog is added asynchronously, so the check also requires its view to
        // exist before the confirm button is used.
        await(() -> ((FragmentActivity) create).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CloudSyncConfirmDialogFragment && f.getView() != null));
        CloudSyncConfirmDialogFragment cloud = (CloudSyncConfirmDialogFragment) create.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CloudSyncConfirmDialogFragment).findFirst().get();
        cloud.requireView().findViewById(R.id.tv_confirm).performClick();

        AddFamilyUserDataActivity profile = next(create, AddFamilyUserDataActivity.class);
        // The profile screen gets the new member's id as an extra; -1 is the default and finds no
        // member, failing the checks below.
        FamilyAccountInfo member = GreenDaoUtil.getFamilyAccountInfo(profile.getIntent().getLongExtra("family_add_info", -1));
        assertEquals("tommy01", member.getAccountName());
        assertEquals(userId, member.getParrentUserId());
        ((EditText) profile.findViewById(R.id.et_add_family_nickname)).setText("Tom");
        // The profile screen closes only after the server accepts the profile, so it is polled
        // before the display name is read.
        profile.findViewById(R.id.tv_add_family_account_finish).performClick();
        // the screen closes once the server has the profile
        await(profile::isFinishing);
        assertEquals("Tom", GreenDaoUtil.getFamilyAccountInfo(member.getUserId()).getDisplayName());

        FamilyAccountListActivity again = memberList();
        RecyclerView members = again.findViewById(R.id.recycler_member);
        // The list fills asynchronously, so each poll measures and lays the RecyclerView out again
        // to bind any new rows before searching them.
        await(() -> {
            members.measure(0, 0);
            members.layout(0, 0, 1000, 2000);
            return shows(members, "Tom");
        });
    }

    @Test
    public void anExistingAccountIsVerifiedAndLinkedWithItsPassword() {
        // A second account is signed in so it exists on the server, then the first account is
        // signed in again to be the current user.
        signIn("ben@example.org");
        signIn("anna@example.org");
        FamilyAccountListActivity list = memberList();
        await(() -> list.findViewById(R.id.lay_family_list_empty).getVisibility() == View.VISIBLE);
        click(list, R.id.tv_add_member);
        MemberAlreadyVerifyAccountActvity verify = next(list, MemberAlreadyVerifyAccountActvity.class);

        ((ViewMePhone) verify.findViewById(R.id.phone_view)).setPhone("carl@example.org");
        // An account the server does not know must not open the link screen; the looper is idled a
        // second so any started screen would be seen.
        click(verify, R.id.tv_member_login);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(shadowOf(verify).peekNextStartedActivity());
        ((ViewMePhone) verify.findViewById(R.id.phone_view)).setPhone("ben@example.org");
        click(verify, R.id.tv_member_login);
        MemberShareActivity link = next(verify, MemberShareActivity.class);
        assertEquals("ben@example.org", ((TextView) link.findViewById(R.id.tv_account_name)).getText().toString());
        // not his password: refused with the app's message
        ((ViewMePassword) link.findViewById(R.id.password_view)).setPhone("secret1");
        click(link, R.id.tv_member_login);
        await(() -> LanguageUtil.getLanguageText(R.string.key_373).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(GreenDaoUtil.getMemberList(userId) == null || GreenDaoUtil.getMemberList(userId).isEmpty());
        ((ViewMePassword) link.findViewById(R.id.password_view)).setPhone("123456");
        click(link, R.id.tv_member_login);

        // The right password links the account; the stored member gets its account name and a read
        // token.
        await(() -> GreenDaoUtil.getMemberList(userId) != null && !GreenDaoUtil.getMemberList(userId).isEmpty());
        FamilyAccountInfo ben = GreenDaoUtil.getMemberList(userId).get(0);
        assertEquals("ben@example.org", ben.getAccountName());
        assertTrue(ben.getReadToken() != null);
        FamilyAccountListActivity again = memberList();
        RecyclerView members = again.findViewById(R.id.recycler_member);
        await(() -> {
            members.measure(0, 0);
            members.layout(0, 0, 1000, 2000);
            return shows(members, "ben@example.org");
        });
    }

    /** Finds the first view of an id under a root. */
    static View find(View root, int id) {
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aLinkedMembersHomeAuthorisesHimAndSetsHisGoals() {
        long benId = signIn("ben@example.org");
        signIn("anna@example.org");
        AtomicLong linked = new AtomicLong(-1);
        // Links the other account with its password and false as the third argument, then waits
        // for the listener to report that account's id; failures are ignored, so the wait fails
        // the test on timeout.
        AccoutDeviceManager.pwdAuthAddMember("ben@example.org", "123456", false, new EditAccountManager.RegisterAcconutListener() {
            @Override
            public void onSuccess(long accountId) {
                linked.set(accountId);
            }

            @Override
            public void onFailed(int errorCode, String message) {
            }
        });
        await(() -> linked.get() == benId);
        // Linked this way, the member has no admin token until the authorisation below.
        assertNull(GreenDaoUtil.getFamilyAccountInfo(benId).getAdminToken());

        FamilyAccountListActivity list = memberList();
        RecyclerView members = list.findViewById(R.id.recycler_member);
        await(() -> {
            members.measure(0, 0);
            members.layout(0, 0, 1000, 2000);
            return find(members, R.id.lay_member) != null;
        });
        // A second of looper time passes before the raw click, as click() does, so the list screen
        // takes it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        find(members, R.id.lay_member).performClick();
        FamilyHomeActivity home = next(list, FamilyHomeActivity.class);
        assertEquals("ben@example.org", ((TextView) home.findViewById(R.id.home_name)).getText().toString());

        home.findViewById(R.id.home_auth).performClick();
        MemberAuthActivity auth = next(home, MemberAuthActivity.class);
        ((ViewMePassword) auth.findViewById(R.id.password_view)).setPhone("123456");
        click(auth, R.id.tv_member_login);
        await(auth::isFinishing);
        // The password entered on the authorisation screen must give the member an admin token.
        assertTrue(GreenDaoUtil.getFamilyAccountInfo(benId).getAdminToken() != null);

        home.findViewById(R.id.home_target).performClick();
        TargetSetActivity goals = next(home, TargetSetActivity.class);
        // The step goal before the change, or -1 when there is none, so the final check sees any
        // change.
        int before = GreenDaoUtil.queryUserLastestTarget(benId) == null ? -1 : GreenDaoUtil.queryUserLastestTarget(benId).getStep();
        click(goals, R.id.lay_target_step);
        ShadowLooper.idleMainLooper();
        FamilyAccountTargetDialogFragment dialog = (FamilyAccountTargetDialogFragment) goals.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FamilyAccountTargetDialogFragment).findFirst().get();
        // One tap on the add button raises the step goal, and confirming closes the dialog.
        dialog.requireView().findViewById(R.id.iv_add).performClick();
        dialog.requireView().findViewById(R.id.tv_sure_target).performClick();
        // Leaving the goals page uploads the goal; the screen finishes after that, so it is
        // polled.
        goals.onBackPressed();
        await(goals::isFinishing);
        UserTargetNew target = GreenDaoUtil.queryUserLastestTarget(benId);
        assertTrue(target.getHasUpload());
        assertTrue(target.getStep() != before);
    }

    @Test
    public void aMembersPasswordIsChangedAndHeIsRemovedOnHisInfoPage() {
        long benId = signIn("ben@example.org");
        signIn("anna@example.org");
        AtomicLong linked = new AtomicLong(-1);
        // Linked with true as the third argument, so the member's screens can be opened directly
        // by user id.
        AccoutDeviceManager.pwdAuthAddMember("ben@example.org", "123456", true, new EditAccountManager.RegisterAcconutListener() {
            @Override
            public void onSuccess(long accountId) {
                linked.set(accountId);
            }

            @Override
            public void onFailed(int errorCode, String message) {
            }
        });
        await(() -> linked.get() == benId);
        FamilyHomeActivity home = Robolectric.buildActivity(FamilyHomeActivity.class,
                new Intent().putExtra(FamilyRouter.EXTRA_FAMILY_USERID, benId)).setup().get();
        home.findViewById(R.id.home_info).performClick();
        MemberInfoActivity info = next(home, MemberInfoActivity.class);
        click(info, R.id.view_info_change_password);
        ModifyPwdActivity password = next(info, ModifyPwdActivity.class);
        ((ViewMePassword) password.findViewById(R.id.reset_password_first)).setPhone("secret2");
        ((ViewMePassword) password.findViewById(R.id.reset_password_second)).setPhone("secret3");
        password.findViewById(R.id.tv_right_bottom).performClick();
        assertFalse(password.isFinishing());
        ((ViewMePassword) password.findViewById(R.id.reset_password_second)).setPhone("secret2");
        password.findViewById(R.id.tv_right_bottom).performClick();
        await(password::isFinishing);

        // Removing the member asks for confirmation in a dialog; confirming must delete the local
        // member and close the info page.
        click(info, R.id.action_remove);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        await(info::isFinishing);
        assertNull(GreenDaoUtil.getFamilyAccountInfo(benId));

        FamilyAccountListActivity list = memberList();
        await(() -> list.findViewById(R.id.lay_family_list_empty).getVisibility() == View.VISIBLE);
        // the new password is his
        assertEquals(benId, signIn("ben@example.org", "secret2"));
    }

    @Test
    public void aMembersBirthdayShowsOnHisInfoPage() {
        FamilyAccountInfo ben = new FamilyAccountInfo();
        ben.setUserId(7L);
        // A member stored only locally, so the info page needs no server answer to show the
        // birthday.
        ben.setBirthDay("1990-03-01");
        GreenDaoUtil.addMember(ben);
        MemberInfoActivity info = Robolectric.buildActivity(MemberInfoActivity.class,
                new Intent().putExtra("intent_userId", 7L)).setup().get();
        // The expected text is built with the same formatter and the current year-month date
        // style, so the check holds whatever date style is set.
        assertTrue(shows(info.findViewById(R.id.view_info_age), HomeHelperKt.getShowDateDesc("1990-03-01",
                "yyyy-MM-dd", RunTimeUtil.getInstance().getDateStyle().getMYearMonth())));
    }

    @Test
    public void anAccountIsInvitedToTheFamily() {
        signIn("ben@example.org");
        signIn("anna@example.org");
        MemberAlreadyVerifyAccountActvity verify = Robolectric.buildActivity(MemberAlreadyVerifyAccountActvity.class).setup().get();
        ((ViewMePhone) verify.findViewById(R.id.phone_view)).setPhone("ben@example.org");
        click(verify, R.id.tv_member_login);
        MemberShareActivity share = next(verify, MemberShareActivity.class);
        // Inviting asks for confirmation in a dialog fragment; the looper is idled so the fragment
        // is added before it is searched for.
        click(share, R.id.tv_member_invite);
        ShadowLooper.idleMainLooper();
        FamilyInviteDialogFragment invite = (FamilyInviteDialogFragment) share.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FamilyInviteDialogFragment).findFirst().get();
        invite.requireView().findViewById(R.id.tv_confirm).performClick();
        // After the invite is sent, the invite button is disabled and the invited tip shown.
        await(() -> !share.findViewById(R.id.tv_member_invite).isEnabled());
        assertEquals(View.VISIBLE, share.findViewById(R.id.invitedTipTv).getVisibility());
    }
}
