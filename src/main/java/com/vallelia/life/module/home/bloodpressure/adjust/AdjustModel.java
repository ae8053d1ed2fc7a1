package com.vallelia.life.module.home.bloodpressure.adjust;

import android.text.TextUtils;

import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.bluetooth.device.BLEDevice;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.common.net.BaseEntityNew;
import com.vallelia.common.net.http.Result;
import com.vallelia.life.bean.BloodPressureGetBean;
import com.vallelia.life.bean.BloodPressureUploadBean;
import com.vallelia.life.data.api.AccountApi;
import com.vallelia.life.data.api.entity.ResultSEntity;
import com.vallelia.life.data.listener.ApiCallback;
import com.vallelia.life.data.listener.BloodApiCallback;
import com.vallelia.life.data.listener.OnResultCallback;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.util.DateUtil;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends and reads blood pressure calibration data; each call is enqueued, and the result goes to
 * the callback.
 */
public class AdjustModel {

    private static final String TAG = "AdjustModel";

    private String baseUrl = "http://api.vendor.example:8011/";
    //血压校准
    private String uploadBloodPressureData = "blood/calibrate";

    //血压校准
    public static void getBloodPressureData(BloodApiCallback<BaseEntityNew<BloodPressureGetBean>> callback, String feedbackId) {
        // This JSON body is only logged; the request itself sends feedbackId and userId as
        // separate arguments.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("feedbackId", feedbackId);
            jsonObject.put("userId", RunTimeUtil.getInstance().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBodyToken = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(feedbackId));
        RequestBody requestBodyLength = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(RunTimeUtil.getInstance().getUserId()));

        CommonLogUtil.d(TAG, "feedbackReply: " + jsonObject.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // The user id is sent as a String, so a null id turns into the text "null".
        AccountApi.api.getBloodPressureData(feedbackId, String.valueOf(RunTimeUtil.getInstance().getUserId())).enqueue(callback);
    }

    //血压校准
    public static void sendBloodPressureData(BloodApiCallback<BaseEntityNew<BloodPressureUploadBean>> callback, String accuracy,
                                             String bloodPressureValue, String path, String pathJson) {
        Map<String, String> params = new HashMap<>();

        JSONObject jsonObject = new JSONObject();

        BLEDevice bd = LocalDataManager.getCurrentDeviceInfo();
        UserInfo userInfo = GreenDaoUtil.queryUserInfo(RunTimeUtil.getInstance().getUserId());
        // Age stays 0 and the profile fields stay empty when no UserInfo is stored.
        int age = 0;
        String birth = "";
        String sex = "";
        String height = "";
        String weight = "";
        if (userInfo != null) {
            age = DateUtil.getAgeByBirthday(userInfo.getBirthday(), "yyyy-MM-dd");
            birth = userInfo.getBirthday().replaceAll("-", "/");
            sex = String.valueOf(userInfo.getGender());
            height = String.valueOf(Math.round(userInfo.getHeight()));
            weight = String.valueOf(Math.round(userInfo.getWeight()));
        }


        // The path is not checked here; a missing file shows up only when the request is written.
        File filePpg = new File(path);
        // create RequestBody instance from file
        RequestBody requestFilePpg =
                RequestBody.create(MediaType.parse("application/octet-stream"), filePpg);

        File fileJson = new File(pathJson);
        // create RequestBody instance from file
        RequestBody requestJson =
                RequestBody.create(MediaType.parse("application/octet-stream"), fileJson);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part ppg = MultipartBody.Part.createFormData("ppgRawData", filePpg.getName(), requestFilePpg);
        // The part names ppgRawData and ppgJson are the form field names the server reads.
        MultipartBody.Part ppgJson = MultipartBody.Part.createFormData("ppgJson", fileJson.getName(), requestJson);

        // bodyParamers is built from an empty JSONObject and is not passed to the upload.
        RequestBody bodyParamers = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        // The access token part carries the device address, and the mac part carries the device
        // name.
        RequestBody accessToken = RequestBody.create(MediaType.parse("text/plain"), bd.mDeviceAddress);
        RequestBody ts = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(System.currentTimeMillis()));  //毫秒级时间戳
        RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(RunTimeUtil.getInstance().getUserId()));
        RequestBody requestAge = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(age));
        // The birthday is turned from "yyyy-MM-dd" into "yyyy/MM/dd", for example "1990-05-01"
        // becomes "1990/05/01".
        RequestBody requestBirth = RequestBody.create(MediaType.parse("text/plain"), birth);
        RequestBody requestMac = RequestBody.create(MediaType.parse("text/plain"), bd.mDeviceName);
        RequestBody requestSex = RequestBody.create(MediaType.parse("text/plain"), sex);
        // Height and weight are rounded to whole numbers, so 170.6 is sent as 171.
        RequestBody requestHeight = RequestBody.create(MediaType.parse("text/plain"), height);
        RequestBody requestWeight = RequestBody.create(MediaType.parse("text/plain"), weight);
        RequestBody requestCertainty = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(accuracy));
        RequestBody bloodPress = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(bloodPressureValue));
        // The argument order must follow the API method's order; weight is passed last, after the
        // blood pressure value.
        AccountApi.api.uploadBloodPressureData(ppg, ppgJson, accessToken, ts, userId, requestAge,
                requestBirth, requestMac, requestSex, requestHeight, requestCertainty, bloodPress, requestWeight).enqueue(callback);
    }

    private static void printAndSaveLog(String logText) {
        // Empty or null text is skipped so no blank lines are written to the device log.
        if (TextUtils.isEmpty(logText)) {
            return;
        }
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getDeviceLogPath(), TAG, logText);
    }

    /**
     * Wraps an OnResultCallback: on success the entity's result is placed in a Result, and on
     * error only the message is passed on.
     */
    private static ApiCallback<ResultSEntity> getResultSApiCallBack(OnResultCallback callback) {
        return new ApiCallback<ResultSEntity>() {
            @Override
            public void onSuccess(ResultSEntity resultSEntity) {
                Result result = new Result<>();
                result.setData(resultSEntity.getResult());
                callback.onSuccess(result);
            }

            @Override
            public void onError(Throwable e, int code, String msg) {
                CommonLogUtil.d(TAG, "onError: " + code + "," + msg);
                callback.onFailed(msg);
            }
        };
    }

    private interface BloodCalibrateCallback {
        void onSuccess();

        void onFaild();
    }
}
