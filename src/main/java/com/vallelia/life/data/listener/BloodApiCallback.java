package com.vallelia.life.data.listener;

import android.content.Intent;
import android.text.TextUtils;

import com.vallelia.common.IdoApp;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.net.BaseEntity;
import com.vallelia.common.net.ErrorCode;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.life.R;
import com.vallelia.life.SolmeZaApp;
import com.vallelia.life.base.BaseMessage;
import com.vallelia.life.database.model.FamilyAccountInfo;
import com.vallelia.life.module.familyaccount.MemberMamagerKt;
import com.vallelia.life.module.main.DeviceManagerKt;
import com.vallelia.life.module.user.login.StartUseOrLoginActivity;
import com.vallelia.life.syncdownload.DataDownLoadService;
import com.vallelia.life.util.AsyncTaskUtil;
import com.vallelia.life.util.DataManager;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;
import com.vallelia.life.util.eventbus.EventBusHelper;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @desc: 请求结果回调
 */
public abstract class BloodApiCallback<T extends BaseEntity> implements retrofit2.Callback<T>, NetCallback<T> {
    /**
     * Log tag shared by every message this class writes to the login/register log path.
     */
    private static final String TAG = "ApiCallback";
    /**
     * Status of the last response handled; stays -1 when the body was missing, and is never set by
     * onFailure.
     */
    private int mCode;

