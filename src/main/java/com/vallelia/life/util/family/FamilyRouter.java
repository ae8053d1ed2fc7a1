package com.vallelia.life.util.family;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vallelia.common.utils.GsonUtil;
import com.vallelia.life.base.SingleTaskIntent;
import com.vallelia.life.base.SingleTopIntent;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.module.user.country.CountryInfo;
import com.vallelia.life.module.bind.SearchAndBindActivity;

/**
 * 家庭账号跳转统一类. Only the routes that the app shell and the device pages call are here; the family part brings the
 * rest of this class. The login, register and e-mail screens are named by their class names while the account
 * part has not brought them.
 */
public class FamilyRouter {

    public static final String EXTRA_FROM_WHERE_TO_LOGIN = "from_where_to_login";
    public static final String EXTRA_FROM_WHERE_TO_REGISTER = "from_where_to_register";
    public static final String EXTRA_TEMP_USERINFO = "temp_userInfo";
    public static final String EXTRA_IS_JOIN_EXPERIENCE = "isJoinUserExperience";
    public static final String EXTRA_FAMILY_USERID = "family_userid";
    public static final String EXTRA_FAMILY_IS_SELF = "family_is_self";
    public static final String EXTRA_FAMILY_IS_FAMILY_HOME = "family_is_family_home";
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

    public static void jumpToModifyEmail(Activity activity, int from, long userId) {
        Intent intent = new Intent().setClassName(activity, "com.vallelia.life.module.user.set.modifyemail.ModifyEmailActivity");
        Bundle arg = new Bundle();
        arg.putInt(EXTRA_FAMILY_MODIFY_EMAIL_FROM, from);
        arg.putLong(EXTRA_FAMILY_MODIFY_EMAIL_USERID, userId);
        intent.putExtras(arg);
        activity.startActivityForResult(intent, 100);
    }
}
