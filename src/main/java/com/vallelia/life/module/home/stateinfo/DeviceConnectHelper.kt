package com.vallelia.life.module.home.stateinfo

import com.vallelia.ble.BLEManager
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.log.LogPathImpl
import com.vallelia.life.database.model.DeviceExceptionInfo
import com.vallelia.life.database.model.DeviceFunctionException
import com.vallelia.life.database.model.DeviceFunctionExceptionDao
import com.vallelia.life.module.home.appInBackground
import com.vallelia.life.module.home.getShowDateDesc
import com.vallelia.life.module.home.getTimeLabel
import com.vallelia.life.module.home.getUserBindDeviceCount
import com.vallelia.life.module.home.userRecentDeviceConnected
import com.vallelia.life.module.main.getCurrentConnectDeviceInfo
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.eventbus.EventBusHelper

import java.util.Calendar
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class DeviceConnectHelper {
    companion object {
        private val mInstance: DeviceConnectHelper = DeviceConnectHelper()

        @JvmStatic
        val instance: DeviceConnectHelper get() = mInstance

        @JvmStatic
        fun needCheckPaired(functionType: Int): Boolean {
            // Function types 4, 5 and 7 need a paired-state check; all other types return false.
            return functionType == 4 || functionType == 7
                    || functionType == 5
        }

        @JvmStatic
        fun printAngLog(message: String?) {
            // Null or empty messages are skipped so nothing empty is written to the connection log
            // file.
            if (message.isNullOrEmpty()) {
                return
            }
            CommonLogUtil.printAndSave(
                LogPathImpl.getInstance().deviceConnExcLogPath,
                "DeviceConnectHelper", message
            )
        }
    }

    /**
     * Key is the event type, value the ids of function exceptions still in progress; each list is
     * synchronized because calls can come from several threads.
     */
    private val mEventIdMap = ConcurrentHashMap<Int, MutableList<Long>>()

    //APP最后一次主动关闭时间
    private var mStopTimeStamp = 0L

    /**
     * All nine keys 0..8 must exist before use because getEventList dereferences the map entry
     * with !!.
     */
    init {
        //按事件类型(0~8)分别保存异常记录ID
        mEventIdMap[0] = Collections.synchronizedList(mutableListOf())
        mEventIdMap[1] = Collections.synchronizedList(mutableListOf())
        mEventIdMap[2] = Collections.synchronizedList(mutableListOf())
        mEventIdMap[3] = Collections.synchronizedList(mutableListOf())
        mEventIdMap[4] = Collections.synchronizedList(mutableListOf())
        mEventIdMap[5] = Collections.synchronizedList(mutableListOf())
        mEventIdMap[6] = Collections.synchronizedList(mutableListOf())
        mEventIdMap[7] = Collections.synchronizedList(mutableListOf())
        mEventIdMap[8] = Collections.synchronizedList(mutableListOf())
    }

    fun getStopTimeStamp(): Long {
        return mStopTimeStamp
    }

    fun setStopTimeStamp(timeStamp: Long) {
        mStopTimeStamp = timeStamp
    }

    fun getExceptionTriggerTime(triggerTime: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = triggerTime
        val curDay = getShowDateDesc(calendar, RunTimeUtil.getInstance().dateStyle.mMonthDay)
        val timeLabel = getTimeLabel(
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE)
        )
        val timePoint = timeLabel.first
        return "$curDay $timePoint"
    }

    /**
     * 更新设备在断连异常后又重新连接时间
     */
    fun updateAfterExceptionConnectTime(userId: Long, connectedTime: Long) {
        printAngLog("开始更新设备异常断开后又重新连接上的时间userId=${userId},connectedTime=${connectedTime}")
        val disconnectInfo = GreenDaoUtil.queryLatestDeviceDisconnectInfo(userId)
        disconnectInfo?.let {
            val parentId = it.id
            val functionException = GreenDaoUtil.queryAllFunctionException(parentId)
            // Reconnecting without any function exception means the disconnect was harmless, so
            // every record for the user is removed and the UI is told to refresh.
            if (functionException.isNullOrEmpty()) {
                printAngLog("设备连接成功，之前有连接失败的记录，但是没有产生功能性异常，移除所有异常记录")
                clearAllRecord(userId)
                EventBusHelper.post(928)
                return
            }
            // Only the first reconnect after a disconnect is stored; later reconnects keep the
            // earlier connectTime.
            if (it.connectTime == 0L) {
                it.connectTime = connectedTime
                try {
                    it.update()
                } catch (e: Exception) {
                    GreenDaoUtil.addDeviceDisconnectInfo(it)
                }
            }
        }
    }

    /**
     * 更新设备在断连异常时间
     */
    fun updateExceptionDisconnectTime(userId: Long, disconnectTime: Long) {
        printAngLog("开始更新设备异常断开时间userId=${userId},disconnectTime=${disconnectTime}")
        val disconnectInfo = GreenDaoUtil.queryLatestDeviceDisconnectInfo(userId)
        if (disconnectInfo == null) {
            return
        }
        // A record already marked as killed by the user or already shown keeps its original
        // disconnect time.
        if (disconnectInfo.manualKilled || disconnectInfo.showDisconnect) {
            return
        }
        disconnectInfo.disconnectTime = disconnectTime
        try {
            disconnectInfo.update()
        } catch (e: Exception) {
            GreenDaoUtil.addDeviceDisconnectInfo(disconnectInfo)
        }
    }


    /**
     * 更新异常断连记录，则说明异常断连，将断连记录与异常功能记录相关联
     *
     * @param userId
     * @param deviceMac
     */
    fun addDeviceDisconnectRecord(userId: Long, deviceMac: String?) {
        printAngLog("开始添加设备异常断开记录 userId=$userId, deviceMac=$deviceMac")
        if (deviceMac.isNullOrEmpty()) {
            return
        }
        if (getUserBindDeviceCount(userId) == 0) {
            return
        }
        var disconnectInfo = GreenDaoUtil.queryLatestDeviceDisconnectInfo(userId)
        // An open record (connectTime 0) is reused instead of creating a new one, so repeated
        // disconnects before a reconnect keep the original disconnectTime.
        if (disconnectInfo != null && disconnectInfo.connectTime == 0L) {
            printAngLog("检测到之前有设备断连记录，直接更新设备端连状态")
            // A different device resets showDisconnect so the notice can appear again; the same
            // device only refreshes appState when the notice was already shown.
            if (deviceMac != disconnectInfo.deviceMac) {
                disconnectInfo.appState = if (appInBackground()) 1 else 0
                disconnectInfo.showDisconnect = false
            } else if (disconnectInfo.showDisconnect) {
                disconnectInfo.appState = if (appInBackground()) 1 else 0
            }
            disconnectInfo.deviceMac = deviceMac
            try {
                disconnectInfo.update()
            } catch (e: Exception) {
                GreenDaoUtil.addDeviceDisconnectInfo(disconnectInfo)
            }
            return
        }
        //设备已切换，清除旧的记录
        if (disconnectInfo != null && deviceMac != disconnectInfo.deviceMac) {
            clearAllRecord(userId)
            disconnectInfo = null
        }
        //正常添加数据
        if (disconnectInfo != null) {
            disconnectInfo.deviceMac = deviceMac
            disconnectInfo.showDisconnect = false
            disconnectInfo.appState = if (appInBackground()) 1 else 0
            disconnectInfo.disconnectTime = System.currentTimeMillis()
            disconnectInfo.connectTime = 0
            // Unlike the other writes this update() has no insert fallback, so a failure
            // propagates to the caller.
            disconnectInfo.update()
        } else {
            val info = DeviceExceptionInfo().apply {
                this.userId = userId
                this.showDisconnect = false
                this.appState = if (appInBackground()) 1 else 0
                this.deviceMac = deviceMac
                this.disconnectTime = System.currentTimeMillis()
                this.connectTime = 0
            }
            val parentId = GreenDaoUtil.addDeviceDisconnectInfo(info)
            //将未关联的功能性异常关联到新的断连记录
            GreenDaoUtil.execSql(
                "update DEVICE_FUNCTION_EXCEPTION set " +
                        "${DeviceFunctionExceptionDao.Properties.ParentId.columnName}=$parentId" +
                        " where ${DeviceFunctionExceptionDao.Properties.ParentId.columnName} <0"
            )
        }
    }

    /**
     * 说明：添加异常事件
     *  1、 OTA升级
     *  2、表盘
     *  3、常用联系人（打电话）
     *  4、消息推送
     *  5、亚马逊
     *  6、呼叫（振动）提醒
     * @param eventType
     */
    fun addFunctionException(userId: Long, eventType: Int, pending: Boolean = true): Long {
        printAngLog("开始添加异常类型userId=$userId,eventType=$eventType")
        if (getUserBindDeviceCount(userId) == 0) {
            return -1
        }
        val deviceDisconnectInfo = GreenDaoUtil.queryLatestDeviceDisconnectInfo(userId)
        val exception = DeviceFunctionException().apply {
            this.userId = userId
            this.eventType = eventType
            this.triggerStartTime = System.currentTimeMillis()
            this.triggerStartAppState = if (appInBackground()) 1 else 0
            // End time and state start equal to the start values and are overwritten by
            // addEndFunctionExceptionInfo when the device is still disconnected.
            this.triggerEndTime = triggerStartTime
            this.triggerEndAppState = triggerStartAppState
            // -1 marks the exception as unlinked until a disconnect record is created and the bulk
            // update in addDeviceDisconnectRecord assigns it.
            this.parentId = deviceDisconnectInfo?.id ?: -1L
            this.pending = pending
        }
        val exceptionId = GreenDaoUtil.addDeviceExceptionFunction(exception)
        val eventTypeList = getEventList(eventType)
        eventTypeList.add(exceptionId)
        // The refresh event 928 is posted only while disconnected, since a connected device makes
        // the exception irrelevant to show.
        if (!BLEManager.isConnected()) {
            EventBusHelper.post(928)
        }
        return exceptionId
    }

    /**
     * 功能性添加异常结束时间
     * 设备未连接时记录结束时间，已连接时删除该异常
     */
    fun addEndFunctionExceptionInfo(functionExceptionId: Long) {
        if (getUserBindDeviceCount(RunTimeUtil.getInstance().userId) == 0) {
            printAngLog("检测到用户(${RunTimeUtil.getInstance().userId})还未绑定任何设备，不支持功能性异常提示")
            return
        }
        val exceptionInfo = GreenDaoUtil.queryDeviceFunctionException(functionExceptionId)
        if (exceptionInfo != null) {
            // A still-disconnected device keeps the record as a finished exception; a connected
            // device means the function recovered, so the record is deleted.
            if (!BLEManager.isConnected()) {
                printAngLog("更新功能性异常结束信息functionExceptionId=$functionExceptionId")
                exceptionInfo.triggerEndTime = System.currentTimeMillis()
                exceptionInfo.triggerEndAppState = if (appInBackground()) 1 else 0
                exceptionInfo.pending = false
                try {
                    exceptionInfo.update()
                } catch (e: Exception) {
                    e.printStackTrace()
                    GreenDaoUtil.addDeviceExceptionFunction(exceptionInfo)
                }
            } else {
                printAngLog("更新功能性异常结束信息functionExceptionId=$functionExceptionId-删除")
                try {
                    exceptionInfo.delete()
                } catch (e: Exception) {
                    e.printStackTrace()
                    GreenDaoUtil.deleteFunctionException(functionExceptionId)
                }
            }
            // The in-memory id is removed in both branches so the lists only hold ids of
            // exceptions still in progress.
            removeEvent(exceptionInfo.eventType, functionExceptionId)
        } else {
            printAngLog("更新功能性异常结束信息functionExceptionId=$functionExceptionId-未找到记录")
        }
    }

    /**
     * 主动移除异常事件
     * @see removeEvent
     * @param functionExceptionId
     */
    fun removeFunctionException(eventType: Int, functionExceptionId: Long) {
        printAngLog("开始移除异常事件 eventType=$eventType,functionExceptionId=$functionExceptionId")
        GreenDaoUtil.deleteFunctionException(functionExceptionId)
        removeEvent(eventType, functionExceptionId)
    }

    /**
     * 检测APP进程被杀死时间
     * 1、更新手动杀死信息
     * 2、更新APP主动退出功能性异常断连KEY ID

     */
    fun processWhenKilledByManual() {
        // In-memory event ids are cleared first and unconditionally, even when the user has no
        // bound device.
        clearEventMap()
        if (getUserBindDeviceCount(RunTimeUtil.getInstance().userId) == 0) {
            printAngLog("退出APP，但是用户没有绑定任何设备")
            return
        }
        // Counts as background only if the app was stopped more than one second ago and is still
        // in background; a stop within the last 1000 ms is treated as foreground.
        val background = if (System.currentTimeMillis() - mStopTimeStamp > 1000L
                && appInBackground()) 1 else 0
        var deviceDisconnectInfo =
            GreenDaoUtil.queryLatestDeviceDisconnectInfo(RunTimeUtil.getInstance().userId)
        if (deviceDisconnectInfo == null) {
            val connectedBleDeviceInfo = getCurrentConnectDeviceInfo()
            val deviceMac = connectedBleDeviceInfo?.mDeviceAddress
            //更新主动被杀死时间
            deviceDisconnectInfo = DeviceExceptionInfo().apply {
                this.userId = RunTimeUtil.getInstance().userId
                this.appState = background
                this.deviceMac = deviceMac
                this.disconnectTime = System.currentTimeMillis()
                this.showDisconnect = false
                this.manualKilled = true
            }
            val exceptionId = GreenDaoUtil.addDeviceDisconnectInfo(deviceDisconnectInfo)
            GreenDaoUtil.updateFunctionExceptionId(deviceDisconnectInfo.userId, exceptionId)
            printAngLog("退出APP，没有设备断连记录，新增被手动杀死的记录 background=$background ${appInBackground()}")
        } else {
            //更新主动被杀死时间
            deviceDisconnectInfo.showDisconnect = false
            deviceDisconnectInfo.manualKilled = true
            deviceDisconnectInfo.appState = background
            // If update() fails the record is inserted instead, and the new row id becomes the
            // parent id used for relinking.
            val parentId = try {
                deviceDisconnectInfo.update()
                deviceDisconnectInfo.id
            } catch (e: Exception) {
                e.printStackTrace()
                GreenDaoUtil.addDeviceDisconnectInfo(deviceDisconnectInfo)
            }
            printAngLog("退出APP，有设备断连记录，更新APP被手动杀死的记录background=$background ${appInBackground()}")
            // Foreground kill while the device was not recently connected discards all function
            // exceptions; otherwise they are relinked to this record so they can be shown on next
            // launch.
            if (background == 0 && !userRecentDeviceConnected(RunTimeUtil.getInstance().userId)) {
                GreenDaoUtil.deleteUserAllFunctionException(RunTimeUtil.getInstance().userId)
                printAngLog("退出APP，但是检测到APP处于前台，且杀死APP之前设备处于断开连接状态，此时需要清除所有的异常事件")
            } else {
                //关联新的断连ID
                GreenDaoUtil.updateFunctionExceptionId(
                    deviceDisconnectInfo.userId,
                    parentId
                )
            }
        }
    }

    /**
     * APP启动完后 检测需要提示前台显示的异常事件
     * 1、异常从数据库读取出来后，所有异常都设置显示，重启APP数据全部显示
     * 2、检测APP提示异常时，是否有设备断开记录
     * -①如果有设备断开记录,直接关联该记录
     * -②如果没有，则增加一条新的手动断开记录

     */
    fun checkExceptionInfo() {
        var exceptionInfo =
            GreenDaoUtil.queryLatestDeviceDisconnectInfo(RunTimeUtil.getInstance().userId)
        if (exceptionInfo != null) {
            //APP重启数据都显示
            exceptionInfo.showDisconnect = false
            exceptionInfo.update()
        }
        val functionException =
            GreenDaoUtil.queryUserAllFunctionException(RunTimeUtil.getInstance().userId)
        if (functionException.isNullOrEmpty()) {
            // With no function exceptions left, any disconnect records for the user are dropped so
            // no empty disconnect notice survives a restart.
            GreenDaoUtil.deleteDeviceExceptionInfo(RunTimeUtil.getInstance().userId)
            printAngLog("检测到用户上次没有功能性异常")
            return
        }
        // showDisconnect was set to false just above, so this branch is taken whenever a
        // disconnect record exists; the else branch effectively handles only a missing record.
        val parentId = if (exceptionInfo != null && !exceptionInfo.showDisconnect) {
            printAngLog("检测到用户上次有功能性异常，并且有设备断开记录")
            exceptionInfo.id
        } else {
            printAngLog("检测到用户上次有功能性异常，但是没有设备断开记录，就新增一条设备后台异常断开记录")
            if (exceptionInfo == null) {
                exceptionInfo = DeviceExceptionInfo()
            }
            exceptionInfo.userId = RunTimeUtil.getInstance().userId
            exceptionInfo.appState = 1
            val connectedBleDeviceInfo = getCurrentConnectDeviceInfo()
            exceptionInfo.deviceMac = connectedBleDeviceInfo?.mDeviceAddress
            // Uses the end time of the last listed function exception as the disconnect time, so
            // the list order from the query decides which timestamp is stored.
            exceptionInfo.disconnectTime = functionException.last().triggerEndTime
            exceptionInfo.showDisconnect = false
            exceptionInfo.manualKilled = true
            // A newly constructed DeviceExceptionInfo has no row yet, so update() is expected to
            // throw here and the insert in the catch supplies the parent id instead.
            try {
                exceptionInfo.update()
                exceptionInfo.id
            } catch (e: Exception) {
                GreenDaoUtil.addDeviceDisconnectInfo(exceptionInfo)
            }
        }
        functionException.forEach {
            // Only records left unlinked (parentId below zero) or still pending are moved to the
            // chosen parent; records already finished under another parent keep their link.
            if (it.parentId < 0 || it.pending) {
                it.parentId = parentId
                it.pending = false
                try {
                    it.update()
                } catch (e: Exception) {
                    GreenDaoUtil.addDeviceExceptionFunction(it)
                }
            }
        }
    }

    private fun clearEventMap() {
        val iterator = mEventIdMap.iterator()
        while (iterator.hasNext()) {
            iterator.next().value.clear()
        }
    }

    fun getOtaEventList(): MutableList<Long> {
        return getEventList(0)
    }

    fun getDialEventList(): MutableList<Long> {
        return getEventList(1)
    }

    fun getCallEventList(): MutableList<Long> {
        return getEventList(2)
    }

    fun getCallReminderList(): MutableList<Long> {
        return getEventList(5)
    }

    fun getAlexaEventList(): MutableList<Long> {
        return getEventList(3)
    }

    fun getMessageEventList(): MutableList<Long> {
        return getEventList(4)
    }

    fun getSportEventList(): MutableList<Long> {
        return getEventList(6)
    }

    fun getMusicEventList(): MutableList<Long> {
        return getEventList(7)
    }

    fun getSyncEventType(): MutableList<Long> {
        return getEventList(8)
    }

    private fun getEventList(eventType: Int): MutableList<Long> {
        // Throws for any eventType outside 0..8, because only those keys are created in init;
        // addFunctionException therefore fails for other types after the database row has already
        // been inserted.
        return mEventIdMap[eventType]!!
    }

    /**
     * 移除指定异常事件
     *
     * @param exceptionId
     */
    private fun removeEvent(eventType: Int, exceptionId: Long) {
        val iterator = getEventList(eventType).iterator()
        while (iterator.hasNext()) {
            val id = iterator.next()
            if (id == exceptionId) {
                iterator.remove()
            }
        }
    }

    /**
     * 清除所有内容
     */
    fun clearAllRecord() {
        printAngLog("清除所有的设备断连和异常功能记录")
        GreenDaoUtil.clearDeviceExceptionInfo()
    }

    fun clearAllRecord(userId: Long) {
        printAngLog("清除(${userId})所有的设备断连和异常功能记录")
        GreenDaoUtil.clearDeviceExceptionInfo(userId)
    }
}
