/*
 * Retrofit declarations of the device service, reached through one api instance built for the key
 * "device". Devices are picked by a numeric deviceId, a mac string or both. Upgrade checks and the
 * white list return a bare entity, while most other calls wrap their data in BaseEntityNew.
 */
package com.vallelia.life.data.api;

import com.vallelia.common.net.BaseEntity;
import com.vallelia.common.net.BaseEntityNew;
import com.vallelia.life.bean.InstructionLanguageBean;
import com.vallelia.life.bean.ServerBean;
import com.vallelia.life.data.api.entity.DeviceInfo;
import com.vallelia.life.data.api.entity.MyDialListEntity;
import com.vallelia.life.data.api.entity.TopDialPlateEntity;
import com.vallelia.life.data.api.entity.OtaEntity;
import com.vallelia.life.database.model.DeviceWhiteListEntity;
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

    /**
     * As an interface field it is static and final, so it is built once, at first use, and shared.
     */
    DeviceApi api = BaseUrlInterceptor.createApi(DeviceApi.class, "device");

    /**
     * activeTime is sent as a string; deviceId is an int here but a String in some query calls
     * below.
     */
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

    /**
     * Removes a device by its mac alone.
     */
    @FormUrlEncoded
    @POST("deviceapi/device/delete")
    Call<BaseEntityNew<Boolean>> deleteDevice(@Field("mac") String mac);

    /**
     * status and module are both sent as plain strings.
     */
    @FormUrlEncoded
    @POST("deviceapi/device/status/update")
    Call<BaseEntityNew<Boolean>> updateDeviceStatus(@Field("status") String status, @Field("module") String module);

    /**
     * Sends all four of mac, deviceName, deviceId and version; the reply is a bare OtaEntity.
     */
    @GET("deviceapi/ota/init/get")
    Call<OtaEntity> checkDeviceInitUpgrade(@Query("mac") String mac, @Query("deviceName") String deviceName,
                                           @Query("deviceId") int deviceId, @Query("version") String version);

    /**
     * Works like checkDeviceInitUpgrade without the device name, on the firmware path.
     */
    @GET("deviceapi/ota/firmware/get")
    Call<OtaEntity> checkFirmwareInfo(@Query("deviceId") int deviceId, @Query("mac") String mac, @Query("version") String version);

    /**
     * Sends btVersion in place of version, on the module path.
     */
    @GET("deviceapi/ota/module/get")
    Call<OtaEntity> checkModuleSystemInfo(@Query("deviceId") int deviceId, @Query("mac") String mac, @Query("btVersion") String btVersion);

    /**
     * The coordinates go as strings, and the reply data is a single string.
     */
    @GET("deviceapi/country/get")
    Call<BaseEntityNew<String>> queryCountryCode(@Query("lat") String lat, @Query("lon") String lon);

    /**
     * Takes no arguments; the reply is a bare DeviceWhiteListEntity.
     */
    @GET("deviceapi/whiteList/query")
    Call<DeviceWhiteListEntity> requestDeviceWhiteList();

    /************************表盘**************************/
    @GET("deviceapi/dial/top/list")
    Call<BaseEntityNew<List<TopDialPlateEntity.DialPlate>>> requestTopDialPlate(@Query("deviceId") String deviceId, @Query("mac") String mac);

    /**
     * dialId is a long sent under the query key "id", next to two int versions and a string
     * mainVersion.
     */
    @GET("deviceapi/dial/get")
    Call<BaseEntityNew<MyDialListEntity.DialInfo>> requestDialInfo(@Query("language") String language, @Query("id") long dialId,
                                                                  @Query("appFaceVersion") int appFaceVersion, @Query("mainVersion") String mainVersion,
                                                                  @Query("version") int version);

    /**
     * Sends deviceId, mac and the dial id as "id"; deleteDial and both collect calls send these
     * same three fields.
     */
    @FormUrlEncoded
    @POST("deviceapi/dial/mine/add")
    Call<BaseEntityNew<Boolean>> addDial(@Field("deviceId") int deviceId, @Field("mac") String mac, @Field("id") long dialId);

    @FormUrlEncoded
    @POST("deviceapi/dial/mine/delete")
    Call<BaseEntityNew<Boolean>> deleteDial(@Field("deviceId") int deviceId, @Field("mac") String mac, @Field("id") long dialId);

    /**
     * actionId is an int form field sent with the deviceId and mac pair.
     */
    @FormUrlEncoded
    @POST("deviceapi/dial/state/update")
    Call<BaseEntityNew<Boolean>> requestDialState(@Field("deviceId") int deviceId, @Field("mac") String mac, @Field("actionId") int actionId);

    /**
     * A log entry made of the dial id, the mac, an int state and a sid string.
     */
    @FormUrlEncoded
    @POST("deviceapi/dial/log/add")
    Call<BaseEntityNew<Boolean>> uploadDialLog(@Field("id") long dialId, @Field("mac") String mac, @Field("state") int state, @Field("sid") String sid);

    /**
     * Sends the same three fields as addDial, but to the collect path.
     */
    @FormUrlEncoded
    @POST("deviceapi/dial/collect/add")
    Call<BaseEntityNew<Boolean>> addDialCollect(@Field("deviceId") int deviceId, @Field("mac") String mac, @Field("id") long dialId);

    @FormUrlEncoded
    @POST("deviceapi/dial/collect/cancel")
    Call<BaseEntityNew<Boolean>> cancelDialCollect(@Field("deviceId") int deviceId, @Field("mac") String mac, @Field("id") long dialId);

    /**
     * deviceId is a string here, and the reply data is a string.
     */
    @GET("deviceapi/instruction/get")
    Call<BaseEntityNew<String>> requestInstructionInfo(@Query("deviceId") String deviceId);

    /**
     * The reply is a list of InstructionLanguageBean for the given deviceId.
     */
    @GET("deviceapi/instruction/language/list")
    Call<BaseEntityNew<List<InstructionLanguageBean>>> requestInstructionLanguageList(@Query("deviceId") String deviceId);

    /**
     * Takes no arguments; the reply is a list of ServerProDeviceWhiteResponse.
     */
    @GET("deviceapi/pro/migration/menu/get")
    Call<BaseEntityNew<List<ServerBean.ServerProDeviceWhiteResponse>>> getLatestProDeviceMigrationMenu();
}
