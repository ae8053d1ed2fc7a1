/*
 * Writes a tagged message through CommonLogUtil into the connection log path.
 */
package com.vallelia.life.util;

import com.vallelia.common.log.CommonLogUtil;
import com.vallelia.common.log.LogPathImpl;

/**
 * The log of the watch's connections.
 */
public class ConnectLogHelper {

    public static void saveLog(String tag, String message) {
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().getConnectLogPath(), tag, message);
    }
}
