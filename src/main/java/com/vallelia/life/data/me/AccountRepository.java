/*
 * Wraps the account calls of AccountApi.api. Each method enqueues one request, returns nothing,
 * and hands the answer to a caller's callback. Callers share one instance from getInstance, but
 * the token, the new-user flag and the answer adapters are static, and the token lives in
 * AuthorizationPreference. loginCallback and resultCallback copy the answer's result into a
 * Result, while responseCallback only signals success; the rest reuse AccountManager's entityOf
 * and resultOf. The no-argument getUserInfo reads the phone's GreenDao copy of the user whose id
 * RunTimeUtil holds, while its callback overload asks the server.
 */
package com.vallelia.life.data.me;

import android.content.Context;

import com.vallelia.common.IdoApp;
import com.vallelia.common.net.BaseEntity;
import com.vallelia.common.net.BaseEntityNew;
import com.vallelia.common.net.http.Result;
import com.vallelia.life.bean.ServerBean;
import com.vallelia.life.bean.SystemMessageBean;
import com.vallelia.life.bean.SystemMessageUnReadNumBean;
import com.vallelia.life.data.AuthorizationPreference;
import com.vallelia.life.data.api.AccountApi;
import com.vallelia.life.data.api.entity.TokenBean;
import com.vallelia.life.data.api.entity.ReplyFeedbackEntity;
import com.vallelia.life.data.api.entity.UsePrimaryEmailEntity;
import com.vallelia.life.data.api.entity.UserInfoEntity;
import com.vallelia.life.data.api.entity.UserTargetEntity;
import com.vallelia.life.data.listener.ApiCallback;
import com.vallelia.life.data.listener.OnResponseCallback;
import com.vallelia.life.data.listener.OnResultCallback;
import com.vallelia.life.data.listener.OnResultLoginRegisterCallback;
import com.vallelia.life.data.me.remote.AccountManager;
import com.vallelia.life.database.model.Feedback;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The signed-in user's account on the server: his token, sign-in, verification codes, family
 * members, messages and feedback.
 */
public class AccountRepository {

    /**
     * Set once by getInstance under the class lock; volatile so a thread that sees it non-null
     * also sees a fully built object.
     */
    private static volatile AccountRepository sInstance;
    /**
     * Process-wide and false until setIsNewUser is called, and again after the process restarts;
     * nothing in this class sets it.
     */
    private static boolean sIsNewUser;

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each building one.
     */
    public static AccountRepository getInstance() {
        if (sInstance == null) {
            synchronized (AccountRepository.class) {
                if (sInstance == null) {
                    sInstance = new AccountRepository();
                }
            }
        }
        return sInstance;
    }

    public static String getToken(Context context) {
        return AuthorizationPreference.getToken(context);
    }

    public static void setIsNewUser(boolean isNewUser) {
        sIsNewUser = isNewUser;
    }

    public static boolean isNewUser() {
        return sIsNewUser;
    }

    /**
     * Always stores under IdoApp's application context, whichever caller saves, while getToken
     * reads with whatever context its caller passes.
     */
    public void saveUserToken(String token) {
        AuthorizationPreference.saveToken(IdoApp.getAppContext(), token);
    }

    /**
     * The signed-in user as the phone keeps him.
     */
    public UserInfo getUserInfo() {
        // The key is the id RunTimeUtil holds at the moment of the call, so after the signed-in
        // user changes this reads the new user's row.
        return GreenDaoUtil.queryUserInfo(RunTimeUtil.getInstance().getUserId());
    }

    /**
     * The signed-in user as the server keeps him.
     */
    public void getUserInfo(AccountManager.OnUserCallback callback) {
        AccountApi.api.getUserInfo().enqueue(new ApiCallback<UserInfoEntity>() {
            @Override
            public void onSuccess(UserInfoEntity data) {
                // A null result is passed on as null instead of calling getLocalUserInfo, so
                // onSuccess can receive null. Only the error text reaches onFailed; the code and
                // the throwable are dropped.
                callback.onSuccess(data.getResult() == null ? null : data.getLocalUserInfo());
            }

            @Override
            public void onError(Throwable ex, int code, String errorMessage) {
                callback.onFailed(errorMessage);
            }
        });
    }

