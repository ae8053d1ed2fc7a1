/*
 * Holds one SPORT_HEALTH row describing a single sport record: times, source device, totals,
 * heart-rate and pace figures, several strings of serialized data, and flags. It is Serializable
 * so that a whole record can be passed around. The session and DAO fields are transient, however,
 * so a deserialized copy is detached, and its delete, refresh and update throw until a session is
 * set again. Beyond plain accessors it derives two values: getTrips divides distance by
 * poolDistance, and getSwimmingPostureName parses the JSON in the Swolf field and turns the first
 * item's posture code into a string resource.
 */
package com.vallelia.life.database.model;

import java.io.Serializable;
import java.util.List;

import com.vallelia.common.utils.GsonUtil;
import com.vallelia.common.utils.ResourceUtil;
import com.vallelia.life.R;
import org.greenrobot.greendao.DaoException;

/**
 * Row of the SPORT_HEALTH table, kept by greenDAO.
 */
public class SportHealth implements Serializable {

    /**
     * Null until the row has been stored; it is the record's key.
     */
    private Long id;
    private long userId;
    private long activityId;
    private String sid;
    private String date;
    private String dateTime;
    private String startTime;
    private String endTime;
    private long timestamp;
    private int type;
    /**
     * Unlike every other field, this one is public, so it can also be read or written directly
     * without going through getActType and setActType.
     */
    public int actType;
    private int sourceType;
    private String sourceMac;
    private String deviceName;
    private int totalSeconds;
    private int numSteps;
    private int numCalories;
    /**
     * getTrips reads distance together with poolDistance; both are float, and the division between
     * them is done in float.
     */
    private float distance;
    /**
     * A value of 0 or less makes getTrips return 0 instead of dividing.
     */
    private float poolDistance;
    private int avgHrValue;
    private int maxHrValue;
    private int minHrValue;
    private int warmupSeconds;
    private int burnFatSeconds;
    private int aerobicSeconds;
    private int anaerobicSecond;
    private int extremeSecond;
    private int stepRate;
    private int stepRateMax;
    private int avgPace;
    private int maxPace;
    private int minPace;
    private String icon;
    private int iconType;
    /**
     * An int rather than a boolean; getIsLocus returns the raw number.
     */
    private int isLocus;
    private String gps;
    private String hr_data_vlaue_json;
    private String exerciseIntensity;
    private String realTimePace;
    private String discoverDateTime;
    private int vo2max;
    private int trainingEffect;
    private int recoverTime;
    private boolean isSupportTrain;
    private boolean isSupportTrainingEffect;
    private boolean uploadedStrava;
    private int cumulativeClimb;
    private int cumulativeDecline;
    private float trainingEffectScore;
    private double highestAltitude;
    private double lowestAltitude;
    private String sourceByApp;
    private int grade;
    private String runningPullUp;
    private int completionRate;
    private int trainingOffset;
    private int inClassCalories;
    private int hrCompletionRate;
    private String altitudeList;
    private String currentTimePace;
    private String currentTimeStrideRate;
    private String currentTimeSpeed;
    private int intervalTimeChart;
    private int warmUpPerformance;
    /**
     * Readable through both getUploaded and isUploaded, which return the same field.
     */
    private boolean uploaded;
    /**
     * Holds the whole Swolf object, not only its items string. Swolf is Serializable, so it is
     * carried along when this record is serialized. A null value sends getSwimmingPostureName to
     * its default string.
     */
    private SportHealth.Swolf swolf;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient SportHealthDao myDao;

    /**
     * Leaves every field at its Java default: id, the strings and swolf are null, the numbers are
     * 0 and the flags are false. The entity is detached until a session is set.
     */
    public SportHealth() {
    }

