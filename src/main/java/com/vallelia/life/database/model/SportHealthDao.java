/*
 * Maps SportHealth objects to rows of the SPORT_HEALTH SQLite table and back, as a greenDAO
 * AbstractDao keyed by a nullable Long id. Each of the 66 fields has one fixed position, and five
 * places share it: the Properties ordinals, the column order in createTable, the 1-based bind
 * indexes in both bindValues overloads, and the 0-based cursor offsets in both readEntity methods.
 * On write, a statement is cleared and every non-null value is bound at its position. On read, a
 * cursor row starting at a given offset becomes a new entity or refills an existing one. Only the
 * swolf field goes through a converter and is stored as TEXT, and the session held here is handed
 * to each entity the base class attaches.
 */
package com.vallelia.life.database.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SPORT_HEALTH".
 */
public class SportHealthDao extends AbstractDao<SportHealth, Long> {

    /**
     * Table name the base class uses when it builds its SQL. It must match the quoted name in
     * createTable and dropTable, which repeat it as a literal rather than reading this constant.
     */
    public static final String TABLENAME = "SPORT_HEALTH";

    /**
     * Properties of entity SportHealth.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes an ordinal, a Java type, the field name, a primary-key flag and the
         * column name. The ordinal is the column's position: ordinal n is bound at index n + 1 and
         * read at cursor offset + n, so Distance, ordinal 17, is bound at 18 and read at offset +
         * 17. Only Id has the primary-key flag, and its boxed Long lets null mean a row not yet
         * inserted.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive Java types such as long and int pair with NOT NULL columns in createTable,
         * while String and boxed types pair with nullable TEXT or INTEGER columns.
         */
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property ActivityId = new Property(2, long.class, "activityId", false, "ACTIVITY_ID");
        /**
         * String properties are the ones that may be null. The DAO skips binding them when null
         * and reads SQL NULL back as null.
         */
        public final static Property Sid = new Property(3, String.class, "sid", false, "SID");
        public final static Property Date = new Property(4, String.class, "date", false, "DATE");
        public final static Property DateTime = new Property(5, String.class, "dateTime", false, "DATE_TIME");
        public final static Property StartTime = new Property(6, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(7, String.class, "endTime", false, "END_TIME");
        /**
         * timestamp is the only long besides the id fields, so it is bound and read at full 64-bit
         * width rather than as an int.
         */
        public final static Property Timestamp = new Property(8, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Type = new Property(9, int.class, "type", false, "TYPE");
        public final static Property ActType = new Property(10, int.class, "actType", false, "ACT_TYPE");
        public final static Property SourceType = new Property(11, int.class, "sourceType", false, "SOURCE_TYPE");
        public final static Property SourceMac = new Property(12, String.class, "sourceMac", false, "SOURCE_MAC");
        public final static Property DeviceName = new Property(13, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property TotalSeconds = new Property(14, int.class, "totalSeconds", false, "TOTAL_SECONDS");
        public final static Property NumSteps = new Property(15, int.class, "numSteps", false, "NUM_STEPS");
        public final static Property NumCalories = new Property(16, int.class, "numCalories", false, "NUM_CALORIES");
        /**
         * Declared as float, but bound with bindDouble into a REAL column and read back with
         * getFloat, so values round-trip at float precision.
         */
        public final static Property Distance = new Property(17, float.class, "distance", false, "DISTANCE");
        public final static Property PoolDistance = new Property(18, float.class, "poolDistance", false, "POOL_DISTANCE");
        public final static Property AvgHrValue = new Property(19, int.class, "avgHrValue", false, "AVG_HR_VALUE");
        public final static Property MaxHrValue = new Property(20, int.class, "maxHrValue", false, "MAX_HR_VALUE");
        public final static Property MinHrValue = new Property(21, int.class, "minHrValue", false, "MIN_HR_VALUE");
        public final static Property WarmupSeconds = new Property(22, int.class, "warmupSeconds", false, "WARMUP_SECONDS");
        public final static Property BurnFatSeconds = new Property(23, int.class, "burnFatSeconds", false, "BURN_FAT_SECONDS");
        public final static Property AerobicSeconds = new Property(24, int.class, "aerobicSeconds", false, "AEROBIC_SECONDS");
        public final static Property AnaerobicSecond = new Property(25, int.class, "anaerobicSecond", false, "ANAEROBIC_SECOND");
        public final static Property ExtremeSecond = new Property(26, int.class, "extremeSecond", false, "EXTREME_SECOND");
        public final static Property StepRate = new Property(27, int.class, "stepRate", false, "STEP_RATE");
        public final static Property StepRateMax = new Property(28, int.class, "stepRateMax", false, "STEP_RATE_MAX");
        public final static Property AvgPace = new Property(29, int.class, "avgPace", false, "AVG_PACE");
        public final static Property MaxPace = new Property(30, int.class, "maxPace", false, "MAX_PACE");
        public final static Property MinPace = new Property(31, int.class, "minPace", false, "MIN_PACE");
        public final static Property Icon = new Property(32, String.class, "icon", false, "ICON");
        public final static Property IconType = new Property(33, int.class, "iconType", false, "ICON_TYPE");
        /**
         * isLocus is an int, not a boolean, so it is bound and read as a plain number with no
         * conversion to true or false.
         */
        public final static Property IsLocus = new Property(34, int.class, "isLocus", false, "IS_LOCUS");
        public final static Property Gps = new Property(35, String.class, "gps", false, "GPS");
        public final static Property Hr_data_vlaue_json = new Property(36, String.class, "hr_data_vlaue_json", false, "HR_DATA_VLAUE_JSON");
        public final static Property ExerciseIntensity = new Property(37, String.class, "exerciseIntensity", false, "EXERCISE_INTENSITY");
        public final static Property RealTimePace = new Property(38, String.class, "realTimePace", false, "REAL_TIME_PACE");
        public final static Property DiscoverDateTime = new Property(39, String.class, "discoverDateTime", false, "DISCOVER_DATE_TIME");
        public final static Property Vo2max = new Property(40, int.class, "vo2max", false, "VO2MAX");
        public final static Property TrainingEffect = new Property(41, int.class, "trainingEffect", false, "TRAINING_EFFECT");
        public final static Property RecoverTime = new Property(42, int.class, "recoverTime", false, "RECOVER_TIME");
        /**
         * Boolean properties live in INTEGER NOT NULL columns as 1 or 0, and reading treats any
         * non-zero value as true.
         */
        public final static Property IsSupportTrain = new Property(43, boolean.class, "isSupportTrain", false, "IS_SUPPORT_TRAIN");
        public final static Property IsSupportTrainingEffect = new Property(44, boolean.class, "isSupportTrainingEffect", false, "IS_SUPPORT_TRAINING_EFFECT");
        public final static Property UploadedStrava = new Property(45, boolean.class, "uploadedStrava", false, "UPLOADED_STRAVA");
        public final static Property CumulativeClimb = new Property(46, int.class, "cumulativeClimb", false, "CUMULATIVE_CLIMB");
        public final static Property CumulativeDecline = new Property(47, int.class, "cumulativeDecline", false, "CUMULATIVE_DECLINE");
        public final static Property TrainingEffectScore = new Property(48, float.class, "trainingEffectScore", false, "TRAINING_EFFECT_SCORE");
        /**
         * Double properties are bound and read as double with no narrowing, unlike the float ones.
         */
        public final static Property HighestAltitude = new Property(49, double.class, "highestAltitude", false, "HIGHEST_ALTITUDE");
        public final static Property LowestAltitude = new Property(50, double.class, "lowestAltitude", false, "LOWEST_ALTITUDE");
        public final static Property SourceByApp = new Property(51, String.class, "sourceByApp", false, "SOURCE_BY_APP");
        public final static Property Grade = new Property(52, int.class, "grade", false, "GRADE");
        public final static Property RunningPullUp = new Property(53, String.class, "runningPullUp", false, "RUNNING_PULL_UP");
        public final static Property CompletionRate = new Property(54, int.class, "completionRate", false, "COMPLETION_RATE");
        public final static Property TrainingOffset = new Property(55, int.class, "trainingOffset", false, "TRAINING_OFFSET");
        public final static Property InClassCalories = new Property(56, int.class, "inClassCalories", false, "IN_CLASS_CALORIES");
        public final static Property HrCompletionRate = new Property(57, int.class, "hrCompletionRate", false, "HR_COMPLETION_RATE");
        public final static Property AltitudeList = new Property(58, String.class, "altitudeList", false, "ALTITUDE_LIST");
        public final static Property CurrentTimePace = new Property(59, String.class, "currentTimePace", false, "CURRENT_TIME_PACE");
        public final static Property CurrentTimeStrideRate = new Property(60, String.class, "currentTimeStrideRate", false, "CURRENT_TIME_STRIDE_RATE");
        public final static Property CurrentTimeSpeed = new Property(61, String.class, "currentTimeSpeed", false, "CURRENT_TIME_SPEED");
        public final static Property IntervalTimeChart = new Property(62, int.class, "intervalTimeChart", false, "INTERVAL_TIME_CHART");
        public final static Property WarmUpPerformance = new Property(63, int.class, "warmUpPerformance", false, "WARM_UP_PERFORMANCE");
        public final static Property Uploaded = new Property(64, boolean.class, "uploaded", false, "UPLOADED");
        /**
         * The only property whose Java type is not a plain value. It is stored as TEXT through the
         * converter field below, and ordinal 65 makes it the last column, at bind index 66.
         */
        public final static Property Swolf = new Property(65, SportHealth.Swolf.class, "swolf", false, "SWOLF");
    }

    /**
     * Converts between SportHealth.Swolf and its TEXT column. The field shares its class's name,
     * and in expressions Java resolves that name to the field first. So the
     * SwolfConverter.convertToDatabaseValue and convertToEntityProperty calls below are instance
     * calls on this object.
     */
    private final SwolfConverter SwolfConverter = new SwolfConverter();
    /**
     * Session handed to each entity in attachEntity. It stays null when the DAO is built with the
     * single-argument constructor.
     */
    private DaoSession daoSession;


    /**
     * Builds the DAO without a session, so daoSession remains null and attachEntity passes null to
     * every entity it attaches.
     */
    public SportHealthDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session both to the base class and to the field that attachEntity reads later.
     */
    public SportHealthDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it can run on
        // a database that already has the table without failing. With false, an existing table
        // makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Properties ordinals exactly, as the trailing comments
        // record, because bindValues and readEntity address columns only by position. _id is
        // INTEGER PRIMARY KEY AUTOINCREMENT, so a NULL id on insert makes SQLite assign a new
        // rowid that is never reused from deleted rows. Primitive fields get NOT NULL, while
        // strings and swolf stay nullable.
        db.execSQL("CREATE TABLE " + constraint + "\"SPORT_HEALTH\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"ACTIVITY_ID\" INTEGER NOT NULL ," + // 2: activityId
                "\"SID\" TEXT," + // 3: sid
                "\"DATE\" TEXT," + // 4: date
                "\"DATE_TIME\" TEXT," + // 5: dateTime
                "\"START_TIME\" TEXT," + // 6: startTime
                "\"END_TIME\" TEXT," + // 7: endTime
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 8: timestamp
                "\"TYPE\" INTEGER NOT NULL ," + // 9: type
                "\"ACT_TYPE\" INTEGER NOT NULL ," + // 10: actType
                "\"SOURCE_TYPE\" INTEGER NOT NULL ," + // 11: sourceType
                "\"SOURCE_MAC\" TEXT," + // 12: sourceMac
                "\"DEVICE_NAME\" TEXT," + // 13: deviceName
                "\"TOTAL_SECONDS\" INTEGER NOT NULL ," + // 14: totalSeconds
                "\"NUM_STEPS\" INTEGER NOT NULL ," + // 15: numSteps
                "\"NUM_CALORIES\" INTEGER NOT NULL ," + // 16: numCalories
                "\"DISTANCE\" REAL NOT NULL ," + // 17: distance
                "\"POOL_DISTANCE\" REAL NOT NULL ," + // 18: poolDistance
                "\"AVG_HR_VALUE\" INTEGER NOT NULL ," + // 19: avgHrValue
                "\"MAX_HR_VALUE\" INTEGER NOT NULL ," + // 20: maxHrValue
                "\"MIN_HR_VALUE\" INTEGER NOT NULL ," + // 21: minHrValue
                "\"WARMUP_SECONDS\" INTEGER NOT NULL ," + // 22: warmupSeconds
                "\"BURN_FAT_SECONDS\" INTEGER NOT NULL ," + // 23: burnFatSeconds
                "\"AEROBIC_SECONDS\" INTEGER NOT NULL ," + // 24: aerobicSeconds
                "\"ANAEROBIC_SECOND\" INTEGER NOT NULL ," + // 25: anaerobicSecond
                "\"EXTREME_SECOND\" INTEGER NOT NULL ," + // 26: extremeSecond
                "\"STEP_RATE\" INTEGER NOT NULL ," + // 27: stepRate
                "\"STEP_RATE_MAX\" INTEGER NOT NULL ," + // 28: stepRateMax
                "\"AVG_PACE\" INTEGER NOT NULL ," + // 29: avgPace
                "\"MAX_PACE\" INTEGER NOT NULL ," + // 30: maxPace
                "\"MIN_PACE\" INTEGER NOT NULL ," + // 31: minPace
                "\"ICON\" TEXT," + // 32: icon
                "\"ICON_TYPE\" INTEGER NOT NULL ," + // 33: iconType
                "\"IS_LOCUS\" INTEGER NOT NULL ," + // 34: isLocus
                "\"GPS\" TEXT," + // 35: gps
                "\"HR_DATA_VLAUE_JSON\" TEXT," + // 36: hr_data_vlaue_json
                "\"EXERCISE_INTENSITY\" TEXT," + // 37: exerciseIntensity
                "\"REAL_TIME_PACE\" TEXT," + // 38: realTimePace
                "\"DISCOVER_DATE_TIME\" TEXT," + // 39: discoverDateTime
                "\"VO2MAX\" INTEGER NOT NULL ," + // 40: vo2max
                "\"TRAINING_EFFECT\" INTEGER NOT NULL ," + // 41: trainingEffect
                "\"RECOVER_TIME\" INTEGER NOT NULL ," + // 42: recoverTime
                "\"IS_SUPPORT_TRAIN\" INTEGER NOT NULL ," + // 43: isSupportTrain
                "\"IS_SUPPORT_TRAINING_EFFECT\" INTEGER NOT NULL ," + // 44: isSupportTrainingEffect
                "\"UPLOADED_STRAVA\" INTEGER NOT NULL ," + // 45: uploadedStrava
                "\"CUMULATIVE_CLIMB\" INTEGER NOT NULL ," + // 46: cumulativeClimb
                "\"CUMULATIVE_DECLINE\" INTEGER NOT NULL ," + // 47: cumulativeDecline
                "\"TRAINING_EFFECT_SCORE\" REAL NOT NULL ," + // 48: trainingEffectScore
                "\"HIGHEST_ALTITUDE\" REAL NOT NULL ," + // 49: highestAltitude
                "\"LOWEST_ALTITUDE\" REAL NOT NULL ," + // 50: lowestAltitude
                "\"SOURCE_BY_APP\" TEXT," + // 51: sourceByApp
                "\"GRADE\" INTEGER NOT NULL ," + // 52: grade
                "\"RUNNING_PULL_UP\" TEXT," + // 53: runningPullUp
                "\"COMPLETION_RATE\" INTEGER NOT NULL ," + // 54: completionRate
                "\"TRAINING_OFFSET\" INTEGER NOT NULL ," + // 55: trainingOffset
                "\"IN_CLASS_CALORIES\" INTEGER NOT NULL ," + // 56: inClassCalories
                "\"HR_COMPLETION_RATE\" INTEGER NOT NULL ," + // 57: hrCompletionRate
                "\"ALTITUDE_LIST\" TEXT," + // 58: altitudeList
                "\"CURRENT_TIME_PACE\" TEXT," + // 59: currentTimePace
                "\"CURRENT_TIME_STRIDE_RATE\" TEXT," + // 60: currentTimeStrideRate
                "\"CURRENT_TIME_SPEED\" TEXT," + // 61: currentTimeSpeed
                "\"INTERVAL_TIME_CHART\" INTEGER NOT NULL ," + // 62: intervalTimeChart
                "\"WARM_UP_PERFORMANCE\" INTEGER NOT NULL ," + // 63: warmUpPerformance
                "\"UPLOADED\" INTEGER NOT NULL ," + // 64: uploaded
                "\"SWOLF\" TEXT);"); // 65: swolf
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL fail. With true, the
        // statement does nothing in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SPORT_HEALTH\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity, using the greenDAO DatabaseStatement
     * wrapper. The SQLiteStatement overload below does the same for Android's own statement class,
     * and the two must be changed together. Index k holds the field with ordinal k - 1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SportHealth entity) {
        // Clearing first sets every parameter to NULL. Statements are reused across entities, so
        // without this step a null field, which is never bound, would keep the previous entity's
        // value.
        stmt.clearBindings();
 
        // A null id is left unbound, so the _id parameter is NULL and SQLite picks the rowid.
        // updateKeyAfterInsert then stores that rowid back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive getters are bound directly with no null check, since they cannot be null and
        // their columns are NOT NULL.
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getActivityId());
 
        // Nullable strings follow one pattern: bind only when non-null, and otherwise rely on
        // clearBindings to leave NULL in the column.
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(4, sid);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(5, date);
        }
 
