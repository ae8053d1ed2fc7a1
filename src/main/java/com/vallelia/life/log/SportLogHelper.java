package com.vallelia.life.log;

import android.text.TextUtils;

import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;

/**
 * Writes sport and GPS messages to their own log paths; empty or null messages are dropped, so no
 * blank entries reach either file.
 */
public class SportLogHelper {

    public static void saveSportLog(String tag, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getSportLogPath(), tag, message);
    }

    public static void saveGpsLog(String tag, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getGpsLogPath(), tag, message);
    }
}
