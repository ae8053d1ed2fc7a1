/*
 * Has one callback per synced data kind, and none takes arguments, so an implementer reads the
 * stored data itself in each.
 */
package com.vallelia.life.base;

/**
 * Told, one data type at a time, that data synced from the watch is stored, so the screen can
 * refresh its cards.
 */
public interface IDeviceDataListener {

    void syncActiveDataSuccess();

    void syncSleepDataSuccess();

    void syncHeartRateDataSuccess();

    void syncHrvDataSuccess();

    void syncBloodPressureDataSuccess();

    void syncSportDataSuccess();

    void syncBloodDataSuccess();

    void syncPressureDataSuccess();

    void syncBreatheRateDataSuccess();

    void syncSwimmingDataSuccess();

    void syncVolumeDataSuccess();

    /**
     * Unlike its siblings this one has no Success suffix; search for this exact name when tracing
     * callers.
     */
    void syncBodyTemperature();

    void syncBodyPowerDataSuccess();
}
