package com.vallelia.life.data.api;

import com.vallelia.common.net.BaseEntity;
import com.vallelia.common.net.BaseEntityNew;
import com.vallelia.life.bean.InstructionLanguageBean;
import com.vallelia.life.bean.ServerBean;
import com.vallelia.life.data.api.entity.DeviceInfo;
import com.vallelia.life.data.api.entity.OtaEntity;
import com.vallelia.life.net.BaseUrlInterceptor;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The device service of the app's server: the user's devices, firmware, instructions and dials.
 */
public interface DeviceApi {

    DeviceApi api = BaseUrlInterceptor.createApi(DeviceApi.class, "device");

    @FormUrlEncoded
    @POST("deviceapi/device/add")
    Call<BaseEntityNew<Boolean>> uploadDevice(@Field("deviceId") int deviceId, @Field("deviceName") String deviceName,
                                              @Field("version") String version, @Field("mac") String mac,
                                              @Field("activeTime") String activeTime);

    /**
     * The devices of the given ids, which are joined by commas.
     */
    @GET("deviceapi/device/query")
    Call<BaseEntityNew<List<DeviceInfo>>> queryDeviceInfoList(@Query("deviceId") String deviceIds);

    @FormUrlEncoded
    @POST("deviceapi/device/delete")
    Call<BaseEntityNew<Boolean>> deleteDevice(@Field("mac") String mac);

    @FormUrlEncoded
    @POST("deviceapi/device/status/update")
    Call<BaseEntityNew<Boolean>> updateDeviceStatus(@Field("status") String status, @Field("module") String module);

    @GET("deviceapi/ota/init/get")
    Call<OtaEntity> checkDeviceInitUpgrade(@Query("mac") String mac, @Query("deviceName") String deviceName,
                                           @Query("deviceId") int deviceId, @Query("version") String version);

    @GET("deviceapi/instruction/get")
    Call<BaseEntityNew<String>> requestInstructionInfo(@Query("deviceId") String deviceId);

    @GET("deviceapi/instruction/language/list")
    Call<BaseEntityNew<List<InstructionLanguageBean>>> requestInstructionLanguageList(@Query("deviceId") String deviceId);

    @GET("deviceapi/pro/migration/menu/get")
    Call<BaseEntityNew<List<ServerBean.ServerProDeviceWhiteResponse>>> getLatestProDeviceMigrationMenu();
}
