package com.vallelia.life.module.home

import com.vallelia.common.utils.GsonUtil
import com.vallelia.life.data.api.entity.BrandInfoListEntity
import com.vallelia.life.data.listener.ApiCallback
import com.vallelia.life.database.model.DeviceBrandInfo
import com.vallelia.life.util.GreenDaoUtil

internal class BrandInfoCallback : ApiCallback<BrandInfoListEntity>() {

    /**
     * Each brand entry is copied into a DeviceBrandInfo with backslashes stripped from the org
     * JSON; the copies replace the stored brand info.
     */
    override fun onSuccess(response: BrandInfoListEntity) {
        val result1: List<BrandInfoListEntity.ResultBean> = response.result
        printAndSave("查询到品牌信息${result1}")
        response.result.apply {
            if (isNotEmpty()) {
                val deviceBrandInfoList = ArrayList<DeviceBrandInfo>()
                for (i in response.result.indices) {
                    val deviceBrandInfo = DeviceBrandInfo()
                    deviceBrandInfo.deviceId = response.result[i].deviceId
                    deviceBrandInfo.enabled = response.result[i].isEnabled
                    GsonUtil.toJson(response.result[i].org)!!.replace("\\", "")
                    deviceBrandInfo.org = GsonUtil.toJson(response.result[i].org)!!.replace("\\", "")
                    deviceBrandInfoList.add(deviceBrandInfo)
                }
                GreenDaoUtil.deleteBrandInfo()
                GreenDaoUtil.setBrandInfo(deviceBrandInfoList)
            }
        }
    }

    /**
     * Errors are ignored.
     */
    override fun onError(t: Throwable, code: Int, message: String) {

    }


}
