package com.vallelia.ble.health.dao;

import com.vallelia.ble.common.TimeUtil;
import com.vallelia.ble.data.manage.database.HealthSportItem;
import com.vallelia.ble.data.manage.database.HealthSportItemDao;
import com.vallelia.ble.health.api.SportItemApi;
import com.vallelia.ble.healthsport.dao.base.AbstractDbAccess;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Keeps HealthSportItem rows per dId; list results come newest Date first.
 */
public class SportItemManager extends AbstractDbAccess implements SportItemApi {
    private static SportItemManager instance;

    private SportItemManager() {}

    private HealthSportItemDao db() {
        return getDaoSession().getHealthSportItemDao();
    }

    /**
     * Lazily builds the single shared instance; synchronized against concurrent first calls.
     */
    public static synchronized SportItemManager getInstance() {
        if (null == instance) {
            instance = new SportItemManager();
        }
        return instance;
    }

    @Override
    public List<HealthSportItem> listByYear(long dId, int year) {
        QueryBuilder<HealthSportItem> queryBuilder = db().queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthSportItemDao.Properties.DId.eq(dId),
                HealthSportItemDao.Properties.Year.eq(year)));
        queryBuilder.orderDesc(HealthSportItemDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthSportItem> listByMonthRange(long dId, int year, int month) {

        // getWeekStart goes to listBetween as the start and getWeekEnd as the end, so the filter
        // is ge(getWeekStart) and le(getWeekEnd).
        Date endDate = getWeekEnd(year, month);
        Date startDate = getWeekStart(year, month);

        return listBetween(dId, startDate, endDate);
    }

    @Override
    public List<HealthSportItem> listByDate(long dId, int year, int month, int day) {
        QueryBuilder<HealthSportItem> queryBuilder = db().queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthSportItemDao.Properties.DId.eq(dId),
                HealthSportItemDao.Properties.Year.eq(year), HealthSportItemDao.Properties.Month.eq(month),
                HealthSportItemDao.Properties.Day.eq(day)));
        queryBuilder.orderDesc(HealthSportItemDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthSportItem> listByConditions(long dId, WhereCondition cond, WhereCondition... condMore) {
        QueryBuilder<HealthSportItem> queryBuilder = db().queryBuilder();
        // The dId condition is always ANDed with the caller's conditions.
        queryBuilder.where(queryBuilder.and(HealthSportItemDao.Properties.DId.eq(dId), cond, condMore));
        queryBuilder.orderDesc(HealthSportItemDao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * Only the day is used; the time arguments are ignored.
     */
    @Override
    public void deleteAt(long dId, int year, int month, int day, int hour, int minute, int second) {
        Date startDate = TimeUtil.getStartDate(year, month, day);
        Date endDate = TimeUtil.getEndDate(year, month, day);

        deleteBetween(dId, startDate, endDate);
    }

    @Override
    public void save(long dId, HealthSportItem item) {
        // A null item is ignored.
        if (null == item) {
            return;
        }
        item.setDId(dId);
        db().insert(item);
    }

    @Override
    public void deleteBetween(long dId, Date startDate, Date endDate) {
        QueryBuilder<HealthSportItem> queryBuilder = db().queryBuilder();
        // Both bounds are inclusive; cached entities stay attached.
        queryBuilder
                .where(queryBuilder.and(HealthSportItemDao.Properties.DId.eq(dId), HealthSportItemDao.Properties.Date
                                .ge(startDate),
                        HealthSportItemDao.Properties.Date.le(endDate)))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void saveAll(long dId, List<HealthSportItem> items) {
        // Nothing is done for a null or empty list.
        if (null == items || items.size() <= 0) {
            return;
        }
        for (HealthSportItem item: items) {
            item.setDId(dId);
        }
        // One transaction, so a failed insert stores none of the list.
        db().insertInTx(items);
    }

    @Override
    public List<HealthSportItem> listByYearMonth(long dId, int year, int month) {
        QueryBuilder<HealthSportItem> queryBuilder = db().queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthSportItemDao.Properties.DId.eq(dId),
                HealthSportItemDao.Properties.Year.eq(year), HealthSportItemDao.Properties.Month.eq(month)));
        queryBuilder.orderDesc(HealthSportItemDao.Properties.Date);
        return queryBuilder.list();
    }

    /**
     * The whole day's items are returned whatever time is passed.
     */
    @Override
    public List<HealthSportItem> listAt(long dId, int year, int month, int day, int hour, int minute, int second) {
        Date startDate = TimeUtil.getStartDate(year, month, day);
        Date endDate = TimeUtil.getEndDate(year, month, day);
        return listBetween(dId, startDate, endDate);
    }

    @Override
    public List<HealthSportItem> listBetween(long dId, Date startDate, Date endDate) {
        QueryBuilder<HealthSportItem> queryBuilder = db().queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthSportItemDao.Properties.DId.eq(dId),
                        HealthSportItemDao.Properties.Date.ge(startDate),
                        HealthSportItemDao.Properties.Date.le(endDate)));
        queryBuilder.orderDesc(HealthSportItemDao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public void deleteByDate(long dId, int year, int month, int day) {
        // Filters on the Year, Month and Day columns, not on Date.
        QueryBuilder<HealthSportItem> queryBuilder = db().queryBuilder();
        queryBuilder
                .where(queryBuilder.and(HealthSportItemDao.Properties.DId.eq(dId),
                        HealthSportItemDao.Properties.Year.eq(year),
                        HealthSportItemDao.Properties.Month.eq(month), HealthSportItemDao.Properties.Day.eq(day)))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void update(long dId, HealthSportItem item) {
        // Unlike the other item managers, an item without SportDataId is skipped, since update
        // needs the key.
        if (null == item || item.getSportDataId() == null) {
            return;
        }
        item.setDId(dId);
        db().update(item);
    }

    @Override
    public void updateAll(long dId, List<HealthSportItem> items) {
        if (null == items || items.size() <= 0) {
            return;
        }

        // The whole batch is skipped if any item has no id yet
        for (HealthSportItem item: items) {
            // Items before the one with no id have already had dId set when the method returns,
            // yet nothing is written.
            if (item.getSportDataId() == null) {
                return;
            }
            item.setDId(dId);

        }
        db().updateInTx(items);
    }
}
