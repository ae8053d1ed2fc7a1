package com.vallelia.life.module.home.healdata

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.vallelia.life.customview.FitnessCircleView
import com.vallelia.life.module.home.IHomeDataCallback
import com.watch.life.R

import java.util.Locale

class FitnessHolder(itemView: View, callback: IHomeDataCallback) : BaseViewHolder(itemView, callback) {
    private val mTvCalorieValue: TextView = itemView.findViewById(R.id.tv_calorie_value)
    private val mTvCalorieTargetDesc: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_target_desc)
    private val mTvCalorieTimeDesc: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_calorie_time_desc)
    private val mTvExerciseValue: TextView = itemView.findViewById(R.id.tv_exercise_value)
    private val mTvExerciseTargetDesc: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_exercise_target_desc)
    private val mTvWalkValue: TextView = itemView.findViewById(R.id.tv_walk_value)
    private val mTvWalkTargetDesc: TextView = itemView.findViewById(com.vallelia.life.R.id.tv_walk_target_desc)
    private val mFitnessCircleView: FitnessCircleView = itemView.findViewById(R.id.fitness_circle_view)

    override fun refreshPage() {
        // card type, read by the click handler to open the detail page
        itemView.tag = 16
        // Destructuring reads elements 0 to 2, so getTodayFitness must return at least three beans
        // or this throws.
        val (calorieData, exerciseData, walkData) = mCallBack.getTodayFitness()
        // Only the calorie bean supplies a fourth component, its time text.
        val (caloriePrg, calorieTarget, calorieDesc, calorieTime) = calorieData
        val (exercisePrg, exerciseTarget, exerciseDesc) = exerciseData
        val (walkPrg, walkTarget, walkDesc) = walkData

        mTvCalorieValue.text = caloriePrg.toString()
        // Target text reads as "/" plus the target and its unit, e.g. target 500 with unit "kcal"
        // shows "/500kcal".
        mTvCalorieTargetDesc.text = String.format(Locale.CHINA, "/%d%s", calorieTarget, calorieDesc)
        // An empty or null time clears the text so a recycled holder shows no stale value.
        if (TextUtils.isEmpty(calorieTime)) {
            mTvCalorieTimeDesc.text = ""
        } else {
            mTvCalorieTimeDesc.text = calorieTime
        }

        mTvExerciseValue.text = exercisePrg.toString()
        mTvExerciseTargetDesc.text = String.format(Locale.CHINA, "/%d%s", exerciseTarget, exerciseDesc)

        mTvWalkValue.text = walkPrg.toString()
        mTvWalkTargetDesc.text = String.format(Locale.CHINA, "/%d%s", walkTarget, walkDesc)

        // Exercise feeds the outer top ring, walk the outer bottom ring and calorie the inner
        // ring, each against its own target.
        mFitnessCircleView.setOutTopProgress(exercisePrg)
        mFitnessCircleView.setOutTopMaxProgress(exerciseTarget)
        mFitnessCircleView.setOutBottomProgress(walkPrg)
        mFitnessCircleView.setOutBottomMaxProgress(walkTarget)
        mFitnessCircleView.setInnerProgress(caloriePrg)
        mFitnessCircleView.setInnerMaxProgress(calorieTarget)
        // Redraw happens only after all six progress values are set.
        mFitnessCircleView.refreshView(true)
    }
}
