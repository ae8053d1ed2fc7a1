/*
 * Two eager singletons hold small pieces of phone-to-watch state. Quick replies are renumbered
 * when the watch uses another language than the phone. Notification routing is decided from
 * switches kept by SPHelper. The watch's language is read from SPUtils, falling back to the
 * phone's own.
 */
package com.vallelia.life.data.cache

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.bean.QuickMsgBean

/**
 * The reminders the app keeps for the watch: here the quick replies, in the watch's language.
 */
class RemindDataManager private constructor() {

    companion object {
        private val mInstance = RemindDataManager()

        @JvmStatic
        fun getInstance() = mInstance
    }

    /**
     * The quick replies as the watch shows them: the texts are sent as the user wrote them, with
     * the ids in order from 1 when the watch's language is not the phone's (the watch numbers its
     * own defaults).
     */
    fun convertQuickMsgBeanByLanguage(deviceLanguage: String?, list: List<QuickMsgBean>): List<QuickMsgBean> {
        // With no device language, or with the phone's own, the very same list is returned with
        // its ids untouched.
        if (deviceLanguage.isNullOrEmpty() || deviceLanguage == LanguageUtil.getSystemLanguage()) {
            return list
        }
        // Builds new beans and leaves the input untouched: ids 7 and 3 become 1 and 2, with texts
        // and order kept.
        return list.mapIndexed { index, bean -> QuickMsgBean(index + 1, bean.value) }
    }

    /**
     * Whether the phone's notifications of a kind ("sms", "email", "calendar") or of an app (its
     * package) go to a watch of the V3 protocol: the kinds and the app itself by their switches,
     * the other apps always (the watch lists them itself).
     */
    fun canNotify(pkg: String): Boolean {
        // Without saved switches nothing is forwarded, not even the other apps that would
        // otherwise pass.
        val switches = com.vallelia.life.util.SPHelper.getNotificationStatus() ?: return false
        return when (pkg) {
            "sms" -> switches.smsSwitched
            "email" -> switches.mailSwitched
            "calendar" -> switches.calendarSwitched
            // The app's own package is a runtime value, so this branch compares against it like
            // the literals above; every other package falls to true.
            com.vallelia.common.IdoApp.getAppContext().packageName -> switches.solmeZaSwitched
            else -> true
        }
    }
}

/**
 * The languages of app names and texts on the watch.
 */
class AppNameLanguageManager private constructor() {

    companion object {
        private val mInstance = AppNameLanguageManager()

        @JvmStatic
        fun getInstance() = mInstance
    }

    /**
     * The language the watch shows, as the app last set it (the phone's by default).
     */
    fun getDeviceLanguage(): String =
        com.vallelia.life.util.SPUtils.get("device_language", LanguageUtil.getSystemLanguage()) as String
}
