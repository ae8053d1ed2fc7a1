package com.vallelia.life.module.home

import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.log.LogPathImpl

/**
 * Every helper here shares one contract: a null or empty tag or message is dropped silently, and
 * nothing is printed or saved. Both must be non-empty for the call to reach printAndSave. Only the
 * destination path differs between helpers.
 */
fun CommonLogUtil.printNormalLog(tag: String?, message: String?) {
    // Empty is rejected as well as null, so a blank string "" is discarded. A message made only of
    // spaces still passes and is written.
    if (tag.isNullOrEmpty() || message.isNullOrEmpty()) return
    // The path is looked up from LogPathImpl on every call rather than cached, so a later change
    // to the path takes effect on the next log.
    printAndSave(LogPathImpl.getInstance().getLogPath(), tag, message)
}

/**
 * Language entries go to their own path, kept apart from printRemoteLanguageLog, which uses
 * getRemoteLanguageLogPath.
 */
fun CommonLogUtil.printLanguageLog(tag: String?, message: String?) {
    if (tag.isNullOrEmpty() || message.isNullOrEmpty()) return
    printAndSave(LogPathImpl.getInstance().getLanguagePath(), tag, message)
}

/**
 * Crash entries follow the same empty-input rule, so a crash reported with an empty message leaves
 * no record.
 */
fun CommonLogUtil.printCrashLog(tag: String?, message: String?) {
    if (tag.isNullOrEmpty() || message.isNullOrEmpty()) return
    printAndSave(LogPathImpl.getInstance().getCrashLogPath(), tag, message)
}

fun CommonLogUtil.printLocationLog(tag: String?, message: String?) {
    if (tag.isNullOrEmpty() || message.isNullOrEmpty()) return
    printAndSave(LogPathImpl.getInstance().getLocationInfoPath(), tag, message)
}

fun CommonLogUtil.printBugLog(tag: String?, message: String?) {
    if (tag.isNullOrEmpty() || message.isNullOrEmpty()) return
    printAndSave(LogPathImpl.getInstance().getBugLogPath(), tag, message)
}

fun CommonLogUtil.printServerLog(tag: String?, message: String?) {
    if (tag.isNullOrEmpty() || message.isNullOrEmpty()) return
    printAndSave(LogPathImpl.getInstance().getServerLogPath(), tag, message)
}

fun CommonLogUtil.printWeatherLog(tag: String?, message: String?) {
    if (tag.isNullOrEmpty() || message.isNullOrEmpty()) return
    printAndSave(LogPathImpl.getInstance().getWeatherLogPath(), tag, message)
}

fun CommonLogUtil.printNotificationLog(tag: String?, message: String?) {
    if (tag.isNullOrEmpty() || message.isNullOrEmpty()) return
    printAndSave(LogPathImpl.getInstance().getNotificationLogPath(), tag, message)
}

fun CommonLogUtil.printStravaLog(tag: String?, message: String?) {
    if (tag.isNullOrEmpty() || message.isNullOrEmpty()) return
    printAndSave(LogPathImpl.getInstance().getStravaLogPath(), tag, message)
}

fun CommonLogUtil.printGoogleFitLog(tag: String?, message: String?) {
    if (tag.isNullOrEmpty() || message.isNullOrEmpty()) return
    printAndSave(LogPathImpl.getInstance().getGoogleFitLogPath(), tag, message)
}

fun CommonLogUtil.printGoogleMapLog(tag: String?, message: String?) {
    if (tag.isNullOrEmpty() || message.isNullOrEmpty()) return
    printAndSave(LogPathImpl.getInstance().getGoogleMapLogPath(), tag, message)
}

fun CommonLogUtil.printSportLog(tag: String?, message: String?) {
    if (tag.isNullOrEmpty() || message.isNullOrEmpty()) return
    printAndSave(LogPathImpl.getInstance().getSportLogPath(), tag, message)
}

fun CommonLogUtil.printLoginRegisterLog(tag: String?, message: String?) {
    if (tag.isNullOrEmpty() || message.isNullOrEmpty()) return
    printAndSave(LogPathImpl.getInstance().getLoginRegisterLogPath(), tag, message)
}

