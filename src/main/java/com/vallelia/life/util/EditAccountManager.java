package com.vallelia.life.util;

import android.text.TextUtils;

import com.vallelia.common.IdoApp;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.net.BaseEntityNew;
import com.vallelia.common.net.http.Result;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.common.utils.NetworkUtil;
import com.vallelia.life.R;
import com.vallelia.life.SolmeZaApp;
import com.vallelia.life.bean.ServerBean.MemberInfo.MemberProfile;
import com.vallelia.life.bean.ServerBean.MemberInfo.ServerEntity;
import com.vallelia.life.customview.NormalToast;
import com.vallelia.life.data.api.entity.TokenBean;
import com.vallelia.life.data.api.entity.UsePrimaryEmailEntity;
import com.vallelia.life.data.listener.ApiCallback;
import com.vallelia.life.data.listener.OnResponseCallback;
import com.vallelia.life.data.listener.OnResultCallback;
import com.vallelia.life.data.listener.OnResultLoginRegisterCallback;
import com.vallelia.life.data.me.AccountRepository;
import com.vallelia.life.data.me.remote.AccountManager;
import com.vallelia.life.database.model.FamilyAccountInfo;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.database.model.UserTargetNew;
import com.vallelia.life.enums.ServerEnum;

public class EditAccountManager {

    private static final String TAG = "EditAccountManager";
    public static EditAccountManager editAccountManager;

    /**
     * Double-checked lazy creation under the class lock, so concurrent first calls share one
     * instance.
     */
    public static EditAccountManager getNewIntance() {
        if (editAccountManager == null) {
            synchronized (EditAccountManager.class) {
                if (editAccountManager == null)
                    editAccountManager = new EditAccountManager();
            }
        }
        return editAccountManager;
    }

    /**
     * 上传用户头像
     *
     * @param userId
     * @param data
     * @param acconutListener
     */
    public void uploadFamilyAccountHead(final long userId, final String data, final AcconutMessageListener acconutListener) {
        final FamilyAccountInfo mAccountInfo = GreenDaoUtil.getMemberAccountInfo(userId);

        if (mAccountInfo == null) {
            return;
        }
        // A user id of -1 takes the branch the log labels as a visitor. That branch never calls
        // the server: the raw avatar data is stored locally and success is reported at once.
        if (mAccountInfo.getUserId() != -1) {
            if (NetworkUtil.isConnected(IdoApp.getAppContext())) {
                AccountRepository.getInstance().uploadUserAvatarOnly(data, new OnResultCallback() {
                    @Override
                    public void onSuccess(Result result) {
                        saveFamilyLoginLog("uploadFamilyAccountHead 上传用户头像" + result.getData().toString());
                        acconutListener.onSuccess(1, result.getData().toString());
                        if (mAccountInfo != null) {
                            mAccountInfo.setAvatarUrl(result.getData().toString());
                            // hasUpload is cleared in every branch of this method, including after
                            // the server returns a URL.
                            mAccountInfo.setHasUpload(false);
                            mAccountInfo.update();
                        }

                    }

                    @Override
                    public void onFailed(String message) {
                        acconutListener.onFailed(-1, message);
                        saveFamilyLoginLog("uploadFamilyAccountHead onFailed: " + message);
                    }
                });
            } else {
                // When offline, the raw data string is stored as the avatar URL instead of a
                // server URL. The caller still gets onSuccess with code 1, so it cannot tell this
                // case apart from a real upload.
                saveFamilyLoginLog("uploadFamilyAccountHead 没有网络 头像保留本地: ");
                if (mAccountInfo != null) {
                    mAccountInfo.setAvatarUrl(data);
                    mAccountInfo.setHasUpload(false);
                    mAccountInfo.update();
                }
                acconutListener.onSuccess(1, data);
            }
        } else {
            saveFamilyLoginLog("uploadFamilyAccountHead 游客 头像保留本地: ");
            mAccountInfo.setAvatarUrl(data);
            mAccountInfo.setHasUpload(false);
            mAccountInfo.update();
            acconutListener.onSuccess(1, data);
        }

    }

