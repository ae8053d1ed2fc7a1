/*
 * Retrofit interface for the user service of the app's server. Each abstract method maps to one
 * HTTP call under userapi/ and returns a Call that the caller must execute or enqueue. Form
 * methods send @Field values URL-encoded, @Body methods send an object through the Retrofit
 * converter, multipart methods send parts, and @Query values go into the URL. Replies come back as
 * BaseEntity, as BaseEntityNew wrapping a data type, or as a dedicated entity class. Some calls
 * also carry a token in an A-Authorization or R-Authorization header; their parameters name it
 * adminToken or readToken.
 */
package com.vallelia.life.data.api;

import com.vallelia.common.net.BaseEntity;
import com.vallelia.common.net.BaseEntityNew;
import com.vallelia.life.bean.BloodPressureGetBean;
import com.vallelia.life.bean.BloodPressureUploadBean;
import com.vallelia.life.bean.MySleepMusicEntity;
import com.vallelia.life.bean.PrefsBean;
import com.vallelia.life.bean.RunPlanDetailBean;
import com.vallelia.life.bean.SavePrivateSafeSettingBean;
import com.vallelia.life.bean.RunPlanReport;
import com.vallelia.life.bean.RunUserActionProcessRecord;
import com.vallelia.life.bean.ServerBean;
import com.vallelia.life.bean.SystemMessageBean;
import com.vallelia.life.bean.SystemMessageUnReadNumBean;
import com.vallelia.life.data.api.entity.BrandInfoListEntity;
import com.vallelia.life.data.api.entity.TokenBean;
import com.vallelia.life.data.api.entity.UserInfoEntity;
import com.vallelia.life.data.api.entity.UserTargetEntity;
import com.vallelia.life.data.api.entity.FeedbackBean;
import com.vallelia.life.data.api.entity.ReplyFeedbackEntity;
import com.vallelia.life.data.api.entity.UsePrimaryEmailEntity;
import com.vallelia.life.database.model.ChartDetailArticle;
import com.vallelia.life.database.model.FamilyAccountInfo;
import com.vallelia.life.database.model.Feedback;
import com.vallelia.life.database.model.HeathManagerInfo;
import com.vallelia.life.database.model.ShareOrScoreBean;
import com.vallelia.life.database.model.SleepDevelopmentData;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.database.model.WearDayBean;
import com.vallelia.life.net.BaseUrlInterceptor;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * The user service of the app's server: account, sign-in (userapi/auth/), family members,
 * messages, settings and plans.
 */
public interface AccountApi {

    /**
     * Interface fields are implicitly public static final, so this instance is built once, when
     * the interface is first used, and every caller shares it. "user" is the service name passed
     * to BaseUrlInterceptor.createApi.
     */
    AccountApi api = BaseUrlInterceptor.createApi(AccountApi.class, "user");

    /************************登录注册**************************/
    @FormUrlEncoded
    @POST("userapi/auth/login")
    Call<BaseEntityNew<String>> login(@Field("account") String account, @Field("password") String password);

    /**
     * Takes the same two form fields as login, posted to the email sign-in path. The reply's data
     * is a String.
     */
    @FormUrlEncoded
    @POST("userapi/auth/email/login")
    Call<BaseEntityNew<String>> emailLogin(@Field("account") String account, @Field("password") String password);

    /**
     * Sends three form fields; the reply's data is a String.
     */
    @FormUrlEncoded
    @POST("userapi/auth/code/send")
    Call<BaseEntityNew<String>> requestGetCode(@Field("areaCode") String areaCode, @Field("account") String account, @Field("language") String language);

    /**
     * userId goes as a long form field; Retrofit writes it in its decimal string form.
     */
    @FormUrlEncoded
    @POST("userapi/auth/code/check")
    Call<BaseEntity> checkCode(@Field("userId") long userId, @Field("code") String code);

