package com.vallelia.life.module.home.fitness.recenttrend

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.database.model.ActiveTimeDayData
import com.vallelia.life.database.model.CalorieDayData
import com.vallelia.life.enums.StageInfoEnum
import com.vallelia.life.module.home.fitness.calculateRecentSituationActiveTimeAvg
import com.vallelia.life.module.home.fitness.calumetRetentivityActiveCalorieAvg
import com.vallelia.life.module.home.fitness.getActiveTimeTargetStageLeft
import com.vallelia.life.module.home.fitness.getCalorieTargetStageLeft
import com.vallelia.life.util.UnitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

class RecentTrendDetailPresenter : BasePresenter<IRecentTrendDetailView>() {

    private var mActiveCalorieSituationAvg = 0f
    private var mActiveTimeSituationAvg = 0f
    private var mCalorieReallyStage: StageInfoEnum = StageInfoEnum.NODATA
    private var mTimeReallyStage: StageInfoEnum = StageInfoEnum.NODATA
    private var mUserId = 0L
    private val mCalorieRecentDataList: MutableList<CalorieDayData> = ArrayList()
    private val mCaloriePastDataList: MutableList<CalorieDayData> = ArrayList()
    private val mTimeRecentDataList: MutableList<ActiveTimeDayData> = ArrayList()
    private val mTimePastDataList: MutableList<ActiveTimeDayData> = ArrayList()

    /**
     * Computes the recent active-calorie average and compares it with the past period. Both
     * averages are taken before switching to the main thread, and only the view updates run there.
     * The result sets the progress text and the trend icon and description.
     */
    private suspend fun calculateCalorieAvgAndCompareState() {
        // The average is stored in kilocalories. The progress bar always receives this raw value,
        // while only the label is converted to the user's unit.
        mActiveCalorieSituationAvg = mCalorieRecentDataList.calumetRetentivityActiveCalorieAvg(true)

        when (mCalorieReallyStage) {
            StageInfoEnum.NODATA -> {
                // With no stage reached yet, the days left are counted toward the primary stage,
                // and the past list is never compared. The icon is always the flat one in this
                // branch.
                val leftDayCount = mUserId.getCalorieTargetStageLeft(StageInfoEnum.PRIMARY)

                withContext(Dispatchers.Main){

                    view?.setCalorieTrendDesc(
                        R.mipmap.fitness_activity_calorie_flat,
                        LanguageUtil.getLanguageText(R.string.key_1928),
                        String.format(LanguageUtil.getLanguageText(R.string.key_2498), leftDayCount)
                    )

                    // calorie unit: 2 -> small calories, 3 -> kilojoules, otherwise kilocalories
                    when(showUnit.calorieUnit){
                        // In the small-calorie label, the kilocalorie average is converted and
                        // then rounded. For example, 0.35 kcal is shown as 350 in the
                        // small-calorie unit.
                        2 ->{
                            view?.setCalorieProgress(
                                UnitUtil.kCalTolCal(mActiveCalorieSituationAvg).roundToInt().toString() + LanguageUtil.getLanguageText(R.string.key_146)+"/"+LanguageUtil.getLanguageText(R.string.key_5122),
                                mActiveCalorieSituationAvg
                            )
                        }
                        // In the kilojoule label, the value is converted before rounding, so the
                        // rounding happens in kilojoules, not kilocalories.
                        3 ->{
                            view?.setCalorieProgress(
                                UnitUtil.kCalToKj(mActiveCalorieSituationAvg).roundToInt().toString() + LanguageUtil.getLanguageText(
                                    R.string.key_5127
                                )+"/"+LanguageUtil.getLanguageText(R.string.key_5122),
                                mActiveCalorieSituationAvg
                            )
                        }
                        else ->{
                            view?.setCalorieProgress(mActiveCalorieSituationAvg.roundToInt().toString() + LanguageUtil.getLanguageText(R.string.key_5125)+"/"+LanguageUtil.getLanguageText(R.string.key_5122), mActiveCalorieSituationAvg)
                        }
                    }
                }
            }

            else -> {
                val trendIconRes: Int
                val situationDesc: String
                var trendState: String
                val compareState =
                    mActiveCalorieSituationAvg - mCaloriePastDataList.calumetRetentivityActiveCalorieAvg(
                        true
                    )
                // Differences strictly between -1 and 1 count as flat, so a change of under one
                // unit against the past period shows no up or down trend. For example, a recent
                // average of 300.6 against a past one of 300.0 gives 0.6, which is flat.
                when {
                    compareState >= 1 -> {
                        trendIconRes = R.mipmap.fitness_activity_calorie_up
                        situationDesc = LanguageUtil.getLanguageText(R.string.key_552)
                        trendState = LanguageUtil.getLanguageText(R.string.key_1853)
                    }
                    compareState <= -1 -> {
                        trendIconRes = R.mipmap.fitness_activity_calorie_down
                        situationDesc = LanguageUtil.getLanguageText(R.string.key_755)
                        trendState = LanguageUtil.getLanguageText(R.string.key_1854)
                    }
                    else -> {
                        trendIconRes = R.mipmap.fitness_activity_calorie_flat
                        situationDesc = LanguageUtil.getLanguageText(R.string.key_1852)
                        trendState = LanguageUtil.getLanguageText(R.string.key_1855)
                    }
                }

                // The extra note is appended only when a next stage exists and exactly 14 days
                // remain to reach it. At any other count, the plain trend text is shown.
                mCalorieReallyStage.nextStage?.also {
                    // 还有14天到达下一等级
                    if (mUserId.getCalorieTargetStageLeft(it) == 14) {
                        trendState += LanguageUtil.getLanguageText(R.string.fitness_next_stage_14_left)
                    }
                }

                withContext(Dispatchers.Main) {

                    // The unit labels here follow the same rules as the no-stage branch: 2 means
                    // small calories, 3 means kilojoules, and anything else means kilocalories.
                    when(showUnit.calorieUnit){
                        2 ->{
                            view?.setCalorieProgress(
                                UnitUtil.kCalTolCal(mActiveCalorieSituationAvg).roundToInt().toString() + LanguageUtil.getLanguageText(R.string.key_146)+"/"+LanguageUtil.getLanguageText(R.string.key_5122),
                                mActiveCalorieSituationAvg
                            )
                        }
                        3 ->{
                            view?.setCalorieProgress(
                                UnitUtil.kCalToKj(mActiveCalorieSituationAvg).roundToInt().toString() + LanguageUtil.getLanguageText(
                                    R.string.key_5127
                                )+"/"+LanguageUtil.getLanguageText(R.string.key_5122),
                                mActiveCalorieSituationAvg
                            )
                        }
                        else ->{
                            view?.setCalorieProgress(mActiveCalorieSituationAvg.roundToInt().toString() + LanguageUtil.getLanguageText(R.string.key_5125)+"/"+LanguageUtil.getLanguageText(R.string.key_5122), mActiveCalorieSituationAvg)                        }
                    }

                    view?.setCalorieTrendDesc(trendIconRes, situationDesc, trendState)
                }
            }
        }
    }

