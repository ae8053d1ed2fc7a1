package com.vallelia.life.util.family;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.vallelia.alexa.AlexaApi;
import com.vallelia.alexa.bean.AvsException;
import com.vallelia.alexa.callbacks.IAlexaCallBack;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.life.base.SingleTaskIntent;
import com.vallelia.life.base.SingleTopIntent;
import com.vallelia.life.ble.DeviceConfigHelper;
import com.vallelia.life.data.api.entity.DeviceListEntity;
import com.vallelia.life.database.model.FamilyAccountDevice;
import com.vallelia.life.database.model.FamilyAccountInfo;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.module.alexa.AlexaHelpActivity;
import com.vallelia.life.module.bind.SearchAndBindActivity;
import com.vallelia.life.module.bind.scan.ScanCodeActivity;
import com.vallelia.life.module.device.activity.DeviceInfoActivity;
import com.vallelia.life.module.device.activity.DeviceListActivity;
import com.vallelia.life.module.device.member.MemberActivity;
import com.vallelia.life.module.familyaccount.share.MemberShareActivity;
import com.vallelia.life.module.home.BaseHomeFragmentPresenter;
import com.vallelia.life.module.home.HomeHelperKt;
import com.vallelia.life.module.user.country.CountryInfo;
import com.vallelia.life.module.user.emailcheck.CheckEmailActivity;
import com.vallelia.life.module.user.login.LoginActivity;
import com.vallelia.life.module.user.member.already.MemberAlreadyActvity;
import com.vallelia.life.module.user.member.already.MemberAlreadyVerifyAccountActvity;
import com.vallelia.life.module.user.member.auth.MemberAuthActivity;
import com.vallelia.life.module.user.member.create.MemberCreateActivity;
import com.vallelia.life.module.user.register.RegisterActivity;
import com.vallelia.life.module.user.set.modifyemail.ModifyEmailActivity;
import com.vallelia.life.module.user.userdata.addfamily.AddFamilyUserDataActivity;
import com.vallelia.life.module.user.userdata.nickname.NewNicknameActivity;

/**
 * 家庭账号跳转统一类
 * 统一命名 例如    jumpToSearchAndBind (Activity activity,参数1，null)  这样来写
 */
public class FamilyRouter {

    public static final String EXTRA_FROM_WHERE_TO_LOGIN = "from_where_to_login";
    public static final String EXTRA_FROM_WHERE_TO_REGISTER = "from_where_to_register";
    public static final String EXTRA_FROM_WHERE_TO_MEMBER_ADD = "from_where_to_member_add";
    public static final String EXTRA_FROM_WHERE_TO_INVITE = "from_where_to_invite";
    public static final String EXTRA_HAS_SEND_INVITED = "has_send_invited";
    public static final String EXTRA_FROM_WHERE_TO_MEMBER_LOGIN = "from_where_to_member_login";
    public static final String EXTRA_FROM_EFFECT_TO_MEMBER = "from_effect_to_member";
    public static final String EXTRA_EFFECT_TO_MEMBER_ADD = "effect_to_member_add";
    public static final String IS_FROM_START_USE = "isFromStartUse";

    //家庭账号传话信息
    public static final String EXTRA_FAMILY_USERID = "family_userid";
    public static final String EXTRA_FAMILY_IS_SELF = "family_is_self";
    public static final String EXTRA_FAMILY_IS_FAMILY_HOME = "family_is_family_home";
    public static final String EXTRA_FAMILY_ACCOUNT = "family_account";
    public static final String EXTRA_FAMILY_CHILD_TOKEN = "family_child_token";
    public static final String EXTRA_FAMILY_CURRENT_DEVICE = "family_current_device";

