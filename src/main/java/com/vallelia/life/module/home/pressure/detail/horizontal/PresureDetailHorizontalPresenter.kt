package com.vallelia.life.module.home.pressure.detail.horizontal

import com.vallelia.common.utils.GsonUtil
import com.vallelia.life.bean.BaseCharBean
import com.vallelia.life.module.home.chartdetail.horizontal.BaseDetailPresenter
import com.vallelia.life.util.GreenDaoUtil

/**
 * 压力横屏详情：一天的压力值，明细每项是[压力值, 距上一项的秒数]，有效值为1-100
 */
class PresureDetailHorizontalPresenter : BaseDetailPresenter<PresureDetailHorizontalView>() {

    override fun readDataFromLocal() {
        view?.updateXMinValue(0)
        view?.updateXMaxValue(24)
        val pressure = GreenDaoUtil.getHealthPressureDetailByDay(getUserId(), mDate)
        val items = try {
            GsonUtil.analysisJsonArrayToList(pressure?.items, Array<IntArray>::class.java)
        } catch (e: Exception) {
            emptyList<IntArray>()
        }
        var second = 0
        val list = mutableListOf<BaseCharBean>()
        for (item in items) {
            if (item.size < 2) continue
            second += item[1]
            if (second >= 24 * 60 * 60) break
            if (item[0] in 1..100) list.add(BaseCharBean(second / 3600f, item[0].toFloat(), second, item[0].toFloat()))
        }
        if (list.isEmpty()) view?.onGetDataFailed() else view?.onGetDataSuccess(list)
    }
}
