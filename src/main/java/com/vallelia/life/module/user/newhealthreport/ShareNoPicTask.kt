package com.vallelia.life.module.user.newhealthreport

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.vallelia.life.R
import com.vallelia.life.base.BaseMessage
import com.vallelia.life.util.eventbus.EventBusHelper

internal class ShareNoPicTask(private val activity: HealthReportNewestActivity) {

    suspend fun run() {
        // Same 936 message, but with a null path, so no picture is attached.
        EventBusHelper.post(BaseMessage(936, null))
        // Restores the report layout the same way as the long-picture share.
        activity.findViewById<LinearLayout>(R.id.rv_qr_code_new).visibility = View.GONE
        activity.findViewById<TextView>(R.id.tv_date_area).visibility = View.VISIBLE
        activity.findViewById<LinearLayout>(R.id.lay_date_left).visibility = View.VISIBLE
        activity.findViewById<LinearLayout>(R.id.lay_date_right).visibility = View.VISIBLE
    }

}
