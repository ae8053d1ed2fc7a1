package com.vallelia.life.module.home.chartdetail.alldate.sleep

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.watch.life.R
import com.vallelia.life.R as IdoR

/**
 * Binds the views of one all-data row. The date and content ids come from the com.watch.life
 * resources and the rest from com.vallelia.life.
 */
class SleepAllDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val mTvDateArea: TextView = itemView.findViewById<View>(R.id.tv_date_area) as TextView
    val mLayWake: LinearLayout = itemView.findViewById<View>(IdoR.id.lay_awake) as LinearLayout
    val mTvAwake: TextView = itemView.findViewById<View>(IdoR.id.tv_awake) as TextView
    val mTvAwakeCount: TextView = itemView.findViewById<View>(IdoR.id.tv_awake_count) as TextView
    val mLayEye: LinearLayout = itemView.findViewById<View>(IdoR.id.lay_eye) as LinearLayout
    val mTvEye: TextView = itemView.findViewById<View>(IdoR.id.tv_eye) as TextView
    val mTvEyeCount: TextView = itemView.findViewById<View>(IdoR.id.tv_eye_count) as TextView
    val mLayShadow: LinearLayout = itemView.findViewById<View>(IdoR.id.lay_shadow) as LinearLayout
    val mTvShadow: TextView = itemView.findViewById<View>(IdoR.id.tv_shadow) as TextView
    val mTvShadowCount: TextView = itemView.findViewById<View>(IdoR.id.tv_shadow_count) as TextView
    val mLayDeep: LinearLayout = itemView.findViewById<View>(IdoR.id.lay_deep) as LinearLayout
    val mTvDeep: TextView = itemView.findViewById<View>(IdoR.id.tv_deep) as TextView
    val mTvDeepCount: TextView = itemView.findViewById<View>(IdoR.id.tv_deep_count) as TextView
    val mBottomSpace: View = itemView.findViewById<View>(IdoR.id.bottom_space) as View
    val mLayContent: LinearLayout = itemView.findViewById<View>(R.id.lay_content) as LinearLayout

    init {
        val metrics = itemView.resources.displayMetrics
        val width = metrics.widthPixels
        // Makes the card at least as wide as the screen minus sw_dp_16 on each side, e.g. 1080 - 2
        // × 48 = 984 px.
        mLayContent.minimumWidth = width - itemView.resources.getDimensionPixelSize(IdoR.dimen.sw_dp_16) * 2
    }
}
