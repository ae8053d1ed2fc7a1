package com.vallelia.life.module.home.batterylife

import com.vallelia.ble.LocalDataManager
import com.vallelia.ble.protocol.model.SupportFunctionInfo
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.module.device.activity.BloodOxySettingActivity
import com.vallelia.life.module.device.activity.BodyTemperatureMonitoringActivity
import com.vallelia.life.module.device.activity.HeartRateMonitoringActivity
import com.vallelia.life.module.device.activity.NoiseMonitoringActivity
import com.vallelia.life.module.home.bloodAllDayOpen
import com.vallelia.life.module.home.bodyTemperatureOpen
import com.vallelia.life.module.home.noiseOpen
import com.vallelia.life.module.home.rateAllDayOpen
import com.vallelia.life.module.main.getCurrentConnectDeviceInfo
import com.vallelia.life.util.SPHelper

/**
 * This presenter builds the battery-life list from the feature flags the device supports, and
 * records whether at least half of those features are open all day.
 */
class BatteryLifePresenter : BasePresenter<IBatteryLifeView>() {

    /**
     * 获取数据，全天开启判断
     */
    fun getData() {
        // Each supported feature adds exactly one row to either openList or closeList, never both.
        // The sum of their sizes is therefore the number of supported features.
        val openList: ArrayList<BatteryLifeAdapter.DataBean> =
            ArrayList()                 //全天开启的数据集
        val closeList: ArrayList<BatteryLifeAdapter.DataBean> =
            ArrayList()                 //全天未开启的数据集
        val addressInfo = getCurrentConnectDeviceInfo()
        // This is null when no device is connected. The null address is still passed to noiseOpen,
        // bodyTemperatureOpen and SPHelper.updateBatteryLife.
        val mDeviceAddress = addressInfo?.mDeviceAddress
        /**
         * ble 支持功能
         */
        val supportFunctionInfo = LocalDataManager.getSupportFunctionInfo() ?: SupportFunctionInfo()

        /*****************   全天开启功能增删此处   ******************/

        /**
         * 血氧监测
         */
        if (supportFunctionInfo.V3_support_set_spo2_all_day_on_off) {                               //是否支持血氧
            // Blood oxygen and heart rate read their state without a device address, while noise
            // and temperature take the address.
            if (bloodAllDayOpen()) {
                //已全天开启
                openList.add(BatteryLifeAdapter.DataBean(type = R.mipmap.icon_health_oxygen,
                    title = LanguageUtil.getLanguageText(R.string.key_2088),
                    openStatus = LanguageUtil.getLanguageText(R.string.key_828),
                    desc = LanguageUtil.getLanguageText(R.string.battery_life_oxy_desc),
                    targetClass = BloodOxySettingActivity::class.java
                ))
            } else {
                //未全天开启
                closeList.add(BatteryLifeAdapter.DataBean(type = R.mipmap.icon_health_oxygen,
                    title = LanguageUtil.getLanguageText(R.string.key_2088),
                    openStatus = LanguageUtil.getLanguageText(R.string.key_1764),
                    desc = LanguageUtil.getLanguageText(R.string.battery_life_oxy_desc),
                    targetClass = BloodOxySettingActivity::class.java
                ))
            }
        }

        /**
         *  智能心率
         */
        if (supportFunctionInfo.V3_support_set_smart_heart_rate || supportFunctionInfo.heartRateMonitor || supportFunctionInfo.ex_main4_v3_hr_data) {     //是否支持心率
            if (rateAllDayOpen()) {
                //已全天开启
                openList.add(BatteryLifeAdapter.DataBean(type = R.mipmap.icon_health_heart_rate,
                    title = LanguageUtil.getLanguageText(R.string.key_343),
                    openStatus = LanguageUtil.getLanguageText(R.string.key_828),
                    desc = LanguageUtil.getLanguageText(R.string.battery_life_rate_desc),
                    targetClass = HeartRateMonitoringActivity::class.java
                ))
            } else {
                //未全天开启
                closeList.add(BatteryLifeAdapter.DataBean(type = R.mipmap.icon_health_heart_rate,
                    title = LanguageUtil.getLanguageText(R.string.key_343),
                    openStatus = LanguageUtil.getLanguageText(R.string.key_1764),
                    desc = LanguageUtil.getLanguageText(R.string.battery_life_rate_desc),
                    targetClass = HeartRateMonitoringActivity::class.java
                ))
            }
        }

        /**
         * 噪音
         */
        if (supportFunctionInfo.V3_health_sync_noise) {                               //是否支持噪音
            if (noiseOpen(mDeviceAddress)) {
                //已全天开启
                openList.add(BatteryLifeAdapter.DataBean(type = R.mipmap.icon_health_noise,
                    title = LanguageUtil.getLanguageText(R.string.health_noise_auto_monitoring),
                    openStatus = LanguageUtil.getLanguageText(R.string.key_828),
                    desc = LanguageUtil.getLanguageText(R.string.battery_life_noise_desc),
                    targetClass = NoiseMonitoringActivity::class.java
                ))
            } else {
                //未全天开启
                closeList.add(BatteryLifeAdapter.DataBean(type = R.mipmap.icon_health_noise,
                    title = LanguageUtil.getLanguageText(R.string.health_noise_auto_monitoring),
                    openStatus = LanguageUtil.getLanguageText(R.string.key_1764),
                    desc = LanguageUtil.getLanguageText(R.string.battery_life_noise_desc),
                    targetClass = NoiseMonitoringActivity::class.java
                ))
            }
        }

        /**
         * 体温
         */
        if (supportFunctionInfo.V3_support_set_temperature_switch) {                               //是否支持体温
            if (bodyTemperatureOpen(mDeviceAddress)) {
                //已全天开启
                openList.add(BatteryLifeAdapter.DataBean(type = R.mipmap.icon_health_body_temperature,
                    title = LanguageUtil.getLanguageText(R.string.key_2686),
                    openStatus = LanguageUtil.getLanguageText(R.string.key_828),
                    desc = LanguageUtil.getLanguageText(R.string.battery_life_temperature_desc),
                    targetClass = BodyTemperatureMonitoringActivity::class.java
                ))
            } else {
                //未全天开启
                closeList.add(BatteryLifeAdapter.DataBean(type = R.mipmap.icon_health_body_temperature,
                    title = LanguageUtil.getLanguageText(R.string.key_2686),
                    openStatus = LanguageUtil.getLanguageText(R.string.key_1764),
                    desc = LanguageUtil.getLanguageText(R.string.battery_life_temperature_desc),
                    targetClass = BodyTemperatureMonitoringActivity::class.java
                ))
            }
        }

        /*****************   全天开启功能增删以上区域   ******************/


        //处理总百分比文字
        if (openList.isNotEmpty()) {
            // The summary text goes only on the first row of the whole list. Open rows are placed
            // before closed rows, so the closed-list text appears only when nothing is open.
            openList.first().totalDesc = LanguageUtil.getLanguageText(R.string.key_4320)
        } else if (closeList.isNotEmpty()) {
            closeList.first().totalDesc = LanguageUtil.getLanguageText(R.string.key_4321)
        }

        // Open rows are added before closed rows so that the first row is the one that received
        // totalDesc above.
        val dataList: ArrayList<BatteryLifeAdapter.DataBean?> = ArrayList()
        if (openList.isNotEmpty()) dataList.addAll(openList)
        if (closeList.isNotEmpty()) dataList.addAll(closeList)
        // The list always ends with one null entry, even when both lists are empty. The adapter
        // treats null as the footer row, so item builders must never add null themselves.
        dataList.add(null)      //null 作为尾部项
        view?.updateDataList(dataList)
        //保存数据，右上角展示
        val openCount = openList.size
        val totalCount = openList.size + closeList.size
        // This guard skips the division when the device supports none of the four features, so
        // there is no divide-by-zero.
        if (totalCount > 0) {
            // Integer division truncates toward zero. With 1 of 3 features open, 1 * 100 / 3 = 33,
            // and with 2 of 3 open it is 66. Exactly half, such as 2 of 4, gives 50 and counts as
            // reaching the threshold.
            val presentage = openCount * 100 / totalCount
            if (presentage >= 50) {
                // This only ever writes true. A later call that falls below 50% leaves the stored
                // value unchanged, so the flag is not reset here.
                SPHelper.updateBatteryLife(mDeviceAddress, true)
            }
        }


    }


    /**
     * This falls back to a default SupportFunctionInfo when no cached info exists, so callers
     * never receive null.
     */
    fun getSupportFunction(): SupportFunctionInfo {
        val supportFunctionInfo = LocalDataManager.getSupportFunctionInfo() ?: SupportFunctionInfo()
        return supportFunctionInfo
    }
}