        String dateTime = entity.getDateTime();
        if (dateTime != null) {
            stmt.bindString(6, dateTime);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(7, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(8, endTime);
        }
        // timestamp is a long and is bound at full width. readEntity reads it back with getLong,
        // not getInt.
        stmt.bindLong(9, entity.getTimestamp());
        // int values widen to long for bindLong, and readEntity narrows them back with getInt. Any
        // value that fits in an int round-trips unchanged.
        stmt.bindLong(10, entity.getType());
        stmt.bindLong(11, entity.getActType());
        stmt.bindLong(12, entity.getSourceType());
 
        String sourceMac = entity.getSourceMac();
        if (sourceMac != null) {
            stmt.bindString(13, sourceMac);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(14, deviceName);
        }
        stmt.bindLong(15, entity.getTotalSeconds());
        stmt.bindLong(16, entity.getNumSteps());
        stmt.bindLong(17, entity.getNumCalories());
        // bindDouble widens the float, so 1.5f is stored as exactly 1.5. A value such as 0.1f is
        // stored as its float approximation, 0.10000000149011612, not as 0.1.
        stmt.bindDouble(18, entity.getDistance());
        stmt.bindDouble(19, entity.getPoolDistance());
        stmt.bindLong(20, entity.getAvgHrValue());
        stmt.bindLong(21, entity.getMaxHrValue());
        stmt.bindLong(22, entity.getMinHrValue());
        stmt.bindLong(23, entity.getWarmupSeconds());
        stmt.bindLong(24, entity.getBurnFatSeconds());
        stmt.bindLong(25, entity.getAerobicSeconds());
        stmt.bindLong(26, entity.getAnaerobicSecond());
        stmt.bindLong(27, entity.getExtremeSecond());
        stmt.bindLong(28, entity.getStepRate());
        stmt.bindLong(29, entity.getStepRateMax());
        stmt.bindLong(30, entity.getAvgPace());
        stmt.bindLong(31, entity.getMaxPace());
        stmt.bindLong(32, entity.getMinPace());
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(33, icon);
        }
        stmt.bindLong(34, entity.getIconType());
        stmt.bindLong(35, entity.getIsLocus());
 
