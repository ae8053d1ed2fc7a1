package com.vallelia.life.module.home.fitness.targetset

import android.os.Handler
import android.os.Looper

import com.vallelia.ble.BLEManager
import com.vallelia.ble.LocalDataManager
import com.vallelia.ble.callback.OtherProtocolCallBack
import com.vallelia.ble.protocol.model.CalorieAndDistanceGoal
import com.vallelia.common.IdoApp
import com.vallelia.common.net.http.Result
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.NetworkUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.data.health.remote.HealthManager
import com.vallelia.life.data.listener.OnResultCallback
import com.vallelia.life.database.model.UserTargetNew
import com.vallelia.life.module.home.BaseHomeFragmentPresenter
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.module.home.fitness.calculateBMR
import com.vallelia.life.module.home.fitness.calculateCalorieMax
import com.vallelia.life.module.home.fitness.calculateCalorieMin
import com.vallelia.life.module.home.fitness.getToday
import com.vallelia.life.module.home.fitness.getUserTarget
import com.vallelia.life.module.main.deviceSupportActiveCalorie
import com.vallelia.life.module.main.deviceSupportActiveTimeTarget
import com.vallelia.life.module.main.deviceSupportActiveTimeWeekTarget
import com.vallelia.life.module.main.deviceSupportFitnessGuidance
import com.vallelia.life.module.main.deviceSupportWalkTarget
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.SPHelper
import com.vallelia.life.util.eventbus.EventBusHelper

