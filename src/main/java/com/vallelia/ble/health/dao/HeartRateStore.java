package com.vallelia.ble.health.dao;

import com.vallelia.ble.data.manage.database.HealthHeartRate;
import com.vallelia.ble.data.manage.database.HealthHeartRateDao;
import com.vallelia.ble.health.api.HeartRateApi;
import com.vallelia.ble.healthsport.dao.base.AbstractDbAccess;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Keeps one daily heart-rate summary row per device and calendar day. save() upserts on that key.
 */
public class HeartRateStore extends AbstractDbAccess implements HeartRateApi {

    private static HeartRateStore instance;

    private HeartRateStore() {
    }

    /**
     * Synchronized lazy creation, so every caller shares the same instance.
     */
    public static synchronized HeartRateStore getInstance(){
        if (instance == null){
            instance = new HeartRateStore();
        }
        return instance;
    }

    private HealthHeartRateDao getDao() {
        return getDaoSession().getHealthHeartRateDao();
    }

    @Override
    public HealthHeartRate getByDate(long dId, int year, int month, int day) {
        QueryBuilder<HealthHeartRate> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthHeartRateDao.Properties.DId.eq(dId),
                HealthHeartRateDao.Properties.Year.eq(year),
                HealthHeartRateDao.Properties.Month.eq(month),
                HealthHeartRateDao.Properties.Day.eq(day)
        ));
        queryBuilder.orderDesc(HealthHeartRateDao.Properties.Date);
        return queryBuilder.unique();
    }

    @Override
    public List<HealthHeartRate> listByYear(long dId, int year) {
        QueryBuilder<HealthHeartRate> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthHeartRateDao.Properties.DId.eq(dId),
                HealthHeartRateDao.Properties.Year.eq(year)
        ));
        queryBuilder.orderDesc(HealthHeartRateDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthHeartRate> listByYearMonth(long dId, int year, int month) {
        QueryBuilder<HealthHeartRate> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthHeartRateDao.Properties.DId.eq(dId),
                HealthHeartRateDao.Properties.Year.eq(year),
                HealthHeartRateDao.Properties.Month.eq(month)
        ));
        queryBuilder.orderDesc(HealthHeartRateDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthHeartRate> listByMonthRange(long dId, int centerYear, int centerMonth) {
        Date start = getWeekStart(centerYear, centerMonth);
        Date end = getWeekEnd(centerYear, centerMonth);
        QueryBuilder<HealthHeartRate> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthHeartRateDao.Properties.DId.eq(dId),
                HealthHeartRateDao.Properties.Date.ge(start),
                HealthHeartRateDao.Properties.Date.le(end)
        ));
        queryBuilder.orderDesc(HealthHeartRateDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthHeartRate> listByConditions(long dId, WhereCondition cond, WhereCondition... condMore) {
        QueryBuilder<HealthHeartRate> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthHeartRateDao.Properties.DId.eq(dId),
                cond,
                condMore
        ));
        queryBuilder.orderDesc(HealthHeartRateDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public void save(long dId, HealthHeartRate raw) {
        if (raw == null) {
            return;
        }
        HealthHeartRate db = getByDate(dId, raw.getYear(), raw.getMonth(), raw.getDay());
        if (db == null) {
            raw.setDId(dId);
            getDao().insert(raw);
        } else {
            // Copies the existing primary key onto the incoming object so update() overwrites that
            // row instead of inserting a duplicate day.
            raw.setRateDataId(db.getRateDataId());
            update(dId, raw);
        }
    }

    @Override
    public void update(long dId, HealthHeartRate raw) {
        if (raw == null || raw.getRateDataId() == null) {
            return;
        }
        raw.setDId(dId);
        getDao().update(raw);
    }

    @Override
    public void deleteByDate(long dId, int year, int month, int day) {
        QueryBuilder<HealthHeartRate> queryBuilder = getDao().queryBuilder();
        DeleteQuery<HealthHeartRate> dq = queryBuilder.where(queryBuilder.and(
                HealthHeartRateDao.Properties.DId.eq(dId),
                HealthHeartRateDao.Properties.Year.eq(year),
                HealthHeartRateDao.Properties.Month.eq(month),
                HealthHeartRateDao.Properties.Day.eq(day)
        )).buildDelete();
        // Deletes in the database without detaching cached entities, so objects already loaded can
        // outlive the delete.
        dq.executeDeleteWithoutDetachingEntities();
    }
}
