/*
 * Static wrappers around the AccountApi.api calls: the request methods enqueue their call and
 * return at once, so each answer arrives later through a callback. Callers that pass an
 * ApiCallback get the raw answer. Other answers are adapted: entityOf passes the whole entity (its
 * callback optional), resultOf passes only the payload, inline ApiCallbacks feed a CommonCallback
 * with the server's code, and AccountRepository.resultCallback serves OnResultCallback. Two
 * methods use the phone's database through GreenDaoUtil: savePrivateSafeConfig reads the stored
 * privacy setting to build its request, and getMemberList stores each returned member before
 * reporting. The class has no fields, so no state is kept between calls.
 */
package com.vallelia.life.data.me.remote;

import com.vallelia.common.net.BaseEntity;
import com.vallelia.common.net.BaseEntityNew;
import com.vallelia.common.net.http.Result;
import com.vallelia.life.bean.DeviceMallBannerBean;
import com.vallelia.life.bean.MySleepMusicEntity;
import com.vallelia.life.bean.PrefsBean;
import com.vallelia.life.bean.RunPlanDetailBean;
import com.vallelia.life.bean.SavePrivateSafeSettingBean;
import com.vallelia.life.bean.RunPlanReport;
import com.vallelia.life.bean.RunUserActionProcessRecord;
import com.vallelia.life.bean.ServerBean;
import com.vallelia.life.data.api.AccountApi;
import com.vallelia.life.data.api.entity.BrandInfoListEntity;
import com.vallelia.life.data.listener.ApiCallback;
import com.vallelia.life.data.me.AccountRepository;
import com.vallelia.life.data.listener.OnResultCallback;
import com.vallelia.life.database.model.ChartDetailArticle;
import com.vallelia.life.database.model.FamilyAccountInfo;
import com.vallelia.life.database.model.HeathManagerInfo;
import com.vallelia.life.database.model.PrivateSafeSetting;
import com.vallelia.life.database.model.ShareOrScoreBean;
import com.vallelia.life.database.model.SleepDevelopmentData;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.database.model.UserTargetNew;
import com.vallelia.life.database.model.WearDayBean;
import com.vallelia.life.util.GreenDaoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's settings, messages, family permissions, plans and PRO data on the app's server.
 */
public class AccountManager {

    /**
     * A request's outcome: the answer's payload, or the text of the failure.
     */
    public interface OnCommCallback<T> {
        /**
         * Receives whatever the wrapping adapter chooses: entityOf passes the whole answer,
         * resultOf only its result.
         */
        void onSuccess(T t);

        /**
         * Gets only the error text; entityOf and resultOf drop the throwable and the numeric code.
         */
        void onFailed(String message);
    }

    /**
     * A request's outcome; a failure carries the server's status (ErrorCode) and its text.
     */
    public abstract static class CommonCallback<T> {
        public abstract void onSuccess(T t);

        /**
         * errorCode is the code that ApiCallback.onError received, passed on unchanged.
         */
        public abstract void onFailed(int errorCode, String errorMsg);
    }

    public interface OnUserCallback {
        void onSuccess(UserInfo userInfo);

        void onFailed(String message);
    }

    public interface OnUserTargetCallback {
        void onSuccess(UserTargetNew userTarget);

        void onFailed(String message);
    }

    /************************设置**************************/
    public static void saveHomeCard(ServerBean.HomeCardRequest request, OnCommCallback<BaseEntity> callback) {
        // entityOf hands the callback the whole BaseEntity answer, not an unwrapped payload.
        AccountApi.api.saveHomeCard(request).enqueue(entityOf(callback));
    }

    public static void uploadUnits(List<PrefsBean> units, OnCommCallback<Boolean> callback) {
        // resultOf unwraps the payload, so the callback sees getResult() of the answer; this
        // callback must not be null, because resultOf calls it without a check.
        AccountApi.api.uploadUnits(units).enqueue(resultOf(callback));
    }

