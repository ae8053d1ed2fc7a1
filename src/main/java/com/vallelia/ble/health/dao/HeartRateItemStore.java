package com.vallelia.ble.health.dao;

import com.vallelia.ble.common.TimeUtil;
import com.vallelia.ble.data.manage.database.HealthHeartRateItem;
import com.vallelia.ble.data.manage.database.HealthHeartRateItemDao;
import com.vallelia.ble.health.api.HeartRateItemApi;
import com.vallelia.ble.healthsport.dao.base.AbstractDbAccess;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Stores heart-rate item rows per device (dId) through greenDAO. The instance is created lazily
 * and shared by all callers.
 */
public class HeartRateItemStore extends AbstractDbAccess implements HeartRateItemApi{

    private static HeartRateItemStore instance;

    private HeartRateItemStore() {
    }

    /**
     * Synchronized so that two threads calling first at the same time cannot create two instances.
     */
    public static synchronized HeartRateItemStore getInstance(){
        if (instance == null){
            instance = new HeartRateItemStore();
        }
        return instance;
    }

    private HealthHeartRateItemDao getDao() {
        return getDaoSession().getHealthHeartRateItemDao();
    }

    @Override
    public void deleteAt(long dId, int year, int month, int day, int hour, int minute, int second) {
        Date start = TimeUtil.getStartDate(year, month, day);
        Date end = TimeUtil.getEndDate(year, month, day);
        deleteBetween(dId, start, end);
    }

    @Override
    public List<HealthHeartRateItem> listAt(long dId, int year, int month, int day, int hour, int minute, int second) {
        Date start = TimeUtil.getStartDate(year, month, day);
        Date end = TimeUtil.getEndDate(year, month, day);
        return listBetween(dId, start, end);
    }

    @Override
    public List<HealthHeartRateItem> listByYear(long dId, int year) {
        QueryBuilder<HealthHeartRateItem> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthHeartRateItemDao.Properties.DId.eq(dId),
                HealthHeartRateItemDao.Properties.Year.eq(year)
        ));
        // Every list query here sorts by Date descending, so index 0 is always the most recent
        // row.
        queryBuilder.orderDesc(HealthHeartRateItemDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthHeartRateItem> listByYearMonth(long dId, int year, int month) {
        QueryBuilder<HealthHeartRateItem> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthHeartRateItemDao.Properties.DId.eq(dId),
                HealthHeartRateItemDao.Properties.Year.eq(year),
                HealthHeartRateItemDao.Properties.Month.eq(month)
        ));
        queryBuilder.orderDesc(HealthHeartRateItemDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthHeartRateItem> listByMonthRange(long dId, int centerYear, int centerMonth) {
        Date start = getWeekStart(centerYear, centerMonth);
        Date end = getWeekEnd(centerYear, centerMonth);
        QueryBuilder<HealthHeartRateItem> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthHeartRateItemDao.Properties.DId.eq(dId),
                HealthHeartRateItemDao.Properties.Date.ge(start),
                HealthHeartRateItemDao.Properties.Date.le(end)
        ));
        queryBuilder.orderDesc(HealthHeartRateItemDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthHeartRateItem> listByDate(long dId, int year, int month, int day) {
        QueryBuilder<HealthHeartRateItem> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthHeartRateItemDao.Properties.DId.eq(dId),
                HealthHeartRateItemDao.Properties.Year.eq(year),
                HealthHeartRateItemDao.Properties.Month.eq(month),
                HealthHeartRateItemDao.Properties.Day.eq(day)
        ));
        queryBuilder.orderDesc(HealthHeartRateItemDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthHeartRateItem> listBetween(long dId, Date start, Date end) {
        QueryBuilder<HealthHeartRateItem> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthHeartRateItemDao.Properties.DId.eq(dId),
                HealthHeartRateItemDao.Properties.Date.ge(start),
                HealthHeartRateItemDao.Properties.Date.le(end)
        ));
        queryBuilder.orderDesc(HealthHeartRateItemDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthHeartRateItem> listByConditions(long dId, WhereCondition cond, WhereCondition... condMore) {
        QueryBuilder<HealthHeartRateItem> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(queryBuilder.and(
                HealthHeartRateItemDao.Properties.DId.eq(dId),
                cond,
                condMore
        ));
        queryBuilder.orderDesc(HealthHeartRateItemDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public void save(long dId, HealthHeartRateItem item) {
        if (item == null) {
            return;
        }
        item.setDId(dId);
        getDao().insert(item);
    }

    @Override
    public void update(long dId, HealthHeartRateItem item) {
        // Without a primary key greenDAO cannot locate the row, so the update is skipped without
        // any error.
        if (item == null || item.getHeartRateDataId() == null) {
            return;
        }
        item.setDId(dId);
        getDao().update(item);
    }

    @Override
    public void saveAll(long dId, List<HealthHeartRateItem> items) {
        // Null or empty lists are no-ops, so insertInTx is never called with nothing to write.
        if (items == null || items.size() <= 0) {
            return;
        }
        for(HealthHeartRateItem item : items) {
            item.setDId(dId);
        }
        getDao().insertInTx(items);
    }

    @Override
    public void updateAll(long dId, List<HealthHeartRateItem> items) {
        if (items == null || items.size() <= 0) {
            return;
        }
        // The whole batch is all or nothing: one item with a null id cancels the update for every
        // item. Items checked before that one keep their new dId even though nothing is written.
        boolean canUpdate = true;
        for(HealthHeartRateItem item : items) {
            if (item.getHeartRateDataId() == null) {
                canUpdate = false;
                break;
            }
            item.setDId(dId);
        }
        if (canUpdate) {
            getDao().updateInTx(items);
        }
    }

    @Override
    public void deleteBetween(long dId, Date start, Date end) {
        QueryBuilder<HealthHeartRateItem> queryBuilder = getDao().queryBuilder();
        DeleteQuery<HealthHeartRateItem> dq = queryBuilder.where(queryBuilder.and(
                HealthHeartRateItemDao.Properties.DId.eq(dId),
                HealthHeartRateItemDao.Properties.Date.ge(start),
                HealthHeartRateItemDao.Properties.Date.le(end)
        )).buildDelete();
        // Rows are removed in the database only. Entities already held in greenDAO's identity
        // scope stay cached, and later loads may return them.
        dq.executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void deleteByDate(long dId, int year, int month, int day) {
        QueryBuilder<HealthHeartRateItem> queryBuilder = getDao().queryBuilder();
        DeleteQuery<HealthHeartRateItem> dq = queryBuilder.where(queryBuilder.and(
                HealthHeartRateItemDao.Properties.DId.eq(dId),
                HealthHeartRateItemDao.Properties.Year.eq(year),
                HealthHeartRateItemDao.Properties.Month.eq(month),
                HealthHeartRateItemDao.Properties.Day.eq(day)
        )).buildDelete();
        dq.executeDeleteWithoutDetachingEntities();
    }
}
