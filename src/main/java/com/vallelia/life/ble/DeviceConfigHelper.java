/*
 * Reads the watch's function table with an all-false fallback, and sets up a newly bound watch by
 * sending the phone's time and then a UserInfo built from the local database. initConfig first
 * looks the id up as the account's own profile and, only when that finds nothing, as a family
 * member. It then fills any gap with a default before sending.
 */
package com.vallelia.life.ble;

import com.vallelia.ble.BLEManager;
import com.vallelia.ble.LocalDataManager;
import com.vallelia.ble.protocol.model.SupportFunctionInfo;
import com.vallelia.ble.protocol.model.UserInfo;
import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;
import com.vallelia.life.database.model.FamilyAccountInfo;
import com.vallelia.life.util.DateSummerTimeUtils;
import com.vallelia.life.util.DateUtil;
import com.vallelia.life.util.GreenDaoUtil;
import com.vallelia.life.util.SPHelper;

/**
 * What the bound watch supports, as it last told it, and the settings a newly bound watch gets.
 */
public class DeviceConfigHelper {

    /**
     * The watch's function table; all false while the watch has not told it.
     */
    public static SupportFunctionInfo getSupportFunctionInfo() {
        SupportFunctionInfo info = LocalDataManager.getSupportFunctionInfo();
        // The fallback is a new object that is not stored, so changes made to it are lost.
        return info == null ? new SupportFunctionInfo() : info;
    }

    /**
     * Sets up a newly bound watch for the user it belongs to: the phone's time, then that user's
     * gender, height, weight and birthday (the account's own profile, or a family member's).
     */
    public static void initConfig(long userId) {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getBindLogPath(), "DeviceConfigHelper", "initConfig userId=" + userId);
        // The time is sent first; the app's summer-time switch is passed in so the sent time
        // follows that setting.
        BLEManager.setTime(DateSummerTimeUtils.getCurrentTime(SPHelper.isSummerSwitchOn()));
        UserInfo info = new UserInfo();
        com.vallelia.life.database.model.UserInfo user = GreenDaoUtil.queryUserInfo(userId);
        FamilyAccountInfo member = user == null ? GreenDaoUtil.getFamilyAccountInfo(userId) : null;
        // The account's value comes first, then the member's, then 0, which the defaults below
        // handle.
        int gender = user != null ? user.getGender() : member != null ? member.getGender() : 0;
        float height = user != null ? user.getHeight() : member != null ? member.getHeight() : 0;
        float weight = user != null ? user.getWeight() : member != null ? member.getWeight() : 0;
        String birthday = user != null ? user.getBirthday() : member != null ? member.getBirthDay() : null;
        // Stored gender 2 is the watch's 1, every other value its 0; a missing size is 175 cm and
        // 60 kg, a missing birthday 1 January twenty years ago.
        info.gender = gender == 2 ? 1 : 0;
        // The cast truncates, so 172.8 cm is sent as 172; zero or a negative height gets 175.
        info.height = height > 0 ? (int) height : 175;
        info.weight = weight > 0 ? (int) weight : 60;
        int[] date = birthday == null || birthday.isEmpty() ? null : DateUtil.yearMonthDay(birthday);
        if (date == null) {
            // A current year Y gives a birth year of Y - 20.
            info.year = DateUtil.getCurrentDate()[0] - 20;
            info.month = 1;
            info.day = 1;
        } else {
            info.year = date[0];
            info.month = date[1];
            info.day = date[2];
        }
        BLEManager.setUserInfo(info);
    }
}
