package com.vallelia.life.module.user.backgroundoperation

import com.google.gson.JsonObject
import com.vallelia.common.IdoApp
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.constants.LanguageCodeHelper
import com.vallelia.life.data.me.AccountRepository
import com.vallelia.life.module.home.healthmanager.H5ToAppConstant
import com.vallelia.life.util.RunTimeUtil

class BackgroundOperationProtectionPresenter : BasePresenter<BackgroundOperationProtectionView>() {

    private var TAG: String = "HealthManagerActivity"
    var lastClickTime: Long = 0
    var lastSetClickTime: Long = 0
    /**
     * Read once when the presenter is created, so a later user change is not seen here.
     */
    var mUserId: Long = RunTimeUtil.getInstance().userId


    // Ignores calls made within 300 ms of the previous one
    fun sendNotificationToWeb(name: String) {
        val jsonObject = JsonObject()
        if (System.currentTimeMillis() - lastClickTime >= 300) {
            jsonObject.addProperty("data", name)
            sendNotificationToWeb(jsonObject, "sendNotificationToWeb")
            // Stamped only after a send, so skipped calls do not push the 300 ms window forward.
            lastClickTime = System.currentTimeMillis()
        }
    }
 
    fun sendInitDataToWeb() {
        val jsonObject = JsonObject()
        val app_key = "YOUR_APP_KEY"

        jsonObject.addProperty("appKey", app_key)
        val access_token = AccountRepository.getToken(IdoApp.getAppContext())
        jsonObject.addProperty("token", access_token)
        sendNotificationToWeb(jsonObject, H5ToAppConstant.GET_USER_INFO_APP)
    }

    private fun sendNotificationToWeb(data: JsonObject, name: String) {
        // Nothing is sent while no view is attached.
        view?.run {
            appSendH5(data, name)
        }
    }

    private fun getAppLanguage(): String? {
        val deviceCode = LanguageCodeHelper.getDeviceLanguageCode()
        var webCode = LanguageCodeHelper.getLanguageHealthCodeByDeviceCode(deviceCode)
        if (!webCode.isNullOrEmpty()) {
            // Both "cn" and "zh" become "cn"; other codes, null and empty pass through unchanged.
            when (webCode) {
                "cn", "zh" -> {
                    webCode = "cn"
                }
            }
        }
        return webCode
    }



}
