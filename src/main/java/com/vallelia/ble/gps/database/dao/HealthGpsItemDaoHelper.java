package com.vallelia.ble.gps.database.dao;

import com.vallelia.ble.healthsport.dao.base.AbstractDbAccess;
import com.vallelia.ble.gps.database.HealthGpsItem;
import com.vallelia.ble.gps.database.HealthGpsItemDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Unlike HealthGpsDaoHelper, this class only inserts items and never deduplicates, so saving the
 * same items twice stores them twice.
 */
public class HealthGpsItemDaoHelper extends AbstractDbAccess {
    private static HealthGpsItemDaoHelper instance;

    private HealthGpsItemDaoHelper() {
    }

    private HealthGpsItemDao getDao() {
        return getDaoSession().getHealthGpsItemDao();
    }

    public static HealthGpsItemDaoHelper getInstance() {
        if (instance == null) {
            instance = new HealthGpsItemDaoHelper();
        }
        return instance;
    }

    public List<HealthGpsItem> listItemsByDeviceDate(long deviceId, long date) {
        QueryBuilder<HealthGpsItem> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(
                queryBuilder.and(
                        HealthGpsItemDao.Properties.DId.eq(deviceId),
                        HealthGpsItemDao.Properties.Date.eq(date)));
        // All results share the same date, so this ordering gives no defined order among them.
        queryBuilder.orderDesc(HealthGpsItemDao.Properties.Date);
        return queryBuilder.list();
    }

    public List<HealthGpsItem> listItemsByDeviceAndConditions(
            long deviceId, WhereCondition condition, WhereCondition... whereCondition) {
        QueryBuilder<HealthGpsItem> queryBuilder = getDao().queryBuilder();
        queryBuilder.where(
                queryBuilder.and(
                        HealthGpsItemDao.Properties.DId.eq(deviceId),
                        condition,
                        whereCondition));
        queryBuilder.orderDesc(HealthGpsItemDao.Properties.Date);
        return queryBuilder.list();
    }

    public void insertItem(long deviceId, HealthGpsItem item) {
        if (item == null) {
            return;
        }
        item.setDId(deviceId);
        getDao().insert(item);
    }

    /**
     * A null or empty list is a no-op. Otherwise it stamps every item with the device id and then
     * inserts them all in one transaction.
     */
    public void insertItems(long deviceId, List<HealthGpsItem> items) {
        if (items == null || items.size() <= 0) {
            return;
        }
        for (HealthGpsItem item : items) {
            item.setDId(deviceId);
        }
        getDao().insertInTx(items);
    }
}
