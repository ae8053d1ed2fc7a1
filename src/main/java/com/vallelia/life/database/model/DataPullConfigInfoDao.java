/*
 * Stores and loads DataPullConfigInfo objects as rows of one SQLite table through greenDAO's
 * AbstractDao, keyed by a nullable Long id. The row layout is defined four times and must agree
 * position by position: the Properties ordinals, the createTable SQL, the parameter indices in
 * both bindValues overloads, and the cursor offsets in both readEntity overloads. On writes,
 * AbstractDao calls bindValues to fill a prepared statement, then updateKeyAfterInsert to copy the
 * new rowid back into the entity. On reads, readKey and readEntity decode a row that starts at a
 * given cursor offset, and attachEntity gives each entity the DAO's session. Booleans are stored
 * as 0/1 integers, the two token strings may be NULL, and every other column is a NOT NULL
 * integer.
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
 * DAO for table "DATA_PULL_CONFIG_INFO".
 */
public class DataPullConfigInfoDao extends AbstractDao<DataPullConfigInfo, Long> {

    /**
     * Table name exposed to greenDAO; createTable and dropTable spell the quoted name out
     * literally instead of reading this constant, so a rename has to change all three places.
     */
    public static final String TABLENAME = "DATA_PULL_CONFIG_INFO";

