package com.vallelia.life.module.sport.sportlist.dialog.calendar

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.life.R
import com.vallelia.life.customview.calendar.group.CalendarGroup

class SportListCalendarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val mCalendarGroup: CalendarGroup

    init {
        // Minimum width is the screen width minus twice the sw_dp_8 margin, e.g. 1080 − 2×24 =
        // 1032 px.
        itemView.minimumWidth = itemView.resources.displayMetrics.widthPixels - 2 * itemView.resources.getDimensionPixelSize(R.dimen.sw_dp_8)
        mCalendarGroup = itemView.findViewById(R.id.calendar_group)
    }
}