        String gps = entity.getGps();
        if (gps != null) {
            stmt.bindString(36, gps);
        }
 
        String hr_data_vlaue_json = entity.getHr_data_vlaue_json();
        if (hr_data_vlaue_json != null) {
            stmt.bindString(37, hr_data_vlaue_json);
        }
 
        String exerciseIntensity = entity.getExerciseIntensity();
        if (exerciseIntensity != null) {
            stmt.bindString(38, exerciseIntensity);
        }
 
        String realTimePace = entity.getRealTimePace();
        if (realTimePace != null) {
            stmt.bindString(39, realTimePace);
        }
 
        String discoverDateTime = entity.getDiscoverDateTime();
        if (discoverDateTime != null) {
            stmt.bindString(40, discoverDateTime);
        }
        stmt.bindLong(41, entity.getVo2max());
        stmt.bindLong(42, entity.getTrainingEffect());
        stmt.bindLong(43, entity.getRecoverTime());
        // Booleans are bound as 1L for true and 0L for false, matching the INTEGER NOT NULL
        // columns.
        stmt.bindLong(44, entity.getIsSupportTrain() ? 1L: 0L);
        stmt.bindLong(45, entity.getIsSupportTrainingEffect() ? 1L: 0L);
        stmt.bindLong(46, entity.getUploadedStrava() ? 1L: 0L);
        stmt.bindLong(47, entity.getCumulativeClimb());
        stmt.bindLong(48, entity.getCumulativeDecline());
        // trainingEffectScore is a float widened to double here, while the two altitudes after it
        // are already double.
        stmt.bindDouble(49, entity.getTrainingEffectScore());
        stmt.bindDouble(50, entity.getHighestAltitude());
        stmt.bindDouble(51, entity.getLowestAltitude());
 
