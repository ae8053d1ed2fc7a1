package com.vallelia.life.module.user.login;

import android.text.TextUtils;

import com.vallelia.common.IdoApp;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.net.http.Result;
import com.vallelia.common.utils.GsonUtil;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.utils.NetworkUtil;
import com.vallelia.life.R;
import com.vallelia.life.base.BasePresenter;
import com.vallelia.life.data.AuthorizationPreference;
import com.vallelia.life.data.api.entity.BrandInfoListEntity;
import com.vallelia.life.data.listener.ApiCallback;
import com.vallelia.life.data.listener.OnResultCallback;
import com.vallelia.life.data.me.AccountRepository;
import com.vallelia.life.data.me.remote.AccountManager;
import com.vallelia.life.database.model.DeviceBrandInfo;
import com.vallelia.life.database.model.FamilyAccountInfo;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.enums.DateStyleEnum;
import com.vallelia.life.enums.LoginEnum;
import com.vallelia.life.module.home.HomeHelperKt;
import com.vallelia.life.module.user.CodeType;
import com.vallelia.life.module.user.set.prodata.SyncProDataTask;
import com.vallelia.life.syncdownload.DataDownLoadService;
import com.vallelia.life.module.main.DeviceManagerKt;
import com.vallelia.life.util.AccoutDeviceManager;
import com.vallelia.life.util.EditAccountManager;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.SPHelper;
import com.vallelia.life.util.SPUtils;
import com.vallelia.life.util.eventbus.EventBusHelper;

import java.util.ArrayList;
import java.util.List;

public class LoginPresenter extends BasePresenter<ILoginView> {
    private static final String TAG = "LoginPresenter";
    public int mFromWhere;

    /**
     * 界面数据初始化
     */
    public void init(int fromWhere) {
        mFromWhere = fromWhere;

        //开始登陆,就停止全量和增量同步的数据
        DataDownLoadService.stop();
        SyncProDataTask.Companion.getInstance().cancelSyncProData();
    }

    /**
     * 检查提交按钮是否可用
     */
    public void checkSubmitEnable(String account, String pwd, boolean isEmail) {
        if (!isAttachView()) {
            return;
        }
        // Empty account or password always disables submit. Email login needs a password of at
        // least 6 characters; otherwise the field must be exactly 4 characters long, as in a
        // 4-digit code.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
            getView().setSubmitEnable(false);
            return;
        }

