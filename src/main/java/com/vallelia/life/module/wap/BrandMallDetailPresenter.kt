package com.vallelia.life.module.wap

import android.location.Geocoder
import android.text.TextUtils
import com.vallelia.ble.LocalDataManager
import com.vallelia.ble.bluetooth.device.BLEDevice
import com.vallelia.common.IdoApp
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.log.LogPathImpl
import com.vallelia.common.utils.NumUtil
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.enums.ServerEnum
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.SPUtils
import java.util.Locale

class BrandMallDetailPresenter : BasePresenter<IBrandManagerView>() {

    private var TAG = "BrandMallActivity"

    var mUserId = RunTimeUtil.getInstance().userId

    var countryName = ""

    //根据定位获取亚马逊站点
    fun getAmazonCode() {
        // Runs on a new thread because Geocoder lookups can block; the view callback is therefore
        // invoked off the main thread.
        Thread {
            val mLocale = Locale("zh")
            val mCoder = Geocoder(IdoApp.getAppContext(), mLocale)
            var countryCode: String = ""

            try {
                val points = SPUtils.get("POINT_KEY", "") as String
                if (!TextUtils.isEmpty(points)) {
                    // The stored point is "longitude,latitude": index 1 is read as latitude and
                    // index 0 as longitude. A value with no comma throws here and falls through to
                    // the outer catch, leaving countryCode empty.
                    val latitude = NumUtil.parseFloat(points.split(",".toRegex()).dropLastWhile { it.isEmpty() }[1])
                    val longitude = NumUtil.parseFloat(points.split(",".toRegex()).dropLastWhile { it.isEmpty() }[0])
                    val addressList = mCoder.getFromLocation(latitude.toDouble(), longitude.toDouble(), 1)
                    if (addressList != null && addressList.isNotEmpty()) {
                        val address = addressList[0]
                        countryCode = address.countryCode
                        try {
                            // countryName is only set from GPS here; if the lookup fails it is
                            // later overwritten from the saved request country code.
                            countryName = address.countryCode
                            saveLog("根据GPS获取亚马逊节点==$address")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                countryCode = ""
                e.printStackTrace()
            }
            // Passing true makes an unmapped country return "" instead of "US", so the saved-code
            // fallback below gets a chance.
            val amazonCode = getAmazonCodeBydCountryCode(countryCode, true)
            saveLog("根据GPS获取亚马逊节点amazonCode==$amazonCode")
            if (TextUtils.isEmpty(amazonCode)) { //如果定位失败，则根据保存的请求国家码获取节点
                countryName = SPUtils.get("request_country_code", "") as String
                //设置站点
                val spName = getAmazonCodeBydCountryCode(countryName, true)
                saveLog("getUserLocaleString--countryName==${spName}spName==$spName")
                if (!TextUtils.isEmpty(spName)) {
                    // If neither GPS nor the saved code maps to a site, the view is never called.
                    view.getUserLocaleString(spName)
                }
            } else {
                view.getUserLocaleString(amazonCode)
            }
        }.start()

    }

    private fun saveLog(logMsg: String) {
        if (!TextUtils.isEmpty(logMsg)) {
            CommonLogUtil.printAndSave(LogPathImpl.getInstance().deviceLogPath, TAG, logMsg)
        }
    }

    /**
     * Accepts an ISO country code, a Chinese site name or a dialing-code string, e.g. "DE", "德国站"
     * or "49" all give "GM". Empty input always returns "", whatever isGpsSearch is.
     */
    private fun getAmazonCodeBydCountryCode(countryCode: String?, isGpsSearch: Boolean): String {
        if (TextUtils.isEmpty(countryCode)) {
            return ""
        } else {
            when (countryCode) {
                "JP", "日本站", "81" -> return "JA"
                "IT", "意大利站", "39" -> return "IT"
                "SG", "新加坡站", "65" -> return "SN"
                "ES", "西班牙站", "34" -> return "SP"
                "NL", "荷兰站", "32" -> return "NL"
                "AU", "澳大利亚站", "61" -> return "AS"
                "US", "美国站", "001" -> return "US"
                "CA", "加拿大站", "0011" -> return "CA"
                "MX", "墨西哥站", "52" -> return "MX"
                "DE", "德国站", "49" -> return "GM"
                "FR", "法国站", "33" -> return "FR"
                "GB", "英国站", "44" -> return "UK"
                "CN", "中国站", "86" -> return "CH"
                "BR", "巴西站", "55" -> return "BR"
                else -> return if (isGpsSearch) "" else "US"
            }
        }
    }

    private fun getSiteByLanguage(language: String): String {
        var result = "US"
        if (TextUtils.isEmpty(language)) {
            return result
        } else {
            val spLanuage = language.toUpperCase()
            // Substring checks run in this order, so the first match wins: "zh-CN" gives "CH"
            // before "ES" or others are tested. Anything unmatched stays "US".
            if (spLanuage.contains("CN") || spLanuage.contains("ZH")) {
                result = "CH"
            } else if (spLanuage.contains("IT")) {
                result = "IT"
            } else if (spLanuage.contains("ES")) {
                result = "SP"
            } else if (spLanuage.contains("JA")) {
                result = "JA"
            } else if (spLanuage.contains("PT")) {
                result = "BR"
            } else if (spLanuage.contains("FR")) {
                result = "FR"
            } else if (spLanuage.contains("DE")) {
                result = "GM"
            } else if (spLanuage.contains("NL")) {
                result = "NL"
            }
        }

        return result
    }

    fun getServerSite(): String {
        var serverSite = ""
        when (ServerEnum.getLocalServerEnum()) {
            ServerEnum.China -> {
                serverSite = "https://d%-device.vendorhost.example".replace("d%", "cn")
            }
            ServerEnum.Europe -> {
                serverSite = "https://device.vendorhost.example"
            }
            ServerEnum.USA -> {
                serverSite = "https://us.device.vendorhost.example"
            }
            ServerEnum.India -> {
                serverSite = "https://d%-device.vendorhost.example".replace("d%", "in")
            }
            else -> {
                serverSite = "https://d%-device.vendorhost.example".replace("d%", "ali")
            }
        }
        return serverSite
    }

    fun getBuriedServerSite(): String {
        var serverSite = ""
        when (ServerEnum.getLocalServerEnum()) {
            ServerEnum.China -> {
                serverSite = "https://d%-buried.vendorhost.example".replace("d%", "cn")
            }
            ServerEnum.Europe -> {
                serverSite = "https://d%-buried.vendorhost.example".replace("d%", "eu")
            }
            ServerEnum.USA -> {
                serverSite = "https://d%-buried.vendorhost.example".replace("d%", "us")
            }
            ServerEnum.India -> {
                serverSite = "https://d%-buried.vendorhost.example".replace("d%", "in")
            }
            else -> {
                serverSite = "https://d%-buried.vendorhost.example".replace("d%", "ali")
            }
        }
        return serverSite
    }


    fun getCurrentConnectDeviceInfo(needValid: Boolean = true): BLEDevice? {
        val deviceInfo = LocalDataManager.getLastConnectedDeviceInfo()
        if (deviceInfo == null) {
            return null
        }

        // With needValid, a device whose address is null or empty is logged and treated as not
        // connected; pass false to get it anyway.
        if (needValid && deviceInfo.mDeviceAddress.isNullOrEmpty()) {
            val stringBuilder = StringBuilder()
            stringBuilder.append("从SDK中获取到了当前连接的设备信息，")
                .append("但是mac地址为空")
                .append(" deviceInfo=").append(deviceInfo)
            val logContent = stringBuilder.toString()
            printAndSave(logContent, "DeviceManager")
            return null
        }
        return deviceInfo
    }

}
