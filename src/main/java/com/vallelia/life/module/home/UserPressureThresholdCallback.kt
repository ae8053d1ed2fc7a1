package com.vallelia.life.module.home

import com.vallelia.common.net.BaseEntityNew
import com.vallelia.life.bean.SavePrivateSafeSettingBean
import com.vallelia.life.data.me.remote.AccountManager
import com.vallelia.life.database.model.CommonParams
import com.vallelia.life.util.GreenDaoUtil

/**
 * 接收请求压力阈值接口返回
 */
internal class UserPressureThresholdCallback(val userId: Long, val presenter: BaseHomeFragmentPresenter<*>) :
    AccountManager.OnCommCallback<BaseEntityNew<SavePrivateSafeSettingBean>> {

    /**
     * A null result or an empty list falls through to the default threshold of 80.
     */
    override fun onSuccess(result: BaseEntityNew<SavePrivateSafeSettingBean>?) {
        printAndSave("用户 $userId 的压力阈值数据获取成功", presenter.TAG)
        val settingList = result?.result
        var targetThreshold = 0
        if (!settingList.isNullOrEmpty()) {
            settingList.let {
                // Scans from the end so the last PRESSURE_THRESHOLD_CONFIG entry wins; the loop
                // stops at the first match even when its value is empty or unparsable.
                for (index in settingList.size - 1 downTo 0) {
                    val bean = settingList[index]
                    if (bean.attrName == "PRESSURE_THRESHOLD_CONFIG") {
                        val attrValue = bean.attrValue
                        if (!attrValue.isNullOrEmpty()) {
                            try {
                                targetThreshold = Integer.parseInt(bean.attrValue)
                            } catch (e: Exception){
                                printAndSave("服务器返回的压力阈值格式错误，使用默认值", presenter.TAG)
                            }
                        }
                        break
                    }
                }
            }
        }

        // Zero, negative, missing or unparsable values all become 80; for example "0" or "abc"
        // both store 80.
        if (targetThreshold <= 0) {
            //保存默认值
            targetThreshold = 80
        }

        // The server value is stored with needUploadThreshold false so it is not sent back,
        // creating the row if the user has none.
        val commonParams = GreenDaoUtil.getCommonParams(userId)
        if (commonParams == null) {
            val params = CommonParams().apply {
                setUserId(this@UserPressureThresholdCallback.userId)
                setNeedUploadThreshold(false)
                setPressureThresholdTimeStamp(System.currentTimeMillis())
                setPressureThreshold(targetThreshold)
            }
            GreenDaoUtil.addCommonParams(params)
        } else {
            commonParams.apply {
                setNeedUploadThreshold(false)
                setPressureThresholdTimeStamp(System.currentTimeMillis())
                setPressureThreshold(targetThreshold)
            }.update()
        }

        // Success and failure both move on to the next pull, so one failed user does not stop the
        // rest.
        presenter.startPullNextPressureThreshold()
    }

    override fun onFailed(message: String?) {
        printAndSave("用户 $userId 的压力阈值数据下拉失败,等待下次拉取", presenter.TAG)
        presenter.startPullNextPressureThreshold()
    }
}