    /**
     * Takes every field in declaration order, from id to swolf. A field added to the class has to
     * be added here in the same position.
     */
    public SportHealth(Long id, long userId, long activityId, String sid, String date, String dateTime, String startTime, String endTime, long timestamp, int type, int actType, int sourceType, String sourceMac, String deviceName, int totalSeconds, int numSteps, int numCalories, float distance, float poolDistance, int avgHrValue, int maxHrValue, int minHrValue, int warmupSeconds, int burnFatSeconds, int aerobicSeconds, int anaerobicSecond, int extremeSecond, int stepRate, int stepRateMax, int avgPace, int maxPace, int minPace, String icon, int iconType, int isLocus, String gps, String hr_data_vlaue_json, String exerciseIntensity, String realTimePace, String discoverDateTime, int vo2max, int trainingEffect, int recoverTime, boolean isSupportTrain, boolean isSupportTrainingEffect, boolean uploadedStrava, int cumulativeClimb, int cumulativeDecline, float trainingEffectScore, double highestAltitude, double lowestAltitude, String sourceByApp, int grade, String runningPullUp, int completionRate, int trainingOffset, int inClassCalories, int hrCompletionRate, String altitudeList, String currentTimePace, String currentTimeStrideRate, String currentTimeSpeed, int intervalTimeChart, int warmUpPerformance, boolean uploaded, SportHealth.Swolf swolf) {
        this.id = id;
        this.userId = userId;
        this.activityId = activityId;
        this.sid = sid;
        this.date = date;
        this.dateTime = dateTime;
        this.startTime = startTime;
        this.endTime = endTime;
        this.timestamp = timestamp;
        this.type = type;
        this.actType = actType;
        this.sourceType = sourceType;
        this.sourceMac = sourceMac;
        this.deviceName = deviceName;
        this.totalSeconds = totalSeconds;
        this.numSteps = numSteps;
        this.numCalories = numCalories;
        this.distance = distance;
        this.poolDistance = poolDistance;
        this.avgHrValue = avgHrValue;
        this.maxHrValue = maxHrValue;
        this.minHrValue = minHrValue;
        this.warmupSeconds = warmupSeconds;
        this.burnFatSeconds = burnFatSeconds;
        this.aerobicSeconds = aerobicSeconds;
        this.anaerobicSecond = anaerobicSecond;
        this.extremeSecond = extremeSecond;
        this.stepRate = stepRate;
        this.stepRateMax = stepRateMax;
        this.avgPace = avgPace;
        this.maxPace = maxPace;
        this.minPace = minPace;
        this.icon = icon;
        this.iconType = iconType;
        this.isLocus = isLocus;
        this.gps = gps;
        this.hr_data_vlaue_json = hr_data_vlaue_json;
        this.exerciseIntensity = exerciseIntensity;
        this.realTimePace = realTimePace;
        this.discoverDateTime = discoverDateTime;
        this.vo2max = vo2max;
        this.trainingEffect = trainingEffect;
        this.recoverTime = recoverTime;
        this.isSupportTrain = isSupportTrain;
        this.isSupportTrainingEffect = isSupportTrainingEffect;
        this.uploadedStrava = uploadedStrava;
        this.cumulativeClimb = cumulativeClimb;
        this.cumulativeDecline = cumulativeDecline;
        this.trainingEffectScore = trainingEffectScore;
        this.highestAltitude = highestAltitude;
        this.lowestAltitude = lowestAltitude;
        this.sourceByApp = sourceByApp;
        this.grade = grade;
        this.runningPullUp = runningPullUp;
        this.completionRate = completionRate;
        this.trainingOffset = trainingOffset;
        this.inClassCalories = inClassCalories;
        this.hrCompletionRate = hrCompletionRate;
        this.altitudeList = altitudeList;
        this.currentTimePace = currentTimePace;
        this.currentTimeStrideRate = currentTimeStrideRate;
        this.currentTimeSpeed = currentTimeSpeed;
        this.intervalTimeChart = intervalTimeChart;
        this.warmUpPerformance = warmUpPerformance;
        this.uploaded = uploaded;
        this.swolf = swolf;
    }

    /**
     * Returns null for a record that has not been stored yet.
     */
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

