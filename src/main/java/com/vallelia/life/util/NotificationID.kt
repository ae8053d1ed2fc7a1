package com.vallelia.life.util

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * Lists every allowed notification id for lint checks; a new id needs adding both here and in the
 * companion.
 */
@IntDef(
    NotificationID.NOTIFICATION_ID_CHARGE_FULL,
    NotificationID.NOTIFICATION_ID_NOT_WEAR,
    NotificationID.NOTIFICATION_ID_SLEEP_MANAGER_BED_REMIND_TIME,
    NotificationID.NOTIFICATION_ID_SLEEP_MANAGER_BED_REMIND_TIME2,
    NotificationID.NOTIFICATION_GPS_UN_OPEN,
    NotificationID.NOTIFICATION_DEVICE_SYNCING,
    NotificationID.NOTIFICATION_DEVICE_UPGRADE,
    NotificationID.NOTIFICATION_DIAL_INSTALL,
    NotificationID.NOTIFICATION_GPS_UN_OPEN_BG_LOCATION,
    NotificationID.NOTIFICATION_UPPER_APPLICATION_DISPLAY,
    NotificationID.NOTIFICATION_FIND_PHONE
)
/**
 * Source retention only: the annotation is a lint aid and gives no runtime check.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION
)
annotation class NotificationID {
    companion object {
        /**
         * Ids are fixed so a later notify or cancel with the same id replaces or removes that
         * notification; they must stay distinct.
         */
        const val NOTIFICATION_ID_CHARGE_FULL = 10000
        const val NOTIFICATION_ID_NOT_WEAR = 10002
        const val NOTIFICATION_ID_SLEEP_MANAGER_BED_REMIND_TIME = 10005
        const val NOTIFICATION_ID_SLEEP_MANAGER_BED_REMIND_TIME2 = 10006
        const val NOTIFICATION_GPS_UN_OPEN = 10007
        const val NOTIFICATION_DEVICE_SYNCING = 10008
        const val NOTIFICATION_DEVICE_UPGRADE = 10009
        const val NOTIFICATION_DIAL_INSTALL = 10010
        const val NOTIFICATION_GPS_UN_OPEN_BG_LOCATION = 10011
        const val NOTIFICATION_UPPER_APPLICATION_DISPLAY = 10012
        const val NOTIFICATION_FIND_PHONE = 10013
    }
}
