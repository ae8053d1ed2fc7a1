package com.vallelia.life.data.cache

import com.vallelia.life.bean.NotificationApp

/**
 * Matches by fieldInFunctionList alone, not object identity; false on an empty list.
 */
fun List<NotificationApp>.has(app: NotificationApp): Boolean {
    for (item in this) {
        if (item.fieldInFunctionList == app.fieldInFunctionList) {
            return true
        }
    }
    return false
}