    public static final String EXTRA_FAMILY_CHECK_EMAIL_FROM = "family_check_email_from";
    public static final String EXTRA_FAMILY_CHECK_EMAIL_USERID = "family_check_email_userid";
    public static final String EXTRA_FAMILY_MODIFY_EMAIL_FROM = "family_modify_email_from";
    public static final String EXTRA_FAMILY_MODIFY_EMAIL_USERID = "family_modify_email_userid";
    public static final String EXTRA_FAMILY_ADD_INFO = "family_add_info";
    public static final String EXTRA_FAMILY_SPORT_RECORD_USERID = "sport_record_userId";

    //发送原始页面信息
    public static final String EXTRA_ORIGINAL_FROM_START_USE = "original_from_start_use";
    public static final String EXTRA_ORIGINAL_FROM_Member_Activity = "original_from_member_activity";

    //发送扫码信息
    public static final String EXTRA_SCAN_CODE_USERID = "scan_code_userId";
    public static final String EXTRA_SCAN_CODE_SELF = "scan_code_self";
    public static final String EXTRA_SCAN_CODE_FROM_DEVICE_BIND = "scan_code_from_device_cod";
    public static final String EXTRA_FROM_WHICH_OPEN_COUNTRY = "from_which_open_country";

    public static final int EXTRA_CODE_SCAN_QR = 600;
    public static final String EXTRA_IS_JOIN_EXPERIENCE = "isJoinUserExperience";
    public static final String EXTRA_TEMP_USERINFO = "temp_userInfo";
    public static final String EXTRA_SEARCH_AND_BIND_DEVICE = "search_and_bind_device";
    public static final String EXTRA_IS_RUN_PLAN = "extra_is_run_plan";
    public static final String EXTRA_TO_RELATION_MAC = "to_relation_mac";

    /**
     * SearchAndBindActivity
     *
     * @param activity        activity
     * @param userId          userId
     * @param isSelf          isSelf
     * @param isFamilyAccount isFamilyAccount
     */
    public static void jumpToSearchAndBind(Activity activity, long userId, boolean isSelf, boolean isFamilyAccount) {

        Intent intent = null;
        // SingleTopIntent lets an existing SearchAndBindActivity at the top take the new extras
        // again, rather than stacking a second copy.
        intent = new SingleTopIntent(activity, SearchAndBindActivity.class);
        Bundle arg = new Bundle();
        arg.putLong(EXTRA_FAMILY_USERID, userId);
        arg.putBoolean(EXTRA_FAMILY_IS_SELF, isSelf);
        arg.putBoolean(EXTRA_FAMILY_IS_FAMILY_HOME, isFamilyAccount);
        intent.putExtras(arg);
        activity.startActivity(intent);
    }

    //同上，另外传入 EXTRA_SEARCH_AND_BIND_DEVICE 信息
    public static void jumpToSearchAndBind(Activity activity, BLEDevice bleDevice, long userId, boolean isSelf, boolean isFamilyAccount) {

        Intent intent = null;
        intent = new SingleTopIntent(activity, SearchAndBindActivity.class);
        Bundle arg = new Bundle();
        // The device goes in as a Serializable under EXTRA_SEARCH_AND_BIND_DEVICE. A null
        // bleDevice is stored as null, so the receiver must allow for a missing device.
        arg.putSerializable(EXTRA_SEARCH_AND_BIND_DEVICE, bleDevice);
        arg.putLong(EXTRA_FAMILY_USERID, userId);
        arg.putBoolean(EXTRA_FAMILY_IS_SELF, isSelf);
        arg.putBoolean(EXTRA_FAMILY_IS_FAMILY_HOME, isFamilyAccount);
        intent.putExtras(arg);
        activity.startActivity(intent);
    }

    /**
     * CheckEmailActivity
     *
     * @param activity activity
     * @param from     from
     * @param userId   userId
     */
    public static void jumpToCheckEmail(Activity activity, int from, long userId) {
        Intent intent = new SingleTopIntent(activity, CheckEmailActivity.class);
        Bundle arg = new Bundle();
        // The key here is the literal "is_from_home", not EXTRA_FAMILY_CHECK_EMAIL_FROM, which
        // this class defines but does not use for this jump. CheckEmailActivity must read
        // "is_from_home".
        arg.putInt("is_from_home", from);
        arg.putLong(EXTRA_FAMILY_CHECK_EMAIL_USERID, userId);
        intent.putExtras(arg);
        activity.startActivity(intent);
    }

