package com.vallelia.ntf.exception;

import com.vallelia.ntf.Utils.AlarmManagerUtils;
import com.vallelia.ntf.Utils.CommUtils;

/**
 * @Desc 服务控制的管理类
 */
public class ServiceManager {

    /**
     * CommUtils.mContext must be set before this is called. The alarm is created before it is told
     * to start work.
     */
    public static void StartAlarmManager() {
        AlarmManagerUtils alarmManagerUtils = AlarmManagerUtils.getInstance(CommUtils.mContext);
        alarmManagerUtils.createGetUpAlarmManager();
        alarmManagerUtils.getUpAlarmManagerStartWork();
    }

    /**
     * Uses the same singleton as StartAlarmManager, so it stops the alarm that start created.
     */
    public static void StopAlarmManager() {
        AlarmManagerUtils alarmManagerUtils = AlarmManagerUtils.getInstance(CommUtils.mContext);
        alarmManagerUtils.stopAlarmManager();
    }
}