    /**
     * This mirrors the calorie flow for active time. Its label never converts units; the average
     * is rounded and given the time unit text.
     */
    private suspend fun calculateActiveTimeAndCompareState() {
        mActiveTimeSituationAvg = mTimeRecentDataList.calculateRecentSituationActiveTimeAvg(true)

        when (mTimeReallyStage) {
            StageInfoEnum.NODATA -> {
                val leftDayCount = mUserId.getActiveTimeTargetStageLeft(StageInfoEnum.PRIMARY)

                withContext(Dispatchers.Main) {
                    // In the no-stage branch, progress is set before the trend description, which
                    // is the reverse of the calorie no-stage order.
                    view?.setTimeProgress(
                        mActiveTimeSituationAvg.roundToInt()
                            .toString() +LanguageUtil.getLanguageText(R.string.key_5149)+"/"+LanguageUtil.getLanguageText(R.string.key_5122),
                        mActiveTimeSituationAvg
                    )
                    view?.setTimeTrendDesc(
                        R.mipmap.fitness_activity_time_flat,
                        LanguageUtil.getLanguageText(R.string.key_1928),
                        String.format(LanguageUtil.getLanguageText(R.string.key_2499), leftDayCount)
                    )
                }

            }
            else -> {
                val trendIconRes: Int
                val situationDesc: String
                var trendState: String
                // The past average is computed with the same helper and flag as the recent one, so
                // that both sides of the subtraction are on one scale.
                val compareState = mActiveTimeSituationAvg - mTimePastDataList.calculateRecentSituationActiveTimeAvg(true)
                when {
                    compareState >= 1 -> {
                        trendIconRes = R.mipmap.fitness_activity_time_up
                        situationDesc = LanguageUtil.getLanguageText(R.string.key_552)
                        trendState = LanguageUtil.getLanguageText(R.string.key_1853)
                    }
                    // A falling active time uses its own trend text, which differs from the
                    // calorie down text. The up and flat texts are shared with the calorie flow.
                    compareState <= -1 -> {
                        trendIconRes = R.mipmap.fitness_activity_time_down
                        situationDesc = LanguageUtil.getLanguageText(R.string.key_755)
                        trendState = LanguageUtil.getLanguageText(R.string.key_1856)
                    }
                    else -> {
                        trendIconRes = R.mipmap.fitness_activity_time_flat
                        situationDesc = LanguageUtil.getLanguageText(R.string.key_1852)
                        trendState = LanguageUtil.getLanguageText(R.string.key_1855)
                    }
                }

                // The next stage is looked up from the current stage, and it may be null at the
                // last stage, in which case no note is added.
                mTimeReallyStage.nextStage?.also {
                    // 还有14天到达下一等级
                    if (mUserId.getActiveTimeTargetStageLeft(it) == 14) {
                        trendState += LanguageUtil.getLanguageText(R.string.fitness_next_stage_14_left)
                    }
                }

                withContext(Dispatchers.Main) {
                    view?.setTimeProgress(
                        mActiveTimeSituationAvg.roundToInt()
                            .toString() +LanguageUtil.getLanguageText(R.string.key_5149)+"/"+LanguageUtil.getLanguageText(R.string.key_5122),
                        mActiveTimeSituationAvg
                    )
                    view?.setTimeTrendDesc(trendIconRes, situationDesc, trendState)
                }

            }
        }
    }
}
