/*
 * Adapts Retrofit's Callback to the app's NetCallback. onResponse takes the status from the body,
 * or from the HTTP response when there is no body, stores it for getCode, and routes to the
 * subclass's onSuccess or onError. A status that checkTokenError accepts also triggers a single
 * jump to the login screen. That jump is guarded by the app-wide counter
 * SolmeZaApp.isFirstTokenInvalid, which all instances share. fromErrCodeToMessage turns any status
 * into a text for onError.
 */
package com.vallelia.life.data.listener;

import android.content.Intent;

import com.vallelia.common.IdoApp;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.net.BaseEntity;
import com.vallelia.common.net.ErrorCode;
import com.vallelia.common.utils.LanguageUtil;
import com.vallelia.life.R;
import com.vallelia.life.SolmeZaApp;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The answer of a request to the app's server: a status that counts as success goes to
 * onSuccess, any other status, a failed call or an unreadable answer goes to onError with the
 * status (ErrorCode) and its text. A login token that the server no longer takes also sends the
 * user, once, to the login page.
 */
public abstract class ApiCallback<T extends BaseEntity> implements retrofit2.Callback<T>, NetCallback<T> {

    private static final String TAG = "ApiCallback";
    /**
     * Named by string and started with setClassName, so this class needs no compile-time reference
     * to the login screen.
     */
    private static final String LOGIN_ACTIVITY = "com.vallelia.life.module.user.login.StartUseOrLoginActivity";

