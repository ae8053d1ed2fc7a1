package com.vallelia.ble.health.dao;

import com.vallelia.ble.common.TimeUtil;
import com.vallelia.ble.data.manage.database.HealthSpO2Item;
import com.vallelia.ble.data.manage.database.HealthSpO2ItemDao;
import com.vallelia.ble.health.api.base.ListRecordApi;
import com.vallelia.ble.healthsport.dao.base.AbstractDbAccess;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Keeps HealthSpO2Item rows per dId; list results come newest Date first.
 */
public class SpO2ItemManager extends AbstractDbAccess implements ListRecordApi<HealthSpO2Item> {
    private static SpO2ItemManager instance;

    private SpO2ItemManager() {}

    private HealthSpO2ItemDao db() {
        return getDaoSession().getHealthSpO2ItemDao();
    }

    /**
     * Lazily builds the single shared instance; synchronized so concurrent first calls share one
     * object.
     */
    public static synchronized SpO2ItemManager getInstance() {
        if (null == instance) {
            instance = new SpO2ItemManager();
        }
        return instance;
    }

    @Override
    public List<HealthSpO2Item> listByYear(long dId, int year) {
        QueryBuilder<HealthSpO2Item> queryBuilder = db().queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthSpO2ItemDao.Properties.DId.eq(dId),
                HealthSpO2ItemDao.Properties.Year.eq(year)));
        queryBuilder.orderDesc(HealthSpO2ItemDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthSpO2Item> listByMonthRange(long dId, int year, int month) {

        // getWeekStart is passed as listBetween's start and getWeekEnd as its end, giving
        // ge(getWeekStart) and le(getWeekEnd).
        Date endDate = getWeekEnd(year, month);
        Date startDate = getWeekStart(year, month);

        return listBetween(dId, startDate, endDate);
    }

    @Override
    public List<HealthSpO2Item> listByDate(long dId, int year, int month, int day) {
        QueryBuilder<HealthSpO2Item> queryBuilder = db().queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthSpO2ItemDao.Properties.DId.eq(dId),
                HealthSpO2ItemDao.Properties.Year.eq(year), HealthSpO2ItemDao.Properties.Month.eq(month),
                HealthSpO2ItemDao.Properties.Day.eq(day)));
        queryBuilder.orderDesc(HealthSpO2ItemDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthSpO2Item> listByConditions(long dId, WhereCondition cond, WhereCondition... condMore) {
        QueryBuilder<HealthSpO2Item> queryBuilder = db().queryBuilder();
        // The dId condition is always ANDed with the caller's conditions.
        queryBuilder.where(queryBuilder.and(HealthSpO2ItemDao.Properties.DId.eq(dId), cond, condMore));
        queryBuilder.orderDesc(HealthSpO2ItemDao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * The time-of-day arguments are not used; the full day from getStartDate to getEndDate is
     * deleted.
     */
    @Override
    public void deleteAt(long dId, int year, int month, int day, int hour, int minute, int second) {
        Date startDate = TimeUtil.getStartDate(year, month, day);
        Date endDate = TimeUtil.getEndDate(year, month, day);

        deleteBetween(dId, startDate, endDate);
    }

    @Override
    public void save(long dId, HealthSpO2Item item) {
        // A null item is ignored.
        if (null == item) {
            return;
        }
        item.setDId(dId);
        db().insert(item);
    }

    @Override
    public void deleteBetween(long dId, Date startDate, Date endDate) {
        QueryBuilder<HealthSpO2Item> queryBuilder = db().queryBuilder();
        // Inclusive on both ends; loaded entities are not detached from the session cache.
        queryBuilder
                .where(queryBuilder.and(HealthSpO2ItemDao.Properties.DId.eq(dId), HealthSpO2ItemDao.Properties.Date
                                .ge(startDate),
                        HealthSpO2ItemDao.Properties.Date.le(endDate)))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void saveAll(long dId, List<HealthSpO2Item> items) {
        // Nothing is done for a null or empty list.
        if (null == items || items.size() <= 0) {
            return;
        }
        for (HealthSpO2Item item: items) {
            item.setDId(dId);
        }
        // One transaction for the whole list; dId was set on each item first.
        db().insertInTx(items);
    }

    @Override
    public List<HealthSpO2Item> listByYearMonth(long dId, int year, int month) {
        QueryBuilder<HealthSpO2Item> queryBuilder = db().queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthSpO2ItemDao.Properties.DId.eq(dId),
                HealthSpO2ItemDao.Properties.Year.eq(year), HealthSpO2ItemDao.Properties.Month.eq(month)));
        queryBuilder.orderDesc(HealthSpO2ItemDao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * Only the date part is used; all readings of that day are returned.
     */
    @Override
    public List<HealthSpO2Item> listAt(long dId, int year, int month, int day, int hour, int minute, int second) {
        Date startDate = TimeUtil.getStartDate(year, month, day);
        Date endDate = TimeUtil.getEndDate(year, month, day);
        return listBetween(dId, startDate, endDate);
    }

    @Override
    public List<HealthSpO2Item> listBetween(long dId, Date startDate, Date endDate) {
        QueryBuilder<HealthSpO2Item> queryBuilder = db().queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthSpO2ItemDao.Properties.DId.eq(dId),
                        HealthSpO2ItemDao.Properties.Date.ge(startDate),
                        HealthSpO2ItemDao.Properties.Date.le(endDate)));
        queryBuilder.orderDesc(HealthSpO2ItemDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public void deleteByDate(long dId, int year, int month, int day) {
        // Filters on the Year, Month and Day columns, not on Date.
        QueryBuilder<HealthSpO2Item> queryBuilder = db().queryBuilder();
        queryBuilder
                .where(queryBuilder.and(HealthSpO2ItemDao.Properties.DId.eq(dId), HealthSpO2ItemDao.Properties.Year.eq(year),
                        HealthSpO2ItemDao.Properties.Month.eq(month), HealthSpO2ItemDao.Properties.Day.eq(day)))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void update(long dId, HealthSpO2Item item) {
        // A null item is ignored; the row is found by the entity key.
        if (null == item) {
            return;
        }
        item.setDId(dId);
        db().update(item);
    }

    @Override
    public void updateAll(long dId, List<HealthSpO2Item> items) {
        if (null == items || items.size() <= 0) {
            return;
        }
        for (HealthSpO2Item item: items) {
            item.setDId(dId);
        }
        // The whole list is updated in one transaction after dId is set on each item.
        db().updateInTx(items);
    }
}
