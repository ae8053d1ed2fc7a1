/*
 * Holds one row of the SERVER_SLEEP_DAY_DATA table: a nullable id key, a user id, several date,
 * time and device strings, and a block of integer second counts, ratios and scores. It also
 * carries two flags and two lists. ServerSleepDayDataDao writes the fields in declaration order
 * and reads them back through the full constructor, whose parameter order matches the columns. The
 * lists are stored as TEXT through converters in the DAO. As with the other entities,
 * __setDaoSession must run with a non-null session before delete, refresh or update can be used.
 */
package com.vallelia.life.database.model;

import com.vallelia.life.database.model.middleModel.DeviceListItem;
import java.util.List;
import org.greenrobot.greendao.DaoException;

/**
 * Row of the SERVER_SLEEP_DAY_DATA table, kept by greenDAO.
 */
public class ServerSleepDayData {

    /**
     * Stays null until inserted; the DAO then sets it from the SQLite row id, and a null id is
     * what lets AUTOINCREMENT pick the key.
     */
    private Long id;
    private long userId;
    /**
     * Nullable, like every String field here; the DAO leaves the column NULL for null and reads
     * NULL back as null.
     */
    private String date;
    /**
     * A primitive, so its column is NOT NULL and an unset value is stored as 0.
     */
    private long timestamp;
    private String sourceMac;
    private String deviceName;
    private String startTime;
    private String endTime;
    private int startTimeMinuteOffset;
    private int endTimeMinuteOffset;
    private int totalSeconds;
    private int deeplySeconds;
    private int lightlySeconds;
    private int awakeSeconds;
    private int eyeMovementSeconds;
    private int deeplyRatio;
    private int lightlyRatio;
    private int awakeRatio;
    private int eyeMovementRatio;
    private int score;
    private int breathRate;
    private int type;
    private long bodyPowerEndTime;
    private String items;
    /**
     * Stored as INTEGER 1 or 0; on reading, any nonzero value becomes true.
     */
    private boolean uploaded;
    /**
     * Stored as INTEGER 1 or 0 in the same way as uploaded.
     */
    private boolean fromPro;
    /**
     * Persisted as a single TEXT column through the DAO's DeviceListItemConverter; a null list
     * stays NULL in the table.
     */
    private List<DeviceListItem> deviceItemList;
    /**
     * Persisted as TEXT through the DAO's ListConvert instance; null is kept as NULL rather than
     * converted.
     */
    private List<Integer> itemMapList;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ServerSleepDayDataDao myDao;

    public ServerSleepDayData() {
    }