fun CommonLogUtil.printOtaLog(tag: String?, message: String?) {
    if (tag.isNullOrEmpty() || message.isNullOrEmpty()) return
    printAndSave(LogPathImpl.getInstance().getOtaLogPath(), tag, message)
}

fun CommonLogUtil.printKeepLiveLog(tag: String?, message: String?) {
    if (tag.isNullOrEmpty() || message.isNullOrEmpty()) return
    printAndSave(LogPathImpl.getInstance().getKeepLiveLogPath(), tag, message)
}

fun CommonLogUtil.printSleepLog(tag: String?, message: String?) {
    if (tag.isNullOrEmpty() || message.isNullOrEmpty()) return
    // The helper name says sleep, but the path getter is getSleepDataLogPath. Callers should rely
    // on the getter, not the helper name, to know where entries land.
    printAndSave(LogPathImpl.getInstance().getSleepDataLogPath(), tag, message)
}

fun CommonLogUtil.printDialLog(tag: String?, message: String?) {
    if (tag.isNullOrEmpty() || message.isNullOrEmpty()) return
    printAndSave(LogPathImpl.getInstance().getDialLogPath(), tag, message)
}

fun CommonLogUtil.printRemoteLanguageLog(tag: String?, message: String?) {
    if (tag.isNullOrEmpty() || message.isNullOrEmpty()) return
    printAndSave(LogPathImpl.getInstance().getRemoteLanguageLogPath(), tag, message)
}

fun CommonLogUtil.printDeviceBindLog(tag: String?, message: String?) {
    if (tag.isNullOrEmpty() || message.isNullOrEmpty()) return
    // printDeviceBindLog writes to getBindLogPath. It is separate from printDeviceConnectLog and
    // printDeviceLog, which each have their own path.
    printAndSave(LogPathImpl.getInstance().getBindLogPath(), tag, message)
}

fun CommonLogUtil.printAGPSLog(tag: String?, message: String?) {
    if (tag.isNullOrEmpty() || message.isNullOrEmpty()) return
    printAndSave(LogPathImpl.getInstance().getAgpsLogPath(), tag, message)
}

fun CommonLogUtil.printDatabaseUpgradeLog(tag: String?, message: String?) {
    if (tag.isNullOrEmpty() || message.isNullOrEmpty()) return
    // The helper is named DatabaseUpgrade, but the getter is spelled getDataBaseUpgradePath. Keep
    // that spelling when matching the two up.
    printAndSave(LogPathImpl.getInstance().getDataBaseUpgradePath(), tag, message)
}

fun CommonLogUtil.printDeviceLog(tag: String?, message: String?) {
    if (tag.isNullOrEmpty() || message.isNullOrEmpty()) return
    printAndSave(LogPathImpl.getInstance().getDeviceLogPath(), tag, message)
}

fun CommonLogUtil.printDeviceConnectLog(tag: String?, message: String?) {
    if (tag.isNullOrEmpty() || message.isNullOrEmpty()) return
    printAndSave(LogPathImpl.getInstance().getConnectLogPath(), tag, message)
}

fun CommonLogUtil.printQuicklySettingLog(tag: String?, message: String?) {
    if (tag.isNullOrEmpty() || message.isNullOrEmpty()) return
    // The helper is named QuicklySetting, but it writes to getMainQuicklySettingLogPath, which
    // carries an extra Main prefix.
    printAndSave(LogPathImpl.getInstance().getMainQuicklySettingLogPath(), tag, message)
}

fun CommonLogUtil.printFamilyAccountLog(tag: String?, message: String?) {
    if (tag.isNullOrEmpty() || message.isNullOrEmpty()) return
    printAndSave(LogPathImpl.getInstance().getFamilyAccountLogPath(), tag, message)
}

fun CommonLogUtil.printMusicLog(tag: String?, message: String?) {
    if (tag.isNullOrEmpty() || message.isNullOrEmpty()) return
    printAndSave(LogPathImpl.getInstance().getMusicLogPath(), tag, message)
}
