/*
 * Holds one per-user row of pull settings and per-data-type progress: three display and download
 * flags, a total count, and then, for each data type, a count with a start time and an end time.
 * Two token strings and two email verification fields close the row. Every count and time triple
 * is independent, and nothing here relates a count to its time range or checks that start precedes
 * end. Once __setDaoSession receives a session, the instance can delete, refresh or update its own
 * row through the DAO that session returns; until then those calls throw DaoException.
 */
package com.vallelia.life.database.model;

import org.greenrobot.greendao.DaoException;

/**
 * Row of the DATA_PULL_CONFIG_INFO table, kept by greenDAO.
 */
public class DataPullConfigInfo {

    /**
     * Null for an instance not yet stored; the Long type lets a missing key be represented.
     */
    private Long id;
    /**
     * Plain long, so an instance made with the no-arg constructor has userId 0 until it is set.
     */
    private long userId;
    /**
     * The three flags default to false under the no-arg constructor.
     */
    private boolean autoDownload;
    private boolean showTipDialog;
    private boolean showState;
    /**
     * Kept apart from the per-type counts below; no code here sums them into this value or keeps
     * the two in step.
     */
    private int dataTotalCount;
    /**
     * Each data type from here on has a count plus a start time and an end time sharing its
     * prefix, all zero until set.
     */
    private int stepCount;
    private long stepStartTime;
    private long stepEndTime;
    private int calorieCount;
    private long calorieStartTime;
    private long calorieEndTime;
    private int distanceCount;
    private long distanceStartTime;
    private long distanceEndTime;
    private int exerciseCount;
    private long exerciseStartTime;
    private long exerciseEndTime;
    private int walkCount;
    private long walkStartTime;
    private long walkEndTime;
    private int heartRateCount;
    private long heartRateStartTime;
    private long heartRateEndTime;
    /**
     * bloodOxyCount is paired with bloodStartTime and bloodEndTime rather than with times carrying
     * the bloodOxy prefix, and the accessors keep those names, so search for the blood prefix when
     * changing this group.
     */
    private int bloodOxyCount;
    private long bloodStartTime;
    private long bloodEndTime;
    private int sleepCount;
    private long sleepStartTime;
    private long sleepEndTime;
    private int sportCount;
    private long sportStartTime;
    private long sportEndTime;
    private int weightCount;
    private long weightStartTime;
    private long weightEndTime;
    private int pressureCount;
    private long pressureStartTime;
    private long pressureEndTime;
    private int noiseCount;
    private long noiseStartTime;
    private long noiseEndTime;
    /**
     * mensesCount here and menstrualCount further down are separate fields with separate time
     * ranges; setting one leaves the other untouched.
     */
    private int mensesCount;
    private long mensesStartTime;
    private long mensesEndTime;
    private int targetCount;
    private long targetStartTime;
    private long targetEndTime;
    /**
     * temperatureCout keeps that spelling in its getter, setter and constructor parameter, and
     * unlike most counts it is a long, so a rename must touch all four places.
     */
    private long temperatureCout;
    private long temperatureStartTime;
    private long temperatureEndTime;
    private int menstrualCount;
    private long menstrualStartTime;
    private long menstrualEndTime;
    /**
     * bloodPressureCount is a long, as is rateNoticeCount below, while most other counts are int;
     * code that copies counts between these fields must not narrow them.
     */
    private long bloodPressureCount;
    private long bloodPressureStartTime;
    private long bloodPressureEndTime;
    private int breatheRateCount;
    private long breatheRateStartTime;
    private long breatheRateEndTime;
    /**
     * The HRV prefix stays upper case in the accessors as well, giving getHRVCount rather than
     * getHrvCount.
     */
    private int HRVCount;
    private long HRVStartTime;
    private long HRVEndTime;
    private int bodyPowerCount;
    private long bodyPowerStartTime;
    private long bodyPowerEndTime;
    private int maxOxyCount;
    private long maxOxyStartTime;
    private long maxOxyEndTime;
    private long rateNoticeCount;
    private long rateNoticeStartTime;
    private long rateNoticeEndTime;
    /**
     * adminToken and readToken are plain nullable strings; the no-arg constructor leaves both
     * null, and nothing here checks or clears them.
     */
    private String adminToken;
    private String readToken;
    /**
     * validEmail and emailVerifyType are independent fields; the int type accepts any value here
     * with no range check.
     */
    private boolean validEmail;
    private int emailVerifyType;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DataPullConfigInfoDao myDao;