    /**
     * Writes a user's profile; a family member's with his admin token, the user's own with null.
     */
    public void updateAccountInfo(String adminToken, UserInfo userInfo, ApiCallback<BaseEntityNew<ServerBean.MemberInfo.ServerEntity>> callback) {
        AccountApi.api.updateAccountInfo(adminToken, userInfo).enqueue(callback);
    }

    /**
     * Sets a new password for a family member's account, with his admin token.
     */
    public void modifyMemberPassword(String adminToken, String password, ApiCallback<BaseEntityNew<Object>> callback) {
        AccountApi.api.modifyMemberPassword(adminToken, password).enqueue(callback);
    }

    /**
     * Sends the signed-in user's name as the phone keeps it.
     */
    public void updateDisplayNameOnly() {
        // With no local user nothing is sent, and since there is no callback the caller is not
        // told.
        UserInfo userInfo = getUserInfo();
        if (userInfo != null) {
            // entityOf(null) gives a callback that ignores both outcomes, so a failed send goes
            // unnoticed.
            AccountApi.api.updateDisplayName(userInfo.getDisplayName()).enqueue(AccountManager.entityOf(null));
        }
    }

    /************************登录注册**************************/
    public void requestSignIn(String account, String pwd, OnResultLoginRegisterCallback callback) {
        // The token arrives in Result.data through loginCallback and is not saved here; storing
        // it, for example with saveUserToken, is left to the caller.
        AccountApi.api.login(account, pwd).enqueue(loginCallback(callback));
    }

    public void requestEmailSignIn(String account, String pwd, OnResultLoginRegisterCallback callback) {
        AccountApi.api.emailLogin(account, pwd).enqueue(loginCallback(callback));
    }

    /**
     * Whatever the server returns for the check is put into Result.data unread; its meaning is
     * left to the callback.
     */
    public void validAccount(String account, OnResultCallback callback) {
        AccountApi.api.validAccount(account).enqueue(resultCallback(callback));
    }

    public void accountForgetPassword(String account, ApiCallback<BaseEntityNew<UsePrimaryEmailEntity>> callback) {
        AccountApi.api.accountForgetPassword(account).enqueue(callback);
    }

    /**
     * Sets a new password of an account, with the code that the account was sent.
     */
    public void resetPassword(String account, String code, String password, OnResultCallback callback) {
        AccountApi.api.resetPassword(account, code, password).enqueue(resultCallback(callback));
    }

    public void isUsePrimaryEmail(ApiCallback<BaseEntityNew<UsePrimaryEmailEntity>> callback) {
        AccountApi.api.isUsePrimaryEmail().enqueue(callback);
    }

    /**
     * Same request as sendCode, but this caller gets the whole BaseEntityNew<String>; sendCode
     * only reports success or the error text.
     */
    public void requestGetCode(String areaCode, String account, String language, ApiCallback<BaseEntityNew<String>> callback) {
        AccountApi.api.requestGetCode(areaCode, account, language).enqueue(callback);
    }

    public void sendCode(String areaCode, String account, String language, OnResponseCallback callback) {
        AccountApi.api.requestGetCode(areaCode, account, language).enqueue(responseCallback(callback));
    }

    /**
     * responseCallback reports only whether the check succeeded, not what the server returned.
     */
    public void requestAccountCheckCode(long userId, String code, OnResponseCallback callback) {
        AccountApi.api.checkCode(userId, code).enqueue(responseCallback(callback));
    }

    public void cancelAccount(String areaCode, String account, String code, OnResultCallback callback) {
        AccountApi.api.cancelAccount(areaCode, account, code).enqueue(resultCallback(callback));
    }

    public void deteleAccountInfo(long userId, OnResultCallback callback) {
        AccountApi.api.deleteAccount(userId).enqueue(resultCallback(callback));
    }

    public void uploadUserAvatarOnly(String path, OnResultCallback callback) {
        // The image goes as the multipart part named "file" built by filePart; the server's result
        // arrives in Result.data.
        AccountApi.api.uploadAvatar(filePart(path)).enqueue(resultCallback(callback));
    }

    /************************家庭成员**************************/
    public void registerChildAccount(String country, String account, String pwd, String email,
                                     ApiCallback<BaseEntityNew<ServerBean.MemberInfo.ServerEntity>> callback) {
        AccountApi.api.registerChildAccount(country, account, pwd, email).enqueue(callback);
    }

