package com.vallelia.life.module.user.newhealthreport

import android.widget.ImageView
import android.widget.TextView
import com.vallelia.common.utils.ImageLoaderUtil
import com.vallelia.life.R
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewAdapter
import com.vallelia.life.customview.recyclerview.CommonRecyclerViewHolder
import com.vallelia.life.database.model.FamilyAccountInfo

//家庭成员
internal class FamilyMemberReportAdapter(
    activity: HealthReportNewestActivity,
    list: List<FamilyAccountInfo>
) : CommonRecyclerViewAdapter<FamilyAccountInfo>(
    activity,
    R.layout.item_health_report_member_layout,
    list
) {
    /**
     * Both views must exist in the item layout; a missing one throws instead of leaving the row
     * blank.
     */
    override fun convert(holder: CommonRecyclerViewHolder?, familyAccountInfo: FamilyAccountInfo, position: Int) {
        val avatarView = holder?.getView<ImageView>(R.id.iv_health_report_newest_member)!!
        val nameView = holder?.getView<TextView>(R.id.tv_health_report_newest_member)!!
        // Falls back to the default avatar when the URL does not load.
        ImageLoaderUtil.loadImgCircle(avatarView, familyAccountInfo.avatarUrl, R.mipmap.ic_avatar_default)
        nameView.text = familyAccountInfo.displayName
    }
}
