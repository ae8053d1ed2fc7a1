package com.vallelia.life.module.home.fitness

import com.vallelia.life.util.DateUtil
import java.util.Calendar
import java.util.Date

/**
 * The age in whole years of a birthday given as yyyy-MM-dd (or yyyy-M-d); 0 when it is no date.
 */
fun calculateAge(birthday: String?): Int {
    val parts = birthday?.trim()?.split("-")?.mapNotNull { it.toIntOrNull() } ?: return 0
    if (parts.size < 3) {
        return 0
    }
    val today = Calendar.getInstance()
    var age = today.get(Calendar.YEAR) - parts[0]
    val month = today.get(Calendar.MONTH) + 1
    if (month < parts[1] || (month == parts[1] && today.get(Calendar.DAY_OF_MONTH) < parts[2])) {
        age--
    }
    return maxOf(age, 0)
}

/**
 * Today's date as the app's records key it, "yyyy-MM-dd".
 */
fun getToday(): String = DateUtil.format(Date(), "yyyy-MM-dd")

/**
 * Closes a query's cursor, if there is one and it is still open.
 */
fun android.database.Cursor?.closeCursor() {
    if (this != null && !isClosed) {
        close()
    }
}

/**
 * The user's targets that hold on [date]: the latest set on or before it, else the defaults.
 */
fun getUserTarget(userId: Long, date: String): com.vallelia.life.database.model.UserTargetNew =
    com.vallelia.life.util.GreenDaoUtil.queryDateLatestUserTarget(userId, date)
        ?: com.vallelia.life.util.RunTimeUtil.generateDefaultUserTargetNew(userId)
