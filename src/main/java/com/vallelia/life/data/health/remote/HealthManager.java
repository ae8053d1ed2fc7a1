/*
 * A lazily created singleton for one local query, plus static server calls built on HealthApi.
 * Goals go through one endpoint for both the user and a family member, and only the token argument
 * differs. Step ranking borrows HealthDataManager.entityOf, while the family sync count unwraps
 * its result by hand. Every server answer passes through ApiCallback first, so success statuses
 * and token handling are decided there.
 */
package com.vallelia.life.data.health.remote;

import com.vallelia.common.net.BaseEntity;
import com.vallelia.common.net.BaseEntityNew;
import com.vallelia.life.bean.StepRankingBean;
import com.vallelia.life.data.api.HealthApi;
import com.vallelia.life.data.api.entity.DataSyncCountItem;
import com.vallelia.life.data.listener.ApiCallback;
import com.vallelia.life.data.listener.OnResultCallback;
import com.vallelia.life.data.me.AccountRepository;
import com.vallelia.life.database.model.SportHealth;
import com.vallelia.life.database.model.SportHealthDao;
import com.vallelia.life.database.model.UserTargetNew;
import com.vallelia.life.util.GreenDaoUtil;

import java.util.List;

/**
 * Health settings and summaries of the user and his family on the app's server.
 */
public class HealthManager {

    /**
     * Declared volatile for the double-checked creation in getInstance.
     */
    private static volatile HealthManager sInstance;

    public static HealthManager getInstance() {
        if (sInstance == null) {
            synchronized (HealthManager.class) {
                if (sInstance == null) {
                    sInstance = new HealthManager();
                }
            }
        }
        return sInstance;
    }

    public interface DataSyncCountCallback {
        void onSuccess(List<DataSyncCountItem> dataSyncCountItems);

        void onFailed(String message);
    }

    /**
     * The sport record of a user that started at dateTime, as the phone keeps it, or null.
     */
    public SportHealth getSportHealth(String dateTime, long userId) {
        // limit(1) with no ordering means that if several rows share the date and user, which one
        // comes back is not fixed here.
        List<SportHealth> list = GreenDaoUtil.getDaoSession().getSportHealthDao().queryBuilder()
                .where(SportHealthDao.Properties.DateTime.eq(dateTime), SportHealthDao.Properties.UserId.eq(userId))
                .limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Sends the user's goals.
     */
    public static void saveUserTarget(UserTargetNew target, OnResultCallback callback) {
        // A null admin token marks the user's own goals, on the same endpoint the family call
        // uses.
        HealthApi.api.saveUserTarget(null, target).enqueue(AccountRepository.resultCallback(callback));
    }

    /**
     * Sends a family member's goals with his admin token.
     */
    public static void saveFamilyTargetSet(String adminToken, UserTargetNew target, ApiCallback<BaseEntity> callback) {
        // This wrapper handles the answer, so ApiCallback's status check and token redirect run
        // here once. The caller's callback only gets onSuccess or onError; its own onResponse
        // never runs.
        HealthApi.api.saveUserTarget(adminToken, target).enqueue(new ApiCallback<BaseEntityNew<Object>>() {
            @Override
            public void onSuccess(BaseEntityNew<Object> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(Throwable ex, int code, String errorMessage) {
                callback.onError(ex, code, errorMessage);
            }
        });
    }

    /**
     * The user's step ranking over a period ("yyyy-MM-dd" dates).
     */
    public static void getStepRanking(String startDate, String endDate,
                                      HealthDataManager.OnHealthDataCallback<BaseEntityNew<List<StepRankingBean>>> callback) {
        // The callback receives the whole BaseEntityNew with the list inside, because entityOf
        // passes entities unwrapped.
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
                // Only the message is passed on, and the status is dropped.
                callback.onFailed(errorMessage);
            }
        });
    }
}
