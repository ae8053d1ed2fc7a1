package com.vallelia.ble.health.dao;

import com.vallelia.ble.data.manage.database.HealthActivity;
import com.vallelia.ble.data.manage.database.HealthActivityDao;
import com.vallelia.ble.health.api.RecordApi;
import com.vallelia.ble.healthsport.dao.base.AbstractDbAccess;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Lazily created singleton; getInstance is synchronized so concurrent first calls build only one
 * instance.
 */
public class ActivityDao extends AbstractDbAccess implements RecordApi<HealthActivity> {

    private static ActivityDao instance = null;

    private ActivityDao() {

    }

    private HealthActivityDao dao() {
        return getDaoSession().getHealthActivityDao();
    }

    public static synchronized ActivityDao getInstance() {
        if (instance == null) {
            instance = new ActivityDao();
        }
        return instance;
    }

    @Override
    public List<HealthActivity> listByYear(long dId, int year) {
        QueryBuilder<HealthActivity> qb = dao().queryBuilder();
        qb.where(HealthActivityDao.Properties.DId.eq(dId), HealthActivityDao.Properties.Year.eq(year));
        qb.orderDesc(HealthActivityDao.Properties.Date);
        return qb.list();
    }

    @Override
    public List<HealthActivity> listByMonthRange(long dId, int year, int month) {
        // Start and end are taken from getWeekStart and getWeekEnd respectively; the range is
        // inclusive on both ends.
        Date sDate = getWeekStart(year, month);
        Date eDate = getWeekEnd(year, month);
        QueryBuilder<HealthActivity> qb = dao().queryBuilder();
        qb.where(qb.and(
                HealthActivityDao.Properties.DId.eq(dId),
                HealthActivityDao.Properties.Date.ge(sDate),
                HealthActivityDao.Properties.Date.le(eDate))
        );
        qb.orderDesc(HealthActivityDao.Properties.Date);
        return qb.list();
    }

    @Override
    public List<HealthActivity> listByDate(long dId, int year, int month, int day) {
        QueryBuilder<HealthActivity> qb = dao().queryBuilder();
        qb.where(qb.and(
                HealthActivityDao.Properties.DId.eq(dId),
                HealthActivityDao.Properties.Year.eq(year),
                HealthActivityDao.Properties.Month.eq(month),
                HealthActivityDao.Properties.Day.eq(day))
        );
        return qb.list();
    }

    @Override
    public List<HealthActivity> listByConditions(long dId, WhereCondition condition1, WhereCondition... conditions) {
        QueryBuilder<HealthActivity> qb = dao().queryBuilder();
        qb.where(qb.and(
                HealthActivityDao.Properties.DId.eq(dId),
                condition1, conditions));
        return qb.list();
    }

    @Override
    public void deleteAt(long dId, int year, int month, int day, int hour, int minute, int second) {
        QueryBuilder<HealthActivity> qb = dao().queryBuilder();
        DeleteQuery<HealthActivity> bd = qb.where(qb.and(
                HealthActivityDao.Properties.DId.eq(dId),
                HealthActivityDao.Properties.Year.eq(year),
                HealthActivityDao.Properties.Month.eq(month),
                HealthActivityDao.Properties.Day.eq(day),
                HealthActivityDao.Properties.Hour.eq(hour),
                HealthActivityDao.Properties.Minute.eq(minute),
                HealthActivityDao.Properties.Second.eq(second)
        )).buildDelete();
        // Deletes in SQL without clearing cached entities, so objects already loaded may still
        // show deleted rows.
        bd.executeDeleteWithoutDetachingEntities();
    }

    /**
     * Upsert keyed on device and exact second: inserts when nothing matches, otherwise copies the
     * stored id and updates that row.
     */
    @Override
    public void save(long dId, HealthActivity healthActivity) {
        if (healthActivity == null) {
            return;
        }
        boolean needInsertDb;
        HealthActivity healthActivityDb = getAt(dId, healthActivity.getYear(), healthActivity.getMonth(),
                healthActivity.getDay(), healthActivity.getHour(), healthActivity.getMinute(), healthActivity.getSecond());
        needInsertDb = healthActivityDb == null;
        if (needInsertDb) {
            healthActivity.setDId(dId);
            dao().insert(healthActivity);
        } else {
            healthActivity.setActivityId(healthActivityDb.getActivityId());
            update(dId, healthActivity);
        }
    }

    @Override
    public HealthActivity getAt(long dId, int year, int month, int day, int hour, int minute, int second) {
        QueryBuilder<HealthActivity> qb = dao().queryBuilder();
        qb.where(qb.and(HealthActivityDao.Properties.DId.eq(dId),
                HealthActivityDao.Properties.Year.eq(year),
                HealthActivityDao.Properties.Month.eq(month),
                HealthActivityDao.Properties.Day.eq(day),
                HealthActivityDao.Properties.Hour.eq(hour),
                HealthActivityDao.Properties.Minute.eq(minute),
                HealthActivityDao.Properties.Second.eq(second)));
        // unique throws if more than one row matches this second, so duplicates at one timestamp
        // break save.
        return qb.unique();
    }

    @Override
    public List<HealthActivity> listByYearMonth(long dId, int year, int month) {
        QueryBuilder<HealthActivity> qb = dao().queryBuilder();
        qb.where(qb.and(HealthActivityDao.Properties.DId.eq(dId),
                HealthActivityDao.Properties.Year.eq(year),
                HealthActivityDao.Properties.Month.eq(month)));
        qb.orderDesc(HealthActivityDao.Properties.Date);
        return qb.list();
    }

    @Override
    public void deleteByDate(long dId, int year, int month, int day) {
        QueryBuilder<HealthActivity> qb = dao().queryBuilder();
        DeleteQuery<HealthActivity> bd = qb.where(qb.and(HealthActivityDao.Properties.DId.eq(dId),
                HealthActivityDao.Properties.Year.eq(year),
                HealthActivityDao.Properties.Month.eq(month),
                HealthActivityDao.Properties.Day.eq(day))).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void update(long dId, HealthActivity healthActivity) {
        if (healthActivity == null) {
            return;
        }
        if (healthActivity.getActivityId() == null) {
            return;
        }
        healthActivity.setDId(dId);
        dao().update(healthActivity);
    }
}
