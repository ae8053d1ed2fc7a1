package com.vallelia.life.module.home.fitness.recenttrend

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.bean.GradientBarPoint
import com.vallelia.life.database.model.ActiveTimeDayData
import com.vallelia.life.database.model.CalorieDayData
import com.vallelia.life.database.model.WalkDayData
import com.vallelia.life.enums.StageInfoEnum
import com.vallelia.life.module.home.printAndSave
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecentTrendDetailPresenter : BasePresenter<IRecentTrendDetailView>() {

    private val TAG = "RecentTrendDetailPresenter"

    companion object {
        private const val ACTIVE_TIME_MAX = 40
        private const val WALK_DAY_MAX = 12
    }

    private var mBmr = 0

    private var mCalorieRecentChartData = mutableListOf<GradientBarPoint>()
    private var mCaloriePastChartData = mutableListOf<GradientBarPoint>()
    private var mTimeRecentChartData = mutableListOf<GradientBarPoint>()
    private var mTimePastChartData = mutableListOf<GradientBarPoint>()
    private var mWalkRecentChartData = mutableListOf<GradientBarPoint>()
    private var mWalkPastChartData = mutableListOf<GradientBarPoint>()

    private val mCalorieRecentDataList = mutableListOf<CalorieDayData>()
    private val mCaloriePastDataList = mutableListOf<CalorieDayData>()
    private val mTimeRecentDataList = mutableListOf<ActiveTimeDayData>()
    private val mTimePastDataList = mutableListOf<ActiveTimeDayData>()
    private val mWalkRecentDataList = mutableListOf<WalkDayData>()
    private val mWalkPastDataList = mutableListOf<WalkDayData>()

    private var mCalorieRecentAvg = 0f
    private var mCaloriePastAvg = 0f
    private var mTimeRecentAvg = 0f
    private var mTimePastAvg = 0f
    private var mWalkRecentAvg = 0f
    private var mWalkPastAvg = 0f

    private var mCalorieRecentHasDataDayCount = 0
    private var mCaloriePastHasDataDayCount = 0

    private var mTimeRecentHasDataDayCount = 0
    private var mTimePastHasDataDayCount = 0

    private var mWalkRecentHasDataDayCount = 0
    private var mWalkPastHasDataDayCount = 0

    private var mCalorieBarYMax = 0f
    private var mTimeBarYMax = 0f
    private var mWalkBarYMax = 0f

    private var mCalorieReallyStage = StageInfoEnum.NODATA
    private var mTimeReallyStage = StageInfoEnum.NODATA
    private var mWalkReallyStage = StageInfoEnum.NODATA

    private var mActiveCalorieSituationAvg = 0f
    private var mActiveTimeSituationAvg = 0f
    private var mWalkSituationAvg = 0f

    /**
     * ARGB colour with alpha 127 (255 * 0.5 truncated) over the RGB value 0x323437.
     */
    private val mDefaultBarColor = ((255 * 0.5f).toInt() shl 24) or 0x323437
    private val mDefaultBarRadius = (270 * 0.4f)
    private val mRoundAnglePercent = 0f


    private suspend fun calculateRecentScore() {
        printAndSave("开始计算近期评分", TAG)

        val calorieMax = getCalorieMax(mBmr).toFloat()
        // A zero or negative calorie ceiling (for example mBmr of 0) gives a calorie score of 0
        // rather than dividing by zero.
        val calorieScore = if (calorieMax > 0) {
            // Example: a situation average of 350 against a ceiling of 700 gives 50; results are
            // clamped to 0..100.
            min(100f, max(0f, mActiveCalorieSituationAvg * 100f / calorieMax))
        } else {
            0f
        }

        // Example: 20 against ACTIVE_TIME_MAX of 40 gives 50; anything over 40 is capped at 100.
        val timeScore = min(100f, max(0f, mActiveTimeSituationAvg * 100f / ACTIVE_TIME_MAX))

        // Example: 6 against WALK_DAY_MAX of 12 gives 50.
        val walkScore = min(100f, max(0f, mWalkSituationAvg * 100f / WALK_DAY_MAX))

        // Weighted score: calorie 30%, active time 40%, walk 30%
        val finalScore = ((0.3f * calorieScore)
                + (0.4f * timeScore)
                + (0.3f * walkScore)).roundToInt()

        var resultStage = getComplexStage()

        // With no stage data in any metric, PRIMARY still supplies a day range for the header
        // text.
        if (resultStage == StageInfoEnum.NODATA) {
            resultStage = StageInfoEnum.PRIMARY
        }

        // The day count is inclusive: a stage covering days 1 to 7 gives 7.
        val scoreExtend =
            String.format(
                LanguageUtil.getLanguageText(R.string.key_2596),
                resultStage.recentEndDayCount - resultStage.recentStartDayCount + 1
            )

        var resultScore = finalScore
        // A score of -1 marks "no data at all": it is used only when the rounded score is not
        // positive and all three situation averages are exactly zero, so a real score of 0 with
        // some activity still gets the lowest band text.
        val resultDes = if (resultScore <= 0 && mActiveCalorieSituationAvg == 0f && mActiveTimeSituationAvg == 0f && mWalkSituationAvg == 0f) {
            resultScore = -1
            LanguageUtil.getLanguageText(R.string.key_1846)
        } else if (20 <= resultScore && resultScore < 40) {
            LanguageUtil.getLanguageText(R.string.key_1836)
        } else if (40 <= resultScore && resultScore < 60) {
            LanguageUtil.getLanguageText(R.string.key_1837)
        } else if (60 <= resultScore && resultScore < 80) {
            LanguageUtil.getLanguageText(R.string.key_1838)
        } else if (80 <= resultScore && resultScore < 101) {
            // The upper bound 101 admits 100, the highest value the weighted sum can reach since
            // each part is clamped to 0..100.
            LanguageUtil.getLanguageText(R.string.key_1839)
        } else {
            // Falls through for scores 1..19 and for a score of 0 when some situation average is
            // non-zero.
            LanguageUtil.getLanguageText(R.string.key_1835)
        }.run {
            // Score bands used below are 0..29 and 30..70 with 71..100 treated as good; because
            // scores are floats, a value such as 29.5 or 70.5 fits none of the inclusive ranges
            // and is handled by the final else branch instead.
            if (30f <= calorieScore && calorieScore <= 70f && 30f <= timeScore && timeScore <= 70f && 30f <= walkScore && walkScore <= 70f) {
                "${this}，${LanguageUtil.getLanguageText(R.string.key_1913)}"
            } else if (0f <= calorieScore && calorieScore <= 29f && 0f <= timeScore && timeScore <= 29f && 0f <= walkScore && walkScore <= 29f) {
                "${this}，${LanguageUtil.getLanguageText(R.string.key_1914)}"
            } else if (30f <= calorieScore && calorieScore <= 70f && 30f <= timeScore && timeScore <= 70f) {
                (this + "，${LanguageUtil.getLanguageText(R.string.key_1907)}")
                    .run {
                        if (0f <= walkScore && walkScore <= 29f) {
                            "${this}，${LanguageUtil.getLanguageText(R.string.key_1844)}"
                        } else if (30f <= walkScore && walkScore <= 70f) {
                            "${this}，${LanguageUtil.getLanguageText(R.string.key_1845)}"
                        } else {
                            this
                        }
                    }
            } else if (0f <= calorieScore && calorieScore <= 29f && 0f <= timeScore && timeScore <= 29f) {
                (this + "，${LanguageUtil.getLanguageText(R.string.key_1908)}")
                    .run {
                        if (0f <= walkScore && walkScore <= 29f) {
                            "${this}，${LanguageUtil.getLanguageText(R.string.key_1844)}"
                        } else if (30f <= walkScore && walkScore <= 70f) {
                            "${this}，${LanguageUtil.getLanguageText(R.string.key_1845)}"
                        } else {
                            this
                        }
                    }
            } else if (30f <= calorieScore && calorieScore <= 70f && 30f <= walkScore && walkScore <= 70f) {
                (this + "，${LanguageUtil.getLanguageText(R.string.key_1909)}")
                    .run {
                        if (0f <= timeScore && timeScore <= 29f) {
                            "${this}，${LanguageUtil.getLanguageText(R.string.key_1842)}"
                        } else if (30f <= timeScore && timeScore <= 70f) {
                            "${this}，${LanguageUtil.getLanguageText(R.string.key_1843)}"
                        } else {
                            this
                        }
                    }
            } else if (0f <= calorieScore && calorieScore <= 29f && 0f <= walkScore && walkScore <= 29f) {
                (this + "，${LanguageUtil.getLanguageText(R.string.key_1910)}")
                    .run {
                        if (0f <= timeScore && timeScore <= 29f) {
                            "${this}，${LanguageUtil.getLanguageText(R.string.key_1842)}"
                        } else if (30f <= timeScore && timeScore <= 70f) {
                            "${this}，${LanguageUtil.getLanguageText(R.string.key_1843)}"
                        } else {
                            this
                        }
                    }
            } else if (30f <= timeScore && timeScore <= 70f && 30f <= walkScore && walkScore <= 70f) {
                (if (30f <= calorieScore && calorieScore <= 70f) {
                    "${this}，${LanguageUtil.getLanguageText(R.string.key_1841)}"
                } else if (0f <= calorieScore && calorieScore <= 29f) {
                    "${this}，${LanguageUtil.getLanguageText(R.string.key_1840)}"
                } else {
                    this
                } + "，${LanguageUtil.getLanguageText(R.string.key_1912)}")
            } else if (0f <= timeScore && timeScore <= 29f && 0f <= walkScore && walkScore <= 29f) {
                (if (30f <= calorieScore && calorieScore <= 70f) {
                    "${this}，${LanguageUtil.getLanguageText(R.string.key_1841)}"
                } else if (0f <= calorieScore && calorieScore <= 29f) {
                    "${this}，${LanguageUtil.getLanguageText(R.string.key_1840)}"
                } else {
                    this
                } + "，${LanguageUtil.getLanguageText(R.string.key_1911)}")
            } else {
                // Reached when no two scores share a band; each metric adds its own hint, and a
                // metric in 71..100 adds nothing because its text is empty.
                val calorieDesText = when {
                    30f <= calorieScore && calorieScore <= 70f -> {
                        LanguageUtil.getLanguageText(R.string.key_1841)
                    }
                    71f <= calorieScore && calorieScore <= 100f -> {
                        ""
                    }
                    else -> {
                        // Also catches fractional gaps such as 29.5 or 70.5, so they get the
                        // low-band hint.
                        LanguageUtil.getLanguageText(R.string.key_1840)
                    }
                }

                val timeDesText = when {
                    30f <= timeScore && timeScore <= 70f -> {
                        LanguageUtil.getLanguageText(R.string.key_1843)
                    }
                    71f <= timeScore && timeScore <= 100f -> {
                        ""
                    }
                    else -> {
                        LanguageUtil.getLanguageText(R.string.key_1842)
                    }
                }

                val walkDesText = when {
                    30f <= walkScore && walkScore <= 70f -> {
                        LanguageUtil.getLanguageText(R.string.key_1845)
                    }
                    71f <= walkScore && walkScore <= 100f -> {
                        ""
                    }
                    else -> {
                        LanguageUtil.getLanguageText(R.string.key_1844)
                    }
                }

                // Each hint is appended only when non-empty so no stray separator is left for
                // metrics already in the good band.
                this.run {
                    if (calorieDesText.isNotEmpty()) {
                        "${this}，${calorieDesText}"
                    } else {
                        this
                    }
                }.run {
                    if (timeDesText.isNotEmpty()) {
                        "${this}，${timeDesText}"
                    } else {
                        this
                    }
                }.run {
                    if (walkDesText.isNotEmpty()) {
                        "${this}，${walkDesText}"
                    } else this
                }
            }
        }

        // The view is touched only on the main thread; it may have been detached, so the call is
        // skipped when view is null.
        withContext(Dispatchers.Main) {
            view?.setScoreAndDesc(
                scoreExtend,
                resultScore,
                resultDes
            )
        }
    }

    /**
     * Picks the stage with the highest ordinal among the three metrics, so the most advanced stage
     * wins; this relies on the declaration order of StageInfoEnum.
     */
    private fun getComplexStage(): StageInfoEnum {
        var resultStage = mCalorieReallyStage

        if (mTimeReallyStage.ordinal > resultStage.ordinal) {
            resultStage = mTimeReallyStage
        }

        if (mWalkReallyStage.ordinal > resultStage.ordinal) {
            resultStage = mWalkReallyStage
        }

        return resultStage
    }



    /**
     * Example: mBmr of 1000 gives 700 before adjustCalorieMax is applied.
     */
    private fun getCalorieMax(bmr: Int): Int {
        val max = bmr * 0.7f
        return adjustCalorieMax(max.roundToInt())
    }

    /**
     * Builds placeholder bars numbered from x = 1 to dayCount, all the same height; an empty list
     * results when dayCount is 0 or less.
     */
    private fun generateDefaultDayChartData(dayCount: Int, yMax: Float): List<GradientBarPoint> {
        return mutableListOf<GradientBarPoint>().apply {
            for (i in 0 until dayCount) {
                add(
                    GradientBarPoint(
                        color = -1,
                        x = i + 1f,
                        y = yMax * mDefaultBarRadius,
                        startAlpahPer = 0f,
                        endColor = mDefaultBarColor,
                        alpahPer = mRoundAnglePercent
                    )
                )
            }
        }
    }

    /**
     * Resets every cached list, average, count, axis maximum and stage so results from an earlier
     * load cannot leak into the next calculation.
     */
    private fun clearData() {
        mCalorieRecentChartData.clear()
        mCaloriePastChartData.clear()
        mTimeRecentChartData.clear()
        mTimePastChartData.clear()
        mWalkRecentChartData.clear()
        mWalkPastChartData.clear()

        mCalorieRecentDataList.clear()
        mCaloriePastDataList.clear()
        mTimeRecentDataList.clear()
        mTimePastDataList.clear()
        mWalkRecentDataList.clear()
        mWalkPastDataList.clear()

        mCalorieRecentAvg = 0f
        mCaloriePastAvg = 0f
        mTimeRecentAvg = 0f
        mTimePastAvg = 0f
        mWalkRecentAvg = 0f
        mWalkPastAvg = 0f

        mCalorieRecentHasDataDayCount = 0
        mCaloriePastHasDataDayCount = 0

        mTimeRecentHasDataDayCount = 0
        mTimePastHasDataDayCount = 0

        mWalkRecentHasDataDayCount = 0
        mWalkPastHasDataDayCount = 0

        mCalorieBarYMax = 0f
        mTimeBarYMax = 0f
        mWalkBarYMax = 0f

        // Stages go back to NODATA, which getComplexStage treats as the lowest and
        // calculateRecentScore maps to PRIMARY.
        mCalorieReallyStage = StageInfoEnum.NODATA
        mTimeReallyStage = StageInfoEnum.NODATA
        mWalkReallyStage = StageInfoEnum.NODATA
    }
}