    /**
     * Properties of entity DataPullConfigInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (fourth argument true) and maps to column "_id". It is a
         * boxed Long so an unsaved entity can hold null. Each ordinal N here equals cursor offset
         * N in readEntity and statement parameter N+1 in bindValues; for example, Id with ordinal
         * 0 binds to parameter 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive long with a NOT NULL column, so an entity whose userId was never set is
         * written as 0, never as NULL.
         */
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        /**
         * Declared boolean but stored in an INTEGER column: bindValues writes 1L or 0L and
         * readEntity treats any nonzero value as true. AutoDownload, ShowTipDialog, ShowState and
         * ValidEmail all round-trip this way.
         */
        public final static Property AutoDownload = new Property(2, boolean.class, "autoDownload", false, "AUTO_DOWNLOAD");
        public final static Property ShowTipDialog = new Property(3, boolean.class, "showTipDialog", false, "SHOW_TIP_DIALOG");
        public final static Property ShowState = new Property(4, boolean.class, "showState", false, "SHOW_STATE");
        /**
         * Most *Count properties are int and read with getInt, while their *StartTime and *EndTime
         * partners are long and read with getLong; the SQL column type is INTEGER in both cases,
         * so only the Java width differs.
         */
        public final static Property DataTotalCount = new Property(5, int.class, "dataTotalCount", false, "DATA_TOTAL_COUNT");
        public final static Property StepCount = new Property(6, int.class, "stepCount", false, "STEP_COUNT");
        public final static Property StepStartTime = new Property(7, long.class, "stepStartTime", false, "STEP_START_TIME");
        public final static Property StepEndTime = new Property(8, long.class, "stepEndTime", false, "STEP_END_TIME");
        public final static Property CalorieCount = new Property(9, int.class, "calorieCount", false, "CALORIE_COUNT");
        public final static Property CalorieStartTime = new Property(10, long.class, "calorieStartTime", false, "CALORIE_START_TIME");
        public final static Property CalorieEndTime = new Property(11, long.class, "calorieEndTime", false, "CALORIE_END_TIME");
        public final static Property DistanceCount = new Property(12, int.class, "distanceCount", false, "DISTANCE_COUNT");
        public final static Property DistanceStartTime = new Property(13, long.class, "distanceStartTime", false, "DISTANCE_START_TIME");
        public final static Property DistanceEndTime = new Property(14, long.class, "distanceEndTime", false, "DISTANCE_END_TIME");
        public final static Property ExerciseCount = new Property(15, int.class, "exerciseCount", false, "EXERCISE_COUNT");
        public final static Property ExerciseStartTime = new Property(16, long.class, "exerciseStartTime", false, "EXERCISE_START_TIME");
        public final static Property ExerciseEndTime = new Property(17, long.class, "exerciseEndTime", false, "EXERCISE_END_TIME");
        public final static Property WalkCount = new Property(18, int.class, "walkCount", false, "WALK_COUNT");
        public final static Property WalkStartTime = new Property(19, long.class, "walkStartTime", false, "WALK_START_TIME");
        public final static Property WalkEndTime = new Property(20, long.class, "walkEndTime", false, "WALK_END_TIME");
        public final static Property HeartRateCount = new Property(21, int.class, "heartRateCount", false, "HEART_RATE_COUNT");
        public final static Property HeartRateStartTime = new Property(22, long.class, "heartRateStartTime", false, "HEART_RATE_START_TIME");
        public final static Property HeartRateEndTime = new Property(23, long.class, "heartRateEndTime", false, "HEART_RATE_END_TIME");
        public final static Property BloodOxyCount = new Property(24, int.class, "bloodOxyCount", false, "BLOOD_OXY_COUNT");
        /**
         * This start/end pair sits at ordinals 25 and 26 next to BloodOxyCount and is separate
         * from BloodPressureStartTime and BloodPressureEndTime at ordinals 55 and 56; pick the
         * pair by ordinal, not by the shared prefix.
         */
        public final static Property BloodStartTime = new Property(25, long.class, "bloodStartTime", false, "BLOOD_START_TIME");
        public final static Property BloodEndTime = new Property(26, long.class, "bloodEndTime", false, "BLOOD_END_TIME");
        public final static Property SleepCount = new Property(27, int.class, "sleepCount", false, "SLEEP_COUNT");
        public final static Property SleepStartTime = new Property(28, long.class, "sleepStartTime", false, "SLEEP_START_TIME");
        public final static Property SleepEndTime = new Property(29, long.class, "sleepEndTime", false, "SLEEP_END_TIME");
        public final static Property SportCount = new Property(30, int.class, "sportCount", false, "SPORT_COUNT");
        public final static Property SportStartTime = new Property(31, long.class, "sportStartTime", false, "SPORT_START_TIME");
        public final static Property SportEndTime = new Property(32, long.class, "sportEndTime", false, "SPORT_END_TIME");
        public final static Property WeightCount = new Property(33, int.class, "weightCount", false, "WEIGHT_COUNT");
        public final static Property WeightStartTime = new Property(34, long.class, "weightStartTime", false, "WEIGHT_START_TIME");
        public final static Property WeightEndTime = new Property(35, long.class, "weightEndTime", false, "WEIGHT_END_TIME");
        public final static Property PressureCount = new Property(36, int.class, "pressureCount", false, "PRESSURE_COUNT");
        public final static Property PressureStartTime = new Property(37, long.class, "pressureStartTime", false, "PRESSURE_START_TIME");
        public final static Property PressureEndTime = new Property(38, long.class, "pressureEndTime", false, "PRESSURE_END_TIME");
        public final static Property NoiseCount = new Property(39, int.class, "noiseCount", false, "NOISE_COUNT");
        public final static Property NoiseStartTime = new Property(40, long.class, "noiseStartTime", false, "NOISE_START_TIME");
        public final static Property NoiseEndTime = new Property(41, long.class, "noiseEndTime", false, "NOISE_END_TIME");
        public final static Property MensesCount = new Property(42, int.class, "mensesCount", false, "MENSES_COUNT");
        public final static Property MensesStartTime = new Property(43, long.class, "mensesStartTime", false, "MENSES_START_TIME");
        public final static Property MensesEndTime = new Property(44, long.class, "mensesEndTime", false, "MENSES_END_TIME");
        public final static Property TargetCount = new Property(45, int.class, "targetCount", false, "TARGET_COUNT");
        public final static Property TargetStartTime = new Property(46, long.class, "targetStartTime", false, "TARGET_START_TIME");
        public final static Property TargetEndTime = new Property(47, long.class, "targetEndTime", false, "TARGET_END_TIME");
        /**
         * This count is declared long rather than int and is read with getLong; BloodPressureCount
         * and RateNoticeCount are declared the same way, so code that reads any of these three
         * gets a long.
         */
        public final static Property TemperatureCout = new Property(48, long.class, "temperatureCout", false, "TEMPERATURE_COUT");
        public final static Property TemperatureStartTime = new Property(49, long.class, "temperatureStartTime", false, "TEMPERATURE_START_TIME");
        public final static Property TemperatureEndTime = new Property(50, long.class, "temperatureEndTime", false, "TEMPERATURE_END_TIME");
        public final static Property MenstrualCount = new Property(51, int.class, "menstrualCount", false, "MENSTRUAL_COUNT");
        public final static Property MenstrualStartTime = new Property(52, long.class, "menstrualStartTime", false, "MENSTRUAL_START_TIME");
        public final static Property MenstrualEndTime = new Property(53, long.class, "menstrualEndTime", false, "MENSTRUAL_END_TIME");
        public final static Property BloodPressureCount = new Property(54, long.class, "bloodPressureCount", false, "BLOOD_PRESSURE_COUNT");
        public final static Property BloodPressureStartTime = new Property(55, long.class, "bloodPressureStartTime", false, "BLOOD_PRESSURE_START_TIME");
        public final static Property BloodPressureEndTime = new Property(56, long.class, "bloodPressureEndTime", false, "BLOOD_PRESSURE_END_TIME");
        public final static Property BreatheRateCount = new Property(57, int.class, "breatheRateCount", false, "BREATHE_RATE_COUNT");
        public final static Property BreatheRateStartTime = new Property(58, long.class, "breatheRateStartTime", false, "BREATHE_RATE_START_TIME");
        public final static Property BreatheRateEndTime = new Property(59, long.class, "breatheRateEndTime", false, "BREATHE_RATE_END_TIME");
        /**
         * The HRV column names have no underscore after the prefix (HRVCOUNT, HRVSTART_TIME,
         * HRVEND_TIME), so hand-written SQL must use these exact spellings; the Property constants
         * already carry them.
         */
        public final static Property HRVCount = new Property(60, int.class, "HRVCount", false, "HRVCOUNT");
        public final static Property HRVStartTime = new Property(61, long.class, "HRVStartTime", false, "HRVSTART_TIME");
        public final static Property HRVEndTime = new Property(62, long.class, "HRVEndTime", false, "HRVEND_TIME");
        public final static Property BodyPowerCount = new Property(63, int.class, "bodyPowerCount", false, "BODY_POWER_COUNT");
        public final static Property BodyPowerStartTime = new Property(64, long.class, "bodyPowerStartTime", false, "BODY_POWER_START_TIME");
        public final static Property BodyPowerEndTime = new Property(65, long.class, "bodyPowerEndTime", false, "BODY_POWER_END_TIME");
        public final static Property MaxOxyCount = new Property(66, int.class, "maxOxyCount", false, "MAX_OXY_COUNT");
        public final static Property MaxOxyStartTime = new Property(67, long.class, "maxOxyStartTime", false, "MAX_OXY_START_TIME");
        public final static Property MaxOxyEndTime = new Property(68, long.class, "maxOxyEndTime", false, "MAX_OXY_END_TIME");
        public final static Property RateNoticeCount = new Property(69, long.class, "rateNoticeCount", false, "RATE_NOTICE_COUNT");
        public final static Property RateNoticeStartTime = new Property(70, long.class, "rateNoticeStartTime", false, "RATE_NOTICE_START_TIME");
        public final static Property RateNoticeEndTime = new Property(71, long.class, "rateNoticeEndTime", false, "RATE_NOTICE_END_TIME");
        /**
         * Ordinals 72 and 73 are the only String properties and the only columns created without
         * NOT NULL, so a null value is stored as SQL NULL and read back as null.
         */
        public final static Property AdminToken = new Property(72, String.class, "adminToken", false, "ADMIN_TOKEN");
        public final static Property ReadToken = new Property(73, String.class, "readToken", false, "READ_TOKEN");
        public final static Property ValidEmail = new Property(74, boolean.class, "validEmail", false, "VALID_EMAIL");
        /**
         * Last ordinal, 75: the CREATE TABLE list, bindValues (parameter 76) and both readEntity
         * methods (offset + 75) all end here. A property added after it needs ordinal 76 and
         * matching entries in each of those places.
         */
        public final static Property EmailVerifyType = new Property(75, int.class, "emailVerifyType", false, "EMAIL_VERIFY_TYPE");
    }

    /**
     * Remains null when the one-argument constructor is used; attachEntity hands whatever is
     * stored here to every entity it attaches.
     */
    private DaoSession daoSession;


    /**
     * Creates a DAO with no session, so entities attached through it receive a null DaoSession.
     */
    public DataPullConfigInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Keeps the session both in AbstractDao and in this field, because attachEntity reads the
     * field to pass the session to each DataPullConfigInfo.
     */
    public DataPullConfigInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, which SQLite
        // skips if the table already exists; when it is false, a second call fails because the
        // table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here sets the row layout that readEntity reads by offset, so the numbered
        // trailing comments must keep matching the Properties ordinals. _id is INTEGER PRIMARY KEY
        // AUTOINCREMENT, so an insert that leaves it NULL gets a fresh rowid. Only ADMIN_TOKEN and
        // READ_TOKEN accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DATA_PULL_CONFIG_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"AUTO_DOWNLOAD\" INTEGER NOT NULL ," + // 2: autoDownload
                "\"SHOW_TIP_DIALOG\" INTEGER NOT NULL ," + // 3: showTipDialog
                "\"SHOW_STATE\" INTEGER NOT NULL ," + // 4: showState
                "\"DATA_TOTAL_COUNT\" INTEGER NOT NULL ," + // 5: dataTotalCount
                "\"STEP_COUNT\" INTEGER NOT NULL ," + // 6: stepCount
                "\"STEP_START_TIME\" INTEGER NOT NULL ," + // 7: stepStartTime
                "\"STEP_END_TIME\" INTEGER NOT NULL ," + // 8: stepEndTime
                "\"CALORIE_COUNT\" INTEGER NOT NULL ," + // 9: calorieCount
                "\"CALORIE_START_TIME\" INTEGER NOT NULL ," + // 10: calorieStartTime
                "\"CALORIE_END_TIME\" INTEGER NOT NULL ," + // 11: calorieEndTime
                "\"DISTANCE_COUNT\" INTEGER NOT NULL ," + // 12: distanceCount
                "\"DISTANCE_START_TIME\" INTEGER NOT NULL ," + // 13: distanceStartTime
                "\"DISTANCE_END_TIME\" INTEGER NOT NULL ," + // 14: distanceEndTime
                "\"EXERCISE_COUNT\" INTEGER NOT NULL ," + // 15: exerciseCount
                "\"EXERCISE_START_TIME\" INTEGER NOT NULL ," + // 16: exerciseStartTime
                "\"EXERCISE_END_TIME\" INTEGER NOT NULL ," + // 17: exerciseEndTime
                "\"WALK_COUNT\" INTEGER NOT NULL ," + // 18: walkCount
                "\"WALK_START_TIME\" INTEGER NOT NULL ," + // 19: walkStartTime
                "\"WALK_END_TIME\" INTEGER NOT NULL ," + // 20: walkEndTime
                "\"HEART_RATE_COUNT\" INTEGER NOT NULL ," + // 21: heartRateCount
                "\"HEART_RATE_START_TIME\" INTEGER NOT NULL ," + // 22: heartRateStartTime
                "\"HEART_RATE_END_TIME\" INTEGER NOT NULL ," + // 23: heartRateEndTime
                "\"BLOOD_OXY_COUNT\" INTEGER NOT NULL ," + // 24: bloodOxyCount
                "\"BLOOD_START_TIME\" INTEGER NOT NULL ," + // 25: bloodStartTime
                "\"BLOOD_END_TIME\" INTEGER NOT NULL ," + // 26: bloodEndTime
                "\"SLEEP_COUNT\" INTEGER NOT NULL ," + // 27: sleepCount
                "\"SLEEP_START_TIME\" INTEGER NOT NULL ," + // 28: sleepStartTime
                "\"SLEEP_END_TIME\" INTEGER NOT NULL ," + // 29: sleepEndTime
                "\"SPORT_COUNT\" INTEGER NOT NULL ," + // 30: sportCount
                "\"SPORT_START_TIME\" INTEGER NOT NULL ," + // 31: sportStartTime
                "\"SPORT_END_TIME\" INTEGER NOT NULL ," + // 32: sportEndTime
                "\"WEIGHT_COUNT\" INTEGER NOT NULL ," + // 33: weightCount
                "\"WEIGHT_START_TIME\" INTEGER NOT NULL ," + // 34: weightStartTime
                "\"WEIGHT_END_TIME\" INTEGER NOT NULL ," + // 35: weightEndTime
                "\"PRESSURE_COUNT\" INTEGER NOT NULL ," + // 36: pressureCount
                "\"PRESSURE_START_TIME\" INTEGER NOT NULL ," + // 37: pressureStartTime
                "\"PRESSURE_END_TIME\" INTEGER NOT NULL ," + // 38: pressureEndTime
                "\"NOISE_COUNT\" INTEGER NOT NULL ," + // 39: noiseCount
                "\"NOISE_START_TIME\" INTEGER NOT NULL ," + // 40: noiseStartTime
                "\"NOISE_END_TIME\" INTEGER NOT NULL ," + // 41: noiseEndTime
                "\"MENSES_COUNT\" INTEGER NOT NULL ," + // 42: mensesCount
                "\"MENSES_START_TIME\" INTEGER NOT NULL ," + // 43: mensesStartTime
                "\"MENSES_END_TIME\" INTEGER NOT NULL ," + // 44: mensesEndTime
                "\"TARGET_COUNT\" INTEGER NOT NULL ," + // 45: targetCount
                "\"TARGET_START_TIME\" INTEGER NOT NULL ," + // 46: targetStartTime
                "\"TARGET_END_TIME\" INTEGER NOT NULL ," + // 47: targetEndTime
                "\"TEMPERATURE_COUT\" INTEGER NOT NULL ," + // 48: temperatureCout
                "\"TEMPERATURE_START_TIME\" INTEGER NOT NULL ," + // 49: temperatureStartTime
                "\"TEMPERATURE_END_TIME\" INTEGER NOT NULL ," + // 50: temperatureEndTime
                "\"MENSTRUAL_COUNT\" INTEGER NOT NULL ," + // 51: menstrualCount
                "\"MENSTRUAL_START_TIME\" INTEGER NOT NULL ," + // 52: menstrualStartTime
                "\"MENSTRUAL_END_TIME\" INTEGER NOT NULL ," + // 53: menstrualEndTime
                "\"BLOOD_PRESSURE_COUNT\" INTEGER NOT NULL ," + // 54: bloodPressureCount
                "\"BLOOD_PRESSURE_START_TIME\" INTEGER NOT NULL ," + // 55: bloodPressureStartTime
                "\"BLOOD_PRESSURE_END_TIME\" INTEGER NOT NULL ," + // 56: bloodPressureEndTime
                "\"BREATHE_RATE_COUNT\" INTEGER NOT NULL ," + // 57: breatheRateCount
                "\"BREATHE_RATE_START_TIME\" INTEGER NOT NULL ," + // 58: breatheRateStartTime
                "\"BREATHE_RATE_END_TIME\" INTEGER NOT NULL ," + // 59: breatheRateEndTime
                "\"HRVCOUNT\" INTEGER NOT NULL ," + // 60: HRVCount
                "\"HRVSTART_TIME\" INTEGER NOT NULL ," + // 61: HRVStartTime
                "\"HRVEND_TIME\" INTEGER NOT NULL ," + // 62: HRVEndTime
                "\"BODY_POWER_COUNT\" INTEGER NOT NULL ," + // 63: bodyPowerCount
                "\"BODY_POWER_START_TIME\" INTEGER NOT NULL ," + // 64: bodyPowerStartTime
                "\"BODY_POWER_END_TIME\" INTEGER NOT NULL ," + // 65: bodyPowerEndTime
                "\"MAX_OXY_COUNT\" INTEGER NOT NULL ," + // 66: maxOxyCount
                "\"MAX_OXY_START_TIME\" INTEGER NOT NULL ," + // 67: maxOxyStartTime
                "\"MAX_OXY_END_TIME\" INTEGER NOT NULL ," + // 68: maxOxyEndTime
                "\"RATE_NOTICE_COUNT\" INTEGER NOT NULL ," + // 69: rateNoticeCount
                "\"RATE_NOTICE_START_TIME\" INTEGER NOT NULL ," + // 70: rateNoticeStartTime
                "\"RATE_NOTICE_END_TIME\" INTEGER NOT NULL ," + // 71: rateNoticeEndTime
                "\"ADMIN_TOKEN\" TEXT," + // 72: adminToken
                "\"READ_TOKEN\" TEXT," + // 73: readToken
                "\"VALID_EMAIL\" INTEGER NOT NULL ," + // 74: validEmail
                "\"EMAIL_VERIFY_TYPE\" INTEGER NOT NULL );"); // 75: emailVerifyType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true adds IF EXISTS, so dropping a missing table does nothing; with false, a
        // missing table is an error. A successful drop removes every stored row along with the
        // schema.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA_PULL_CONFIG_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills a cached insert or update statement from the entity for AbstractDao. Parameter k
     * receives the property with ordinal k-1, so the order here must follow Properties and the
     * CREATE TABLE list. The SQLiteStatement overload below has to stay identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DataPullConfigInfo entity) {
        // The statement object is reused across entities, and the id and token branches below skip
        // binding when the value is null. Clearing first makes those skipped parameters NULL
        // instead of leaving the previous entity's values bound.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so the AUTOINCREMENT column chooses the key on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            // A non-null id is written as given, so inserting an entity that already carries an id
            // targets that exact key; if a row with that _id exists, a plain INSERT fails with a
            // constraint error, while INSERT OR REPLACE overwrites it.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        // Booleans become 1L or 0L; for example, autoDownload true binds 1 at parameter 3, and
        // readEntity later turns it back into true because 1 != 0.
        stmt.bindLong(3, entity.getAutoDownload() ? 1L: 0L);
        stmt.bindLong(4, entity.getShowTipDialog() ? 1L: 0L);
        stmt.bindLong(5, entity.getShowState() ? 1L: 0L);
        // int counts widen to long for bindLong without loss; for example, dataTotalCount 250
        // binds as 250L at parameter 6, which is ordinal 5.
        stmt.bindLong(6, entity.getDataTotalCount());
        stmt.bindLong(7, entity.getStepCount());
        // Start and end times are bound as raw longs with no conversion or range check, so the
        // column stores whatever unit and value the entity holds.
        stmt.bindLong(8, entity.getStepStartTime());
        stmt.bindLong(9, entity.getStepEndTime());
        stmt.bindLong(10, entity.getCalorieCount());
        stmt.bindLong(11, entity.getCalorieStartTime());
        stmt.bindLong(12, entity.getCalorieEndTime());
        stmt.bindLong(13, entity.getDistanceCount());
        stmt.bindLong(14, entity.getDistanceStartTime());
        stmt.bindLong(15, entity.getDistanceEndTime());
        stmt.bindLong(16, entity.getExerciseCount());
        stmt.bindLong(17, entity.getExerciseStartTime());
        stmt.bindLong(18, entity.getExerciseEndTime());
        stmt.bindLong(19, entity.getWalkCount());
        stmt.bindLong(20, entity.getWalkStartTime());
        stmt.bindLong(21, entity.getWalkEndTime());
        stmt.bindLong(22, entity.getHeartRateCount());
        stmt.bindLong(23, entity.getHeartRateStartTime());
        stmt.bindLong(24, entity.getHeartRateEndTime());
        stmt.bindLong(25, entity.getBloodOxyCount());
        stmt.bindLong(26, entity.getBloodStartTime());
        stmt.bindLong(27, entity.getBloodEndTime());
        stmt.bindLong(28, entity.getSleepCount());
        stmt.bindLong(29, entity.getSleepStartTime());
        stmt.bindLong(30, entity.getSleepEndTime());
        stmt.bindLong(31, entity.getSportCount());
        stmt.bindLong(32, entity.getSportStartTime());
        stmt.bindLong(33, entity.getSportEndTime());
        stmt.bindLong(34, entity.getWeightCount());
        stmt.bindLong(35, entity.getWeightStartTime());
        stmt.bindLong(36, entity.getWeightEndTime());
        stmt.bindLong(37, entity.getPressureCount());
        stmt.bindLong(38, entity.getPressureStartTime());
        stmt.bindLong(39, entity.getPressureEndTime());
        stmt.bindLong(40, entity.getNoiseCount());
        stmt.bindLong(41, entity.getNoiseStartTime());
        stmt.bindLong(42, entity.getNoiseEndTime());
        stmt.bindLong(43, entity.getMensesCount());
        stmt.bindLong(44, entity.getMensesStartTime());
        stmt.bindLong(45, entity.getMensesEndTime());
        stmt.bindLong(46, entity.getTargetCount());
        stmt.bindLong(47, entity.getTargetStartTime());
        stmt.bindLong(48, entity.getTargetEndTime());
        stmt.bindLong(49, entity.getTemperatureCout());
        stmt.bindLong(50, entity.getTemperatureStartTime());
        stmt.bindLong(51, entity.getTemperatureEndTime());
        stmt.bindLong(52, entity.getMenstrualCount());
        stmt.bindLong(53, entity.getMenstrualStartTime());
        stmt.bindLong(54, entity.getMenstrualEndTime());
        stmt.bindLong(55, entity.getBloodPressureCount());
        stmt.bindLong(56, entity.getBloodPressureStartTime());
        stmt.bindLong(57, entity.getBloodPressureEndTime());
        stmt.bindLong(58, entity.getBreatheRateCount());
        stmt.bindLong(59, entity.getBreatheRateStartTime());
        stmt.bindLong(60, entity.getBreatheRateEndTime());
        stmt.bindLong(61, entity.getHRVCount());
        stmt.bindLong(62, entity.getHRVStartTime());
        stmt.bindLong(63, entity.getHRVEndTime());
        stmt.bindLong(64, entity.getBodyPowerCount());
        stmt.bindLong(65, entity.getBodyPowerStartTime());
        stmt.bindLong(66, entity.getBodyPowerEndTime());
        stmt.bindLong(67, entity.getMaxOxyCount());
        stmt.bindLong(68, entity.getMaxOxyStartTime());
        stmt.bindLong(69, entity.getMaxOxyEndTime());
        stmt.bindLong(70, entity.getRateNoticeCount());
        stmt.bindLong(71, entity.getRateNoticeStartTime());
        stmt.bindLong(72, entity.getRateNoticeEndTime());
 
        // A null token leaves parameter 73 unbound so the nullable TEXT column stores NULL. This
        // depends on clearBindings above: without it, binding an entity with a null adminToken
        // right after one holding "x" would store "x" again.
        String adminToken = entity.getAdminToken();
        if (adminToken != null) {
            stmt.bindString(73, adminToken);
        }
 
        // Same null handling as adminToken, here for parameter 74, which is ordinal 73.
        String readToken = entity.getReadToken();
        if (readToken != null) {
            stmt.bindString(74, readToken);
        }
        // Parameters 75 and 76 close the list. Their indices come right after the two token
        // positions, so adding a column before them shifts both numbers.
        stmt.bindLong(75, entity.getValidEmail() ? 1L: 0L);
        stmt.bindLong(76, entity.getEmailVerifyType());
    }

    /**
     * Same binding as the DatabaseStatement overload, but against Android's SQLiteStatement
     * directly. Any change to one overload must be copied into the other, or the two write paths
     * would produce different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DataPullConfigInfo entity) {
        // As in the other overload, clearing here turns a skipped null id or token into NULL
        // instead of a stale value from this statement's previous use.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getAutoDownload() ? 1L: 0L);
        stmt.bindLong(4, entity.getShowTipDialog() ? 1L: 0L);
        stmt.bindLong(5, entity.getShowState() ? 1L: 0L);
        stmt.bindLong(6, entity.getDataTotalCount());
        stmt.bindLong(7, entity.getStepCount());
        stmt.bindLong(8, entity.getStepStartTime());
        stmt.bindLong(9, entity.getStepEndTime());
        stmt.bindLong(10, entity.getCalorieCount());
        stmt.bindLong(11, entity.getCalorieStartTime());
        stmt.bindLong(12, entity.getCalorieEndTime());
        stmt.bindLong(13, entity.getDistanceCount());
        stmt.bindLong(14, entity.getDistanceStartTime());
        stmt.bindLong(15, entity.getDistanceEndTime());
        stmt.bindLong(16, entity.getExerciseCount());
        stmt.bindLong(17, entity.getExerciseStartTime());
        stmt.bindLong(18, entity.getExerciseEndTime());
        stmt.bindLong(19, entity.getWalkCount());
        stmt.bindLong(20, entity.getWalkStartTime());
        stmt.bindLong(21, entity.getWalkEndTime());
        stmt.bindLong(22, entity.getHeartRateCount());
        stmt.bindLong(23, entity.getHeartRateStartTime());
        stmt.bindLong(24, entity.getHeartRateEndTime());
        stmt.bindLong(25, entity.getBloodOxyCount());
        stmt.bindLong(26, entity.getBloodStartTime());
        stmt.bindLong(27, entity.getBloodEndTime());
        stmt.bindLong(28, entity.getSleepCount());
        stmt.bindLong(29, entity.getSleepStartTime());
        stmt.bindLong(30, entity.getSleepEndTime());
        stmt.bindLong(31, entity.getSportCount());
        stmt.bindLong(32, entity.getSportStartTime());
        stmt.bindLong(33, entity.getSportEndTime());
        stmt.bindLong(34, entity.getWeightCount());
        stmt.bindLong(35, entity.getWeightStartTime());
        stmt.bindLong(36, entity.getWeightEndTime());
        stmt.bindLong(37, entity.getPressureCount());
        stmt.bindLong(38, entity.getPressureStartTime());
        stmt.bindLong(39, entity.getPressureEndTime());
        stmt.bindLong(40, entity.getNoiseCount());
        stmt.bindLong(41, entity.getNoiseStartTime());
        stmt.bindLong(42, entity.getNoiseEndTime());
        stmt.bindLong(43, entity.getMensesCount());
        stmt.bindLong(44, entity.getMensesStartTime());
        stmt.bindLong(45, entity.getMensesEndTime());
        stmt.bindLong(46, entity.getTargetCount());
        stmt.bindLong(47, entity.getTargetStartTime());
        stmt.bindLong(48, entity.getTargetEndTime());
        stmt.bindLong(49, entity.getTemperatureCout());
        stmt.bindLong(50, entity.getTemperatureStartTime());
        stmt.bindLong(51, entity.getTemperatureEndTime());
        stmt.bindLong(52, entity.getMenstrualCount());
        stmt.bindLong(53, entity.getMenstrualStartTime());
        stmt.bindLong(54, entity.getMenstrualEndTime());
        stmt.bindLong(55, entity.getBloodPressureCount());
        stmt.bindLong(56, entity.getBloodPressureStartTime());
        stmt.bindLong(57, entity.getBloodPressureEndTime());
        stmt.bindLong(58, entity.getBreatheRateCount());
        stmt.bindLong(59, entity.getBreatheRateStartTime());
        stmt.bindLong(60, entity.getBreatheRateEndTime());
        stmt.bindLong(61, entity.getHRVCount());
        stmt.bindLong(62, entity.getHRVStartTime());
        stmt.bindLong(63, entity.getHRVEndTime());
        stmt.bindLong(64, entity.getBodyPowerCount());
        stmt.bindLong(65, entity.getBodyPowerStartTime());
        stmt.bindLong(66, entity.getBodyPowerEndTime());
        stmt.bindLong(67, entity.getMaxOxyCount());
        stmt.bindLong(68, entity.getMaxOxyStartTime());
        stmt.bindLong(69, entity.getMaxOxyEndTime());
        stmt.bindLong(70, entity.getRateNoticeCount());
        stmt.bindLong(71, entity.getRateNoticeStartTime());
        stmt.bindLong(72, entity.getRateNoticeEndTime());
 
        String adminToken = entity.getAdminToken();
        if (adminToken != null) {
            stmt.bindString(73, adminToken);
        }
 
        String readToken = entity.getReadToken();
        if (readToken != null) {
            stmt.bindString(74, readToken);
        }
        stmt.bindLong(75, entity.getValidEmail() ? 1L: 0L);
        stmt.bindLong(76, entity.getEmailVerifyType());
    }

    /**
     * The superclass hook runs first, then the entity receives this DAO's session field; with a
     * DAO built by the one-argument constructor, that is null.
     */
    @Override
    protected final void attachEntity(DataPullConfigInfo entity) {
        super.attachEntity(entity);
        // This runs on every attach, even for an entity that already holds a session, so the last
        // DAO to attach the entity decides which session it keeps.
        entity.__setDaoSession(daoSession);
    }

    /**
     * Reads only the key column at the given offset. The offset lets this decode the entity when
     * its columns start partway through a wider cursor row.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first so a NULL _id comes back as null rather than a number;
        // readEntity uses the same guard for the id and both tokens.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from one row through the all-arguments constructor; column offset + N
     * feeds argument N, so argument order must follow the Properties ordinals exactly. For
     * example, with offset 0 userId comes from column 1, and if this entity's columns start at
     * column 20 of a joined row, userId comes from column 21.
     */
    @Override
    public DataPullConfigInfo readEntity(Cursor cursor, int offset) {
        // Booleans are read with getShort and compared with 0, so any nonzero stored value counts
        // as true, not only 1. Only id, adminToken and readToken get an isNull check, matching the
        // only columns that can hold NULL.
        DataPullConfigInfo entity = new DataPullConfigInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.getShort(offset + 2) != 0, // autoDownload
            cursor.getShort(offset + 3) != 0, // showTipDialog
            cursor.getShort(offset + 4) != 0, // showState
            cursor.getInt(offset + 5), // dataTotalCount
            cursor.getInt(offset + 6), // stepCount
            cursor.getLong(offset + 7), // stepStartTime
            cursor.getLong(offset + 8), // stepEndTime
            cursor.getInt(offset + 9), // calorieCount
            cursor.getLong(offset + 10), // calorieStartTime
            cursor.getLong(offset + 11), // calorieEndTime
            cursor.getInt(offset + 12), // distanceCount
            cursor.getLong(offset + 13), // distanceStartTime
            cursor.getLong(offset + 14), // distanceEndTime
            cursor.getInt(offset + 15), // exerciseCount
            cursor.getLong(offset + 16), // exerciseStartTime
            cursor.getLong(offset + 17), // exerciseEndTime
            cursor.getInt(offset + 18), // walkCount
            cursor.getLong(offset + 19), // walkStartTime
            cursor.getLong(offset + 20), // walkEndTime
            cursor.getInt(offset + 21), // heartRateCount
            cursor.getLong(offset + 22), // heartRateStartTime
            cursor.getLong(offset + 23), // heartRateEndTime
            cursor.getInt(offset + 24), // bloodOxyCount
            cursor.getLong(offset + 25), // bloodStartTime
            cursor.getLong(offset + 26), // bloodEndTime
            cursor.getInt(offset + 27), // sleepCount
            cursor.getLong(offset + 28), // sleepStartTime
            cursor.getLong(offset + 29), // sleepEndTime
            cursor.getInt(offset + 30), // sportCount
            cursor.getLong(offset + 31), // sportStartTime
            cursor.getLong(offset + 32), // sportEndTime
            cursor.getInt(offset + 33), // weightCount
            cursor.getLong(offset + 34), // weightStartTime
            cursor.getLong(offset + 35), // weightEndTime
            cursor.getInt(offset + 36), // pressureCount
            cursor.getLong(offset + 37), // pressureStartTime
            cursor.getLong(offset + 38), // pressureEndTime
            cursor.getInt(offset + 39), // noiseCount
            cursor.getLong(offset + 40), // noiseStartTime
            cursor.getLong(offset + 41), // noiseEndTime
            cursor.getInt(offset + 42), // mensesCount
            cursor.getLong(offset + 43), // mensesStartTime
            cursor.getLong(offset + 44), // mensesEndTime
            cursor.getInt(offset + 45), // targetCount
            cursor.getLong(offset + 46), // targetStartTime
            cursor.getLong(offset + 47), // targetEndTime
            cursor.getLong(offset + 48), // temperatureCout
            cursor.getLong(offset + 49), // temperatureStartTime
            cursor.getLong(offset + 50), // temperatureEndTime
            cursor.getInt(offset + 51), // menstrualCount
            cursor.getLong(offset + 52), // menstrualStartTime
            cursor.getLong(offset + 53), // menstrualEndTime
            cursor.getLong(offset + 54), // bloodPressureCount
            cursor.getLong(offset + 55), // bloodPressureStartTime
            cursor.getLong(offset + 56), // bloodPressureEndTime
            cursor.getInt(offset + 57), // breatheRateCount
            cursor.getLong(offset + 58), // breatheRateStartTime
            cursor.getLong(offset + 59), // breatheRateEndTime
            cursor.getInt(offset + 60), // HRVCount
            cursor.getLong(offset + 61), // HRVStartTime
            cursor.getLong(offset + 62), // HRVEndTime
            cursor.getInt(offset + 63), // bodyPowerCount
            cursor.getLong(offset + 64), // bodyPowerStartTime
            cursor.getLong(offset + 65), // bodyPowerEndTime
            cursor.getInt(offset + 66), // maxOxyCount
            cursor.getLong(offset + 67), // maxOxyStartTime
            cursor.getLong(offset + 68), // maxOxyEndTime
            cursor.getLong(offset + 69), // rateNoticeCount
            cursor.getLong(offset + 70), // rateNoticeStartTime
            cursor.getLong(offset + 71), // rateNoticeEndTime
            cursor.isNull(offset + 72) ? null : cursor.getString(offset + 72), // adminToken
            cursor.isNull(offset + 73) ? null : cursor.getString(offset + 73), // readToken
            cursor.getShort(offset + 74) != 0, // validEmail
            cursor.getInt(offset + 75) // emailVerifyType
        );
        // The entity is returned as built; attachEntity is not called from this method.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance from the row instead of creating a new one,
     * as when an in-memory entity is refreshed. It reads the same offsets as the constructor-based
     * readEntity, so both must change together.
     */
    @Override
    public void readEntity(Cursor cursor, DataPullConfigInfo entity, int offset) {
        // The id is replaced as well, and becomes null if the row's _id is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        // Nonzero means true, matching the 1L and 0L that bindValues writes for these flags.
        entity.setAutoDownload(cursor.getShort(offset + 2) != 0);
        entity.setShowTipDialog(cursor.getShort(offset + 3) != 0);
        entity.setShowState(cursor.getShort(offset + 4) != 0);
        entity.setDataTotalCount(cursor.getInt(offset + 5));
        entity.setStepCount(cursor.getInt(offset + 6));
        entity.setStepStartTime(cursor.getLong(offset + 7));
        entity.setStepEndTime(cursor.getLong(offset + 8));
        entity.setCalorieCount(cursor.getInt(offset + 9));
        entity.setCalorieStartTime(cursor.getLong(offset + 10));
        entity.setCalorieEndTime(cursor.getLong(offset + 11));
        entity.setDistanceCount(cursor.getInt(offset + 12));
        entity.setDistanceStartTime(cursor.getLong(offset + 13));
        entity.setDistanceEndTime(cursor.getLong(offset + 14));
        entity.setExerciseCount(cursor.getInt(offset + 15));
        entity.setExerciseStartTime(cursor.getLong(offset + 16));
        entity.setExerciseEndTime(cursor.getLong(offset + 17));
        entity.setWalkCount(cursor.getInt(offset + 18));
        entity.setWalkStartTime(cursor.getLong(offset + 19));
        entity.setWalkEndTime(cursor.getLong(offset + 20));
        entity.setHeartRateCount(cursor.getInt(offset + 21));
        entity.setHeartRateStartTime(cursor.getLong(offset + 22));
        entity.setHeartRateEndTime(cursor.getLong(offset + 23));
        entity.setBloodOxyCount(cursor.getInt(offset + 24));
        entity.setBloodStartTime(cursor.getLong(offset + 25));
        entity.setBloodEndTime(cursor.getLong(offset + 26));
        entity.setSleepCount(cursor.getInt(offset + 27));
        entity.setSleepStartTime(cursor.getLong(offset + 28));
        entity.setSleepEndTime(cursor.getLong(offset + 29));
        entity.setSportCount(cursor.getInt(offset + 30));
        entity.setSportStartTime(cursor.getLong(offset + 31));
        entity.setSportEndTime(cursor.getLong(offset + 32));
        entity.setWeightCount(cursor.getInt(offset + 33));
        entity.setWeightStartTime(cursor.getLong(offset + 34));
        entity.setWeightEndTime(cursor.getLong(offset + 35));
        entity.setPressureCount(cursor.getInt(offset + 36));
        entity.setPressureStartTime(cursor.getLong(offset + 37));
        entity.setPressureEndTime(cursor.getLong(offset + 38));
        entity.setNoiseCount(cursor.getInt(offset + 39));
        entity.setNoiseStartTime(cursor.getLong(offset + 40));
        entity.setNoiseEndTime(cursor.getLong(offset + 41));
        entity.setMensesCount(cursor.getInt(offset + 42));
        entity.setMensesStartTime(cursor.getLong(offset + 43));
        entity.setMensesEndTime(cursor.getLong(offset + 44));
        entity.setTargetCount(cursor.getInt(offset + 45));
        entity.setTargetStartTime(cursor.getLong(offset + 46));
        entity.setTargetEndTime(cursor.getLong(offset + 47));
        // Read with getLong because this property is declared long; offsets 54 and 69 are read the
        // same way for the same reason.
        entity.setTemperatureCout(cursor.getLong(offset + 48));
        entity.setTemperatureStartTime(cursor.getLong(offset + 49));
        entity.setTemperatureEndTime(cursor.getLong(offset + 50));
        entity.setMenstrualCount(cursor.getInt(offset + 51));
        entity.setMenstrualStartTime(cursor.getLong(offset + 52));
        entity.setMenstrualEndTime(cursor.getLong(offset + 53));
        entity.setBloodPressureCount(cursor.getLong(offset + 54));
        entity.setBloodPressureStartTime(cursor.getLong(offset + 55));
        entity.setBloodPressureEndTime(cursor.getLong(offset + 56));
        entity.setBreatheRateCount(cursor.getInt(offset + 57));
        entity.setBreatheRateStartTime(cursor.getLong(offset + 58));
        entity.setBreatheRateEndTime(cursor.getLong(offset + 59));
        entity.setHRVCount(cursor.getInt(offset + 60));
        entity.setHRVStartTime(cursor.getLong(offset + 61));
        entity.setHRVEndTime(cursor.getLong(offset + 62));
        entity.setBodyPowerCount(cursor.getInt(offset + 63));
        entity.setBodyPowerStartTime(cursor.getLong(offset + 64));
        entity.setBodyPowerEndTime(cursor.getLong(offset + 65));
        entity.setMaxOxyCount(cursor.getInt(offset + 66));
        entity.setMaxOxyStartTime(cursor.getLong(offset + 67));
        entity.setMaxOxyEndTime(cursor.getLong(offset + 68));
        entity.setRateNoticeCount(cursor.getLong(offset + 69));
        entity.setRateNoticeStartTime(cursor.getLong(offset + 70));
        entity.setRateNoticeEndTime(cursor.getLong(offset + 71));
        // A NULL column sets the token to null, so a token the entity held before is cleared, not
        // kept.
        entity.setAdminToken(cursor.isNull(offset + 72) ? null : cursor.getString(offset + 72));
        entity.setReadToken(cursor.isNull(offset + 73) ? null : cursor.getString(offset + 73));
        entity.setValidEmail(cursor.getShort(offset + 74) != 0);
        // The last read is at offset + 75, so a caller that places another entity's columns after
        // these must start them at offset + 76.
        entity.setEmailVerifyType(cursor.getInt(offset + 75));
     }
    
    /**
     * Called by AbstractDao after an insert, with the rowid SQLite returned. Writing it into the
     * entity makes later updates or deletes of the same object target that row. For example,
     * inserting an entity with a null id into this table when the highest rowid ever used is 4
     * yields rowId 5, and getId() becomes 5.
     */
    @Override
    protected final Long updateKeyAfterInsert(DataPullConfigInfo entity, long rowId) {
        // Overwrites any id the entity carried, so after an insert the entity's id equals the
        // stored row's key.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Tolerates null: a null entity returns null instead of throwing. An unsaved entity also
     * returns null, so the result alone cannot tell the two cases apart.
     */
    @Override
    public Long getKey(DataPullConfigInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey there is no null check, so entity must be non-null. A false result means no id
     * has been set yet, either by the caller or by updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(DataPullConfigInfo entity) {
        // Looks only at getId, so a key the database assigned but updateKeyAfterInsert has not yet
        // copied back does not count here.
        return entity.getId() != null;
    }

    /**
     * Returns true unconditionally, reporting that entities of this type can be changed in place;
     * the setter-based readEntity and updateKeyAfterInsert both write into existing instances.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
