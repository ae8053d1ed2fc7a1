package com.vallelia.life.module.home.fitness

import java.util.Calendar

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
