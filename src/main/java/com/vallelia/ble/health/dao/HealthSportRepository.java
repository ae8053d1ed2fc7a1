package com.vallelia.ble.health.dao;

import com.vallelia.ble.data.manage.database.HealthSport;
import com.vallelia.ble.data.manage.database.HealthSportDao;
import com.vallelia.ble.health.api.SportApi;
import com.vallelia.ble.healthsport.dao.base.AbstractDbAccess;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * @ClassName: {@link HealthSportRepository}
 * 描述： 健康_运动 数据
 */
public class HealthSportRepository extends AbstractDbAccess implements SportApi {
    /**
     * Lazily created; getInstance is synchronized so only one repository exists per process.
     */
    private static HealthSportRepository instance;

    private HealthSportRepository() {
    }

    /**
     * Resolved on every call, so each query uses whatever session DataManager2 currently holds.
     */
    private HealthSportDao getDao() {
        return getDaoSession().getHealthSportDao();
    }

    public static synchronized HealthSportRepository getInstance() {
        if (instance == null) {
            instance = new HealthSportRepository();
        }
        return instance;
    }

    @Override
    public HealthSport getByDate(long deviceId, int year, int month, int day) {
        QueryBuilder<HealthSport> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthSportDao.Properties.DId.eq(deviceId), HealthSportDao.Properties.Year.eq(year),
                HealthSportDao.Properties.Month.eq(month), HealthSportDao.Properties.Day.eq(day)));
        return qb.unique();
    }

    @Override
    public List<HealthSport> listByYear(long deviceId, int year) {
        QueryBuilder<HealthSport> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthSportDao.Properties.DId.eq(deviceId), HealthSportDao.Properties.Year.eq(year)));
        qb.orderDesc(HealthSportDao.Properties.Date);
        return qb.list();
    }

    @Override
    public List<HealthSport> listByMonthRange(long deviceId, int weekOffset, int firstDayOfWeek) {
        final Date mWeekStart = getWeekStart(weekOffset, firstDayOfWeek);
        final Date mWeekEnd = getWeekEnd(weekOffset, firstDayOfWeek);
        QueryBuilder<HealthSport> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthSportDao.Properties.DId.eq(deviceId),HealthSportDao.Properties.Date.ge(mWeekStart), HealthSportDao.Properties.Date.le(mWeekEnd)));
        qb.orderDesc(HealthSportDao.Properties.Date);
        return qb.list();
    }

    @Override
    public List<HealthSport> listByConditions(long deviceId, WhereCondition where, WhereCondition... whereCondition) {
        QueryBuilder<HealthSport> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthSportDao.Properties.DId.eq(deviceId), where, whereCondition));
        qb.orderDesc(HealthSportDao.Properties.Date);
        return qb.list();
    }

    @Override
    public void save(long deviceId, HealthSport sportData) {
        if (sportData == null) return;
        HealthSport temp = getByDate(deviceId, sportData.getYear(), sportData.getMonth(), sportData.getDay());
        boolean isNew = temp == null;
        if (isNew) {
            sportData.setDId(deviceId);
            getDao().insert(sportData);
        } else {
            // Copies the stored primary key onto the incoming object so the update targets the
            // existing row. Without it, update() would silently do nothing.
            sportData.setSportDataId(temp.getSportDataId());
            update(deviceId, sportData);
        }
    }

    @Override
    public List<HealthSport> listByYearMonth(long deviceId, int year, int month) {
        QueryBuilder<HealthSport> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthSportDao.Properties.DId.eq(deviceId), HealthSportDao.Properties.Year.eq(year),
                HealthSportDao.Properties.Month.eq(month)));
        qb.orderDesc(HealthSportDao.Properties.Date);
        return qb.list();
    }

    @Override
    public void deleteByDate(long deviceId, int year, int month, int day) {
        QueryBuilder<HealthSport> qb = getDao().queryBuilder();
        qb.where(qb.and(HealthSportDao.Properties.DId.eq(deviceId), HealthSportDao.Properties.Year.eq(year),
                HealthSportDao.Properties.Month.eq(month), HealthSportDao.Properties.Day.eq(day))).buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void update(long deviceId, HealthSport sportData) {
        // An object with no primary key is ignored rather than inserted. Use save() for new
        // records.
        if (sportData == null || sportData.getSportDataId() == null) return;
        sportData.setDId(deviceId);
        getDao().update(sportData);
    }
}
