/*
 * Fills a workout's detail screen and shoots it for sharing. loadData reads the record at once and
 * shows its info. A background coroutine then fetches the track into mTrack, builds splits through
 * getSplits and metres per minute through getMetresByMinute, and passes each result to the view on
 * the main thread, only while the view is attached. The split helpers read only the unit settings
 * besides their arguments. shotWithMapView reads mTrack, so it sees an empty track until
 * loadData's coroutine has stored one.
 */
package com.vallelia.life.module.sport.history.detail

import android.location.Location
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import com.vallelia.common.log.LogPathImpl
import com.vallelia.common.utils.BitmapUtil
import com.vallelia.common.utils.GsonUtil
import com.vallelia.common.utils.ScreenUtil
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.bean.BaseCharBean
import com.vallelia.life.bean.LatLngBean
import com.vallelia.life.data.health.HealthRepository
import com.vallelia.life.database.model.SportHealth
import com.vallelia.life.module.sport.bean.HistoryRecordDetailsData
import com.vallelia.life.module.sport.history.KmProgress
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.SportUnitUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * One workout's detail: loads the record by its activity id, its track (from the GPS data kept at
 * its start time), the splits by kilometre or mile with their pace or speed, the pace and speed by
 * minute, the heart rate and the step frequency; and shoots the page (and the track's map) for
 * the share screen.
 */
class SportHistoryDetailNewPresenter : BasePresenter<ISportHistoryDetailNewView>() {

    var mScreenLongPicturePath: String = LogPathImpl.getInstance().getCachePath() + "sport_detail_long.png"
    /**
     * Set only when a map picture is saved, and otherwise left at its last value.
     */
    var mScreenGpsPicturePath: String? = null
    var mSportHealth: SportHealth? = null
    /**
     * Written on the Default dispatcher by loadData and read on the main thread by
     * shotWithMapView; it stays empty until the fetch finishes.
     */
    var mTrack: List<LatLngBean> = emptyList()

    /**
     * Loads the record and fills the sections; the charts are worked out off the main thread.
     * Returns false when no record has that activity id.
     */
    fun loadData(scope: LifecycleCoroutineScope, activityId: Long): Boolean {
        // With no record, nothing is shown and no coroutine starts.
        val data = GreenDaoUtil.querySportHealth(activityId) ?: return false
        mSportHealth = data
        view.showSportInfo(data)
        scope.launch(Dispatchers.Default) {
            // The track is looked up by the record's start time, parsed from dateTime, together
            // with its user id.
            mTrack = HealthRepository.getInstance().getLatLngByDateTime(DateUtil.getLongFromDateStr(data.dateTime), data.userId)
            if (mTrack.isNotEmpty()) {
                // The attach check runs after the switch to the main thread, because the screen
                // may have gone while the track was being fetched.
                withContext(Dispatchers.Main) { if (isAttachView) view.showTrack(mTrack) }
            }
            val isRide = data.type == 50 || data.type == 51
            val isKm = if (isRide) SportUnitUtil.isRideKm() else SportUnitUtil.isWalkOrRunKm()
            // A mile is 1609 here, while getSplits uses 1609.344 and stores whole splits as its
            // toInt, which is 1609, so every whole mile split passes the >= test below.
            val splitMetres = if (isKm) 1000 else 1609
            val splits = getSplits(mTrack, isKm)
            if (splits.isNotEmpty()) {
                // Leaves the short tail out of the max and min. For example, splits of 1000 m in
                // 300 s, 1000 m in 320 s and 400 m in 130 s give a max of 320 and a min of 300. A
                // track shorter than one unit has only partial splits and falls back to all of
                // them.
                val fullSplits = splits.filter { it.distance >= splitMetres }.ifEmpty { splits }
                val maxPeace = Ref.IntRef().apply { element = fullSplits.maxOf { it.seconds } }
                val minPeace = Ref.IntRef().apply { element = fullSplits.minOf { it.seconds } }
                // The last split is whole only when getSplits kept no remainder, which happens
                // when less than 1 m was left or no time passed after the last whole split.
                val isReach = Ref.BooleanRef().apply { element = splits.last().distance >= splitMetres }
                updateUnitSpeed(isRide, splits.toMutableList(), maxPeace, isReach, minPeace, data.distance.toInt())
            }
            val minuteMetres = getMetresByMinute(mTrack)
            withContext(Dispatchers.Main) {
                if (!isAttachView) return@withContext
                // The pace or speed chart needs at least one minute with movement. The heart rate
                // and step sections decide for themselves and return early when they have no data.
                if (minuteMetres.any { it > 0 }) showPaceAndSpeed(data, isRide, minuteMetres)
                showHeartRate(data)
                showStepFrequency(data)
            }
        }
        return true
    }

    /**
     * The track cut into splits of a kilometre (or a mile): the time that each took, from the
     * times of the track's points.
     */
    fun getSplits(track: List<LatLngBean>, isKm: Boolean): List<HistoryRecordDetailsData> {
        // The first timed point starts the first split. Each whole unit closes a split with the
        // time since the previous split ended, truncated to whole seconds, and any overshoot
        // carries over: 1012 m closes a km split and starts the next one with 12 m.
        val splitMetres = if (isKm) 1000f else 1609.344f
        val result = mutableListOf<HistoryRecordDetailsData>()
        var metres = 0f
        var splitStart = -1L
        var last: LatLngBean? = null
        var lastTime = -1L
        for (point in track) {
            val time = pointTime(point)
            // A point without a time is skipped and never becomes last, so the distance runs
            // straight from the previous timed point to the next one.
            if (time < 0) continue
            if (last != null) {
                metres += distance(last, point)
                if (metres >= splitMetres) {
                    // The stored distance is the unit's truncated length, not the metres actually
                    // reached at this point.
                    result.add(HistoryRecordDetailsData(splitMetres.toInt(), ((time - splitStart) / 1000).toInt()))
                    metres -= splitMetres
                    splitStart = time
                }
            } else {
                splitStart = time
            }
            last = point
            lastTime = time
        }
        // The remainder is kept as a last partial split if it is at least 1 m and some time has
        // passed. For example, 2400 m in km units gives splits of 1000, 1000 and 400.
        if (metres >= 1f && lastTime > splitStart) {
            result.add(HistoryRecordDetailsData(metres.toInt(), ((lastTime - splitStart) / 1000).toInt()))
        }
        return result
    }

    /**
     * The splits of a walk or run by pace: the slowest split ([maxPeace] seconds) fills its bar, the
     * fastest is marked; [isReach] says whether the last split is a whole one.
     */
    fun setKmSpace(list: MutableList<HistoryRecordDetailsData>, maxPeace: Int, isReach: Boolean): MutableList<KmProgress> {
        // The fastest time is looked for only among splits at least as long as the first one, so a
        // short tail can never be marked fastest.
        val fastest = list.filter { it.distance >= list[0].distance }.minOfOrNull { it.seconds } ?: 0
        val unit = if (SportUnitUtil.isWalkOrRunKm()) 1000 else 1609
        return list.mapIndexed { index, split ->
            val reach = index < list.size - 1 || isReach
            // The pace of a partial last split is scaled to a whole unit: 400 m in 130 s with km
            // gives 130*1000/400 = 325 s. Integer division truncates, and a zero distance is
            // treated as 1 m.
            val pace = if (reach) split.seconds else (split.seconds * unit / split.distance.coerceAtLeast(1))
            // The bar is pace as a percent of maxPeace, clamped to 1..100: a pace of 300 against
            // 320 gives 93. When maxPeace is 0 or less the width is 0. Only whole splits can carry
            // the fastest mark, and tied splits all get it.
            KmProgress(formatPace(pace), if (maxPeace > 0) (pace * 100 / maxPeace).coerceIn(1, 100) else 0,
                    reach && split.seconds == fastest, reach, split.seconds)
        }.toMutableList()
    }

    /**
     * The splits of a ride by speed (km/h or mph): the fastest split ([minPeace] seconds) fills its
     * bar. [distance] is the ride's whole distance in metres.
     */
    fun getKmSpeed(list: MutableList<HistoryRecordDetailsData>, minPeace: Int, isReach: Boolean, distance: Int): MutableList<KmProgress> {
        val unit = if (SportUnitUtil.isRideKm()) 1000 else 1609
        return list.mapIndexed { index, split ->
            val reach = index < list.size - 1 || isReach
            // Speed is units per hour: 1000 m in 240 s gives 1000/1000*3600/240 = 15.0. A time of
            // 0 counts as 1 s.
            val speed = split.distance / unit.toFloat() * 3600f / split.seconds.coerceAtLeast(1)
            // The bar is minPeace as a percent of this split's time: with a fastest split of 240
            // s, a 300 s split gets 80. A split with 0 s gets a width of 0.
            KmProgress(String.format("%.1f", speed), if (split.seconds > 0) (minPeace * 100 / split.seconds).coerceIn(1, 100) else 0,
                    reach && split.seconds == minPeace, reach, split.seconds)
        }.toMutableList()
    }

    /**
     * The metres moved in each minute of the track.
     */
    fun getMetresByMinute(track: List<LatLngBean>): List<Float> {
        val result = mutableListOf<Float>()
        var start = -1L
        var last: LatLngBean? = null
        for (point in track) {
            val time = pointTime(point)
            if (time < 0) continue
            if (start < 0) start = time
            // Each point's minute is counted from the first timed point. Missing minutes are
            // padded with zeros, and each segment's metres go to the minute in which it ends.
            // Points at 0 s, 50 s and 130 s go to minutes 0, 0 and 2, so minute 1 stays 0.
            val minute = ((time - start) / 60_000).toInt()
            while (result.size <= minute) result.add(0f)
            last?.let { result[minute] += distance(it, point) }
            last = point
        }
        return result
    }

    private fun showPaceAndSpeed(data: SportHealth, isRide: Boolean, minuteMetres: List<Float>) {
        if (isRide) {
            // Metres per minute times 60/1000 gives km/h: 250 m in a minute gives 15.0.
            val speeds = minuteMetres.map { it * 60 / 1000f }
            // The average speed in km/h is metres*3.6/seconds, or 0 when the record has no
            // duration.
            val avg = if (data.totalSeconds > 0) data.distance * 3.6f / data.totalSeconds else 0f
            setRealTimeSpeedIcon(String.format("%.1f", avg), String.format("%.1f", speeds.maxOrNull() ?: 0f),
                    getXLabelList(speeds.size), getYLabelList(speeds.minOrNull() ?: 0f, speeds.maxOrNull() ?: 0f) { String.format("%.1f", it) },
                    speeds.mapIndexed { i, v -> BaseCharBean(i, i, v) }.toMutableList())
        } else {
            // A minute without movement has no pace, and is left out of the curve.
            val paces = minuteMetres.mapIndexedNotNull { i, m -> if (m > 0) BaseCharBean(i, i, 60_000f / m) else null }
            // The average pace is seconds per 1000 m: 1800 s over 6000 m gives 300, shown as
            // 5'00". Each minute's pace above is 60000/m, so 200 m in a minute gives 300.
            val avg = if (data.distance > 0) (data.totalSeconds * 1000f / data.distance).roundToInt() else 0
            // The fastest pace is the smallest y. The x labels count every minute, idle ones
            // included, and each point keeps its minute index as x, so gaps stay in place.
            val fastest = paces.minOfOrNull { it.y } ?: 0f
            setLivePaceIcon(formatPace(avg), formatPace(fastest.roundToInt()), getXLabelList(minuteMetres.size),
                    getYLabelList(fastest, paces.maxOfOrNull { it.y } ?: 0f) { formatPace(it.roundToInt()) }, paces.toMutableList())
        }
    }

    private fun showHeartRate(data: SportHealth) {
        // Readings outside 20..220 are dropped. If none remain, the section is not shown, so the
        // min and max below always exist.
        val values = parseInts(data.hr_data_vlaue_json).filter { it in 20..220 }
        if (values.isEmpty()) return
        view.showSportItemHeartRate(data.avgHrValue.toString(), data.maxHrValue.toString(), getXLabelList(values.size),
                getYLabelList(values.minOrNull()!!.toFloat(), values.maxOrNull()!!.toFloat()) { it.roundToInt().toString() },
                values.mapIndexed { i, v -> BaseCharBean(i, i, v.toFloat()) })
    }

    private fun showStepFrequency(data: SportHealth) {
        val values = parseInts(data.currentTimeStrideRate)
        // The section shows if there is either a step rate or per-time values. Without values the
        // entries are null and the y range runs from 0 to stepRateMax.
        if (data.stepRate <= 0 && values.isEmpty()) return
        val entries = if (values.isEmpty()) null else values.mapIndexed { i, v -> BaseCharBean(i, i, v.toFloat()) }
        showSportStepFrequency(data, getXLabelList(values.size),
                getYLabelList((values.minOrNull() ?: 0).toFloat(), (values.maxOrNull() ?: data.stepRateMax).toFloat()) { it.roundToInt().toString() }, entries)
    }

    /**
     * Shoots the page for the share screen's long picture, and the track's map for its GPS picture
     * when the record has a track; the files' paths go to [actionSuccess].
     */
    fun shotWithMapView(scope: LifecycleCoroutineScope, viewContainer: ViewGroup, mapView: View?,
                        actionFailed: (failedMessage: String?) -> Unit,
                        actionSuccess: (screenLongFileName: String, screentGpsFileName: String?) -> Unit) {
        // On the main thread, where the views are drawn; the shot waits for the page's layout.
        scope.launch {
            // The map step runs only after the long shot has succeeded. With no track it reports
            // no GPS. With no map view, or one not yet laid out (width 0), it reports the nested
            // case. Otherwise it saves the map's picture.
            shotLongScreen(viewContainer, viewContainer, actionFailed) {
                try {
                    when {
                        mTrack.isEmpty() -> notifyMapViewNoGps(actionSuccess)
                        mapView == null || mapView.width == 0 -> notifyMapViewNestedNoGps(actionSuccess)
                        else -> {
                            val gpsPath = LogPathImpl.getInstance().getCachePath() + "sport_detail_gps.png"
                            BitmapUtil.saveBitmap(ScreenUtil.getTotleScreenShot(mapView as? ViewGroup ?: viewContainer, mapView), gpsPath)
                            mScreenGpsPicturePath = gpsPath
                            notifyMapViewSuccess(actionSuccess)
                        }
                    }
                } catch (e: Exception) {
                    // Any exception in the map step goes to actionFailed. Failures of the long
                    // shot itself reach actionFailed through shotLongScreen.
                    notifyMapViewFailure(e, actionFailed)
                }
            }
        }
    }

    private fun getXLabelList(count: Int): MutableList<String> {
        // A label is put at every step-th index and the others are left blank. 23 points give a
        // step of 4 and labels at 0, 4, …, 20. A count of 0 gives an empty list.
        val step = (count / 5).coerceAtLeast(1)
        return MutableList(count) { if (it % step == 0) "$it" else "" }
    }

    private fun getYLabelList(min: Float, max: Float, format: (Float) -> String): MutableList<String> {
        // Gives three labels: min, the midpoint and top. When max is not above min, top is min+1
        // so the labels still differ: 5 and 5 give 5, 5.5 and 6.
        val top = if (max > min) max else min + 1
        return MutableList(3) { format(min + (top - min) * it / 2) }
    }

    private fun parseInts(json: String?): List<Int> {
        // Null or empty text, a null parse result, or any exception while parsing all give an
        // empty list.
        if (json.isNullOrEmpty()) return emptyList()
        return try {
            GsonUtil.fromJson(json, IntArray::class.java)?.toList() ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * -1 marks a point with no time string, and every caller skips negative times.
     */
    private fun pointTime(point: LatLngBean): Long =
            if (point.currentTimeMillis.isNullOrEmpty()) -1 else DateUtil.getLongFromDateStr(point.currentTimeMillis)

    private fun distance(from: LatLngBean, to: LatLngBean): Float {
        val result = FloatArray(1)
        // Writes the distance in metres into result[0].
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, result)
        return result[0]
    }

    /**
     * Minutes and zero-padded seconds: 325 gives 5'25".
     */
    private fun formatPace(seconds: Int): String = String.format("%d'%02d\"", seconds / 60, seconds % 60)
}
