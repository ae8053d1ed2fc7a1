/*
 * Builds one data-access object for each of sixty-eight entity types and hands them out through
 * getters, all sharing one greenDAO database session. The constructor works in three strict
 * phases. First it clones each DaoConfig from the supplied map and sets up an identity scope on
 * the copy. Then it builds each DAO from its copy plus this session. Last, it registers each DAO
 * under its entity class so the base session's class-keyed methods can find it. The config fields
 * stay linked to their DAOs for the session's life, which lets clear() empty every DAO's entity
 * cache from one place.
 */
package com.vallelia.life.database.model;

import com.vallelia.life.data.api.entity.WeeklyReportStatusEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Each field holds this session's own copy of one DAO's configuration, cloned from the shared
     * map in the constructor. The same object is passed to the matching DAO and kept here so
     * clear() can reach its identity scope later. Adding an entity means changing seven parallel
     * places together: a config field, a DAO field, the clone-and-init pair, the DAO construction,
     * the registerDao call, the clearIdentityScope call, and a getter. Leaving out the clear step
     * raises no error, but that entity's cache then survives clear().
     */
    private final DaoConfig activeTimeDayDataDaoConfig;
    private final DaoConfig bloodPressureDaoConfig;
    private final DaoConfig bodyElectricityInfoDaoConfig;
    private final DaoConfig breatheRateDaoConfig;
    private final DaoConfig calorieDayDataDaoConfig;
    private final DaoConfig chartDetailArticleDaoConfig;
    private final DaoConfig collectedDialInfoDaoConfig;
    private final DaoConfig commonParamsDaoConfig;
    private final DaoConfig dataDownLoadStateDaoConfig;
    private final DaoConfig dataPullConfigInfoDaoConfig;
    private final DaoConfig deviceActivationInfoDaoConfig;
    private final DaoConfig deviceBrandInfoDaoConfig;
    private final DaoConfig deviceExceptionInfoDaoConfig;
    private final DaoConfig deviceFunctionExceptionDaoConfig;
    private final DaoConfig deviceFunctionInfoDaoConfig;
    private final DaoConfig deviceSettingDaoConfig;
    private final DaoConfig dialDetailInfoDaoConfig;
    private final DaoConfig dialInfoDaoConfig;
    private final DaoConfig dialTypeInfoDaoConfig;
    private final DaoConfig familyAccountDeviceDaoConfig;
    private final DaoConfig familyAccountInfoDaoConfig;
    private final DaoConfig feedbackReplyMessageEntityDaoConfig;
    private final DaoConfig healthHRVBeanDaoConfig;
    private final DaoConfig healthPressureDaoConfig;
    private final DaoConfig healthTemperatureDaoConfig;
    private final DaoConfig healthVolumeDataDaoConfig;
    private final DaoConfig heathManagerInfoDaoConfig;
    private final DaoConfig historyRunPlanInfoDaoConfig;
    private final DaoConfig historySleepInfoDaoConfig;
    private final DaoConfig homeCardDaoConfig;
    private final DaoConfig invitedMessageDaoConfig;
    private final DaoConfig lifeCycleItemBeanDaoConfig;
    private final DaoConfig mapEngineDaoConfig;
    private final DaoConfig maxOxyDaoConfig;
    private final DaoConfig menstruationConfigDaoConfig;
    private final DaoConfig messageEntityDaoConfig;
    private final DaoConfig myDialInfoDaoConfig;
    private final DaoConfig newMedalInfoDaoConfig;
    private final DaoConfig privateSafeSettingDaoConfig;
    private final DaoConfig rateNoticeDaoConfig;
    private final DaoConfig runPlanDetailH5DaoConfig;
    private final DaoConfig runPlanInfoDaoConfig;
    private final DaoConfig serverBloodOxyDayDataDaoConfig;
    private final DaoConfig serverBloodOxyMonthDataDaoConfig;
    private final DaoConfig serverDaysBloodOxyDataDaoConfig;
    private final DaoConfig serverHeartRateDayDataDaoConfig;
    private final DaoConfig serverMultiMonthBloodOxyTotalDataDaoConfig;
    private final DaoConfig serverSleepDayDataDaoConfig;
    private final DaoConfig serviceMusicInfoDaoConfig;
    private final DaoConfig sportCardDaoConfig;
    private final DaoConfig sportDistanceBeanDaoConfig;
    private final DaoConfig sportGpsDataDaoConfig;
    private final DaoConfig sportHealthDaoConfig;
    private final DaoConfig stepDayDataDaoConfig;
    private final DaoConfig tempUnitSettingDaoConfig;
    private final DaoConfig timeSetDaoConfig;
    private final DaoConfig topDialInfoDaoConfig;
    private final DaoConfig trendDataDaoConfig;
    private final DaoConfig unitSettingDaoConfig;
    private final DaoConfig usageRecordDialInfoDaoConfig;
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig userMedalInfoDaoConfig;
    private final DaoConfig userTargetNewDaoConfig;
    private final DaoConfig walkDayDataDaoConfig;
    private final DaoConfig weatherCityBeanDaoConfig;
    private final DaoConfig weekStartSettingDaoConfig;
    private final DaoConfig weeklyReportStatusEntityDaoConfig;
    private final DaoConfig weightItemBeanDaoConfig;

    /**
     * One DAO per entity type, each built once in the constructor and never replaced, since the
     * fields are final. Declaration order follows the entity names and has no effect on behavior.
     * Keeping all seven parallel lists in that same order makes a missing or extra entry easy to
     * spot when comparing them side by side.
     */
    private final ActiveTimeDayDataDao activeTimeDayDataDao;
    private final BloodPressureDao bloodPressureDao;
    private final BodyElectricityInfoDao bodyElectricityInfoDao;
    private final BreatheRateDao breatheRateDao;
    private final CalorieDayDataDao calorieDayDataDao;
    private final ChartDetailArticleDao chartDetailArticleDao;
    private final CollectedDialInfoDao collectedDialInfoDao;
    private final CommonParamsDao commonParamsDao;
    private final DataDownLoadStateDao dataDownLoadStateDao;
    private final DataPullConfigInfoDao dataPullConfigInfoDao;
    private final DeviceActivationInfoDao deviceActivationInfoDao;
    private final DeviceBrandInfoDao deviceBrandInfoDao;
    private final DeviceExceptionInfoDao deviceExceptionInfoDao;
    private final DeviceFunctionExceptionDao deviceFunctionExceptionDao;
    private final DeviceFunctionInfoDao deviceFunctionInfoDao;
    private final DeviceSettingDao deviceSettingDao;
    private final DialDetailInfoDao dialDetailInfoDao;
    private final DialInfoDao dialInfoDao;
    private final DialTypeInfoDao dialTypeInfoDao;
    private final FamilyAccountDeviceDao familyAccountDeviceDao;
    private final FamilyAccountInfoDao familyAccountInfoDao;
    private final FeedbackReplyMessageEntityDao feedbackReplyMessageEntityDao;
    private final HealthHRVBeanDao healthHRVBeanDao;
    private final HealthPressureDao healthPressureDao;
    private final HealthTemperatureDao healthTemperatureDao;
    private final HealthVolumeDataDao healthVolumeDataDao;
    private final HeathManagerInfoDao heathManagerInfoDao;
    private final HistoryRunPlanInfoDao historyRunPlanInfoDao;
    private final HistorySleepInfoDao historySleepInfoDao;
    private final HomeCardDao homeCardDao;
    private final InvitedMessageDao invitedMessageDao;
    private final LifeCycleItemBeanDao lifeCycleItemBeanDao;
    private final MapEngineDao mapEngineDao;
    private final MaxOxyDao maxOxyDao;
    private final MenstruationConfigDao menstruationConfigDao;
    private final MessageEntityDao messageEntityDao;
    private final MyDialInfoDao myDialInfoDao;
    private final NewMedalInfoDao newMedalInfoDao;
    private final PrivateSafeSettingDao privateSafeSettingDao;
    private final RateNoticeDao rateNoticeDao;
    private final RunPlanDetailH5Dao runPlanDetailH5Dao;
    private final RunPlanInfoDao runPlanInfoDao;
    private final ServerBloodOxyDayDataDao serverBloodOxyDayDataDao;
    private final ServerBloodOxyMonthDataDao serverBloodOxyMonthDataDao;
    private final ServerDaysBloodOxyDataDao serverDaysBloodOxyDataDao;
    private final ServerHeartRateDayDataDao serverHeartRateDayDataDao;
    private final ServerMultiMonthBloodOxyTotalDataDao serverMultiMonthBloodOxyTotalDataDao;
    private final ServerSleepDayDataDao serverSleepDayDataDao;
    private final ServiceMusicInfoDao serviceMusicInfoDao;
    private final SportCardDao sportCardDao;
    private final SportDistanceBeanDao sportDistanceBeanDao;
    private final SportGpsDataDao sportGpsDataDao;
    private final SportHealthDao sportHealthDao;
    private final StepDayDataDao stepDayDataDao;
    private final TempUnitSettingDao tempUnitSettingDao;
    private final TimeSetDao timeSetDao;
    private final TopDialInfoDao topDialInfoDao;
    private final TrendDataDao trendDataDao;
    private final UnitSettingDao unitSettingDao;
    private final UsageRecordDialInfoDao usageRecordDialInfoDao;
    private final UserInfoDao userInfoDao;
    private final UserMedalInfoDao userMedalInfoDao;
    private final UserTargetNewDao userTargetNewDao;
    private final WalkDayDataDao walkDayDataDao;
    private final WeatherCityBeanDao weatherCityBeanDao;
    private final WeekStartSettingDao weekStartSettingDao;
    /**
     * Its entity class, WeeklyReportStatusEntity, is the only one imported, from
     * com.vallelia.life.data.api.entity. Every other entity class here is used without an import,
     * so those resolve in this package. The DAO itself is declared like all the others.
     */
    private final WeeklyReportStatusEntityDao weeklyReportStatusEntityDao;
    private final WeightItemBeanDao weightItemBeanDao;

    /**
     * Requires an entry in daoConfigMap for every one of the sixty-eight DAO classes. The map is
     * keyed by DAO class, not entity class, and this constructor only reads and clones its values,
     * so the map's own configs are left as they were. The single type argument is applied to every
     * DAO, so one session cannot mix cached and uncached DAOs. Two sessions built from the same
     * map with different types each get their own behavior.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands the database to the base session before anything else, as Java requires of a
        // superclass call. The base session keeps it for its own helpers, which run alongside the
        // DAOs created below.
        super(db);

        // If a DAO class is absent from the map, the lookup yields null, clone() throws
        // NullPointerException, and no session is created. A single missing entry fails the whole
        // constructor. Cloning gives this session its own DaoConfig, so the identity scope set on
        // the next line belongs to this session only. For example, two sessions built from the
        // same map never share cached ActiveTimeDayData objects, even though their configs started
        // from the same map value.
        activeTimeDayDataDaoConfig = daoConfigMap.get(ActiveTimeDayDataDao.class).clone();
        // With IdentityScopeType.None the config gets no entity cache. With
        // IdentityScopeType.Session, loading the same row twice through this DAO returns the same
        // object until clear() runs. For example, loading key 5 twice gives one instance under
        // Session but two distinct instances under None. This call comes before the DAO is built,
        // because greenDAO's DAO picks up the identity scope from its config when it is
        // constructed.
        activeTimeDayDataDaoConfig.initIdentityScope(type);

        bloodPressureDaoConfig = daoConfigMap.get(BloodPressureDao.class).clone();
        bloodPressureDaoConfig.initIdentityScope(type);

        bodyElectricityInfoDaoConfig = daoConfigMap.get(BodyElectricityInfoDao.class).clone();
        bodyElectricityInfoDaoConfig.initIdentityScope(type);

        breatheRateDaoConfig = daoConfigMap.get(BreatheRateDao.class).clone();
        breatheRateDaoConfig.initIdentityScope(type);

        calorieDayDataDaoConfig = daoConfigMap.get(CalorieDayDataDao.class).clone();
        calorieDayDataDaoConfig.initIdentityScope(type);

        chartDetailArticleDaoConfig = daoConfigMap.get(ChartDetailArticleDao.class).clone();
        chartDetailArticleDaoConfig.initIdentityScope(type);

        collectedDialInfoDaoConfig = daoConfigMap.get(CollectedDialInfoDao.class).clone();
        collectedDialInfoDaoConfig.initIdentityScope(type);

        commonParamsDaoConfig = daoConfigMap.get(CommonParamsDao.class).clone();
        commonParamsDaoConfig.initIdentityScope(type);

        dataDownLoadStateDaoConfig = daoConfigMap.get(DataDownLoadStateDao.class).clone();
        dataDownLoadStateDaoConfig.initIdentityScope(type);

        dataPullConfigInfoDaoConfig = daoConfigMap.get(DataPullConfigInfoDao.class).clone();
        dataPullConfigInfoDaoConfig.initIdentityScope(type);

        deviceActivationInfoDaoConfig = daoConfigMap.get(DeviceActivationInfoDao.class).clone();
        deviceActivationInfoDaoConfig.initIdentityScope(type);

        deviceBrandInfoDaoConfig = daoConfigMap.get(DeviceBrandInfoDao.class).clone();
        deviceBrandInfoDaoConfig.initIdentityScope(type);

        deviceExceptionInfoDaoConfig = daoConfigMap.get(DeviceExceptionInfoDao.class).clone();
        deviceExceptionInfoDaoConfig.initIdentityScope(type);

        deviceFunctionExceptionDaoConfig = daoConfigMap.get(DeviceFunctionExceptionDao.class).clone();
        deviceFunctionExceptionDaoConfig.initIdentityScope(type);

        deviceFunctionInfoDaoConfig = daoConfigMap.get(DeviceFunctionInfoDao.class).clone();
        deviceFunctionInfoDaoConfig.initIdentityScope(type);

        deviceSettingDaoConfig = daoConfigMap.get(DeviceSettingDao.class).clone();
        deviceSettingDaoConfig.initIdentityScope(type);

        dialDetailInfoDaoConfig = daoConfigMap.get(DialDetailInfoDao.class).clone();
        dialDetailInfoDaoConfig.initIdentityScope(type);

        dialInfoDaoConfig = daoConfigMap.get(DialInfoDao.class).clone();
        dialInfoDaoConfig.initIdentityScope(type);

        dialTypeInfoDaoConfig = daoConfigMap.get(DialTypeInfoDao.class).clone();
        dialTypeInfoDaoConfig.initIdentityScope(type);

        familyAccountDeviceDaoConfig = daoConfigMap.get(FamilyAccountDeviceDao.class).clone();
        familyAccountDeviceDaoConfig.initIdentityScope(type);

        familyAccountInfoDaoConfig = daoConfigMap.get(FamilyAccountInfoDao.class).clone();
        familyAccountInfoDaoConfig.initIdentityScope(type);

        feedbackReplyMessageEntityDaoConfig = daoConfigMap.get(FeedbackReplyMessageEntityDao.class).clone();
        feedbackReplyMessageEntityDaoConfig.initIdentityScope(type);

        healthHRVBeanDaoConfig = daoConfigMap.get(HealthHRVBeanDao.class).clone();
        healthHRVBeanDaoConfig.initIdentityScope(type);

        healthPressureDaoConfig = daoConfigMap.get(HealthPressureDao.class).clone();
        healthPressureDaoConfig.initIdentityScope(type);

        healthTemperatureDaoConfig = daoConfigMap.get(HealthTemperatureDao.class).clone();
        healthTemperatureDaoConfig.initIdentityScope(type);

        healthVolumeDataDaoConfig = daoConfigMap.get(HealthVolumeDataDao.class).clone();
        healthVolumeDataDaoConfig.initIdentityScope(type);

        heathManagerInfoDaoConfig = daoConfigMap.get(HeathManagerInfoDao.class).clone();
        heathManagerInfoDaoConfig.initIdentityScope(type);

        historyRunPlanInfoDaoConfig = daoConfigMap.get(HistoryRunPlanInfoDao.class).clone();
        historyRunPlanInfoDaoConfig.initIdentityScope(type);

        historySleepInfoDaoConfig = daoConfigMap.get(HistorySleepInfoDao.class).clone();
        historySleepInfoDaoConfig.initIdentityScope(type);

        homeCardDaoConfig = daoConfigMap.get(HomeCardDao.class).clone();
        homeCardDaoConfig.initIdentityScope(type);

        invitedMessageDaoConfig = daoConfigMap.get(InvitedMessageDao.class).clone();
        invitedMessageDaoConfig.initIdentityScope(type);

        lifeCycleItemBeanDaoConfig = daoConfigMap.get(LifeCycleItemBeanDao.class).clone();
        lifeCycleItemBeanDaoConfig.initIdentityScope(type);

        mapEngineDaoConfig = daoConfigMap.get(MapEngineDao.class).clone();
        mapEngineDaoConfig.initIdentityScope(type);

        maxOxyDaoConfig = daoConfigMap.get(MaxOxyDao.class).clone();
        maxOxyDaoConfig.initIdentityScope(type);

        menstruationConfigDaoConfig = daoConfigMap.get(MenstruationConfigDao.class).clone();
        menstruationConfigDaoConfig.initIdentityScope(type);

        messageEntityDaoConfig = daoConfigMap.get(MessageEntityDao.class).clone();
        messageEntityDaoConfig.initIdentityScope(type);

        myDialInfoDaoConfig = daoConfigMap.get(MyDialInfoDao.class).clone();
        myDialInfoDaoConfig.initIdentityScope(type);

        newMedalInfoDaoConfig = daoConfigMap.get(NewMedalInfoDao.class).clone();
        newMedalInfoDaoConfig.initIdentityScope(type);

        privateSafeSettingDaoConfig = daoConfigMap.get(PrivateSafeSettingDao.class).clone();
        privateSafeSettingDaoConfig.initIdentityScope(type);

        rateNoticeDaoConfig = daoConfigMap.get(RateNoticeDao.class).clone();
        rateNoticeDaoConfig.initIdentityScope(type);

        runPlanDetailH5DaoConfig = daoConfigMap.get(RunPlanDetailH5Dao.class).clone();
        runPlanDetailH5DaoConfig.initIdentityScope(type);

        runPlanInfoDaoConfig = daoConfigMap.get(RunPlanInfoDao.class).clone();
        runPlanInfoDaoConfig.initIdentityScope(type);

        serverBloodOxyDayDataDaoConfig = daoConfigMap.get(ServerBloodOxyDayDataDao.class).clone();
        serverBloodOxyDayDataDaoConfig.initIdentityScope(type);

        serverBloodOxyMonthDataDaoConfig = daoConfigMap.get(ServerBloodOxyMonthDataDao.class).clone();
        serverBloodOxyMonthDataDaoConfig.initIdentityScope(type);

        serverDaysBloodOxyDataDaoConfig = daoConfigMap.get(ServerDaysBloodOxyDataDao.class).clone();
        serverDaysBloodOxyDataDaoConfig.initIdentityScope(type);

        serverHeartRateDayDataDaoConfig = daoConfigMap.get(ServerHeartRateDayDataDao.class).clone();
        serverHeartRateDayDataDaoConfig.initIdentityScope(type);

        serverMultiMonthBloodOxyTotalDataDaoConfig = daoConfigMap.get(ServerMultiMonthBloodOxyTotalDataDao.class).clone();
        serverMultiMonthBloodOxyTotalDataDaoConfig.initIdentityScope(type);

        serverSleepDayDataDaoConfig = daoConfigMap.get(ServerSleepDayDataDao.class).clone();
        serverSleepDayDataDaoConfig.initIdentityScope(type);

        serviceMusicInfoDaoConfig = daoConfigMap.get(ServiceMusicInfoDao.class).clone();
        serviceMusicInfoDaoConfig.initIdentityScope(type);

        sportCardDaoConfig = daoConfigMap.get(SportCardDao.class).clone();
        sportCardDaoConfig.initIdentityScope(type);

        sportDistanceBeanDaoConfig = daoConfigMap.get(SportDistanceBeanDao.class).clone();
        sportDistanceBeanDaoConfig.initIdentityScope(type);

        sportGpsDataDaoConfig = daoConfigMap.get(SportGpsDataDao.class).clone();
        sportGpsDataDaoConfig.initIdentityScope(type);

        sportHealthDaoConfig = daoConfigMap.get(SportHealthDao.class).clone();
        sportHealthDaoConfig.initIdentityScope(type);

        stepDayDataDaoConfig = daoConfigMap.get(StepDayDataDao.class).clone();
        stepDayDataDaoConfig.initIdentityScope(type);

        tempUnitSettingDaoConfig = daoConfigMap.get(TempUnitSettingDao.class).clone();
        tempUnitSettingDaoConfig.initIdentityScope(type);

        timeSetDaoConfig = daoConfigMap.get(TimeSetDao.class).clone();
        timeSetDaoConfig.initIdentityScope(type);

        topDialInfoDaoConfig = daoConfigMap.get(TopDialInfoDao.class).clone();
        topDialInfoDaoConfig.initIdentityScope(type);

        trendDataDaoConfig = daoConfigMap.get(TrendDataDao.class).clone();
        trendDataDaoConfig.initIdentityScope(type);

        unitSettingDaoConfig = daoConfigMap.get(UnitSettingDao.class).clone();
        unitSettingDaoConfig.initIdentityScope(type);

        usageRecordDialInfoDaoConfig = daoConfigMap.get(UsageRecordDialInfoDao.class).clone();
        usageRecordDialInfoDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        userMedalInfoDaoConfig = daoConfigMap.get(UserMedalInfoDao.class).clone();
        userMedalInfoDaoConfig.initIdentityScope(type);

        userTargetNewDaoConfig = daoConfigMap.get(UserTargetNewDao.class).clone();
        userTargetNewDaoConfig.initIdentityScope(type);

        walkDayDataDaoConfig = daoConfigMap.get(WalkDayDataDao.class).clone();
        walkDayDataDaoConfig.initIdentityScope(type);

        weatherCityBeanDaoConfig = daoConfigMap.get(WeatherCityBeanDao.class).clone();
        weatherCityBeanDaoConfig.initIdentityScope(type);

        weekStartSettingDaoConfig = daoConfigMap.get(WeekStartSettingDao.class).clone();
        weekStartSettingDaoConfig.initIdentityScope(type);

        weeklyReportStatusEntityDaoConfig = daoConfigMap.get(WeeklyReportStatusEntityDao.class).clone();
        weeklyReportStatusEntityDaoConfig.initIdentityScope(type);

        // Last clone-and-init pair. From here all sixty-eight configs have their identity scope
        // set, and the construction phase below depends on that because every DAO constructor
        // receives an already-scoped config.
        weightItemBeanDaoConfig = daoConfigMap.get(WeightItemBeanDao.class).clone();
        weightItemBeanDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config is ready. Each one receives this session while
        // the constructor is still running. A DAO constructor that fetched another DAO through a
        // getter would therefore see null for every DAO created after it; for example,
        // getWeightItemBeanDao() still returns null while activeTimeDayDataDao is being built. The
        // calls below pass only a config and the session, so their order has no effect as written.
        activeTimeDayDataDao = new ActiveTimeDayDataDao(activeTimeDayDataDaoConfig, this);
        bloodPressureDao = new BloodPressureDao(bloodPressureDaoConfig, this);
        bodyElectricityInfoDao = new BodyElectricityInfoDao(bodyElectricityInfoDaoConfig, this);
        breatheRateDao = new BreatheRateDao(breatheRateDaoConfig, this);
        calorieDayDataDao = new CalorieDayDataDao(calorieDayDataDaoConfig, this);
        chartDetailArticleDao = new ChartDetailArticleDao(chartDetailArticleDaoConfig, this);
        collectedDialInfoDao = new CollectedDialInfoDao(collectedDialInfoDaoConfig, this);
        commonParamsDao = new CommonParamsDao(commonParamsDaoConfig, this);
        dataDownLoadStateDao = new DataDownLoadStateDao(dataDownLoadStateDaoConfig, this);
        dataPullConfigInfoDao = new DataPullConfigInfoDao(dataPullConfigInfoDaoConfig, this);
        deviceActivationInfoDao = new DeviceActivationInfoDao(deviceActivationInfoDaoConfig, this);
        deviceBrandInfoDao = new DeviceBrandInfoDao(deviceBrandInfoDaoConfig, this);
        deviceExceptionInfoDao = new DeviceExceptionInfoDao(deviceExceptionInfoDaoConfig, this);
        deviceFunctionExceptionDao = new DeviceFunctionExceptionDao(deviceFunctionExceptionDaoConfig, this);
        deviceFunctionInfoDao = new DeviceFunctionInfoDao(deviceFunctionInfoDaoConfig, this);
        deviceSettingDao = new DeviceSettingDao(deviceSettingDaoConfig, this);
        dialDetailInfoDao = new DialDetailInfoDao(dialDetailInfoDaoConfig, this);
        dialInfoDao = new DialInfoDao(dialInfoDaoConfig, this);
        dialTypeInfoDao = new DialTypeInfoDao(dialTypeInfoDaoConfig, this);
        familyAccountDeviceDao = new FamilyAccountDeviceDao(familyAccountDeviceDaoConfig, this);
        familyAccountInfoDao = new FamilyAccountInfoDao(familyAccountInfoDaoConfig, this);
        feedbackReplyMessageEntityDao = new FeedbackReplyMessageEntityDao(feedbackReplyMessageEntityDaoConfig, this);
        healthHRVBeanDao = new HealthHRVBeanDao(healthHRVBeanDaoConfig, this);
        healthPressureDao = new HealthPressureDao(healthPressureDaoConfig, this);
        healthTemperatureDao = new HealthTemperatureDao(healthTemperatureDaoConfig, this);
        healthVolumeDataDao = new HealthVolumeDataDao(healthVolumeDataDaoConfig, this);
        heathManagerInfoDao = new HeathManagerInfoDao(heathManagerInfoDaoConfig, this);
        historyRunPlanInfoDao = new HistoryRunPlanInfoDao(historyRunPlanInfoDaoConfig, this);
        historySleepInfoDao = new HistorySleepInfoDao(historySleepInfoDaoConfig, this);
        homeCardDao = new HomeCardDao(homeCardDaoConfig, this);
        invitedMessageDao = new InvitedMessageDao(invitedMessageDaoConfig, this);
        lifeCycleItemBeanDao = new LifeCycleItemBeanDao(lifeCycleItemBeanDaoConfig, this);
        mapEngineDao = new MapEngineDao(mapEngineDaoConfig, this);
        maxOxyDao = new MaxOxyDao(maxOxyDaoConfig, this);
        menstruationConfigDao = new MenstruationConfigDao(menstruationConfigDaoConfig, this);
        messageEntityDao = new MessageEntityDao(messageEntityDaoConfig, this);
        myDialInfoDao = new MyDialInfoDao(myDialInfoDaoConfig, this);
        newMedalInfoDao = new NewMedalInfoDao(newMedalInfoDaoConfig, this);
        privateSafeSettingDao = new PrivateSafeSettingDao(privateSafeSettingDaoConfig, this);
        rateNoticeDao = new RateNoticeDao(rateNoticeDaoConfig, this);
        runPlanDetailH5Dao = new RunPlanDetailH5Dao(runPlanDetailH5DaoConfig, this);
        runPlanInfoDao = new RunPlanInfoDao(runPlanInfoDaoConfig, this);
        serverBloodOxyDayDataDao = new ServerBloodOxyDayDataDao(serverBloodOxyDayDataDaoConfig, this);
        serverBloodOxyMonthDataDao = new ServerBloodOxyMonthDataDao(serverBloodOxyMonthDataDaoConfig, this);
        serverDaysBloodOxyDataDao = new ServerDaysBloodOxyDataDao(serverDaysBloodOxyDataDaoConfig, this);
        serverHeartRateDayDataDao = new ServerHeartRateDayDataDao(serverHeartRateDayDataDaoConfig, this);
        serverMultiMonthBloodOxyTotalDataDao = new ServerMultiMonthBloodOxyTotalDataDao(serverMultiMonthBloodOxyTotalDataDaoConfig, this);
        serverSleepDayDataDao = new ServerSleepDayDataDao(serverSleepDayDataDaoConfig, this);
        serviceMusicInfoDao = new ServiceMusicInfoDao(serviceMusicInfoDaoConfig, this);
        sportCardDao = new SportCardDao(sportCardDaoConfig, this);
        sportDistanceBeanDao = new SportDistanceBeanDao(sportDistanceBeanDaoConfig, this);
        sportGpsDataDao = new SportGpsDataDao(sportGpsDataDaoConfig, this);
        sportHealthDao = new SportHealthDao(sportHealthDaoConfig, this);
        stepDayDataDao = new StepDayDataDao(stepDayDataDaoConfig, this);
        tempUnitSettingDao = new TempUnitSettingDao(tempUnitSettingDaoConfig, this);
        timeSetDao = new TimeSetDao(timeSetDaoConfig, this);
        topDialInfoDao = new TopDialInfoDao(topDialInfoDaoConfig, this);
        trendDataDao = new TrendDataDao(trendDataDaoConfig, this);
        unitSettingDao = new UnitSettingDao(unitSettingDaoConfig, this);
        usageRecordDialInfoDao = new UsageRecordDialInfoDao(usageRecordDialInfoDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        userMedalInfoDao = new UserMedalInfoDao(userMedalInfoDaoConfig, this);
        userTargetNewDao = new UserTargetNewDao(userTargetNewDaoConfig, this);
        walkDayDataDao = new WalkDayDataDao(walkDayDataDaoConfig, this);
        weatherCityBeanDao = new WeatherCityBeanDao(weatherCityBeanDaoConfig, this);
        weekStartSettingDao = new WeekStartSettingDao(weekStartSettingDaoConfig, this);
        weeklyReportStatusEntityDao = new WeeklyReportStatusEntityDao(weeklyReportStatusEntityDaoConfig, this);
        // After this line every DAO field is non-null. Registration has to come after this phase:
        // calling registerDao earlier would pass the still-unassigned fields and store null for
        // each entity class.
        weightItemBeanDao = new WeightItemBeanDao(weightItemBeanDaoConfig, this);

        // Registration maps each entity class to its DAO in the base session. That mapping is how
        // session-level methods such as insert, update, delete and load pick a DAO from an entity
        // or class argument. For example, passing a UserInfo object to the session's insert looks
        // up UserInfo.class and forwards to userInfoDao. An entity class left out of this list
        // still works through its own getter, but the session-level methods cannot find a DAO for
        // it.
        registerDao(ActiveTimeDayData.class, activeTimeDayDataDao);
        registerDao(BloodPressure.class, bloodPressureDao);
        registerDao(BodyElectricityInfo.class, bodyElectricityInfoDao);
        registerDao(BreatheRate.class, breatheRateDao);
        registerDao(CalorieDayData.class, calorieDayDataDao);
        registerDao(ChartDetailArticle.class, chartDetailArticleDao);
        registerDao(CollectedDialInfo.class, collectedDialInfoDao);
        registerDao(CommonParams.class, commonParamsDao);
        registerDao(DataDownLoadState.class, dataDownLoadStateDao);
        registerDao(DataPullConfigInfo.class, dataPullConfigInfoDao);
        registerDao(DeviceActivationInfo.class, deviceActivationInfoDao);
        registerDao(DeviceBrandInfo.class, deviceBrandInfoDao);
        registerDao(DeviceExceptionInfo.class, deviceExceptionInfoDao);
        registerDao(DeviceFunctionException.class, deviceFunctionExceptionDao);
        registerDao(DeviceFunctionInfo.class, deviceFunctionInfoDao);
        registerDao(DeviceSetting.class, deviceSettingDao);
        registerDao(DialDetailInfo.class, dialDetailInfoDao);
        registerDao(DialInfo.class, dialInfoDao);
        registerDao(DialTypeInfo.class, dialTypeInfoDao);
        registerDao(FamilyAccountDevice.class, familyAccountDeviceDao);
        registerDao(FamilyAccountInfo.class, familyAccountInfoDao);
        registerDao(FeedbackReplyMessageEntity.class, feedbackReplyMessageEntityDao);
        registerDao(HealthHRVBean.class, healthHRVBeanDao);
        registerDao(HealthPressure.class, healthPressureDao);
        registerDao(HealthTemperature.class, healthTemperatureDao);
        registerDao(HealthVolumeData.class, healthVolumeDataDao);
        registerDao(HeathManagerInfo.class, heathManagerInfoDao);
        registerDao(HistoryRunPlanInfo.class, historyRunPlanInfoDao);
        registerDao(HistorySleepInfo.class, historySleepInfoDao);
        registerDao(HomeCard.class, homeCardDao);
        registerDao(InvitedMessage.class, invitedMessageDao);
        registerDao(LifeCycleItemBean.class, lifeCycleItemBeanDao);
        registerDao(MapEngine.class, mapEngineDao);
        registerDao(MaxOxy.class, maxOxyDao);
        registerDao(MenstruationConfig.class, menstruationConfigDao);
        registerDao(MessageEntity.class, messageEntityDao);
        registerDao(MyDialInfo.class, myDialInfoDao);
        registerDao(NewMedalInfo.class, newMedalInfoDao);
        registerDao(PrivateSafeSetting.class, privateSafeSettingDao);
        registerDao(RateNotice.class, rateNoticeDao);
        registerDao(RunPlanDetailH5.class, runPlanDetailH5Dao);
        registerDao(RunPlanInfo.class, runPlanInfoDao);
        registerDao(ServerBloodOxyDayData.class, serverBloodOxyDayDataDao);
        registerDao(ServerBloodOxyMonthData.class, serverBloodOxyMonthDataDao);
        registerDao(ServerDaysBloodOxyData.class, serverDaysBloodOxyDataDao);
        registerDao(ServerHeartRateDayData.class, serverHeartRateDayDataDao);
        registerDao(ServerMultiMonthBloodOxyTotalData.class, serverMultiMonthBloodOxyTotalDataDao);
        registerDao(ServerSleepDayData.class, serverSleepDayDataDao);
        registerDao(ServiceMusicInfo.class, serviceMusicInfoDao);
        registerDao(SportCard.class, sportCardDao);
        registerDao(SportDistanceBean.class, sportDistanceBeanDao);
        registerDao(SportGpsData.class, sportGpsDataDao);
        registerDao(SportHealth.class, sportHealthDao);
        registerDao(StepDayData.class, stepDayDataDao);
        registerDao(TempUnitSetting.class, tempUnitSettingDao);
        registerDao(TimeSet.class, timeSetDao);
        registerDao(TopDialInfo.class, topDialInfoDao);
        registerDao(TrendData.class, trendDataDao);
        registerDao(UnitSetting.class, unitSettingDao);
        registerDao(UsageRecordDialInfo.class, usageRecordDialInfoDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(UserMedalInfo.class, userMedalInfoDao);
        registerDao(UserTargetNew.class, userTargetNewDao);
        registerDao(WalkDayData.class, walkDayDataDao);
        registerDao(WeatherCityBean.class, weatherCityBeanDao);
        registerDao(WeekStartSetting.class, weekStartSettingDao);
        // The key is the class imported from com.vallelia.life.data.api.entity. The lookup matches
        // the exact runtime class, so session-level calls reach this DAO only for objects of
        // exactly that class. A subclass instance, or another class with the same simple name in a
        // different package, is not routed here.
        registerDao(WeeklyReportStatusEntity.class, weeklyReportStatusEntityDao);
        // Each entity class appears exactly once in this list, so every class-keyed lookup in the
        // base session has exactly one DAO to forward to.
        registerDao(WeightItemBean.class, weightItemBeanDao);
    }

    /**
     * Empties the identity scope of all sixty-eight configs, dropping the session's cached entity
     * objects without touching any database rows. This matters after rows change outside these
     * DAOs, for example through raw SQL. Under IdentityScopeType.Session, a later load of a cached
     * key would otherwise return the old in-memory object. Objects callers already hold stay
     * usable but are no longer tracked, so loading key 5 after clear() yields a new instance,
     * distinct from the one fetched before.
     */
    public void clear() {
        // Each call touches only one config's cache, and the calls are independent, so their order
        // does not matter. Under IdentityScopeType.None there is no cache, so each call has no
        // effect.
        activeTimeDayDataDaoConfig.clearIdentityScope();
        bloodPressureDaoConfig.clearIdentityScope();
        bodyElectricityInfoDaoConfig.clearIdentityScope();
        breatheRateDaoConfig.clearIdentityScope();
        calorieDayDataDaoConfig.clearIdentityScope();
        chartDetailArticleDaoConfig.clearIdentityScope();
        collectedDialInfoDaoConfig.clearIdentityScope();
        commonParamsDaoConfig.clearIdentityScope();
        dataDownLoadStateDaoConfig.clearIdentityScope();
        dataPullConfigInfoDaoConfig.clearIdentityScope();
        deviceActivationInfoDaoConfig.clearIdentityScope();
        deviceBrandInfoDaoConfig.clearIdentityScope();
        deviceExceptionInfoDaoConfig.clearIdentityScope();
        deviceFunctionExceptionDaoConfig.clearIdentityScope();
        deviceFunctionInfoDaoConfig.clearIdentityScope();
        deviceSettingDaoConfig.clearIdentityScope();
        dialDetailInfoDaoConfig.clearIdentityScope();
        dialInfoDaoConfig.clearIdentityScope();
        dialTypeInfoDaoConfig.clearIdentityScope();
        familyAccountDeviceDaoConfig.clearIdentityScope();
        familyAccountInfoDaoConfig.clearIdentityScope();
        feedbackReplyMessageEntityDaoConfig.clearIdentityScope();
        healthHRVBeanDaoConfig.clearIdentityScope();
        healthPressureDaoConfig.clearIdentityScope();
        healthTemperatureDaoConfig.clearIdentityScope();
        healthVolumeDataDaoConfig.clearIdentityScope();
        heathManagerInfoDaoConfig.clearIdentityScope();
        historyRunPlanInfoDaoConfig.clearIdentityScope();
        historySleepInfoDaoConfig.clearIdentityScope();
        homeCardDaoConfig.clearIdentityScope();
        invitedMessageDaoConfig.clearIdentityScope();
        lifeCycleItemBeanDaoConfig.clearIdentityScope();
        mapEngineDaoConfig.clearIdentityScope();
        maxOxyDaoConfig.clearIdentityScope();
        menstruationConfigDaoConfig.clearIdentityScope();
        messageEntityDaoConfig.clearIdentityScope();
        myDialInfoDaoConfig.clearIdentityScope();
        newMedalInfoDaoConfig.clearIdentityScope();
        privateSafeSettingDaoConfig.clearIdentityScope();
        rateNoticeDaoConfig.clearIdentityScope();
        runPlanDetailH5DaoConfig.clearIdentityScope();
        runPlanInfoDaoConfig.clearIdentityScope();
        serverBloodOxyDayDataDaoConfig.clearIdentityScope();
        serverBloodOxyMonthDataDaoConfig.clearIdentityScope();
        serverDaysBloodOxyDataDaoConfig.clearIdentityScope();
        serverHeartRateDayDataDaoConfig.clearIdentityScope();
        serverMultiMonthBloodOxyTotalDataDaoConfig.clearIdentityScope();
        serverSleepDayDataDaoConfig.clearIdentityScope();
        serviceMusicInfoDaoConfig.clearIdentityScope();
        sportCardDaoConfig.clearIdentityScope();
        sportDistanceBeanDaoConfig.clearIdentityScope();
        sportGpsDataDaoConfig.clearIdentityScope();
        sportHealthDaoConfig.clearIdentityScope();
        stepDayDataDaoConfig.clearIdentityScope();
        tempUnitSettingDaoConfig.clearIdentityScope();
        timeSetDaoConfig.clearIdentityScope();
        topDialInfoDaoConfig.clearIdentityScope();
        trendDataDaoConfig.clearIdentityScope();
        unitSettingDaoConfig.clearIdentityScope();
        usageRecordDialInfoDaoConfig.clearIdentityScope();
        userInfoDaoConfig.clearIdentityScope();
        userMedalInfoDaoConfig.clearIdentityScope();
        userTargetNewDaoConfig.clearIdentityScope();
        walkDayDataDaoConfig.clearIdentityScope();
        weatherCityBeanDaoConfig.clearIdentityScope();
        weekStartSettingDaoConfig.clearIdentityScope();
        weeklyReportStatusEntityDaoConfig.clearIdentityScope();
        // Last of the sixty-eight clears. An entity whose line is missing from this list keeps
        // serving cached objects after clear() returns, while all the others reload from the
        // database.
        weightItemBeanDaoConfig.clearIdentityScope();
    }

    /**
     * Getters return the final field set in the constructor. It is never null once construction
     * has finished and is always the same instance, so a caller may keep the DAO instead of
     * fetching it each time. The returned DAO uses this session's copy of its config, so the
     * objects it caches are the ones clear() drops.
     */
    public ActiveTimeDayDataDao getActiveTimeDayDataDao() {
        return activeTimeDayDataDao;
    }

    public BloodPressureDao getBloodPressureDao() {
        return bloodPressureDao;
    }

    public BodyElectricityInfoDao getBodyElectricityInfoDao() {
        return bodyElectricityInfoDao;
    }

    public BreatheRateDao getBreatheRateDao() {
        return breatheRateDao;
    }

    public CalorieDayDataDao getCalorieDayDataDao() {
        return calorieDayDataDao;
    }

    public ChartDetailArticleDao getChartDetailArticleDao() {
        return chartDetailArticleDao;
    }

    public CollectedDialInfoDao getCollectedDialInfoDao() {
        return collectedDialInfoDao;
    }

    public CommonParamsDao getCommonParamsDao() {
        return commonParamsDao;
    }

    public DataDownLoadStateDao getDataDownLoadStateDao() {
        return dataDownLoadStateDao;
    }

    public DataPullConfigInfoDao getDataPullConfigInfoDao() {
        return dataPullConfigInfoDao;
    }

    public DeviceActivationInfoDao getDeviceActivationInfoDao() {
        return deviceActivationInfoDao;
    }

    public DeviceBrandInfoDao getDeviceBrandInfoDao() {
        return deviceBrandInfoDao;
    }

    public DeviceExceptionInfoDao getDeviceExceptionInfoDao() {
        return deviceExceptionInfoDao;
    }

    public DeviceFunctionExceptionDao getDeviceFunctionExceptionDao() {
        return deviceFunctionExceptionDao;
    }

    public DeviceFunctionInfoDao getDeviceFunctionInfoDao() {
        return deviceFunctionInfoDao;
    }

    public DeviceSettingDao getDeviceSettingDao() {
        return deviceSettingDao;
    }

    public DialDetailInfoDao getDialDetailInfoDao() {
        return dialDetailInfoDao;
    }

    public DialInfoDao getDialInfoDao() {
        return dialInfoDao;
    }

    public DialTypeInfoDao getDialTypeInfoDao() {
        return dialTypeInfoDao;
    }

    public FamilyAccountDeviceDao getFamilyAccountDeviceDao() {
        return familyAccountDeviceDao;
    }

    public FamilyAccountInfoDao getFamilyAccountInfoDao() {
        return familyAccountInfoDao;
    }

    public FeedbackReplyMessageEntityDao getFeedbackReplyMessageEntityDao() {
        return feedbackReplyMessageEntityDao;
    }

    public HealthHRVBeanDao getHealthHRVBeanDao() {
        return healthHRVBeanDao;
    }

    public HealthPressureDao getHealthPressureDao() {
        return healthPressureDao;
    }

    public HealthTemperatureDao getHealthTemperatureDao() {
        return healthTemperatureDao;
    }

    public HealthVolumeDataDao getHealthVolumeDataDao() {
        return healthVolumeDataDao;
    }

    public HeathManagerInfoDao getHeathManagerInfoDao() {
        return heathManagerInfoDao;
    }

    public HistoryRunPlanInfoDao getHistoryRunPlanInfoDao() {
        return historyRunPlanInfoDao;
    }

    public HistorySleepInfoDao getHistorySleepInfoDao() {
        return historySleepInfoDao;
    }

    public HomeCardDao getHomeCardDao() {
        return homeCardDao;
    }

    public InvitedMessageDao getInvitedMessageDao() {
        return invitedMessageDao;
    }

    public LifeCycleItemBeanDao getLifeCycleItemBeanDao() {
        return lifeCycleItemBeanDao;
    }

    public MapEngineDao getMapEngineDao() {
        return mapEngineDao;
    }

    public MaxOxyDao getMaxOxyDao() {
        return maxOxyDao;
    }

    public MenstruationConfigDao getMenstruationConfigDao() {
        return menstruationConfigDao;
    }

    public MessageEntityDao getMessageEntityDao() {
        return messageEntityDao;
    }

    public MyDialInfoDao getMyDialInfoDao() {
        return myDialInfoDao;
    }

    public NewMedalInfoDao getNewMedalInfoDao() {
        return newMedalInfoDao;
    }

    public PrivateSafeSettingDao getPrivateSafeSettingDao() {
        return privateSafeSettingDao;
    }

    public RateNoticeDao getRateNoticeDao() {
        return rateNoticeDao;
    }

    public RunPlanDetailH5Dao getRunPlanDetailH5Dao() {
        return runPlanDetailH5Dao;
    }

    public RunPlanInfoDao getRunPlanInfoDao() {
        return runPlanInfoDao;
    }

    /**
     * The four blood-oxygen DAOs (day, month, days and multi-month) each have their own config and
     * identity scope. Caching or clearing in one never affects the others, even though the
     * entities look related.
     */
    public ServerBloodOxyDayDataDao getServerBloodOxyDayDataDao() {
        return serverBloodOxyDayDataDao;
    }

    public ServerBloodOxyMonthDataDao getServerBloodOxyMonthDataDao() {
        return serverBloodOxyMonthDataDao;
    }

    public ServerDaysBloodOxyDataDao getServerDaysBloodOxyDataDao() {
        return serverDaysBloodOxyDataDao;
    }

    public ServerHeartRateDayDataDao getServerHeartRateDayDataDao() {
        return serverHeartRateDayDataDao;
    }

    public ServerMultiMonthBloodOxyTotalDataDao getServerMultiMonthBloodOxyTotalDataDao() {
        return serverMultiMonthBloodOxyTotalDataDao;
    }

    public ServerSleepDayDataDao getServerSleepDayDataDao() {
        return serverSleepDayDataDao;
    }

    public ServiceMusicInfoDao getServiceMusicInfoDao() {
        return serviceMusicInfoDao;
    }

    public SportCardDao getSportCardDao() {
        return sportCardDao;
    }

    public SportDistanceBeanDao getSportDistanceBeanDao() {
        return sportDistanceBeanDao;
    }

    public SportGpsDataDao getSportGpsDataDao() {
        return sportGpsDataDao;
    }

    public SportHealthDao getSportHealthDao() {
        return sportHealthDao;
    }

    public StepDayDataDao getStepDayDataDao() {
        return stepDayDataDao;
    }

    public TempUnitSettingDao getTempUnitSettingDao() {
        return tempUnitSettingDao;
    }

    public TimeSetDao getTimeSetDao() {
        return timeSetDao;
    }

    public TopDialInfoDao getTopDialInfoDao() {
        return topDialInfoDao;
    }

    public TrendDataDao getTrendDataDao() {
        return trendDataDao;
    }

    public UnitSettingDao getUnitSettingDao() {
        return unitSettingDao;
    }

    public UsageRecordDialInfoDao getUsageRecordDialInfoDao() {
        return usageRecordDialInfoDao;
    }

    /**
     * userInfoDao was built with the same IdentityScopeType as every other DAO here. Whether two
     * loads of the same user row return one object therefore depends only on the type given to the
     * constructor, not on which getter or caller asks.
     */
    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public UserMedalInfoDao getUserMedalInfoDao() {
        return userMedalInfoDao;
    }

    public UserTargetNewDao getUserTargetNewDao() {
        return userTargetNewDao;
    }

    public WalkDayDataDao getWalkDayDataDao() {
        return walkDayDataDao;
    }

    public WeatherCityBeanDao getWeatherCityBeanDao() {
        return weatherCityBeanDao;
    }

    public WeekStartSettingDao getWeekStartSettingDao() {
        return weekStartSettingDao;
    }

    /**
     * Returns the DAO for WeeklyReportStatusEntity, the one imported entity class. It is
     * configured, cached and cleared exactly like the rest, and session-level calls reach it only
     * with objects of that exact class.
     */
    public WeeklyReportStatusEntityDao getWeeklyReportStatusEntityDao() {
        return weeklyReportStatusEntityDao;
    }

    /**
     * Last getter. Together with the two field lists, the three constructor phases and clear(), it
     * completes the seven parallel entries each entity type needs in this session.
     */
    public WeightItemBeanDao getWeightItemBeanDao() {
        return weightItemBeanDao;
    }

}
