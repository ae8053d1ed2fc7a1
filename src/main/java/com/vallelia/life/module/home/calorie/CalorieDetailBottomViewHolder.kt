package com.vallelia.life.module.home.calorie

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.vallelia.life.R
import com.vallelia.life.customview.CirclePercentView
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailViewHolder

class CalorieDetailBottomViewHolder(itemView: View) : BaseDetailViewHolder(itemView) {


    val mLayAllCalorie: LinearLayout =  itemView.findViewById(R.id.lay_all_day_calorie)
    val mTvTotalTitle: TextView  =  itemView.findViewById(R.id.tv_total_title)
    val mTvAllCalorie: TextView  =  itemView.findViewById(R.id.tv_total_calorie)
    val mTvAllCalorieUnit: TextView =itemView.findViewById(R.id.tv_all_calorie_unit)
    val mTvShowAllData: TextView =itemView.findViewById(R.id.tv_show_all_data)
    val mLayTarget: LinearLayout = itemView.findViewById(R.id.lay_target)
    val mTvTargetTitle: TextView = itemView.findViewById(R.id.tv_target_title)
    val mTvTargetValue: TextView = itemView.findViewById(R.id.tv_target_value)
    val mTvTargetUnit: TextView = itemView.findViewById(R.id.tv_target_unit)
    val mTargetProgressView: CirclePercentView = itemView.findViewById(R.id.circle_progress)
    val mImgTargetArrow: ImageView = itemView.findViewById(R.id.img_target_arrow)

    init {
       // Defaults are applied before language text so the refreshed labels are not overwritten by
       // default values.
       setDefaultValue()
        refreshLanguage()
    }

    /**
     * One listener serves all three views, so it must tell them apart by view id.
     */
    fun setListener(clickListener: View.OnClickListener) {
        mLayAllCalorie.setOnClickListener(clickListener)
        mTvShowAllData.setOnClickListener(clickListener)
        mLayTarget.setOnClickListener(clickListener)
    }

    /**
     * Highlighted state: red tint with light text. Every colour set here is reset by unchecked, so
     * the two must change together.
     */
    fun checked() {
        mLayAllCalorie.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#EF2C11"))
        mTvTotalTitle.setTextColor(Color.parseColor("#FBD4CF"))
        mTvAllCalorie.setTextColor(Color.parseColor("#FFFFFF"))
        mTvAllCalorieUnit.setTextColor(Color.parseColor("#FFFFFF"))
    }

    /**
     * Restores the neutral grey tint and dark text, touching exactly the same four views as
     * checked.
     */
    fun unchecked() {
        mLayAllCalorie.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#F1F2F6"))
        mTvTotalTitle.setTextColor(Color.parseColor("#82868F"))
        mTvAllCalorie.setTextColor(Color.parseColor("#131825"))
        mTvAllCalorieUnit.setTextColor(Color.parseColor("#131825"))
    }

}
