package com.vallelia.ble.health.dao;

import com.vallelia.ble.common.TimeUtil;
import com.vallelia.ble.data.manage.database.HealthPressureItem;
import com.vallelia.ble.data.manage.database.HealthPressureItemDao;
import com.vallelia.ble.health.api.base.ListRecordApi;
import com.vallelia.ble.healthsport.dao.base.AbstractDbAccess;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Stores stress-item rows for each device, with many rows per day. Lists are ordered newest first.
 */
public class PressureItemStore extends AbstractDbAccess implements ListRecordApi<HealthPressureItem>{

    private static PressureItemStore instance;

    private PressureItemStore() {
    }

    /**
     * Synchronized lazy creation, so every caller shares one instance.
     */
    public static synchronized PressureItemStore getInstance(){
        if (instance == null){
            instance = new PressureItemStore();
        }
        return instance;
    }

    private HealthPressureItemDao getDao() {
        return getDaoSession().getHealthPressureItemDao();
    }

    @Override
    public void deleteAt(long dId, int year, int month, int day, int hour, int minute, int second) {
        Date start = TimeUtil.getStartDate(year, month, day);
        Date end = TimeUtil.getEndDate(year, month, day);
        deleteBetween(dId, start, end);
    }

    @Override
    public List<HealthPressureItem> listAt(long dId, int year, int month, int day, int hour, int minute, int second) {
        Date start = TimeUtil.getStartDate(year, month, day);
        Date end = TimeUtil.getEndDate(year, month, day);
        return listBetween(dId, start, end);
    }

    @Override
    public List<HealthPressureItem> listByYear(long dId, int year) {
        QueryBuilder<HealthPressureItem> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthPressureItemDao.Properties.DId.eq(dId),
                HealthPressureItemDao.Properties.Year.eq(year)
        ));
        queryBuilder.orderDesc(HealthPressureItemDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthPressureItem> listByYearMonth(long dId, int year, int month) {
        QueryBuilder<HealthPressureItem> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthPressureItemDao.Properties.DId.eq(dId),
                HealthPressureItemDao.Properties.Year.eq(year),
                HealthPressureItemDao.Properties.Month.eq(month)
        ));
        queryBuilder.orderDesc(HealthPressureItemDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthPressureItem> listByMonthRange(long dId, int centerYear, int centerMonth) {
        Date start = getWeekStart(centerYear, centerMonth);
        Date end = getWeekEnd(centerYear, centerMonth);
        // Delegates to listBetween, so the bounds are inclusive and the order is newest first.
        return listBetween(dId, start, end);
    }

    @Override
    public List<HealthPressureItem> listByDate(long dId, int year, int month, int day) {
        QueryBuilder<HealthPressureItem> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthPressureItemDao.Properties.DId.eq(dId),
                HealthPressureItemDao.Properties.Year.eq(year),
                HealthPressureItemDao.Properties.Month.eq(month),
                HealthPressureItemDao.Properties.Day.eq(day)
        ));
        queryBuilder.orderDesc(HealthPressureItemDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthPressureItem> listBetween(long dId, Date start, Date end) {
        QueryBuilder<HealthPressureItem> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthPressureItemDao.Properties.DId.eq(dId),
                HealthPressureItemDao.Properties.Date.ge(start),
                HealthPressureItemDao.Properties.Date.le(end)
        ));
        queryBuilder.orderDesc(HealthPressureItemDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthPressureItem> listByConditions(long dId, WhereCondition cond, WhereCondition... condMore) {
        QueryBuilder<HealthPressureItem> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthPressureItemDao.Properties.DId.eq(dId),
                cond,
                condMore
        ));
        queryBuilder.orderDesc(HealthPressureItemDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public void save(long dId, HealthPressureItem item) {
        if (item == null) {
            return;
        }
        item.setDId(dId);
        getDao().insert(item);
    }

    @Override
    public void update(long dId, HealthPressureItem item) {
        if (item == null) {
            return;
        }
        item.setDId(dId);
        getDao().update(item);
    }

    @Override
    public void saveAll(long dId, List<HealthPressureItem> items) {
        if (items == null || items.size() <= 0) {
            return;
        }
        for(HealthPressureItem item : items) {
            item.setDId(dId);
        }
        // Inserts in one transaction, so either all items are stored or none are.
        getDao().insertInTx(items);
    }

    @Override
    public void updateAll(long dId, List<HealthPressureItem> items) {
        // Null or empty lists return early. Each item's dId is then set, and all rows are updated
        // in one transaction.
        if (items == null || items.size() <= 0) {
            return;
        }
        for(HealthPressureItem item : items) {
            item.setDId(dId);
        }
        getDao().updateInTx(items);
    }

    @Override
    public void deleteBetween(long dId, Date start, Date end) {
        QueryBuilder<HealthPressureItem> queryBuilder = getDao().queryBuilder();
        DeleteQuery<HealthPressureItem> dq = queryBuilder.where(queryBuilder.and(
                HealthPressureItemDao.Properties.DId.eq(dId),
                HealthPressureItemDao.Properties.Date.ge(start),
                HealthPressureItemDao.Properties.Date.le(end)
        )).buildDelete();
        // Only database rows are removed. Cached entities stay attached.
        dq.executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void deleteByDate(long dId, int year, int month, int day) {
        QueryBuilder<HealthPressureItem> queryBuilder = getDao().queryBuilder();
        DeleteQuery<HealthPressureItem> dq = queryBuilder.where(queryBuilder.and(
                HealthPressureItemDao.Properties.DId.eq(dId),
                HealthPressureItemDao.Properties.Year.eq(year),
                HealthPressureItemDao.Properties.Month.eq(month),
                HealthPressureItemDao.Properties.Day.eq(day)
        )).buildDelete();
        dq.executeDeleteWithoutDetachingEntities();
    }
}
