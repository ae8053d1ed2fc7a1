package com.vallelia.life.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallelia.life.R
import com.vallelia.life.module.home.hrv.presenter.HRVAbnormalBean

/**
 * Shows one abnormal reading per row as its value and date, with no formatting.
 */
class HRVMoreAbnormalAdapter(layoutResId: Int, data: MutableList<HRVAbnormalBean>?) :
    BaseQuickAdapter<HRVAbnormalBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: HRVAbnormalBean) {
        // The value goes through toString, so it shows without rounding or a unit.
        holder.setText(R.id.mtv_value, item.value.toString())
        holder.setText(R.id.rtv_date, item.date)
    }
}