    /**
     * The Boolean answer is carried in the BaseEntityNew envelope.
     */
    @FormUrlEncoded
    @POST("userapi/auth/account/valid")
    Call<BaseEntityNew<Boolean>> validAccount(@Field("account") String account);

    @FormUrlEncoded
    @POST("userapi/auth/account/area")
    Call<BaseEntityNew<String>> checkAccountArea(@Field("account") String account);

    @FormUrlEncoded
    @POST("userapi/auth/password/forget")
    Call<BaseEntityNew<UsePrimaryEmailEntity>> accountForgetPassword(@Field("account") String account);

    /**
     * Sends the account, a code and the new password. The data type is Object, so callers can only
     * check the envelope.
     */
    @FormUrlEncoded
    @POST("userapi/auth/password/reset")
    Call<BaseEntityNew<Object>> resetPassword(@Field("account") String account, @Field("code") String code, @Field("password") String password);

    /**
     * A GET with no parameters; the answer comes as a UsePrimaryEmailEntity.
     */
    @GET("userapi/auth/email/primary")
    Call<BaseEntityNew<UsePrimaryEmailEntity>> isUsePrimaryEmail();

    /**
     * Unlike deleteAccount, which posts only a userId, this call also sends an area code, an
     * account and a code.
     */
    @FormUrlEncoded
    @POST("userapi/auth/account/cancel")
    Call<BaseEntityNew<Object>> cancelAccount(@Field("areaCode") String areaCode, @Field("account") String account, @Field("code") String code);

    /**
     * The reply's data is the ServerEntity of the newly registered member.
     */
    @FormUrlEncoded
    @POST("userapi/auth/child/register")
    Call<BaseEntityNew<ServerBean.MemberInfo.ServerEntity>> registerChildAccount(@Field("country") String country, @Field("account") String account,
                                                                                 @Field("password") String password, @Field("email") String email);

    @FormUrlEncoded
    @POST("userapi/auth/member/bind/auth")
    Call<BaseEntityNew<TokenBean>> authOnBind(@Field("account") String account, @Field("password") String password, @Field("code") String code);

    /**
     * authAddMember and authShare post the same four fields to different paths. isAdmin is written
     * as "true" or "false".
     */
    @FormUrlEncoded
    @POST("userapi/auth/member/add/auth")
    Call<BaseEntityNew<ServerBean.MemberInfo.ServerEntity>> authAddMember(@Field("account") String account, @Field("password") String password,
                                                                          @Field("code") String code, @Field("isAdmin") boolean isAdmin);

    @FormUrlEncoded
    @POST("userapi/auth/member/share/auth")
    Call<BaseEntityNew<ServerBean.MemberInfo.ServerEntity>> authShare(@Field("account") String account, @Field("password") String password,
                                                                      @Field("code") String code, @Field("isAdmin") boolean isAdmin);

    @FormUrlEncoded
    @POST("userapi/auth/pro/login")
    Call<BaseEntityNew<ServerBean.ProLoginResponse>> proLogin(@Field("account") String account, @Field("password") String password);

