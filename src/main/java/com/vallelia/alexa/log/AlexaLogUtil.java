/*
 * Forwards voice assistant log messages, with or without a tag, to CommonLogUtil along with the
 * folder from AlexaLogPathImpl, so they are stored apart from other logs.
 */
package com.vallelia.alexa.log;

import com.vallelia.common.log.CommonLogUtil;

/**
 * The voice assistant's log: printed, and kept in its own folder (AlexaLogPathImpl).
 */
public class AlexaLogUtil {

    public static void printAndSave(String msg) {
        CommonLogUtil.printAndSave(AlexaLogPathImpl.getInstance().getAlexaPath(), msg);
    }

    public static void e(String tag, String msg) {
        CommonLogUtil.printAndSave(AlexaLogPathImpl.getInstance().getAlexaPath(), tag, msg);
    }
}
