package com.vallelia.ble.health.dao;

import com.vallelia.ble.data.manage.database.HealthHeartRateSecond;
import com.vallelia.ble.data.manage.database.HealthHeartRateSecondDao;
import com.vallelia.ble.health.api.base.SingleRecordApi;
import com.vallelia.ble.healthsport.dao.base.AbstractDbAccess;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Keeps one per-second heart-rate row per device and calendar day. save() upserts on that key, the
 * same way HeartRateStore does.
 */
public class HeartRateSecondStore extends AbstractDbAccess implements SingleRecordApi<HealthHeartRateSecond>{

    private static HeartRateSecondStore instance;

    private HeartRateSecondStore() {
    }

    /**
     * Synchronized lazy creation, so every caller shares one instance.
     */
    public static synchronized HeartRateSecondStore getInstance(){
        if (instance == null){
            instance = new HeartRateSecondStore();
        }
        return instance;
    }

    private HealthHeartRateSecondDao getDao() {
        return getDaoSession().getHealthHeartRateSecondDao();
    }

    @Override
    public HealthHeartRateSecond getByDate(long dId, int year, int month, int day) {
        QueryBuilder<HealthHeartRateSecond> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthHeartRateSecondDao.Properties.DId.eq(dId),
                HealthHeartRateSecondDao.Properties.Year.eq(year),
                HealthHeartRateSecondDao.Properties.Month.eq(month),
                HealthHeartRateSecondDao.Properties.Day.eq(day)
        ));
        queryBuilder.orderDesc(HealthHeartRateSecondDao.Properties.Date);
        return queryBuilder.unique();
    }

    @Override
    public List<HealthHeartRateSecond> listByYear(long dId, int year) {
        QueryBuilder<HealthHeartRateSecond> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthHeartRateSecondDao.Properties.DId.eq(dId),
                HealthHeartRateSecondDao.Properties.Year.eq(year)
        ));
        queryBuilder.orderDesc(HealthHeartRateSecondDao.Properties.Date);
        // Results are newest first, so index 0 is the latest day.
        return queryBuilder.list();
    }

    @Override
    public List<HealthHeartRateSecond> listByYearMonth(long dId, int year, int month) {
        QueryBuilder<HealthHeartRateSecond> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthHeartRateSecondDao.Properties.DId.eq(dId),
                HealthHeartRateSecondDao.Properties.Year.eq(year),
                HealthHeartRateSecondDao.Properties.Month.eq(month)
        ));
        queryBuilder.orderDesc(HealthHeartRateSecondDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthHeartRateSecond> listByMonthRange(long dId, int centerYear, int centerMonth) {
        Date start = getWeekStart(centerYear, centerMonth);
        Date end = getWeekEnd(centerYear, centerMonth);
        QueryBuilder<HealthHeartRateSecond> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthHeartRateSecondDao.Properties.DId.eq(dId),
                HealthHeartRateSecondDao.Properties.Date.ge(start),
                HealthHeartRateSecondDao.Properties.Date.le(end)
        ));
        queryBuilder.orderDesc(HealthHeartRateSecondDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthHeartRateSecond> listByConditions(long dId, WhereCondition cond, WhereCondition... condMore) {
        QueryBuilder<HealthHeartRateSecond> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthHeartRateSecondDao.Properties.DId.eq(dId),
                cond,
                condMore
        ));
        queryBuilder.orderDesc(HealthHeartRateSecondDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public void save(long dId, HealthHeartRateSecond raw) {
        if (raw == null) {
            return;
        }
        HealthHeartRateSecond db = getByDate(dId, raw.getYear(), raw.getMonth(), raw.getDay());
        if (db == null) {
            raw.setDId(dId);
            getDao().insert(raw);
        } else {
            // Without copying the key, update() would see a null dataId and skip the write.
            raw.setDataId(db.getDataId());
            update(dId, raw);
        }
    }

    @Override
    public void update(long dId, HealthHeartRateSecond raw) {
        // A null dataId means the row has no identity yet, so nothing is written.
        if (raw == null || raw.getDataId() == null) {
            return;
        }
        raw.setDId(dId);
        getDao().update(raw);
    }

    @Override
    public void deleteByDate(long dId, int year, int month, int day) {
        QueryBuilder<HealthHeartRateSecond> queryBuilder = getDao().queryBuilder();
        DeleteQuery<HealthHeartRateSecond> dq = queryBuilder.where(queryBuilder.and(
                HealthHeartRateSecondDao.Properties.DId.eq(dId),
                HealthHeartRateSecondDao.Properties.Year.eq(year),
                HealthHeartRateSecondDao.Properties.Month.eq(month),
                HealthHeartRateSecondDao.Properties.Day.eq(day)
        )).buildDelete();
        // Cached entities are not detached, so stale copies can still come back from the identity
        // scope.
        dq.executeDeleteWithoutDetachingEntities();
    }
}