    /************************账号**************************/
    @Multipart
    @POST("userapi/avatar/upload")
    Call<BaseEntityNew<String>> uploadAvatar(@Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("userapi/account/delete")
    Call<BaseEntityNew<Object>> deleteAccount(@Field("userId") long userId);

    @GET("userapi/userInfo/get")
    Call<UserInfoEntity> getUserInfo();

    /**
     * The UserInfo body is serialized by the converter, and the admin token goes in the
     * A-Authorization header. Retrofit leaves out a header whose value is null.
     */
    @POST("userapi/userInfo/update")
    Call<BaseEntityNew<ServerBean.MemberInfo.ServerEntity>> updateAccountInfo(@Header("A-Authorization") String adminToken, @Body UserInfo userInfo);

    /**
     * The new password is a form field; the header carries the admin token.
     */
    @FormUrlEncoded
    @POST("userapi/member/password/update")
    Call<BaseEntityNew<Object>> modifyMemberPassword(@Header("A-Authorization") String adminToken, @Field("password") String password);

    @FormUrlEncoded
    @POST("userapi/userInfo/displayName/update")
    Call<BaseEntity> updateDisplayName(@Field("displayName") String displayName);

    /************************家庭成员**************************/
    @GET("userapi/member/list")
    Call<BaseEntityNew<List<FamilyAccountInfo>>> getMemberList();

    /**
     * Returns UserTargetEntity directly, without the BaseEntityNew envelope. The read token goes
     * in R-Authorization.
     */
    @GET("userapi/member/target/get")
    Call<UserTargetEntity> getUserChildTarget(@Header("R-Authorization") String readToken);

    @FormUrlEncoded
    @POST("userapi/member/invite/add")
    Call<BaseEntityNew<Boolean>> sendInvite(@Field("account") String account, @Field("type") int type);

    /**
     * pageNum and pageSize page the results. types is sent as one query string, in whatever form
     * the caller builds.
     */
    @GET("userapi/member/invite/query")
    Call<BaseEntityNew<ServerBean.InvitedMessage.ServerEntity>> queryInvitedMessageList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                                                                                      @Query("types") String types);

    @POST("userapi/member/invite/grant/update")
    Call<BaseEntityNew<Boolean>> grantAcceptInvited(@Body ServerBean.GrantAcceptInvitedRequest request);

    /**
     * This call and the next hit the same bindAuth/query path with different parameters: this one
     * pages with pageNum, the next filters with accepted.
     */
    @GET("userapi/member/bindAuth/query")
    Call<BaseEntityNew<List<ServerBean.BindAuthMesasgeList.ServerEntity>>> getBindAuthMessageList(@Query("pageNum") int pageNum,
                                                                                                 @Query("read") boolean read, @Query("type") int type);

    @GET("userapi/member/bindAuth/query")
    Call<BaseEntityNew<List<ServerBean.BindAuthMesasgeList.ServerEntity>>> getAcceptedBindAuthMessageList(@Query("accepted") boolean accepted,
                                                                                                         @Query("read") boolean read, @Query("type") int type);

    /**
     * The request object is the whole body; the server answers with a Boolean.
     */
    @POST("userapi/member/bindAuth/update")
    Call<BaseEntityNew<Boolean>> updateBindAuthMessage(@Body ServerBean.UpdateMessageRequest request);

    @GET("userapi/member/permission/get")
    Call<BaseEntityNew<ServerBean.MemberInfo.ServerEntity>> getManagerPermission(@Header("R-Authorization") String readToken);

    /**
     * The two cancel calls differ in path and in their header: manage takes the admin token, share
     * takes the read token.
     */
    @POST("userapi/member/permission/manage/cancel")
    Call<BaseEntityNew<Boolean>> cancelManagePermission(@Header("A-Authorization") String adminToken);

    @POST("userapi/member/permission/share/cancel")
    Call<BaseEntityNew<Boolean>> cancelSharedPermission(@Header("R-Authorization") String readToken);

    /************************消息**************************/
    @GET("userapi/message/system/query")
    Call<BaseEntityNew<SystemMessageBean>> getSystemMessageList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("userapi/message/system/urgent/query")
    Call<BaseEntityNew<SystemMessageBean>> getSystemUrgentMessageList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("userapi/message/system/unread/get")
    Call<BaseEntityNew<SystemMessageUnReadNumBean>> getSystemMessageUnReadNum();

    /**
     * Marks one message by its int id. The next call posts the same field to the "later" path.
     */
    @FormUrlEncoded
    @POST("userapi/message/system/read/update")
    Call<BaseEntity> readSystemMessage(@Field("messageId") int messageId);

    @FormUrlEncoded
    @POST("userapi/message/system/later/update")
    Call<BaseEntity> operateSystemMessageLater(@Field("messageId") int messageId);

