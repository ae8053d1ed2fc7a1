package com.vallelia.life.module.home.fitness

import com.vallelia.life.util.DateUtil
import java.util.Calendar
import java.util.Date

/**
 * Today's date as the app's records key it, "yyyy-MM-dd".
 */
fun getToday(): String = DateUtil.format(Date(), "yyyy-MM-dd")

/**
 * Full years from a birthday ("yyyy-MM-dd" or "yyyy-MM") to today; 0 when it can't be read.
 */
fun calculateAge(birthday: String?): Int {
    val parts = birthday?.split("-", "/")?.mapNotNull { it.trim().toIntOrNull() } ?: return 0
    if (parts.isEmpty()) {
        return 0
    }
    val now = Calendar.getInstance()
    val month = parts.getOrElse(1) { 1 }
    val day = parts.getOrElse(2) { 1 }
    var age = now.get(Calendar.YEAR) - parts[0]
    val currentMonth = now.get(Calendar.MONTH) + 1
    if (currentMonth < month || (currentMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
        age--
    }
    return age.coerceAtLeast(0)
}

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
