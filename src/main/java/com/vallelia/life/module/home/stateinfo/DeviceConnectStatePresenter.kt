package com.vallelia.life.module.home.stateinfo

import android.content.Context
import android.os.PowerManager
import com.vallelia.common.IdoApp
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.database.model.DeviceFunctionException
import com.vallelia.life.module.home.confirmPairException
import com.vallelia.life.module.home.getDeviceInfo
import com.vallelia.life.module.home.getSystemLanguage
import com.vallelia.life.module.home.isHuaWeiPhone
import com.vallelia.life.module.home.isOppoPhone
import com.vallelia.life.module.home.isVivoPhone
import com.vallelia.life.module.home.isXiaoMiPhone
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import java.util.TreeSet

class DeviceConnectStatePresenter : BasePresenter<IDeviceConnectStateView>() {
    var mUserId: Long = RunTimeUtil.getInstance().userId

    fun initData() {
        val lastDisconnectInfo = GreenDaoUtil.queryLatestDeviceDisconnectInfo(mUserId)
        val functionExceptions =
            lastDisconnectInfo?.run {
                GreenDaoUtil.queryAllFunctionException(this.id)
            }.orEmpty()

        // The exception panel shows only if at least one recorded exception is not pending; a list
        // of nothing but pending ones counts as no exception.
        val showException = functionExceptions.isNotEmpty() && functionExceptions.any {
            !it.pending
        }

        if (lastDisconnectInfo != null && showException) {
            // Marks this disconnect record as shown and saves it before the text is built.
            lastDisconnectInfo.showDisconnect = true
            lastDisconnectInfo.update()

            // This branch is never taken here, because showException already requires a non-empty
            // list.
            if (functionExceptions.isEmpty()) {
                getView()?.updateDisconnectException(false)
            } else {
                getView()?.updateDisconnectException(true)
                //断开连接标题
                var bluetoothTitle = lastDisconnectInfo.deviceMac
                val deviceInfo = getDeviceInfo(lastDisconnectInfo.deviceMac)
                if (null != deviceInfo) {
                    if (deviceInfo.customName.isNullOrEmpty().not()) {
                        bluetoothTitle = deviceInfo.customName
                    } else if (deviceInfo.deviceName.isNullOrEmpty().not()) {
                        bluetoothTitle = deviceInfo.deviceName
                    }
                }
                val disconnectTitle = String.format(LanguageUtil.getLanguageText(R.string.key_4339), bluetoothTitle)

                //APP名称
                val appName: String = LanguageUtil.getLanguageText(R.string.app_name)
                //时间
                val disconnectTime = DeviceConnectHelper.instance.getExceptionTriggerTime(lastDisconnectInfo.disconnectTime)

                //断开连接内容

                val functionInitSet = TreeSet<Int>()

                val functionDataList = arrayListOf<DeviceFunctionExceptionData>()
                for (functionException in functionExceptions) {
                    if (!functionException.pending) {
                        functionDataList.add(
                            DeviceFunctionExceptionData(
                                paired = !lastDisconnectInfo.manualKilled,
                                zeroTimeStamp = 0L,
                                functionException = functionException
                            )
                        )
                    }
                }

                // After a manual kill, pairing is settled by confirmPairException, which gets the
                // whole list and may change its paired flags.
                if (lastDisconnectInfo.manualKilled) {
                    confirmPairException(mUserId, functionDataList)
                }

                // Only paired entries reach the list, so a manually killed session contributes
                // names only for exceptions that confirmPairException marks paired; unpaired ones
                // are kept in storage.
                for (deviceFunctionData in functionDataList.filter { it.paired }) {
                    //清除已配对的异常
                    functionInitSet.add(deviceFunctionData.functionException.eventType)

                    // If deleting through the entity fails, the row is removed again by id so a
                    // cleared exception does not show up on the next load.
                    try {
                        deviceFunctionData.functionException.delete()
                    } catch (e: Exception) {
                        GreenDaoUtil.deleteFunctionException(deviceFunctionData.functionException.id)
                    }
                }

                val functionListStringBuild = StringBuffer()
                // TreeSet holds each event type once and in ascending order, so the list shows
                // each function once in numeric order, such as 0, 3, 5.
                for (functionInt in functionInitSet) {
                    val functionName = getFunctionDesc(functionInt)
                    // Event types outside 0 to 8 map to an empty name and are skipped, so they
                    // never add a separator.
                    if (functionName.isNotEmpty()) {
                        if (functionListStringBuild.isEmpty()) {
                            functionListStringBuild.append("\"$functionName\"")
                        } else {
                            functionListStringBuild.append("、\"$functionName\"")
                        }
                    }
                }

                var description = ""
                if (lastDisconnectInfo.manualKilled) {
                    //强杀应用后后台服务结束描述
                    if (lastDisconnectInfo.appState == 1) {
                        val optimizations = LanguageUtil.getLanguageText(R.string.key_4418)
                        var optimizationsTip = LanguageUtil.getLanguageText(R.string.key_4415)
                        optimizationsTip = String.format(optimizationsTip, appName)
                        val optimizationsPermission = LanguageUtil.getLanguageText(R.string.key_4419)
                        description = """${optimizations}
${optimizationsTip}
${optimizationsPermission}"""
                    } else {
                        val toForeGround = LanguageUtil.getLanguageText(R.string.key_4414)
                        var toForeGroundTip = LanguageUtil.getLanguageText(R.string.key_4416)
                        toForeGroundTip = String.format(toForeGroundTip, appName)
                        description = """${toForeGround}
${toForeGroundTip}"""
                    }
                } else {
                    //意外杀死
                    val expected =
                        LanguageUtil.getLanguageText(R.string.key_4420)
                    var expectedTip = LanguageUtil.getLanguageText(R.string.key_4415)
                    expectedTip = String.format(expectedTip, appName)
                    val suggest = LanguageUtil.getLanguageText(R.string.key_4421)
                    description = """${expected}
${expectedTip}
${suggest}"""
                }

                // The description is formatted a second time here with app name, time, device
                // title and function list as arguments, and any placeholders left in the texts are
                // filled from these.
                getView()?.updateExceptionDesc(
                    title = disconnectTitle,
                    content = String.format(
                        description,
                        appName,
                        disconnectTime,
                        bluetoothTitle,
                        functionListStringBuild.toString()
                    ),
                    desc = LanguageUtil.getLanguageText(R.string.key_4417)
                )
            }
        } else {
            getView()?.updateDisconnectException(false)
        }

        val language = getSystemLanguage()

        // Only the first matching vendor gets a background-guide link; other phones get none.
        if (isOppoPhone()) {
            getView()?.updateBackgroundGuide(
                LanguageUtil.getLanguageText(R.string.key_1079),
                "https://backstage.example/${language}/Settings/setting.html?id=oppo"
            )
        } else if (isVivoPhone()) {
            getView()?.updateBackgroundGuide(
                LanguageUtil.getLanguageText(R.string.key_1056),
                "https://backstage.example/${language}/Settings/setting.html?id=vivo"
            )
        } else if (isXiaoMiPhone()) {
            getView()?.updateBackgroundGuide(
                LanguageUtil.getLanguageText(R.string.key_1068),
                "https://backstage.example/${language}/Settings/setting.html?id=mi"
            )
        } else if (isHuaWeiPhone()) {
            getView()?.updateBackgroundGuide(
                LanguageUtil.getLanguageText(R.string.key_1075),
                "https://backstage.example/${language}/Settings/setting.html?id=hw"
            )
        }
    }


