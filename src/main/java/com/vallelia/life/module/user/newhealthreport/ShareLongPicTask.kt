package com.vallelia.life.module.user.newhealthreport

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.vallelia.life.R
import com.vallelia.life.base.BaseMessage
import com.vallelia.life.module.share.OverallSituationSharePresenter
import com.vallelia.life.util.eventbus.EventBusHelper

internal class ShareLongPicTask(private val activity: HealthReportNewestActivity) {

    suspend fun run() {
        // Posts message 936 with the saved long screenshot path for the share flow.
        EventBusHelper.post(BaseMessage(936, OverallSituationSharePresenter.mScreenLongPicturePath))
        // Hides the QR code and shows the date views again after the capture, putting the report
        // back in its on-screen layout.
        activity.findViewById<LinearLayout>(R.id.rv_qr_code_new).visibility = View.GONE
        activity.findViewById<TextView>(R.id.tv_date_area).visibility = View.VISIBLE
        activity.findViewById<LinearLayout>(R.id.lay_date_left).visibility = View.VISIBLE
        activity.findViewById<LinearLayout>(R.id.lay_date_right).visibility = View.VISIBLE
    }
}
