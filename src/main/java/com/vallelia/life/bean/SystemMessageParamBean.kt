package com.vallelia.life.bean

import com.vallelia.life.data.api.entity.DeviceListEntity

/**
 * Request filter for system messages; systemMsgDeviceList may be empty but never null.
 */
data class SystemMessageParamBean(
    val language: String,
    val systemMsgDeviceList: List<DeviceListEntity.DeviceInfo>,
    val phoneOs: String,
    val regionCode: String,
    val appVersion: String,
    val gender: Int,
    val age: Int
)
