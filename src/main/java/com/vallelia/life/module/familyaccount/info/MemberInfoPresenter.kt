package com.vallelia.life.module.familyaccount.info

import android.text.TextUtils
import com.vallelia.ble.BLEManager
import com.vallelia.common.IdoApp
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.common.log.LogPathImpl
import com.vallelia.common.net.BaseEntity
import com.vallelia.common.net.BaseEntityNew
import com.vallelia.common.net.http.Result
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.NetworkUtil
import com.vallelia.life.R
import com.vallelia.life.base.BaseMessage
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.customview.NormalToast
import com.vallelia.life.data.api.entity.UploadWeightBean
import com.vallelia.life.data.health.remote.HealthDataManager
import com.vallelia.life.data.listener.ApiCallback
import com.vallelia.life.data.listener.OnResultCallback
import com.vallelia.life.data.me.AccountRepository
import com.vallelia.life.data.me.remote.AccountManager
import com.vallelia.life.database.model.FamilyAccountInfo
import com.vallelia.life.database.model.UnitSetting
import com.vallelia.life.database.model.WeightItemBean
import com.vallelia.life.enums.WeightBmiEnum
import com.vallelia.life.module.familyaccount.checkAdminTokenInValid
import com.vallelia.life.module.familyaccount.checkReadTokenInValid
import com.vallelia.life.module.home.getShowDateDesc
import com.vallelia.life.module.home.fitness.getToday
import com.vallelia.life.module.main.checkDeviceLinkTable
import com.vallelia.life.syncdownload.DataDownLoadService
import com.vallelia.life.util.AccoutDeviceManager
import com.vallelia.life.util.DataManager
import com.vallelia.life.util.EditAccountManager
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.UnitUtil
import com.vallelia.life.util.eventbus.EventBusHelper
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.Objects
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *
 * Function: 家庭成员详情页面presenter
 */
class MemberInfoPresenter : BasePresenter<IMemberInfoView>() {
    private lateinit var mAccountInfo: FamilyAccountInfo
    var mUserId: Long = 0;
    var mHeightUnit: Int = 1
    var mWeightUnit: Int = 1


    fun setUserId(userId: Long) {
        // Repeating the same id keeps the edits already made; note that the initial value 0 also
        // makes setUserId(0) do nothing.
        if (userId == mUserId) {
            return
        }


        mUserId = userId

        val familyAccountInfo = GreenDaoUtil.getFamilyAccountInfo(mUserId)
        var view = getView();
        if (familyAccountInfo != null) {
            // A clone is edited so the stored row stays as the baseline for memberInfoChanged and
            // getOrignalNickName. If no row exists, mAccountInfo stays uninitialized and any
            // getter that uses it will throw.
            mAccountInfo = familyAccountInfo.clone()
            // Units come from the global display setting, not from the member, and saveAccountInfo
            // writes them back to the logged-in user's UnitSetting.
            val showUnitSet = RunTimeUtil.getInstance().showUnitSet;
            mHeightUnit = showUnitSet.heightUnit
            mWeightUnit = showUnitSet.weightUnit
        } else {
            view?.onGetUserError(null)
        }
    }

    fun getEmail(): String? {
        return mAccountInfo.secureEmail
    }

    fun setEmail(email: String?) {
        mAccountInfo.setSecureEmail(email)
    }

    fun getAvatar(): String? {
        return mAccountInfo.avatarUrl
    }

    fun getNickName(): String? {
        return mAccountInfo.displayName
    }

    fun getOrignalNickName(): String {
        val originFamilyInfo = GreenDaoUtil.getFamilyAccountInfo(mUserId)
        return if (originFamilyInfo != null && originFamilyInfo.getDisplayName() != null && !originFamilyInfo.getDisplayName()
                .isEmpty()
        ) {
            originFamilyInfo.getDisplayName()
        } else {
            ""
        }
    }