    public DataPullConfigInfo() {
    }

    /**
     * Assigns every column positionally in field declaration order. Most adjacent parameters are
     * long, so a swapped pair still compiles: passing stepEndTime where stepStartTime belongs
     * stores the range reversed without any error. Adding a field means inserting a parameter at
     * the matching position and updating every caller.
     */
    public DataPullConfigInfo(Long id, long userId, boolean autoDownload, boolean showTipDialog, boolean showState, int dataTotalCount, int stepCount, long stepStartTime, long stepEndTime, int calorieCount, long calorieStartTime, long calorieEndTime, int distanceCount, long distanceStartTime, long distanceEndTime, int exerciseCount, long exerciseStartTime, long exerciseEndTime, int walkCount, long walkStartTime, long walkEndTime, int heartRateCount, long heartRateStartTime, long heartRateEndTime, int bloodOxyCount, long bloodStartTime, long bloodEndTime, int sleepCount, long sleepStartTime, long sleepEndTime, int sportCount, long sportStartTime, long sportEndTime, int weightCount, long weightStartTime, long weightEndTime, int pressureCount, long pressureStartTime, long pressureEndTime, int noiseCount, long noiseStartTime, long noiseEndTime, int mensesCount, long mensesStartTime, long mensesEndTime, int targetCount, long targetStartTime, long targetEndTime, long temperatureCout, long temperatureStartTime, long temperatureEndTime, int menstrualCount, long menstrualStartTime, long menstrualEndTime, long bloodPressureCount, long bloodPressureStartTime, long bloodPressureEndTime, int breatheRateCount, long breatheRateStartTime, long breatheRateEndTime, int HRVCount, long HRVStartTime, long HRVEndTime, int bodyPowerCount, long bodyPowerStartTime, long bodyPowerEndTime, int maxOxyCount, long maxOxyStartTime, long maxOxyEndTime, long rateNoticeCount, long rateNoticeStartTime, long rateNoticeEndTime, String adminToken, String readToken, boolean validEmail, int emailVerifyType) {
        this.id = id;
        this.userId = userId;
        this.autoDownload = autoDownload;
        this.showTipDialog = showTipDialog;
        this.showState = showState;
        this.dataTotalCount = dataTotalCount;
        this.stepCount = stepCount;
        this.stepStartTime = stepStartTime;
        this.stepEndTime = stepEndTime;
        this.calorieCount = calorieCount;
        this.calorieStartTime = calorieStartTime;
        this.calorieEndTime = calorieEndTime;
        this.distanceCount = distanceCount;
        this.distanceStartTime = distanceStartTime;
        this.distanceEndTime = distanceEndTime;
        this.exerciseCount = exerciseCount;
        this.exerciseStartTime = exerciseStartTime;
        this.exerciseEndTime = exerciseEndTime;
        this.walkCount = walkCount;
        this.walkStartTime = walkStartTime;
        this.walkEndTime = walkEndTime;
        this.heartRateCount = heartRateCount;
        this.heartRateStartTime = heartRateStartTime;
        this.heartRateEndTime = heartRateEndTime;
        // bloodOxyCount is stored together with the two parameters that follow it, bloodStartTime
        // and bloodEndTime.
        this.bloodOxyCount = bloodOxyCount;
        this.bloodStartTime = bloodStartTime;
        this.bloodEndTime = bloodEndTime;
        this.sleepCount = sleepCount;
        this.sleepStartTime = sleepStartTime;
        this.sleepEndTime = sleepEndTime;
        this.sportCount = sportCount;
        this.sportStartTime = sportStartTime;
        this.sportEndTime = sportEndTime;
        this.weightCount = weightCount;
        this.weightStartTime = weightStartTime;
        this.weightEndTime = weightEndTime;
        this.pressureCount = pressureCount;
        this.pressureStartTime = pressureStartTime;
        this.pressureEndTime = pressureEndTime;
        this.noiseCount = noiseCount;
        this.noiseStartTime = noiseStartTime;
        this.noiseEndTime = noiseEndTime;
        this.mensesCount = mensesCount;
        this.mensesStartTime = mensesStartTime;
        this.mensesEndTime = mensesEndTime;
        this.targetCount = targetCount;
        this.targetStartTime = targetStartTime;
        this.targetEndTime = targetEndTime;
        this.temperatureCout = temperatureCout;
        this.temperatureStartTime = temperatureStartTime;
        this.temperatureEndTime = temperatureEndTime;
        this.menstrualCount = menstrualCount;
        this.menstrualStartTime = menstrualStartTime;
        this.menstrualEndTime = menstrualEndTime;
        this.bloodPressureCount = bloodPressureCount;
        this.bloodPressureStartTime = bloodPressureStartTime;
        this.bloodPressureEndTime = bloodPressureEndTime;
        this.breatheRateCount = breatheRateCount;
        this.breatheRateStartTime = breatheRateStartTime;
        this.breatheRateEndTime = breatheRateEndTime;
        this.HRVCount = HRVCount;
        this.HRVStartTime = HRVStartTime;
        this.HRVEndTime = HRVEndTime;
        this.bodyPowerCount = bodyPowerCount;
        this.bodyPowerStartTime = bodyPowerStartTime;
        this.bodyPowerEndTime = bodyPowerEndTime;
        this.maxOxyCount = maxOxyCount;
        this.maxOxyStartTime = maxOxyStartTime;
        this.maxOxyEndTime = maxOxyEndTime;
        this.rateNoticeCount = rateNoticeCount;
        this.rateNoticeStartTime = rateNoticeStartTime;
        this.rateNoticeEndTime = rateNoticeEndTime;
        // Both tokens are stored as given, null included.
        this.adminToken = adminToken;
        this.readToken = readToken;
        this.validEmail = validEmail;
        this.emailVerifyType = emailVerifyType;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * getAutoDownload and isAutoDownload return the same field; every boolean here has both forms,
     * and they must stay in step if the field changes.
     */
    public boolean getAutoDownload() {
        return this.autoDownload;
    }

    public boolean isAutoDownload() {
        return this.autoDownload;
    }

    public void setAutoDownload(boolean autoDownload) {
        this.autoDownload = autoDownload;
    }

    public boolean getShowTipDialog() {
        return this.showTipDialog;
    }

    public boolean isShowTipDialog() {
        return this.showTipDialog;
    }

    public void setShowTipDialog(boolean showTipDialog) {
        this.showTipDialog = showTipDialog;
    }

    public boolean getShowState() {
        return this.showState;
    }

    public boolean isShowState() {
        return this.showState;
    }

    public void setShowState(boolean showState) {
        this.showState = showState;
    }

    /**
     * Returns the stored total only; it is never recomputed from the per-type counts.
     */
    public int getDataTotalCount() {
        return this.dataTotalCount;
    }

    public void setDataTotalCount(int dataTotalCount) {
        this.dataTotalCount = dataTotalCount;
    }

    public int getStepCount() {
        return this.stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    /**
     * Start and end times are raw long values with no unit or ordering enforced here, so a range
     * whose start is after its end is returned as stored.
     */
    public long getStepStartTime() {
        return this.stepStartTime;
    }

    public void setStepStartTime(long stepStartTime) {
        this.stepStartTime = stepStartTime;
    }

    public long getStepEndTime() {
        return this.stepEndTime;
    }

    public void setStepEndTime(long stepEndTime) {
        this.stepEndTime = stepEndTime;
    }

    public int getCalorieCount() {
        return this.calorieCount;
    }

    public void setCalorieCount(int calorieCount) {
        this.calorieCount = calorieCount;
    }

    public long getCalorieStartTime() {
        return this.calorieStartTime;
    }

    public void setCalorieStartTime(long calorieStartTime) {
        this.calorieStartTime = calorieStartTime;
    }

    public long getCalorieEndTime() {
        return this.calorieEndTime;
    }

    public void setCalorieEndTime(long calorieEndTime) {
        this.calorieEndTime = calorieEndTime;
    }

    public int getDistanceCount() {
        return this.distanceCount;
    }

    public void setDistanceCount(int distanceCount) {
        this.distanceCount = distanceCount;
    }

    public long getDistanceStartTime() {
        return this.distanceStartTime;
    }

    public void setDistanceStartTime(long distanceStartTime) {
        this.distanceStartTime = distanceStartTime;
    }

    public long getDistanceEndTime() {
        return this.distanceEndTime;
    }

    public void setDistanceEndTime(long distanceEndTime) {
        this.distanceEndTime = distanceEndTime;
    }

    public int getExerciseCount() {
        return this.exerciseCount;
    }

    public void setExerciseCount(int exerciseCount) {
        this.exerciseCount = exerciseCount;
    }

    public long getExerciseStartTime() {
        return this.exerciseStartTime;
    }

    public void setExerciseStartTime(long exerciseStartTime) {
        this.exerciseStartTime = exerciseStartTime;
    }

    public long getExerciseEndTime() {
        return this.exerciseEndTime;
    }

    public void setExerciseEndTime(long exerciseEndTime) {
        this.exerciseEndTime = exerciseEndTime;
    }

    public int getWalkCount() {
        return this.walkCount;
    }

    public void setWalkCount(int walkCount) {
        this.walkCount = walkCount;
    }

    public long getWalkStartTime() {
        return this.walkStartTime;
    }

    public void setWalkStartTime(long walkStartTime) {
        this.walkStartTime = walkStartTime;
    }

    public long getWalkEndTime() {
        return this.walkEndTime;
    }

    public void setWalkEndTime(long walkEndTime) {
        this.walkEndTime = walkEndTime;
    }

    public int getHeartRateCount() {
        return this.heartRateCount;
    }

    public void setHeartRateCount(int heartRateCount) {
        this.heartRateCount = heartRateCount;
    }

    public long getHeartRateStartTime() {
        return this.heartRateStartTime;
    }

    public void setHeartRateStartTime(long heartRateStartTime) {
        this.heartRateStartTime = heartRateStartTime;
    }

    public long getHeartRateEndTime() {
        return this.heartRateEndTime;
    }

    public void setHeartRateEndTime(long heartRateEndTime) {
        this.heartRateEndTime = heartRateEndTime;
    }

    public int getBloodOxyCount() {
        return this.bloodOxyCount;
    }

    public void setBloodOxyCount(int bloodOxyCount) {
        this.bloodOxyCount = bloodOxyCount;
    }

    /**
     * This is the start time paired with bloodOxyCount; its name carries only the blood prefix.
     */
    public long getBloodStartTime() {
        return this.bloodStartTime;
    }

    public void setBloodStartTime(long bloodStartTime) {
        this.bloodStartTime = bloodStartTime;
    }

    public long getBloodEndTime() {
        return this.bloodEndTime;
    }

    public void setBloodEndTime(long bloodEndTime) {
        this.bloodEndTime = bloodEndTime;
    }

    public int getSleepCount() {
        return this.sleepCount;
    }

    public void setSleepCount(int sleepCount) {
        this.sleepCount = sleepCount;
    }

    public long getSleepStartTime() {
        return this.sleepStartTime;
    }

    public void setSleepStartTime(long sleepStartTime) {
        this.sleepStartTime = sleepStartTime;
    }

    public long getSleepEndTime() {
        return this.sleepEndTime;
    }

    public void setSleepEndTime(long sleepEndTime) {
        this.sleepEndTime = sleepEndTime;
    }

    public int getSportCount() {
        return this.sportCount;
    }

    public void setSportCount(int sportCount) {
        this.sportCount = sportCount;
    }

    public long getSportStartTime() {
        return this.sportStartTime;
    }

    public void setSportStartTime(long sportStartTime) {
        this.sportStartTime = sportStartTime;
    }

    public long getSportEndTime() {
        return this.sportEndTime;
    }

    public void setSportEndTime(long sportEndTime) {
        this.sportEndTime = sportEndTime;
    }

    public int getWeightCount() {
        return this.weightCount;
    }

    public void setWeightCount(int weightCount) {
        this.weightCount = weightCount;
    }

    public long getWeightStartTime() {
        return this.weightStartTime;
    }

    public void setWeightStartTime(long weightStartTime) {
        this.weightStartTime = weightStartTime;
    }

    public long getWeightEndTime() {
        return this.weightEndTime;
    }

    public void setWeightEndTime(long weightEndTime) {
        this.weightEndTime = weightEndTime;
    }

    public int getPressureCount() {
        return this.pressureCount;
    }

    public void setPressureCount(int pressureCount) {
        this.pressureCount = pressureCount;
    }

    public long getPressureStartTime() {
        return this.pressureStartTime;
    }

    public void setPressureStartTime(long pressureStartTime) {
        this.pressureStartTime = pressureStartTime;
    }

    public long getPressureEndTime() {
        return this.pressureEndTime;
    }

    public void setPressureEndTime(long pressureEndTime) {
        this.pressureEndTime = pressureEndTime;
    }

    public int getNoiseCount() {
        return this.noiseCount;
    }

    public void setNoiseCount(int noiseCount) {
        this.noiseCount = noiseCount;
    }

    public long getNoiseStartTime() {
        return this.noiseStartTime;
    }

    public void setNoiseStartTime(long noiseStartTime) {
        this.noiseStartTime = noiseStartTime;
    }

    public long getNoiseEndTime() {
        return this.noiseEndTime;
    }

    public void setNoiseEndTime(long noiseEndTime) {
        this.noiseEndTime = noiseEndTime;
    }

    /**
     * Reads only mensesCount, never menstrualCount.
     */
    public int getMensesCount() {
        return this.mensesCount;
    }

    public void setMensesCount(int mensesCount) {
        this.mensesCount = mensesCount;
    }

    public long getMensesStartTime() {
        return this.mensesStartTime;
    }

    public void setMensesStartTime(long mensesStartTime) {
        this.mensesStartTime = mensesStartTime;
    }

    public long getMensesEndTime() {
        return this.mensesEndTime;
    }

    public void setMensesEndTime(long mensesEndTime) {
        this.mensesEndTime = mensesEndTime;
    }

    public int getTargetCount() {
        return this.targetCount;
    }

    public void setTargetCount(int targetCount) {
        this.targetCount = targetCount;
    }

    public long getTargetStartTime() {
        return this.targetStartTime;
    }

    public void setTargetStartTime(long targetStartTime) {
        this.targetStartTime = targetStartTime;
    }

    public long getTargetEndTime() {
        return this.targetEndTime;
    }

    public void setTargetEndTime(long targetEndTime) {
        this.targetEndTime = targetEndTime;
    }

    /**
     * Returns long, so assigning the result to an int needs an explicit cast that drops the high
     * bits for values beyond the int range.
     */
    public long getTemperatureCout() {
        return this.temperatureCout;
    }

    public void setTemperatureCout(long temperatureCout) {
        this.temperatureCout = temperatureCout;
    }

    public long getTemperatureStartTime() {
        return this.temperatureStartTime;
    }

    public void setTemperatureStartTime(long temperatureStartTime) {
        this.temperatureStartTime = temperatureStartTime;
    }

    public long getTemperatureEndTime() {
        return this.temperatureEndTime;
    }

    public void setTemperatureEndTime(long temperatureEndTime) {
        this.temperatureEndTime = temperatureEndTime;
    }

    /**
     * Reads only menstrualCount, independent of mensesCount above.
     */
    public int getMenstrualCount() {
        return this.menstrualCount;
    }

    public void setMenstrualCount(int menstrualCount) {
        this.menstrualCount = menstrualCount;
    }

    public long getMenstrualStartTime() {
        return this.menstrualStartTime;
    }

    public void setMenstrualStartTime(long menstrualStartTime) {
        this.menstrualStartTime = menstrualStartTime;
    }

    public long getMenstrualEndTime() {
        return this.menstrualEndTime;
    }

    public void setMenstrualEndTime(long menstrualEndTime) {
        this.menstrualEndTime = menstrualEndTime;
    }

    /**
     * Returns long, unlike most count getters in this class.
     */
    public long getBloodPressureCount() {
        return this.bloodPressureCount;
    }

    public void setBloodPressureCount(long bloodPressureCount) {
        this.bloodPressureCount = bloodPressureCount;
    }

    public long getBloodPressureStartTime() {
        return this.bloodPressureStartTime;
    }

    public void setBloodPressureStartTime(long bloodPressureStartTime) {
        this.bloodPressureStartTime = bloodPressureStartTime;
    }

    public long getBloodPressureEndTime() {
        return this.bloodPressureEndTime;
    }

    public void setBloodPressureEndTime(long bloodPressureEndTime) {
        this.bloodPressureEndTime = bloodPressureEndTime;
    }

    public int getBreatheRateCount() {
        return this.breatheRateCount;
    }

    public void setBreatheRateCount(int breatheRateCount) {
        this.breatheRateCount = breatheRateCount;
    }

    public long getBreatheRateStartTime() {
        return this.breatheRateStartTime;
    }

    public void setBreatheRateStartTime(long breatheRateStartTime) {
        this.breatheRateStartTime = breatheRateStartTime;
    }

    public long getBreatheRateEndTime() {
        return this.breatheRateEndTime;
    }

    public void setBreatheRateEndTime(long breatheRateEndTime) {
        this.breatheRateEndTime = breatheRateEndTime;
    }

    /**
     * The HRV group's accessors keep the upper-case prefix, so callers use getHRVCount,
     * getHRVStartTime and getHRVEndTime.
     */
    public int getHRVCount() {
        return this.HRVCount;
    }

    public void setHRVCount(int HRVCount) {
        this.HRVCount = HRVCount;
    }

    public long getHRVStartTime() {
        return this.HRVStartTime;
    }

    public void setHRVStartTime(long HRVStartTime) {
        this.HRVStartTime = HRVStartTime;
    }

    public long getHRVEndTime() {
        return this.HRVEndTime;
    }

    public void setHRVEndTime(long HRVEndTime) {
        this.HRVEndTime = HRVEndTime;
    }

    public int getBodyPowerCount() {
        return this.bodyPowerCount;
    }

    public void setBodyPowerCount(int bodyPowerCount) {
        this.bodyPowerCount = bodyPowerCount;
    }

    public long getBodyPowerStartTime() {
        return this.bodyPowerStartTime;
    }

    public void setBodyPowerStartTime(long bodyPowerStartTime) {
        this.bodyPowerStartTime = bodyPowerStartTime;
    }

    public long getBodyPowerEndTime() {
        return this.bodyPowerEndTime;
    }

    public void setBodyPowerEndTime(long bodyPowerEndTime) {
        this.bodyPowerEndTime = bodyPowerEndTime;
    }

    public int getMaxOxyCount() {
        return this.maxOxyCount;
    }

    public void setMaxOxyCount(int maxOxyCount) {
        this.maxOxyCount = maxOxyCount;
    }

    public long getMaxOxyStartTime() {
        return this.maxOxyStartTime;
    }

    public void setMaxOxyStartTime(long maxOxyStartTime) {
        this.maxOxyStartTime = maxOxyStartTime;
    }

    public long getMaxOxyEndTime() {
        return this.maxOxyEndTime;
    }

    public void setMaxOxyEndTime(long maxOxyEndTime) {
        this.maxOxyEndTime = maxOxyEndTime;
    }

    /**
     * rateNoticeCount is long, so this getter returns long like getTemperatureCout and
     * getBloodPressureCount.
     */
    public long getRateNoticeCount() {
        return this.rateNoticeCount;
    }

    public void setRateNoticeCount(long rateNoticeCount) {
        this.rateNoticeCount = rateNoticeCount;
    }

    public long getRateNoticeStartTime() {
        return this.rateNoticeStartTime;
    }

    public void setRateNoticeStartTime(long rateNoticeStartTime) {
        this.rateNoticeStartTime = rateNoticeStartTime;
    }

    public long getRateNoticeEndTime() {
        return this.rateNoticeEndTime;
    }

    public void setRateNoticeEndTime(long rateNoticeEndTime) {
        this.rateNoticeEndTime = rateNoticeEndTime;
    }

    /**
     * Returns null for an instance built with the no-arg constructor or given null.
     */
    public String getAdminToken() {
        return this.adminToken;
    }

    public void setAdminToken(String adminToken) {
        this.adminToken = adminToken;
    }

    public String getReadToken() {
        return this.readToken;
    }

    /**
     * Replaces readToken with the given value, null included, and touches no other field.
     */
    public void setReadToken(String readToken) {
        this.readToken = readToken;
    }

    /**
     * getValidEmail and isValidEmail return the same field.
     */
    public boolean getValidEmail() {
        return this.validEmail;
    }

    public boolean isValidEmail() {
        return this.validEmail;
    }

    public void setValidEmail(boolean validEmail) {
        this.validEmail = validEmail;
    }

    /**
     * Any int may be stored through the setter, and no value is given a meaning in this class.
     */
    public int getEmailVerifyType() {
        return this.emailVerifyType;
    }

    public void setEmailVerifyType(int emailVerifyType) {
        this.emailVerifyType = emailVerifyType;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is non-null only after __setDaoSession received a non-null session, so a freshly
        // constructed instance fails here.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Overwrites this instance's fields with the stored row, so changes made through setters
        // and not yet written are lost.
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current values of all fields back; the class keeps no record of which fields
        // changed.
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // daoSession and myDao are set from the same argument, so passing null clears both and
        // detaches the instance.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDataPullConfigInfoDao() : null;
    }
}