class FitnessTargetSettingPresenter(var pageType: Int = -1,
                                    var userId: Long = RunTimeUtil.getInstance().userId)
    : BasePresenter<IFitnessTargetSetting>(), OtherProtocolCallBack.ICallBack {

    private val TAG = "SettingTargetPresenter"

    private val mTargetDefaultValue = -1

    var mCalorieTarget = mTargetDefaultValue
    var mExerciseTarget = mTargetDefaultValue
    var mExerciseTargetType = 0
    var mWalkTarget = mTargetDefaultValue
    var mWalkStep = mTargetDefaultValue
    private var mSetting = false
    private val mHandler = Handler(Looper.getMainLooper())
    private val mSaveTimeOutDuration = 30 * 1000

    private val mSaveTimeOutRunnable:Runnable = Runnable {
        setTargetFailed()
    }

    fun initData(type: Int) {
        val userTarget = getUserTarget(userId, getToday())
        mCalorieTarget = userTarget.calories
        mExerciseTarget = userTarget.activityTime
        mWalkTarget = userTarget.walk
        mWalkStep = userTarget.sportStep

        val currentDevice = LocalDataManager.getCurrentDeviceInfo()
        val macAddress = currentDevice?.mDeviceAddress
        val showActiveTimeWeek = deviceSupportActiveTimeWeekTarget(macAddress)
        // Types 2, 4 and 15 open the page for a single goal, showing only that one item whatever
        // the device supports.
        val disableOtherItemClick = type == 2 || type == 4 || type == 15
        take {
            if (disableOtherItemClick) {
                val activeCalorie = type == 2
                val activeTime = type == 15
                val walk = type == 4
                updateTargetTypeVisibility(activeCalorie, activeTime, showActiveTimeWeek,
                        walk, LanguageUtil.getLanguageText(R.string.key_583))
            } else {
                val supportCalorie = deviceSupportActiveCalorie(macAddress)
                val supportActiveTime = deviceSupportActiveTimeTarget(macAddress)
                val supportWalk = deviceSupportWalkTarget(macAddress)
                updateTargetTypeVisibility(supportCalorie, supportActiveTime, showActiveTimeWeek,
                        supportWalk, LanguageUtil.getLanguageText(R.string.key_583))
            }

        }
    }

    fun saveTarget() {
        mSetting = true
        printAndSave("开始保存三环目标,calorieTarget=${mCalorieTarget},exerciseTarget=${mExerciseTarget}," +
                "walkTarget=${mWalkTarget},walkStep=${mWalkStep}",TAG)
        take { showLoading() }

        val today = getToday()
        // Reuses today's stored row when present; otherwise clones the latest target so the older
        // dated row is left untouched, then stamps it with today and this user.
        val ut = GreenDaoUtil.queryUserTarget(userId, today) ?: getUserTarget(userId, today).clone().apply {
            id = null
            date = today
            this.userId = this@FitnessTargetSettingPresenter.userId
        }
        // The weekly active-time goal is always seven times the daily one, e.g. a daily 30 gives
        // 210.
        ut.activityTimeWeek = mExerciseTarget * 7
        ut.activityTime = mExerciseTarget
        ut.walk = mWalkTarget
        ut.sportStep = mWalkStep
        ut.targetType = mExerciseTargetType
        ut.calories = mCalorieTarget
        ut.updateStep(true)
        ut.hasUpload = false

        // Either way the device is told and the row is persisted; offline the row keeps hasUpload
        // false, so it stays marked as not uploaded.
        if (NetworkUtil.isConnected(IdoApp.getAppContext())) {
            saveTargetToServer(ut)
        } else {
            notifyDeviceTargetChanged()
            try {
                // update() throws when the row is not yet in the database, so the catch inserts it
                // instead.
                ut.update()
            } catch (e: Exception) {
                GreenDaoUtil.addUserTarget(ut)
            }
        }
    }

    private fun saveTargetToServer(userTarget: UserTargetNew) {
        printAndSave("开始上传用户目标到服务器", TAG)
        HealthManager.saveUserTarget(userTarget, object : OnResultCallback {
            override fun onSuccess(result: Result<*>) {
                notifyDeviceTargetChanged()
                try {
                    userTarget.hasUpload = true
                    userTarget.update()
                } catch (e: Exception) {
                    GreenDaoUtil.addUserTarget(userTarget)
                }
            }

            // A server failure does not abort the save: the device is still updated and the row is
            // stored locally with hasUpload left false.
            override fun onFailed(message: String) {
                notifyDeviceTargetChanged()
                try {
                    userTarget.update()
                } catch (e: Exception) {
                    GreenDaoUtil.addUserTarget(userTarget)
                }
            }
        })
    }

    private fun notifyDeviceTargetChanged() {
        val userTarget = getUserTarget(userId, getToday())
        var calorieAndDistanceGoal: CalorieAndDistanceGoal? = LocalDataManager.getCalorieAndDistanceGoal()
        if (null == calorieAndDistanceGoal) {
            calorieAndDistanceGoal = CalorieAndDistanceGoal()
        }
        val bmr = calculateBMR(userId)
        calorieAndDistanceGoal.calorie = mCalorieTarget
        // The calorie bounds are derived from the user's BMR and are recomputed on every send.
        calorieAndDistanceGoal.calorie_min = calculateCalorieMin(bmr.toFloat())
        calorieAndDistanceGoal.calorie_max = calculateCalorieMax(bmr.toFloat())
        calorieAndDistanceGoal.distance = userTarget.distance.toInt()
        calorieAndDistanceGoal.mid_high_time_goal = mExerciseTarget
        // mWalkTarget is in seconds and the device field is whole hours, so 7200 gives 2 and
        // anything under 3600 gives 0.
        calorieAndDistanceGoal.walk_goal_time = (mWalkTarget / 3600)

        // Unregistering first keeps a repeated save from registering this callback twice.
        BLEManager.unregisterOtherProtocolCallBack(this)
        BLEManager.registerOtherProtocolCallBack(this)
        // Restarts the 30 second timeout for each send; if no device reply arrives,
        // setTargetFailed ends the loading state.
        mHandler.removeCallbacks(mSaveTimeOutRunnable)
        mHandler.postDelayed(mSaveTimeOutRunnable, mSaveTimeOutDuration.toLong())
        BLEManager.setCalorieAndDistanceGoal(calorieAndDistanceGoal)
    }

    /**
     * Shared by the timeout and the device failure callback; it clears mSetting so later replies
     * are ignored.
     */
    private fun setTargetFailed() {
        mSetting = false
        BLEManager.unregisterOtherProtocolCallBack(this)
        mHandler.removeCallbacks(mSaveTimeOutRunnable)
        take {
            hideLoading()
            setFailed()
        }
    }

    override fun onSuccess(type: OtherProtocolCallBack.SettingType?) {
        type?.apply {
            if (type == OtherProtocolCallBack.SettingType.CALORIE_DISTANCE_GOAL) {
                // mSetting filters out device replies that this presenter did not request or that
                // arrive after a timeout.
                if (!mSetting) {
                    printAndSave("收到了非本次操作的三环目标保存成功回调",TAG)
                    return
                }
                mSetting = false
                printAndSave("三环目标保存成功",TAG)
                BLEManager.unregisterOtherProtocolCallBack(this@FitnessTargetSettingPresenter)
                mHandler.removeCallbacks(mSaveTimeOutRunnable)

                val today = getToday()
                val userTarget = getUserTarget(userId, today)
                // When the latest target is from an earlier day, clearing the id makes it insert
                // as a new row for today instead of overwriting the old day.
                if (userTarget.date != today) {
                    userTarget.id = null
                }
                userTarget.date = today
                userTarget.calories = mCalorieTarget
                userTarget.activityTime = mExerciseTarget
                userTarget.walk = mWalkTarget
                userTarget.sportStep = mWalkStep
                userTarget.updateTime = System.currentTimeMillis()
                if (userTarget.id == null) {
                    GreenDaoUtil.addUserTarget(userTarget)
                } else {
                    userTarget.update()
                }
                EventBusHelper.post(BaseHomeFragmentPresenter.MESSAGE_TARGET_CHANGED)

                //修改步数目标后，需要重新设置
                var walkReminder = LocalDataManager.getWalkReminder()
                if (walkReminder == null){
                    walkReminder = RunTimeUtil.generateDefaultWalkReminder()
                }
                // The walk reminder carries its own step goal, so it is resent whenever the step
                // target changes.
                walkReminder.goalStep = mWalkStep
                BLEManager.setWalkReminder(walkReminder)

                val currentDevice = LocalDataManager.getCurrentDeviceInfo()
                if (deviceSupportFitnessGuidance(currentDevice?.mDeviceAddress)){ //支持健身指导功能
                    printAndSave("设置走动目标，检测到设备支持健身指导，开始下发健身指导配置信息变更",TAG)
                    val fitnessGuidance = SPHelper.getFitnessGuidance(userId)
                    fitnessGuidance.target_steps = mWalkStep
                    BLEManager.setFitnessGuidance(fitnessGuidance)
                    SPHelper.saveFitnessGuidance(fitnessGuidance)
                }

                take {
                    hideLoading()
                    setSuccess()
                }
            }
        }

    }

    override fun onFailed(type: OtherProtocolCallBack.SettingType?) {
        type?.apply {
            if (type == OtherProtocolCallBack.SettingType.CALORIE_DISTANCE_GOAL) {
                if (!mSetting) {
                    printAndSave("收到了非本地设置的三环目标保存失败回调",TAG)
                    return
                }
                printAndSave("三环目标保存失败",TAG)
                setTargetFailed()
            }
        }
    }
}
