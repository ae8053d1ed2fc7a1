package com.vallelia.life.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.vallelia.ble.BLEManager
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.log.LogPathImpl
import com.vallelia.life.module.home.stateinfo.DeviceConnectHelper
import com.vallelia.life.util.AlarmManagerUtils
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.NotificationUtils
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.SPHelper
import com.vallelia.life.util.WeatherHelper
import com.vallelia.life.util.eventbus.EventBusHelper
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * Handles scheduled alarm broadcasts. Each action refreshes the weather, the sleep plan or both.
 */
class AlarmBroadReceiver : BroadcastReceiver() {

    private val TAG = "AlarmBroadReceiver"

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) {
            return
        }
        DeviceConnectHelper.printAngLog("定时器启动，刷新设备断开时间")
        // This step and the AlarmManagerUtils call run for every broadcast, including unknown
        // actions, before the action is dispatched.
        DeviceConnectHelper.instance.updateExceptionDisconnectTime(RunTimeUtil.getInstance().userId, System.currentTimeMillis())
        AlarmManagerUtils.getInstance(context).upAlarmManagerWorkOnOthers

        val action = intent.action
        // Unknown actions do nothing beyond the steps above.
        when (action) {
            REFRESH_ALL_TASK_ACTION -> { //同步天气
                startRefreshWeather(false)
                //睡眠计划
                startRefreshSleepSchedule()
            }
            REFRESH_WEATHER_ACTION -> { //同步天气
                startRefreshWeather(false)
            }
            REFRESH_SLEEP_SCHEDULE_ACTION -> { //睡眠计划
                startRefreshSleepSchedule()
            }
            REFRESH_WEATHER_IMMEDIATELY_ACTION ->{
                startRefreshWeather(true) //立即刷新天气
            }
        }
    }

    private fun startRefreshWeather(immediately: Boolean) {
        // onReceive runs on the main thread, so the one-second sleep and the BLE send happen on a
        // new thread.
        thread {
            try {
                val timeOfWeatherSend = SPHelper.getTimeOfWeatherSend() //获取上次天气同步的时间戳
                val l = System.currentTimeMillis() - timeOfWeatherSend
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().weatherLogPath, TAG, "距离上次同步天气：$l")

                // && binds tighter than ||, so immediately skips both the 7200000 ms (2 hour) gap
                // check and the hour window. Otherwise the hour must be 6 through 23.
                if (immediately || l > 7200000 && DateUtil.getTodayHour() >= 6 && DateUtil.getTodayHour() <= 23) {
                    if (BLEManager.isConnected()) {
                        if(immediately){
                            // Only immediate requests wait one second before sending.
                            TimeUnit.SECONDS.sleep(1)
                        }
                        CommonLogUtil.printAndSave(LogPathImpl.getInstance().weatherLogPath, TAG, "超过2个小时，同步天气")
                        WeatherHelper.sendWeatherNameToDevice()
                        CommonLogUtil.printAndSave(LogPathImpl.getInstance().weatherLogPath, TAG, "同步天气时，同步世界时钟")

                        EventBusHelper.post(923)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Runs synchronously on the caller's thread, unlike the weather refresh.
     */
    private fun startRefreshSleepSchedule() {
        try {
            CommonLogUtil.printAndSave(LogPathImpl.getInstance().sleepDataLogPath, TAG, "开始刷新睡眠计划")
            //获取保存的睡眠管理计划
            val healthManagerInfo = GreenDaoUtil.queryHeathManagerData(RunTimeUtil.getInstance().userId) ?: return
            // It returns quietly, with no notification, when no plan is stored or bedRemindTime is
            // empty.
            val nowDate = System.currentTimeMillis() //获取当前时间
            // 主动触发 睡眠计划
            if (TextUtils.isEmpty(healthManagerInfo.bedRemindTime)) return

            // 开始时间的 Long
            val startLong = nowDate - DateUtil.getLongFromDate(healthManagerInfo.startDate).time
            // 21 days is 1,814,400,000 ms. A startDate in the future gives a negative startLong,
            // which also passes.
            if (healthManagerInfo.type == 1 && startLong < 21 * 24 * 60 * 60 * 1000L) { //在睡眠计划有效期内 ： 1
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().sleepDataLogPath, TAG, "睡眠管理计划再21天以内$healthManagerInfo")
                // Joins today's date with the stored bedRemindTime to get today's bedtime.
                val scheduledDataPlan = DateUtil.dataOne(DateUtil.format(nowDate, "yyyy-MM-dd") + " " + healthManagerInfo.bedRemindTime)
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().sleepDataLogPath, TAG, "睡眠管理计划" + scheduledDataPlan.time)
                CommonLogUtil.printAndSave(LogPathImpl.getInstance().sleepDataLogPath, "HeathManegerService", "睡眠管理计划" + (scheduledDataPlan.time - nowDate))
                // Fires only when the alarm lands from 60 s before now to under 30 s ahead of
                // bedtime. A bedtime exactly 30000 ms ahead does not fire.
                if (scheduledDataPlan.time - nowDate > -60000 && scheduledDataPlan.time - nowDate < 30 * 1000) {
                    CommonLogUtil.printAndSave(LogPathImpl.getInstance().sleepDataLogPath, TAG, "睡眠管理计划" + healthManagerInfo.remindMinutes)
                    // A positive remindMinutes sends 10006 with the minutes as a string under
                    // "time". Zero or negative sends 10005 with no data.
                    if (healthManagerInfo.remindMinutes > 0) {
                        val data = Bundle()
                        data.putString("time", healthManagerInfo.remindMinutes.toString())
                        NotificationUtils.showDeviceNotification(10006, data)
                    } else {
                        NotificationUtils.showDeviceNotification(10005, null)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    companion object {
        //刷新所有的任务
        @JvmStatic
        val REFRESH_ALL_TASK_ACTION = "refresh_all_task_action"
        //刷新天气
        @JvmStatic
        val REFRESH_WEATHER_ACTION = "refresh_weather_action"
        //刷新睡眠计划
        @JvmStatic
        val REFRESH_SLEEP_SCHEDULE_ACTION = "refresh_sleep_schedule_action"
        //立即刷新天气
        @JvmStatic
        val REFRESH_WEATHER_IMMEDIATELY_ACTION = "refresh_weather_immediately_action"
    }
}
