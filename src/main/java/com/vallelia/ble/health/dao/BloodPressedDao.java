package com.vallelia.ble.health.dao;

import com.vallelia.ble.data.manage.database.HealthBloodPressed;
import com.vallelia.ble.data.manage.database.HealthBloodPressedDao;
import com.vallelia.ble.health.api.BloodPressedApi;
import com.vallelia.ble.healthsport.dao.base.AbstractDbAccess;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Lazily created singleton store holding one blood-pressure record per device and day.
 */
public class BloodPressedDao extends AbstractDbAccess implements BloodPressedApi {

    private static BloodPressedDao instance = null;

    private BloodPressedDao() {

    }

    private HealthBloodPressedDao dao() {
        return getDaoSession().getHealthBloodPressedDao();
    }

    public static synchronized BloodPressedDao getInstance() {
        if (instance == null) {
            instance = new BloodPressedDao();
        }
        return instance;
    }

    @Override
    public HealthBloodPressed getByDate(long dId, int year, int month, int day) {
        QueryBuilder<HealthBloodPressed> qb = dao().queryBuilder();
        qb.where(qb.and(
                HealthBloodPressedDao.Properties.DId.eq(dId),
                HealthBloodPressedDao.Properties.Year.eq(year),
                HealthBloodPressedDao.Properties.Month.eq(month),
                HealthBloodPressedDao.Properties.Day.eq(day)));
        return qb.unique();
    }

    @Override
    public List<HealthBloodPressed> listByYear(long dId, int year) {
        QueryBuilder<HealthBloodPressed> qb = dao().queryBuilder();
        qb.where(qb.and(HealthBloodPressedDao.Properties.DId.eq(dId), HealthBloodPressedDao.Properties.Year.eq(year)));
        qb.orderDesc(HealthBloodPressedDao.Properties.Date);
        return qb.list();
    }

    @Override
    public List<HealthBloodPressed> listByMonthRange(long dId, int year, int month) {
        // Start and end are taken from getWeekStart and getWeekEnd respectively; the range is
        // inclusive.
        Date sDate = getWeekStart(year, month);
        Date eDate = getWeekEnd(year, month);
        QueryBuilder<HealthBloodPressed> qb = dao().queryBuilder();
        qb.where(qb.and(HealthBloodPressedDao.Properties.DId.eq(dId),
                HealthBloodPressedDao.Properties.Date.ge(sDate),
                HealthBloodPressedDao.Properties.Date.le(eDate)));
        qb.orderDesc(HealthBloodPressedDao.Properties.Date);
        return qb.list();
    }

    @Override
    public List<HealthBloodPressed> listByConditions(long dId, WhereCondition condition1, WhereCondition... conditions) {
        QueryBuilder<HealthBloodPressed> qb = dao().queryBuilder();
        qb.where(qb.and(HealthBloodPressedDao.Properties.DId.eq(dId),
                condition1, conditions));
        qb.orderDesc(HealthBloodPressedDao.Properties.Date);
        return qb.list();
    }

    @Override
    public void save(long dId, HealthBloodPressed healthBloodPressed) {
        if (healthBloodPressed == null) {
            return;
        }
        boolean needInsertDb;
        HealthBloodPressed healthBloodPressedDb = getByDate(dId, healthBloodPressed.getYear(), healthBloodPressed.getMonth(),
                healthBloodPressed.getDay());
        needInsertDb = healthBloodPressedDb == null;
        if (needInsertDb) {
            healthBloodPressed.setDId(dId);
            dao().insert(healthBloodPressed);
        } else {
            healthBloodPressed.setBloodPressedId(healthBloodPressedDb.getBloodPressedId());
            update(dId, healthBloodPressed);
        }
    }

    @Override
    public List<HealthBloodPressed> listByYearMonth(long dId, int year, int month) {
        QueryBuilder<HealthBloodPressed> qb = dao().queryBuilder();
        qb.where(qb.and(HealthBloodPressedDao.Properties.DId.eq(dId),
                HealthBloodPressedDao.Properties.Year.eq(year),
                HealthBloodPressedDao.Properties.Month.eq(month)));
        qb.orderDesc(HealthBloodPressedDao.Properties.Date);
        return qb.list();
    }

    @Override
    public void deleteByDate(long dId, int year, int month, int day) {
        QueryBuilder<HealthBloodPressed> qb = dao().queryBuilder();
        DeleteQuery<HealthBloodPressed> bd = qb.where(qb.and(HealthBloodPressedDao.Properties.DId.eq(dId),
                HealthBloodPressedDao.Properties.Year.eq(year),
                HealthBloodPressedDao.Properties.Month.eq(month),
                HealthBloodPressedDao.Properties.Day.eq(day))).buildDelete();
        // Deletes in SQL without clearing cached entities, so objects already loaded may still
        // show deleted rows.
        bd.executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void update(long dId, HealthBloodPressed healthBloodPressed) {
        if (healthBloodPressed == null) {
            return;
        }
        if (healthBloodPressed.getBloodPressedId() == null) {
            return;
        }
        healthBloodPressed.setDId(dId);
        dao().update(healthBloodPressed);
    }
}