    // 判断网络是否可用
    private boolean inValidNetWork(String method) {
        if (!NetworkUtil.isConnected(IdoApp.getAppContext())) {
            NormalToast.showToast(LanguageUtil.getLanguageText(R.string.key_712));
            CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, method + " 无效网络");
            return true;
        } else {
            return false;
        }
    }

    /**
     * 删除账户
     *
     * @param userId
     * @param acconutListener
     */
    public void deleteServerAccount(final long userId, final AcconutListener acconutListener) {
        // Offline, the listener fails with code -1. A server failure uses code 0, so callers can
        // tell the two cases apart.
        if (inValidNetWork("deleteServerAccount")) {
            acconutListener.onFailed(-1, LanguageUtil.getLanguageText(R.string.key_712));
            return;
        }

        AccountRepository.getInstance().deteleAccountInfo(userId, new OnResultCallback() {
            @Override
            public void onSuccess(Result result) {
                saveLoginLog("deleteServerAccount 删除账户信息成功" + userId);
                // The local member is removed only after the server confirms the deletion. A
                // server failure leaves it in place.
                AccoutDeviceManager.deleteMember(userId);
                acconutListener.onSuccess();

            }

            @Override
            public void onFailed(String message) {
                saveLoginLog("deleteServerAccount 删除账户信息失败" + message);
                acconutListener.onFailed(0, message);
            }
        });
    }

    private void saveLoginLog(String msg) {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, msg);
    }

    private void saveFamilyLoginLog(String msg) {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getFamilyAccountLogPath(), TAG, msg);
    }

    /**
     * 获取auth token
     *
     * @param account
     * @param pwd
     * @param listener
     */
    public void userAccountlogin(String account, String pwd, final AcconutListener listener) {
        if (inValidNetWork("userAccountlogin")) {
            listener.onFailed(-1, LanguageUtil.getLanguageText(R.string.key_712));
            return;
        }
        saveLoginLog("点击登录按钮后的有效登录请求标记-pwd");
        AccountRepository.getInstance().requestSignIn(account, pwd, new OnResultLoginRegisterCallback() {
            @Override
            public void onSuccess(Result result) {
                // A null result, null data or an empty token string counts as a failed login, even
                // though the callback is onSuccess.
                if (result == null || result.getData() == null || TextUtils.isEmpty(result.getData().toString())) {
                    listener.onFailed(-1, LanguageUtil.getLanguageText(R.string.key_1018));
                    return;
                }
                // The token-invalid counter is reset and the new-user flag cleared before the
                // token is saved, so later requests start from a clean state with the new token.
                SolmeZaApp.isFirstTokenInvalid.set(0);
                AccountRepository.setIsNewUser(false);
                AccountRepository.getInstance().saveUserToken(result.getData().toString());

                // The account is remembered only after a non-empty token has been saved.
                SPUtils.put("login_success_account", account);

                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailed(int ret, String message) {
                if (listener != null) {
                    listener.onFailed(ret, message);
                }
            }
        });
    }

    /**
     * 获取auth token
     *
     * @param account
     * @param pwd
     * @param listener
     */
    public void userlogin(String account, String pwd, final AcconutListener listener) {
        if (inValidNetWork("userlogin")) {
            listener.onFailed(-1, LanguageUtil.getLanguageText(R.string.key_712));
            return;
        }

        AccountRepository.getInstance().requestEmailSignIn(account, pwd, new OnResultLoginRegisterCallback() {
            @Override
            public void onSuccess(Result result) {
                if (result == null || result.getData() == null || TextUtils.isEmpty(result.getData().toString())) {
                    listener.onFailed(-1, LanguageUtil.getLanguageText(R.string.key_1018));
                    return;
                }
                // Same sequence as userAccountlogin. Only the repository sign-in call differs.
                SolmeZaApp.isFirstTokenInvalid.set(0);
                AccountRepository.setIsNewUser(false);
                AccountRepository.getInstance().saveUserToken(result.getData().toString());

                SPUtils.put("login_success_account", account);

                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailed(int ret, String message) {
                if (listener != null) {
                    listener.onFailed(ret, message);
                }
            }
        });
    }

    /**
     * 给家庭成员添加一个子账户
     */
    public void registerChildAccount(String account, String pwd, String areaCode, String email, final RegisterAcconutListener registAcconutListener) {
        if (inValidNetWork("registerChildAccount")) {
            registAcconutListener.onFailed(-1, LanguageUtil.getLanguageText(R.string.key_712));
            return;
        }

        // The child account takes its country from the current user's stored profile. The given
        // areaCode is used only when no local profile exists.
        UserInfo userInfo = GreenDaoUtil.queryUserInfo(RunTimeUtil.getInstance().getUserId());
        String country = userInfo != null ? userInfo.getCountry() : areaCode;
        AccountRepository.getInstance().registerChildAccount(country, account, pwd, email, new ApiCallback<BaseEntityNew<ServerEntity>>() {
            @Override
            public void onSuccess(BaseEntityNew<ServerEntity> response) {
                // A success callback with no result is turned into onFailed with code -1, and no
                // local record is written.
                if (response == null || response.getResult() == null) {
                    saveFamilyLoginLog("注册子账户 response ==null || response.getResult()==null ");
                    registAcconutListener.onFailed(-1, "result is empty");
                    return;
                }

                ServerEntity serverEntity = response.getResult();
                MemberProfile memberProfile = serverEntity.getUserinfo();
                saveFamilyLoginLog("registerChildAccount 给家庭添加子账号成功 userinfo=" + memberProfile.toString());
                FamilyAccountInfo familyAccountInfo = toFamilyAccountInfo(memberProfile);
                // Every new child is tied to the user who is logged in at the time of the
                // callback.
                familyAccountInfo.setParrentUserId(RunTimeUtil.getInstance().getUserId());
                familyAccountInfo.setSecureEmail(email);
                familyAccountInfo.setAccountName(account);
                familyAccountInfo.setReadToken(serverEntity.getReadToken());
                familyAccountInfo.setAdminToken(serverEntity.getAdminToken());
                if (serverEntity.getUserStatus() != null) {
                    familyAccountInfo.setEmailVerifyType(serverEntity.getUserStatus().getEmailVerifyType());
                }

                UserInfo mUserInfo = GreenDaoUtil.queryUserInfo(RunTimeUtil.getInstance().getUserId());
                if (mUserInfo != null) {
                    if (TextUtils.isEmpty(familyAccountInfo.getAreaCode()))
                        familyAccountInfo.setAreaCode(mUserInfo.getAreaCode());
                }
                // hasUpload is true because the server created this member, so no upload is
                // pending.
                familyAccountInfo.setHasUpload(true);
                AccoutDeviceManager.addMember(familyAccountInfo);
                saveFamilyLoginLog("注册子账户成功后 插入本地数据库的FamilyAccountInfo：" + familyAccountInfo.toString());
                // The listener receives the id assigned by the server.
                registAcconutListener.onSuccess(memberProfile.getId());
            }

            @Override
            public void onError(Throwable throwable, int errorCode, String msg) {
                registAcconutListener.onFailed(errorCode, msg);
                saveFamilyLoginLog("onFailed: 注册子账户失败" + msg);
            }
        });
    }

    /**
     * Builds a local member record from a server profile. Area code and country are derived from
     * whichever of the two the profile provides.
     */
    private FamilyAccountInfo toFamilyAccountInfo(MemberProfile memberProfile) {
        FamilyAccountInfo familyAccountInfo = new FamilyAccountInfo();
        familyAccountInfo.setUserId(memberProfile.getId());
        familyAccountInfo.setDisplayName(memberProfile.getDisplayName());
        familyAccountInfo.setAvatarUrl(memberProfile.getAvatarUrl());
        familyAccountInfo.setSecureEmail(memberProfile.getEmail());
        familyAccountInfo.setGender(memberProfile.getGender());
        familyAccountInfo.setBirthDay(memberProfile.getBirthday());
        familyAccountInfo.setHeight(memberProfile.getHeight());
        familyAccountInfo.setHeightUnit(memberProfile.getHeightUnit());
        familyAccountInfo.setWeight(memberProfile.getWeight());
        familyAccountInfo.setWeightUnit(memberProfile.getWeightUnit());

        //增加区域code
        if (!TextUtils.isEmpty(memberProfile.getAreaCode())) {
            familyAccountInfo.setCountry("country_" + memberProfile.getAreaCode());
        } else if (!TextUtils.isEmpty(memberProfile.getCountry())) {
            //如果country带"_"则取后半部分，否则直接使用
            if (memberProfile.getCountry().contains("_")) {
                // A country such as "country_86" gives the area code "86". Only a string that
                // splits into exactly two parts is used, so "a_b_c" sets nothing here.
                String[] arr = memberProfile.getCountry().split("_");
                if (arr.length == 2) {
                    familyAccountInfo.setAreaCode(arr[1]);
                }
            } else {
                // A country without "_" is taken as the area code itself and is also prefixed to
                // form the country key.
                familyAccountInfo.setAreaCode(memberProfile.getCountry());
                familyAccountInfo.setCountry("country_" + memberProfile.getCountry());
            }
        }
        familyAccountInfo.setCity(memberProfile.getCity());
        if (!TextUtils.isEmpty(memberProfile.getAreaCode())) {
            familyAccountInfo.setAreaCode(memberProfile.getAreaCode());
        }
        return familyAccountInfo;
    }

    /**
     * 给子账户信息添加auth token，在绑定设备时候使用
     *
     * @param userId
     * @param account
     * @param pwd
     * @param listener
     */
    public void pwdAuthOnBind(final long userId, String account, String pwd, final RegisterAcconutListener listener) {
        if (inValidNetWork("pwdAuthOnBind")) {
            listener.onFailed(-1, LanguageUtil.getLanguageText(R.string.key_712));
            return;
        }
        AccountRepository.getInstance().pwdAuthOnBind(account, pwd, new childAccountAuthCallBack(userId, "pwdAuthOnBind", listener));
    }


    /**
     * 邮箱验证码中获取auth token
     *
     * @param userId
     * @param account
     * @param code
     * @param listener
     */
    public void codeAuthOnBind(final long userId, String account, String code, final RegisterAcconutListener listener) {
        if (inValidNetWork("codeAuthOnBind")) {
            listener.onFailed(-1, LanguageUtil.getLanguageText(R.string.key_712));
            return;
        }

        AccountRepository.getInstance().codeAuthOnBind(account, code, new childAccountAuthCallBack(userId, "codeAuthOnBind", listener));
    }

    /**
     * 通过验证码的方式给家庭中添加子账号
     *
     * @param account
     * @param code
     * @param isAdmin
     * @param registAcconutListener
     */
    public void codeAuthAddMember(final String account, String code, boolean isAdmin, final RegisterAcconutListener registAcconutListener) {

        if (inValidNetWork("codeAuthAddMember")) {
            registAcconutListener.onFailed(-1, LanguageUtil.getLanguageText(R.string.key_712));
            return;
        }
        AccountRepository.getInstance().codeAuthAddMember(account, code, isAdmin, new addMemberCallBack(account, "codeAuthAddMember", registAcconutListener));
    }

    /**
     * 通过密码的方式给家庭中添加子账号
     *
     * @param account
     * @param pwd
     * @param isAdmin
     * @param registAcconutListener
     */
    public void pwdAuthAddMember(final String account, final String pwd, final boolean isAdmin, final RegisterAcconutListener registAcconutListener) {

        if (inValidNetWork("pwdAuthAddMember")) {
            registAcconutListener.onFailed(-1, LanguageUtil.getLanguageText(R.string.key_712));
            return;
        }

        AccountRepository.getInstance().pwdAuthAddMember(account, pwd, isAdmin, new addMemberCallBack(account, "pwdAuthAddMember", registAcconutListener));
    }

    /**
     * 发送邀请
     *
     * @param account
     * @param type
     * @param listener
     */
    public void sendInivite(String account, int type, final AcconutBooleanListener listener) {
        if (inValidNetWork("sendInivite")) {
            listener.onFailed(-1, LanguageUtil.getLanguageText(R.string.key_712));
            return;
        }
        AccountRepository.getInstance().sendInivite(account, type, new ApiCallback<BaseEntityNew<Boolean>>() {
            @Override
            public void onSuccess(BaseEntityNew<Boolean> response) {
                saveFamilyLoginLog("sendInivite onSuccess");
                // The Boolean result is passed through unchanged.
                listener.onSuccess(response.getResult());
            }

            @Override
            public void onError(Throwable throwable, int errorCode, String msg) {
                listener.onFailed(errorCode, msg);
                saveFamilyLoginLog("sendInivite onFailed: " + msg);
            }
        });
    }

    /**
     * 获取账户目标
     *
     * @param userId
     * @param listener
     */
    public void getUserChildTarget(String account, final long userId, final TargetAcconutListener listener) {
        if (inValidNetWork("getUserChildTarget")) {
            listener.onFailed(-1, LanguageUtil.getLanguageText(R.string.key_712));
            return;
        }

        AccountRepository.getInstance().getUserChildTarget(account, new AccountManager.OnUserTargetCallback() {
            @Override
            public void onSuccess(UserTargetNew userTarget) {
                // The server target does not carry the local user, so the requested userId is set
                // on it before it is handed on.
                userTarget.setUserId(userId);
                listener.onSuccess(userTarget);
            }

            @Override
            public void onFailed(String message) {
                listener.onFailed(-1, message);
                saveFamilyLoginLog("onFailed: getUserChildTarget 获取账户目标失败" + message);
            }
        });
    }

    /**
     * 判断是否使用主账户邮箱
     *
     * @param listener
     */
    public void isUsePrimaryEmail(final AcconutBooleanListener listener) {
        if (inValidNetWork("isUsePrimaryEmail")) {
            listener.onFailed(-1, LanguageUtil.getLanguageText(R.string.key_712));
            return;
        }

        AccountRepository.getInstance().isUsePrimaryEmail(new ApiCallback<BaseEntityNew<UsePrimaryEmailEntity>>() {
            @Override
            public void onSuccess(BaseEntityNew<UsePrimaryEmailEntity> response) {
                saveLoginLog("isUsePrimaryEmail 是否使用主账户邮箱" + response.getResult().toString());
                // An emailVerifyType of 1 is reported as false; every other value is reported as
                // true.
                if (response.getResult().getEmailVerifyType() == 1) {
                    listener.onSuccess(false);
                } else {
                    listener.onSuccess(true);
                }

            }

            @Override
            public void onError(Throwable throwable, int errorCode, String msg) {
                listener.onFailed(errorCode, msg);
                saveLoginLog("onFailed: 是否使用主账户邮箱失败" + msg);
            }
        });

    }


    /**
     * 账号忘记密码接口
     *
     * @param account
     * @param type
     * @param listener
     */
    public void accountForgetPassword(final String account, final String type, final AcconutStringListener listener) {
        if (inValidNetWork("AccountforgetPassword")) {
            listener.onFailed(-1, LanguageUtil.getLanguageText(R.string.key_712));
            return;
        }
        AccountRepository.getInstance().accountForgetPassword(account, new ApiCallback<BaseEntityNew<UsePrimaryEmailEntity>>() {
            @Override
            public void onSuccess(BaseEntityNew<UsePrimaryEmailEntity> response) {

                // A null result means the server found no recoverable account. In that case no
                // code is requested and a localized failure is reported with code -1.
                if (response.getResult() != null) {
                    saveLoginLog("accountForgetPassword 账号忘记密码" + response.getResult().getEmail());

                    // The forget-password type is passed into requestGetCode's language parameter.
                    // The area code is looked up from the account.
                    requestGetCode(SPHelper.getAboutMobileAreaCode(account), account, type, new AcconutStringListener() {
                        @Override
                        public void onSuccess(String data) {
                            listener.onSuccess(data);
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            listener.onFailed(code, message);
                        }
                    });
                } else {
                    listener.onFailed(-1, LanguageUtil.getLanguageText(R.string.key_1998));
                }
            }

            @Override
            public void onError(Throwable throwable, int errorCode, String msg) {
                listener.onFailed(errorCode, msg);
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, "onFailed: 账号忘记密码接口失败" + msg);
            }
        });
    }


    /**
     * 检查账号是否存在服务器上
     *
     * @param account
     * @param type
     * @param listener
     */
    public void validAccount(final String account, final String type, final AcconutStringListener listener) {
        // The lookup decides the route. If the account exists, the code is requested straight
        // away. If not, its server region is looked up first and then the same forget-password
        // call is made.
        AccountRepository.getInstance().validAccount(account, new OnResultCallback() {
            @Override
            public void onSuccess(Result result) {
                // The result data is expected to be a Boolean.
                boolean isAccountExist = (boolean) result.getData();
                if (isAccountExist) {
                    saveLoginLog("该账号存在");
                    accountForgetPassword(account, type, listener);

                } else {
                    getAccountArea(account, type, listener);
                    saveLoginLog("该账号不存在");

                }
            }

            @Override
            public void onFailed(String message) {
                saveLoginLog("检查账号是否存在发生错误 error=" + message);
                listener.onFailed(-1, message);
            }
        });
    }

    /**
     * 当账号不存在的时候，通过服务器发现该用户在别的服务器上
     * 再服务器切换
     *
     * @param account
     * @param type
     * @param listener
     */
    private void getAccountArea(final String account, final String type, final AcconutStringListener listener) {
        AccountManager.checkAccountArea(account, new OnResultCallback() {
            @Override
            public void onSuccess(Result result) {
                String areaStr = (String) result.getData();
                saveLoginLog("服务器返回 账号acccount=" + account + ",所在服务器区域为" + areaStr);
                ServerEnum serverEnum;
                // Region strings are compared ignoring case. Only us, cn, in and eu map to a
                // server; any other value leaves serverEnum null.
                if ("us".equalsIgnoreCase(areaStr)) {
                    serverEnum = ServerEnum.USA;
                } else if ("cn".equalsIgnoreCase(areaStr)) {
                    serverEnum = ServerEnum.China;
                } else if ("in".equalsIgnoreCase(areaStr)) {
                    serverEnum = ServerEnum.India;
                } else if ("eu".equalsIgnoreCase(areaStr)) {
                    serverEnum = ServerEnum.Europe;
                } else {
                    serverEnum = null;
                }
                // The stored server is switched only for a known region, and the saved request
                // country code is cleared with it. For an unknown region the current server stays,
                // yet the forget-password call below still runs.
                if (serverEnum != null) {
                    SPUtils.put("server_code", serverEnum.Code);
                    SPUtils.put("request_country_code", "");
                }
                // This call runs against whichever server is now stored, so it must come after the
                // switch above.
                accountForgetPassword(account, type, listener);
            }

            @Override
            public void onFailed(String message) {
                saveLoginLog("找回密码过程中，检查账号所在服务器出错 error=" + message);
                listener.onFailed(-1, message);
            }
        });
    }

    /**
     * All listeners below report failures as a code plus a message. Code -1 is used for no network
     * and for local checks.
     */
    public interface AcconutBooleanListener {
        void onSuccess(boolean success);

        void onFailed(int code, String message);
    }

    public interface AcconutListener {
        void onSuccess();

        void onFailed(int code, String message);
    }

    public interface AcconutStringListener {
        void onSuccess(String success);

        void onFailed(int code, String message);
    }

    /**
     * The code is 1 on success. For avatar upload the message is the avatar URL or the local data.
     */
    public interface AcconutMessageListener {
        void onSuccess(int code, String message);

        void onFailed(int code, String message);
    }

    /**
     * onSuccess receives the member's user id.
     */
    public interface RegisterAcconutListener {
        void onSuccess(long accountId);

        void onFailed(int code, String message);
    }

    public interface TargetAcconutListener {
        void onSuccess(UserTargetNew userTargetNew);

        void onFailed(int code, String message);
    }

    /**
     * Shared success and failure handling for adding a member by code or by password. The account
     * and method name are kept so the stored record and the log entries name the right call.
     */
    private class addMemberCallBack extends ApiCallback<BaseEntityNew<ServerEntity>> {

        String account;
        String methodName;
        RegisterAcconutListener registerAcconutListener;

        public addMemberCallBack(String account, String methodName, RegisterAcconutListener registAcconutListener) {
            this.account = account;
            this.methodName = methodName;
            this.registerAcconutListener = registAcconutListener;
        }

        @Override
        public void onSuccess(BaseEntityNew<ServerEntity> response) {
            // A null response or result is reported as a failure, with no local write.
            if (response == null || response.getResult() == null) {
                saveFamilyLoginLog(methodName + " 给家庭添加子账号 response ==null || response.getResult()==null ");
                registerAcconutListener.onFailed(-1, "result is empty");
                return;
            }
            ServerEntity entity = response.getResult();
            MemberProfile userinfo = entity.getUserinfo();
            saveFamilyLoginLog(methodName + " 给家庭添加子账号成功userinfo=" + userinfo.toString());
            FamilyAccountInfo familyAccountInfo = toFamilyAccountInfo(userinfo);
            familyAccountInfo.setParrentUserId(RunTimeUtil.getInstance().getUserId());
            // The account entered by the user is stored as the member's account name.
            familyAccountInfo.setAccountName(account);
            familyAccountInfo.setReadToken(entity.getReadToken());
            familyAccountInfo.setAdminToken(entity.getAdminToken());
            if (entity.getUserStatus() != null) {
                familyAccountInfo.setEmailVerifyType(entity.getUserStatus().getEmailVerifyType());
            }

            UserInfo mUserInfo = GreenDaoUtil.queryUserInfo(RunTimeUtil.getInstance().getUserId());
            if (mUserInfo != null) {
                if (TextUtils.isEmpty(familyAccountInfo.getAreaCode()))
                    familyAccountInfo.setAreaCode(mUserInfo.getAreaCode());
            }
            familyAccountInfo.setHasUpload(true);
            AccoutDeviceManager.addMember(familyAccountInfo);
            saveFamilyLoginLog(methodName + " 成功后 插入本地数据库的FamilyAccountInfo：" + familyAccountInfo.toString());
            registerAcconutListener.onSuccess(userinfo.getId());
        }


        @Override
        public void onError(Throwable throwable, int errorCode, String msg) {
            registerAcconutListener.onFailed(errorCode, msg);
            saveFamilyLoginLog("onFailed: " + methodName + " " + msg);
        }
    }

    /**
     * Stores fresh admin and read tokens on an existing local member. A local record for userId
     * must already exist, because the success path updates it without creating one.
     */
    class childAccountAuthCallBack extends ApiCallback<BaseEntityNew<TokenBean>> {
        long userId;
        String methodName;
        RegisterAcconutListener registerAcconutListener;

        public childAccountAuthCallBack(long userId, String methodName, RegisterAcconutListener registAcconutListener) {
            this.userId = userId;
            this.methodName = methodName;
            this.registerAcconutListener = registAcconutListener;
        }

        @Override
        public void onSuccess(BaseEntityNew<TokenBean> response) {
            FamilyAccountInfo familyAccountInfo = GreenDaoUtil.getFamilyAccountInfo(userId);
            // The member is re-parented to the current user and marked as uploaded, then saved
            // again through addMember.
            familyAccountInfo.setHasUpload(true);
            familyAccountInfo.setParrentUserId(RunTimeUtil.getInstance().getUserId());
            familyAccountInfo.setAdminToken(response.getResult().getAdminToken());
            familyAccountInfo.setReadToken(response.getResult().getReadToken());
            AccoutDeviceManager.addMember(familyAccountInfo);
            registerAcconutListener.onSuccess(familyAccountInfo.getUserId());
            saveFamilyLoginLog(methodName + " 成功,更新token后 插入本地数据库的FamilyAccountInfo：" + familyAccountInfo.toString());
        }

        @Override
        public void onError(Throwable throwable, int errorCode, String msg) {
            registerAcconutListener.onFailed(errorCode, msg);
            saveFamilyLoginLog("onFailed: " + methodName + " " + msg);
        }
    }

    /**
     * 将子账号数据转换为UserInfo
     *
     * @param familyAccountInfo
     * @return
     */
    public static UserInfo familyMemberParseuserInfo(FamilyAccountInfo familyAccountInfo) {
        // uploadSuccess is always set to true. The update time comes from the member's timestamp,
        // so the server sees when the local edit was made.
        UserInfo userInfo = new UserInfo();
        userInfo.setUploadSuccess(true);
        userInfo.setUserId(familyAccountInfo.getUserId());
        userInfo.setAreaCode(familyAccountInfo.getAreaCode());
        userInfo.setGender(familyAccountInfo.getGender());
        userInfo.setCity(familyAccountInfo.getCity());
        userInfo.setCountry(familyAccountInfo.getCountry());
        userInfo.setDisplayName(familyAccountInfo.getDisplayName());
        userInfo.setAvatarUrl(familyAccountInfo.getAvatarUrl());
        userInfo.setBirthday(familyAccountInfo.getBirthDay());
        userInfo.setHeight(familyAccountInfo.getHeight());
        userInfo.setHeightUnit(familyAccountInfo.getHeightUnit());
        userInfo.setWeight(familyAccountInfo.getWeight());
        userInfo.setWeightUnit(familyAccountInfo.getWeightUnit());
        userInfo.setUpdateTime(familyAccountInfo.getTimeStamp());
        return userInfo;
    }

    /**
     * @param familyAccountInfo
     * @param isMetric
     * @param listener
     */
    public void updateFamilyAccount(FamilyAccountInfo familyAccountInfo, boolean isMetric, final RegisterAcconutListener listener) {
        // hasUpload stays false until the server accepts the update in onSuccess below. Together
        // with the fresh timestamp, this marks the local copy as the newer one.
        familyAccountInfo.setHasUpload(false);
        familyAccountInfo.setTimeStamp(System.currentTimeMillis());
        // For non-metric input, the cm and kg values replace height and weight, and both units are
        // set to 1. After this step the stored record holds metric values.
        if (!isMetric) {
            familyAccountInfo.setHeight(familyAccountInfo.getHeightCm());
            familyAccountInfo.setWeight(familyAccountInfo.getWeightKg());
            familyAccountInfo.setWeightUnit(1);
            familyAccountInfo.setHeightUnit(1);
            // 体重最低为10
            if (familyAccountInfo.getWeight() < 10) {
                familyAccountInfo.setWeight(10);
            }
        }

        // The record is written locally before the network check, so an offline edit is kept with
        // hasUpload false even though the listener receives onFailed.
        AccoutDeviceManager.addMember(familyAccountInfo);
        if (inValidNetWork("updateServerAccountInfo")) {
            listener.onFailed(-1, LanguageUtil.getLanguageText(R.string.key_712));
            return;
        }

        final FamilyAccountInfo finalFamilyAccountInfo = familyAccountInfo;
        // The server request carries a UserInfo built from the already converted record, so the
        // server receives the same metric values and the same timestamp that were saved locally.
        final UserInfo userInfo = familyMemberParseuserInfo(finalFamilyAccountInfo);
        // The update is authorised with the member's admin token, not the logged-in user's token.
        AccountRepository.getInstance().updateAccountInfo(finalFamilyAccountInfo.getAdminToken(), userInfo, new ApiCallback<BaseEntityNew<ServerEntity>>() {
            @Override
            public void onSuccess(BaseEntityNew<ServerEntity> response) {

                CommonLogUtil.printAndSave(LogPathImpl.getInstance().getFamilyAccountLogPath(), TAG, "更新用户信息成功后 保存到数据库的账户数据" + finalFamilyAccountInfo.toString());
                // Only a server success sets hasUpload back to true; on error the flag stays
                // false.
                finalFamilyAccountInfo.setHasUpload(true);
                finalFamilyAccountInfo.update();
                AccoutDeviceManager.addMember(finalFamilyAccountInfo);
                listener.onSuccess(userInfo.getUserId());
            }

            @Override
            public void onError(Throwable throwable, int errorCode, String msg) {
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().getFamilyAccountLogPath(), TAG, msg);
                listener.onFailed(-1, msg);
            }
        });
    }

    /**
     * 校验验证码
     *
     * @param checkCode
     * @param listener
     */
    public void requestAccountCheckCode(final long userId, String checkCode, final AcconutMessageListener listener) {
        if (inValidNetWork("requestCheckCode")) {
            listener.onFailed(-1, LanguageUtil.getLanguageText(R.string.key_712));
            return;
        }

        AccountRepository.getInstance().requestAccountCheckCode(userId, checkCode, new OnResponseCallback() {
            @Override
            public void onSuccess() {

                CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, "校验验证码成功");
                // Success is reported with code 1; any failure is reported with -1.
                listener.onSuccess(1, "onSuccess");
            }

            @Override
            public void onFailed(String message) {
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, message);
                listener.onFailed(-1, message);
            }
        });
    }


    /**
     * 获取验证码
     *
     * @param areaCode
     * @param account
     * @param language
     * @param listener
     */
    public void requestGetCode(String areaCode, final String account, String language, final AcconutStringListener listener) {
        if (inValidNetWork("requestGetCode")) {
            listener.onFailed(-1, LanguageUtil.getLanguageText(R.string.key_712));
            return;
        }

        AccountRepository.getInstance().requestGetCode(areaCode, account, language, new ApiCallback<BaseEntityNew<String>>() {
            @Override
            public void onSuccess(BaseEntityNew<String> response) {
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, "获取验证码成功,account=" + account);
                // A missing or empty code is delivered as "" through onSuccess, not as a failure.
                if (response == null || TextUtils.isEmpty(response.getResult())) {
                    listener.onSuccess("");
                } else {
                    listener.onSuccess(response.getResult());
                }
            }

            @Override
            public void onError(Throwable throwable, int errorCode, String msg) {
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, msg + " account=" + account);
                listener.onFailed(-1, msg);
            }
        });
    }

    /**
     * 发送验证码
     *
     * @param areaCode
     * @param account
     * @param language
     * @param listener
     */
    public void sendCode(String areaCode, final String account, String language, final AcconutStringListener listener) {
        if (inValidNetWork("sendCode")) {
            listener.onFailed(-1, LanguageUtil.getLanguageText(R.string.key_712));
            return;
        }
        AccountRepository.getInstance().sendCode(areaCode, account, language, new OnResponseCallback() {
            @Override
            public void onSuccess() {
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, "sendCode 获取验证码成功" + account);
                // This server call returns no payload, so a fixed "onSuccess" string is passed on.
                listener.onSuccess("onSuccess");
            }

            @Override
            public void onFailed(String message) {
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, message + account);
                listener.onFailed(-1, message);
            }
        });
    }
}
