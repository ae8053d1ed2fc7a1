package com.vallelia.life.data.health;

import com.vallelia.common.net.BaseEntity;
import com.vallelia.life.data.api.HealthApi;
import com.vallelia.life.data.listener.ApiCallback;
import com.vallelia.life.data.listener.OnResponseCallback;

/**
 * The user's sport records.
 */
public class HealthRepository {

    private static volatile HealthRepository sInstance;

    public static HealthRepository getInstance() {
        if (sInstance == null) {
            synchronized (HealthRepository.class) {
                if (sInstance == null) {
                    sInstance = new HealthRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * Drops a sport record, by its sid, from the server.
     */
    public void deleteRecord(String sid, OnResponseCallback callback) {
        HealthApi.api.deleteRecord(sid).enqueue(new ApiCallback<BaseEntity>() {
            @Override
            public void onSuccess(BaseEntity data) {
                callback.onSuccess();
            }

            @Override
            public void onError(Throwable ex, int code, String errorMessage) {
                callback.onFailed(errorMessage);
            }
        });
    }
}
