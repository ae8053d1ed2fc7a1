package com.vallelia.life.module.home.fitness

import android.database.Cursor
import com.vallelia.life.util.DateUtil

/**
 * Today as the data is stored, "yyyy-MM-dd".
 */
fun getToday(): String = DateUtil.getCurrentDate("yyyy-MM-dd")

/**
 * Closes a query's cursor, if there is one and it is still open.
 */
fun Cursor?.closeCursor() {
    if (this != null && !isClosed) {
        close()
    }
}
