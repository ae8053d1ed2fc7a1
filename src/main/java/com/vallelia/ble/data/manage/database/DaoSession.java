/*
 * Builds one greenDAO session over the health database. For each of the seventeen entity types it
 * clones the DaoConfig prepared by DaoMaster, gives the clone its own identity scope, builds the
 * DAO on that clone and registers it under the entity class. The DAOs live as long as the session
 * and share its identity caches, which clear() empties all at once. Sessions come from
 * DaoMaster.newSession and each has separate caches, so an entity loaded through one session is a
 * different object from the same row loaded through another.
 */
package com.vallelia.ble.data.manage.database;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.vallelia.ble.gps.database.HealthGps;
import com.vallelia.ble.gps.database.HealthGpsDao;
import com.vallelia.ble.gps.database.HealthGpsItem;
import com.vallelia.ble.gps.database.HealthGpsItemDao;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per DAO, each cloned from DaoMaster's map so this session's identity scope is
     * never shared with another session.
     */
    private final DaoConfig healthSportDaoConfig;
    private final DaoConfig healthSportItemDaoConfig;
    private final DaoConfig healthSleepDaoConfig;
    private final DaoConfig healthSleepItemDaoConfig;
    private final DaoConfig healthHeartRateDaoConfig;
    private final DaoConfig healthHeartRateItemDaoConfig;
    private final DaoConfig healthHeartRateSecondDaoConfig;
    private final DaoConfig healthBloodPressedDaoConfig;
    private final DaoConfig healthBloodPressedItemDaoConfig;
    private final DaoConfig healthPressureDaoConfig;
    private final DaoConfig healthPressureItemDaoConfig;
    private final DaoConfig healthSpO2DaoConfig;
    private final DaoConfig healthSpO2ItemDaoConfig;
    private final DaoConfig healthSwimmingDaoConfig;
    private final DaoConfig healthActivityDaoConfig;
    private final DaoConfig healthGpsDaoConfig;
    private final DaoConfig healthGpsItemDaoConfig;

    /**
     * DAOs built once in the constructor and handed out by the getters; each reads and writes
     * through its matching config above.
     */
    private final HealthSportDao healthSportDao;
    private final HealthSportItemDao healthSportItemDao;
    private final HealthSleepDao healthSleepDao;
    private final HealthSleepItemDao healthSleepItemDao;
    private final HealthHeartRateDao healthHeartRateDao;
    private final HealthHeartRateItemDao healthHeartRateItemDao;
    private final HealthHeartRateSecondDao healthHeartRateSecondDao;
    private final HealthBloodPressedDao healthBloodPressedDao;
    private final HealthBloodPressedItemDao healthBloodPressedItemDao;
    private final HealthPressureDao healthPressureDao;
    private final HealthPressureItemDao healthPressureItemDao;
    private final HealthSpO2Dao healthSpO2Dao;
    private final HealthSpO2ItemDao healthSpO2ItemDao;
    private final HealthSwimmingDao healthSwimmingDao;
    private final HealthActivityDao healthActivityDao;
    private final HealthGpsDao healthGpsDao;
    private final HealthGpsItemDao healthGpsItemDao;

    /**
     * daoConfigMap must hold an entry for every DAO class used below, which DaoMaster's
     * constructor provides. A missing entry makes get return null, and the clone call then throws
     * a NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to AbstractDaoSession, which keeps it for the session's own
        // operations such as running transactions.
        super(db);

        // Cloning copies the master's config so the scope set on the next line belongs to this
        // session alone. Without it, every session would set and share one cache on the same
        // config object.
        healthSportDaoConfig = daoConfigMap.get(HealthSportDao.class).clone();
        // With IdentityScopeType.Session this attaches an entity cache keyed by primary key; with
        // None no cache is attached.
        healthSportDaoConfig.initIdentityScope(type);

        healthSportItemDaoConfig = daoConfigMap.get(HealthSportItemDao.class).clone();
        healthSportItemDaoConfig.initIdentityScope(type);

        healthSleepDaoConfig = daoConfigMap.get(HealthSleepDao.class).clone();
        healthSleepDaoConfig.initIdentityScope(type);

        healthSleepItemDaoConfig = daoConfigMap.get(HealthSleepItemDao.class).clone();
        healthSleepItemDaoConfig.initIdentityScope(type);

        healthHeartRateDaoConfig = daoConfigMap.get(HealthHeartRateDao.class).clone();
        healthHeartRateDaoConfig.initIdentityScope(type);

        healthHeartRateItemDaoConfig = daoConfigMap.get(HealthHeartRateItemDao.class).clone();
        healthHeartRateItemDaoConfig.initIdentityScope(type);

        healthHeartRateSecondDaoConfig = daoConfigMap.get(HealthHeartRateSecondDao.class).clone();
        healthHeartRateSecondDaoConfig.initIdentityScope(type);

        healthBloodPressedDaoConfig = daoConfigMap.get(HealthBloodPressedDao.class).clone();
        healthBloodPressedDaoConfig.initIdentityScope(type);

        healthBloodPressedItemDaoConfig = daoConfigMap.get(HealthBloodPressedItemDao.class).clone();
        healthBloodPressedItemDaoConfig.initIdentityScope(type);

        healthPressureDaoConfig = daoConfigMap.get(HealthPressureDao.class).clone();
        healthPressureDaoConfig.initIdentityScope(type);

        healthPressureItemDaoConfig = daoConfigMap.get(HealthPressureItemDao.class).clone();
        healthPressureItemDaoConfig.initIdentityScope(type);

        healthSpO2DaoConfig = daoConfigMap.get(HealthSpO2Dao.class).clone();
        healthSpO2DaoConfig.initIdentityScope(type);

        healthSpO2ItemDaoConfig = daoConfigMap.get(HealthSpO2ItemDao.class).clone();
        healthSpO2ItemDaoConfig.initIdentityScope(type);

        healthSwimmingDaoConfig = daoConfigMap.get(HealthSwimmingDao.class).clone();
        healthSwimmingDaoConfig.initIdentityScope(type);

        healthActivityDaoConfig = daoConfigMap.get(HealthActivityDao.class).clone();
        healthActivityDaoConfig.initIdentityScope(type);

        // The GPS configs belong to DAO classes from another package but are handled exactly like
        // the rest.
        healthGpsDaoConfig = daoConfigMap.get(HealthGpsDao.class).clone();
        healthGpsDaoConfig.initIdentityScope(type);

        healthGpsItemDaoConfig = daoConfigMap.get(HealthGpsItemDao.class).clone();
        healthGpsItemDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope, because each DAO takes the
        // identity scope from the config it is given when it is constructed.
        healthSportDao = new HealthSportDao(healthSportDaoConfig, this);
        healthSportItemDao = new HealthSportItemDao(healthSportItemDaoConfig, this);
        healthSleepDao = new HealthSleepDao(healthSleepDaoConfig, this);
        healthSleepItemDao = new HealthSleepItemDao(healthSleepItemDaoConfig, this);
        healthHeartRateDao = new HealthHeartRateDao(healthHeartRateDaoConfig, this);
        healthHeartRateItemDao = new HealthHeartRateItemDao(healthHeartRateItemDaoConfig, this);
        healthHeartRateSecondDao = new HealthHeartRateSecondDao(healthHeartRateSecondDaoConfig, this);
        healthBloodPressedDao = new HealthBloodPressedDao(healthBloodPressedDaoConfig, this);
        healthBloodPressedItemDao = new HealthBloodPressedItemDao(healthBloodPressedItemDaoConfig, this);
        healthPressureDao = new HealthPressureDao(healthPressureDaoConfig, this);
        healthPressureItemDao = new HealthPressureItemDao(healthPressureItemDaoConfig, this);
        healthSpO2Dao = new HealthSpO2Dao(healthSpO2DaoConfig, this);
        healthSpO2ItemDao = new HealthSpO2ItemDao(healthSpO2ItemDaoConfig, this);
        healthSwimmingDao = new HealthSwimmingDao(healthSwimmingDaoConfig, this);
        healthActivityDao = new HealthActivityDao(healthActivityDaoConfig, this);
        healthGpsDao = new HealthGpsDao(healthGpsDaoConfig, this);
        healthGpsItemDao = new HealthGpsItemDao(healthGpsItemDaoConfig, this);

        // registerDao maps each entity class to its DAO, so the session's generic insert, load,
        // update and delete calls pick the DAO from the class of the object passed in.
        registerDao(HealthSport.class, healthSportDao);
        registerDao(HealthSportItem.class, healthSportItemDao);
        registerDao(HealthSleep.class, healthSleepDao);
        registerDao(HealthSleepItem.class, healthSleepItemDao);
        registerDao(HealthHeartRate.class, healthHeartRateDao);
        registerDao(HealthHeartRateItem.class, healthHeartRateItemDao);
        registerDao(HealthHeartRateSecond.class, healthHeartRateSecondDao);
        registerDao(HealthBloodPressed.class, healthBloodPressedDao);
        registerDao(HealthBloodPressedItem.class, healthBloodPressedItemDao);
        registerDao(HealthPressure.class, healthPressureDao);
        registerDao(HealthPressureItem.class, healthPressureItemDao);
        registerDao(HealthSpO2.class, healthSpO2Dao);
        registerDao(HealthSpO2Item.class, healthSpO2ItemDao);
        registerDao(HealthSwimming.class, healthSwimmingDao);
        registerDao(HealthActivity.class, healthActivityDao);
        registerDao(HealthGps.class, healthGpsDao);
        registerDao(HealthGpsItem.class, healthGpsItemDao);
    }

    /**
     * Empties every identity scope so later loads read rows from the database again. Entities
     * already held by callers keep their values but are no longer the cached instances.
     */
    public void clear() {
        // The order of these calls is free; each one touches only its own DAO's cache.
        healthSportDaoConfig.clearIdentityScope();
        healthSportItemDaoConfig.clearIdentityScope();
        healthSleepDaoConfig.clearIdentityScope();
        healthSleepItemDaoConfig.clearIdentityScope();
        healthHeartRateDaoConfig.clearIdentityScope();
        healthHeartRateItemDaoConfig.clearIdentityScope();
        healthHeartRateSecondDaoConfig.clearIdentityScope();
        healthBloodPressedDaoConfig.clearIdentityScope();
        healthBloodPressedItemDaoConfig.clearIdentityScope();
        healthPressureDaoConfig.clearIdentityScope();
        healthPressureItemDaoConfig.clearIdentityScope();
        healthSpO2DaoConfig.clearIdentityScope();
        healthSpO2ItemDaoConfig.clearIdentityScope();
        healthSwimmingDaoConfig.clearIdentityScope();
        healthActivityDaoConfig.clearIdentityScope();
        healthGpsDaoConfig.clearIdentityScope();
        healthGpsItemDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO built in the constructor, so repeated calls give the same
     * instance for the whole life of the session.
     */
    public HealthSportDao getHealthSportDao() {
        return healthSportDao;
    }

    public HealthSportItemDao getHealthSportItemDao() {
        return healthSportItemDao;
    }

    public HealthSleepDao getHealthSleepDao() {
        return healthSleepDao;
    }

    public HealthSleepItemDao getHealthSleepItemDao() {
        return healthSleepItemDao;
    }

    public HealthHeartRateDao getHealthHeartRateDao() {
        return healthHeartRateDao;
    }

    public HealthHeartRateItemDao getHealthHeartRateItemDao() {
        return healthHeartRateItemDao;
    }

    public HealthHeartRateSecondDao getHealthHeartRateSecondDao() {
        return healthHeartRateSecondDao;
    }

    public HealthBloodPressedDao getHealthBloodPressedDao() {
        return healthBloodPressedDao;
    }

    public HealthBloodPressedItemDao getHealthBloodPressedItemDao() {
        return healthBloodPressedItemDao;
    }

    public HealthPressureDao getHealthPressureDao() {
        return healthPressureDao;
    }

    public HealthPressureItemDao getHealthPressureItemDao() {
        return healthPressureItemDao;
    }

    public HealthSpO2Dao getHealthSpO2Dao() {
        return healthSpO2Dao;
    }

    public HealthSpO2ItemDao getHealthSpO2ItemDao() {
        return healthSpO2ItemDao;
    }

    public HealthSwimmingDao getHealthSwimmingDao() {
        return healthSwimmingDao;
    }

    public HealthActivityDao getHealthActivityDao() {
        return healthActivityDao;
    }

    /**
     * Returns the DAO registered under HealthGps, whose entity class comes from the gps.database
     * package rather than this one.
     */
    public HealthGpsDao getHealthGpsDao() {
        return healthGpsDao;
    }

    public HealthGpsItemDao getHealthGpsItemDao() {
        return healthGpsItemDao;
    }

}
