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
    private static final String LOGIN_ACTIVITY = "com.vallelia.life.module.user.login.StartUseOrLoginActivity";

    /**
     * Status of the last response handled; -1 when the body was missing.
     */
    private int mCode;

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T entity = response.body();
        log("onResponse responseStr = " + response);
        // An HTTP error without a body keeps the HTTP status, so 500 reads as SERVER_ERROR.
        int code = entity != null ? entity.status : (response.isSuccessful() ? -1 : response.code());
        mCode = code;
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
            Intent intent = new Intent().setClassName(IdoApp.getAppContext(), LOGIN_ACTIVITY);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("login_other_phone", true);
            IdoApp.getAppContext().startActivity(intent);
        }
        onError(null, code, fromErrCodeToMessage(code));
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        log("onFailure t = " + t);
        // Network or parsing failures use -1, so they map to the default message.
        onError(t, -1, fromErrCodeToMessage(-1));
    }

    private static void log(String msg) {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), TAG, msg);
    }

    public int getCode() {
        return mCode;
    }

    /**
     * 检查token是否失效
     */
    public static boolean checkTokenError(int code) {
        return code == ErrorCode.INVALIDATE_TOKEN || code == ErrorCode.TOKEN_EXPIRED
                || code == ErrorCode.USER_LOGIN_OTHER_PHONE || code == ErrorCode.NO_ACCESS_VISIT_RESOURCE
                || code == ErrorCode.ACCOUNT_TOKEN_NOT_SAME;
    }

    /**
     * Maps a server status to its text, and any unknown code to a general message.
     */
    public static String fromErrCodeToMessage(int code) {
        int resId;
        switch (code) {
            case 400:
            case 403:
            case 502:
                resId = R.string.key_714;
                break;
            case 500:
                resId = R.string.key_195;
                break;
            case 601:
                resId = R.string.key_533;
                break;
            case 10011:
            case 200103:
                resId = R.string.key_1998;
                break;
            case 10012:
            case 201011:
                resId = R.string.key_373;
                break;
            case 10013:
            case 200403:
                resId = R.string.key_850;
                break;
            case 100040:
            case 200101:
                resId = R.string.key_3761;
                break;
            case 100060:
            case 100070:
            case 100080:
                resId = R.string.key_888;
                break;
            case 200104:
                resId = R.string.key_1144;
                break;
            case 200105:
                resId = R.string.key_201;
                break;
            case 200106:
                resId = R.string.key_200;
                break;
            case 200107:
                resId = R.string.key_2007;
                break;
            case 200109:
            case 201000:
            case 201010:
            case 201012:
            case 201013:
                resId = R.string.key_1328;
                break;
            case 200209:
            case 201023:
                resId = R.string.key_1996;
                break;
            case 200211:
                resId = R.string.key_1997;
                break;
            case 200212:
                resId = R.string.key_2000;
                break;
            case 200305:
                resId = R.string.key_356;
                break;
            case 200306:
                resId = R.string.key_357;
                break;
            case 200401:
                resId = R.string.key_918;
                break;
            case 200402:
            case 200404:
                resId = R.string.key_807;
                break;
            case 200405:
            case 200406:
                resId = R.string.key_812;
                break;
            case 200407:
                resId = R.string.key_632;
                break;
            case 200415:
                resId = R.string.key_4119;
                break;
            case 200416:
                resId = R.string.key_4120;
                break;
            case 201015:
                resId = R.string.key_496;
                break;
            case 201016:
                resId = R.string.key_492;
                break;
            case 201017:
                resId = R.string.key_3846;
                break;
            case 201021:
            case 201036:
                resId = R.string.key_1995;
                break;
            case 201026:
                resId = R.string.key_2756;
                break;
            case 201027:
                resId = R.string.key_2833;
                break;
            case 501011:
                resId = R.string.key_73;
                break;
            case 501012:
                resId = R.string.key_815;
                break;
            case 502001:
                resId = R.string.key_57;
                break;
            case 502003:
                resId = R.string.key_557;
                break;
            case 502004:
                resId = R.string.key_1282;
                break;
            case 503001:
                resId = R.string.key_816;
                break;
            default:
                resId = R.string.key_478;
                break;
        }
        return LanguageUtil.getLanguageText(resId);
    }
}
