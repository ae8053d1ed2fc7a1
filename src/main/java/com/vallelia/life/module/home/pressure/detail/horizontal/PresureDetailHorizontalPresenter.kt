/*
 * Loads one day's pressure readings for the landscape chart. It reads the day's record from the
 * local database and runs it through the same point filter the portrait presenter uses. Each
 * surviving point becomes a chart bean, and the x range is fixed to 0–24 hours before any data is
 * pushed.
 */
package com.vallelia.life.module.home.pressure.detail.horizontal

import com.vallelia.life.bean.BaseCharBean
import com.vallelia.life.module.home.chartdetail.horizontal.BaseDetailPresenter
import com.vallelia.life.module.home.pressure.detail.vertical.PresureDetailPresenter
import com.vallelia.life.util.GreenDaoUtil

/**
 * 压力横屏详情：一天的压力值，明细每项是[时间戳(分钟), 压力值]，有效值为1-100
 */
class PresureDetailHorizontalPresenter : BaseDetailPresenter<PresureDetailHorizontalView>() {

    override fun readDataFromLocal() {
        view?.updateXMinValue(0)
        view?.updateXMaxValue(24)
        val pressure = GreenDaoUtil.getHealthPressureDetailByDay(getUserId(), mDate)
        // it[0] is seconds since midnight, so dividing by 3600 gives fractional hours: 45000 s
        // becomes x 12.5. The raw seconds and the value are also passed as the third and fourth
        // arguments.
        val list = PresureDetailPresenter.getPressurePoints(pressure).map { BaseCharBean(it[0] / 3600f, it[1].toFloat(), it[0], it[1].toFloat()) }
        if (list.isEmpty()) view?.onGetDataFailed() else view?.onGetDataSuccess(list)
    }
}
