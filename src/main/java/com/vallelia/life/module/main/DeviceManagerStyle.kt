package com.vallelia.life.module.main

import android.text.TextUtils
import com.vallelia.ble.LocalDataManager
import com.vallelia.common.utils.GsonUtil
import com.vallelia.life.util.GreenDaoUtil
import com.solmeza.compiler.brand.BrandInfoListEntity

/**
 * 当前连接的设备的brand
 *  @param needValid 是否需要判空，默认为true，当不需要时，传false
 */
fun getCurrentConnectDeviceInfoBrand(needValid: Boolean = true): BrandInfoListEntity.ResultBean.OrgBean? {
    // Without a last connected device there is nothing to look up, so the result is null.
    val bleInfo = LocalDataManager.getLastConnectedDeviceInfo()?:return null
    // A device id of 0 means the BLE record has no id; the id from basic info is used instead, and
    // if that is absent the lookup runs with "0".
    val deviceInfo = if (bleInfo.mDeviceId != 0) {
        GreenDaoUtil.getBrandInfo(bleInfo.mDeviceId.toString())
    } else {
        if(LocalDataManager.getBasicInfo() != null) {
            GreenDaoUtil.getBrandInfo(LocalDataManager.getBasicInfo().deivceId.toString())
        } else {
            GreenDaoUtil.getBrandInfo(bleInfo.mDeviceId.toString())
        }
    }
    // The address check comes after the lookup, so the lookup always runs; with needValid false a
    // device with no address can still return a brand.
    if(needValid){
        if (bleInfo.mDeviceAddress.isNullOrEmpty()) return null
    }
    // The org field holds the brand as JSON; a missing or empty value gives null rather than an
    // empty object.
    if (deviceInfo != null && deviceInfo.org != null && !TextUtils.isEmpty(deviceInfo.org)) {
        return GsonUtil.fromJson(deviceInfo.org, BrandInfoListEntity.ResultBean.OrgBean::class.java)
    }
    return null
}

/**
 * 指定设备的brand
 */
fun getCurrentConnectDeviceInfoBrand(deviceId: String): BrandInfoListEntity.ResultBean.OrgBean? {
    val deviceInfo = GreenDaoUtil.getBrandInfo(deviceId)
    // The database is queried before this check, so an empty id still costs one lookup, yet
    // returns null.
    if (deviceId.isEmpty()) return null
    // Unlike the no-argument overload, an empty org string is not filtered out here and is passed
    // to the JSON parser.
    if (deviceInfo != null && deviceInfo.org != null) {
        return GsonUtil.fromJson(deviceInfo.org, BrandInfoListEntity.ResultBean.OrgBean::class.java)
    }
    return null
}
