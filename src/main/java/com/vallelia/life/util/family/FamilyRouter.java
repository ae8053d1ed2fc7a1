package com.vallelia.life.util.family;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.common.utils.GsonUtil;
import com.vallelia.life.base.SingleTaskIntent;
import com.vallelia.life.base.SingleTopIntent;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.module.user.country.CountryInfo;
import com.vallelia.life.module.bind.SearchAndBindActivity;
import com.vallelia.life.module.bind.scan.ScanCodeActivity;

/**
 * 家庭账号跳转统一类. Only the routes that the app shell, the device pages and the bind screens call
 * are here; the family part brings the rest of this class. The login, register, e-mail and family
 * member screens are named by their class names while the account and family parts have not
 * brought them.
 */
public class FamilyRouter {

    public static final String EXTRA_FROM_WHERE_TO_LOGIN = "from_where_to_login";
    public static final String EXTRA_FROM_WHERE_TO_REGISTER = "from_where_to_register";
    public static final String EXTRA_TEMP_USERINFO = "temp_userInfo";
    public static final String EXTRA_IS_JOIN_EXPERIENCE = "isJoinUserExperience";
    public static final String EXTRA_FAMILY_USERID = "family_userid";
    public static final String EXTRA_FAMILY_IS_SELF = "family_is_self";
    public static final String EXTRA_FAMILY_IS_FAMILY_HOME = "family_is_family_home";
    public static final String EXTRA_FROM_WHERE_TO_MEMBER_LOGIN = "from_where_to_member_login";
    public static final String EXTRA_FROM_EFFECT_TO_MEMBER = "from_effect_to_member";
    public static final String IS_FROM_START_USE = "isFromStartUse";
    public static final String EXTRA_SCAN_CODE_SELF = "scan_code_self";
    public static final String EXTRA_SCAN_CODE_FROM_DEVICE_BIND = "scan_code_from_device_cod";
    public static final int EXTRA_CODE_SCAN_QR = 600;
    public static final String EXTRA_SEARCH_AND_BIND_DEVICE = "search_and_bind_device";
    public static final String EXTRA_ORIGINAL_FROM_START_USE = "original_from_start_use";
    public static final String EXTRA_FAMILY_MODIFY_EMAIL_FROM = "family_modify_email_from";
    public static final String EXTRA_FAMILY_MODIFY_EMAIL_USERID = "family_modify_email_userid";

    public static void jumpToSearchAndBind(Activity activity, long userId, boolean isSelf, boolean isFamilyAccount) {
        Intent intent = new SingleTopIntent(activity, SearchAndBindActivity.class);
        Bundle arg = new Bundle();
        arg.putLong(EXTRA_FAMILY_USERID, userId);
        arg.putBoolean(EXTRA_FAMILY_IS_SELF, isSelf);
        arg.putBoolean(EXTRA_FAMILY_IS_FAMILY_HOME, isFamilyAccount);
        intent.putExtras(arg);
        activity.startActivity(intent);
    }

    public static void jumpToLoginActivity(Activity activity, int from) {
        Intent intent = new Intent().setClassName(activity, "com.vallelia.life.module.user.login.LoginActivity");
        Bundle arg = new Bundle();
        arg.putInt(EXTRA_FROM_WHERE_TO_LOGIN, from);
        intent.putExtras(arg);
        activity.startActivity(intent);
    }

    //同上，另外传入 EXTRA_SEARCH_AND_BIND_DEVICE 信息
    public static void jumpToSearchAndBind(Activity activity, BLEDevice bleDevice, long userId, boolean isSelf, boolean isFamilyAccount) {
        Intent intent = new SingleTopIntent(activity, SearchAndBindActivity.class);
        Bundle arg = new Bundle();
        arg.putSerializable(EXTRA_SEARCH_AND_BIND_DEVICE, bleDevice);
        arg.putLong(EXTRA_FAMILY_USERID, userId);
        arg.putBoolean(EXTRA_FAMILY_IS_SELF, isSelf);
        arg.putBoolean(EXTRA_FAMILY_IS_FAMILY_HOME, isFamilyAccount);
        intent.putExtras(arg);
        activity.startActivity(intent);
    }

