package com.vallelia.life.module.familyaccount.target

import android.text.TextUtils
import com.vallelia.ble.LocalDataManager
import com.vallelia.common.IdoApp
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.log.LogPathImpl
import com.vallelia.common.net.BaseEntity
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.NetworkUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.data.health.remote.HealthManager
import com.vallelia.life.data.listener.ApiCallback
import com.vallelia.life.database.model.FamilyAccountDevice
import com.vallelia.life.database.model.UnitSetting
import com.vallelia.life.database.model.UserTargetNew
import com.vallelia.life.module.home.getHourUnit
import com.vallelia.life.module.home.fitness.calculateBMR
import com.vallelia.life.module.home.fitness.getToday
import com.vallelia.life.module.main.getCurrentConnectDeviceInfo
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.UnitUtil
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt

class TargetSetPresenter : BasePresenter<ITargetSetView>() {

    private var mUserId: Long = 0
    private lateinit var mUserTarget: UserTargetNew
    private var mOriginalTarget: UserTargetNew? = null
    lateinit var mUnitSetting:UnitSetting

    fun setUserId(userId: Long) {
        // The same id is ignored; initConfig must still be called to load the target for a new
        // user.
        if (userId == mUserId) {
            return
        }
        mUserId = userId
    }

    fun initConfig(){
        val today = getToday()
        var userTargetNew: UserTargetNew? = GreenDaoUtil.queryUserTarget(mUserId, today)
        if (userTargetNew == null) {
            var lastTargetNew = GreenDaoUtil.queryUserLastestTarget(mUserId)
            if (lastTargetNew != null) {
                //上一次在本地查询到了targetNew
                printAndSave("检测到本地没有${today} 的目标信息，使用最近一次的目标信息${lastTargetNew?.date}")
                // The latest record is cloned and re-dated to today, so saving writes a new row
                // for today instead of changing the older record.
                val userTargetCloned = lastTargetNew.clone()
                userTargetCloned.date = today
                userTargetNew = userTargetCloned
            }
        }
        if (userTargetNew == null) {
            userTargetNew = RunTimeUtil.generateDefaultUserTargetNew(mUserId)
            userTargetNew.userId = mUserId
            userTargetNew.date = today
            printAndSave("检测到一条目标信息都没有，开始自动生成一条目标信息")
        } else{
            //每次从本地查询，都保存了一条修改之前的原始数据，方便最后修改后判断是否修改过目标
            mOriginalTarget = userTargetNew.clone()
        }
        mUserTarget = userTargetNew!!
        // Without a shown unit setting, the family account default is used, so the when blocks
        // always get a setting.
        var unitSet = RunTimeUtil.getInstance().showUnitSet
        if (unitSet == null) {
            unitSet = RunTimeUtil.generateFamilyAccountDefaultUnitSetting(mUserId)
        }
        mUnitSetting = unitSet

        getView()?.onGetStepSuccess(mUserTarget.step.toString() + LanguageUtil.getLanguageText(R.string.key_5146))
        when (unitSet.weightUnit) {
            1 -> {
                getView()?.onGetWeightSuccess(mUserTarget.weight.roundToInt().toString() + LanguageUtil.getLanguageText(R.string.key_5143))
            }
            2 -> {
                getView()?.onGetWeightSuccess(UnitUtil.getKg2Pound(mUserTarget.weight).roundToInt().toString() + LanguageUtil.getLanguageText(
                    R.string.key_1010))
            }
            else -> {
                // Stones are shown with two decimals rounded HALF_UP; building the BigDecimal from
                // the string avoids the binary expansion of the float.
                val weight = BigDecimal(UnitUtil.getKg2St(mUserTarget.weight).toString())
                getView()?.onGetWeightSuccess(weight.setScale(2, RoundingMode.HALF_UP).toString() + LanguageUtil.getLanguageText(R.string.key_5145))
            }
        }
        when (unitSet.calorieUnit) {
            1 -> {
                getView()?.onGetActiveSuccess(mUserTarget.calories.toString() + LanguageUtil.getLanguageText(R.string.key_5125))
            }
            2 -> {
                getView()?.onGetActiveSuccess(UnitUtil.kCalTolCal(mUserTarget.calories).roundToInt().toString() + LanguageUtil.getLanguageText(
                    R.string.key_146))
            }
            else -> {
                getView()?.onGetActiveSuccess(UnitUtil.kCalToKj(mUserTarget.calories).roundToInt().toString() + LanguageUtil.getLanguageText(
                    R.string.key_5127))
            }
        }
        // activityTime is stored in seconds and shown in whole minutes.
        getView()?.onGetExerciseSuccess((mUserTarget.activityTime / 60).toString() + LanguageUtil.getLanguageText(R.string.key_5149))
        // The walk target is stored in seconds and shown in whole hours; integer division drops
        // any remainder, e.g. 5400 s shows as 1.
        val walkValue = mUserTarget.walk / 60 / 60
        if (walkValue > 1) {
            getView()?.onGetWalkSuccess(walkValue.toString() + getHourUnit(walkValue))
        } else {
            getView()?.onGetWalkSuccess(
                walkValue.toString() + getHourUnit(walkValue)
            )
        }
    }