        if (isEmail) {
            getView().setSubmitEnable(pwd.length() >= 6);
        } else {
            getView().setSubmitEnable(pwd.length() == 4);
        }
    }

    /**
     * 点击登录
     */
    public void loginByPwd(final String account, String password) {
        AccoutDeviceManager.userAccountlogin(account, password,
            new EditAccountManager.AcconutListener() {

                @Override
                public void onSuccess() {
                    getUserInfo(account);
                }

                @Override
                public void onFailed(int code, String errorMsg) {
                    if (isAttachView()) {
                        getView().hideLoading();
                        getView().showError(code, errorMsg);
                    }
                }
            });
    }

    public void loginByPhoneCode(final String account, final String password) {

        AccoutDeviceManager.userlogin(account, password, new EditAccountManager.AcconutListener() {
            @Override
            public void onSuccess() {
                getUserInfo(account);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (isAttachView()) {
                    getView().hideLoading();
                    getView().showError(code, errorMsg);
                }
            }
        });
    }

    private void getUserInfo(final String account){
        AccountRepository.getInstance().getUserInfo(new AccountManager.OnUserCallback() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                SPHelper.updateFeedBack(false);

                saveLoginLog("获取登录用户信息成功：userInfo=" + (userInfo != null ? userInfo.toString() : "null"));

                if (userInfo != null) {
                    // The runtime user id is set before any lookup or merge, because jump() later
                    // reads it to query the member list.
                    RunTimeUtil.getInstance().setUserId(userInfo.getUserId());
                    // The stored watches of the account (and of the members it manages) are linked to it.
                    DeviceManagerKt.changeDeviceLink(userInfo.getUserId());

                    // -1 是游客用户的ID
                    UserInfo guestUserInfo = GreenDaoUtil.queryUserInfo(-1L);
                    UserInfo compareUserInfo = GreenDaoUtil.queryUserInfo(userInfo.getUserId());

                    // Local records with a zero weight or height unit are deleted here so they can
                    // never win the merge below; after this step guestUserInfo and compareUserInfo
                    // are each either null or have both units set.
                    if (guestUserInfo != null && (guestUserInfo.getWeightUnit() == 0 ||
                        guestUserInfo.getHeightUnit() == 0)) {
                        //如果是这种数据，直接删除
                        guestUserInfo.delete();
                        saveLoginLog("检测到本地存储的游客用户信息无效，直接删除");
                        guestUserInfo = null;
                    }

                    if (compareUserInfo != null && (compareUserInfo.getWeightUnit() == 0 ||
                        compareUserInfo.getHeightUnit() == 0)) {
                        //如果是这种数据，直接删除
                        compareUserInfo.delete();
                        saveLoginLog("检测到本地存储的用户信息无效，直接删除");
                        compareUserInfo = null;
                    }

                    // Reduces the two local candidates to one in guestUserInfo: the newer of guest
                    // (id -1) and account record, deleting the older. On equal update times the
                    // account record is kept and the guest record deleted.
                    if (guestUserInfo == null) {
                        if (compareUserInfo == null) {
                            saveLoginLog("检测到本地用户信息和游客用户信息都不存在直接保存服务器返回的用户信息");
                            // 本地不存在任何信息，使用服务器的数据
                        } else {
                            saveLoginLog("检测到本地不存在游客用户信息，但是存在本地用户信息，使用本地用户信息和服务器返回的用户信息对比");
                            guestUserInfo = compareUserInfo;
                        }
                    } else {
                        if (compareUserInfo == null) {
                            saveLoginLog("检测到本地用户信息为空，但是游客用户信息不为空，就直接采用游客用户信息和服务器返回的用户信息对比");
                        } else {
                            //游客数据新，使用游客数据
                            if (guestUserInfo.getUpdateTime() > compareUserInfo.getUpdateTime()) {
                                //删除compareUserInfo，使用guestUserInfo
                                compareUserInfo.delete();
                                saveLoginLog("检测到游客用户信息比本地用户信息新，直接采用游客用户信息和服务器返回的用户信息对比");
                            } else {
                                //删除guestUserInfo，使用compareUserInfo
                                guestUserInfo.delete();
                                guestUserInfo = compareUserInfo;
                                saveLoginLog("检测到本地用户信息比游客用户信息新，直接采用本地用户信息和服务器返回的用户信息对比");
                            }
                        }
                    }

                    // A server record with weight or height unit 0 is treated as a default,
                    // never-filled profile; the local record (guestUserInfo) then decides the
                    // outcome instead of the server copy.
                    if (userInfo.getWeightUnit() == 0 || userInfo.getHeightUnit() == 0) {
                        // 单位是0，服务器的数据是默认返回，直接去填写个人资料
                        if (guestUserInfo == null) {
                            saveLoginLog("服务器返回的用户信息是默认返回，同时本地不存在用户信息和游客用户信息，准备引导用户去填写个人资料");
                            // Nothing is saved and no navigation happens when the view is
                            // detached, so a login finished after the screen closed leaves no
                            // default profile behind.
                            if (isAttachView()) {
                                // 如果服务器返回的国家码为空，就直接从本地缓存中获取
                                if (TextUtils.isEmpty(userInfo.getAreaCode())){
                                    saveLoginLog("检测到服务器返回的国家为空，就直接从本地缓存中获取国家码");
                                    String sAreaCode = (String) SPUtils.get("choose_country_code", "");
                                    userInfo.setAreaCode(sAreaCode);
                                }
                                SPUtils.put("choose_country_code", userInfo.getAreaCode());
                                userInfo.setCountry("country_" + userInfo.getAreaCode());
                                userInfo.setUpdateTime(System.currentTimeMillis());
                                userInfo.setToken(AuthorizationPreference.getToken(IdoApp.getAppContext()));
                                userInfo.setUploadSuccess(false);
                                GreenDaoUtil.addUserInfo(userInfo);
                                RunTimeUtil.getInstance().setDateStyle(DateStyleEnum.Companion.getDateStyle());
                                getView().jumpInputDataActivity();
                                getView().hideLoading();
                            }
                        } else {//服务器返回的用户信息是默认返回，但是本地已经保存过有效的用户信息，这个时候直接使用本地的用户信息就可以了
                            saveLoginLog("服务器上面的用户信息无效，但是本地存在有效的用户信息直接更新本地的用户信息");
                            guestUserInfo.setUserId(userInfo.getUserId());
                            guestUserInfo.setUpdateTime(System.currentTimeMillis());
                            // Posted before jump() so listeners see the updated user before the
                            // next screen opens; the same event is posted at the end of the
                            // non-early-return path.
                            EventBusHelper.post(811);
                            SPHelper.updateRecentLoginAccount(account);
                            SPUtils.put("choose_country_code", guestUserInfo.getAreaCode());
                            guestUserInfo.setCountry("country_" + guestUserInfo.getAreaCode());
                            guestUserInfo.setToken(AuthorizationPreference.getToken(IdoApp.getAppContext()));

                            // 更新邮箱相关数据
                            if (userInfo.getValidEmail()) {
                                guestUserInfo.setValidEmail(true);
                                guestUserInfo.setEmailVerifyType(userInfo.getEmailVerifyType());
                                guestUserInfo.setEmail(userInfo.getEmail());
                            }

                            guestUserInfo.update();
                            jump();
                        }
                        // Returns early because each branch above already navigates
                        // (jumpInputDataActivity or jump()), so the common tail below must not run
                        // a second time.
                        return;
                    } else {
                        if (guestUserInfo != null) {
                            // Ties go to the server: when update times are equal the server copy
                            // replaces the local one.
                            if (userInfo.getUpdateTime() >= guestUserInfo.getUpdateTime()) {
                                saveLoginLog("检测到服务器上面的用户信息比较新，采用服务器上面的用户信息");
                                //服务器数据新，使用服务器数据
                                guestUserInfo.delete();
                                // The server's update time is kept as the creation time before the
                                // update time is overwritten with now, so the original server
                                // timestamp survives only in createTime.
                                userInfo.setCreateTime(userInfo.getUpdateTime());
                                userInfo.setUpdateTime(System.currentTimeMillis());
                                // This value is overwritten to false a few lines below, before the
                                // record is saved, so the saved record is always marked as not
                                // uploaded.
                                userInfo.setUploadSuccess(true);
                                // Area code fallback order is server, then the merged local
                                // record, then the cached "choose_country_code" preference, which
                                // may itself be empty; the country string is then built as
                                // "country_" plus that code, e.g. "country_86".
                                if (TextUtils.isEmpty(userInfo.getAreaCode())){
                                    saveLoginLog("检测到服务器返回的国家码为空，开始采用本地的国家码");
                                    userInfo.setAreaCode(guestUserInfo.getAreaCode());
                                }
                                if (TextUtils.isEmpty(userInfo.getAreaCode())){
                                    saveLoginLog("检测到本地用户信息和服务器返回的用户信息国家码都为空，开始采用本地缓存的国家码");
                                    String localCountryCode = (String) SPUtils.get("choose_country_code", "");
                                    userInfo.setAreaCode(localCountryCode);
                                }
                                SPUtils.put("choose_country_code", userInfo.getAreaCode());
                                saveLoginLog("开始更新用户的国家码 AreaCode=" + userInfo.getAreaCode());
                                userInfo.setCountry("country_" + userInfo.getAreaCode());
                                userInfo.setToken(AuthorizationPreference.getToken(IdoApp.getAppContext()));
                                userInfo.setUploadSuccess(false);
                                GreenDaoUtil.addUserInfo(userInfo);
                                RunTimeUtil.getInstance().setDateStyle(DateStyleEnum.Companion.getDateStyle());
                            } else {
                                saveLoginLog("本地的用户信息比服务器上面的用户信息新，直接采用本地用户信息" +
                                    " compareUserInfo=" + guestUserInfo);
                                //本地数据新，使用本地数据
                                guestUserInfo.setUserId(userInfo.getUserId());
                                guestUserInfo.setUpdateTime(System.currentTimeMillis());
                                if (TextUtils.isEmpty(guestUserInfo.getAreaCode())){
                                    saveLoginLog("检测到本地的国家码为空，开始采用服务器上面的国家码");
                                    guestUserInfo.setAreaCode(userInfo.getAreaCode());
                                }
                                if (TextUtils.isEmpty(guestUserInfo.getAreaCode())){
                                    saveLoginLog("检测到本地和服务器用户信息中的国家码都为空，就直接从本地缓存中");
                                    String sAreaCode = (String) SPUtils.get("choose_country_code", "");
                                    guestUserInfo.setAreaCode(sAreaCode);
                                }
                                saveLoginLog("开始更新用户国家码为areaCode=" + guestUserInfo.getAreaCode());
                                SPUtils.put("choose_country_code", guestUserInfo.getAreaCode());
                                guestUserInfo.setCountry("country_" + guestUserInfo.getAreaCode());
                                guestUserInfo.setToken(AuthorizationPreference.getToken(IdoApp.getAppContext()));

                                // 更新邮箱相关数据
                                if (userInfo.getValidEmail()) {
                                    guestUserInfo.setValidEmail(true);
                                    guestUserInfo.setEmailVerifyType(userInfo.getEmailVerifyType());
                                    guestUserInfo.setEmail(userInfo.getEmail());
                                }

                                // Marked as not uploaded so the local data, judged newer than the
                                // server's, is still pending upload.
                                guestUserInfo.setUploadSuccess(false);
                                guestUserInfo.update();
                                RunTimeUtil.getInstance().setDateStyle(DateStyleEnum.Companion.getDateStyle());
                            }
                        } else {//用户信息都不存在直接保存服务器返回的用户信息
                            saveLoginLog("检测到本地不存在用户信息，直接保存服务器上面的用户信息");
                            userInfo.setCreateTime(userInfo.getUpdateTime());
                            userInfo.setUpdateTime(System.currentTimeMillis());
                            if (TextUtils.isEmpty(userInfo.getAreaCode())){
                                saveLoginLog("检测到服务器上面的国家码为空，直接从本地缓存中获取国家码");
                                String sAreaCode = (String) SPUtils.get("choose_country_code", "");
                                userInfo.setAreaCode(sAreaCode);
                            }
                            saveLoginLog("开始将核对后的国家码更新为areaCode=" + userInfo.getAreaCode());
                            SPUtils.put("choose_country_code", userInfo.getAreaCode());
                            userInfo.setCountry("country_" + userInfo.getAreaCode());
                            userInfo.setToken(AuthorizationPreference.getToken(IdoApp.getAppContext()));
                            userInfo.setUploadSuccess(false);
                            GreenDaoUtil.addUserInfo(userInfo);
                            RunTimeUtil.getInstance().setDateStyle(DateStyleEnum.Companion.getDateStyle());
                        }
                    }
                    EventBusHelper.post(811);

                    SPHelper.updateRecentLoginAccount(account);

                    jump();
                } else {
                    if (isAttachView()) {
                        getView().hideLoading();
                        getView().showError(-1, LanguageUtil.getLanguageText(R.string.key_1018));
                    }
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                saveLoginLog("获取登录用户信息失败：" + errorMsg);
                HomeHelperKt.createFeedBack(HomeHelperKt.getFEED_BACK_LOGIN_FAILED(),
                    account, "用户信息拉取失败-APP自动上传");
                if (isAttachView()) {
                    getView().hideLoading();
                    getView().showError(-1, LanguageUtil.getLanguageText(R.string.key_1018));
                }
            }
        });
    }

    private void jump() {
        // Only logins opened from the member screen need the family member list. It is fetched
        // when none is cached, and navigation goes on whether that fetch succeeds or fails.
        if (mFromWhere == LoginEnum.MEMBER_ACTIVITY.getFromWhere()) {
            List<FamilyAccountInfo> memberList = GreenDaoUtil.getMemberList(RunTimeUtil.getInstance().getUserId());
            if (memberList == null || memberList.size() == 0) {
                AccountManager.getMemberList(new AccountManager.CommonCallback<List<FamilyAccountInfo>>() {
                    @Override
                    public void onSuccess(List<FamilyAccountInfo> bean) {
                        saveLoginLog("家庭成员列表盘获取成功");
                        if (isAttachView()) {
                            getView().goNextActivity();
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        saveLoginLog("家庭成员列表获取失败code=" + errorCode + ",errorMsg=" + errorMsg);
                        if (isAttachView()) {
                            getView().goNextActivity();
                        }
                    }
                });
            } else {
                if (isAttachView()) {
                    getView().goNextActivity();
                }
            }
        } else {
            if (isAttachView()) {
                getView().goNextActivity();
            }
        }
    }

    /**
     * 校验邮箱的合法性
     */
    public void clickResetPassword(final String account) {
        // Without an account the forgot-password screen opens with no prefill. Otherwise the
        // account is passed only when the server's boolean result is true.
        if (TextUtils.isEmpty(account)) {
            getView().goForgetPassword(null);
            return;
        }

        AccountRepository.getInstance().validAccount(account, new OnResultCallback() {
            @Override
            public void onSuccess(Result result) {
                // Unboxing assumes result.getData() is a non-null Boolean.
                boolean isNotRegister = (boolean) result.getData();
                if (isAttachView()) {
                    getView().goForgetPassword(isNotRegister ? account : null);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                if (isAttachView()) {
                    getView().goForgetPassword(null);
                }
            }
        });
    }

    /**
     * 点击获取验证码
     */
    public void doGetCode(final String email) {
        // The button is disabled first so repeated taps cannot send several requests; every
        // failure path turns it back on.
        getView().setGetCodeEnable(false);
        if (!NetworkUtil.isConnected(IdoApp.getAppContext())) {
            getView().showMessage(LanguageUtil.getLanguageText(R.string.key_712));
            getView().setGetCodeEnable(true);
            return;
        }

        requestVerifyCode(email);
    }

    private void requestVerifyCode(String email) {
        getView().showLoading(null);

        EditAccountManager.getNewIntance().requestGetCode(
            SPHelper.getAboutMobileAreaCode(email), email,
            CodeType.LOGIN.getType(), new EditAccountManager.AcconutStringListener() {
                @Override
                public void onSuccess(String email) {
                    if (!isAttachView()) {
                        return;
                    }
                    // The send time is stored for the countdown, and resetting it to 0 on failure
                    // means no countdown is pending.
                    SPUtils.put("check_email_code_key", System.currentTimeMillis());
                    getView().startCountDown();
                    CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, "onSuccess: " + " + 获得验证码成功 email=" + email);
                    getView().showGetCodeSuccess(email);
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    if (!isAttachView()) {
                        return;
                    }
                    SPUtils.put("check_email_code_key", 0L);
                    CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, "onFailed: " + " + 获得验证码失败," + errorMsg);
                    getView().setGetCodeEnable(true);
                    getView().showMessage(errorMsg);
                    getView().hideLoading();
                }
            });
    }

    /**
     * 该接口是获取品牌信息
     */
    public void queryBrandInfo() {
        if (!NetworkUtil.isConnected(IdoApp.getAppContext())) {
            return;
        }

        HomeHelperKt.printAndSave("查询品牌信息", null);
        AccountManager.queryUserBrandInfo("", new ApiCallback<BrandInfoListEntity>() {
            @Override
            public void onSuccess(BrandInfoListEntity result) {
                HomeHelperKt.printAndSave("查询到品牌信息" + result.getResult().toString(), null);

                // An empty result clears all stored brand info, so the local table always mirrors
                // the latest server response.
                if (!result.getResult().isEmpty()) {
                    List<DeviceBrandInfo> deviceBrandInfoList = new ArrayList<>();
                    for (int i = 0; i < result.getResult().size(); i++) {
                        DeviceBrandInfo deviceBrandInfo = new DeviceBrandInfo();
                        deviceBrandInfo.setDeviceId(result.getResult().get(i).getDeviceId());
                        deviceBrandInfo.setEnabled(result.getResult().get(i).isEnabled());

                        String json = GsonUtil.toJson(result.getResult().get(i).getOrg());
                        if (result.getResult().get(i).getOrg() != null && json != null) {
                            // Backslashes are stripped from the serialized org JSON before it is
                            // stored.
                            deviceBrandInfo.setOrg(json.replace("\\", ""));
                        }

                        deviceBrandInfoList.add(deviceBrandInfo);
                    }
                    //清除之前的品牌数据
                    GreenDaoUtil.deleteBrandInfo();
                    GreenDaoUtil.setBrandInfo(deviceBrandInfoList);
                } else {
                    GreenDaoUtil.deleteBrandInfo();
                }
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
            }
        });
    }

    /**
     * All login steps write to the login/register log file, so merge decisions can be traced
     * afterwards.
     */
    private void saveLoginLog(String content) {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, content);
    }
}