    /**
     * Sends the user's privacy settings as the phone keeps them; nothing is sent when there are
     * none.
     */
    public static void savePrivateSafeConfig(long userId) {
        PrivateSafeSetting setting = GreenDaoUtil.queryPrivateSafeSetting(userId);
        // Without a stored setting for this user no request goes out, and whatever the server
        // holds stays as it is.
        if (setting == null) {
            return;
        }
        List<SavePrivateSafeSettingBean.SavePrivateSafeSettingBeanItem> items = new ArrayList<>();
        // Each stored flag becomes an item keyed by the setting's name, with the value "ON" when
        // true and "OFF" when false; flags true, false, true send ON, OFF, ON in this order.
        items.add(new SavePrivateSafeSettingBean.SavePrivateSafeSettingBeanItem("UPLOAD_USER_INFO", setting.getSavePrivateData() ? "ON" : "OFF"));
        items.add(new SavePrivateSafeSettingBean.SavePrivateSafeSettingBeanItem("UPLOAD_HEALTH_DATA", setting.getSaveHealthData() ? "ON" : "OFF"));
        items.add(new SavePrivateSafeSettingBean.SavePrivateSafeSettingBeanItem("UPLOAD_SPORT_DATA", setting.getSaveSportData() ? "ON" : "OFF"));
        // entityOf(null) fires the request with no listener: success and failure are both ignored,
        // since entityOf checks for a null callback.
        AccountApi.api.savePrivateSafeConfig(items).enqueue(entityOf(null));
    }

    /**
     * The user's privacy settings as the server keeps them.
     */
    public static void getPrivateSafeSetting(OnCommCallback<BaseEntityNew<List<SavePrivateSafeSettingBean.SavePrivateSafeSettingBeanItem>>> callback) {
        // The whole entity is handed on; its result holds the items in the same shape this class
        // sends in savePrivateSafeConfig.
        AccountApi.api.getPrivateSafeSetting().enqueue(entityOf(callback));
    }

    public static void getWearDays(ApiCallback<BaseEntityNew<WearDayBean>> callback) {
        // Methods that take an ApiCallback, like this one, give it straight to enqueue, so the
        // caller sees the full entity plus the onError throwable and code.
        AccountApi.api.getWearDays().enqueue(callback);
    }

    /**
     * The articles shown under a chart, of a type, in a language.
     */
    public static void getChartDetailArticleList(long userId, int type, String language, CommonCallback<List<ChartDetailArticle>> callback) {
        AccountApi.api.getChartDetailArticleList(userId, type, language).enqueue(new ApiCallback<BaseEntityNew<List<ChartDetailArticle>>>() {
            @Override
            public void onSuccess(BaseEntityNew<List<ChartDetailArticle>> data) {
                // Only the result is passed on; unlike getMemberList, a null result is not
                // replaced by an empty list.
                callback.onSuccess(data.getResult());
            }

            @Override
            public void onError(Throwable ex, int code, String errorMessage) {
                // The throwable is dropped; the code and text reach CommonCallback.onFailed.
                callback.onFailed(code, errorMessage);
            }
        });
    }

    public static void getDialogShareOrScoreMessage(ApiCallback<BaseEntityNew<ShareOrScoreBean>> callback) {
        AccountApi.api.getDialogShareOrScoreMessage().enqueue(callback);
    }

    public static void queryUserIsOpenMallBanner(String mac, ApiCallback<BaseEntityNew<DeviceMallBannerBean>> callback) {
        AccountApi.api.queryUserIsOpenMallBanner(mac).enqueue(callback);
    }

    /**
     * The brand styles of the user's devices; an empty device id asks for all of them.
     */
    public static void queryUserBrandInfo(String deviceId, ApiCallback<BrandInfoListEntity> callback) {
        AccountApi.api.queryUserBrandInfo(deviceId).enqueue(callback);
    }

    public static void requestSleepMusicInfo(ApiCallback<MySleepMusicEntity> callback) {
        AccountApi.api.requestSleepMusicInfo().enqueue(callback);
    }

    /************************账号与家庭成员**************************/
    /**
     * The region ("cn", "eu", "us", "in") of the server that holds the account, in Result.data.
     */
    public static void checkAccountArea(String account, OnResultCallback callback) {
        // AccountRepository.resultCallback adapts the answer for OnResultCallback.
        AccountApi.api.checkAccountArea(account).enqueue(AccountRepository.resultCallback(callback));
    }

