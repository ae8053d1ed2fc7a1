/*
 * Reads a sport record's GPS track from the phone's database and asks the server to delete
 * records, through a lazily created singleton. The track is kept as a JSON array string and is
 * parsed into LatLngBean objects on each call.
 */
package com.vallelia.life.data.health;

import android.text.TextUtils;

import com.vallelia.common.net.BaseEntity;
import com.vallelia.common.utils.GsonUtil;
import com.vallelia.life.bean.LatLngBean;
import com.vallelia.life.data.api.HealthApi;
import com.vallelia.life.data.listener.ApiCallback;
import com.vallelia.life.data.listener.OnResponseCallback;
import com.vallelia.life.database.model.SportGpsData;
import com.vallelia.life.util.GreenDaoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's sport records.
 */
public class HealthRepository {

    /**
     * Declared volatile so the double-checked creation below never hands another thread a
     * half-built instance.
     */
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
     * The track of a user's sport record that started at startTimeMillis, as the phone keeps it;
     * empty when there is none.
     */
    public List<LatLngBean> getLatLngByDateTime(long startTimeMillis, long userId) {
        SportGpsData gpsData = GreenDaoUtil.getSportGpsData(userId, startTimeMillis);
        // A missing row and a row with no track text both give a new empty list rather than null.
        if (gpsData == null || TextUtils.isEmpty(gpsData.getGpsData())) {
            return new ArrayList<>();
        }
        // Parsed through an array class, so "[{...},{...}]" gives two points in the array's order.
        return GsonUtil.analysisJsonArrayToList(gpsData.getGpsData(), LatLngBean[].class);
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
                // Only the message reaches the callback, and the status is dropped. The callback
                // must not be null.
                callback.onFailed(errorMessage);
            }
        });
    }
}
