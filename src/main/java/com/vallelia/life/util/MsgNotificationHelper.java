package com.vallelia.life.util;

import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;

/**
 * 消息提醒: hands the phone's notifications, messages and calls on to the watch, and logs what it
 * does in the notification log.
 */
public class MsgNotificationHelper {

    private static final String TAG = "MsgNotificationHelper";

    public static void saveLog(String msg) {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getNotificationLogPath(), TAG, msg);
    }
}
