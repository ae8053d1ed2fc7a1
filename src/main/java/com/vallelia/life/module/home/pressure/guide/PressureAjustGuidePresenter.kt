package com.vallelia.life.module.home.pressure.guide

import com.vallelia.common.IdoApp
import com.vallelia.common.net.BaseEntity
import com.vallelia.common.utils.NetworkUtil
import com.vallelia.life.base.BaseCmdPresenter
import com.vallelia.life.data.me.AccountRepository
import com.vallelia.life.data.me.remote.AccountManager
import com.vallelia.life.database.model.CommonParams
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.module.home.userRecentDeviceConnected
import com.vallelia.life.module.main.deviceSupportPressureAjust
import com.vallelia.life.module.main.getCurrentConnectDeviceInfo
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil

/**
 * Sends the calibrated pressure threshold to the server, keeping a local CommonParams row per user
 * with needUploadThreshold set while the server does not yet hold the value.
 */
class PressureAjustGuidePresenter : BaseCmdPresenter<IPressureAjustGuideView>() {
    private val TAG = "PressureAjustGuidePresenter"
    /**
     * Defaults to the logged-in user; the activity overwrites it from the intent before any
     * upload.
     */
    var mUserId = RunTimeUtil.getInstance().userId

    /**
     * False when the user has no recently connected device, no current device info exists, or the
     * device address does not support calibration.
     */
    fun canAjustPressure(): Boolean {
        if (!mUserId.userRecentDeviceConnected()) {
            return false
        } else {
            val currentConnectDeviceInfo = getCurrentConnectDeviceInfo() ?: return false
            return deviceSupportPressureAjust(currentConnectDeviceInfo.mDeviceAddress)
        }
    }

    /**
     * With no network, nothing is sent; the value is stored locally with needUploadThreshold =
     * true so it can be uploaded later.
     */
    fun uploadPressureThreshold(threshold: Int) {
        if (NetworkUtil.isConnected(IdoApp.getAppContext())) {
            // Comparing with the logged-in user picks the endpoint: the main user's own call, or a
            // member call that needs that member's readToken.
            if (RunTimeUtil.getInstance().userId == mUserId) {
                uploadMainUserThreshold(threshold)
            } else {
                uploadMemberThreshold(threshold)
            }
        } else {
            printAndSave(
                "准备更新压力阈值到服务器，但是此时没有网络，暂时存储在本地",
                TAG
            )
            // Creates the row when absent and updates it otherwise, so each userId keeps one
            // latest threshold and timestamp.
            val commonParams = GreenDaoUtil.getCommonParams(mUserId)
            if (commonParams == null) {
                val params = CommonParams()
                params.userId = mUserId
                params.needUploadThreshold = true
                params.pressureThreshold = threshold
                params.pressureThresholdTimeStamp = System.currentTimeMillis()
                GreenDaoUtil.addCommonParams(params)
            } else {
                commonParams.needUploadThreshold = true
                commonParams.pressureThreshold = threshold
                commonParams.pressureThresholdTimeStamp = System.currentTimeMillis()
                commonParams.update()
            }
        }
    }

