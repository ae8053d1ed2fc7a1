package com.vallelia.ble.gps.database.dao;

import com.vallelia.ble.health.api.base.SingleRecordApi;
import com.vallelia.ble.healthsport.dao.base.AbstractDbAccess;
import com.vallelia.ble.gps.database.HealthGps;
import com.vallelia.ble.gps.database.HealthGpsDao;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * A lazily created singleton with no locking, so getInstance() is only safe to call from one
 * thread at a time.
 */
public class HealthGpsDaoHelper extends AbstractDbAccess implements SingleRecordApi<HealthGps> {
    private static HealthGpsDaoHelper instance;

    private HealthGpsDaoHelper() {
    }

    private HealthGpsDao getDao() {
        return getDaoSession().getHealthGpsDao();
    }

    public static HealthGpsDaoHelper getInstance() {
        if (instance == null) {
            instance = new HealthGpsDaoHelper();
        }
        return instance;
    }

    /**
     * Uses unique(), so if more than one row exists for the same device and day, the query throws
     * instead of picking one.
     */
    @Override
    public HealthGps getByDate(long deviceId, int year, int month, int day) {
        QueryBuilder<HealthGps> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(
                queryBuilder.and(
                        HealthGpsDao.Properties.DId.eq(deviceId),
                        HealthGpsDao.Properties.Year.eq(year),
                        HealthGpsDao.Properties.Month.eq(month),
                        HealthGpsDao.Properties.Day.eq(day)));
        return queryBuilder.unique();
    }

    public List<HealthGps> listByDevice(long deviceId) {
        QueryBuilder<HealthGps> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(HealthGpsDao.Properties.DId.eq(deviceId));
        return queryBuilder.list();
    }

    @Override
    public List<HealthGps> listByYear(long deviceId, int year) {
        QueryBuilder<HealthGps> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(
                queryBuilder.and(
                        HealthGpsDao.Properties.DId.eq(deviceId),
                        HealthGpsDao.Properties.Year.eq(year)));
        queryBuilder.orderDesc(HealthGpsDao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * startDate comes from getWeekStart and endDate from getWeekEnd. The range is Date >=
     * startDate and Date <= endDate.
     */
    @Override
    public List<HealthGps> listByMonthRange(long deviceId, int year, int month) {
        Date startDate = getWeekStart(year, month);
        Date endDate = getWeekEnd(year, month);
        QueryBuilder<HealthGps> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(
                queryBuilder.and(
                        HealthGpsDao.Properties.DId.eq(deviceId),
                        HealthGpsDao.Properties.Date.ge(startDate),
                        HealthGpsDao.Properties.Date.le(endDate)));
        queryBuilder.orderDesc(HealthGpsDao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * The device filter is always ANDed in, so callers' conditions cannot reach other devices'
     * rows.
     */
    @Override
    public List<HealthGps> listByConditions(
            long deviceId, WhereCondition condition, WhereCondition... whereCondition) {
        QueryBuilder<HealthGps> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(
                queryBuilder.and(
                        HealthGpsDao.Properties.DId.eq(deviceId),
                        condition,
                        whereCondition));
        return queryBuilder.list();
    }

    /**
     * Upserts by day. When a row already exists for the same device and year/month/day, the
     * incoming object takes that row's id and replaces it, so there is at most one row per day
     * when all saves go through here.
     */
    @Override
    public void save(long deviceId, HealthGps gps) {
        if (gps == null) {
            return;
        }
        HealthGps existGps = getByDate(
                deviceId,
                gps.getYear(),
                gps.getMonth(),
                gps.getDay());
        if (existGps == null) {
            gps.setDId(deviceId);
            getDao().insert(gps);
        } else {
            // Copying the id is needed because greenDAO's update matches by primary key; without
            // it the update would not hit the existing row.
            gps.setHealthGpsId(existGps.getHealthGpsId());
            update(deviceId, gps);
        }
    }

    @Override
    public List<HealthGps> listByYearMonth(long deviceId, int year, int month) {
        QueryBuilder<HealthGps> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(
                queryBuilder.and(
                        HealthGpsDao.Properties.DId.eq(deviceId),
                        HealthGpsDao.Properties.Year.eq(year),
                        HealthGpsDao.Properties.Month.eq(month)));
        queryBuilder.orderDesc(HealthGpsDao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * Deletes directly in SQL and leaves cached entities in place, so objects already loaded for
     * that day stay in memory after the delete.
     */
    @Override
    public void deleteByDate(long deviceId, int year, int month, int day) {
        QueryBuilder<HealthGps> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(
                queryBuilder.and(
                        HealthGpsDao.Properties.DId.eq(deviceId),
                        HealthGpsDao.Properties.Year.eq(year),
                        HealthGpsDao.Properties.Month.eq(month),
                        HealthGpsDao.Properties.Day.eq(day)
                )).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Overwrites the row's device id with the given one before updating by primary key. A null gps
     * is ignored.
     */
    @Override
    public void update(long deviceId, HealthGps gps) {
        if (gps == null) {
            return;
        }
        gps.setDId(deviceId);
        getDao().update(gps);
    }
}
