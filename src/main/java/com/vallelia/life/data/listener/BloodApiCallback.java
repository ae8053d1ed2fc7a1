package com.vallelia.life.data.listener;

import android.content.Intent;
import android.text.TextUtils;

import com.vallelia.common.IdoApp;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.net.BaseEntity;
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
        if ((code == 0 || code == 200 || code == 100030 || code == 501001 || code == 10404)) {//特殊状态的接口定义为成功请求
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
            case 400:
                message = LanguageUtil.getLanguageText(R.string.key_714);
                break;
            case 403:
                message = LanguageUtil.getLanguageText(R.string.key_714);
                break;
            case 500:
                message = LanguageUtil.getLanguageText(R.string.key_195);
                break;
            case 502:
                message = LanguageUtil.getLanguageText(R.string.key_714);
                break;
            case 601:
                message = LanguageUtil.getLanguageText(R.string.key_533);
                break;
            case 10011:
            case 200103:
                message = LanguageUtil.getLanguageText(R.string.key_1998);
                break;
            case 10012:
                message = LanguageUtil.getLanguageText(R.string.key_373);
                break;
            case 10013:
                message = LanguageUtil.getLanguageText(R.string.key_850);
                break;
            case 100040:
            case 200101:
                message = LanguageUtil.getLanguageText(R.string.key_3761);
                break;
            case 100060:
            case 100070:
            case 100080:
                message = LanguageUtil.getLanguageText(R.string.key_888);
                break;
            case 200104:
                message = LanguageUtil.getLanguageText(R.string.key_1144);
                break;
            case 200105:
                message = LanguageUtil.getLanguageText(R.string.key_201);
                break;
            case 200106:
                message = LanguageUtil.getLanguageText(R.string.key_200);
                break;
            case 200107:
                message = LanguageUtil.getLanguageText(R.string.key_2007);
                break;
            // These codes are the token-invalid set in checkTokenError, so they share one message.
            case 200109:
            case 201000:
            case 201010:
            case 201012:
            case 201013:
                message = LanguageUtil.getLanguageText(R.string.key_1328);
                break;
            case 200209:
            case 201023:
                message = LanguageUtil.getLanguageText(R.string.key_1996);
                break;
            case 200211:
                message = LanguageUtil.getLanguageText(R.string.key_1997);
                break;
            case 200212:
                message = LanguageUtil.getLanguageText(R.string.key_2000);
                break;
            case 200305:
                message = LanguageUtil.getLanguageText(R.string.key_356);
                break;
            case 200306:
                message = LanguageUtil.getLanguageText(R.string.key_357);
                break;
            case 200401:
                message = LanguageUtil.getLanguageText(R.string.key_918);
                break;
            case 200402:
            case 200404:
                message = LanguageUtil.getLanguageText(R.string.key_807);
                break;
            case 200403:
                message = LanguageUtil.getLanguageText(R.string.key_850);
                break;
            case 200405:
            case 200406:
                message = LanguageUtil.getLanguageText(R.string.key_812);
                break;
            case 200407:
                message = LanguageUtil.getLanguageText(R.string.key_632);
                break;
            case 200415:
                message = LanguageUtil.getLanguageText(R.string.key_4119);
                break;
            case 200416:
                message = LanguageUtil.getLanguageText(R.string.key_4120);
                break;
            case 201011:
                message = LanguageUtil.getLanguageText(R.string.key_373);
                break;
            case 201015:
                message = LanguageUtil.getLanguageText(R.string.key_496);
                break;
            case 201016:
                message = LanguageUtil.getLanguageText(R.string.key_492);
                break;
            case 201017:
                message = LanguageUtil.getLanguageText(R.string.key_3846);
                break;
            case 201021:
            case 201036:
                message = LanguageUtil.getLanguageText(R.string.key_1995);
                break;
            case 201026:
                message = LanguageUtil.getLanguageText(R.string.key_2756);
                break;
            case 201027:
                message = LanguageUtil.getLanguageText(R.string.key_2833);
                break;
            case 501011:
                message = LanguageUtil.getLanguageText(R.string.key_73);
                break;
            case 501012:
                message = LanguageUtil.getLanguageText(R.string.key_815);
                break;
            case 502001:
                message = LanguageUtil.getLanguageText(R.string.key_57);
                break;
            case 502003:
                message = LanguageUtil.getLanguageText(R.string.key_557);
                break;
            case 502004:
                message = LanguageUtil.getLanguageText(R.string.key_1282);
                break;
            case 503001:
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
        return ((code == 201010) || (code == 201012) || (code == 201000) || (code == 201013) || (code == 200109));
    }
}