    /**
     * 用到的是mUserTarget
     */
    fun getStepTargetConfig():TargetConfig<Int>{
        val config = TargetConfig<Int>()
        config.apply {
            mCurrentValue = mUserTarget.step
            mUnitStr = LanguageUtil.getLanguageText(R.string.key_5146)
            mMaxValue = 25000
            mMinValue = 5000
            mStepValue = 1000
        }
        return config
    }
    /**
     * 用到的是mUserTarget
     */
    fun getWeightTargetConfig():TargetConfig<Int>{
        val config = TargetConfig<Int>()
        when(mUnitSetting.weightUnit){
            1 ->{
                config.mCurrentValue = mUserTarget.weight.roundToInt()
                config.mUnitStr = LanguageUtil.getLanguageText(R.string.key_5143)
                config.mMaxValue = 250
                config.mMinValue = 10
                config.mStepValue = 1
            }
            else ->{
                // Any unit other than 1 uses pounds here; stones use getWeightStTargetConfig, so
                // callers must choose by weightUnit.
                config.mCurrentValue = UnitUtil.getKg2Pound(mUserTarget.weight).roundToInt()
                config.mUnitStr = LanguageUtil.getLanguageText(R.string.key_1010)
                // The pound limits match the kg range 10 to 250 converted and rounded.
                config.mMaxValue = 551
                config.mMinValue = 22
                config.mStepValue = 1
            }
        }
        return config
    }
    /**
     * 用到的是mUserTarget
     */
    fun getWeightStTargetConfig():TargetConfig<Float>{
        val config = TargetConfig<Float>()
        val weight = BigDecimal(UnitUtil.getKg2St(mUserTarget.weight).toString())

        config.mCurrentValue = weight.setScale(2, RoundingMode.HALF_UP).toFloat()
        config.mUnitStr = LanguageUtil.getLanguageText(R.string.key_5145)
        // The stone limits are roughly the kg range 10 to 250 in stones, with a step of about 1
        // kg.
        config.mMaxValue = 39.37f
        config.mMinValue = 1.57f
        config.mStepValue = 0.16f
        return config
    }
    /**
     * 用到的是mUserTarget
     */
    fun getCalorieTargetConfig():TargetConfig<Int>{
        val config = TargetConfig<Int>()
        //BMR基础代谢，单位是KCAL，按显示单位换算
        var bmr = calculateBMR(mUserId)
        when(mUnitSetting.calorieUnit){
            1 ->{
                config.mCurrentValue = mUserTarget.calories
                config.mUnitStr = LanguageUtil.getLanguageText(R.string.key_5125)
            }
            2 ->{
                bmr = UnitUtil.kCalTolCal(bmr).roundToInt()
                config.mCurrentValue = UnitUtil.kCalTolCal(mUserTarget.calories).roundToInt()
                config.mUnitStr = LanguageUtil.getLanguageText(R.string.key_146)
            }
            else ->{
                bmr = UnitUtil.kCalToKj(bmr).roundToInt()
                config.mCurrentValue = UnitUtil.kCalToKj(mUserTarget.calories).roundToInt()
                config.mUnitStr = LanguageUtil.getLanguageText(R.string.key_5127)
            }
        }
        // Minimum is bmr rounded down to a multiple of 50 by integer division; e.g. bmr 1580 gives
        // 1580/250=6, times 50 = 300, so it is a fraction of bmr, not bmr itself.
        config.mMinValue = ((bmr/250)*50)
        // Maximum is 90% of bmr in the displayed unit, rounded up to a multiple of 50 unless
        // already exact; e.g. bmr 1580 gives 1422.0, which becomes 50*(1422/50+1) = 1450.
        val calTargetMax = bmr*0.9f
        if(calTargetMax%50 == 0f){
            config.mMaxValue = calTargetMax.roundToInt()
        }else{
            //四舍五入向上取50的整数倍作为运动推分目标的最大值
            config.mMaxValue = 50*((calTargetMax.roundToInt()/50) + 1)
        }
        config.mStepValue = 1
        return config
    }
    /**
     * 用到的是mUserTarget
     */
    fun getExerciseTargetConfig():TargetConfig<Int>{
        val config = TargetConfig<Int>()
        config.apply {
            mCurrentValue = mUserTarget.activityTime/60
            mUnitStr = LanguageUtil.getLanguageText(R.string.key_5149)
            mMaxValue = 60
            mMinValue = 10
            mStepValue = 1
        }
        return config
    }
    /**
     * 用到的是mUserTarget
     */
    fun getWalkTargetConfig():TargetConfig<Int>{
        val config = TargetConfig<Int>()
        config.apply {
            mCurrentValue = mUserTarget.walk/60/60
            mMaxValue = 14
            mMinValue = 6
            mStepValue = 1
            // The hour unit text depends on the current value, so it is set after mCurrentValue.
            mUnitStr = getHourUnit(mCurrentValue)
        }
        return config
    }

