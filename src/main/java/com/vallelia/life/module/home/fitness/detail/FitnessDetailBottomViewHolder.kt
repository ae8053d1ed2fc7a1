package com.vallelia.life.module.home.fitness.detail

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.vallelia.life.R
import com.vallelia.life.module.home.getHourUnit
import com.vallelia.life.module.home.chartdetail.vertical.BaseDetailViewHolder
import com.vallelia.life.util.getLanguageText

/**
 * Holder for the goal section at the bottom of the fitness detail screen: the goal title, the
 * calorie, time and walk targets, and the show-all-data link.
 */
class FitnessDetailBottomViewHolder(itemView: View) : BaseDetailViewHolder(itemView) {
    var mLayWhatFitness: View = itemView.findViewById(R.id.lay_what_fitness)
    val mLayGoalSetting: LinearLayout = itemView.findViewById(R.id.lay_goal_setting)
    val mTvGoalTitle: TextView = itemView.findViewById(R.id.tv_title_goal)
    val mTvCalorieTargetValue: TextView = itemView.findViewById(R.id.tv_target_calorie_value)
    val mTvCalorieTargetUnit: TextView = itemView.findViewById(R.id.tv_target_calorie_unit)

    val mTvTimeTargetValue: TextView = itemView.findViewById(R.id.tv_target_exercise_value)
    val mTvTimeTargetUnit: TextView = itemView.findViewById(R.id.tv_target_exercise_unit)

    val mTvWalkTargetValue: TextView = itemView.findViewById(R.id.tv_target_walk_value)
    val mTvWalkTargetUnit: TextView = itemView.findViewById(R.id.tv_target_walk_unit)
    val mTvShowAllData: TextView = itemView.findViewById(R.id.tv_show_all_data)

    /**
     * Text is set during construction, so the labels are filled before the holder is bound.
     */
    init {
        setDefaultValue()
        refreshLanguage()
    }

    /**
     * One shared listener handles all three clickable views, so the receiver has to tell them
     * apart by view id.
     */
    fun initListener(clickListener: View.OnClickListener) {
        mLayWhatFitness.setOnClickListener(clickListener)
        mLayGoalSetting.setOnClickListener(clickListener)
        mTvShowAllData.setOnClickListener(clickListener)
    }

    override fun setDefaultValue() {
        super.setDefaultValue()
        mTvGoalTitle.text = "${getLanguageText(R.string.key_382)}:"
        mTvTimeTargetUnit.text = "${getLanguageText(R.string.key_5149)}/${getLanguageText(R.string.key_5122)}"
        // The walk unit is built from getHourUnit(0) followed by a slash and the same key_5122
        // text used in the time unit.
        mTvWalkTargetUnit.text = "${getHourUnit(0)}/${getLanguageText(R.string.key_5122)}"
    }
}
