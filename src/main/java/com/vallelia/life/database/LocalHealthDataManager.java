/*
 * Gives one shared entry point for reading the signed-in user's stored temperature record for a
 * given day; the lookup itself is done by GreenDaoUtil.
 */
package com.vallelia.life.database;

import com.vallelia.life.database.model.HealthTemperature;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.RunTimeUtil;

/**
 * The signed-in user's health records in the app's database.
 */
public class LocalHealthDataManager {

    /**
     * Created eagerly when the class loads, so getInstance always returns this same object.
     */
    private static final LocalHealthDataManager instance = new LocalHealthDataManager();

    public static LocalHealthDataManager getInstance() {
        return instance;
    }

    /**
     * The user's body temperature day of the date (yyyy-MM-dd), or null.
     */
    public HealthTemperature getHealthHealthTemperatureDat(String date) {
        // The user id is fetched from RunTimeUtil on every call, so the result follows whoever is
        // signed in at call time.
        return GreenDaoUtil.queryHealthTemperatureData(RunTimeUtil.getInstance().getUserId(), date);
    }
}