    /**
     * Maps a stored event type to its localized function name, or an empty string for unknown
     * types.
     */
    fun getFunctionDesc(function: Int): String {
        return when (function) {
            0 -> LanguageUtil.getLanguageText(R.string.key_1378)
            1 -> LanguageUtil.getLanguageText(R.string.key_4336)
            2 -> LanguageUtil.getLanguageText(R.string.key_2639)
            3 -> LanguageUtil.getLanguageText(R.string.key_4337)
            4 -> LanguageUtil.getLanguageText(R.string.key_777)
            5 -> LanguageUtil.getLanguageText(R.string.key_318)
            6 -> LanguageUtil.getLanguageText(R.string.key_2971)
            7 -> LanguageUtil.getLanguageText(R.string.key_834)
            8 -> LanguageUtil.getLanguageText(R.string.key_4338)
            else -> ""
        }
    }


    /**
     * Returns true when the app is not exempt from battery optimisation, which is the opposite of
     * what the name suggests.
     */
    fun isIgnoringBatteryOptimizations(): Boolean {
        val powerManager =
            IdoApp.getAppContext().getSystemService(Context.POWER_SERVICE) as PowerManager
        return !powerManager.isIgnoringBatteryOptimizations(IdoApp.getAppContext().packageName)
    }

    data class DeviceFunctionExceptionData(
        var paired: Boolean = false,
        var zeroTimeStamp: Long,
        val functionException: DeviceFunctionException
    )
}