    fun saveStepTarget(step:Int){
        mUserTarget.step = step
        mUserTarget.updateStep = true
        getView()?.onGetStepSuccess(mUserTarget.step.toString() + LanguageUtil.getLanguageText(R.string.key_5146))
    }

    fun saveWeightTarget(weight: Float) {
        when (mUnitSetting.weightUnit) {
            1 -> {
                mUserTarget.weight = weight
                getView()?.onGetWeightSuccess(weight.roundToInt().toString() + LanguageUtil.getLanguageText(R.string.key_5143))
            }
            2 -> {
                // Input arrives in the displayed unit and is stored in kg; the view gets the value
                // the user entered, not a round trip through kg.
                mUserTarget.weight = UnitUtil.getPound2Kg(weight)
                getView()?.onGetWeightSuccess(weight.roundToInt().toString() + LanguageUtil.getLanguageText(R.string.key_1010))
            }
            else -> {
                mUserTarget.weight = UnitUtil.getSt2Kg(weight)
                val num = BigDecimal(weight.toString())
                getView()?.onGetWeightSuccess(num.setScale(2, RoundingMode.HALF_UP).toString() + LanguageUtil.getLanguageText(R.string.key_5145))
            }
        }
    }

    fun saveCalorieTarget( calorie:Int){
        when(mUnitSetting.calorieUnit){
            1 ->{
                mUserTarget.calories = calorie
                getView()?.onGetActiveSuccess(calorie.toString() + LanguageUtil.getLanguageText(R.string.key_5125))
            }
            2 ->{
                // Calories are always stored in kcal as an Int, so small lcal or kJ changes can
                // round to the same stored value.
                mUserTarget.calories = UnitUtil.lCalToKcal(calorie).roundToInt()
                getView()?.onGetActiveSuccess(calorie.toString() + LanguageUtil.getLanguageText(R.string.key_146))
            }
            else ->{
                mUserTarget.calories = UnitUtil.kjCalTokCal(calorie).roundToInt()
                getView()?.onGetActiveSuccess(calorie.toString() + LanguageUtil.getLanguageText(R.string.key_5127))
            }
        }
    }

    fun saveExerciseTarget( exercise:Int){
        // Minutes from the picker are stored as seconds.
        mUserTarget.activityTime = exercise*60
        getView()?.onGetExerciseSuccess(exercise.toString() + LanguageUtil.getLanguageText(R.string.key_5149))
    }

    fun saveWalkTarget( walk:Int){
        // Hours from the picker are stored as seconds.
        mUserTarget.walk = walk*60*60
        getView()?.onGetWalkSuccess(walk.toString() + getHourUnit(walk))
    }

    /**
     * 判断一下targetNew里面任意一个字段有变化
     */
    private fun changedTarget():Boolean{
        // A null snapshot means there is no local target to compare with, so any save counts as a
        // change.
        if(mOriginalTarget == null){
            //本地没有保存过任何目标记录
            return true
        }
        //每次修改都设置了值，直接判断是否相等
        if(mUserTarget.step != mOriginalTarget!!.step){
            return true
        }
        // Weight is compared as an exact Float; converting pounds or stones back to kg can give a
        // value that differs from the original even if the shown number is the same.
        if(mUserTarget.weight != mOriginalTarget!!.weight){
            return true
        }
        if(mUserTarget.calories != mOriginalTarget!!.calories){
            return true
        }
        if(mUserTarget.activityTime != mOriginalTarget!!.activityTime){
            return true
        }
        if(mUserTarget.walk != mOriginalTarget!!.walk){
            return true
        }
        return false
    }

