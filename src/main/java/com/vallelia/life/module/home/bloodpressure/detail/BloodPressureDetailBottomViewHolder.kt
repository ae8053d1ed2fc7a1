package com.vallelia.life.module.home.bloodpressure.detail

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.customview.RadiusProgressBar
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailViewHolder

import kotlin.math.roundToInt

/**
 * View holder for the bottom section of the blood pressure detail list: state gauge, comment text,
 * data and calibration entries, and the show-all link.
 */
class BloodPressureDetailBottomViewHolder(itemView: View) : BaseDetailViewHolder(itemView) {
    val mLayBloodState = itemView.findViewById<LinearLayout>(R.id.lay_blood_state)
    val mImgBloodPressureInfo = itemView.findViewById<ImageView>(R.id.img_blood_pressure_info)
    /**
     * This id and the tracking text id come from the com.watch.life R class while the rest use
     * com.vallelia.life, so both resource sets must define them.
     */
    val mTvBloodPressureValue = itemView.findViewById<TextView>(com.watch.life.R.id.tv_blood_pressure_value)
    val mBloodPressureProgress = itemView.findViewById<RadiusProgressBar>(R.id.blood_pressure_progress)
    val mTvBloodPressureComment = itemView.findViewById<TextView>(R.id.tv_blood_pressure_comment)

    val mLayBloodData = itemView.findViewById<LinearLayout>(R.id.lay_blood_data)

    val mLayBloodAdjust = itemView.findViewById<LinearLayout>(R.id.lay_blood_adjust)

    val mLayBloodNewAdjust = itemView.findViewById<ConstraintLayout>(R.id.lay_blood_new_adjust)
    val mIvNewAdjust = itemView.findViewById<ImageView>(R.id.iv_new_adjust_time)
    val mBloodNewAdjustTime = itemView.findViewById<TextView>(R.id.tv_new_adjust_time)


    val mTvShowAllData = itemView.findViewById<TextView>(R.id.tv_show_all_data)

    var mDataTracking: TextView = itemView.findViewById(com.watch.life.R.id.rtv_data_tracking)


    init {
        val bloodPressurePropertyList = getBloodPressurePropertyList()
        mBloodPressureProgress.mDividerPropertyList.addAll(bloodPressurePropertyList)
        // Overwritten on the next line, so the gauge maximum stays 250 even if the last band's end
        // value changes.
        mBloodPressureProgress.mMaxProgress = bloodPressurePropertyList.last().endValue.roundToInt()
        mBloodPressureProgress.mMaxProgress = 250
        // The gauge starts empty until a reading is set.
        mBloodPressureProgress.mCurrentProgress = 0

        // The first text is used as a format string with the second inserted into it, so it must
        // hold exactly one matching placeholder.
        mDataTracking.text = java.lang.String.format(LanguageUtil.getLanguageText(com.vallelia.life.R.string.key_4735), LanguageUtil.getLanguageText(com.vallelia.life.R.string.key_3718))

    }


    /**
     * One listener serves all five clickable areas, so it must tell them apart by the clicked
     * view.
     */
    fun setListener(clickListener: View.OnClickListener) {
        mImgBloodPressureInfo.setOnClickListener(clickListener)
        mLayBloodData.setOnClickListener(clickListener)
        mLayBloodAdjust.setOnClickListener(clickListener)
        mLayBloodNewAdjust.setOnClickListener(clickListener)
        mTvShowAllData.setOnClickListener(clickListener)
    }

    /**
     * Builds six contiguous colour bands: minValue–90, 90–120, 120–140, 140–160, 160–180 and
     * 180–maxValue. Each gets weight 0.16666667 (one sixth), so the bands are drawn equally wide
     * even though their value ranges differ.
     */
    fun getBloodPressurePropertyList(
            minValue: Int = 10, maxValue: Int = 250
    ): List<RadiusProgressBar.DividerProperty> {
        val dividerPropertyList = ArrayList<RadiusProgressBar.DividerProperty>()
        dividerPropertyList.add(
                RadiusProgressBar.DividerProperty(
                        Color.parseColor("#4FEFF8"),
                        minValue.toFloat(),
                        90F,
                        0.16666667F, LanguageUtil.getLanguageText(com.vallelia.life.R.string.key_3736)
                )
        )
        dividerPropertyList.add(
                RadiusProgressBar.DividerProperty(
                        Color.parseColor("#1CC5CE"),
                        90F,
                        120F,
                        0.16666667F, LanguageUtil.getLanguageText(com.vallelia.life.R.string.key_2215)
                )
        )
        dividerPropertyList.add(
                RadiusProgressBar.DividerProperty(
                        Color.parseColor("#F1B546"),
                        120F,
                        140F,
                        0.16666667F, LanguageUtil.getLanguageText(com.vallelia.life.R.string.key_3735)
                )
        )
        dividerPropertyList.add(
                RadiusProgressBar.DividerProperty(
                        Color.parseColor("#EA6E5B"),
                        140F,
                        160F,
                        0.16666667F, LanguageUtil.getLanguageText(com.vallelia.life.R.string.key_3734)
                )
        )
        dividerPropertyList.add(
                RadiusProgressBar.DividerProperty(
                        Color.parseColor("#CF2835"),
                        160F,
                        180F,
                        0.16666667F, LanguageUtil.getLanguageText(com.vallelia.life.R.string.key_3733)
                )
        )
        // The last band ends at maxValue, so a value above 180 always falls in this band as long
        // as it is at most maxValue.
        dividerPropertyList.add(
                RadiusProgressBar.DividerProperty(
                        Color.parseColor("#901D26"),
                        180F,
                        maxValue.toFloat(),
                        0.16666667F, LanguageUtil.getLanguageText(com.vallelia.life.R.string.key_3729)
                )
        )
        return dividerPropertyList
    }
}
