package com.vallelia.life.module.home

import com.vallelia.ble.LocalDataManager
import java.math.BigDecimal

// Only the members that the sync from the watch calls; part8 brings the whole file.

/**
 * Whether the watch gives the fitness data (V3 activity or medium-to-high activity time); a
 * watch whose function table is not known yet counts as giving it.
 */
fun supportFitness(deviceId: Int, firmwareVersion: Int): Boolean {
    val info = LocalDataManager.getSupportFunctionInfo() ?: return true
    return info.V3_sync_v3_activity_add_param || info.mediumToHighActiveDuration
}

/**
 * A watch that syncs V3 activity data but whose firmware lacks the fitness data needs an upgrade.
 */
fun needUpgradeForPro(deviceId: Int, firmwareVersion: Int): Boolean {
    val info = LocalDataManager.getSupportFunctionInfo() ?: return false
    return info.ex_table_main8_v3_sync_activity && !supportFitness(deviceId, firmwareVersion)
}

/**
 * The intensity (METs) of an exercise that burns [caloriesPerMinute] for a user of [weight] kg.
 */
fun calculateMETs(caloriesPerMinute: Float, weight: Float): Float {
    if (weight <= 0f) return 0f
    return BigDecimal((caloriesPerMinute * 60f / weight).toString()).setScale(1, BigDecimal.ROUND_HALF_UP).toFloat()
}
