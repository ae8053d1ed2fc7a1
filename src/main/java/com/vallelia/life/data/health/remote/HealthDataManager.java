/*
 * Static calls to HealthApi for weight upload and data clearing, both adapted by entityOf.
 * entityOf hands the whole response entity, rather than an unwrapped result, to an
 * OnHealthDataCallback. HealthManager reuses entityOf for the step ranking.
 */
package com.vallelia.life.data.health.remote;

import com.vallelia.common.net.BaseEntity;
import com.vallelia.life.data.api.HealthApi;
import com.vallelia.life.data.api.entity.UploadWeightBean;
import com.vallelia.life.data.listener.ApiCallback;

import okhttp3.RequestBody;

/**
 * The user's health data on the app's server.
 */
public class HealthDataManager {

    /**
     * A request's outcome; a failure carries the server's status (ErrorCode) and its text.
     */
    public interface OnHealthDataCallback<T> {
        void onSuccess(T t);

        void onFailed(int code, String msg);
    }

    /**
     * Sends weight records: a family member's with his admin token, the user's own with null.
     */
    public static void uploadWeight(String adminToken, UploadWeightBean weights, OnHealthDataCallback<BaseEntity> callback) {
        HealthApi.api.uploadWeight(adminToken, weights).enqueue(entityOf(callback));
    }

    /**
     * Drops the user's health data of the date range in body ({"start", "end"}).
     */
    public static void clearHealthData(RequestBody body, OnHealthDataCallback<BaseEntity> callback) {
        // onSuccess receives the BaseEntity itself, status and all.
        HealthApi.api.clearHealthData(body).enqueue(entityOf(callback));
    }

    /**
     * Package-private so HealthManager can reuse it. The `? super T` bound lets a callback
     * declared for a supertype of the entity take it. The callback must not be null.
     */
    static <T extends BaseEntity> ApiCallback<T> entityOf(OnHealthDataCallback<? super T> callback) {
        return new ApiCallback<T>() {
            @Override
            public void onSuccess(T data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(Throwable ex, int code, String errorMessage) {
                callback.onFailed(code, errorMessage);
            }
        };
    }
}