    fun getGenderText(): String {
        return when (getGender()) {
            1 -> LanguageUtil.getLanguageText(R.string.key_384)
            2 -> LanguageUtil.getLanguageText(R.string.key_430)
            else -> if (hasEditPermission()) {
                LanguageUtil.getLanguageText(R.string.key_1738)
            } else {
                LanguageUtil.getLanguageText(R.string.key_2913)
            }
        }
    }


    fun getBirthdayText(): String {
        var birthday = getBirthday()
        if (birthday.isNullOrEmpty()) {
            return if (hasEditPermission()) {
                LanguageUtil.getLanguageText(R.string.key_1738)
            } else {
                LanguageUtil.getLanguageText(R.string.key_2913)
            }
        }

        // Slashes are turned into dashes here to match the pattern passed, "yyyy-MM-dd". How
        // getShowDateDesc parses this is outside this class.
        birthday = birthday.replace("/", "-")
        return getShowDateDesc(
            birthday,
            "yyyy-MM-dd",
            RunTimeUtil.getInstance().dateStyle.mYearMonth
        )
    }


    fun getHeightText(): String {
        var heightText: String?
        val height: Int = getHeight()
        if (height == 0) {
            return if (hasEditPermission()) {
                LanguageUtil.getLanguageText(R.string.key_1738)
            } else {
                LanguageUtil.getLanguageText(R.string.key_2913)
            }

        }

        // Height is always stored in cm. Unit 1 shows whole cm; any other unit shows feet and
        // inches, e.g. 170 -> 5'7" if cm2InchFeet rounds that way.
        if (mHeightUnit == 1) {
            heightText = height.toString() + " " + LanguageUtil.getLanguageText(R.string.key_5138)
        } else {
            val inchFeet = UnitUtil.cm2InchFeet(height)
            heightText = inchFeet.get(0).toString() + "'" + inchFeet.get(1).toString() + "\""
        }
        return heightText

    }


    fun getWeightText(): String {
        var weightText: String?
        val weight: Float = getWeight()
        if (weight == 0f) {
            return if (hasEditPermission()) {
                LanguageUtil.getLanguageText(R.string.key_1738)
            } else {
                LanguageUtil.getLanguageText(R.string.key_2913)
            }
        }

        // Weight is always stored in kg. Kg and lb round to one decimal, stone to two, all
        // HALF_UP. Going through toString avoids the binary float tail, e.g. 65.25f -> "65.3"
        // rather than 65.2.
        when (mWeightUnit) {
            1 -> {
                weightText = BigDecimal(weight.toString()).setScale(
                    1,
                    RoundingMode.HALF_UP
                ).toString() + LanguageUtil.getLanguageText(R.string.key_5143)
            }
            2 -> {
                val pound = UnitUtil.getKg2Pound(weight)
                weightText = BigDecimal(pound.toString()).setScale(
                    1,
                    RoundingMode.HALF_UP
                ).toString() + LanguageUtil.getLanguageText(R.string.key_1010)
            }
            else -> {
                val st = UnitUtil.getKg2St(weight);
                weightText = BigDecimal(st.toString()).setScale(
                    2,
                    RoundingMode.HALF_UP
                ).toString() + LanguageUtil.getLanguageText(R.string.key_5145)
            }
        }

        return weightText
    }

    fun getAccountName(): String? {
        return getAccount()
    }

    fun getEmailText(): String? {
        return getEmail()
    }

    fun getRegionText(): String? {
        return mAccountInfo.countryArea
    }

    fun hasEditPermission(): Boolean {
        val adminToken = mAccountInfo.adminToken
        return !(adminToken.isNullOrEmpty())
    }

    fun hasSharePermission(): Boolean {
        val readToken = mAccountInfo.readToken
        return !(readToken.isNullOrEmpty())
    }


    fun getGender(): Int {
        return mAccountInfo.gender
    }

    fun getBirthday(): String? {
        return mAccountInfo.birthDay
    }

    fun getHeight(): Int {
        // Height is a Float in cm, rounded to the nearest whole cm for display; a value below 0.5
        // reads as 0 and so as unset.
        val height = mAccountInfo.height.roundToInt()
        return height;
    }