    /**
     * The registration screen, named by its class name: no part brings it yet.
     */
    public static void jumpToRegisterActivity(Activity activity, int from, UserInfo mUserInfo, CountryInfo countryInfo, boolean isJoinUserExprice) {
        Intent intent = new Intent().setClassName(activity, "com.vallelia.life.module.user.register.RegisterActivity");
        Bundle arg = new Bundle();
        arg.putInt(EXTRA_FROM_WHERE_TO_REGISTER, from);
        arg.putString(EXTRA_TEMP_USERINFO, GsonUtil.toJson(mUserInfo));
        arg.putSerializable("country", countryInfo);
        arg.putBoolean(EXTRA_IS_JOIN_EXPERIENCE, isJoinUserExprice);
        intent.putExtras(arg);
        activity.startActivity(intent);
    }
    public static void jumpToRegisterActivity(Activity activity, int from, boolean isFromStartUse) {
        Intent intent = new Intent().setClassName(activity, "com.vallelia.life.module.user.register.RegisterActivity");
        Bundle arg = new Bundle();
        arg.putInt(EXTRA_FROM_WHERE_TO_REGISTER, from);
        arg.putBoolean(EXTRA_ORIGINAL_FROM_START_USE, isFromStartUse);
        intent.putExtras(arg);
        activity.startActivityForResult(intent, 100);
    }

    public static void jumpToChooseBindActivity(Activity activity) {
        Intent intent = new SingleTaskIntent(activity, SearchAndBindActivity.class);
        Bundle arg = new Bundle();
        intent.putExtras(arg);
        activity.startActivity(intent);
    }

    public static void jumpToMemberLoginActivity(Activity activity, int from) {
        Intent intent = new SingleTopIntent(activity, Activity.class).setClassName(activity, "com.vallelia.life.module.user.member.already.MemberAlreadyActvity");
        Bundle arg = new Bundle();
        arg.putInt(EXTRA_FROM_WHERE_TO_MEMBER_LOGIN, from);
        intent.putExtras(arg);
        activity.startActivity(intent);
    }

    public static void jumpToMemberAuthActivity(Activity activity, long userId) {
        Intent intent = new SingleTopIntent(activity, Activity.class).setClassName(activity, "com.vallelia.life.module.user.member.auth.MemberAuthActivity");
        Bundle arg = new Bundle();
        arg.putLong(EXTRA_FAMILY_USERID, userId);
        intent.putExtras(arg);
        activity.startActivity(intent);
    }

    public static void jumpToMemberActivity(Activity activity, int code) {
        Intent intent = new SingleTopIntent(activity, Activity.class).setClassName(activity, "com.vallelia.life.module.device.member.MemberActivity");
        Bundle arg = new Bundle();
        arg.putInt(EXTRA_FROM_EFFECT_TO_MEMBER, code);
        intent.putExtras(arg);
        activity.startActivity(intent);
    }

    public static void jumpToScanCodeActivityResult(Activity activity, long userId, boolean isSelf, boolean isDevCode, boolean isFromUser, boolean isFamilyAccount) {
        Intent intent = new Intent(activity, ScanCodeActivity.class);
        Bundle arg = new Bundle();
        arg.putLong(EXTRA_FAMILY_USERID, userId);
        arg.putBoolean(EXTRA_SCAN_CODE_SELF, isSelf);
        arg.putBoolean(EXTRA_SCAN_CODE_FROM_DEVICE_BIND, isDevCode);
        arg.putBoolean(IS_FROM_START_USE, isFromUser);
        arg.putBoolean(EXTRA_FAMILY_IS_FAMILY_HOME, isFamilyAccount);
        intent.putExtras(arg);
        activity.startActivityForResult(intent, EXTRA_CODE_SCAN_QR);
    }

    public static void jumpToModifyEmail(Activity activity, int from, long userId) {
        Intent intent = new Intent().setClassName(activity, "com.vallelia.life.module.user.set.modifyemail.ModifyEmailActivity");
        Bundle arg = new Bundle();
        arg.putInt(EXTRA_FAMILY_MODIFY_EMAIL_FROM, from);
        arg.putLong(EXTRA_FAMILY_MODIFY_EMAIL_USERID, userId);
        intent.putExtras(arg);
        activity.startActivityForResult(intent, 100);
    }
}