    public void pwdAuthOnBind(String account, String pwd, ApiCallback<BaseEntityNew<TokenBean>> callback) {
        // authOnBind takes either a password or a code. This passes the password with a null code,
        // and codeAuthOnBind does the reverse, so exactly one of the two is set.
        AccountApi.api.authOnBind(account, pwd, null).enqueue(callback);
    }

    public void codeAuthOnBind(String account, String code, ApiCallback<BaseEntityNew<TokenBean>> callback) {
        AccountApi.api.authOnBind(account, null, code).enqueue(callback);
    }

    public void pwdAuthAddMember(String account, String pwd, boolean isAdmin, ApiCallback<BaseEntityNew<ServerBean.MemberInfo.ServerEntity>> callback) {
        // Same password-or-code split as the bind calls; isAdmin goes to the server unchanged.
        AccountApi.api.authAddMember(account, pwd, null, isAdmin).enqueue(callback);
    }

    public void codeAuthAddMember(String account, String code, boolean isAdmin, ApiCallback<BaseEntityNew<ServerBean.MemberInfo.ServerEntity>> callback) {
        AccountApi.api.authAddMember(account, null, code, isAdmin).enqueue(callback);
    }

    /**
     * A family member's goals, read with his read token.
     */
    public void getUserChildTarget(String readToken, AccountManager.OnUserTargetCallback callback) {
        AccountApi.api.getUserChildTarget(readToken).enqueue(new ApiCallback<UserTargetEntity>() {
            @Override
            public void onSuccess(UserTargetEntity data) {
                // getResult is passed as it is, so an answer without a result reaches onSuccess as
                // null.
                callback.onSuccess(data.getResult());
            }

            @Override
            public void onError(Throwable ex, int code, String errorMessage) {
                callback.onFailed(errorMessage);
            }
        });
    }

    public void sendInivite(String account, int type, ApiCallback<BaseEntityNew<Boolean>> callback) {
        AccountApi.api.sendInvite(account, type).enqueue(callback);
    }

    public void queryInvitedMessageList(int pageNum, int pageSize, String types,
                                        ApiCallback<BaseEntityNew<ServerBean.InvitedMessage.ServerEntity>> callback) {
        AccountApi.api.queryInvitedMessageList(pageNum, pageSize, types).enqueue(callback);
    }

    public void grantAcceptInvited(ServerBean.GrantAcceptInvitedRequest request, ApiCallback<BaseEntityNew<Boolean>> callback) {
        AccountApi.api.grantAcceptInvited(request).enqueue(callback);
    }

    public void getBindAuthMesasgeList(int pageNum, boolean read, int type,
                                       ApiCallback<BaseEntityNew<List<ServerBean.BindAuthMesasgeList.ServerEntity>>> callback) {
        // An overload chosen by its first argument: an int page number picks this paged call, a
        // boolean picks the accepted-list call below.
        AccountApi.api.getBindAuthMessageList(pageNum, read, type).enqueue(callback);
    }

    /**
     * The messages of the invitations of a type that were accepted (or not), read (or not).
     */
    public void getBindAuthMesasgeList(boolean accepted, boolean read, int type,
                                       ApiCallback<BaseEntityNew<List<ServerBean.BindAuthMesasgeList.ServerEntity>>> callback) {
        AccountApi.api.getAcceptedBindAuthMessageList(accepted, read, type).enqueue(callback);
    }

    public void updateBindAuthMessage(ServerBean.UpdateMessageRequest request, ApiCallback<BaseEntityNew<Boolean>> callback) {
        AccountApi.api.updateBindAuthMessage(request).enqueue(callback);
    }

    public void getManagerPerimssion(String readToken, OnResultCallback callback) {
        AccountApi.api.getManagerPermission(readToken).enqueue(resultCallback(callback));
    }

    /************************消息**************************/
    public void getSystemMessageList(int pageNum, int pageSize, AccountManager.OnCommCallback<SystemMessageBean> callback) {
        // resultOf unwraps the answer, so the callback gets the SystemMessageBean itself, or null
        // when the answer had none.
        AccountApi.api.getSystemMessageList(pageNum, pageSize).enqueue(AccountManager.resultOf(callback));
    }

    public void getSystemUrgentMessageList(int pageNum, int pageSize, AccountManager.OnCommCallback<SystemMessageBean> callback) {
        AccountApi.api.getSystemUrgentMessageList(pageNum, pageSize).enqueue(AccountManager.resultOf(callback));
    }

