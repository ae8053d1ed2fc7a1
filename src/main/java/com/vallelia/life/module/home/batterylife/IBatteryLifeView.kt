package com.vallelia.life.module.home.batterylife

import com.vallelia.life.base.IBaseView

interface IBatteryLifeView:IBaseView {
    /**
     * The list ends with a null entry, which marks the footer row.
     */
    fun updateDataList(list:List<BatteryLifeAdapter.DataBean?>)
}