    /**
     * Marks messages read by type, with the filter carried in the request body.
     */
    @POST("userapi/message/read/update")
    Call<BaseEntityNew<Boolean>> updateMsgReadStatusByType(@Body ServerBean.MessageRequest request);

    /**
     * family is sent as "true" or "false" in the query string.
     */
    @GET("userapi/message/count/query")
    Call<BaseEntityNew<List<ServerBean.MessageCountInfo.MessageItem>>> queryMessageCountInfo(@Query("family") boolean family);

    /**
     * Has no parameters and returns the same list type as getBindAuthMessageList, from a separate
     * count path.
     */
    @GET("userapi/member/bindAuth/count/query")
    Call<BaseEntityNew<List<ServerBean.BindAuthMesasgeList.ServerEntity>>> getFamilyInviteAndShareNum();

    /************************反馈**************************/
    @Multipart
    @POST("userapi/feedback/file/upload")
    Call<BaseEntityNew<String>> uploadFeedbackFile(@Part MultipartBody.Part file);

    @POST("userapi/feedback/add")
    Call<BaseEntityNew<Object>> toCreateFeedback(@Body Feedback feedback);

    /**
     * pageNum and pageSize page the list; order is passed through as a string.
     */
    @GET("userapi/feedback/list")
    Call<BaseEntityNew<FeedbackBean.FeedbackListResult>> getFeedbackList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("order") String order);

    /**
     * image1 is a String form field, not a file part. The reply comes as ReplyFeedbackEntity with
     * no envelope.
     */
    @FormUrlEncoded
    @POST("userapi/feedback/reply")
    Call<ReplyFeedbackEntity> replyFeedback(@Field("feedbackId") long feedbackId, @Field("body") String body, @Field("image1") String image1);

    /************************设置**************************/
    @POST("userapi/homeCard/save")
    Call<BaseEntity> saveHomeCard(@Body ServerBean.HomeCardRequest request);

    /**
     * The whole list is the request body.
     */
    @POST("userapi/privateSafe/save")
    Call<BaseEntity> savePrivateSafeConfig(@Body List<SavePrivateSafeSettingBean.SavePrivateSafeSettingBeanItem> items);

    @GET("userapi/privateSafe/get")
    Call<BaseEntityNew<List<SavePrivateSafeSettingBean.SavePrivateSafeSettingBeanItem>>> getPrivateSafeSetting();

    /**
     * The list of PrefsBean is the body; the answer is a Boolean.
     */
    @POST("userapi/units/upload")
    Call<BaseEntityNew<Boolean>> uploadUnits(@Body List<PrefsBean> units);

    /**
     * The threshold goes as a String with a long timestamp; the read token goes in
     * R-Authorization.
     */
    @FormUrlEncoded
    @POST("userapi/pressure/threshold/update")
    Call<BaseEntity> updatePressureThreshold(@Header("R-Authorization") String readToken, @Field("threshold") String threshold,
                                             @Field("timestamp") long timestamp);

    @GET("userapi/wear/shareOrScore/get")
    Call<BaseEntityNew<ShareOrScoreBean>> getDialogShareOrScoreMessage();

    @GET("userapi/wear/days/get")
    Call<BaseEntityNew<WearDayBean>> getWearDays();

    /**
     * Sends the user id, an int type and a language code as query parameters.
     */
    @GET("userapi/article/list")
    Call<BaseEntityNew<List<ChartDetailArticle>>> getChartDetailArticleList(@Query("userId") long userId, @Query("type") int type,
                                                                            @Query("language") String language);

    /**
     * mac is sent as a query parameter; the answer type is named in full here.
     */
    @GET("userapi/mall/banner/get")
    Call<BaseEntityNew<com.vallelia.life.bean.DeviceMallBannerBean>> queryUserIsOpenMallBanner(@Query("mac") String mac);

    /**
     * Returns BrandInfoListEntity directly, without an envelope.
     */
    @GET("userapi/brand/query")
    Call<BrandInfoListEntity> queryUserBrandInfo(@Query("deviceId") String deviceId);

    @GET("userapi/sleepMusic/get")
    Call<MySleepMusicEntity> requestSleepMusicInfo();

    /************************跑步计划与健康管理**************************/
    @GET("userapi/runPlan/get")
    Call<BaseEntityNew<RunPlanDetailBean>> queryRunPlanInfo(@Query("week") int week);

    /**
     * Loads one plan by its id, where queryRunPlanInfo selects one by week.
     */
    @GET("userapi/runPlan/byId/get")
    Call<BaseEntityNew<RunPlanDetailBean>> queryRunPlanInfoByPlanId(@Query("planId") int planId);


    @GET("userapi/runPlan/report/get")
    Call<BaseEntityNew<RunPlanReport>> queryRunPlanIsReportAndIsTrainGay();

    /**
     * A POST with no parameters; Retrofit sends an empty body.
     */
    @POST("userapi/runPlan/report/read/update")
    Call<BaseEntityNew<RunPlanReport>> readRunPlanReportInfo();

    /**
     * A batch of action records goes as one list body.
     */
    @POST("userapi/runPlan/action/add")
    Call<BaseEntityNew<Boolean>> addBatchUserActionRecordRunPlan(@Body List<RunUserActionProcessRecord> records);

    @GET("userapi/healthManager/get")
    Call<BaseEntityNew<HeathManagerInfo>> queryHeathManagerInfo();

    /**
     * The start and end dates go as strings, in whatever form the caller passes.
     */
    @GET("userapi/healthManager/sleep/list")
    Call<BaseEntityNew<SleepDevelopmentData>> queryHeathManagerInfoList(@Query("startDate") String startDate, @Query("endDate") String endDate);

    /**
     * Another POST with no parameters and an empty body.
     */
    @POST("userapi/healthManager/read/update")
    Call<BaseEntityNew<Boolean>> readHeathManagerInfo();

    /************************PRO数据**************************/
    @POST("userapi/pro/crossArea/save")
    Call<BaseEntityNew<Object>> proCrossAreaAuthorize(@Body ServerBean.ProCrossAreaAuthorizeRequest request);

    /**
     * Has no parameters; the data comes as ServerBean.ProDataInfo.
     */
    @GET("userapi/pro/data/get")
    Call<BaseEntityNew<ServerBean.ProDataInfo>> getProDataInfo();

    /**
     * Updates the status of one item: a long id and an int status.
     */
    @FormUrlEncoded
    @POST("userapi/pro/data/status/update")
    Call<BaseEntity> updateSyncProDataStatus(@Field("id") long id, @Field("status") int status);

    /************************血压校准**************************/
    @GET("userapi/blood/calibrate/get")
    Call<BaseEntityNew<BloodPressureGetBean>> getBloodPressureData(@Query("feedbackId") String feedbackId, @Query("userId") String userId);

    /**
     * ppg and ppgJson are whole parts that carry their own names. The other values are named parts
     * whose RequestBody sets their content type. Numbers such as age, height and weight also go as
     * RequestBody, so the caller builds every part. accessToken is a part here, not a header.
     */
    @Multipart
    @POST("userapi/blood/calibrate/upload")
    Call<BaseEntityNew<BloodPressureUploadBean>> uploadBloodPressureData(@Part MultipartBody.Part ppg, @Part MultipartBody.Part ppgJson,
                                                                         @Part("accessToken") RequestBody accessToken, @Part("ts") RequestBody ts,
                                                                         @Part("userId") RequestBody userId, @Part("age") RequestBody age,
                                                                         @Part("birthday") RequestBody birthday, @Part("mac") RequestBody mac,
                                                                         @Part("sex") RequestBody sex, @Part("height") RequestBody height,
                                                                         @Part("certainty") RequestBody certainty, @Part("bloodPressure") RequestBody bloodPressure,
                                                                         @Part("weight") RequestBody weight);
}