    /**
     * CheckEmailActivity
     *
     * @param activity         activity
     * @param from             from
     * @param accountKey       accountKey
     * @param isFromStartUse   isFromStartUse
     * @param isFromMemberPage isFromMemberPage
     */
    public static void jumpToCheckEmail(Activity activity, int from, String accountKey, boolean isFromStartUse, boolean isFromMemberPage) {
        Intent intent = new SingleTopIntent(activity, CheckEmailActivity.class);
        Bundle arg = new Bundle();
        arg.putInt("is_from_home", from);
        // "account_key" is a literal key with no constant. It is present only in this overload;
        // the userId overload sends EXTRA_FAMILY_CHECK_EMAIL_USERID instead, so the receiver has
        // to handle either one being absent.
        arg.putString("account_key", accountKey);
        arg.putBoolean(EXTRA_ORIGINAL_FROM_START_USE, isFromStartUse);
        arg.putBoolean(EXTRA_ORIGINAL_FROM_Member_Activity, isFromMemberPage);
        intent.putExtras(arg);
        activity.startActivity(intent);
    }

    public static void jumpToAddFamilyUserData(Activity activity, long userId) {
        Intent intent = new SingleTopIntent(activity, AddFamilyUserDataActivity.class);
        Bundle arg = new Bundle();
        // The userId is stored under EXTRA_FAMILY_ADD_INFO, not EXTRA_FAMILY_USERID, so
        // AddFamilyUserDataActivity must read that key.
        arg.putLong(EXTRA_FAMILY_ADD_INFO, userId);
        intent.putExtras(arg);
        activity.startActivity(intent);
    }

    /**
     * LoginActivity
     *
     * @param activity activity
     * @param from     from
     */
    public static void jumpToLoginActivity(Activity activity, int from) {
        Intent intent = new Intent(activity, LoginActivity.class);
        Bundle arg = new Bundle();
        arg.putInt(EXTRA_FROM_WHERE_TO_LOGIN, from);
        intent.putExtras(arg);
        activity.startActivity(intent);
    }

    /**
     * DeviceListActivity
     *
     * @param activity activity
     * @param mInfo    mInfo
     */
    public static void jumpToDeviceListActivity(Activity activity, FamilyAccountInfo mInfo) {
        Intent intent = new Intent(activity, DeviceListActivity.class);
        Bundle arg = new Bundle();
        // The key "FAMILYACCOUNTINFO" is a literal that is not shared with any constant here.
        // DeviceListActivity must read exactly this spelling.
        arg.putSerializable("FAMILYACCOUNTINFO", mInfo);
        intent.putExtras(arg);
        activity.startActivity(intent);
    }

    /**
     * DeviceListActivity
     *
     * @param activity    activity
     * @param mInfo       mInfo
     * @param currentMac currentMac
     */
    public static void jumpToDeviceListActivity(Activity activity, FamilyAccountInfo mInfo, String currentMac) {
        Intent intent = new Intent(activity, DeviceListActivity.class);
        Bundle arg = new Bundle();
        arg.putSerializable("FAMILYACCOUNTINFO", mInfo);
        // The literal "family_current_device" equals EXTRA_FAMILY_CURRENT_DEVICE, so the receiver
        // may read it through that constant. The MAC string is stored with putSerializable, so it
        // must be read back as a Serializable or String.
        arg.putSerializable("family_current_device", currentMac);
        intent.putExtras(arg);
        activity.startActivity(intent);
    }