    /**
     * The user's family members from the server, kept on the phone before the callback hears of
     * them.
     */
    public static void getMemberList(CommonCallback<List<FamilyAccountInfo>> callback) {
        AccountApi.api.getMemberList().enqueue(new ApiCallback<BaseEntityNew<List<FamilyAccountInfo>>>() {
            @Override
            public void onSuccess(BaseEntityNew<List<FamilyAccountInfo>> data) {
                // A null result counts as no members, so both the loop and the callback always get
                // a list.
                List<FamilyAccountInfo> members = data.getResult() == null ? new ArrayList<>() : data.getResult();
                for (FamilyAccountInfo member : members) {
                    // Saving happens before the callback, so code run from onSuccess can already
                    // read these members from the database.
                    GreenDaoUtil.addMember(member);
                }
                // The callback gets the same list that was stored; an empty answer stores nothing
                // and reports an empty list.
                callback.onSuccess(members);
            }

            @Override
            public void onError(Throwable ex, int code, String errorMessage) {
                callback.onFailed(code, errorMessage);
            }
        });
    }

    public static void getPermissionByPwd(String account, String pwd, boolean isAdmin,
                                          ApiCallback<BaseEntityNew<ServerBean.MemberInfo.ServerEntity>> callback) {
        // authShare serves both ways of asking: here the password is sent and the code is null,
        // while getPermissionByCode sends the reverse.
        AccountApi.api.authShare(account, pwd, null, isAdmin).enqueue(callback);
    }

    public static void getPermissionByCode(String account, String code, boolean isAdmin,
                                           ApiCallback<BaseEntityNew<ServerBean.MemberInfo.ServerEntity>> callback) {
        AccountApi.api.authShare(account, null, code, isAdmin).enqueue(callback);
    }

    public static void cancelManagePermission(String adminToken, ApiCallback<BaseEntityNew<Boolean>> callback) {
        // The admin token is sent as given; cancelSharedPermission makes the same kind of call
        // with a read token.
        AccountApi.api.cancelManagePermission(adminToken).enqueue(callback);
    }

    public static void cancelSharedPermission(String readToken, ApiCallback<BaseEntityNew<Boolean>> callback) {
        AccountApi.api.cancelSharedPermission(readToken).enqueue(callback);
    }

    public static void getFamilyInviteAndShareNum(ApiCallback<BaseEntityNew<List<ServerBean.BindAuthMesasgeList.ServerEntity>>> callback) {
        AccountApi.api.getFamilyInviteAndShareNum().enqueue(callback);
    }

    /************************消息**************************/
    public static void getSystemMessageRead(int messageId, OnCommCallback<Object> callback) {
        // entityOf infers the answer's entity type, and its "? super T" bound lets an
        // OnCommCallback<Object> receive it.
        AccountApi.api.readSystemMessage(messageId).enqueue(entityOf(callback));
    }

    public static void getSystemMessageOperateLater(int messageId, OnCommCallback<Object> callback) {
        AccountApi.api.operateSystemMessageLater(messageId).enqueue(entityOf(callback));
    }

    public static void queryMessageCountInfo(boolean family, ApiCallback<BaseEntityNew<List<ServerBean.MessageCountInfo.MessageItem>>> callback) {
        AccountApi.api.queryMessageCountInfo(family).enqueue(callback);
    }

    /************************跑步计划与健康管理**************************/
    public static void queryRunPlanInfo(int week, ApiCallback<BaseEntityNew<RunPlanDetailBean>> callback) {
        AccountApi.api.queryRunPlanInfo(week).enqueue(callback);
    }

    public static void queryRunPlanInfoByPlanId(int planId, ApiCallback<BaseEntityNew<RunPlanDetailBean>> callback) {
        AccountApi.api.queryRunPlanInfoByPlanId(planId).enqueue(callback);
    }

    public static void queryRunPlanIsReportAndIsTrainGay(ApiCallback<BaseEntityNew<RunPlanReport>> callback) {
        AccountApi.api.queryRunPlanIsReportAndIsTrainGay().enqueue(callback);
    }

