package com.vallelia.life.module.home

import android.graphics.Color
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.database.model.TrendData
import com.vallelia.life.enums.PressureEnum
import com.vallelia.life.enums.TreedEnum
import com.vallelia.life.module.home.trend.TreedResult
import com.vallelia.life.module.home.trend.TrendTypeStyle
import com.vallelia.life.module.home.trend.calculateBestOxyUpdateResult
import com.vallelia.life.module.home.trend.calculateBestTreedResult
import com.vallelia.life.module.home.trend.getActualQueryCallBack
import com.vallelia.life.module.home.trend.getNeedCalculateTypeList
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.UnitUtil
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class TrendUiTask(private val presenter: HomeFragmentPresenter) : BaseHomeFragmentPresenter.HomeTask() {
    override suspend fun execute() {
        // Each entry is a numeric data type code, and the same codes select the description branch
        // further down (1 for steps up to 14 for distance).
        val dataTypeList = getNeedCalculateTypeList()
        val treedResultList = ArrayList<TreedResult>()
        dataTypeList.forEach {
            val queryCallBack = getActualQueryCallBack(it)
            // Type 13 goes through its own calculator. Every other type shares the generic one,
            // and both receive the query callback chosen for that type.
            val result = when (it) {
                // presenter.userId must be set before this task runs, because the !! here throws
                // if it is null.
                13 -> calculateBestOxyUpdateResult(presenter.userId!!, queryCallBack)
                else -> calculateBestTreedResult(presenter.userId!!, queryCallBack)
            }
            // A null result means the type has nothing to compare. It is dropped, so it never
            // reaches the stored records or the cards.
            if (result != null) {
                treedResultList.add(result)
            }
        }
        // When no type has a result, the empty trend state is shown on the main thread. The method
        // then returns before touching stored trend records.
        if (treedResultList.isEmpty()) {
            withContext(Dispatchers.Main){
                showEmptyTrend(presenter)
            }
            return
        }

        // TrendDescendingComparator decides the order in which stored records are checked and
        // created below. A single element needs no sort.
        if (treedResultList.size > 1) {
            treedResultList.sortWith(TrendDescendingComparator())
        }

        val userId = presenter.userId!!
        // Records are loaded once and then changed in place. A type that gets a new record in this
        // pass is not added to this list.
        val generatedTrendList: MutableList<TrendData> = GreenDaoUtil.queryAllGenerateTrendList(userId)
        // Keyed by data type, so a second result with the same type overwrites the earlier
        // timestamp. Insertion order follows the processing order of treedResultList.
        val trendTypeGenerateTimeStampMap = LinkedHashMap<Int, Long>()
        treedResultList.forEach { treedResult ->
            var exist = false

            // delay is a cancellable suspension point. If the coroutine is cancelled, it stops
            // between records instead of finishing every write.
            delay(10)

            // firstOrNull stops at the first stored record whose trendType matches. Only that one
            // record is compared and updated. The lambda is used for its side effects as well as
            // its boolean.
            generatedTrendList.firstOrNull {
                // exist tells the code after this search whether a stored record was found for the
                // type. When it stays false, a new record is inserted.
                if (treedResult.dataType == it.trendType) {
                    exist = true
                    // The sum is a Float here, while the insert path below sums into an Int before
                    // dividing. Both give the same average for whole-number values.
                    var pastDataSum = 0F
                    var pastDataCount = 0
                    treedResult.pastDataMap.values.forEach { data ->
                        pastDataSum += data.value
                        pastDataCount += data.count
                    }
                    var recentDataSum = 0F
                    var recentDataCount = 0
                    treedResult.recentDataMap.values.forEach { data ->
                        recentDataSum += data.value
                        recentDataCount += data.count
                    }
                    // An empty window gives an average of 0 instead of a division by zero. So if
                    // only one side has data, the stored difference is just the other side's
                    // average.
                    val recentAvgValue = if (recentDataCount > 0) {
                        recentDataSum / recentDataCount
                    } else {
                        0F
                    }
                    // Example: past values summing to 300 over 3 counts give 100. Recent values
                    // summing to 440 over 4 counts give 110. The difference is +10.
                    val pastAvgValue = if (pastDataCount > 0) {
                        pastDataSum / pastDataCount
                    } else {
                        0F
                    }
                    //The stored record belongs to another cycle, is not generated or has a different difference, it needs to be updated.
                    if (it.trendCycleType != treedResult.treedEnum.ordinal || !it.generated
                        || (it.difference != (recentAvgValue - pastAvgValue))
                    ) {
                        // The record is overwritten only when the cycle, the generated flag or the
                        // difference changed. Otherwise generateTimeStamp stays as it was, and the
                        // ordering below keeps its earlier position.
                        it.trendCycleType = treedResult.treedEnum.ordinal
                        it.generated = true
                        it.needCount = 0
                        it.difference = recentAvgValue - pastAvgValue
                        // The fresh timestamp marks this trend as newly generated.
                        // TrendMapComparator reads it through trendTypeGenerateTimeStampMap.
                        it.generateTimeStamp = System.currentTimeMillis()
                        // This persists the changed fields of the record that is already stored,
                        // so no duplicate row is created for the type.
                        it.update()
                    }
                    // The timestamp is recorded whether or not the record changed, so every shown
                    // type has an entry for the sort below.
                    trendTypeGenerateTimeStampMap[treedResult.dataType] = it.generateTimeStamp
                    // Returning true ends the search at this record.
                    true
                } else {
                    false
                }
            }
            // No stored record exists for this type yet, so one is created and marked as generated
            // right away.
            if (!exist) {
                var recentDataCount = 0
                // The value sums are Int on this path. The division below converts to Float first,
                // so the fractional part of the average is kept.
                var recentDataValue = 0
                treedResult.recentDataMap.values.forEach { data ->
                    recentDataCount += data.count
                    recentDataValue += data.value
                }
                var pastDataCount = 0
                var pastDataValue = 0
                treedResult.pastDataMap.values.forEach { data ->
                    pastDataCount += data.count
                    pastDataValue += data.value
                }
                val trendData = TrendData()
                trendData.userId = userId
                trendData.trendType = treedResult.dataType
                trendData.trendCycleType = treedResult.treedEnum.ordinal
                trendData.generated = true
                trendData.needCount = 0
                trendData.generateTimeStamp = System.currentTimeMillis()
                // Unlike the update path, a new record stores a difference of 0 whenever either
                // window has no counts. A one-sided average is not saved here.
                trendData.difference = if (recentDataCount <= 0 || pastDataCount <= 0) {
                    0F
                } else {
                    // Example: recent 440 over 4 gives 110.0, past 300 over 3 gives 100.0, so the
                    // stored difference is 10.0.
                    recentDataValue.toFloat() / recentDataCount - pastDataValue.toFloat() / pastDataCount
                }
                // The record is inserted right away. A later pass finds it in
                // queryAllGenerateTrendList and takes the update path.
                GreenDaoUtil.addTrendGenerateRecord(trendData)
                // New records get the current time, so they carry the latest timestamps in the map
                // used for ordering.
                trendTypeGenerateTimeStampMap[treedResult.dataType] = trendData.generateTimeStamp
            }
        }

        val treedViewList = ArrayList<TreedView>()
        val tempTreedResultList = ArrayList<TreedResult>()
        // Only trends whose change reaches the smallest threshold of their style are shown
        treedResultList.forEach {
            var pastSum = 0
            var pastCount = 0
            it.pastDataMap.values.forEach { data ->
                pastSum += data.value
                pastCount += data.count
            }
            var recentSum = 0
            var recentCount = 0
            it.recentDataMap.values.forEach { data ->
                recentSum += data.value
                recentCount += data.count
            }
            // An empty window counts as an average of 0 here. In that case the filter compares the
            // full size of the other side's average against the threshold.
            val recentAvg = if (recentCount > 0) {
                recentSum.toFloat() / recentCount
            } else {
                0F
            }
            val pastAvg = if (pastCount > 0) {
                pastSum.toFloat() / pastCount
            } else {
                0F
            }
            val foldChange = recentAvg - pastAvg
            // Example: with a fewValue of 5, a change of 4.9 is dropped and a change of -5 is
            // kept. abs on both sides makes the sign of the change and of the threshold
            // irrelevant. For type 8 this compares against fewValue itself, while the description
            // below scales it by the maximum heart rate.
            if (abs(foldChange) >= abs(TrendTypeStyle.getChartStyle(it.dataType).fewValue)) {
                tempTreedResultList.add(it)
            }
        }
        // Among the trends that passed the threshold, the order comes from TrendMapComparator
        // using the generation timestamps recorded above. It no longer follows the order of the
        // first sort.
        val treeResults = tempTreedResultList.sortedWith(TrendMapComparator(trendTypeGenerateTimeStampMap))
        // At most the first three ordered trends become cards.
        val maxDirection = if (treeResults.size > 3) {
            treeResults.subList(0, 3)
        } else {
            treeResults
        }

        // The loop runs from the last of the chosen trends to the first. Cards are added to
        // treedViewList in the reverse of the comparator order.
        for (i in maxDirection.size - 1 downTo 0) {
            val it = maxDirection[i]
            var pastSum = 0
            var pastCount = 0
            it.pastDataMap.values.forEach { data ->
                pastSum += data.value
                pastCount += data.count
            }
            var recentSum = 0
            var recentCount = 0
            it.recentDataMap.values.forEach { data ->
                recentSum += data.value
                recentCount += data.count
            }
            // An empty window counts as an average of 0, the same as in the filter above, so the
            // average never becomes NaN or infinite.
            val pastAvg = if (pastCount > 0) pastSum.toFloat() / pastCount else 0F
            val recentAvg = if (recentCount > 0) recentSum.toFloat() / recentCount else 0F
            // The sign of foldChange picks the rising or falling text, and its magnitude picks the
            // level. A change of exactly 0 uses the falling text whenever it reaches a level other
            // than the flat one.
            val foldChange = recentAvg - pastAvg
            // Every handled type assigns description. A type with no branch keeps the empty
            // string, but it is skipped anyway because trendTypeStyle stays null.
            var description = ""
            var trendTypeStyle: TrendTypeStyle? = null
            val treedEnum = it.treedEnum
            // Each branch sets the style and, in order, checks the change against three upper
            // bounds: few, among, much. Below few gives the flat text with the recent average
            // filled in. The next two bounds and the final else give texts of growing strength.
            when (it.dataType) {
                1 -> {
                    trendTypeStyle = TrendTypeStyle.Step()
                    val fewRange = trendTypeStyle.fewValue
                    val amongRange = trendTypeStyle.amongValue
                    val muchRange = trendTypeStyle.muchValue
                    // TREED_ONE and every other cycle use separate string sets. The thresholds are
                    // the same for both.
                    when (treedEnum) {
                        TreedEnum.TREED_ONE -> {
                            description = when {
                                // The bounds are exclusive. Example: with few 500 and among 1000,
                                // a change of 500 already falls into the among level.
                                abs(foldChange) < fewRange -> {
                                    // The flat text for steps takes the unit count and the rounded
                                    // recent average as two separate arguments. Most other types
                                    // pass a single preformatted value.
                                    String.format(
                                        LanguageUtil.getLanguageText(R.string.key_3097),
                                        it.recentUnitCount, recentAvg.roundToInt()
                                    )
                                }
                                abs(foldChange) < amongRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3098 else R.string.key_3099
                                        ), it.recentUnitCount
                                    )
                                }
                                abs(foldChange) < muchRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3100 else R.string.key_3101
                                        ), it.recentUnitCount
                                    )
                                }
                                else -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3102 else R.string.key_3103
                                        ), it.recentUnitCount
                                    )
                                }
                            }
                        }
                        else -> {
                            description = when {
                                abs(foldChange) < fewRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(R.string.key_3090),
                                        it.recentUnitCount, recentAvg.roundToInt()
                                    )
                                }
                                abs(foldChange) < amongRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3091 else R.string.key_3092
                                        ), it.recentUnitCount
                                    )
                                }
                                abs(foldChange) < muchRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3093 else R.string.key_3094
                                        ), it.recentUnitCount
                                    )
                                }
                                else -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3095 else R.string.key_3096
                                        ), it.recentUnitCount
                                    )
                                }
                            }
                        }
                    }
                }
                2 -> {
                    trendTypeStyle = TrendTypeStyle.Calorie()
                    val fewRange = trendTypeStyle.fewValue
                    val amongRange = trendTypeStyle.amongValue
                    val muchRange = trendTypeStyle.muchValue
                    when (treedEnum) {
                        TreedEnum.TREED_ONE -> {
                            description = when {
                                abs(foldChange) < fewRange -> {
                                    // The calorie unit setting is read each time a flat text is
                                    // built. Code 2 converts with kCalTolCal, code 3 with
                                    // kCalToKj, and any other code shows the raw average.
                                    val calorieUnit = RunTimeUtil.getInstance().showUnitSet.calorieUnit
                                    val calorie: Int
                                    val unit: String
                                    val calorieDes: String
                                    when (calorieUnit) {
                                        2 -> {
                                            calorie = UnitUtil.kCalTolCal(recentAvg).roundToInt()
                                            unit = LanguageUtil.getLanguageText(R.string.key_146)
                                        }
                                        3 -> {
                                            calorie = UnitUtil.kCalToKj(recentAvg).roundToInt()
                                            unit = LanguageUtil.getLanguageText(R.string.key_5127)
                                        }
                                        else -> {
                                            calorie = recentAvg.roundToInt()
                                            unit = LanguageUtil.getLanguageText(R.string.key_5125)
                                        }
                                    }
                                    // The number and the unit string are joined with no space.
                                    // Example: 350 followed by the unit text.
                                    calorieDes = calorie.toString() + unit
                                    String.format(
                                        LanguageUtil.getLanguageText(R.string.trend_one_sleep_duration_compare_comment_flat),
                                        it.recentUnitCount, calorieDes
                                    )
                                }
                                abs(foldChange) < amongRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3098 else R.string.key_3099
                                        ), it.recentUnitCount
                                    )
                                }
                                abs(foldChange) < muchRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3100 else R.string.key_3101
                                        ), it.recentUnitCount
                                    )
                                }
                                else -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3102 else R.string.key_3103
                                        ), it.recentUnitCount
                                    )
                                }
                            }
                        }
                        else -> {
                            description = when {
                                abs(foldChange) < fewRange -> {
                                    val calorieUnit = RunTimeUtil.getInstance().showUnitSet.calorieUnit
                                    val calorie: Int
                                    val unit: String
                                    val calorieDes: String
                                    when (calorieUnit) {
                                        2 -> {
                                            calorie = UnitUtil.kCalTolCal(recentAvg).roundToInt()
                                            unit = LanguageUtil.getLanguageText(R.string.key_146)
                                        }
                                        3 -> {
                                            calorie = UnitUtil.kCalToKj(recentAvg).roundToInt()
                                            unit = LanguageUtil.getLanguageText(R.string.key_5127)
                                        }
                                        else -> {
                                            calorie = recentAvg.roundToInt()
                                            unit = LanguageUtil.getLanguageText(R.string.key_5125)
                                        }
                                    }
                                    calorieDes = calorie.toString() + unit
                                    String.format(
                                        LanguageUtil.getLanguageText(R.string.trend_two_sleep_duration_compare_comment_flat),
                                        it.recentUnitCount, calorieDes
                                    )
                                }
                                abs(foldChange) < amongRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3091 else R.string.key_3092
                                        ), it.recentUnitCount
                                    )
                                }
                                abs(foldChange) < muchRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3093 else R.string.key_3094
                                        ), it.recentUnitCount
                                    )
                                }
                                else -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3095 else R.string.key_3096
                                        ), it.recentUnitCount
                                    )
                                }
                            }
                        }
                    }
                }

                3 -> {
                    trendTypeStyle = TrendTypeStyle.SportDuration()
                    val fewRange = trendTypeStyle.fewValue
                    val amongRange = trendTypeStyle.amongValue
                    val muchRange = trendTypeStyle.muchValue
                    when (treedEnum) {
                        TreedEnum.TREED_ONE -> {
                            description = when {
                                abs(foldChange) < fewRange -> {
                                    // The average is read as seconds. Example: 5430.4 rounds to
                                    // 5430, which gives hour 1 and minute 30 (5430 % 3600 = 1830,
                                    // 1830 / 60 = 30). Leftover seconds are dropped.
                                    val hour = (recentAvg.roundToInt()) / 3600
                                    val minute = (recentAvg.roundToInt() % 3600) / 60
                                    var durationDes = ""
                                    // A zero hour part or zero minute part is left out. An average
                                    // under 60 seconds gives an empty duration string.
                                    if (hour > 0) {
                                        // getHourUnit receives the hour count, so the unit text
                                        // can depend on the number.
                                        durationDes += "${hour}${getHourUnit(hour)}"
                                    }
                                    if (minute > 0) {
                                        durationDes += "${minute}${LanguageUtil.getLanguageText(R.string.key_5149)}"
                                    }
                                    String.format(
                                        LanguageUtil.getLanguageText(R.string.trend_one_sleep_duration_compare_comment_flat),
                                        it.recentUnitCount, durationDes
                                    )
                                }
                                abs(foldChange) < amongRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3098 else R.string.key_3099
                                        ), it.recentUnitCount
                                    )
                                }
                                abs(foldChange) < muchRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3100 else R.string.key_3101
                                        ), it.recentUnitCount
                                    )
                                }
                                else -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3102 else R.string.key_3103
                                        ), it.recentUnitCount
                                    )
                                }
                            }
                        }
                        else -> {
                            description = when {
                                abs(foldChange) < fewRange -> {
                                    val hour = (recentAvg.roundToInt()) / 3600
                                    val minute = (recentAvg.roundToInt() % 3600) / 60
                                    var durationDes = ""
                                    if (hour > 0) {
                                        durationDes += "${hour}${getHourUnit(hour)}"
                                    }
                                    if (minute > 0) {
                                        durationDes += "${minute}${LanguageUtil.getLanguageText(R.string.key_5149)}"
                                    }
                                    String.format(
                                        LanguageUtil.getLanguageText(R.string.trend_two_sleep_duration_compare_comment_flat),
                                        it.recentUnitCount, durationDes
                                    )
                                }
                                abs(foldChange) < amongRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3091 else R.string.key_3092
                                        ), it.recentUnitCount
                                    )
                                }
                                abs(foldChange) < muchRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3093 else R.string.key_3094
                                        ), it.recentUnitCount
                                    )
                                }
                                else -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3095 else R.string.key_3096
                                        ), it.recentUnitCount
                                    )
                                }
                            }
                        }
                    }

                }
                4 -> {
                    trendTypeStyle = TrendTypeStyle.SleepDuration()
                    val fewRange = trendTypeStyle.fewValue
                    val amongRange = trendTypeStyle.amongValue
                    val muchRange = trendTypeStyle.muchValue
                    when (treedEnum) {
                        TreedEnum.TREED_ONE -> {
                            description = when {
                                abs(foldChange) < fewRange -> {
                                    val hour = (recentAvg.roundToInt()) / 3600
                                    val minute = (recentAvg.roundToInt() % 3600) / 60
                                    var durationDes = ""
                                    if (hour > 0) {
                                        durationDes += "${hour}${getHourUnit(hour)}"
                                    }
                                    if (minute > 0) {
                                        durationDes += "${minute}${LanguageUtil.getLanguageText(R.string.key_5149)}"
                                    }
                                    String.format(
                                        LanguageUtil.getLanguageText(R.string.trend_one_sleep_duration_compare_comment_flat),
                                        it.recentUnitCount, durationDes
                                    )
                                }
                                abs(foldChange) < amongRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3098 else R.string.key_3099
                                        ), it.recentUnitCount
                                    )
                                }
                                abs(foldChange) < muchRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3100 else R.string.key_3101
                                        ), it.recentUnitCount
                                    )
                                }
                                else -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3102 else R.string.key_3103
                                        ), it.recentUnitCount
                                    )
                                }
                            }
                        }
                        else -> {
                            description = when {
                                abs(foldChange) < fewRange -> {
                                    val hour = (recentAvg.roundToInt()) / 3600
                                    val minute = (recentAvg.roundToInt() % 3600) / 60
                                    var durationDes = ""
                                    if (hour > 0) {
                                        durationDes += "${hour}${getHourUnit(hour)}"
                                    }
                                    if (minute > 0) {
                                        durationDes += "${minute}${LanguageUtil.getLanguageText(R.string.key_5149)}"
                                    }
                                    String.format(
                                        LanguageUtil.getLanguageText(R.string.trend_two_sleep_duration_compare_comment_flat),
                                        it.recentUnitCount, durationDes
                                    )
                                }
                                abs(foldChange) < amongRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3091 else R.string.key_3092
                                        ), it.recentUnitCount
                                    )
                                }
                                abs(foldChange) < muchRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3093 else R.string.key_3094
                                        ), it.recentUnitCount
                                    )
                                }
                                else -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3095 else R.string.key_3096
                                        ), it.recentUnitCount
                                    )
                                }
                            }
                        }
                    }

                }
                5 -> {
                    // This type has only two change levels. There is no much bound, so any change
                    // at or above among gets the strongest text.
                    trendTypeStyle = TrendTypeStyle.SilentRate()
                    val fewRange = trendTypeStyle.fewValue
                    val amongRange = trendTypeStyle.amongValue
                    when (treedEnum) {
                        TreedEnum.TREED_ONE -> {
                            description = when {
                                abs(foldChange) < fewRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(R.string.trend_one_sleep_duration_compare_comment_flat),
                                        it.recentUnitCount,
                                        "${recentAvg.roundToInt()}${LanguageUtil.getLanguageText(R.string.key_5158)}"
                                    )
                                }
                                abs(foldChange) < amongRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3161 else R.string.key_3162
                                        ), it.recentUnitCount
                                    )
                                }
                                else -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3163 else R.string.key_3164
                                        ), it.recentUnitCount
                                    )
                                }
                            }
                        }
                        else -> {
                            description = when {
                                abs(foldChange) < fewRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(R.string.trend_two_sleep_duration_compare_comment_flat),
                                        it.recentUnitCount,
                                        "${recentAvg.roundToInt()}${LanguageUtil.getLanguageText(R.string.key_5158)}"
                                    )
                                }
                                abs(foldChange) < amongRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3157 else R.string.key_3158
                                        ), it.recentUnitCount
                                    )
                                }
                                else -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3159 else R.string.key_3160
                                        ), it.recentUnitCount
                                    )
                                }
                            }
                        }
                    }
                }
                // Sleep quantity uses the key_3121 to key_3133 string range, separate from the
                // step-style texts.
                6 -> {
                    trendTypeStyle = TrendTypeStyle.SleepQuantity()
                    val fewRange = trendTypeStyle.fewValue
                    val amongRange = trendTypeStyle.amongValue
                    val muchRange = trendTypeStyle.muchValue
                    when (treedEnum) {
                        TreedEnum.TREED_ONE -> {
                            description = when {
                                abs(foldChange) < fewRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(R.string.trend_one_sleep_duration_compare_comment_flat),
                                        it.recentUnitCount,
                                        "${recentAvg.roundToInt()}${LanguageUtil.getLanguageText(R.string.key_5156)}"
                                    )
                                }
                                abs(foldChange) < amongRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3128 else R.string.key_3129
                                        ), it.recentUnitCount
                                    )
                                }
                                abs(foldChange) < muchRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3130 else R.string.key_3131
                                        ), it.recentUnitCount
                                    )
                                }
                                else -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3132 else R.string.key_3133
                                        ), it.recentUnitCount
                                    )
                                }
                            }
                        }
                        else -> {
                            description = when {
                                abs(foldChange) < fewRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(R.string.trend_two_sleep_duration_compare_comment_flat),
                                        it.recentUnitCount,
                                        "${recentAvg.roundToInt()}${LanguageUtil.getLanguageText(R.string.key_5156)}"
                                    )
                                }
                                abs(foldChange) < amongRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3121 else R.string.key_3122
                                        ), it.recentUnitCount
                                    )
                                }
                                abs(foldChange) < muchRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3123 else R.string.key_3124
                                        ), it.recentUnitCount
                                    )
                                }
                                else -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3125 else R.string.key_3126
                                        ), it.recentUnitCount
                                    )
                                }
                            }
                        }
                    }

                }
                7 -> {
                    trendTypeStyle = TrendTypeStyle.Exercise()
                    val fewRange = trendTypeStyle.fewValue
                    val amongRange = trendTypeStyle.amongValue
                    val muchRange = trendTypeStyle.muchValue
                    when (treedEnum) {
                        TreedEnum.TREED_ONE -> {
                            description = when {
                                abs(foldChange) < fewRange -> {
                                    val hour = (recentAvg.roundToInt()) / 3600
                                    val minute = (recentAvg.roundToInt() % 3600) / 60
                                    var durationDes = ""
                                    if (hour > 0) {
                                        durationDes += "${hour}${getHourUnit(hour)}"
                                    }
                                    if (minute > 0) {
                                        durationDes += "${minute}${LanguageUtil.getLanguageText(R.string.key_5149)}"
                                    }
                                    String.format(
                                        LanguageUtil.getLanguageText(R.string.trend_one_sleep_duration_compare_comment_flat),
                                        it.recentUnitCount, durationDes
                                    )
                                }
                                abs(foldChange) < amongRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3098 else R.string.key_3099
                                        ), it.recentUnitCount
                                    )
                                }
                                abs(foldChange) < muchRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3100 else R.string.key_3101
                                        ), it.recentUnitCount
                                    )
                                }
                                else -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3102 else R.string.key_3103
                                        ), it.recentUnitCount
                                    )
                                }
                            }
                        }
                        else -> {
                            description = when {
                                abs(foldChange) < fewRange -> {
                                    val hour = (recentAvg.roundToInt()) / 3600
                                    val minute = (recentAvg.roundToInt() % 3600) / 60
                                    var durationDes = ""
                                    if (hour > 0) {
                                        durationDes += "${hour}${getHourUnit(hour)}"
                                    }
                                    if (minute > 0) {
                                        durationDes += "${minute}${LanguageUtil.getLanguageText(R.string.key_5149)}"
                                    }
                                    String.format(
                                        LanguageUtil.getLanguageText(R.string.trend_two_sleep_duration_compare_comment_flat),
                                        it.recentUnitCount, durationDes
                                    )
                                }
                                abs(foldChange) < amongRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3091 else R.string.key_3092
                                        ), it.recentUnitCount
                                    )
                                }
                                abs(foldChange) < muchRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3093 else R.string.key_3094
                                        ), it.recentUnitCount
                                    )
                                }
                                else -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3095 else R.string.key_3096
                                        ), it.recentUnitCount
                                    )
                                }
                            }
                        }
                    }
                }
                // Heart rate thresholds are fractions of the user's maximum heart rate, not fixed
                // numbers. Example: if fewValue were 0.05 and the maximum were 190, the flat bound
                // would be 9.5.
                8 -> {
                    trendTypeStyle = TrendTypeStyle.SportHeartRate()
                    val userId = presenter.userId!!
                    // The maximum heart rate is looked up per user each time this branch runs.
                    val maxHeartRate = getUserMaxHeartRate(userId)
                    val fewRange = trendTypeStyle.fewValue * maxHeartRate.toFloat()
                    val amongRange = trendTypeStyle.amongValue * maxHeartRate.toFloat()
                    val muchRange = trendTypeStyle.muchValue * maxHeartRate.toFloat()
                    when (treedEnum) {
                        TreedEnum.TREED_ONE -> {
                            description = when {
                                abs(foldChange) < fewRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(R.string.trend_one_sleep_duration_compare_comment_flat),
                                        it.recentUnitCount,
                                        "${recentAvg.roundToInt()}${LanguageUtil.getLanguageText(R.string.key_5158)}"
                                    )
                                }
                                abs(foldChange) < amongRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3183 else R.string.key_3184
                                        ), it.recentUnitCount
                                    )
                                }
                                // The middle level here uses the key_3163 and key_3164 texts,
                                // which are also used by body temperature and ambient volume.
                                abs(foldChange) < muchRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3163 else R.string.key_3164
                                        ), it.recentUnitCount
                                    )
                                }
                                else -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3185 else R.string.key_3410
                                        ), it.recentUnitCount
                                    )
                                }
                            }
                        }
                        else -> {
                            description = when {
                                abs(foldChange) < fewRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(R.string.trend_two_sleep_duration_compare_comment_flat),
                                        it.recentUnitCount,
                                        "${recentAvg.roundToInt()}${LanguageUtil.getLanguageText(R.string.key_5158)}"
                                    )
                                }
                                abs(foldChange) < amongRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3180 else R.string.key_3181
                                        ), it.recentUnitCount
                                    )
                                }
                                abs(foldChange) < muchRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3159 else R.string.key_3160
                                        ), it.recentUnitCount
                                    )
                                }
                                else -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3182 else R.string.key_3179
                                        ), it.recentUnitCount
                                    )
                                }
                            }
                        }
                    }
                }
                // Like type 5, blood oxygen has only a few and an among bound. Any larger change
                // goes to the else text.
                9 -> {
                    trendTypeStyle = TrendTypeStyle.BloodOxy()
                    val fewRange = trendTypeStyle.fewValue
                    val amongRange = trendTypeStyle.amongValue
                    when (treedEnum) {
                        TreedEnum.TREED_ONE -> {
                            description = when {
                                abs(foldChange) < fewRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(R.string.trend_one_sleep_duration_compare_comment_flat),
                                        it.recentUnitCount, "${recentAvg.roundToInt()}%"
                                    )
                                }
                                abs(foldChange) < amongRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3169 else R.string.key_3170
                                        ), it.recentUnitCount
                                    )
                                }
                                else -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3130 else R.string.key_3131
                                        ), it.recentUnitCount
                                    )

                                }
                            }
                        }
                        else -> {
                            description = when {
                                abs(foldChange) < fewRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(R.string.trend_two_sleep_duration_compare_comment_flat),
                                        it.recentUnitCount, "${recentAvg.roundToInt()}%"
                                    )
                                }
                                abs(foldChange) < amongRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3166 else R.string.key_3167
                                        ), it.recentUnitCount
                                    )
                                }
                                else -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3123 else R.string.key_3124
                                        ), it.recentUnitCount
                                    )
                                }
                            }
                        }
                    }
                }
                // Pressure texts use their own key range. The strongest level uses key_3153 and
                // key_3154 for both cycle kinds.
                10 -> {
                    trendTypeStyle = TrendTypeStyle.Pressure()
                    val fewRange = trendTypeStyle.fewValue
                    val amongRange = trendTypeStyle.amongValue
                    val muchRange = trendTypeStyle.muchValue
                    when (treedEnum) {
                        TreedEnum.TREED_ONE -> {
                            description = when {
                                abs(foldChange) < fewRange -> {
                                    // The pressure level is looked up from the same rounded
                                    // average that is displayed. The number and the level text are
                                    // then joined with a comma.
                                    val pressureEnum = PressureEnum.getPressureEnumByValue(recentAvg.roundToInt())
                                    val stressDes = "${recentAvg.roundToInt()},${
                                        LanguageUtil.getLanguageText(
                                            pressureEnum.DesResId
                                        )
                                    }"
                                    String.format(
                                        LanguageUtil.getLanguageText(R.string.trend_one_sleep_duration_compare_comment_flat),
                                        it.recentUnitCount, stressDes
                                    )

                                }
                                abs(foldChange) < amongRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3149 else R.string.key_3150
                                        ), it.recentUnitCount
                                    )
                                }
                                abs(foldChange) < muchRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3151 else R.string.key_3152
                                        ), it.recentUnitCount
                                    )
                                }
                                else -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3153 else R.string.key_3154
                                        ), it.recentUnitCount
                                    )
                                }
                            }
                        }
                        else -> {
                            description = when {
                                abs(foldChange) < fewRange -> {
                                    val pressureEnum = PressureEnum.getPressureEnumByValue(recentAvg.roundToInt())
                                    val stressDes = "${recentAvg.roundToInt()},${
                                        LanguageUtil.getLanguageText(
                                            pressureEnum.DesResId
                                        )
                                    }"
                                    String.format(
                                        LanguageUtil.getLanguageText(R.string.trend_two_sleep_duration_compare_comment_flat),
                                        it.recentUnitCount, stressDes
                                    )
                                }
                                abs(foldChange) < amongRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3143 else R.string.key_3144
                                        ), it.recentUnitCount
                                    )
                                }
                                abs(foldChange) < muchRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3145 else R.string.key_3146
                                        ), it.recentUnitCount
                                    )
                                }
                                else -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3153 else R.string.key_3154
                                        ), it.recentUnitCount
                                    )
                                }
                            }
                        }
                    }
                }
                // Body temperature does not branch on treedEnum. Every cycle uses the trend_one
                // flat text and the same level texts.
                11 -> {
                    trendTypeStyle = TrendTypeStyle.BodyTemperature()
                    val fewRange = trendTypeStyle.fewValue
                    val amongRange = trendTypeStyle.amongValue
                    val muchRange = trendTypeStyle.muchValue
                    description = when {
                        abs(foldChange) < fewRange -> {
                            var tempValue: Int
                            var unit: String
                            // A temp setting of 1 shows the average as stored. Any other value
                            // converts it with tempCtoF before rounding.
                            if (RunTimeUtil.getInstance().showTempUnit.temp == 1) {
                                // The value is rounded to a whole degree. Example: 36.6 shows as
                                // 37.
                                tempValue = recentAvg.roundToInt()
                                unit = LanguageUtil.getLanguageText(R.string.key_5162)
                            } else {
                                tempValue = UnitUtil.tempCtoF(recentAvg).roundToInt()
                                unit = LanguageUtil.getLanguageText(R.string.key_5161)
                            }
                            String.format(
                                LanguageUtil.getLanguageText(R.string.trend_one_sleep_duration_compare_comment_flat),
                                it.recentUnitCount, "${tempValue}${unit}"
                            )
                        }
                        abs(foldChange) < amongRange -> {
                            String.format(
                                LanguageUtil.getLanguageText(if (foldChange > 0.0f) R.string.key_3183 else R.string.key_3184),
                                it.recentUnitCount
                            )
                        }
                        abs(foldChange) < muchRange -> {
                            String.format(
                                LanguageUtil.getLanguageText(if (foldChange > 0.0f) R.string.key_3163 else R.string.key_3164),
                                it.recentUnitCount
                            )
                        }
                        else -> {
                            String.format(
                                LanguageUtil.getLanguageText(if (foldChange > 0.0f) R.string.key_3185 else R.string.key_3410),
                                it.recentUnitCount
                            )
                        }
                    }
                }
                12 -> {
                    // Ambient volume reuses the same level strings as type 8, while its thresholds
                    // are not scaled.
                    trendTypeStyle = TrendTypeStyle.AmbientVolume()
                    val fewRange = trendTypeStyle.fewValue
                    val amongRange = trendTypeStyle.amongValue
                    val muchRange = trendTypeStyle.muchValue
                    when (treedEnum) {
                        TreedEnum.TREED_ONE -> {
                            description = when {
                                abs(foldChange) < fewRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(R.string.trend_one_sleep_duration_compare_comment_flat),
                                        it.recentUnitCount,
                                        "${recentAvg.roundToInt()}${LanguageUtil.getLanguageText(R.string.key_6705)}"
                                    )
                                }
                                abs(foldChange) < amongRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3183 else R.string.key_3184
                                        ), it.recentUnitCount
                                    )
                                }
                                abs(foldChange) < muchRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3163 else R.string.key_3164
                                        ), it.recentUnitCount
                                    )
                                }
                                else -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3185 else R.string.key_3410
                                        ), it.recentUnitCount
                                    )
                                }
                            }
                        }
                        else -> {
                            description = when {
                                abs(foldChange) < fewRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(R.string.trend_two_sleep_duration_compare_comment_flat),
                                        it.recentUnitCount,
                                        "${recentAvg.roundToInt()}${LanguageUtil.getLanguageText(R.string.key_6705)}"
                                    )
                                }
                                abs(foldChange) < amongRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3180 else R.string.key_3181
                                        ), it.recentUnitCount
                                    )
                                }
                                abs(foldChange) < muchRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3159 else R.string.key_3160
                                        ), it.recentUnitCount
                                    )
                                }
                                else -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3182 else R.string.key_3179
                                        ), it.recentUnitCount
                                    )
                                }
                            }
                        }
                    }
                }
                // Oxygen uptake was computed by calculateBestOxyUpdateResult above. Its flat text
                // adds a state string for the rounded value.
                13 -> {
                    trendTypeStyle = TrendTypeStyle.OxygenUptake()
                    val fewRange = trendTypeStyle.fewValue
                    val amongRange = trendTypeStyle.amongValue
                    val muchRange = trendTypeStyle.muchValue
                    when (treedEnum) {
                        TreedEnum.TREED_ONE -> {
                            description = when {
                                abs(foldChange) < fewRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(R.string.trend_one_sleep_duration_compare_comment_flat),
                                        it.recentUnitCount,
                                        "${recentAvg.roundToInt()} ${LanguageUtil.getLanguageText(R.string.key_2289)} ${
                                            getOxygenUptakeState(
                                                presenter.userId!!,
                                                recentAvg.roundToInt()
                                            )
                                        }"
                                    )
                                }
                                abs(foldChange) < amongRange -> {
                                    // The rising and falling texts here come from different key
                                    // groups: key_3128 with key_3162 for this cycle, and key_3121
                                    // with key_3158 for the other.
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3128 else R.string.key_3162
                                        ), it.recentUnitCount
                                    )
                                }
                                abs(foldChange) < muchRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3177 else R.string.key_3178
                                        ), it.recentUnitCount
                                    )
                                }
                                else -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3132 else R.string.key_3410
                                        ), it.recentUnitCount
                                    )
                                }
                            }
                        }
                        else -> {
                            description = when {
                                abs(foldChange) < fewRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(R.string.trend_two_sleep_duration_compare_comment_flat),
                                        it.recentUnitCount,
                                        "${recentAvg.roundToInt()} ${LanguageUtil.getLanguageText(R.string.key_2289)} ${
                                            getOxygenUptakeState(
                                                presenter.userId!!,
                                                recentAvg.roundToInt()
                                            )
                                        }"
                                    )
                                }
                                abs(foldChange) < amongRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3121 else R.string.key_3158
                                        ), it.recentUnitCount
                                    )
                                }
                                abs(foldChange) < muchRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3177 else R.string.key_3178
                                        ), it.recentUnitCount
                                    )
                                }
                                else -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3125 else R.string.key_3179
                                        ), it.recentUnitCount
                                    )
                                }
                            }
                        }
                    }
                }
                // Distance averages are read as meters and divided by 1000 to get kilometers
                // before any mile conversion.
                14 -> {
                    trendTypeStyle = TrendTypeStyle.Distance()
                    val fewRange = trendTypeStyle.fewValue
                    val amongRange = trendTypeStyle.amongValue
                    val muchRange = trendTypeStyle.muchValue
                    when (treedEnum) {
                        TreedEnum.TREED_ONE -> {
                            description = when {
                                abs(foldChange) < fewRange -> {
                                    val showUnitSet = RunTimeUtil.getInstance().showUnitSet
                                    // When pool unit setting is supported, walkOrRunUnit decides
                                    // the unit. Otherwise sportDistanceUnit does. In both cases a
                                    // value of 2 selects miles.
                                    val isMile = if (RunTimeUtil.getInstance().isSupportPoolUnitSetting) {
                                        showUnitSet.walkOrRunUnit == 2
                                    } else {
                                        showUnitSet.sportDistanceUnit == 2
                                    }
                                    var distance = if (isMile) {
                                        // The kilometer value is converted to miles only after the
                                        // division. Example: 5000 m becomes 5 km, then about 3.11
                                        // mi.
                                        UnitUtil.km2mile(recentAvg / 1_000f)
                                    } else {
                                        recentAvg / 1_000f
                                    }
                                    // Building the BigDecimal from the Float's string avoids the
                                    // long binary expansion of the float. Example: 1234.5 m
                                    // becomes 1.2345, which is shown as "1.23" with HALF_UP.
                                    var distanceString = BigDecimal(distance.toString()).setScale(2, RoundingMode.HALF_UP).toString()
                                    //Remove two zeros behind decimal point
                                    if (distanceString.endsWith(".00")) {
                                        distanceString = distanceString.substring(0, distanceString.length - 3)
                                    }
                                    // The unit text is appended with no space, key_5129 for miles
                                    // and key_5128 for kilometers.
                                    distanceString += LanguageUtil.getLanguageText(
                                        if (isMile
                                        ) R.string.key_5129 else R.string.key_5128
                                    )
                                    String.format(
                                        LanguageUtil.getLanguageText(R.string.trend_one_sleep_duration_compare_comment_flat),
                                        it.recentUnitCount, distanceString
                                    )
                                }
                                abs(foldChange) < amongRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3098 else R.string.key_3099
                                        ), it.recentUnitCount
                                    )
                                }
                                abs(foldChange) < muchRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3100 else R.string.key_3101
                                        ), it.recentUnitCount
                                    )
                                }
                                else -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3102 else R.string.key_3103
                                        ), it.recentUnitCount
                                    )
                                }
                            }
                        }
                        else -> {
                            description = when {
                                abs(foldChange) < fewRange -> {
                                    val showUnitSet = RunTimeUtil.getInstance().showUnitSet
                                    val isMile = if (RunTimeUtil.getInstance().isSupportPoolUnitSetting) {
                                        showUnitSet.walkOrRunUnit == 2
                                    } else {
                                        showUnitSet.sportDistanceUnit == 2
                                    }
                                    var distance = if (isMile) {
                                        UnitUtil.km2mile(recentAvg / 1_000f)
                                    } else {
                                        recentAvg / 1_000f
                                    }
                                    var distanceString = BigDecimal(distance.toString()).setScale(2, RoundingMode.HALF_UP).toString()
                                    //Remove two zeros behind decimal point
                                    if (distanceString.endsWith(".00")) {
                                        distanceString = distanceString.substring(0, distanceString.length - 3)
                                    }
                                    distanceString += LanguageUtil.getLanguageText(
                                        if (isMile
                                        ) R.string.key_5129 else R.string.key_5128
                                    )
                                    String.format(
                                        LanguageUtil.getLanguageText(R.string.trend_two_sleep_duration_compare_comment_flat),
                                        it.recentUnitCount, distanceString
                                    )
                                }
                                abs(foldChange) < amongRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3091 else R.string.key_3092
                                        ), it.recentUnitCount
                                    )
                                }
                                abs(foldChange) < muchRange -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3093 else R.string.key_3094
                                        ), it.recentUnitCount
                                    )
                                }
                                else -> {
                                    String.format(
                                        LanguageUtil.getLanguageText(
                                            if (foldChange > 0.0f) R.string.key_3095 else R.string.key_3096
                                        ), it.recentUnitCount
                                    )
                                }
                            }
                        }
                    }

                }
                else -> {
                }
            }
            // A data type with no branch above leaves trendTypeStyle null and adds no card. Such a
            // type can still pass the filter and take one of the three slots.
            if (trendTypeStyle != null) {
                // The view gets the raw past and recent averages for its chart together with the
                // style's icon, colors and title. The second line color is fixed.
                treedViewList.add(
                    presenter.createTreedView(
                        trendTypeStyle.icon,
                        trendTypeStyle.titleColor,
                        LanguageUtil.getLanguageText(trendTypeStyle.titleResId),
                        description,
                        pastAvg,
                        recentAvg,
                        trendTypeStyle.recentAvgLineColor,
                        Color.parseColor("#E5E5E5")
                    )
                )
            }
        }
        // The views are handed to the UI on the main thread, after all database work and text
        // building has finished off it.
        withContext(Dispatchers.Main){
            updateTrendViews(presenter, treedViewList)
        }
    }
}
