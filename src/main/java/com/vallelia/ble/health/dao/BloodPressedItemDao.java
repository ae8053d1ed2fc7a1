package com.vallelia.ble.health.dao;

import com.vallelia.ble.common.TimeUtil;
import com.vallelia.ble.data.manage.database.HealthBloodPressedItem;
import com.vallelia.ble.data.manage.database.HealthBloodPressedItemDao;
import com.vallelia.ble.health.api.BloodPressedItemApi;
import com.vallelia.ble.healthsport.dao.base.AbstractDbAccess;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Lazily created singleton store for blood-pressure items, scoped by device id.
 */
public class BloodPressedItemDao extends AbstractDbAccess implements BloodPressedItemApi {

    private static BloodPressedItemDao instance = null;

    private BloodPressedItemDao() {

    }

    private HealthBloodPressedItemDao dao() {
        return getDaoSession().getHealthBloodPressedItemDao();
    }

    public static synchronized BloodPressedItemDao getInstance() {
        if (instance == null) {
            instance = new BloodPressedItemDao();
        }
        return instance;
    }

    @Override
    public List<HealthBloodPressedItem> listByYear(long dId, int year) {
        QueryBuilder<HealthBloodPressedItem> qb = dao().queryBuilder();
        qb.where(qb.and(HealthBloodPressedItemDao.Properties.DId.eq(dId), HealthBloodPressedItemDao.Properties.Year.eq(year)));
        qb.orderDesc(HealthBloodPressedItemDao.Properties.Date);
        return qb.list();
    }

    @Override
    public List<HealthBloodPressedItem> listByMonthRange(long dId, int year, int month) {
        // Start and end are taken from getWeekStart and getWeekEnd respectively; the range is
        // inclusive.
        Date sDate = getWeekStart(year, month);
        Date eDate = getWeekEnd(year, month);
        QueryBuilder<HealthBloodPressedItem> qb = dao().queryBuilder();
        qb.where(qb.and(HealthBloodPressedItemDao.Properties.DId.eq(dId),
                HealthBloodPressedItemDao.Properties.Date.ge(sDate),
                HealthBloodPressedItemDao.Properties.Date.le(eDate)));
        qb.orderDesc(HealthBloodPressedItemDao.Properties.Date);
        return qb.list();
    }

    @Override
    public List<HealthBloodPressedItem> listByDate(long dId, int year, int month, int day) {
        QueryBuilder<HealthBloodPressedItem> qb = dao().queryBuilder();
        qb.where(qb.and(HealthBloodPressedItemDao.Properties.DId.eq(dId),
                HealthBloodPressedItemDao.Properties.Year.eq(year),
                HealthBloodPressedItemDao.Properties.Month.eq(month),
                HealthBloodPressedItemDao.Properties.Day.eq(day)));
        qb.orderDesc(HealthBloodPressedItemDao.Properties.Date);
        return qb.list();
    }

    @Override
    public List<HealthBloodPressedItem> listByConditions(long dId, WhereCondition condition1, WhereCondition... conditions) {
        QueryBuilder<HealthBloodPressedItem> qb = dao().queryBuilder();
        qb.where(qb.and(HealthBloodPressedItemDao.Properties.DId.eq(dId),
                condition1, conditions));
        qb.orderDesc(HealthBloodPressedItemDao.Properties.Date);
        return qb.list();
    }

    @Override
    public void deleteAt(long dId, int year, int month, int day, int hour, int minute, int second) {
        Date sDate = TimeUtil.getStartDate(year, month, day);
        Date eDate = TimeUtil.getEndDate(year, month, day);
        deleteBetween(dId, sDate, eDate);
    }

    @Override
    public void save(long dId, HealthBloodPressedItem healthBloodPressedItem) {
        if (healthBloodPressedItem == null) {
            return;
        }
        healthBloodPressedItem.setDId(dId);
        dao().insert(healthBloodPressedItem);
    }

