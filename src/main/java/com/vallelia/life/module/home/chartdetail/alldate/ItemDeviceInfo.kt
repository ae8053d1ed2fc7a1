package com.vallelia.life.module.home.chartdetail.alldate

/**
 * Numbers arrive already formatted, so showValue and showUnit are display strings, not values to
 * compute with.
 */
data class ItemDeviceInfo(
    var title: String? = null,
    var showValue: String = "",
    var showUnit: String = "",
    var measureTime: String = "",
    var deviceName: String? = null,
    var deviceCustomName: String? = null, // 设备自定义名称
    var deviceMac: String? = null
)