        String sourceByApp = entity.getSourceByApp();
        if (sourceByApp != null) {
            stmt.bindString(52, sourceByApp);
        }
        // grade sits between two nullable strings but is primitive, so it is always bound.
        stmt.bindLong(53, entity.getGrade());
 
        String runningPullUp = entity.getRunningPullUp();
        if (runningPullUp != null) {
            stmt.bindString(54, runningPullUp);
        }
        stmt.bindLong(55, entity.getCompletionRate());
        stmt.bindLong(56, entity.getTrainingOffset());
        stmt.bindLong(57, entity.getInClassCalories());
        stmt.bindLong(58, entity.getHrCompletionRate());
 
        String altitudeList = entity.getAltitudeList();
        if (altitudeList != null) {
            stmt.bindString(59, altitudeList);
        }
 
        String currentTimePace = entity.getCurrentTimePace();
        if (currentTimePace != null) {
            stmt.bindString(60, currentTimePace);
        }
 
        String currentTimeStrideRate = entity.getCurrentTimeStrideRate();
        if (currentTimeStrideRate != null) {
            stmt.bindString(61, currentTimeStrideRate);
        }
 
        String currentTimeSpeed = entity.getCurrentTimeSpeed();
        if (currentTimeSpeed != null) {
            stmt.bindString(62, currentTimeSpeed);
        }
        stmt.bindLong(63, entity.getIntervalTimeChart());
        stmt.bindLong(64, entity.getWarmUpPerformance());
        // uploaded is the last boolean, bound at 65, which is its ordinal 64 plus one.
        stmt.bindLong(65, entity.getUploaded() ? 1L: 0L);
 
