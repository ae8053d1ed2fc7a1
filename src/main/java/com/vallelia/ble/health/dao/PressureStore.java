package com.vallelia.ble.health.dao;

import com.vallelia.ble.data.manage.database.HealthPressure;
import com.vallelia.ble.data.manage.database.HealthPressureDao;
import com.vallelia.ble.health.api.base.SingleRecordApi;
import com.vallelia.ble.healthsport.dao.base.AbstractDbAccess;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Keeps one daily stress summary row per device and calendar day. save() upserts on that key.
 */
public class PressureStore extends AbstractDbAccess implements SingleRecordApi<HealthPressure> {

    private static PressureStore instance;

    private PressureStore() {
    }

    /**
     * Synchronized lazy creation, so every caller shares one instance.
     */
    public static synchronized PressureStore getInstance(){
        if (instance == null){
            instance = new PressureStore();
        }
        return instance;
    }

    private HealthPressureDao getDao() {
        return getDaoSession().getHealthPressureDao();
    }

    @Override
    public HealthPressure getByDate(long dId, int year, int month, int day) {
        QueryBuilder<HealthPressure> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthPressureDao.Properties.DId.eq(dId),
                HealthPressureDao.Properties.Year.eq(year),
                HealthPressureDao.Properties.Month.eq(month),
                HealthPressureDao.Properties.Day.eq(day)
        ));
        queryBuilder.orderDesc(HealthPressureDao.Properties.Date);
        return queryBuilder.unique();
    }

    @Override
    public List<HealthPressure> listByYear(long dId, int year) {
        QueryBuilder<HealthPressure> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthPressureDao.Properties.DId.eq(dId),
                HealthPressureDao.Properties.Year.eq(year)
        ));
        queryBuilder.orderDesc(HealthPressureDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthPressure> listByYearMonth(long dId, int year, int month) {
        QueryBuilder<HealthPressure> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthPressureDao.Properties.DId.eq(dId),
                HealthPressureDao.Properties.Year.eq(year),
                HealthPressureDao.Properties.Month.eq(month)
        ));
        queryBuilder.orderDesc(HealthPressureDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthPressure> listByMonthRange(long dId, int centerYear, int centerMonth) {
        Date start = getWeekStart(centerYear, centerMonth);
        Date end = getWeekEnd(centerYear, centerMonth);
        QueryBuilder<HealthPressure> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthPressureDao.Properties.DId.eq(dId),
                HealthPressureDao.Properties.Date.ge(start),
                HealthPressureDao.Properties.Date.le(end)
        ));
        queryBuilder.orderDesc(HealthPressureDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthPressure> listByConditions(long dId, WhereCondition cond, WhereCondition... condMore) {
        QueryBuilder<HealthPressure> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthPressureDao.Properties.DId.eq(dId),
                cond,
                condMore
        ));
        queryBuilder.orderDesc(HealthPressureDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public void save(long dId, HealthPressure raw) {
        if (raw == null) {
            return;
        }
        HealthPressure db = getByDate(dId, raw.getYear(), raw.getMonth(), raw.getDay());
        if (db == null) {
            raw.setDId(dId);
            getDao().insert(raw);
        } else {
            // Reuses the stored id so the update replaces the existing day row instead of adding a
            // duplicate.
            raw.setId(db.getId());
            update(dId, raw);
        }
    }

    @Override
    public void update(long dId, HealthPressure raw) {
        // A record without an id cannot be matched to a row, so it is skipped without any error.
        if (raw == null || raw.getId() == null) {
            return;
        }
        raw.setDId(dId);
        getDao().update(raw);
    }

    @Override
    public void deleteByDate(long dId, int year, int month, int day) {
        QueryBuilder<HealthPressure> queryBuilder = getDao().queryBuilder();
        DeleteQuery<HealthPressure> dq = queryBuilder.where(queryBuilder.and(
                HealthPressureDao.Properties.DId.eq(dId),
                HealthPressureDao.Properties.Year.eq(year),
                HealthPressureDao.Properties.Month.eq(month),
                HealthPressureDao.Properties.Day.eq(day)
        )).buildDelete();
        // Deletes without detaching entities, so objects already loaded may still be returned from
        // the cache.
        dq.executeDeleteWithoutDetachingEntities();
    }
}
