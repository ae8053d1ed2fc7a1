package com.vallelia.ble.health.dao;

import com.vallelia.ble.data.manage.database.HealthSwimming;
import com.vallelia.ble.data.manage.database.HealthSwimmingDao;
import com.vallelia.ble.health.api.RecordApi;
import com.vallelia.ble.healthsport.dao.base.AbstractDbAccess;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * @ClassName: {@link HealthSwimmingRepository}
 * 描述： 游泳数据
 */
public class HealthSwimmingRepository extends AbstractDbAccess implements RecordApi<HealthSwimming>  {
    /**
     * Lazily created; getInstance is synchronized so only one repository exists per process.
     */
    private static HealthSwimmingRepository instance;

    private HealthSwimmingRepository() {
    }

    /**
     * Resolved on every call, so each query uses whatever session DataManager2 currently holds.
     */
    private HealthSwimmingDao getDao() {
        return getDaoSession().getHealthSwimmingDao();
    }

    public static synchronized HealthSwimmingRepository getInstance() {
        if (instance == null) {
            instance = new HealthSwimmingRepository();
        }
        return instance;
    }


    @Override
    public List<HealthSwimming> listByYear(long deviceId, int year) {
        QueryBuilder<HealthSwimming> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthSwimmingDao.Properties.DId.eq(deviceId), HealthSwimmingDao.Properties.Year.eq(year)));
        qb.orderDesc(HealthSwimmingDao.Properties.Date);
        return qb.list();
    }

    @Override
    public List<HealthSwimming> listByMonthRange(long deviceId, int weekOffset, int firstDayOfWeek) {
        final Date mWeekStart = getWeekStart(weekOffset, firstDayOfWeek);
        final Date mWeekEnd = getWeekEnd(weekOffset, firstDayOfWeek);
        QueryBuilder<HealthSwimming> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthSwimmingDao.Properties.DId.eq(deviceId), HealthSwimmingDao.Properties.Date.ge(mWeekStart), HealthSwimmingDao.Properties.Date.le(mWeekEnd)));
        qb.orderDesc(HealthSwimmingDao.Properties.Date);
        return qb.list();
    }

    @Override
    public List<HealthSwimming> listByDate(long deviceId, int year, int month, int day) {
        QueryBuilder<HealthSwimming> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthSwimmingDao.Properties.DId.eq(deviceId), HealthSwimmingDao.Properties.Year.eq(year),
                HealthSwimmingDao.Properties.Month.eq(month), HealthSwimmingDao.Properties.Day.eq(day)));
        return qb.list();
    }

    @Override
    public List<HealthSwimming> listByConditions(long deviceId, WhereCondition where, WhereCondition... whereCondition) {
        QueryBuilder<HealthSwimming> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthSwimmingDao.Properties.DId.eq(deviceId), where, whereCondition));
        return qb.list();
    }

    @Override
    public void deleteAt(long deviceId, int year, int month, int day, int hour, int minute, int second) {
        QueryBuilder<HealthSwimming> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthSwimmingDao.Properties.DId.eq(deviceId), HealthSwimmingDao.Properties.Year.eq(year),
                HealthSwimmingDao.Properties.Month.eq(month), HealthSwimmingDao.Properties.Day.eq(day),
                HealthSwimmingDao.Properties.Hour.eq(hour), HealthSwimmingDao.Properties.Minute.eq(minute), HealthSwimmingDao.Properties.Second.eq(second)))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void save(long deviceId, HealthSwimming swimming) {
        if (swimming == null) return;
        HealthSwimming temp = getAt(deviceId, swimming.getYear(), swimming.getMonth(), swimming.getDay(), swimming.getHour(), swimming.getMinute(), swimming.getSecond());
        boolean isNew = temp == null;
        if (isNew) {
            swimming.setDId(deviceId);
            getDao().insert(swimming);
        } else {
            // Reuses the stored primary key so update() rewrites the existing row. Without it,
            // update() returns without writing.
            swimming.setDataId(temp.getDataId());
            update(deviceId, swimming);
        }
    }

    @Override
    public HealthSwimming getAt(long deviceId, int year, int month, int day, int hour, int minute, int second) {
        QueryBuilder<HealthSwimming> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthSwimmingDao.Properties.DId.eq(deviceId), HealthSwimmingDao.Properties.Year.eq(year),
                HealthSwimmingDao.Properties.Month.eq(month), HealthSwimmingDao.Properties.Day.eq(day),
                HealthSwimmingDao.Properties.Hour.eq(hour), HealthSwimmingDao.Properties.Minute.eq(minute), HealthSwimmingDao.Properties.Second.eq(second)));
        return qb.unique();
    }

    @Override
    public List<HealthSwimming> listByYearMonth(long deviceId, int year, int month) {
        QueryBuilder<HealthSwimming> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthSwimmingDao.Properties.DId.eq(deviceId), HealthSwimmingDao.Properties.Year.eq(year),
                HealthSwimmingDao.Properties.Month.eq(month)));
        qb.orderDesc(HealthSwimmingDao.Properties.Date);
        return qb.list();
    }

    @Override
    public void deleteByDate(long deviceId, int year, int month, int day) {
        QueryBuilder<HealthSwimming> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthSwimmingDao.Properties.DId.eq(deviceId), HealthSwimmingDao.Properties.Year.eq(year),
                HealthSwimmingDao.Properties.Month.eq(month), HealthSwimmingDao.Properties.Day.eq(day))).buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void update(long deviceId, HealthSwimming swimming) {
        // An object with no primary key is ignored rather than inserted.
        if (swimming == null || swimming.getDataId() == null) return;
        swimming.setDId(deviceId);
        getDao().update(swimming);
    }
}