    /**
     * Sorts a completed HTTP call into success, a login-token failure, a family-member token
     * failure or a plain error; exactly one of onSuccess or onError runs unless the login-token
     * path is taken.
     */
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        BaseEntity entity = response.body();
        String responseStr = response.toString();
        if (!TextUtils.isEmpty(responseStr)) {
            CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, "onResponse responseStr = " + responseStr);
        } else {
            CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, "onResponse responseStr 为空");
        }
        // -1 stands for "no body", so a null body (for example on a non-2xx HTTP status) falls
        // through to the error branch.
        int code = -1;
        if (entity != null) {
            code = entity.status;
            if (entity.message != null) {
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, "response.body():BaseEntity -- status " + entity.status + ",message" + entity.message);
            }
        }
        mCode = code;
        // These five codes all count as success, so onSuccess may receive bodies whose status is
        // not 0.
        if ((code == 0 || code == ErrorCode.SUCCESS || code == ErrorCode.LOGIN_FAILED || code == ErrorCode.OTA_DEVICE_NOT_EXIST || code == ErrorCode.OTA_INFO_NOT_EXIST)) {//特殊状态的接口定义为成功请求
            onSuccess(response.body());
        } else {
            //token失效的处理
            if (checkTokenError(code)) {
                // The counter is app-wide and only ever increments here, so it counts every
                // invalid-token response, not just the first.
                SolmeZaApp.isFirstTokenInvalid.incrementAndGet();
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, "token失效的次数isFirstTokenInvalid = " + SolmeZaApp.isFirstTokenInvalid.get());
                //token失效后只需要一次跳转页面就可以了
                if (IdoApp.getAppContext() != null && SolmeZaApp.isFirstTokenInvalid.get() == 1) {
                    CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, "checkTokenError:失败的错误码 " + code);
                    // Sync is stopped before leaving so downloads do not keep running with a dead
                    // token.
                    DataDownLoadService.stop();
                    Intent intent = new Intent(IdoApp.getAppContext(), StartUseOrLoginActivity.class);
                    // CLEAR_TASK with NEW_TASK drops the whole back stack; NEW_TASK is also
                    // required when starting an activity from an application context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("login_other_phone", true);
                    IdoApp.getAppContext().startActivity(intent);
                    CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, "token失效，跳转到登录注册页 ");
                    // Local data is wiped off the main thread, and the UI event is posted only
                    // after the wipe finishes.
                    AsyncTaskUtil asyncTaskUtil = new AsyncTaskUtil(new AsyncTaskUtil.AsyncTaskCallBackAdapter() {
                        @Override
                        public Object doInBackground(String... strings) {
                            DataManager.clearDataWhenExitLogin();
                            return super.doInBackground(strings);
                        }

                        @Override
                        public void onPostExecute(Object object) {
                            super.onPostExecute(object);
                            //发通知更新UI
                            EventBusHelper.post(305);
                            CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, "发送EVENT_TYPE_OTHER_LOGIN_FINISH 事件1");
                        }
                    });
                    asyncTaskUtil.execute();
                }
            } else {
                // Family-member read token rejected: the stored token is looked up by the header
                // value the request actually sent.
                if (MemberMamagerKt.checkReadTokenInValid(code)) { //家人账号失效
                    String readToken = call.request().header("R-Authorization");
                    if (!TextUtils.isEmpty(readToken)) {
                        FamilyAccountInfo accountInfo = GreenDaoUtil.queryMemberInfoByReadToken(readToken);
                        // An already-cleared token means a previous response handled this member,
                        // so repeated failures do not wipe data twice.
                        if (accountInfo != null && !TextUtils.isEmpty(accountInfo.getReadToken())) {
                            long deviceOwnerId = accountInfo.getUserId();
                            // Losing read access also drops the admin token, while the admin
                            // branch below keeps the read token.
                            accountInfo.setReadToken(null);
                            accountInfo.setAdminToken(null);
                            // If update throws, the record is written through addMember instead,
                            // so the cleared tokens are still persisted.
                            try {
                                accountInfo.update();
                            } catch (
                                    Exception e) {
                                GreenDaoUtil.addMember(accountInfo);
                            }
                            CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(),
                                    TAG, "接口访问过程中，发现用户无权限，即将删除数据，");
                            DeviceManagerKt.checkDeviceLinkTable(RunTimeUtil.getInstance().getUserId());
                            // Health data of the member who owns the device is removed, keyed by
                            // that member's user id, not the current user.
                            DataManager.clearHealthData(deviceOwnerId);
                            EventBusHelper.post(new BaseMessage(894, Long.valueOf(deviceOwnerId)));
                        }
                    }
                } else if (MemberMamagerKt.checkAdminTokenInValid(code)) { //用户AdminToken失效
                    String adminToken = call.request().header("A-Authorization");
                    if (!TextUtils.isEmpty(adminToken)) {
                        FamilyAccountInfo accountInfo = GreenDaoUtil.queryMemberInfoByAdminToken(adminToken);
                        if (accountInfo != null && !TextUtils.isEmpty(accountInfo.getAdminToken())) {
                            long deviceOwnerId = accountInfo.getUserId();
                            accountInfo.setAdminToken(null);
                            try {
                                accountInfo.update();
                            } catch (
                                    Exception e) {
                                GreenDaoUtil.addMember(accountInfo);
                            }
                            DeviceManagerKt.checkDeviceLinkTable(RunTimeUtil.getInstance().getUserId());
                            EventBusHelper.post(new BaseMessage(895, Long.valueOf(deviceOwnerId)));
                        }
                    }
                }

                // Family-token failures still reach onError after their cleanup. The login-token
                // branch never calls onError, so callers get no callback in that case.
                onError(null, code, fromErrCodeToMessage(code));
            }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (t != null) {
            CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, "onFailure t = " + t.toString());
        } else {
            CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, "onFailure t 为空");
        }
        // Network or parsing failures use -1, so they map to the default message.
        onError(t, -1, fromErrCodeToMessage(-1));
    }

    /**
     * Returns the status of the last onResponse; stays 0 if only onFailure has run.
     */
    public int getCode() {
        return mCode;
    }

    /**
     * Maps a server status to localized text, and any unknown code to a generic message. Several
     * codes share a message, and every call is logged.
     */
    public static String fromErrCodeToMessage(int code) {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, "fromErrCodeToMessage code: " + code);
        String message;
        switch (code) {
            case ErrorCode.REQUEST_NOT_RECOGNIZED:
                message = LanguageUtil.getLanguageText(R.string.key_714);
                break;
            case ErrorCode.TOKEN_NOT_RECOGNIZED:
                message = LanguageUtil.getLanguageText(R.string.key_714);
                break;
            case ErrorCode.SERVER_ERROR:
                message = LanguageUtil.getLanguageText(R.string.key_195);
                break;
            case ErrorCode.REQUEST_PARAMATER_ERROR:
                message = LanguageUtil.getLanguageText(R.string.key_714);
                break;
            case ErrorCode.DATE_CHANGE_ERROR:
                message = LanguageUtil.getLanguageText(R.string.key_533);
                break;
            case ErrorCode.PRO_LOGIN_ACCOUNT_ERROR:
            case ErrorCode.USER_NOT_EXISTS:
                message = LanguageUtil.getLanguageText(R.string.key_1998);
                break;
            case ErrorCode.PRO_LOGIN_PWD_ERROR:
                message = LanguageUtil.getLanguageText(R.string.key_373);
                break;
            case ErrorCode.PRO_LOGIN_EMAIL_ERROR:
                message = LanguageUtil.getLanguageText(R.string.key_850);
                break;
            case ErrorCode.ACCOUNT_ALREADY_EXISTS:
            case ErrorCode.USER_ACCOUNT_EXISTED:
                message = LanguageUtil.getLanguageText(R.string.key_3761);
                break;
            case ErrorCode.REGISTER_SYSTEM_NOT_EXIST:
            case ErrorCode.GET_REGISTER_SYSTEM_ACCOUNT_FAILED:
            case ErrorCode.REGISTER_SYSTEM_ACCOUNT_WRONG:
                message = LanguageUtil.getLanguageText(R.string.key_888);
                break;
            case ErrorCode.USER_LOGIN_ERR_ACCPSW:
                message = LanguageUtil.getLanguageText(R.string.key_1144);
                break;
            case ErrorCode.USER_LOGIN_NOT_MODIFY_ACCPSW:
                message = LanguageUtil.getLanguageText(R.string.key_201);
                break;
            case ErrorCode.USER_INFO_NOT_EXISTS:
                message = LanguageUtil.getLanguageText(R.string.key_200);
                break;
            case ErrorCode.EMAIL_ALREADY_EXISTS:
                message = LanguageUtil.getLanguageText(R.string.key_2007);
                break;
            // These codes are the token-invalid set in checkTokenError, so they share one message.
            case ErrorCode.ACCOUNT_TOKEN_NOT_SAME:
            case ErrorCode.USER_LOGIN_OTHER_PHONE:
            case ErrorCode.INVALIDATE_TOKEN:
            case ErrorCode.TOKEN_EXPIRED:
            case ErrorCode.NO_ACCESS_VISIT_RESOURCE:
                message = LanguageUtil.getLanguageText(R.string.key_1328);
                break;
            case ErrorCode.ADD_FAMILY_HAS_EXIST:
            case ErrorCode.AUTH_CREATED_ERRO:
                message = LanguageUtil.getLanguageText(R.string.key_1996);
                break;
            case ErrorCode.ACCOUNTNAME_LINK_OTHER_FAMILY:
                message = LanguageUtil.getLanguageText(R.string.key_1997);
                break;
            case ErrorCode.FAMILY_ACCOUNTNAME_OTHER_AREACODE:
                message = LanguageUtil.getLanguageText(R.string.key_2000);
                break;
            case ErrorCode.APP_VERSION_NOT_FIND:
                message = LanguageUtil.getLanguageText(R.string.key_356);
                break;
            case ErrorCode.APP_INFO_NOT_FIND:
                message = LanguageUtil.getLanguageText(R.string.key_357);
                break;
            case ErrorCode.SHORT_MESSAGE_ERROR_REPEAT:
                message = LanguageUtil.getLanguageText(R.string.key_918);
                break;
            case ErrorCode.USER_CODE_ERROR:
            case ErrorCode.SHORT_MESSAGE_NOT_EXISTS:
                message = LanguageUtil.getLanguageText(R.string.key_807);
                break;
            case ErrorCode.USER_CODE_NOT_SUPPORT:
                message = LanguageUtil.getLanguageText(R.string.key_850);
                break;
            case ErrorCode.VCODE_WRONG_OVER:
            case ErrorCode.VCODE_WRONG_OVER_USERED:
                message = LanguageUtil.getLanguageText(R.string.key_812);
                break;
            case ErrorCode.USER_CODE_ACCOUNT_NOT_EMPTY:
                message = LanguageUtil.getLanguageText(R.string.key_632);
                break;
            case ErrorCode.CODE_SMS_COUNT_MAX:
                message = LanguageUtil.getLanguageText(R.string.key_4119);
                break;
            case ErrorCode.CODE_SMS_OPERATION_TOO_FREQUENTLY:
                message = LanguageUtil.getLanguageText(R.string.key_4120);
                break;
            case ErrorCode.USER_PASSWORD_WRONG:
                message = LanguageUtil.getLanguageText(R.string.key_373);
                break;
            case ErrorCode.EMAIL_FORMAT_ERROR:
                message = LanguageUtil.getLanguageText(R.string.key_496);
                break;
            case ErrorCode.PASSWORD_NEW_OLD_EQUAL:
                message = LanguageUtil.getLanguageText(R.string.key_492);
                break;
            case ErrorCode.ACCOUNT_FORMAT_ERROR:
                message = LanguageUtil.getLanguageText(R.string.key_3846);
                break;
            case ErrorCode.INVITE_TO_SELF_ERRO:
            case ErrorCode.LINK_SELF_ERRO:
                message = LanguageUtil.getLanguageText(R.string.key_1995);
                break;
            case ErrorCode.OTHER_MEMBER_COUNT_LIMIT:
                message = LanguageUtil.getLanguageText(R.string.key_2756);
                break;
            case ErrorCode.MINE_MEMBER_COUNT_LIMIT:
                message = LanguageUtil.getLanguageText(R.string.key_2833);
                break;
            case ErrorCode.WHITE_LIST_NOT_CONFIGURE:
                message = LanguageUtil.getLanguageText(R.string.key_73);
                break;
            case ErrorCode.WHITE_LIST_NOT_EXIST:
                message = LanguageUtil.getLanguageText(R.string.key_815);
                break;
            case ErrorCode.OTA_VERSION_NOT_EXIST:
                message = LanguageUtil.getLanguageText(R.string.key_57);
                break;
            case ErrorCode.DEVICE_NOT_EXIST:
                message = LanguageUtil.getLanguageText(R.string.key_557);
                break;
            case ErrorCode.DEVICE_IS_DISMOUNT:
                message = LanguageUtil.getLanguageText(R.string.key_1282);
                break;
            case ErrorCode.DEVICE_UNBIND_ERROR:
                message = LanguageUtil.getLanguageText(R.string.key_816);
                break;
            default:
                message = LanguageUtil.getLanguageText(R.string.key_478);
                break;
        }
        return message;
    }

    /**
     * 检查token是否失效
     */
    public static boolean checkTokenError(int code) {
        // The login-token-invalid set must stay in sync with the grouped case in
        // fromErrCodeToMessage.
        return ((code == ErrorCode.INVALIDATE_TOKEN) || (code == ErrorCode.TOKEN_EXPIRED) || (code == ErrorCode.USER_LOGIN_OTHER_PHONE) || (code == ErrorCode.NO_ACCESS_VISIT_RESOURCE) || (code == ErrorCode.ACCOUNT_TOKEN_NOT_SAME));
    }
}