    /**
     * Parameter order must match the column order, because ServerSleepDayDataDao.readEntity passes
     * cursor columns 0 to 27 positionally; the lists are stored by reference as given.
     */
    public ServerSleepDayData(Long id, long userId, String date, long timestamp, String sourceMac, String deviceName, String startTime, String endTime, int startTimeMinuteOffset, int endTimeMinuteOffset, int totalSeconds, int deeplySeconds, int lightlySeconds, int awakeSeconds, int eyeMovementSeconds, int deeplyRatio, int lightlyRatio, int awakeRatio, int eyeMovementRatio, int score, int breathRate, int type, long bodyPowerEndTime, String items, boolean uploaded, boolean fromPro, List<DeviceListItem> deviceItemList, List<Integer> itemMapList) {
        this.id = id;
        this.userId = userId;
        this.date = date;
        this.timestamp = timestamp;
        this.sourceMac = sourceMac;
        this.deviceName = deviceName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.startTimeMinuteOffset = startTimeMinuteOffset;
        this.endTimeMinuteOffset = endTimeMinuteOffset;
        this.totalSeconds = totalSeconds;
        this.deeplySeconds = deeplySeconds;
        this.lightlySeconds = lightlySeconds;
        this.awakeSeconds = awakeSeconds;
        this.eyeMovementSeconds = eyeMovementSeconds;
        this.deeplyRatio = deeplyRatio;
        this.lightlyRatio = lightlyRatio;
        this.awakeRatio = awakeRatio;
        this.eyeMovementRatio = eyeMovementRatio;
        this.score = score;
        this.breathRate = breathRate;
        this.type = type;
        this.bodyPowerEndTime = bodyPowerEndTime;
        this.items = items;
        this.uploaded = uploaded;
        this.fromPro = fromPro;
        this.deviceItemList = deviceItemList;
        this.itemMapList = itemMapList;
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

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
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

    public int getStartTimeMinuteOffset() {
        return this.startTimeMinuteOffset;
    }

    public void setStartTimeMinuteOffset(int startTimeMinuteOffset) {
        this.startTimeMinuteOffset = startTimeMinuteOffset;
    }

    public int getEndTimeMinuteOffset() {
        return this.endTimeMinuteOffset;
    }

    public void setEndTimeMinuteOffset(int endTimeMinuteOffset) {
        this.endTimeMinuteOffset = endTimeMinuteOffset;
    }

    public int getTotalSeconds() {
        return this.totalSeconds;
    }

    public void setTotalSeconds(int totalSeconds) {
        this.totalSeconds = totalSeconds;
    }

    public int getDeeplySeconds() {
        return this.deeplySeconds;
    }

    public void setDeeplySeconds(int deeplySeconds) {
        this.deeplySeconds = deeplySeconds;
    }

    public int getLightlySeconds() {
        return this.lightlySeconds;
    }

    public void setLightlySeconds(int lightlySeconds) {
        this.lightlySeconds = lightlySeconds;
    }

    public int getAwakeSeconds() {
        return this.awakeSeconds;
    }

    public void setAwakeSeconds(int awakeSeconds) {
        this.awakeSeconds = awakeSeconds;
    }

    public int getEyeMovementSeconds() {
        return this.eyeMovementSeconds;
    }

    public void setEyeMovementSeconds(int eyeMovementSeconds) {
        this.eyeMovementSeconds = eyeMovementSeconds;
    }

    public int getDeeplyRatio() {
        return this.deeplyRatio;
    }

    public void setDeeplyRatio(int deeplyRatio) {
        this.deeplyRatio = deeplyRatio;
    }

    public int getLightlyRatio() {
        return this.lightlyRatio;
    }

    public void setLightlyRatio(int lightlyRatio) {
        this.lightlyRatio = lightlyRatio;
    }

    public int getAwakeRatio() {
        return this.awakeRatio;
    }

    public void setAwakeRatio(int awakeRatio) {
        this.awakeRatio = awakeRatio;
    }

    public int getEyeMovementRatio() {
        return this.eyeMovementRatio;
    }

    public void setEyeMovementRatio(int eyeMovementRatio) {
        this.eyeMovementRatio = eyeMovementRatio;
    }

    public int getScore() {
        return this.score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getBreathRate() {
        return this.breathRate;
    }

    public void setBreathRate(int breathRate) {
        this.breathRate = breathRate;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getBodyPowerEndTime() {
        return this.bodyPowerEndTime;
    }

    public void setBodyPowerEndTime(long bodyPowerEndTime) {
        this.bodyPowerEndTime = bodyPowerEndTime;
    }

    public String getItems() {
        return this.items;
    }

    public void setItems(String items) {
        this.items = items;
    }

    /**
     * Both getUploaded and isUploaded return the same field; the DAO binds through getUploaded, so
     * the two must keep returning the same value.
     */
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
     * getFromPro and isFromPro read the same field; the DAO uses getFromPro when binding.
     */
    public boolean getFromPro() {
        return this.fromPro;
    }

    public boolean isFromPro() {
        return this.fromPro;
    }

    public void setFromPro(boolean fromPro) {
        this.fromPro = fromPro;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this entity and reach
     * the database on the next update.
     */
    public List<DeviceListItem> getDeviceItemList() {
        return this.deviceItemList;
    }

    public void setDeviceItemList(List<DeviceListItem> deviceItemList) {
        this.deviceItemList = deviceItemList;
    }

    /**
     * Returns the held reference directly, as with deviceItemList.
     */
    public List<Integer> getItemMapList() {
        return this.itemMapList;
    }

    public void setItemMapList(List<Integer> itemMapList) {
        this.itemMapList = itemMapList;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Throws until the DAO has attached this entity, which happens when it is loaded or
        // inserted through a DaoSession.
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
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // Writes every column from the current field values, so fields left unset are written as
        // their defaults.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Keeping the session here lets the entity later reach its own DAO without being passed
        // one.
        this.daoSession = daoSession;
        // A null session also clears myDao, which turns delete, refresh and update back into
        // DaoException throws.
        myDao = daoSession != null ? daoSession.getServerSleepDayDataDao() : null;
    }
}
