package com.vallelia.life.module.home.step

import android.text.TextUtils
import com.vallelia.life.data.health.remote.HealthDataManager
import com.vallelia.life.database.model.StepDayData
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.util.GreenDaoUtil

class StepDetailPresenterGetDetailByDayCallback(private val startDate: String, private val presenter: StepDetailPresenter) : HealthDataManager.OnHealthDataCallback<StepDayData> {
    override fun onSuccess(bean: StepDayData?) {
        // Drops responses for a date the user has already navigated away from, so stale data never
        // overwrites the current view.
        if (!TextUtils.equals(startDate, presenter.mStartDate)) {
            return
        }
        // 3: 数据下载成功
        presenter.dataDownloadState = 3
        presenter.mView.showLoadSuccessView()
        if (bean != null) {
            // Only refreshes an existing local row; a day with no local record keeps nothing from
            // the response.
            val stepDayData = GreenDaoUtil.queryStepByDate(presenter.userId, startDate)
            if (stepDayData != null) {
                printAndSave("步数日数据请求成功(startDate=${startDate}),同时本地存在对应的数据.", presenter.TAG)
                stepDayData.items = bean.items
                stepDayData.loadDetail = true
                // If updating the row fails, it falls back to inserting the same object.
                try {
                    stepDayData.update()
                } catch (e: Exception) {
                    e.printStackTrace()
                    GreenDaoUtil.insertStep(stepDayData)
                }
                // Reloads from the database so the view shows the newly stored detail items.
                presenter.readDataFromLocal(true)
            } else {
                printAndSave("步数日数据请求成功(startDate=${startDate}),但是本地不存在对应的数据.", presenter.TAG)
            }
        }
    }

    override fun onFailed(code: Int, message: String?) {
        if (!TextUtils.equals(startDate, presenter.mStartDate)) {
            return
        }
        printAndSave("步数日数据请求失败 startDate=$startDate,code=$code,message=$message", presenter.TAG)
        // 4: 数据下载失败
        presenter.dataDownloadState = 4
        presenter.mView.showLoadFailedView()
    }

}
