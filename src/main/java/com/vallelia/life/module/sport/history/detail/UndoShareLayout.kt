/*
 * Restores the detail screen after a share shot. It puts back the suggestion block, hides the
 * share header, sets the about icon to the visibility the caller saved, updates the train
 * fragment, and then posts two bare events. It touches views, so it has to run on the main thread.
 */
package com.vallelia.life.module.sport.history.detail

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.vallelia.life.R
import com.vallelia.life.base.BaseMessage
import com.vallelia.life.util.eventbus.EventBusHelper

internal fun undoShareLayout(
    activity: SportHistoryDetailNewActivity,
    imgAbortVisibility: Int
) {
    // Undoes the share layout: shows the suggestion block and hides the share header.
    activity.findViewById<LinearLayout>(R.id.ll_sport_suggest).visibility = View.VISIBLE
    // 隐藏顶部内容
    activity.findViewById<View>(R.id.lay_share_top).visibility = View.GONE
    // 恢复“关于”图标的可见性
    activity.findViewById<ImageView>(R.id.iv_sport_about).visibility = imgAbortVisibility
    activity.updateTrainFragmentAbortImg(true)

    // Posts events 936 and 937 with no payload, after the views are restored.
    EventBusHelper.post(BaseMessage(936, null))
    EventBusHelper.post(BaseMessage(937, null))
}
