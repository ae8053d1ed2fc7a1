package com.vallelia.ble.health.dao;

import com.vallelia.ble.data.manage.database.HealthSpO2;
import com.vallelia.ble.data.manage.database.HealthSpO2Dao;
import com.vallelia.ble.health.api.base.SingleRecordApi;
import com.vallelia.ble.healthsport.dao.base.AbstractDbAccess;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Keeps one HealthSpO2 row per dId and day; saveSpO2 updates that row or inserts a new one.
 */
public class SpO2Manager extends AbstractDbAccess implements SingleRecordApi<HealthSpO2> {
    private static SpO2Manager instance;

    private SpO2Manager() {}

    private HealthSpO2Dao db() {
        return getDaoSession().getHealthSpO2Dao();
    }

    public static synchronized SpO2Manager getInstance() {
        if (null == instance) {
            instance = new SpO2Manager();
        }
        return instance;
    }

    @Override
    public HealthSpO2 getByDate(long dId, int year, int month, int day) {
        QueryBuilder<HealthSpO2> queryBuilder = db().queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthSpO2Dao.Properties.DId.eq(dId),
                HealthSpO2Dao.Properties.Year.eq(year), HealthSpO2Dao.Properties.Month.eq(month),
                HealthSpO2Dao.Properties.Day.eq(day)));
        // The ordering does not change unique(), which still throws if more than one row matches
        // the day and returns null if none does.
        queryBuilder.orderDesc(HealthSpO2Dao.Properties.Date);
        return queryBuilder.unique();
    }

    @Override
    public List<HealthSpO2> listByYear(long dId, int year) {
        QueryBuilder<HealthSpO2> queryBuilder = db().queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthSpO2Dao.Properties.DId.eq(dId),
                HealthSpO2Dao.Properties.Year.eq(year)));
        queryBuilder.orderDesc(HealthSpO2Dao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthSpO2> listByMonthRange(long dId, int year, int month) {

        // The week-start date is the lower bound (ge) and the week-end date the upper bound (le)
        // in the filter.
        Date endDate = getWeekEnd(year, month);
        Date startDate = getWeekStart(year, month);

        QueryBuilder<HealthSpO2> queryBuilder = db().queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthSpO2Dao.Properties.DId.eq(dId),
                        HealthSpO2Dao.Properties.Date.ge(startDate),
                        HealthSpO2Dao.Properties.Date.le(endDate)));
        queryBuilder.orderDesc(HealthSpO2Dao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public List<HealthSpO2> listByConditions(long dId, WhereCondition cond, WhereCondition... condMore) {
        QueryBuilder<HealthSpO2> queryBuilder = db().queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthSpO2Dao.Properties.DId.eq(dId), cond, condMore));
        queryBuilder.orderDesc(HealthSpO2Dao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public void save(long dId, HealthSpO2 item) {
        if (null == item) {
            return;
        }

        // Relies on the item's year, month and day to find the existing row.
        HealthSpO2 dbItem = getByDate(dId, item.getYear(), item.getMonth(), item.getDay());
        boolean addNew = null == dbItem;
        if (addNew) {
            item.setDId(dId);
            db().insert(item);
        } else {
            // Reusing the stored Id makes the update replace the day's row rather than add a
            // duplicate.
            item.setId(dbItem.getId());
            update(dId, item);
        }
    }

    @Override
    public List<HealthSpO2> listByYearMonth(long dId, int year, int month) {
        QueryBuilder<HealthSpO2> queryBuilder = db().queryBuilder();
        queryBuilder.where(queryBuilder.and(HealthSpO2Dao.Properties.DId.eq(dId),
                HealthSpO2Dao.Properties.Year.eq(year), HealthSpO2Dao.Properties.Month.eq(month)));
        queryBuilder.orderDesc(HealthSpO2Dao.Properties.Date);
        return queryBuilder.list();
    }

    @Override
    public void deleteByDate(long dId, int year, int month, int day) {
        QueryBuilder<HealthSpO2> queryBuilder = db().queryBuilder();
        queryBuilder
                .where(queryBuilder.and(HealthSpO2Dao.Properties.DId.eq(dId), HealthSpO2Dao.Properties.Year.eq(year),
                        HealthSpO2Dao.Properties.Month.eq(month), HealthSpO2Dao.Properties.Day.eq(day)))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void update(long dId, HealthSpO2 item) {
        // Items with no Id are skipped silently because update needs the key.
        if (null == item || item.getId() == null) {
            return;
        }
        item.setDId(dId);
        db().update(item);
    }
}
