package com.vallelia.life.module.home.distance

import android.text.TextUtils
import com.google.gson.Gson
import com.vallelia.common.utils.GsonUtil
import com.vallelia.life.ble.sync.BaseDeviceSync
import com.vallelia.life.data.health.remote.HealthDataManager
import com.vallelia.life.database.model.SportDistanceBean
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.util.GreenDaoUtil

/**
 * 说明: 根据日期来获取某日的距离详情回调类
 */
class DistanceDetailByDayCallback(
    private val startDate: String,
    private val presenter: DistanceDetailPresenter
) : HealthDataManager.OnHealthDataCallback<SportDistanceBean> {

    /**
     * Saves fetched day detail into the matching local record and then reloads the view from local
     * data.
     */
    override fun onSuccess(bean: SportDistanceBean) {
        // Drops replies for a date the user has already left, so a late response cannot overwrite
        // the current page.
        if (!TextUtils.equals(startDate, presenter.mStartDate)) {
            return
        }
        // State 3 marks a finished download and state 4 a failed one.
        presenter.dataDownloadState = 3
        presenter.mView.showLoadSuccessView()
        val sportDistanceBean = GreenDaoUtil.querySportDistanceByDate(presenter.userId, startDate)
        if (sportDistanceBean != null) {
            printAndSave(
                "距离日数据请求成功(startDate=$startDate),同时本地存在对应的数据.",
                presenter.TAG
            )
            // The raw items are copied even when they are empty, while hourly items are rebuilt
            // only from a non-empty parsed list.
            sportDistanceBean.orignalItems = bean.orignalItems
            val orignalItems = bean.orignalItems
            if(!orignalItems.isNullOrEmpty()){
                val baseList = Gson().fromJson<List<Int>>(
                    sportDistanceBean.orignalItems,
                    DistanceDetailItemListToken().type
                )
                if(!baseList.isNullOrEmpty()){
                    // The raw list is grouped into hour items using 15 as the per-item interval.
                    sportDistanceBean.items = GsonUtil.toJson(BaseDeviceSync.convertDistanceToHourItem(baseList.toIntArray(), 15))
                }
            }
            sportDistanceBean.loadDetail = true
            // If update() throws, the bean is added instead.
            try {
                sportDistanceBean.update()
            } catch (e: Exception) {
                GreenDaoUtil.addSportDistance(sportDistanceBean)
            }
            // Local data is reread only when a local record exists.
            presenter.readDataFromLocal(true)
        } else {
            printAndSave(
                "距离日数据请求成功(startDate=$startDate),但是本地不存在对应的数据.",
                presenter.TAG
            )
        }
    }

    override fun onFailed(code: Int, message: String) {
        if (!TextUtils.equals(startDate, presenter.mStartDate)) {
            return
        }
        printAndSave(
            "距离日数据请求失败 startDate=$startDate,code=$code,message=$message",
            presenter.TAG
        )
        presenter.dataDownloadState = 4
        presenter.mView.showLoadFailedView()
    }
}