        // swolf is converted to a string only when non-null, so the converter never sees null on
        // this path, and a null swolf leaves SWOLF as NULL.
        SportHealth.Swolf swolf = entity.getSwolf();
        if (swolf != null) {
            stmt.bindString(66, SwolfConverter.convertToDatabaseValue(swolf));
        }
    }

    /**
     * Same column binding as the DatabaseStatement overload above, but against Android's
     * SQLiteStatement. Any change to an index here must be mirrored there.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SportHealth entity) {
        // Resets all parameters to NULL, for the same reason as in the other overload.
        stmt.clearBindings();
 
        // A null id again means an insert that lets SQLite assign _id.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getActivityId());
 
        String sid = entity.getSid();
        if (sid != null) {
            stmt.bindString(4, sid);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(5, date);
        }
 
        String dateTime = entity.getDateTime();
        if (dateTime != null) {
            stmt.bindString(6, dateTime);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(7, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(8, endTime);
        }
        stmt.bindLong(9, entity.getTimestamp());
        stmt.bindLong(10, entity.getType());
        stmt.bindLong(11, entity.getActType());
        stmt.bindLong(12, entity.getSourceType());
 
        String sourceMac = entity.getSourceMac();
        if (sourceMac != null) {
            stmt.bindString(13, sourceMac);
        }
 
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(14, deviceName);
        }
        stmt.bindLong(15, entity.getTotalSeconds());
        stmt.bindLong(16, entity.getNumSteps());
        stmt.bindLong(17, entity.getNumCalories());
        stmt.bindDouble(18, entity.getDistance());
        stmt.bindDouble(19, entity.getPoolDistance());
        stmt.bindLong(20, entity.getAvgHrValue());
        stmt.bindLong(21, entity.getMaxHrValue());
        stmt.bindLong(22, entity.getMinHrValue());
        stmt.bindLong(23, entity.getWarmupSeconds());
        stmt.bindLong(24, entity.getBurnFatSeconds());
        stmt.bindLong(25, entity.getAerobicSeconds());
        stmt.bindLong(26, entity.getAnaerobicSecond());
        stmt.bindLong(27, entity.getExtremeSecond());
        stmt.bindLong(28, entity.getStepRate());
        stmt.bindLong(29, entity.getStepRateMax());
        stmt.bindLong(30, entity.getAvgPace());
        stmt.bindLong(31, entity.getMaxPace());
        stmt.bindLong(32, entity.getMinPace());
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(33, icon);
        }
        stmt.bindLong(34, entity.getIconType());
        stmt.bindLong(35, entity.getIsLocus());
 
        String gps = entity.getGps();
        if (gps != null) {
            stmt.bindString(36, gps);
        }
 
        String hr_data_vlaue_json = entity.getHr_data_vlaue_json();
        if (hr_data_vlaue_json != null) {
            stmt.bindString(37, hr_data_vlaue_json);
        }
 
        String exerciseIntensity = entity.getExerciseIntensity();
        if (exerciseIntensity != null) {
            stmt.bindString(38, exerciseIntensity);
        }
 
        String realTimePace = entity.getRealTimePace();
        if (realTimePace != null) {
            stmt.bindString(39, realTimePace);
        }
 
        String discoverDateTime = entity.getDiscoverDateTime();
        if (discoverDateTime != null) {
            stmt.bindString(40, discoverDateTime);
        }
        stmt.bindLong(41, entity.getVo2max());
        stmt.bindLong(42, entity.getTrainingEffect());
        stmt.bindLong(43, entity.getRecoverTime());
        // Same 1/0 encoding as the other overload, read back with getShort != 0.
        stmt.bindLong(44, entity.getIsSupportTrain() ? 1L: 0L);
        stmt.bindLong(45, entity.getIsSupportTrainingEffect() ? 1L: 0L);
        stmt.bindLong(46, entity.getUploadedStrava() ? 1L: 0L);
        stmt.bindLong(47, entity.getCumulativeClimb());
        stmt.bindLong(48, entity.getCumulativeDecline());
        stmt.bindDouble(49, entity.getTrainingEffectScore());
        stmt.bindDouble(50, entity.getHighestAltitude());
        stmt.bindDouble(51, entity.getLowestAltitude());
 
        String sourceByApp = entity.getSourceByApp();
        if (sourceByApp != null) {
            stmt.bindString(52, sourceByApp);
        }
        stmt.bindLong(53, entity.getGrade());
 
        String runningPullUp = entity.getRunningPullUp();
        if (runningPullUp != null) {
            stmt.bindString(54, runningPullUp);
        }
        stmt.bindLong(55, entity.getCompletionRate());
        stmt.bindLong(56, entity.getTrainingOffset());
        stmt.bindLong(57, entity.getInClassCalories());
        stmt.bindLong(58, entity.getHrCompletionRate());
 
        String altitudeList = entity.getAltitudeList();
        if (altitudeList != null) {
            stmt.bindString(59, altitudeList);
        }
 
        String currentTimePace = entity.getCurrentTimePace();
        if (currentTimePace != null) {
            stmt.bindString(60, currentTimePace);
        }
 
        String currentTimeStrideRate = entity.getCurrentTimeStrideRate();
        if (currentTimeStrideRate != null) {
            stmt.bindString(61, currentTimeStrideRate);
        }
 
        String currentTimeSpeed = entity.getCurrentTimeSpeed();
        if (currentTimeSpeed != null) {
            stmt.bindString(62, currentTimeSpeed);
        }
        stmt.bindLong(63, entity.getIntervalTimeChart());
        stmt.bindLong(64, entity.getWarmUpPerformance());
        stmt.bindLong(65, entity.getUploaded() ? 1L: 0L);
 
        // Last parameter, index 66, matching swolf's ordinal 65.
        SportHealth.Swolf swolf = entity.getSwolf();
        if (swolf != null) {
            stmt.bindString(66, SwolfConverter.convertToDatabaseValue(swolf));
        }
    }

    /**
     * Runs the base class's attach step first, then gives the entity this DAO's session, which is
     * null if the session-less constructor was used.
     */
    @Override
    protected final void attachEntity(SportHealth entity) {
        super.attachEntity(entity);
        // The entity receives whatever daoSession holds at this moment, and daoSession is set only
        // in the two-argument constructor.
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the primary key from the row whose columns start at offset.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id gives null rather than being read as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the cursor row, where this table's first column sits at offset and
     * column n sits at offset + n. With offset 0, _id is column 0 and SWOLF is column 65. The
     * arguments are passed by position, so their order must match both SportHealth's constructor
     * parameters and the column order.
     */
    @Override
    public SportHealth readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull before reading, and NOT NULL columns are read
        // directly with the getter that matches the Java type. Booleans come from getShort(...) !=
        // 0, so a stored 2 would read as true. swolf passes through the converter only when its
        // column is not NULL.
        SportHealth entity = new SportHealth( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.getLong(offset + 2), // activityId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sid
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // date
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dateTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // startTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // endTime
            cursor.getLong(offset + 8), // timestamp
            cursor.getInt(offset + 9), // type
            cursor.getInt(offset + 10), // actType
            cursor.getInt(offset + 11), // sourceType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // sourceMac
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // deviceName
            cursor.getInt(offset + 14), // totalSeconds
            cursor.getInt(offset + 15), // numSteps
            cursor.getInt(offset + 16), // numCalories
            cursor.getFloat(offset + 17), // distance
            cursor.getFloat(offset + 18), // poolDistance
            cursor.getInt(offset + 19), // avgHrValue
            cursor.getInt(offset + 20), // maxHrValue
            cursor.getInt(offset + 21), // minHrValue
            cursor.getInt(offset + 22), // warmupSeconds
            cursor.getInt(offset + 23), // burnFatSeconds
            cursor.getInt(offset + 24), // aerobicSeconds
            cursor.getInt(offset + 25), // anaerobicSecond
            cursor.getInt(offset + 26), // extremeSecond
            cursor.getInt(offset + 27), // stepRate
            cursor.getInt(offset + 28), // stepRateMax
            cursor.getInt(offset + 29), // avgPace
            cursor.getInt(offset + 30), // maxPace
            cursor.getInt(offset + 31), // minPace
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // icon
            cursor.getInt(offset + 33), // iconType
            cursor.getInt(offset + 34), // isLocus
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // gps
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // hr_data_vlaue_json
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // exerciseIntensity
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // realTimePace
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // discoverDateTime
            cursor.getInt(offset + 40), // vo2max
            cursor.getInt(offset + 41), // trainingEffect
            cursor.getInt(offset + 42), // recoverTime
            cursor.getShort(offset + 43) != 0, // isSupportTrain
            cursor.getShort(offset + 44) != 0, // isSupportTrainingEffect
            cursor.getShort(offset + 45) != 0, // uploadedStrava
            cursor.getInt(offset + 46), // cumulativeClimb
            cursor.getInt(offset + 47), // cumulativeDecline
            cursor.getFloat(offset + 48), // trainingEffectScore
            cursor.getDouble(offset + 49), // highestAltitude
            cursor.getDouble(offset + 50), // lowestAltitude
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // sourceByApp
            cursor.getInt(offset + 52), // grade
            cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53), // runningPullUp
            cursor.getInt(offset + 54), // completionRate
            cursor.getInt(offset + 55), // trainingOffset
            cursor.getInt(offset + 56), // inClassCalories
            cursor.getInt(offset + 57), // hrCompletionRate
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // altitudeList
            cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59), // currentTimePace
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // currentTimeStrideRate
            cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61), // currentTimeSpeed
            cursor.getInt(offset + 62), // intervalTimeChart
            cursor.getInt(offset + 63), // warmUpPerformance
            cursor.getShort(offset + 64) != 0, // uploaded
            cursor.isNull(offset + 65) ? null : SwolfConverter.convertToEntityProperty(cursor.getString(offset + 65)) // swolf
        );
        // Nothing here sets the session on the new entity; that is done only in attachEntity.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row at offset, using the same
     * positions and null rules as the constructor form. The two readEntity methods must be kept in
     * step.
     */
    @Override
    public void readEntity(Cursor cursor, SportHealth entity, int offset) {
        // A NULL _id sets the id to null, which makes hasKey false for this entity afterwards.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setActivityId(cursor.getLong(offset + 2));
        entity.setSid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDateTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStartTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEndTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTimestamp(cursor.getLong(offset + 8));
        entity.setType(cursor.getInt(offset + 9));
        entity.setActType(cursor.getInt(offset + 10));
        entity.setSourceType(cursor.getInt(offset + 11));
        entity.setSourceMac(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDeviceName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTotalSeconds(cursor.getInt(offset + 14));
        entity.setNumSteps(cursor.getInt(offset + 15));
        entity.setNumCalories(cursor.getInt(offset + 16));
        entity.setDistance(cursor.getFloat(offset + 17));
        entity.setPoolDistance(cursor.getFloat(offset + 18));
        entity.setAvgHrValue(cursor.getInt(offset + 19));
        entity.setMaxHrValue(cursor.getInt(offset + 20));
        entity.setMinHrValue(cursor.getInt(offset + 21));
        entity.setWarmupSeconds(cursor.getInt(offset + 22));
        entity.setBurnFatSeconds(cursor.getInt(offset + 23));
        entity.setAerobicSeconds(cursor.getInt(offset + 24));
        entity.setAnaerobicSecond(cursor.getInt(offset + 25));
        entity.setExtremeSecond(cursor.getInt(offset + 26));
        entity.setStepRate(cursor.getInt(offset + 27));
        entity.setStepRateMax(cursor.getInt(offset + 28));
        entity.setAvgPace(cursor.getInt(offset + 29));
        entity.setMaxPace(cursor.getInt(offset + 30));
        entity.setMinPace(cursor.getInt(offset + 31));
        entity.setIcon(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setIconType(cursor.getInt(offset + 33));
        entity.setIsLocus(cursor.getInt(offset + 34));
        entity.setGps(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setHr_data_vlaue_json(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setExerciseIntensity(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setRealTimePace(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setDiscoverDateTime(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setVo2max(cursor.getInt(offset + 40));
        entity.setTrainingEffect(cursor.getInt(offset + 41));
        entity.setRecoverTime(cursor.getInt(offset + 42));
        // Any non-zero stored value sets these flags to true, and only 0 gives false.
        entity.setIsSupportTrain(cursor.getShort(offset + 43) != 0);
        entity.setIsSupportTrainingEffect(cursor.getShort(offset + 44) != 0);
        entity.setUploadedStrava(cursor.getShort(offset + 45) != 0);
        entity.setCumulativeClimb(cursor.getInt(offset + 46));
        entity.setCumulativeDecline(cursor.getInt(offset + 47));
        entity.setTrainingEffectScore(cursor.getFloat(offset + 48));
        entity.setHighestAltitude(cursor.getDouble(offset + 49));
        entity.setLowestAltitude(cursor.getDouble(offset + 50));
        entity.setSourceByApp(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setGrade(cursor.getInt(offset + 52));
        entity.setRunningPullUp(cursor.isNull(offset + 53) ? null : cursor.getString(offset + 53));
        entity.setCompletionRate(cursor.getInt(offset + 54));
        entity.setTrainingOffset(cursor.getInt(offset + 55));
        entity.setInClassCalories(cursor.getInt(offset + 56));
        entity.setHrCompletionRate(cursor.getInt(offset + 57));
        entity.setAltitudeList(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setCurrentTimePace(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        entity.setCurrentTimeStrideRate(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setCurrentTimeSpeed(cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61));
        entity.setIntervalTimeChart(cursor.getInt(offset + 62));
        entity.setWarmUpPerformance(cursor.getInt(offset + 63));
        entity.setUploaded(cursor.getShort(offset + 64) != 0);
        // A NULL SWOLF sets swolf to null without calling the converter. Otherwise the stored text
        // is converted back to SportHealth.Swolf.
        entity.setSwolf(cursor.isNull(offset + 65) ? null : SwolfConverter.convertToEntityProperty(cursor.getString(offset + 65)));
     }
    
    /**
     * Called with the rowid SQLite assigned on insert. It writes the rowid into the entity, so
     * getKey and hasKey then see it, and returns it as the key. For example, if 41 is the largest
     * id ever used in the table, an insert with a null id gets rowid 42 here.
     */
    @Override
    protected final Long updateKeyAfterInsert(SportHealth entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Tolerates null: a null entity yields null instead of throwing, and an entity not yet
     * inserted also yields null.
     */
    @Override
    public Long getKey(SportHealth entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Dereferences entity without a check, so callers must pass a non-null one. True means the
     * entity already has an id, as it does after insert or after reading a row with a non-NULL
     * _id.
     */
    @Override
    public boolean hasKey(SportHealth entity) {
        return entity.getId() != null;
    }

    /**
     * Constant true, so the base class is told that every entity of this type can be updated.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
