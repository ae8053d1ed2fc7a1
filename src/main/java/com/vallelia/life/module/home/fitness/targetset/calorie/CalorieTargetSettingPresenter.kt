package com.vallelia.life.module.home.fitness.targetset.calorie

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.life.R
import com.vallelia.life.customview.TargetNewSeekBar
import com.vallelia.life.database.model.UnitSetting
import com.vallelia.life.module.home.fitness.calculateBMR
import com.vallelia.life.module.home.fitness.calculateCalorieMax
import com.vallelia.life.module.home.fitness.calculateCalorieMin
import com.vallelia.life.module.home.fitness.targetset.BaseTargetPresenter
import com.vallelia.life.util.RunTimeUtil
import kotlin.math.roundToInt

class CalorieTargetSettingPresenter(val userId: Long, targetValue: Int) : BaseTargetPresenter<ICalorieTargetSettingView>() {
    var mTargetValue: Int = 0
    private var mTargetMaxValue: Int = 0
    private var mTargetMinValue: Int = 0
    private var mUnitSetting: UnitSetting = RunTimeUtil.getInstance().showUnitSet
    private val mBmr: Int

    init {
        mBmr = calculateBMR(userId)
        mTargetValue = targetValue
    }

    fun initData() {
        // Call before getPropertyList, calculateProgress or calculateTargetValue; until then min
        // and max are 0.
        calculateTargetMaximinoValue()
    }

    private fun calculateTargetMaximinoValue() {
        mTargetMinValue = calculateCalorieMin(mBmr)
        mTargetMaxValue = calculateCalorieMax(mBmr)
    }

    fun getPropertyList(): MutableList<TargetNewSeekBar.Property> {
        val property = mutableListOf<TargetNewSeekBar.Property>()
        // With a very small minimum, four equal one-step segments are shown instead of counting
        // real steps.
        if (mTargetMinValue <= 10) {
            property.add(TargetNewSeekBar.Property(1,
                    ResourceUtil.getColor(R.color.color_FFE451),
                    ResourceUtil.getColor(R.color.color_FFE451),
                    1
            ))
            property.add(TargetNewSeekBar.Property(1,
                    ResourceUtil.getColor(R.color.color_FFAE6A),
                    ResourceUtil.getColor(R.color.color_FFAE6A),
                    1
            ))
            property.add(TargetNewSeekBar.Property(1,
                    ResourceUtil.getColor(R.color.color_FF7550),
                    ResourceUtil.getColor(R.color.color_FF7550),
                    1
            ))
            property.add(TargetNewSeekBar.Property(1,
                    ResourceUtil.getColor(R.color.color_FF4826),
                    ResourceUtil.getColor(R.color.color_FF4826),
                    0
            ))
        } else {
            // Band edges are 25%, 35% and 55% of BMR, rounded then cut down to a multiple of 10;
            // BMR 1500 gives 370, 520 and 820.
            val lowValue = (0.25 * mBmr).roundToInt() / 10 * 10
            val middleValue = (0.35 * mBmr).roundToInt() / 10 * 10
            val highValue = (0.55 * mBmr).roundToInt() / 10 * 10
            var lowCount = 0
            var middleCount = 0
            var highCount = 0
            var extremeHigh = 0

            // One count per 10 kcal step from min up to but not including max, so segment widths
            // match the step count the progress uses.
            for (i in mTargetMinValue until mTargetMaxValue step 10) {
                when (i) {
                    in 0..lowValue -> lowCount++  // 非常低
                    in lowValue + 1..middleValue -> middleCount++ // 低值区间
                    in middleValue + 1..highValue -> highCount++  // 中间区间
                    else -> extremeHigh ++ // 高值区间
                }
            }
            property.add(TargetNewSeekBar.Property(lowCount,
                    ResourceUtil.getColor(R.color.color_FFE451),
                    ResourceUtil.getColor(R.color.color_FFE451),
                    1
            ))
            property.add(TargetNewSeekBar.Property(middleCount,
                    ResourceUtil.getColor(R.color.color_FFAE6A),
                    ResourceUtil.getColor(R.color.color_FFAE6A),
                    1
            ))
            property.add(TargetNewSeekBar.Property(highCount,
                    ResourceUtil.getColor(R.color.color_FF7550),
                    ResourceUtil.getColor(R.color.color_FF7550),
                    1
            ))
            property.add(TargetNewSeekBar.Property(extremeHigh,
                    ResourceUtil.getColor(R.color.color_FF4826),
                    ResourceUtil.getColor(R.color.color_FF4826),
                    0
            ))
        }
        return property
    }

    fun calculateTargetValue(progress: Int): Int {
        mTargetValue = calculateCalorie(progress)
        return mTargetValue
    }

    fun calculateProgress(): Int {
        // Integer division drops any remainder, so a target off the 10 step snaps down to the step
        // below.
        return (mTargetValue - mTargetMinValue) / 10
    }

    private fun calculateCalorie(progress: Int): Int {
        // Inverse of calculateProgress: progress 5 with minimum 300 gives 350.
        return mTargetMinValue + progress * 10
    }

    fun getDescLabel(): String {
        return getCalorieDesc()
    }

    private fun getCalorieDesc(): String {
        // BMR 的 20% 小于 10
        val minBmr = (mBmr * 0.2f).roundToInt()
        var desc: String
        // When 20% of BMR rounds below 10, fixed bands in kcal are used instead of BMR fractions.
        if (minBmr < 10) {
            desc = when (mTargetValue) {
                in 0..19 -> LanguageUtil.getLanguageText(R.string.key_1888) // 非常低
                in 20..29 -> LanguageUtil.getLanguageText(R.string.key_11) // 低
                in 30..39 -> LanguageUtil.getLanguageText(R.string.key_1890) // 中等
                else -> LanguageUtil.getLanguageText(R.string.key_1891) // 高
            }
        } else {
            val lowValue = (0.25 * mBmr).roundToInt() / 10 * 10
            val middleValue = (0.35 * mBmr).roundToInt() / 10 * 10
            val highValue = (0.55 * mBmr).roundToInt() / 10 * 10
            // Same bands as getPropertyList, so the label matches the colour under the thumb.
            desc = when (mTargetValue) {
                in 0..lowValue -> LanguageUtil.getLanguageText(R.string.key_1888) // 非常低
                in lowValue + 1..middleValue -> LanguageUtil.getLanguageText(R.string.key_11) // 低值区间
                in middleValue + 1..highValue -> LanguageUtil.getLanguageText(R.string.key_1890) // 中等
                else -> LanguageUtil.getLanguageText(R.string.key_1891) // 高
            }
        }
        return desc
    }

    fun getCalorieUnit(): Int {
        return mUnitSetting.calorieUnit
    }
}