    @Override
    public void deleteBetween(long dId, Date startDate, Date endDate) {
        QueryBuilder<HealthBloodPressedItem> qb = dao().queryBuilder();
        DeleteQuery<HealthBloodPressedItem> bd = qb.where(qb.and(HealthBloodPressedItemDao.Properties.DId.eq(dId),
                HealthBloodPressedItemDao.Properties.Date.ge(startDate),
                HealthBloodPressedItemDao.Properties.Date.le(endDate))).buildDelete();
        // Deletes in SQL without clearing cached entities, so objects already loaded may still
        // show deleted rows.
        bd.executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void updateAll(long dId, List<HealthBloodPressedItem> healthActivityItemList) {
        if (healthActivityItemList == null || healthActivityItemList.size() <= 0) {
            return;
        }
        for (HealthBloodPressedItem t : healthActivityItemList) {
            t.setDId(dId);
        }
        dao().updateInTx(healthActivityItemList);
    }

    @Override
    public List<HealthBloodPressedItem> listByYearMonth(long dId, int year, int month) {
        QueryBuilder<HealthBloodPressedItem> qb = dao().queryBuilder();
        qb.where(qb.and(HealthBloodPressedItemDao.Properties.DId.eq(dId),
                HealthBloodPressedItemDao.Properties.Year.eq(year),
                HealthBloodPressedItemDao.Properties.Month.eq(month)));
        qb.orderDesc(HealthBloodPressedItemDao.Properties.Date);
        return qb.list();
    }

    @Override
    public List<HealthBloodPressedItem> listAt(long dId, int year, int month, int day, int hour, int minute, int second) {
        Date sDate = TimeUtil.getStartDate(year, month, day);
        Date eDate = TimeUtil.getEndDate(year, month, day);
        return listBetween(dId, sDate, eDate);
    }

    @Override
    public List<HealthBloodPressedItem> listBetween(long dId, Date startDate, Date endDate) {
        QueryBuilder<HealthBloodPressedItem> qb = dao().queryBuilder();
        qb.where(qb.and(HealthBloodPressedItemDao.Properties.DId.eq(dId),
                HealthBloodPressedItemDao.Properties.Date.ge(startDate),
                HealthBloodPressedItemDao.Properties.Date.le(endDate)));
        qb.orderDesc(HealthBloodPressedItemDao.Properties.Date);
        return qb.list();
    }

    @Override
    public void deleteByDate(long dId, int year, int month, int day) {
        QueryBuilder<HealthBloodPressedItem> qb = dao().queryBuilder();
        DeleteQuery<HealthBloodPressedItem> bd = qb.where(qb.and(
                HealthBloodPressedItemDao.Properties.DId.eq(dId),
                HealthBloodPressedItemDao.Properties.Year.eq(year),
                HealthBloodPressedItemDao.Properties.Month.eq(month),
                HealthBloodPressedItemDao.Properties.Day.eq(day))).buildDelete();
        bd.executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void update(long dId, HealthBloodPressedItem healthBloodPressedItem) {
        if (healthBloodPressedItem == null || healthBloodPressedItem.getBloodPressedItemId() == null) {
            return;
        }
        healthBloodPressedItem.setDId(dId);
        dao().update(healthBloodPressedItem);
    }

    @Override
    public void saveAll(long dId, List<HealthBloodPressedItem> healthActivityItemList) {
        if (healthActivityItemList == null || healthActivityItemList.size() <= 0) {
            return;
        }
        // Updates only when every item already has a database id; otherwise inserts or replaces
        boolean allIsExist = true;
        for (HealthBloodPressedItem t : healthActivityItemList) {
            // One item without an id sends the whole batch to insert-or-replace instead.
            if (t.getBloodPressedItemId() == null) {
                allIsExist = false;
                break;
            }
            // dId is set only on items checked before any break, but the batch runs only if every
            // item was checked.
            t.setDId(dId);
        }
        if (allIsExist) {
            // Updates all items in one transaction, so either all rows change or none do.
            dao().updateInTx(healthActivityItemList);
        } else {
            for (HealthBloodPressedItem t : healthActivityItemList) {
                t.setDId(dId);
            }
            dao().insertOrReplaceInTx(healthActivityItemList);
        }
    }
}
