package com.vallelia.ble.health.dao;

import com.vallelia.ble.data.manage.database.HealthSleep;
import com.vallelia.ble.data.manage.database.HealthSleepDao;
import com.vallelia.ble.health.api.SleepApi;
import com.vallelia.ble.healthsport.dao.base.AbstractDbAccess;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Keeps one HealthSleep row per dId and day: saveSleep updates the row for a day if it exists,
 * otherwise inserts. Lists here have no ordering.
 */
public class SleepManager extends AbstractDbAccess implements SleepApi {
    private static SleepManager instance;

    private SleepManager() {
    }

    private HealthSleepDao db() {
        return getDaoSession().getHealthSleepDao();
    }

    public static synchronized SleepManager getInstance() {
        if (null == instance) {
            instance = new SleepManager();
        }
        return instance;
    }

    @Override
    public HealthSleep getByDate(long dId, int year, int month, int day) {
        QueryBuilder<HealthSleep> queryBuilder = db().queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthSleepDao.Properties.DId.eq(dId),
                HealthSleepDao.Properties.Year.eq(year), HealthSleepDao.Properties.Month.eq(month),
                HealthSleepDao.Properties.Day.eq(day)));
        // unique() returns null when no row matches and throws if more than one row matches the
        // day.
        return queryBuilder.unique();
    }

    @Override
    public List<HealthSleep> listByYear(long dId, int year) {
        QueryBuilder<HealthSleep> queryBuilder = db().queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthSleepDao.Properties.DId.eq(dId),
                HealthSleepDao.Properties.Year.eq(year)));
        return queryBuilder.list();
    }

    @Override
    public List<HealthSleep> listByMonthRange(long dId, int year, int month) {

        // The week-start date is used with ge and the week-end date with le, so the bounds are in
        // that order in the filter.
        Date endDate = getWeekEnd(year, month);
        Date startDate = getWeekStart(year, month);

        QueryBuilder<HealthSleep> queryBuilder = db().queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthSleepDao.Properties.DId.eq(dId),
                        HealthSleepDao.Properties.Date.ge(startDate),
                        HealthSleepDao.Properties.Date.le(endDate)));
        return queryBuilder.list();
    }

    @Override
    public List<HealthSleep> listByConditions(long dId, WhereCondition cond, WhereCondition... condMore) {
        QueryBuilder<HealthSleep> queryBuilder = db().queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthSleepDao.Properties.DId.eq(dId), cond, condMore));
        return queryBuilder.list();
    }

    @Override
    public void save(long dId, HealthSleep item) {
        if (null == item) {
            return;
        }

        // Looks up by the item's own year, month and day, so those fields must be set before
        // calling.
        HealthSleep dbItem = getByDate(dId, item.getYear(), item.getMonth(), item.getDay());
        boolean addNew = null == dbItem;
        if (addNew) {
            item.setDId(dId);
            db().insert(item);
        } else {
            // Copying the stored key onto the incoming item makes the update overwrite that row
            // instead of adding a second row for the same day.
            item.setSleepDataId(dbItem.getSleepDataId());
            update(dId, item);
        }
    }

    @Override
    public List<HealthSleep> listByYearMonth(long dId, int year, int month) {
        QueryBuilder<HealthSleep> queryBuilder = db().queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthSleepDao.Properties.DId.eq(dId),
                HealthSleepDao.Properties.Year.eq(year), HealthSleepDao.Properties.Month.eq(month)));
        return queryBuilder.list();
    }

    @Override
    public void deleteByDate(long dId, int year, int month, int day) {
        QueryBuilder<HealthSleep> queryBuilder = db().queryBuilder();
        queryBuilder
                .where(queryBuilder.and(HealthSleepDao.Properties.DId.eq(dId), HealthSleepDao.Properties.Year.eq(year),
                        HealthSleepDao.Properties.Month.eq(month), HealthSleepDao.Properties.Day.eq(day)))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void update(long dId, HealthSleep item) {
        // Items without a SleepDataId are skipped silently, since update needs a key to find the
        // row.
        if (null == item || item.getSleepDataId() == null) {
            return;
        }
        item.setDId(dId);
        db().update(item);
    }
}
