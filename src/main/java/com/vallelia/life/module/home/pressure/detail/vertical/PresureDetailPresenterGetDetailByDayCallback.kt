package com.vallelia.life.module.home.pressure.detail.vertical

import android.text.TextUtils
import com.vallelia.life.data.health.remote.HealthDataManager
import com.vallelia.life.database.model.HealthPressure
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.util.GreenDaoUtil

class PresureDetailPresenterGetDetailByDayCallback(private val startDate:String,
                                                   private val presenter:PresureDetailPresenter
) : HealthDataManager.OnHealthDataCallback<HealthPressure> {
    override fun onSuccess(bean: HealthPressure?) {
        // A reply for a date that is no longer selected is dropped, so a late response cannot
        // overwrite the state of the day now shown.
        if (!TextUtils.equals(startDate, presenter.mStartDate)) {
            return
        }
        // 3: 下载成功
        presenter.dataDownloadState = 3
        presenter.mView.showLoadSuccessView()
        // A null bean still counts as a download success but leaves local data untouched.
        bean?.let {
            val pressureDetailByDay = GreenDaoUtil.getHealthPressureDetailByDay(presenter.userId,startDate)
            if(pressureDetailByDay != null){
                "压力日数据请求成功(startDate=$startDate),同时本地存在对应的数据.".printAndSave(presenter.TAG)
                // Only a day row that already exists locally is filled with the downloaded items.
                // Without a local row, the response is logged and discarded.
                pressureDetailByDay.items = bean.items
                pressureDetailByDay.loadDetail = true
                // If the update throws, the same object is inserted as a new row instead.
                try {
                    pressureDetailByDay.update()
                }catch (e:Exception){
                    e.printStackTrace()
                    //更新失败,则新增
                    GreenDaoUtil.addPressureDayData(pressureDetailByDay)
                }
                // Reload from the database so the view shows the merged detail.
                presenter.readDataFromLocal(true)
            }else{
                "压力日数据请求成功(startDate=$startDate),但是本地不存在对应的数据.".printAndSave(presenter.TAG)
            }

        }
    }

    override fun onFailed(code: Int, message: String) {
        if (!TextUtils.equals(startDate, presenter.mStartDate)) {
            return
        }
        // 4: 下载失败
        presenter.dataDownloadState = 4
        presenter.mView.showLoadFailedView()
    }

}
