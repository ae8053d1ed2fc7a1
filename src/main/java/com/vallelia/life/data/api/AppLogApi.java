/*
 * Declares a single upload that sends logs as one whole multipart body, through a shared instance
 * built for the key "app".
 */
package com.vallelia.life.data.api;

import com.vallelia.common.net.BaseEntityNew;
import com.vallelia.life.net.BaseUrlInterceptor;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app service of the app's server: the app's event logs.
 */
public interface AppLogApi {

    AppLogApi api = BaseUrlInterceptor.createApi(AppLogApi.class, "app");

    @POST("appapi/log/upload")
    Call<BaseEntityNew<Boolean>> uploadAppLog(@Body MultipartBody body);
}
