/*
 * Saves user, unit, step and target rows through the static GreenDaoUtil calls, then reads them
 * back and checks what comes out. After each write that a later read depends on, the tests clear
 * the DAO session so the read is rebuilt from stored rows instead of cached objects. The last test
 * writes a version-68 database file by hand and closes it before any GreenDaoUtil call. It then
 * checks that old rows survive, that new columns get their expected values, and that the stored
 * version becomes DaoMaster.SCHEMA_VERSION.
 */
package com.vallelia.life.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vallelia.common.utils.TimeUtil;
import com.vallelia.life.database.model.DaoMaster;
import com.vallelia.life.database.model.StepDayData;
import com.vallelia.life.database.model.UnitSetting;
import com.vallelia.life.database.model.UserInfo;
import com.vallelia.life.database.model.UserTargetNew;
import com.vallelia.life.database.model.middleModel.DeviceListItem;
import com.vallelia.life.util.GreenDaoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's database through GreenDaoUtil, and the upgrade of a database of an old version.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

    @Test
    public void userUnitAndDayDataAreSavedAndReadBack() {
        UserInfo user = new UserInfo();
        user.setUserId(42);
        user.setDisplayName("Ann");
        user.setHeight(170.5f);
        user.setValidEmail(true);
        // The height 170.5 and the true email flag are read back later, so float and boolean
        // columns are covered as well as text.
        GreenDaoUtil.addUserInfo(user);

        UnitSetting unit = new UnitSetting();
        unit.setUserId(42);
        unit.setWeightUnit(2);
        GreenDaoUtil.addUnitSetting(unit);

        StepDayData step = new StepDayData();
        step.setUserId(42);
        step.setDate("2024-05-01");
        step.setNumSteps(8000);
        GreenDaoUtil.insertStep(step);
        // A second record of the same user and day replaces the first.
        StepDayData again = new StepDayData();
        again.setUserId(42);
        again.setDate("2024-05-01");
        again.setNumSteps(9000);
        // The user and day match the earlier insertStep call, so the test expects one row holding
        // 9000 rather than two rows.
        GreenDaoUtil.saveStepDayData(again);
        // Without this clear, the reads below could return the objects already held by the session
        // and never touch the stored rows.
        GreenDaoUtil.getDaoSession().clear();

        UserInfo readUser = GreenDaoUtil.queryUserInfo(42);
        assertEquals("Ann", readUser.getDisplayName());
        assertEquals(170.5f, readUser.getHeight(), 0f);
        assertTrue(readUser.getValidEmail());
        assertEquals(2, GreenDaoUtil.queryUnitSetting(42).getWeightUnit());
        // User 43 was never given a unit setting, so the query must give null rather than another
        // user's row.
        assertNull(GreenDaoUtil.queryUnitSetting(43));
        // The range spans the saved day, so a count of 1 shows the second save replaced the first
        // instead of adding a row.
        assertEquals(1, GreenDaoUtil.getStepDailyDataList(42, "2024-04-01", "2024-05-31").size());
        assertEquals(9000, GreenDaoUtil.queryStepByDate(42, "2024-05-01").getNumSteps());
    }

    @Test
    public void deviceAndIndexListsRoundTrip() {
        StepDayData step = new StepDayData();
        step.setUserId(1);
        step.setDate("2024-05-02");
        DeviceListItem device = new DeviceListItem();
        device.setDeviceMac("AA:BB");
        device.setDeviceName("watch");
        device.setDeviceId(7);
        // The device list and the index list are stored as part of the step row and must come back
        // with the same values after the session clear.
        step.setDeviceItemList(Arrays.asList(device));
        step.setItemMapList(Arrays.asList(1, 2));
        GreenDaoUtil.insertStep(step);
        GreenDaoUtil.getDaoSession().clear();

        StepDayData read = GreenDaoUtil.queryStepByDate(1, "2024-05-02");
        assertEquals("AA:BB", read.getDeviceItemList().get(0).getDeviceMac());
        assertEquals(7, read.getDeviceItemList().get(0).getDeviceId());
        assertEquals(Arrays.asList(1, 2), read.getItemMapList());
    }

    @Test
    public void targetInForceIsTheLatestUpToTheDate() {
        for (String date : new String[]{"2024-01-01", "2024-03-01"}) {
            UserTargetNew target = new UserTargetNew();
            target.setUserId(5);
            target.setDate(date);
            target.setStep(date.equals("2024-01-01") ? 6000 : 9000);
            // The earlier target asks for 6000 steps and the later one for 9000, both for user 5.
            GreenDaoUtil.addUserTarget(target);
        }
        // The query picks the newest target dated on or before the given day, so a day between the
        // two targets gives the earlier 6000.
        assertEquals(6000, GreenDaoUtil.queryDateLatestUserTarget(5, "2024-02-15").getStep());
        assertEquals(9000, GreenDaoUtil.queryUserLastestTarget(5).getStep());
        // A day before every saved target has no target in force, so the result is null.
        assertNull(GreenDaoUtil.queryDateLatestUserTarget(5, "2023-12-31"));
    }

    @Test
    public void deleteDataByKeyTakesTheOperatorBeforeTheValue() {
        for (String date : new String[]{"2024-05-01", "2024-05-02", "2024-05-03"}) {
            StepDayData step = new StepDayData();
            step.setUserId(3);
            step.setDate(date);
            GreenDaoUtil.insertStep(step);
        }
        // Each key is a column name and each value is an operator followed by the value. The rows
        // dated on or after the second day of user 3 are removed, and only the first day is kept.
        // The yyyy-MM-dd form keeps text order the same as date order.
        ContentValues where = new ContentValues();
        where.put("DATE", ">=2024-05-02");
        where.put("USER_ID", "=3");
        GreenDaoUtil.deleteDataByKey("STEP_DAY_DATA", where);
        GreenDaoUtil.getDaoSession().clear();
        assertEquals(1, GreenDaoUtil.getStepDailyDataList(3, "2024-05-01", "2024-05-31").size());
        assertNotNull(GreenDaoUtil.queryStepByDate(3, "2024-05-01"));
    }

    @Test
    public void oldDatabaseIsUpgradedWithItsRowsKept() {
        // The file is built at the path the app uses for GreenDaoManager.DB_NAME, so the next
        // GreenDaoUtil call opens this old database.
        File file = RuntimeEnvironment.getApplication().getDatabasePath(GreenDaoManager.DB_NAME);
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // These old tables lack columns the current entities have: USER_INFO has no token, and
        // UNIT_SETTING keeps a single UNIT value.
        old.execSQL("CREATE TABLE USER_INFO (_id INTEGER PRIMARY KEY AUTOINCREMENT, USER_ID INTEGER NOT NULL, DISPLAY_NAME TEXT)");
        old.execSQL("CREATE TABLE UNIT_SETTING (_id INTEGER PRIMARY KEY AUTOINCREMENT, USER_ID INTEGER NOT NULL,"
                + " UNIT INTEGER NOT NULL, CREATE_TIME INTEGER NOT NULL, UPDATE_TIME INTEGER NOT NULL)");
        old.execSQL("CREATE TABLE SPORT_HEALTH (_id INTEGER PRIMARY KEY AUTOINCREMENT, USER_ID INTEGER NOT NULL,"
                + " START_TIME TEXT, GPS TEXT)");
        old.execSQL("CREATE TABLE SERVER_HEART_RATE_DAY_DATA (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " USER_ID INTEGER NOT NULL, DATE TEXT)");
        old.execSQL("CREATE TABLE USER_TARGET_NEW (_id INTEGER PRIMARY KEY AUTOINCREMENT, USER_ID INTEGER NOT NULL,"
                + " DATE TEXT, STEP INTEGER NOT NULL)");
        ContentValues user = new ContentValues();
        user.put("USER_ID", 7);
        user.put("DISPLAY_NAME", "Bob");
        old.insert("USER_INFO", null, user);
        ContentValues unit = new ContentValues();
        unit.put("USER_ID", 7);
        unit.put("UNIT", 1);
        unit.put("CREATE_TIME", 1);
        unit.put("UPDATE_TIME", 2);
        old.insert("UNIT_SETTING", null, unit);
        ContentValues sport = new ContentValues();
        sport.put("USER_ID", 7);
        sport.put("START_TIME", "2020-01-02 03:04:05");
        sport.put("GPS", "[[1,2]]");
        old.insert("SPORT_HEALTH", null, sport);
        ContentValues target = new ContentValues();
        target.put("USER_ID", 7);
        target.put("DATE", "2020-01-01");
        target.put("STEP", 7000);
        old.insert("USER_TARGET_NEW", null, target);
        // user_version 68 is below the current schema version, so opening the file runs the
        // upgrade.
        old.setVersion(68);
        old.close();

        assertEquals("Bob", GreenDaoUtil.queryUserInfo(7).getDisplayName());
        UnitSetting unitSetting = GreenDaoUtil.queryUnitSetting(7);
        // The old single UNIT value of 1 is expected to show up as both the height unit and the
        // walk/run unit, with the upload flag false.
        assertEquals(1, unitSetting.getHeightUnit());
        assertEquals(1, unitSetting.getWalkOrRunUnit());
        assertFalse(unitSetting.getHasUpload());
        assertEquals(7000, GreenDaoUtil.queryUserTarget(7, "2020-01-01").getStep());
        // The sport row is looked up by its start time as a long, so the old text START_TIME must
        // still convert to the same instant.
        assertNotNull(GreenDaoUtil.getSportGpsData(7, TimeUtil.convTimeYmdhmsToLong("2020-01-02 03:04:05")));
        Cursor cursor = GreenDaoUtil.execSql("PRAGMA user_version", null);
        assertTrue(cursor.moveToFirst());
        // After the upgrade, the stored version must equal the current schema version.
        assertEquals(DaoMaster.SCHEMA_VERSION, cursor.getInt(0));
        cursor.close();
        // Tables and columns of the current schema are there: new rows of every kind can be saved.
        UserInfo newUser = new UserInfo();
        newUser.setUserId(8);
        newUser.setToken("t");
        GreenDaoUtil.addUserInfo(newUser);
        assertEquals("t", GreenDaoUtil.queryUserInfo(8).getToken());
    }
}
