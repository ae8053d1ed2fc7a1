/*
 * Makes user 42 the logged-in user and gives it a profile, a unit setting with weight unit 2, one
 * day of steps, a token and several preferences, and also stores a second profile under id -1. It
 * then calls DataManager.clearDataWhenExitLogin once and checks what is left in the database and
 * in the preferences.
 */
package com.vallelia.life.util;

import com.vallelia.common.IdoApp;
import com.vallelia.life.data.AuthorizationPreference;
import com.vallelia.life.database.model.StepDayData;
import com.vallelia.life.database.model.UnitSetting;
import com.vallelia.life.database.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * Logout: DataManager wipes the user's settings, data and the app's login preferences, and keeps
 * the account's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    @Test
    public void logoutClearsTheUsersData() {
        RunTimeUtil.getInstance().setUserId(42);
        // Two profiles are stored: 42 must survive the logout and -1 must be removed, so the wipe
        // has to choose profiles by id rather than empty the table.
        for (long id : new long[]{42, -1}) {
            UserInfo user = new UserInfo();
            user.setUserId(id);
            GreenDaoUtil.addUserInfo(user);
        }
        UnitSetting unit = RunTimeUtil.generateDefaultUnitSetting(42);
        unit.setWeightUnit(2);
        GreenDaoUtil.addUnitSetting(unit);
        // This confirms that RunTimeUtil reads the stored row before the logout, so the 1 read
        // afterwards shows a reset rather than a value that was never changed.
        assertEquals(2, RunTimeUtil.getInstance().getShowUnitSet().getWeightUnit());
        StepDayData step = new StepDayData();
        step.setUserId(42);
        step.setDate("2024-05-01");
        step.setNumSteps(8000);
        GreenDaoUtil.insertStep(step);
        AuthorizationPreference.saveToken(IdoApp.getAppContext(), "token-42");
        SPUtils.put("choose_country_code", "86");
        SPHelper.saveProUser("{\"id\":1}");
        SPHelper.saveTimeOfSportTipRegister(123L);

        DataManager.clearDataWhenExitLogin();

        assertNull(GreenDaoUtil.queryUnitSetting(42));
        // With the row gone, the shown setting falls back to weight unit 1 instead of the saved 2.
        assertEquals(1, RunTimeUtil.getInstance().getShowUnitSet().getWeightUnit());
        // The count covers the whole step table, so no step rows may remain for any user.
        assertEquals(0, GreenDaoUtil.getDaoSession().getStepDayDataDao().count());
        assertNotNull(GreenDaoUtil.queryUserInfo(42));
        assertNull(GreenDaoUtil.queryUserInfo(-1));
        assertEquals("", AuthorizationPreference.getToken(IdoApp.getAppContext()));
        assertEquals("", SPUtils.get("choose_country_code", ""));
        assertEquals("", SPHelper.getProUser());
        assertEquals(0L, SPHelper.getTimeOfSportTipRegister());
    }
}