    fun getWeight(): Float {
        return mAccountInfo.weight
    }

    fun getAccount(): String? {
        return mAccountInfo.accountName
    }

    fun getRegion(): String? {
        return mAccountInfo.areaCode
    }


    fun getBirSettingStartDate(): IntArray {
        val instance = Calendar.getInstance(Locale.CHINA)
        //设置生日起始日期在往前推100年
        instance.add(Calendar.YEAR, -100)
        return intArrayOf(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH))
    }

    fun getBirSettingEndDate(): IntArray {
        val instance = Calendar.getInstance(Locale.CHINA)
        //设置生日结束日期为当前日期
        return intArrayOf(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH))
    }

    fun getCurSettingDate(): IntArray {
        var birthday = getBirthday()

        return if (birthday.isNullOrEmpty()) {
            //当前没有生日数据
            val instance = Calendar.getInstance(Locale.CHINA)
            // With no birthday stored, the picker opens at 20 years ago. The MONTH value here and
            // in the other pickers is Calendar's 0-based month.
            intArrayOf(instance.get(Calendar.YEAR) - 20, instance.get(Calendar.MONTH))
        } else {
            birthday = birthday.replace("/", "-")
            // For a stored "1990-05-12" this returns [1990, 5], and that month is 1-based, unlike
            // the Calendar branches. A non-numeric part throws NumberFormatException.
            val split = birthday.split("-")
            if (split.size > 1) {
                intArrayOf(split[0].toInt(), split[1].toInt())
            } else {
                getBirSettingEndDate()
            }
        }
    }


    fun updateAvatar(localPath: String) {
        mAccountInfo.setAvatarUrl(localPath)
        // The avatar path is stored locally first, so an offline change is uploaded later by
        // saveAccountInfo.
        if (NetworkUtil.isConnected(IdoApp.getAppContext())) {
            getView()?.showLoadingDialog()
            uploadAvatarToServer(localPath, false)
        } else {
            getView()?.onAvatarUploadSuccess(localPath)
        }
    }

    private fun uploadAvatarToServer(localPath: String, uploadUserInfo: Boolean) {
        AccountRepository.getInstance()
            .uploadUserAvatarOnly(localPath, object : OnResultCallback {
                override fun onSuccess(result: Result<*>) {
                    // The server URL replaces the local path, so the later http check sees the
                    // avatar as uploaded.
                    mAccountInfo.setAvatarUrl(result.data.toString())
                    if (uploadUserInfo) {
                        //上传全部用户信息
                        updateUserInfo(false)
                    } else {
                        getView()?.onAvatarUploadSuccess(localPath)
                        getView()?.hideLoadingDialog()
                    }
                }

                override fun onFailed(message: String?) {
                    getView()?.hideLoadingDialog()
                    if (uploadUserInfo) {
                        //用户信息保存失败
                        getView()?.onSaveUserInfoFailed()
                    } else {
                        getView()?.onAvatarUploadFailed()
                    }
                }
            })
    }


    fun updateNickName(nickName: String?) {
        mAccountInfo.setDisplayName(nickName)
    }

    fun updateGender(gender: Int) {
        mAccountInfo.setGender(gender)
    }

    fun updateBirthday(birthDay: String?) {
        mAccountInfo.setBirthDay(birthDay)
    }

    fun updateHeight(heightUnit: Int, height: Float) {
        //cm--英寸英尺
        if (heightUnit == 1
            || heightUnit == 2
        ) {
            // Unit codes outside the accepted range leave the unit unchanged, but the value is
            // still stored, and the caller must pass it in cm.
            mHeightUnit = heightUnit
        }

        //这边只保存cm数据
        mAccountInfo.setHeight(height)


    }


    fun updateWeight(weightUnit: Int, weight: Float) {
        if (weightUnit == 1
            || weightUnit == 2
            || weightUnit == 3
        ) {
            // As with height, the value must be in kg whatever the unit chosen.
            mWeightUnit = weightUnit
        }

        mAccountInfo.setWeight(weight)
    }


    /**
     * 移除家庭
     */
    fun removeFamily() {
        if (!NetworkUtil.isConnected(IdoApp.getAppContext())) {
            getView()?.removeFamilyFailed(LanguageUtil.getLanguageText(R.string.key_712))
            return
        }
        getView()?.showLoadingDialog()

        AccoutDeviceManager.deleteServerAccount(mUserId, object : EditAccountManager.AcconutListener {
            override fun onSuccess() {
                printAndSaveLog("$mUserId 成功移出家庭")
                // Local cleanup runs off the main thread: stop this user's download task, delete
                // device links and user data, and disconnect BLE. Only then do the events and view
                // callbacks run on Main.
                GlobalScope.launch {
                    DataDownLoadService.stopSingleUserTask(mUserId)
                    AccoutDeviceManager.deleteAccountDevice(mUserId)
                    DataManager.clearAllUserData(mUserId)
                    BLEManager.disConnect()
                    withContext(Dispatchers.Main) {
                        EventBusHelper.post(831)
                        EventBusHelper.post(BaseMessage(893, mUserId))
                        getView()?.hideLoadingDialog()
                        getView()?.removeFamilySuccess(LanguageUtil.getLanguageText(R.string.key_2816))
                    }
                }
            }

            override fun onFailed(errorCode: Int, message: String?) {
                printAndSaveLog("$mUserId 移出家庭失败,errorCode=$errorCode,message=$message")

                // If the server rejects a token, the page reloads from the database copy, which
                // may already reflect the revoked permission. If no row remains, the member is
                // gone and the page exits. In both cases the failure message still shows.
                if (checkReadTokenInValid(errorCode) || checkAdminTokenInValid(errorCode)) {
                    printAndSaveLog("成员移除家庭过程中，服务器返回管理或者共享token失效，刷新页面，errorCode=$errorCode")
                    //更新本地的用户信息
                    val accountInfo = GreenDaoUtil.getFamilyAccountInfo(mAccountInfo.userId)

                    if (accountInfo != null) {
                        // The working copy is replaced with a fresh clone, so any unsaved edits on
                        // the page are discarded.
                        mAccountInfo = accountInfo.clone()
                        getView()?.refreshPage()
                    } else {
                        getView()?.exitPage()
                    }
                }
                getView()?.hideLoadingDialog()
                getView()?.removeFamilyFailed(LanguageUtil.getLanguageText(R.string.key_2817))
            }
        })
    }


    /**
     * 取消共享/管理权限
     */
    fun cancelPermission() {
        // The admin token takes priority. A member with both tokens loses only admin rights on the
        // first call and would need a second call to lose sharing.
        if (hasEditPermission()) {
            cancelManagePermission();
        } else {
            cancelSharedPermission()
        }
    }

    /**
     * 取消管理员权限
     */
    private fun cancelManagePermission() {
        // With no admin token, nothing is revoked on the server, so success is reported at once.
        val adminToken = mAccountInfo.adminToken;
        if (adminToken.isNullOrEmpty()) {
            getView()?.cancelPermissionSuccess(LanguageUtil.getLanguageText(R.string.key_2820))
            return
        }

        if (!NetworkUtil.isConnected(IdoApp.getAppContext())) {
            getView()?.cancelPermissionFailed(LanguageUtil.getLanguageText(R.string.key_712))
            return
        }

        getView()?.showLoadingDialog()

        AccountManager.cancelManagePermission(
            mAccountInfo.adminToken,
            object : ApiCallback<BaseEntityNew<Boolean>>() {
                override fun onSuccess(response: BaseEntityNew<Boolean>?) {
                    printAndSaveLog("$mUserId 用户管理权限取消成功。")
                    getView()?.hideLoadingDialog()
                    //本地清除管理token
                    val accountInfo = GreenDaoUtil.getFamilyAccountInfo(mAccountInfo.userId)

                    if (accountInfo != null) {
                        accountInfo.setAdminToken(null)
                        // update() throws when the row is not present; the fallback then inserts
                        // it. The same update-or-insert pattern is used at every update() call
                        // here.
                        try {
                            accountInfo.update()
                        } catch (e: Exception) {
                            GreenDaoUtil.addMember(accountInfo)
                        }
                    }

                    // The device link table is checked for the logged-in user, from RunTimeUtil,
                    // not for this member.
                    checkDeviceLinkTable(RunTimeUtil.getInstance().userId)

                    //本地清除管理token
                    mAccountInfo.setAdminToken(null)
                    BLEManager.disConnect()
                    EventBusHelper.post(BaseMessage(812, mUserId))
                    getView()?.cancelPermissionSuccess(LanguageUtil.getLanguageText(R.string.key_2820))
                }

                override fun onError(t: Throwable?, code: Int, message: String?) {
                    printAndSaveLog("$mUserId 取消管理权限失败。code=$code,message=$message")
                    if (checkReadTokenInValid(code) || checkAdminTokenInValid(code)) {
                        printAndSaveLog("取消管理权限过程中，服务器返回共享或者管理token失效，重新刷新页面。code=$code")
                        //更新本地的用户信息
                        val accountInfo = GreenDaoUtil.getFamilyAccountInfo(mAccountInfo.userId)

                        if (accountInfo != null) {
                            mAccountInfo = accountInfo.clone();
                            getView()?.refreshPage();
                        } else {
                            getView()?.exitPage();
                        }
                    }
                    getView()?.hideLoadingDialog()
                    getView()?.cancelPermissionFailed(LanguageUtil.getLanguageText(R.string.key_2821))
                }
            }
        )
    }

    /**
     * 取消共享权限
     */
    private fun cancelSharedPermission() {
        val readToken = mAccountInfo.readToken;
        if (readToken.isNullOrEmpty()) {
            getView()?.cancelPermissionSuccess(LanguageUtil.getLanguageText(R.string.key_2824))
            return
        }

        if (!NetworkUtil.isConnected(IdoApp.getAppContext())) {
            getView()?.cancelPermissionFailed(LanguageUtil.getLanguageText(R.string.key_712))
            return
        }

        getView()?.showLoadingDialog()

        AccountManager.cancelSharedPermission(mAccountInfo.readToken, object :
            ApiCallback<BaseEntityNew<Boolean>>() {
            override fun onSuccess(response: BaseEntityNew<Boolean>?) {
                printAndSaveLog("${mUserId}共享权限取消成功。")

                //本地清除共享token
                val accountInfo = GreenDaoUtil.getFamilyAccountInfo(mAccountInfo.userId)

                if (accountInfo != null) {
                    // The database write and the health-data purge run on a background coroutine.
                    // The in-memory token is cleared there too, before the Main callbacks run.
                    GlobalScope.launch {
                        accountInfo.setReadToken(null)
                        try {
                            accountInfo.update()
                        } catch (e: Exception) {
                            GreenDaoUtil.addMember(accountInfo)
                        }

                        DataManager.clearHealthData(mAccountInfo.userId)
                        mAccountInfo.setReadToken(null)

                        withContext(Dispatchers.Main) {
                            getView()?.hideLoadingDialog()
                            getView()?.cancelPermissionSuccess(LanguageUtil.getLanguageText(R.string.key_2824))
                            EventBusHelper.post(BaseMessage(812, mUserId))

                        }
                    }
                } else {
                    printAndSaveLog("共享权限取消成功，但是本地用户信息不存在，即将退出当前页面。")
                    getView()?.hideLoadingDialog()
                    getView()?.removeFamilySuccess(LanguageUtil.getLanguageText(R.string.key_2816))
                }
            }

            override fun onError(t: Throwable?, code: Int, message: String?) {
                printAndSaveLog("$mUserId 共享权限取消失败。code=$code,message=$message")
                if (checkReadTokenInValid(code) || checkAdminTokenInValid(code)) {
                    printAndSaveLog("取消管理权限过程中，服务器返回共享或者管理token失效，即将刷新页面。code=$code")
                    //更新本地的用户信息
                    val accountInfo = GreenDaoUtil.getFamilyAccountInfo(mAccountInfo.userId)

                    if (accountInfo != null) {
                        mAccountInfo = accountInfo.clone();
                        getView()?.refreshPage();
                    } else {
                        getView()?.exitPage();
                    }
                }
                getView()?.hideLoadingDialog()
                getView()?.cancelPermissionFailed(LanguageUtil.getLanguageText(R.string.key_2825))

            }
        })
    }

    private fun memberInfoChanged(
        firstInfo: FamilyAccountInfo,
        secondInfo: FamilyAccountInfo
    ): Boolean {

        if (!Objects.equals(firstInfo.displayName, secondInfo.displayName)) {
            return true
        }

        if (!Objects.equals(firstInfo.avatarUrl, secondInfo.avatarUrl)) {
            return true
        }

        if (firstInfo.gender != secondInfo.gender) {
            return true
        }

        if (!Objects.equals(firstInfo.birthDay, secondInfo.birthDay)) {
            return true
        }

        // Float inequality is exact, so any change in stored precision counts as a change.
        if (firstInfo.height != secondInfo.height) {
            return true
        }

        if (firstInfo.weight != secondInfo.weight) {
            return true
        }

        if (!Objects.equals(firstInfo.adminToken, secondInfo.adminToken)) {
            return true
        }

        if (!Objects.equals(firstInfo.readToken, secondInfo.readToken)) {
            return true
        }

        return false
    }

    /**
     * The profile is incomplete when any display text equals the input hint. This only happens
     * when an admin token is present; without one the read-only text is shown and the check
     * passes.
     */
    fun isComplete(): Boolean {
        val inputHintText = LanguageUtil.getLanguageText(R.string.key_1738)
        return !(TextUtils.equals(getGenderText(), inputHintText)
                || TextUtils.equals(getBirthdayText(), inputHintText)
                || TextUtils.equals(getHeightText(), inputHintText)
                || TextUtils.equals(getWeightText(), inputHintText))
    }


    /**
     * 保存用户信息。
     * 1.不管修改过用户信息没有，都要保存本地用户设置
     */
    fun saveAccountInfo() {
        val adminToken = mAccountInfo.adminToken
        if (adminToken.isNullOrEmpty()) {
            printAndSaveLog("准备保存用户信息，但是检测到用户管理token为空，不保存用户信息。")
            getView()?.onSaveUserInfoSuccess()
            return
        }


        // Only an admin token makes a member editable; without one nothing is uploaded or stored,
        // and the view is still told the save succeeded so the page can close.
        if (!isComplete()) {
            //没有完善信息
            printAndSaveLog("准备保存用户信息，用户信息没有完善")
            NormalToast.showToast(LanguageUtil.getLanguageText(R.string.key_1780))
            return
        }

        val dbUnitSetting =
            GreenDaoUtil.queryUnitSetting(RunTimeUtil.getInstance().userId)

        //保存用户设置
        if (dbUnitSetting != null) {
            dbUnitSetting.weightUnit = mWeightUnit
            dbUnitSetting.heightUnit = mHeightUnit
            try {
                dbUnitSetting.update()
            } catch (e: Exception) {
                GreenDaoUtil.addUnitSetting(dbUnitSetting)
            }
        } else {
            val settingBean: UnitSetting =
                RunTimeUtil.generateDefaultUnitSetting(RunTimeUtil.getInstance().userId)
            settingBean.weightUnit = mWeightUnit
            settingBean.heightUnit = mHeightUnit
            GreenDaoUtil.addUnitSetting(settingBean)
        }

        //判断用户信息没有发生变化的话
        val accountInfo = GreenDaoUtil.getFamilyAccountInfo(mAccountInfo.userId)
        // The comparison runs against the stored row, not against an earlier copy, so every edit
        // made since setUserId counts. The unit setting above is saved first, so unit changes
        // persist even when no member field changed.
        if (memberInfoChanged(accountInfo, mAccountInfo)) {
            printAndSaveLog("检测到用户信息发生了变更，需要更新。")
            checkDeviceLinkTable(RunTimeUtil.getInstance().userId)
            if (NetworkUtil.isConnected(IdoApp.getAppContext())
            ) {
                // A stored avatar URL starts with "http" once the server has accepted it. Any
                // other non-empty value is a local file path from updateAvatar taken while
                // offline, so the avatar is uploaded first and the profile update chains after it.
                if (!mAccountInfo.avatarUrl.isNullOrEmpty() && !mAccountInfo.avatarUrl.startsWith(
                        "http"
                    )
                ) {
                    //说明头像发生了变化，并且时候的本地头像地址，需要再上传头像
                    uploadAvatarToServer(mAccountInfo.avatarUrl, true)
                } else {
                    updateUserInfo(true)
                }
            } else {
                //保存用户信息到本地
                copyTo(accountInfo)
                try {
                    accountInfo.setTimeStamp(System.currentTimeMillis())
                    accountInfo.update()
                } catch (e: Exception) {
                    GreenDaoUtil.addMember(accountInfo)
                }
                //通知全局的用户信息数据保存到本地,
                getView()?.onSaveUserInfoSuccess()
            }
        } else {
            printAndSaveLog("检测到用户信息未发生变更，固不需要更新。")
            getView()?.onSaveUserInfoSuccess()
        }

    }

    //添加体重记录
    private fun addWeightRecord() {
        val weightRecord: MutableList<WeightItemBean?> = ArrayList()
        val itemBean = WeightItemBean()
        itemBean.setTotalWeight(mAccountInfo.weight)
        itemBean.setBmi(WeightBmiEnum.caluteBmi(mAccountInfo.weight, mAccountInfo.height))
        itemBean.setDate(getToday())
        itemBean.setTimeStamp(System.currentTimeMillis())
        itemBean.setUploadSuccess(false)
        itemBean.setUserId(mAccountInfo.userId)
        weightRecord.add(itemBean)

        val uploadWeightBean = UploadWeightBean(weightRecord)

        HealthDataManager.uploadWeight(
            mAccountInfo.adminToken,
            uploadWeightBean,
            object :
                HealthDataManager.OnHealthDataCallback<BaseEntity> {
                override fun onSuccess(baseEntity: BaseEntity) {
                    // The local weight record is always written. Its flag records whether the
                    // server took it, and the save is reported as successful either way.
                    addLocalWeightRecord(true)
                    getView()?.hideLoadingDialog()
                    getView()?.onSaveUserInfoSuccess()
                }

                override fun onFailed(code: Int, message: String?) {
                    printAndSaveLog("用户体重修改记录上传失败.code=$code,message=$message")
                    if (checkReadTokenInValid(code) || checkAdminTokenInValid(code)) {
                        printAndSaveLog("上传用户体重修改记录过程中，服务器返回共享或者管理token失效，即将退出当前页面。")
                        getView()?.exitPage()
                        return
                    }
                    addLocalWeightRecord(false)
                    getView()?.hideLoadingDialog()
                    getView()?.onSaveUserInfoSuccess()
                }
            })
    }

    private fun addLocalWeightRecord(hasUpload: Boolean) {
        printAndSaveLog("添加本地体重记录 hasUpload=$hasUpload")
        val dbWeightBean = WeightItemBean()
        dbWeightBean.setUserId(mAccountInfo.userId)
        dbWeightBean.setUploadSuccess(hasUpload)
        dbWeightBean.setTimeStamp(System.currentTimeMillis())
        dbWeightBean.setDate(getToday())
        dbWeightBean.setBmi(WeightBmiEnum.caluteBmi(mAccountInfo.weight, mAccountInfo.height))
        dbWeightBean.setTotalWeight(mAccountInfo.weight)
        GreenDaoUtil.addWeight(dbWeightBean)
    }

    private fun copyTo(localAccountInfo: FamilyAccountInfo) {
        localAccountInfo.setDisplayName(mAccountInfo.displayName)
        localAccountInfo.setAvatarUrl(mAccountInfo.avatarUrl)
        localAccountInfo.setGender(mAccountInfo.gender)
        localAccountInfo.setBirthDay(mAccountInfo.birthDay)
        localAccountInfo.setHeight(mAccountInfo.height)
        localAccountInfo.setWeight(mAccountInfo.weight)
        localAccountInfo.setTimeStamp(System.currentTimeMillis())
        // Every copy is marked not uploaded; only the updateUserInfo success path sets it back to
        // true.
        localAccountInfo.setHasUpload(false)
        localAccountInfo.setAdminToken(mAccountInfo.adminToken)
        localAccountInfo.setReadToken(mAccountInfo.readToken)
    }

    private fun updateUserInfo(needShowLoading: Boolean) {
        if (needShowLoading) {
            getView()?.showLoadingDialog()
        }
        AccoutDeviceManager.updateFamilyAccount(
            mAccountInfo,
            true,
            object : EditAccountManager.RegisterAcconutListener {
                override fun onSuccess(userId: Long) {
                    printAndSaveLog("用户信息上传成功。")
                    val accountInfo = GreenDaoUtil.getFamilyAccountInfo(mAccountInfo.userId)
                    // weightChanged has to be read before copyTo, because copyTo overwrites the
                    // stored weight and the comparison would then always be false.
                    val weightChanged = accountInfo.weight != mAccountInfo.weight
                    copyTo(accountInfo)
                    accountInfo.setHasUpload(true)
                    accountInfo.setTimeStamp(System.currentTimeMillis())
                    try {
                        accountInfo.update()
                    } catch (e: Exception) {
                        GreenDaoUtil.addMember(accountInfo)
                    }

                    // If the weight changed, the loading dialog stays up until the weight record
                    // upload finishes; addWeightRecord hides it in both of its callbacks.
                    if (weightChanged) {
                        //需要加入本地体重记录
                        addWeightRecord()
                    } else {
                        getView()?.hideLoadingDialog()
                        getView()?.onSaveUserInfoSuccess()
                    }
                }

                override fun onFailed(errorCode: Int, message: String?) {
                    printAndSaveLog("用户信息上传失败.errorCode=$errorCode,message=$message")
                    // If a token was rejected, nothing is written locally and the page exits. The
                    // loading dialog is not hidden on this path.
                    if (checkAdminTokenInValid(errorCode) || checkReadTokenInValid(errorCode)) {
                        printAndSaveLog("更新用户信息的过程中，服务器返回共享或者管理token失效，即将退出用户信息页面。")
                        getView()?.exitPage()
                        return
                    }
                    val accountInfo = GreenDaoUtil.getFamilyAccountInfo(mAccountInfo.userId)
                    // The same ordering applies here: compare first, then copy. The stored record
                    // keeps hasUpload false from copyTo, and the weight entry is saved as not
                    // uploaded.
                    val weightChanged = accountInfo.weight != mAccountInfo.weight
                    copyTo(accountInfo)
                    accountInfo.setTimeStamp(System.currentTimeMillis())
                    try {
                        accountInfo.update()
                    } catch (e: Exception) {
                        GreenDaoUtil.addMember(accountInfo)
                    }

                    if (weightChanged) {
                        //需要加入本地体重记录
                        addLocalWeightRecord(false)
                    }
                    getView()?.hideLoadingDialog()
                    getView()?.onSaveUserInfoFailed()
                }
            }
        )
    }


    private fun printAndSaveLog(message: String) {
        if (TextUtils.isEmpty(message)) {
            return
        }
        CommonLogUtil.printAndSave(
            LogPathImpl.getInstance().logPath,
            this::class.java.simpleName,
            message
        )
    }
}
