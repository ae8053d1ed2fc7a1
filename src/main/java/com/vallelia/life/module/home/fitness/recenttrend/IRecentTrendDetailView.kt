package com.vallelia.life.module.home.fitness.recenttrend

import com.vallelia.life.base.IBaseView
import com.vallelia.life.bean.GradientBarPoint

/**
 * Screen contract for the recent trend detail page: walking, time and calorie sections each get
 * the same set of setters for the past and recent periods.
 */
interface IRecentTrendDetailView : IBaseView {
    fun setScoreAndDesc(stageDesc: String, score: Int, scoreDesc: String)
    fun setWalkTrendDesc(iconId: Int, recommend: String, description: String)
    fun setWalkDateDesc(pastDesc: String, presentDesc: String)
    fun setWalkProgress(achievement: String, progress: Float)
    fun setWalkCompleteProgress(completeDescPast: String, completeDesc: String)
    /**
     * The chart is drawn over minX..maxX and minY..maxY, with one bar per entry in yValues.
     */
    fun setWalkPastChartData(minX: Int, maxX: Int, minY: Float, maxY: Float, yValues: List<GradientBarPoint>)
    fun setWalkRecentChartData(minX: Int, maxX: Int, minY: Float, maxY: Float, yValues: List<GradientBarPoint>)


    fun setTimeTrendDesc(iconId: Int, recommend: String, description: String)
    fun setTimeDateDesc(pastDesc: String, presentDesc: String)
    fun setTimeProgress(achievement: String, progress: Float)
    fun setTimeCompleteProgress(completeDescPast: String, completeDesc: String)
    fun setTimePastChartData(minX: Int, maxX: Int, minY: Float, maxY: Float, yValues: List<GradientBarPoint>)
    fun setTimeRecentChartData(minX: Int, maxX: Int, minY: Float, maxY: Float, yValues: List<GradientBarPoint>)


    fun setCalorieTrendDesc(iconId: Int, recommend: String, description: String)
    fun setCalorieDateDesc(pastDesc: String, presentDesc: String)
    fun setCalorieProgress(achievement: String, progress: Float)
    fun setCalorieCompleteProgress(completeDescPast: String, completeDesc: String)
    fun setCaloriePastChartData(minX: Int, maxX: Int, minY: Float, maxY:Float, yValues: List<GradientBarPoint>)
    fun setCalorieRecentChartData(minX: Int, maxX: Int, minY: Float, maxY: Float, yValues: List<GradientBarPoint>)

    /**
     * The average setters take raw Float values, so any formatting is left to the view.
     */
    fun setPastWalkAvg(avgWalk: Float)

    fun setRecentWalkAvg(avgWalk: Float)

    fun setPastTimeAvg(avgTime: Float)

    fun setRecentTimeAvg(avgTime: Float)

    fun setPastCalorieAvg(avgCalorie: Float)

    fun setRecentCalorieAvg(avgCalorie: Float)

}
