package com.vallelia.life.module.user.newhealthreport

import android.widget.ImageView
import com.vallelia.life.R
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewAdapter
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewHolder
import com.vallelia.life.enums.UserModelEnum

//勋章
internal class BreakThroughMedalAdapter(
    private val activity : HealthReportNewestActivity,
    list: MutableList<UserModelEnum>
) : CommonRecyclerViewAdapter<UserModelEnum>(
    activity,
    R.layout.item_health_report_medal_layout,
    list
) {
    /**
     * Min width is a fifth-and-a-half of the screen, e.g. 1080 px gives 196, so about five and a
     * half medals show per row.
     */
    override fun convert(holder: CommonRecyclerViewHolder?, modelEnum: UserModelEnum, position: Int) {
        holder?.itemView?.minimumWidth = (activity.mScreenWidth / 5.5f).toInt()
        // Throws if the layout has no medal_img view.
        holder?.getView<ImageView>(R.id.medal_img)!!.let {
            holder?.itemView?.minimumWidth = (activity.mScreenWidth / 5.5f).toInt()
            it.setImageResource(modelEnum.MedalImageId_KM)
        }
    }
}
