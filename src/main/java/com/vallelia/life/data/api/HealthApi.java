/*
 * Retrofit declarations of the health service, reached through one api instance built for the key
 * "health". Unlike the other services, these paths begin with api/ rather than a service-named
 * prefix. Calls for a family member carry a token header, which Retrofit leaves out when it is
 * null.
 */
package com.vallelia.life.data.api;

import com.vallelia.common.net.BaseEntity;
import com.vallelia.common.net.BaseEntityNew;
import com.vallelia.life.bean.StepRankingBean;
import com.vallelia.life.data.api.entity.DataSyncCountItem;
import com.vallelia.life.data.api.entity.UploadWeightBean;
import com.vallelia.life.database.model.UserTargetNew;
import com.vallelia.life.net.BaseUrlInterceptor;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The health service of the app's server: the user's health and sport records.
 */
public interface HealthApi {

    HealthApi api = BaseUrlInterceptor.createApi(HealthApi.class, "health");

    /**
     * Drops the user's health data of a date range, sent as {"start", "end"}.
     */
    @POST("api/health/data/clear")
    Call<BaseEntity> clearHealthData(@Body RequestBody body);

    /**
     * Weight records, of a family member with his admin token or of the user with null.
     */
    @POST("api/weight/upload")
    Call<BaseEntity> uploadWeight(@Header("A-Authorization") String adminToken, @Body UploadWeightBean weights);

    /**
     * Goals, of a family member with his admin token or of the user with null.
     */
    @POST("api/target/save")
    Call<BaseEntityNew<Object>> saveUserTarget(@Header("A-Authorization") String adminToken, @Body UserTargetNew target);

    /**
     * Deletes a sport record by its sid string.
     */
    @FormUrlEncoded
    @POST("api/sport/record/delete")
    Call<BaseEntity> deleteRecord(@Field("sid") String sid);

    /**
     * The dates are sent as plain strings; the reply is a list of StepRankingBean.
     */
    @GET("api/step/ranking/get")
    Call<BaseEntityNew<List<StepRankingBean>>> getStepRanking(@Query("startDate") String startDate, @Query("endDate") String endDate);

    /**
     * Its only argument is a read token in R-Authorization, and the reply is a list of
     * DataSyncCountItem.
     */
    @GET("api/data/sync/count/get")
    Call<BaseEntityNew<List<DataSyncCountItem>>> getDataSyncCount(@Header("R-Authorization") String readToken);
}
