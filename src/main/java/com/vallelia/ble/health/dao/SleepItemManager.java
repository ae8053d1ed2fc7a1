package com.vallelia.ble.health.dao;

import com.vallelia.ble.common.TimeUtil;
import com.vallelia.ble.data.manage.database.HealthSleepItem;
import com.vallelia.ble.data.manage.database.HealthSleepItemDao;
import com.vallelia.ble.health.api.SleepItemApi;
import com.vallelia.ble.healthsport.dao.base.AbstractDbAccess;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Keeps HealthSleepItem rows on the greenDAO session from AbstractDbAccess; every query and write
 * is scoped to one dId, and list results come newest Date first.
 */
public class SleepItemManager extends AbstractDbAccess implements SleepItemApi {

    private static SleepItemManager instance;

    private SleepItemManager() {}

    private HealthSleepItemDao db() {
        return getDaoSession().getHealthSleepItemDao();
    }

    /**
     * Lazily builds the single shared instance; synchronized so two threads on first use cannot
     * each create one.
     */
    public static synchronized SleepItemManager getInstance() {
        if (null == instance) {
            instance = new SleepItemManager();
        }
        return instance;
    }

    @Override
    public List<HealthSleepItem> listByYear(long dId, int year) {
        QueryBuilder<HealthSleepItem> queryBuilder = db().queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthSleepItemDao.Properties.DId.eq(dId),
                HealthSleepItemDao.Properties.Year.eq(year)));
        queryBuilder.orderDesc(HealthSleepItemDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthSleepItem> listByMonthRange(long dId, int year, int month) {

        // The week-start date is passed to listBetween as its start and the week-end date as its
        // end, so the Date filter is ge(getWeekStart) and le(getWeekEnd).
        Date endDate = getWeekEnd(year, month);
        Date startDate = getWeekStart(year, month);

        return listBetween(dId, startDate, endDate);
    }

    @Override
    public List<HealthSleepItem> listByDate(long dId, int year, int month, int day) {
        QueryBuilder<HealthSleepItem> queryBuilder = db().queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthSleepItemDao.Properties.DId.eq(dId),
                HealthSleepItemDao.Properties.Year.eq(year), HealthSleepItemDao.Properties.Month.eq(month),
                HealthSleepItemDao.Properties.Day.eq(day)));
        queryBuilder.orderDesc(HealthSleepItemDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthSleepItem> listByConditions(long dId, WhereCondition cond, WhereCondition... condMore) {
        QueryBuilder<HealthSleepItem> queryBuilder = db().queryBuilder();
        // The dId condition is always ANDed in, so callers cannot widen a query past one dId with
        // cond or condMore.
        queryBuilder.where(queryBuilder.and(HealthSleepItemDao.Properties.DId.eq(dId), cond, condMore));
        queryBuilder.orderDesc(HealthSleepItemDao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * hour, minute and second are not used; the whole day from getStartDate to getEndDate is
     * deleted.
     */
    @Override
    public void deleteAt(long dId, int year, int month, int day, int hour, int minute, int second) {
        Date startDate = TimeUtil.getStartDate(year, month, day);
        Date endDate = TimeUtil.getEndDate(year, month, day);

        deleteBetween(dId, startDate, endDate);
    }

    @Override
    public void save(long dId, HealthSleepItem item) {
        // A null item is ignored with no insert and no error.
        if (null == item) {
            return;
        }
        // dId is written onto the caller's object before the insert, so the passed entity is
        // changed even if the insert fails.
        item.setDId(dId);
        db().insert(item);
    }

    @Override
    public void deleteBetween(long dId, Date startDate, Date endDate) {
        QueryBuilder<HealthSleepItem> queryBuilder = db().queryBuilder();
        // Both bounds are inclusive; rows stamped exactly at startDate or endDate are removed.
        // Entities already loaded stay in the session cache.
        queryBuilder
                .where(queryBuilder.and(HealthSleepItemDao.Properties.DId.eq(dId), HealthSleepItemDao.Properties.Date
                                .ge(startDate),
                        HealthSleepItemDao.Properties.Date.le(endDate)))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void saveAll(long dId, List<HealthSleepItem> items) {
        // A null or empty list returns without opening a transaction.
        if (null == items || items.size() <= 0) {
            return;
        }
        for (HealthSleepItem item: items) {
            item.setDId(dId);
        }
        // All rows go in one transaction, so a failure on one insert leaves none of the list
        // stored.
        db().insertInTx(items);
    }

    @Override
    public List<HealthSleepItem> listByYearMonth(long dId, int year, int month) {
        QueryBuilder<HealthSleepItem> queryBuilder = db().queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthSleepItemDao.Properties.DId.eq(dId),
                HealthSleepItemDao.Properties.Year.eq(year), HealthSleepItemDao.Properties.Month.eq(month)));
        queryBuilder.orderDesc(HealthSleepItemDao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * Like deleteAt, only the day is used; the time arguments have no effect.
     */
    @Override
    public List<HealthSleepItem> listAt(long dId, int year, int month, int day, int hour, int minute, int second) {
        Date startDate = TimeUtil.getStartDate(year, month, day);
        Date endDate = TimeUtil.getEndDate(year, month, day);
        return listBetween(dId, startDate, endDate);
    }

    @Override
    public List<HealthSleepItem> listBetween(long dId, Date startDate, Date endDate) {
        QueryBuilder<HealthSleepItem> queryBuilder = db().queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthSleepItemDao.Properties.DId.eq(dId),
                        HealthSleepItemDao.Properties.Date.ge(startDate),
                        HealthSleepItemDao.Properties.Date.le(endDate)));
        queryBuilder.orderDesc(HealthSleepItemDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public void deleteByDate(long dId, int year, int month, int day) {
        // Matches on the stored Year, Month and Day columns, not on Date, so rows whose Date and
        // day fields disagree are handled differently than by deleteAt.
        QueryBuilder<HealthSleepItem> queryBuilder = db().queryBuilder();
        queryBuilder
                .where(queryBuilder.and(HealthSleepItemDao.Properties.DId.eq(dId), HealthSleepItemDao.Properties.Year.eq(year),
                                HealthSleepItemDao.Properties.Month.eq(month), HealthSleepItemDao.Properties.Day.eq(day)))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void update(long dId, HealthSleepItem item) {
        if (null == item) {
            return;
        }
        item.setDId(dId);
        // Update matches on the entity key; an item without a key set is passed on as is.
        db().update(item);
    }

    @Override
    public void updateAll(long dId, List<HealthSleepItem> items) {
        if (null == items || items.size() <= 0) {
            return;
        }
        for (HealthSleepItem item: items) {
            item.setDId(dId);
        }
        // Every item gets dId before the single-transaction update of the whole list.
        db().updateInTx(items);
    }
}