    public static void readRunPlanReportInfo(ApiCallback<BaseEntityNew<RunPlanReport>> callback) {
        AccountApi.api.readRunPlanReportInfo().enqueue(callback);
    }

    public static void queryHeathManagerInfo(ApiCallback<BaseEntityNew<HeathManagerInfo>> callback) {
        AccountApi.api.queryHeathManagerInfo().enqueue(callback);
    }

    /**
     * The sleep plan's days between two dates ("yyyy-MM-dd").
     */
    public static void queryHeathManagerInfoList(String startDate, String endDate, ApiCallback<BaseEntityNew<SleepDevelopmentData>> callback) {
        AccountApi.api.queryHeathManagerInfoList(startDate, endDate).enqueue(callback);
    }

    public static void addBatchUserActionRecordRunPlan(OnResultCallback callback, List<RunUserActionProcessRecord> records) {
        // All records go in one request, answered through AccountRepository.resultCallback like
        // readHeathManagerInfo.
        AccountApi.api.addBatchUserActionRecordRunPlan(records).enqueue(AccountRepository.resultCallback(callback));
    }

    public static void readHeathManagerInfo(OnResultCallback callback) {
        AccountApi.api.readHeathManagerInfo().enqueue(AccountRepository.resultCallback(callback));
    }

    /************************PRO数据**************************/
    public static void proLogin(String account, String pwd, ApiCallback<BaseEntityNew<ServerBean.ProLoginResponse>> callback) {
        AccountApi.api.proLogin(account, pwd).enqueue(callback);
    }

    public static void proCrossAreaAuthorize(ServerBean.ProCrossAreaAuthorizeRequest request, ApiCallback<BaseEntityNew<Object>> callback) {
        AccountApi.api.proCrossAreaAuthorize(request).enqueue(callback);
    }

    public static void getProDataInfo(CommonCallback<BaseEntityNew<ServerBean.ProDataInfo>> callback) {
        AccountApi.api.getProDataInfo().enqueue(new ApiCallback<BaseEntityNew<ServerBean.ProDataInfo>>() {
            @Override
            public void onSuccess(BaseEntityNew<ServerBean.ProDataInfo> data) {
                // Unlike getChartDetailArticleList, the whole entity is handed on, not only its
                // result.
                callback.onSuccess(data);
            }

            @Override
            public void onError(Throwable ex, int code, String errorMessage) {
                callback.onFailed(code, errorMessage);
            }
        });
    }

    /**
     * Tells the server how a PRO data sync ended; the callback may be null.
     */
    public static void updateSyncProDataStatus(long id, int status, OnCommCallback<BaseEntity> callback) {
        AccountApi.api.updateSyncProDataStatus(id, status).enqueue(entityOf(callback));
    }

    /**
     * Hands the whole answer to an OnCommCallback, which may be null.
     */
    public static <T extends BaseEntity> ApiCallback<T> entityOf(OnCommCallback<? super T> callback) {
        // T is bound to BaseEntity so any entity answer fits, and the callback's "? super T" lets
        // a wider listener such as OnCommCallback<Object> take it.
        return new ApiCallback<T>() {
            @Override
            public void onSuccess(T data) {
                // With a null callback the adapter does nothing on success, which
                // savePrivateSafeConfig relies on.
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onError(Throwable ex, int code, String errorMessage) {
                if (callback != null) {
                    // Only the text is forwarded; the code stays available only to the methods
                    // built on CommonCallback.
                    callback.onFailed(errorMessage);
                }
            }
        };
    }

    /**
     * Hands the answer's result to an OnCommCallback.
     */
    public static <T> ApiCallback<BaseEntityNew<T>> resultOf(OnCommCallback<T> callback) {
        return new ApiCallback<BaseEntityNew<T>>() {
            @Override
            public void onSuccess(BaseEntityNew<T> data) {
                // data.getResult() is passed as is, so an answer with no result reaches the
                // callback as null.
                callback.onSuccess(data.getResult());
            }

            @Override
            public void onError(Throwable ex, int code, String errorMessage) {
                // As in entityOf, the throwable and code are dropped, but here with no null check
                // on the callback.
                callback.onFailed(errorMessage);
            }
        };
    }
}
