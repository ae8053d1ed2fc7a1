package com.vallelia.life.module.home.chartdetail.alldate

/**
 * Device fields default to empty strings here, unlike ItemDeviceInfo, where they default to null.
 */
data class SleepDetailItemInfo(
    var title: String = "",
    var showValue: String = "",
    var startTime: String = "",
    var endTime: String = "",
    var deviceName: String? = "",
    var deviceCustomName: String? = "", // 设备自定义名称
    var deviceMac: String? = ""
)