    public long getActivityId() {
        return this.activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public String getSid() {
        return this.sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateTime() {
        return this.dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getActType() {
        return this.actType;
    }

    public void setActType(int actType) {
        this.actType = actType;
    }

    public int getSourceType() {
        return this.sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceMac() {
        return this.sourceMac;
    }

    public void setSourceMac(String sourceMac) {
        this.sourceMac = sourceMac;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getTotalSeconds() {
        return this.totalSeconds;
    }

    public void setTotalSeconds(int totalSeconds) {
        this.totalSeconds = totalSeconds;
    }

    public int getNumSteps() {
        return this.numSteps;
    }

    public void setNumSteps(int numSteps) {
        this.numSteps = numSteps;
    }

    public int getNumCalories() {
        return this.numCalories;
    }

    public void setNumCalories(int numCalories) {
        this.numCalories = numCalories;
    }

    public float getDistance() {
        return this.distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public float getPoolDistance() {
        return this.poolDistance;
    }

    public void setPoolDistance(float poolDistance) {
        this.poolDistance = poolDistance;
    }

    public int getAvgHrValue() {
        return this.avgHrValue;
    }

    public void setAvgHrValue(int avgHrValue) {
        this.avgHrValue = avgHrValue;
    }

    public int getMaxHrValue() {
        return this.maxHrValue;
    }

    public void setMaxHrValue(int maxHrValue) {
        this.maxHrValue = maxHrValue;
    }

    public int getMinHrValue() {
        return this.minHrValue;
    }

    public void setMinHrValue(int minHrValue) {
        this.minHrValue = minHrValue;
    }

    public int getWarmupSeconds() {
        return this.warmupSeconds;
    }

    public void setWarmupSeconds(int warmupSeconds) {
        this.warmupSeconds = warmupSeconds;
    }

    public int getBurnFatSeconds() {
        return this.burnFatSeconds;
    }

    public void setBurnFatSeconds(int burnFatSeconds) {
        this.burnFatSeconds = burnFatSeconds;
    }

    public int getAerobicSeconds() {
        return this.aerobicSeconds;
    }

    public void setAerobicSeconds(int aerobicSeconds) {
        this.aerobicSeconds = aerobicSeconds;
    }

    public int getAnaerobicSecond() {
        return this.anaerobicSecond;
    }

    public void setAnaerobicSecond(int anaerobicSecond) {
        this.anaerobicSecond = anaerobicSecond;
    }

    public int getExtremeSecond() {
        return this.extremeSecond;
    }

    public void setExtremeSecond(int extremeSecond) {
        this.extremeSecond = extremeSecond;
    }

    public int getStepRate() {
        return this.stepRate;
    }

    public void setStepRate(int stepRate) {
        this.stepRate = stepRate;
    }

    public int getStepRateMax() {
        return this.stepRateMax;
    }

    public void setStepRateMax(int stepRateMax) {
        this.stepRateMax = stepRateMax;
    }

    public int getAvgPace() {
        return this.avgPace;
    }

    public void setAvgPace(int avgPace) {
        this.avgPace = avgPace;
    }

    public int getMaxPace() {
        return this.maxPace;
    }

    public void setMaxPace(int maxPace) {
        this.maxPace = maxPace;
    }

    public int getMinPace() {
        return this.minPace;
    }

    public void setMinPace(int minPace) {
        this.minPace = minPace;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIconType() {
        return this.iconType;
    }

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public int getIsLocus() {
        return this.isLocus;
    }

    public void setIsLocus(int isLocus) {
        this.isLocus = isLocus;
    }

    public String getGps() {
        return this.gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getHr_data_vlaue_json() {
        return this.hr_data_vlaue_json;
    }

    public void setHr_data_vlaue_json(String hr_data_vlaue_json) {
        this.hr_data_vlaue_json = hr_data_vlaue_json;
    }

    public String getExerciseIntensity() {
        return this.exerciseIntensity;
    }

    public void setExerciseIntensity(String exerciseIntensity) {
        this.exerciseIntensity = exerciseIntensity;
    }

    public String getRealTimePace() {
        return this.realTimePace;
    }

    public void setRealTimePace(String realTimePace) {
        this.realTimePace = realTimePace;
    }

    public String getDiscoverDateTime() {
        return this.discoverDateTime;
    }

    public void setDiscoverDateTime(String discoverDateTime) {
        this.discoverDateTime = discoverDateTime;
    }

    public int getVo2max() {
        return this.vo2max;
    }

    public void setVo2max(int vo2max) {
        this.vo2max = vo2max;
    }

    public int getTrainingEffect() {
        return this.trainingEffect;
    }

    public void setTrainingEffect(int trainingEffect) {
        this.trainingEffect = trainingEffect;
    }

    public int getRecoverTime() {
        return this.recoverTime;
    }

    public void setRecoverTime(int recoverTime) {
        this.recoverTime = recoverTime;
    }

    public boolean getIsSupportTrain() {
        return this.isSupportTrain;
    }

    public void setIsSupportTrain(boolean isSupportTrain) {
        this.isSupportTrain = isSupportTrain;
    }

    public boolean getIsSupportTrainingEffect() {
        return this.isSupportTrainingEffect;
    }

    public void setIsSupportTrainingEffect(boolean isSupportTrainingEffect) {
        this.isSupportTrainingEffect = isSupportTrainingEffect;
    }

    /**
     * Returns the same field as isUploadedStrava, so the two accessors always agree.
     */
    public boolean getUploadedStrava() {
        return this.uploadedStrava;
    }

    public boolean isUploadedStrava() {
        return this.uploadedStrava;
    }

    public void setUploadedStrava(boolean uploadedStrava) {
        this.uploadedStrava = uploadedStrava;
    }

    public int getCumulativeClimb() {
        return this.cumulativeClimb;
    }

    public void setCumulativeClimb(int cumulativeClimb) {
        this.cumulativeClimb = cumulativeClimb;
    }

    public int getCumulativeDecline() {
        return this.cumulativeDecline;
    }

    public void setCumulativeDecline(int cumulativeDecline) {
        this.cumulativeDecline = cumulativeDecline;
    }

    public float getTrainingEffectScore() {
        return this.trainingEffectScore;
    }

    public void setTrainingEffectScore(float trainingEffectScore) {
        this.trainingEffectScore = trainingEffectScore;
    }

    public double getHighestAltitude() {
        return this.highestAltitude;
    }

    public void setHighestAltitude(double highestAltitude) {
        this.highestAltitude = highestAltitude;
    }

    public double getLowestAltitude() {
        return this.lowestAltitude;
    }

    public void setLowestAltitude(double lowestAltitude) {
        this.lowestAltitude = lowestAltitude;
    }

    public String getSourceByApp() {
        return this.sourceByApp;
    }

    public void setSourceByApp(String sourceByApp) {
        this.sourceByApp = sourceByApp;
    }

    public int getGrade() {
        return this.grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getRunningPullUp() {
        return this.runningPullUp;
    }

    public void setRunningPullUp(String runningPullUp) {
        this.runningPullUp = runningPullUp;
    }

    public int getCompletionRate() {
        return this.completionRate;
    }

    public void setCompletionRate(int completionRate) {
        this.completionRate = completionRate;
    }

    public int getTrainingOffset() {
        return this.trainingOffset;
    }

    public void setTrainingOffset(int trainingOffset) {
        this.trainingOffset = trainingOffset;
    }

    public int getInClassCalories() {
        return this.inClassCalories;
    }

    public void setInClassCalories(int inClassCalories) {
        this.inClassCalories = inClassCalories;
    }

    public int getHrCompletionRate() {
        return this.hrCompletionRate;
    }

    public void setHrCompletionRate(int hrCompletionRate) {
        this.hrCompletionRate = hrCompletionRate;
    }

    public String getAltitudeList() {
        return this.altitudeList;
    }

    public void setAltitudeList(String altitudeList) {
        this.altitudeList = altitudeList;
    }

    public String getCurrentTimePace() {
        return this.currentTimePace;
    }

    public void setCurrentTimePace(String currentTimePace) {
        this.currentTimePace = currentTimePace;
    }

    public String getCurrentTimeStrideRate() {
        return this.currentTimeStrideRate;
    }

    public void setCurrentTimeStrideRate(String currentTimeStrideRate) {
        this.currentTimeStrideRate = currentTimeStrideRate;
    }

    public String getCurrentTimeSpeed() {
        return this.currentTimeSpeed;
    }

    public void setCurrentTimeSpeed(String currentTimeSpeed) {
        this.currentTimeSpeed = currentTimeSpeed;
    }

    public int getIntervalTimeChart() {
        return this.intervalTimeChart;
    }

    public void setIntervalTimeChart(int intervalTimeChart) {
        this.intervalTimeChart = intervalTimeChart;
    }

    public int getWarmUpPerformance() {
        return this.warmUpPerformance;
    }

    public void setWarmUpPerformance(int warmUpPerformance) {
        this.warmUpPerformance = warmUpPerformance;
    }

    public boolean getUploaded() {
        return this.uploaded;
    }

    public boolean isUploaded() {
        return this.uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    /**
     * Returns the held object itself, not a copy, so calling setItems on the result changes this
     * record.
     */
    public SportHealth.Swolf getSwolf() {
        return this.swolf;
    }

    /**
     * Stores the given reference. A later change to that Swolf object is seen by this record, and
     * null makes getSwimmingPostureName fall back to its default.
     */
    public void setSwolf(SportHealth.Swolf swolf) {
        this.swolf = swolf;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is null until __setDaoSession receives a non-null session. It is also null after
        // deserialization, because the field is transient.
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
        // The same detached check as in delete. When attached, the DAO reloads this instance's
        // fields from its stored row.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // The same detached check as in delete. When attached, the DAO writes the current field
        // values to the row with this id.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // The DAO is looked up from the session once and cached for delete, refresh and update. A
        // null session clears it, which detaches the record.
        myDao = daoSession != null ? daoSession.getSportHealthDao() : null;
    }

    /**
     * Swim lap record of a sport: items is the JSON list of SportSwimItem.
     */
    /**
     * The lengths of a pool swim: its distance over the pool's length (0 without a pool length).
     */
    public int getTrips() {
        // Rounds the quotient to the nearest whole number with Math.round. For example, distance
        // 1000 over poolDistance 25 gives 40, while 1012.5 over 25 is 40.5 and rounds up to 41.
        // The guard also keeps a pool distance of 0 from producing Infinity, which Math.round
        // would turn into Integer.MAX_VALUE.
        return poolDistance > 0 ? Math.round(distance / poolDistance) : 0;
    }

    /**
     * The name of the stroke of a swim: the stroke of its first length (breaststroke, freestyle,
     * backstroke, else mixed).
     */
    public String getSwimmingPostureName() {
        // With no swolf, parsing is skipped entirely. Otherwise GsonUtil parses the items string
        // as a JSON list of SportSwimItem.
        List<SportSwimItem> items = swolf == null ? null : GsonUtil.analysisJsonObjectToList(swolf.getItems(), SportSwimItem.class);
        // Only the first item decides the result. A null or empty list gives posture 0, which
        // reaches the default branch.
        int posture = items == null || items.isEmpty() ? 0 : items.get(0).getSwimmingPosture();
        // Codes 1, 2 and 4 each select their own string resource. Every other code, including 0
        // and 3, returns key_254.
        switch (posture) {
            case 1:
                return ResourceUtil.getString(R.string.key_954);
            case 2:
                return ResourceUtil.getString(R.string.key_709);
            case 4:
                return ResourceUtil.getString(R.string.key_455);
            default:
                return ResourceUtil.getString(R.string.key_254);
        }
    }

    /**
     * Wraps a single string, items, holding the JSON list that getSwimmingPostureName parses. It
     * is Serializable so that it travels with its SportHealth.
     */
    public static class Swolf implements Serializable {

        /**
         * Null unless it is set through the second constructor or setItems.
         */
        private String items;

        public Swolf() {
        }

        /**
         * Stores the string as given, without checking that it parses as JSON; parsing happens
         * only when getSwimmingPostureName runs.
         */
        public Swolf(String items) {
            this.items = items;
        }

        public String getItems() {
            return items;
        }

        public void setItems(String items) {
            this.items = items;
        }
    }
}
