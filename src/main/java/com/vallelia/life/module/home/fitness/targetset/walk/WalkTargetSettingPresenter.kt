package com.vallelia.life.module.home.fitness.targetset.walk

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.common.utils.ResourceUtil
import com.vallelia.life.R
import com.vallelia.life.customview.TargetNewSeekBar
import com.vallelia.life.module.home.fitness.targetset.BaseTargetPresenter

/**
 *    desc    : 走动目标设置presenter
 */
class WalkTargetSettingPresenter constructor(walk:Int,step:Int): BaseTargetPresenter<IWalkTargetSettingView>(){
    /**
     * Targets run from 6 to 14 hours, so progress spans 0 to 8.
     */
    private val mTargetMinValue:Int = 6
    private val mTargetMaxValue:Int = 14
    // 传入的走动目标以秒为单位，这里换算为小时
    var mWalkTargetValue:Int = walk/3600
    var mStep:Int = step


    /**
     * Four bands of two steps each, matching the 8-step range between the minimum and maximum
     * target.
     */
    fun getPropertyList(): List<TargetNewSeekBar.Property> {
        val propertyArrayList = ArrayList<TargetNewSeekBar.Property>()
        propertyArrayList.add(TargetNewSeekBar.Property(2, ResourceUtil.getColor(
            R.color.color_9AE4F4),
            ResourceUtil.getColor(R.color.color_9AE4F4),
            1)
        )
        propertyArrayList.add(TargetNewSeekBar.Property(2, ResourceUtil.getColor(
            R.color.color_67DAF4),
            ResourceUtil.getColor(R.color.color_67DAF4),
            1)
        )
        propertyArrayList.add(TargetNewSeekBar.Property(2, ResourceUtil.getColor(
            R.color.color_3DB6F1),
            ResourceUtil.getColor(R.color.color_3DB6F1),
            1)
        )
        propertyArrayList.add(TargetNewSeekBar.Property(2, ResourceUtil.getColor(
            R.color.color_079BEC),
            ResourceUtil.getColor(R.color.color_079BEC,),
            0)
        )
        return propertyArrayList
    }

    fun calculateTargetValue(progress: Int): Int {
        mWalkTargetValue = calculateWalk(progress)
        return mWalkTargetValue
    }

    /**
     * A stored 9-hour target gives progress 3; a target below 6 hours gives a negative progress.
     */
    fun calculateProgress(): Int {
        return (mWalkTargetValue-mTargetMinValue)
    }

    private fun calculateWalk(progress: Int): Int {
        return (mTargetMinValue+progress)
    }

    fun getDescLabel(): String {
        return getWalkDesc()
    }

    private fun getWalkDesc(): String {
        // The bands follow the bar colours: up to 7, 8 to 9, 10 to 11, then 12 and above.
        when (mWalkTargetValue){
            in 0..7 ->{
                return LanguageUtil.getLanguageText(R.string.key_1888);
            }
            in 8..9 ->{
                return LanguageUtil.getLanguageText(R.string.key_11);
            }
            in 10..11 ->{
                return LanguageUtil.getLanguageText(R.string.key_1890);
            }
            else ->{
                return LanguageUtil.getLanguageText(R.string.key_1891);
            }
        }
    }

}