    /**
     * RegisterActivity   ,onActivityResult
     *
     * @param activity         activity
     * @param from             from
     * @param isFromStartUse   原界面是从startUserActivity 进入的吗
     */
    public static void jumpToRegisterActivity(Activity activity, int from, boolean isFromStartUse) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        Bundle arg = new Bundle();
        arg.putInt(EXTRA_FROM_WHERE_TO_REGISTER, from);
        arg.putBoolean(EXTRA_ORIGINAL_FROM_START_USE, isFromStartUse);
        intent.putExtras(arg);
        // Started for result with request code 100. The caller must handle 100 in
        // onActivityResult; the same code is also used by jumpToMemberAddActivity and
        // jumpToModifyEmail, so a caller using more than one of them cannot tell the results apart
        // by code alone.
        activity.startActivityForResult(intent, 100);
    }

    /**
     * RegisterActivity   ,extra
     *
     * @param activity          activity
     * @param from              from
     * @param mUserInfo         mUserInfo
     * @param countryInfo       countryInfo
     * @param isJoinUserExprice isJoinUserExprice
     */
    public static void jumpToRegisterActivity(Activity activity, int from, UserInfo mUserInfo, CountryInfo countryInfo, boolean isJoinUserExprice) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        Bundle arg = new Bundle();
        arg.putInt(EXTRA_FROM_WHERE_TO_REGISTER, from);
        // mUserInfo is passed as a Parcelable under EXTRA_TEMP_USERINFO. "country" is a literal
        // key for the CountryInfo Serializable.
        arg.putParcelable(EXTRA_TEMP_USERINFO, mUserInfo);
        arg.putSerializable("country", countryInfo);
        // This overload starts with plain startActivity, so no result returns to the caller,
        // unlike the isFromStartUse overload.
        arg.putBoolean(EXTRA_IS_JOIN_EXPERIENCE, isJoinUserExprice);
        intent.putExtras(arg);
        activity.startActivity(intent);
    }


    /**
     * jumpToDeviceInfoActivity
     *
     * @param activity     activity
     * @param deviceInfo   deviceInfo
     * @param selectUserId selectUserId
     */
    public static void jumpToDeviceInfoActivity(Activity activity, DeviceListEntity.DeviceInfo deviceInfo, long selectUserId) {
        Intent intent = new Intent(activity, DeviceInfoActivity.class);
        Bundle arg = new Bundle();
        arg.putSerializable("deviceinfo", deviceInfo);
        // selectUserId is boxed and stored as a Serializable Long under "intent_userId". A
        // receiver that calls getLong gets the same value, because Bundle keeps the Long.
        arg.putSerializable("intent_userId", selectUserId);
        intent.putExtras(arg);
        activity.startActivity(intent);
    }

    /**
     * NewNicknameActivity
     *
     * @param activity     activity
     * @param from         from
     * @param isFromMember isFromMember
     */
    public static void jumpToNewNicknameActivity(Activity activity, boolean from, boolean isFromMember) {
        Intent intent = new Intent(activity, NewNicknameActivity.class);
        Bundle arg = new Bundle();
        // The boolean "from" is stored under EXTRA_ORIGINAL_FROM_START_USE. It means the flow
        // began at the start-use page; it is not an int source code like the other "from"
        // parameters.
        arg.putBoolean(EXTRA_ORIGINAL_FROM_START_USE, from);
        arg.putBoolean(EXTRA_ORIGINAL_FROM_Member_Activity, isFromMember);
        intent.putExtras(arg);
        activity.startActivity(intent);
    }

    /**
     * jump to AddMember
     *
     * @param activity activity
     */
    public static void jumpToMemberAddActivity(Activity activity) {
        Intent intent = new SingleTopIntent(activity, MemberCreateActivity.class);
        // Request code 100 is shared with the register and modify-email jumps.
        activity.startActivityForResult(intent, 100);
    }

    /**
     * MemberAlreadyVerifyAccountActvity
     *
     * @param activity activity
     */
    public static void jumpToMemberAlreadyForInviteActivity(Activity activity) {
        Intent intent = new SingleTopIntent(activity, MemberAlreadyVerifyAccountActvity.class);
        activity.startActivity(intent);
    }

    /**
     * jump to MemberShare
     *
     * @param activity   activity
     * @param mAccount   mAccount
     * @param from       from
     * @param hasInvited hasInvited
     */
    public static void jumpToMemberShareActivity(Activity activity, String mAccount, int from, boolean hasInvited) {
        Intent intent = new SingleTopIntent(activity, MemberShareActivity.class);
        Bundle arg = new Bundle();
        arg.putString(EXTRA_FAMILY_ACCOUNT, mAccount);
        // "from" is stored under EXTRA_FROM_WHERE_TO_INVITE, and hasInvited under
        // EXTRA_HAS_SEND_INVITED, so the share page knows whether an invite was already sent.
        arg.putInt(EXTRA_FROM_WHERE_TO_INVITE, from);
        arg.putBoolean(EXTRA_HAS_SEND_INVITED, hasInvited);
        intent.putExtras(arg);
        activity.startActivity(intent);
    }

    /**
     * MemberAlreadyActvity
     *
     * @param activity activity
     * @param from     from
     */
    public static void jumpToMemberLoginActivity(Activity activity, int from) {
        Intent intent = new SingleTopIntent(activity, MemberAlreadyActvity.class);
        Bundle arg = new Bundle();
        arg.putInt(EXTRA_FROM_WHERE_TO_MEMBER_LOGIN, from);
        intent.putExtras(arg);
        activity.startActivity(intent);
    }

    /**
     * MemberAuthActivity
     *
     * @param activity activity
     * @param userId   userId
     */
    public static void jumpToMemberAuthActivity(Activity activity, long userId) {
        Intent intent = new SingleTopIntent(activity, MemberAuthActivity.class);
        Bundle arg = new Bundle();
        arg.putLong(EXTRA_FAMILY_USERID, userId);
        intent.putExtras(arg);
        activity.startActivity(intent);
    }

    /**
     * MemberActivity
     *
     * @param activity activity
     * @param code     status code
     */
    public static void jumpToMemberActivity(Activity activity, int code) {
        Intent intent = new SingleTopIntent(activity, MemberActivity.class);
        Bundle arg = new Bundle();
        // The code is stored under EXTRA_FROM_EFFECT_TO_MEMBER. MemberActivity decides what to
        // show from this int.
        arg.putInt(EXTRA_FROM_EFFECT_TO_MEMBER, code);
        intent.putExtras(arg);
        activity.startActivity(intent);
    }

    /**
     * ScanCodeActivity
     *
     * @param activity activity
     * @param userId   userId
     * @param isSelf   isSelf
     */
    public static void jumpToScanCode(Activity activity, long userId, boolean isSelf) {
        Intent intent = new SingleTopIntent(activity, ScanCodeActivity.class);
        Bundle arg = new Bundle();
        arg.putLong(EXTRA_FAMILY_USERID, userId);
        arg.putBoolean(EXTRA_SCAN_CODE_SELF, isSelf);
        intent.putExtras(arg);
        activity.startActivity(intent);
    }

    /**
     * ScanCodeActivityResult
     *
     * @param activity   activity
     * @param userId     userId
     * @param isSelf     isSelf
     * @param isDevCode  isDevCode
     * @param isFromUser 从上一个界面是setupuser 进入的 吗？
     */
    public static void jumpToScanCodeActivityResult(Activity activity, long userId, boolean isSelf, boolean isDevCode, boolean isFromUser, boolean isFamilyAccount) {
        Intent intent = new Intent(activity, ScanCodeActivity.class);
        Bundle arg = new Bundle();
        arg.putLong(EXTRA_FAMILY_USERID, userId);
        arg.putBoolean(EXTRA_SCAN_CODE_SELF, isSelf);
        arg.putBoolean(EXTRA_SCAN_CODE_FROM_DEVICE_BIND, isDevCode);
        // IS_FROM_START_USE uses the "isFromStartUse" key, not the "original_from_start_use" key
        // used by the register, check-email and nickname jumps. The two keys are not
        // interchangeable on the receiving side.
        arg.putBoolean(IS_FROM_START_USE, isFromUser);
        arg.putBoolean(EXTRA_FAMILY_IS_FAMILY_HOME, isFamilyAccount);
        intent.putExtras(arg);
        // The result comes back to the caller's onActivityResult under EXTRA_CODE_SCAN_QR (600).
        // This is a plain Intent, unlike jumpToScanCode, which uses SingleTopIntent.
        activity.startActivityForResult(intent, EXTRA_CODE_SCAN_QR);
    }

    /**
     * 初始绑定，选择绑定设备以及参数
     *
     * @param activity activity
     */
    public static void jumpToChooseBindActivity(Activity activity) {
        // SingleTaskIntent is used here, unlike the SingleTopIntent in jumpToSearchAndBind. The
        // Bundle is empty, so the target gets no userId or self flags and must fall back to its
        // defaults.
        Intent intent = new SingleTaskIntent(activity, SearchAndBindActivity.class);
        Bundle arg = new Bundle();
        intent.putExtras(arg);
        activity.startActivity(intent);
    }

    public static void jumpToScanCodeActivity(Activity activity) {
        // This uses SingleTaskIntent with no extras, so ScanCodeActivity receives no userId, self
        // flag or device-bind flag.
        Intent intent = new SingleTaskIntent(activity, ScanCodeActivity.class);
        Bundle arg = new Bundle();
        intent.putExtras(arg);
        activity.startActivity(intent);
    }

    public static void jumpToModifyEmail(Activity activity, int from, long userId) {
        Intent intent = new Intent(activity, ModifyEmailActivity.class);
        Bundle arg = new Bundle();
        arg.putInt(EXTRA_FAMILY_MODIFY_EMAIL_FROM, from);
        arg.putLong(EXTRA_FAMILY_MODIFY_EMAIL_USERID, userId);
        intent.putExtras(arg);
        // Request code 100 is shared with the register and member-add jumps.
        activity.startActivityForResult(intent, 100);
    }

    /**
     * Starts the Alexa login help for a device. It returns silently on a null device, on a device
     * without voice transmission, or when Alexa is already selected.
     */
    public static void jumpToAlexHelp(Activity activity, FamilyAccountDevice mDevicePackage) {
        if (mDevicePackage == null)
            return;
        // Only devices that report voice transmission support reach the Alexa check; every other
        // device returns here without opening any page.
        if (!DeviceConfigHelper.getSupportFunctionInfo().ex_table_main7_voice_transmission)
            return;
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), "jumpToAlexHelp " + !mDevicePackage.getIsSelectAlex());
        // The token lookup runs only when the device has not already selected Alexa. Nothing
        // happens when it already has.
        if (!mDevicePackage.getIsSelectAlex()) {
            // The Alexa help page is opened only from failure(), that is when no token can be
            // obtained. success() is deliberately empty, so a user who already has a token stays
            // on the current screen.
            AlexaApi.getToken(activity, new IAlexaCallBack() {
                @Override
                public void failure(AvsException e) {
                    CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), "jumpToAlexHelp  ,alexa未登录跳到 AlexaHelpActivity ，mDeviceUpgrading=" + BaseHomeFragmentPresenter.mDeviceUpgrading);
                    // The callback can arrive after the user has moved on. canShowNewPage() is
                    // checked first so that the help page is not pushed over another flow; the
                    // logged upgrade flag is one state that page can depend on.
                    if(!HomeHelperKt.canShowNewPage()) return;
                    SingleTopIntent intent = new SingleTopIntent(activity, AlexaHelpActivity.class);
                    // "mode_bind" is true so that AlexaHelpActivity opens in its bind mode, not as
                    // plain help.
                    intent.putExtra("mode_bind", true);
                    activity.startActivity(intent);
                }

                @Override
                public void success(String s) {

                }

            });
        }
    }


}