    /**
     * Status of the last response handled; -1 when the body was missing.
     */
    private int mCode;

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Retrofit's body() is null for a non-2xx response and may be null for an empty one; the
        // next line handles both.
        T entity = response.body();
        log("onResponse responseStr = " + response);
        // An HTTP error without a body keeps the HTTP status, so 500 reads as SERVER_ERROR.
        int code = entity != null ? entity.status : (response.isSuccessful() ? -1 : response.code());
        // Stored before either callback runs, so a subclass can read getCode from within onSuccess
        // or onError.
        mCode = code;
        // Besides SUCCESS and 0, a failed login and the two OTA "not exist" statuses also count as
        // success, so their handlers must check the entity themselves.
        if (code == 0 || code == ErrorCode.SUCCESS || code == ErrorCode.LOGIN_FAILED
                || code == ErrorCode.OTA_DEVICE_NOT_EXIST || code == ErrorCode.OTA_INFO_NOT_EXIST) {//特殊状态的接口定义为成功请求
            onSuccess(entity);
            return;
        }
        //token失效的处理
        if (checkTokenError(code) && SolmeZaApp.isFirstTokenInvalid.incrementAndGet() == 1
                && IdoApp.getAppContext() != null) {
            //token失效后只需要一次跳转页面就可以了
            log("checkTokenError:失败的错误码 " + code + "，跳转到登录注册页");
            // Only the call that raised the shared counter to 1 gets here. checkTokenError is
            // tested first, so the counter grows only on token errors, and later token errors skip
            // the redirect and go straight to onError.
            Intent intent = new Intent().setClassName(IdoApp.getAppContext(), LOGIN_ACTIVITY);
            // The application context is not an Activity, so NEW_TASK is required. CLEAR_TASK
            // drops the existing screens, so Back cannot return to them.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("login_other_phone", true);
            IdoApp.getAppContext().startActivity(intent);
        }
        // Runs after any redirect, so the caller still hears of the token error. The Throwable is
        // null because the call itself completed.
        onError(null, code, fromErrCodeToMessage(code));
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // mCode is left as it was, since a call that got no answer has no status.
        log("onFailure t = " + t);
        // Network or parsing failures use -1, so they map to the default message.
        onError(t, -1, fromErrCodeToMessage(-1));
    }

    private static void log(String msg) {
        // Every response is written to the login/register log path, whatever endpoint it came
        // from.
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, msg);
    }

    public int getCode() {
        return mCode;
    }

    /**
     * 检查token是否失效
     */
    public static boolean checkTokenError(int code) {
        // These five are the same statuses that fromErrCodeToMessage maps to key_1328, so a token
        // error always shows one text.
        return code == ErrorCode.INVALIDATE_TOKEN || code == ErrorCode.TOKEN_EXPIRED
                || code == ErrorCode.USER_LOGIN_OTHER_PHONE || code == ErrorCode.NO_ACCESS_VISIT_RESOURCE
                || code == ErrorCode.ACCOUNT_TOKEN_NOT_SAME;
    }

    /**
     * Maps a server status to its text, and any unknown code to a general message.
     */
    public static String fromErrCodeToMessage(int code) {
        // Grouped cases share a text; for example, PRO_LOGIN_PWD_ERROR and USER_PASSWORD_WRONG
        // both give key_373. The -1 from onFailure and the HTTP status of a response without a
        // body reach here too.
        int resId;
        switch (code) {
            case ErrorCode.REQUEST_NOT_RECOGNIZED:
            case ErrorCode.TOKEN_NOT_RECOGNIZED:
            case ErrorCode.REQUEST_PARAMATER_ERROR:
                resId = R.string.key_714;
                break;
            case ErrorCode.SERVER_ERROR:
                resId = R.string.key_195;
                break;
            case ErrorCode.DATE_CHANGE_ERROR:
                resId = R.string.key_533;
                break;
            case ErrorCode.PRO_LOGIN_ACCOUNT_ERROR:
            case ErrorCode.USER_NOT_EXISTS:
                resId = R.string.key_1998;
                break;
            case ErrorCode.PRO_LOGIN_PWD_ERROR:
            case ErrorCode.USER_PASSWORD_WRONG:
                resId = R.string.key_373;
                break;
            case ErrorCode.PRO_LOGIN_EMAIL_ERROR:
            case ErrorCode.USER_CODE_NOT_SUPPORT:
                resId = R.string.key_850;
                break;
            case ErrorCode.ACCOUNT_ALREADY_EXISTS:
            case ErrorCode.USER_ACCOUNT_EXISTED:
                resId = R.string.key_3761;
                break;
            case ErrorCode.REGISTER_SYSTEM_NOT_EXIST:
            case ErrorCode.GET_REGISTER_SYSTEM_ACCOUNT_FAILED:
            case ErrorCode.REGISTER_SYSTEM_ACCOUNT_WRONG:
                resId = R.string.key_888;
                break;
            case ErrorCode.USER_LOGIN_ERR_ACCPSW:
                resId = R.string.key_1144;
                break;
            case ErrorCode.USER_LOGIN_NOT_MODIFY_ACCPSW:
                resId = R.string.key_201;
                break;
            case ErrorCode.USER_INFO_NOT_EXISTS:
                resId = R.string.key_200;
                break;
            case ErrorCode.EMAIL_ALREADY_EXISTS:
                resId = R.string.key_2007;
                break;
            case ErrorCode.ACCOUNT_TOKEN_NOT_SAME:
            case ErrorCode.USER_LOGIN_OTHER_PHONE:
            case ErrorCode.INVALIDATE_TOKEN:
            case ErrorCode.TOKEN_EXPIRED:
            case ErrorCode.NO_ACCESS_VISIT_RESOURCE:
                resId = R.string.key_1328;
                break;
            case ErrorCode.ADD_FAMILY_HAS_EXIST:
            case ErrorCode.AUTH_CREATED_ERRO:
                resId = R.string.key_1996;
                break;
            case ErrorCode.ACCOUNTNAME_LINK_OTHER_FAMILY:
                resId = R.string.key_1997;
                break;
            case ErrorCode.FAMILY_ACCOUNTNAME_OTHER_AREACODE:
                resId = R.string.key_2000;
                break;
            case ErrorCode.APP_VERSION_NOT_FIND:
                resId = R.string.key_356;
                break;
            case ErrorCode.APP_INFO_NOT_FIND:
                resId = R.string.key_357;
                break;
            case ErrorCode.SHORT_MESSAGE_ERROR_REPEAT:
                resId = R.string.key_918;
                break;
            case ErrorCode.USER_CODE_ERROR:
            case ErrorCode.SHORT_MESSAGE_NOT_EXISTS:
                resId = R.string.key_807;
                break;
            case ErrorCode.VCODE_WRONG_OVER:
            case ErrorCode.VCODE_WRONG_OVER_USERED:
                resId = R.string.key_812;
                break;
            case ErrorCode.USER_CODE_ACCOUNT_NOT_EMPTY:
                resId = R.string.key_632;
                break;
            case ErrorCode.CODE_SMS_COUNT_MAX:
                resId = R.string.key_4119;
                break;
            case ErrorCode.CODE_SMS_OPERATION_TOO_FREQUENTLY:
                resId = R.string.key_4120;
                break;
            case ErrorCode.EMAIL_FORMAT_ERROR:
                resId = R.string.key_496;
                break;
            case ErrorCode.PASSWORD_NEW_OLD_EQUAL:
                resId = R.string.key_492;
                break;
            case ErrorCode.ACCOUNT_FORMAT_ERROR:
                resId = R.string.key_3846;
                break;
            case ErrorCode.INVITE_TO_SELF_ERRO:
            case ErrorCode.LINK_SELF_ERRO:
                resId = R.string.key_1995;
                break;
            case ErrorCode.OTHER_MEMBER_COUNT_LIMIT:
                resId = R.string.key_2756;
                break;
            case ErrorCode.MINE_MEMBER_COUNT_LIMIT:
                resId = R.string.key_2833;
                break;
            case ErrorCode.WHITE_LIST_NOT_CONFIGURE:
                resId = R.string.key_73;
                break;
            case ErrorCode.WHITE_LIST_NOT_EXIST:
                resId = R.string.key_815;
                break;
            case ErrorCode.OTA_VERSION_NOT_EXIST:
                resId = R.string.key_57;
                break;
            case ErrorCode.DEVICE_NOT_EXIST:
                resId = R.string.key_557;
                break;
            case ErrorCode.DEVICE_IS_DISMOUNT:
                resId = R.string.key_1282;
                break;
            case ErrorCode.DEVICE_UNBIND_ERROR:
                resId = R.string.key_816;
                break;
            default:
                resId = R.string.key_478;
                break;
        }
        return LanguageUtil.getLanguageText(resId);
    }
}