    fun saveToServer(){
        if(!changedTarget()){
            getView()?.saveTargetSuccess()
            return
        }
        // hasUpload is set to false before any branch, so every path that writes locally stores a
        // pending upload unless the server call succeeds.
        mUserTarget.hasUpload = false
        if(!NetworkUtil.isConnected(IdoApp.getAppContext())){
            //没有网络，本地保存，退出接口
            GreenDaoUtil.addUserTarget(mUserTarget)
            getView()?.saveTargetSuccess()
            return
        }
        val info = GreenDaoUtil.getFamilyAccountInfo(mUserId)
        // With no admin token nothing is saved, not even locally, and the view gets a failure with
        // a null argument.
        if(info == null || TextUtils.isEmpty(info.adminToken)){
            getView()?.saveTargetFailed(null)
        }else{
            getView()?.showLoadingDialog()
            HealthManager.saveFamilyTargetSet(info.adminToken, mUserTarget, object :
                ApiCallback<BaseEntity>(){
                // A server error is still reported to the view as success, because the target is
                // kept locally with hasUpload false.
                override fun onError(t: Throwable?, code: Int, msg: String?) {
                    //服务器端保存失败，本地保存，退出接口
                    GreenDaoUtil.addUserTarget(mUserTarget)
                    getView()?.hideLoadingDialog()
                    getView()?.saveTargetSuccess()
                }

                override fun onSuccess(response: BaseEntity) {
                    mUserTarget.hasUpload = true
                    GreenDaoUtil.addUserTarget(mUserTarget)
                    getView()?.hideLoadingDialog()
                    getView()?.saveTargetSuccess()
                }
            })
        }
    }

    fun supportActiveCalorieTarget():Boolean{
        if(!userRecentDeviceBind()){
            return false
        }
        return true
    }
    fun supportActiveTimeTarget():Boolean{
        if(!userRecentDeviceBind()){
            return false
        }
        // With no support info from the device, the feature is treated as unsupported.
        val sfi = LocalDataManager.getSupportFunctionInfo() ?: return false
        return sfi.V3_set_mid_high_time_goal == true
    }
    fun supportWalkTarget():Boolean{
        if(!userRecentDeviceBind()){
            return false
        }
        val sfi = LocalDataManager.getSupportFunctionInfo() ?: return false
        // Either device flag is enough to allow the walk target.
        return sfi.V3_set_walk_reminder_goal_time == true || sfi.support_set_fitness_guidance == true
    }

    /**
     * 当前连接的设备是否被自己占有（SDK 和本地数据库记录作比较）
     */
    fun userRecentDeviceBind():Boolean {
        // The user must have at least one local device with an address before the connected device
        // is checked.
        if (!isBindDevice()) {
            printAndSave("userRecentDeviceBind，sdk中返回当前处于未绑定状态。")
            return false
        }
        val bleDevice = getCurrentConnectDeviceInfo()
        if (bleDevice == null) {
            printAndSave("userRecentDeviceBind sdk中获取当前连接的设备为空")
            return false
        }
        val deviceFirst = GreenDaoUtil.getFamilyAccountDeviceByAddress(bleDevice.mDeviceAddress)
        // The connected device counts only if its local record, looked up by address, belongs to
        // this user.
        return deviceFirst != null && deviceFirst.userId == mUserId
    }

    /**
     * 该用户是否有已绑定的设备
     */
    private fun isBindDevice(): Boolean {
        val allDevice = getUserDeviceList()
        return allDevice != null && allDevice.isNotEmpty()
    }

    /**
     * 获取该用户的设备，去掉地址为空的设备；本地没有设备时返回null
     */
    private fun getUserDeviceList(): List<FamilyAccountDevice?>? {
        val adminList = GreenDaoUtil.getFamilyAccountDevice(mUserId)
        if (adminList == null || adminList.isEmpty()) {
            // Returns null, not an empty list, when there are no local devices; isBindDevice
            // handles both.
            return null
        }
        val iterator = adminList.iterator()
        while (iterator.hasNext()) {
            val adminDevice = iterator.next()
            // Devices with a null or empty address are removed, so a user with only such devices
            // counts as having none.
            if (adminDevice?.mDeviceAddress == null || adminDevice.mDeviceAddress!!.isEmpty()) {
                iterator.remove()
            }
        }
        return adminList
    }
    /**
     * 本地保存日志
     * @param message 要记录的日志
     */
    fun printAndSave(message:String){
        if(TextUtils.isEmpty(message)){
            return
        }
        CommonLogUtil.printAndSave(LogPathImpl.getInstance().logPath, "TargetSetPresenter", message)
    }
}