    private fun uploadMainUserThreshold(threshold: Int) {
        // This timestamp is sent to the server; the local row gets a separate, slightly later
        // currentTimeMillis in the callback.
        val timeStamp = System.currentTimeMillis()
        AccountRepository.getInstance()
            .updatePressureThreshold(
                threshold.toString(),
                timeStamp,
                object : AccountManager.OnCommCallback<BaseEntity> {
                    override fun onSuccess(response: BaseEntity) {
                        printAndSave(
                            "压力阈值成功更新到服务器",
                            TAG
                        )
                        // On success the flag is cleared, marking the local value as matching the
                        // server.
                        val commonParams = GreenDaoUtil.getCommonParams(mUserId)
                        if (commonParams == null) {
                            val params = CommonParams()
                            params.userId = mUserId
                            params.needUploadThreshold = false
                            params.pressureThreshold = threshold
                            params.pressureThresholdTimeStamp = System.currentTimeMillis()
                            GreenDaoUtil.addCommonParams(params)
                        } else {
                            commonParams.needUploadThreshold = false
                            commonParams.pressureThreshold = threshold
                            commonParams.pressureThresholdTimeStamp = System.currentTimeMillis()
                            commonParams.update()
                        }
                    }

                    override fun onFailed(message: String) {
                        printAndSave(
                            "压力阈值更新到服务器失败，暂时存储在本地,message=$message",
                            TAG
                        )
                        // On failure the same value is kept with the flag set, exactly as in the
                        // offline path.
                        val commonParams = GreenDaoUtil.getCommonParams(mUserId)
                        if (commonParams == null) {
                            val params = CommonParams()
                            params.userId = mUserId
                            params.needUploadThreshold = true
                            params.pressureThreshold = threshold
                            params.pressureThresholdTimeStamp = System.currentTimeMillis()
                            GreenDaoUtil.addCommonParams(params)
                        } else {
                            commonParams.needUploadThreshold = true
                            commonParams.pressureThreshold = threshold
                            commonParams.pressureThresholdTimeStamp = System.currentTimeMillis()
                            commonParams.update()
                        }
                    }
                }
            )
    }

    /**
     * Uploads for a family member using that member's readToken in place of the main user's own
     * session.
     */
    private fun uploadMemberThreshold(threshold: Int) {
        val familyUserInfo = GreenDaoUtil.getMemberAccountInfo(mUserId)
        // With no member record or no readToken, this returns after logging and writes nothing
        // locally, so the threshold is neither uploaded nor queued.
        if (familyUserInfo == null) {
            printAndSave(
                "准备上传用户 $mUserId 的压力阈值到服务器，但是查询不到用户信息",
                TAG
            )
            return
        } else {
            if (familyUserInfo.readToken.isNullOrEmpty()) {
                printAndSave(
                    "准备上传用户 $mUserId 的压力阈值到服务器，但是主账号没有该用户的数据读取权限",
                    TAG
                )
                return
            } else {
                // 读取权限不为空
                val currentTimeMillis = System.currentTimeMillis()
                AccountRepository.getInstance()
                    .updatePressureThreshold(
                        familyUserInfo.readToken,
                        threshold.toString(),
                        currentTimeMillis,
                        object : AccountManager.OnCommCallback<BaseEntity> {
                            override fun onSuccess(response: BaseEntity) {
                                printAndSave(
                                    "压力阈值成功更新到服务器",
                                    TAG
                                )
                                // Success and failure handling is identical to the main-user path;
                                // only the request differs.
                                val commonParams = GreenDaoUtil.getCommonParams(mUserId)
                                if (commonParams == null) {
                                    val params = CommonParams()
                                    params.userId = mUserId
                                    params.needUploadThreshold = false
                                    params.pressureThreshold = threshold
                                    params.pressureThresholdTimeStamp =
                                        System.currentTimeMillis()
                                    GreenDaoUtil.addCommonParams(params)
                                } else {
                                    commonParams.needUploadThreshold = false
                                    commonParams.pressureThreshold = threshold
                                    commonParams.pressureThresholdTimeStamp =
                                        System.currentTimeMillis()
                                    commonParams.update()
                                }
                            }

                            override fun onFailed(message: String) {
                                printAndSave(
                                    "压力阈值更新到服务器失败，暂时存储在本地,message=$message",
                                    TAG
                                )
                                val commonParams = GreenDaoUtil.getCommonParams(mUserId)
                                if (commonParams == null) {
                                    val params = CommonParams()
                                    params.userId = mUserId
                                    params.needUploadThreshold = true
                                    params.pressureThreshold = threshold
                                    params.pressureThresholdTimeStamp =
                                        System.currentTimeMillis()
                                    GreenDaoUtil.addCommonParams(params)
                                } else {
                                    commonParams.needUploadThreshold = true
                                    commonParams.pressureThreshold = threshold
                                    commonParams.pressureThresholdTimeStamp =
                                        System.currentTimeMillis()
                                    commonParams.update()
                                }
                            }
                        }
                    )
            }
        }
    }
}