    public void getSystemMessageUnReadNum(ApiCallback<BaseEntityNew<SystemMessageUnReadNumBean>> callback) {
        AccountApi.api.getSystemMessageUnReadNum().enqueue(callback);
    }

    public void updateMsgReadStatusByType(ServerBean.MessageRequest request, ApiCallback<BaseEntityNew<Boolean>> callback) {
        AccountApi.api.updateMsgReadStatusByType(request).enqueue(callback);
    }

    /************************反馈与设置**************************/
    /**
     * Sends the user's reply (a text or an uploaded image) to a feedback.
     */
    public void replyFeedback(long feedbackId, String body, String image1, ApiCallback<ReplyFeedbackEntity> callback) {
        // The answer is a ReplyFeedbackEntity rather than a BaseEntityNew, so it goes to the
        // callback without an adapter.
        AccountApi.api.replyFeedback(feedbackId, body, image1).enqueue(callback);
    }

    public void updateFileFeedback(String path, OnResultCallback callback) {
        // Uses the same filePart as the avatar upload, on the feedback upload call; the result in
        // Result.data is left to the caller.
        AccountApi.api.uploadFeedbackFile(filePart(path)).enqueue(resultCallback(callback));
    }

    public void toCreateFeedback(Feedback feedback, OnResultCallback callback) {
        AccountApi.api.toCreateFeedback(feedback).enqueue(resultCallback(callback));
    }

    public void getFeedbackList(int pageNum, int pageSize, String order, OnResultCallback callback) {
        AccountApi.api.getFeedbackList(pageNum, pageSize, order).enqueue(resultCallback(callback));
    }

    public void updatePressureThreshold(String threshold, long timestamp, AccountManager.OnCommCallback<BaseEntity> callback) {
        // The user's own threshold: delegates with a null read token.
        updatePressureThreshold(null, threshold, timestamp, callback);
    }

    /**
     * A family member's threshold is written with his read token; null writes the user's own.
     */
    public void updatePressureThreshold(String readToken, String threshold, long timestamp, AccountManager.OnCommCallback<BaseEntity> callback) {
        // entityOf accepts a null callback, so both overloads may be called without one.
        AccountApi.api.updatePressureThreshold(readToken, threshold, timestamp).enqueue(AccountManager.entityOf(callback));
    }

    /**
     * The part's file name is the file's own name. OkHttp reads the file only when the body is
     * written, so a path with no file is not noticed here and surfaces later as a failed request.
     */
    private static MultipartBody.Part filePart(String path) {
        File file = new File(path);
        return MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
    }

    /**
     * A sign-in answer: its result, the token, is handed on in Result.data.
     */
    private static ApiCallback<BaseEntityNew<String>> loginCallback(OnResultLoginRegisterCallback callback) {
        // Unlike resultCallback, this passes the error code on as well; for example, a failure
        // with code 1001 calls onFailed(1001, text).
        return new ApiCallback<BaseEntityNew<String>>() {
            @Override
            public void onSuccess(BaseEntityNew<String> data) {
                // Only getResult is copied into the new Result; nothing else of the answer reaches
                // the callback.
                Result<String> result = new Result<>();
                result.setData(data.getResult());
                callback.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, int code, String errorMessage) {
                callback.onFailed(code, errorMessage);
            }
        };
    }

    /**
     * An answer whose result is handed on in Result.data.
     */
    public static <T> ApiCallback<BaseEntityNew<T>> resultCallback(OnResultCallback callback) {
        // Public and generic so that AccountManager can reuse it. T follows the request's answer
        // type, and failures keep only the text, dropping the code and the throwable.
        return new ApiCallback<BaseEntityNew<T>>() {
            @Override
            public void onSuccess(BaseEntityNew<T> data) {
                Result<T> result = new Result<>();
                result.setData(data.getResult());
                callback.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, int code, String errorMessage) {
                callback.onFailed(errorMessage);
            }
        };
    }

    /**
     * T only needs to be a BaseEntity, so any answer fits. The payload is never read, and success
     * means only that ApiCallback chose onSuccess.
     */
    private static <T extends BaseEntity> ApiCallback<T> responseCallback(OnResponseCallback callback) {
        return new ApiCallback<T>() {
            @Override
            public void onSuccess(T data) {
                callback.onSuccess();
            }

            @Override
            public void onError(Throwable ex, int code, String errorMessage) {
                callback.onFailed(errorMessage);
            }
        };
    }
}
