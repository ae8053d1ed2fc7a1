package com.vallelia.life.module.home.fitness.targetset.exercise

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.life.R
import com.vallelia.life.customview.TargetNewSeekBar
import com.vallelia.life.module.home.fitness.targetset.BaseTargetPresenter

class ExerciseTargetSettingPresenter(val targetValue: Int) : BaseTargetPresenter<IExerciseTargetSettingView>() {

    var mTargetType:Int = 0

    private val mTargetMinValue = 5
    private val mTargetMaxValue = 60

    fun calculateTargetValue(progress: Int): Int{
        mTargetValue = calculateActiveTime(progress)
        return mTargetValue
    }

    fun calculateProgress(): Int{
        // Reverses calculateActiveTime: 5 minutes gives progress 0 and 60 gives 11. Values that
        // are not multiples of 5 round down.
        return (mTargetValue - mTargetMinValue) / 5
    }

    fun calculateActiveTime(progress: Int): Int {
        // Each step adds 5 minutes starting at 5, so progress 0 to 11 covers 5 to 60.
        return mTargetMinValue + progress * 5
    }

    fun getPropertyList(): List<TargetNewSeekBar.Property> {
        val propertyList: MutableList<TargetNewSeekBar.Property> = ArrayList()
        var smallCount = 0
        var goodCount = 0
        var perfectCount = 0

        // The steps 5, 10, ..., 60 give smallCount 2 (15, 20), goodCount 4 (25 to 40) and
        // perfectCount 5 (45 to 60). The first segment is fixed at 1 below, so the segments cover
        // the 12 values.
        for (i in mTargetMinValue until 61 step 5) {
            when (i) {
                in 0..10 -> {
                }
                in 11..20 -> {
                    smallCount += 1
                }
                in 21..40 -> {
                    goodCount += 1
                }
                else -> {
                    perfectCount += 1
                }
            }
        }

        propertyList.add(TargetNewSeekBar.Property(1,
                ResourceUtil.getColor(R.color.color_D1F3A7),
                ResourceUtil.getColor(R.color.color_D1F3A7),
                1))

        propertyList.add(TargetNewSeekBar.Property(smallCount,
                ResourceUtil.getColor(R.color.color_82ED74),
                ResourceUtil.getColor(R.color.color_82ED74),
                1))

        propertyList.add(TargetNewSeekBar.Property(goodCount,
                ResourceUtil.getColor(R.color.color_31E147),
                ResourceUtil.getColor(R.color.color_31E147),
                1))

        propertyList.add(TargetNewSeekBar.Property(perfectCount,
                ResourceUtil.getColor(R.color.color_00BE47),
                ResourceUtil.getColor(R.color.color_00BE47),
                0))

        return propertyList
    }

    fun getDescLabel(): String {
        return getActiveTimeDesc()
    }

    private fun getActiveTimeDesc(): String {
        // The bands start at 10, 20 and 40, so 20 is in the third band here, while getPropertyList
        // puts 20 in the second segment.
        return when (mTargetValue) {
            in 0 until 10 -> {
                LanguageUtil.getLanguageText(R.string.key_1888)
            }
            in 10 until 20 -> {
                LanguageUtil.getLanguageText(R.string.key_11)
            }
            in 20 until 40 -> {
                LanguageUtil.getLanguageText(R.string.key_1890)
            }
            else -> {
                LanguageUtil.getLanguageText(R.string.key_1891)
            }
        }
    }
    /**
     * 当前target值
     */
    var mTargetValue: Int = targetValue / 60 / 5 * 5
}
