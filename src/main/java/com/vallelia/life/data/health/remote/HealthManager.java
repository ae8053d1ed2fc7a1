package com.vallelia.life.data.health.remote;

import com.vallelia.common.net.BaseEntityNew;
import com.vallelia.life.bean.StepRankingBean;
import com.vallelia.life.data.api.HealthApi;
import com.vallelia.life.data.api.entity.DataSyncCountItem;
import com.vallelia.life.data.listener.ApiCallback;

import java.util.List;

/**
 * Health settings and summaries of the user and his family on the app's server.
 */
public class HealthManager {

    public interface DataSyncCountCallback {
        void onSuccess(List<DataSyncCountItem> dataSyncCountItems);

        void onFailed(String message);
    }

    /**
     * The user's step ranking over a period ("yyyy-MM-dd" dates).
     */
    public static void getStepRanking(String startDate, String endDate,
                                      HealthDataManager.OnHealthDataCallback<BaseEntityNew<List<StepRankingBean>>> callback) {
        HealthApi.api.getStepRanking(startDate, endDate).enqueue(HealthDataManager.entityOf(callback));
    }

    /**
     * How many records of each kind a family member has on the server, read with his read token.
     */
    public static void getFamilyDataSyncCount(String readToken, DataSyncCountCallback callback) {
        HealthApi.api.getDataSyncCount(readToken).enqueue(new ApiCallback<BaseEntityNew<List<DataSyncCountItem>>>() {
            @Override
            public void onSuccess(BaseEntityNew<List<DataSyncCountItem>> data) {
                callback.onSuccess(data.getResult());
            }

            @Override
            public void onError(Throwable ex, int code, String errorMessage) {
                callback.onFailed(errorMessage);
            }
        });
    }
}
