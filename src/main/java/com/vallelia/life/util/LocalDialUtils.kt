package com.vallelia.life.util

import androidx.annotation.Keep
import com.vallelia.ble.LocalDataManager

/**
 * 表盘支持工具类
 */
object LocalDialUtils {
    /**
     * 是否只支持本地表盘
     */
    @JvmStatic
    @Keep
    fun isJustSupportLocalDial(): Boolean {
        val supportFunctionInfo = LocalDataManager.getSupportFunctionInfo()
        // A missing support info counts as no cloud dial support, so null yields true (local dials
        // only).
        return !(supportFunctionInfo?.ex_table_main11_support_cloud_dial ?: false)
    }
}
