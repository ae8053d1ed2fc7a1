/*
 * The presenter loads the record through loadData and fills the page by calling back these view
 * methods. Most of those methods only set visibility, text or chart data on views found by id.
 * showTrack creates the map and keeps it for the share shot and for onDestroy. Sharing opens the
 * share screen, switches the page to its share layout, has the presenter shoot it with the map
 * view, then restores the layout and posts the two file paths.
 */
package com.vallelia.life.module.sport.history.detail

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.vallelia.life.base.BaseMessage
import com.vallelia.life.util.eventbus.EventBusHelper
import kotlinx.coroutines.launch
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.bean.BaseCharBean
import com.vallelia.life.bean.LatLngBean
import com.vallelia.life.customview.charter.CubicChartBar
import com.vallelia.life.customview.viewgroup.SportKmSpace
import com.vallelia.life.data.cache.MotionTypeManager
import com.vallelia.life.database.model.SportHealth
import com.vallelia.life.module.sport.history.KmProgress
import com.vallelia.life.module.sport.history.altitude.AltitudeFragment
import com.vallelia.life.module.sport.history.altitudenew.AltitudeNewNewFragment
import com.vallelia.life.module.sport.history.share.SportRecordShareActivity
import com.vallelia.life.module.sport.map.BaseMap
import com.vallelia.life.module.sport.map.MapFactory
import com.vallelia.life.util.DateUtil

/**
 * One workout's detail, opened from the sport list with the record's activity id: its sport,
 * start time, duration, distance, calories and heart rate, its track on the map, its splits, its
 * pace or speed, heart-rate, step-frequency and altitude charts, and its share pictures.
 */
class SportHistoryDetailNewActivity : BaseActivity<SportHistoryDetailNewPresenter>(), ISportHistoryDetailNewView {
    companion object {
        private const val EXTRA_ACTIVITY_ID = "activity_id"
        private const val EXTRA_FROM = "from"
        /**
         * The request code the caller's onActivityResult receives for this screen.
         */
        const val REQUEST_CODE = 1002

        @JvmStatic
        fun startActivityResult(activity: Activity, activityId: Long, from: Int) {
            val intent = Intent(activity, SportHistoryDetailNewActivity::class.java)
            intent.putExtra(EXTRA_ACTIVITY_ID, activityId)
            intent.putExtra(EXTRA_FROM, from)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    /**
     * Both stay null until showTrack runs; until then toShare passes a null map view and onDestroy
     * skips the map.
     */
    private var mMap: BaseMap<*, *>? = null
    private var mMapView: View? = null

    override fun getLayoutResId(): Int = R.layout.activity_sport_history_detail_new

    override fun initViews() {
        super.initViews()
        findViewById<TextView>(R.id.lay_back).setOnClickListener { finish() }
        // When loadData returns false, the share button never gets a listener. The back button is
        // wired first, so it works either way.
        if (!mPresenter.loadData(lifecycleScope, intent.getLongExtra(EXTRA_ACTIVITY_ID, -1L))) return
        findViewById<TextView>(R.id.tv_share).setOnClickListener { toShare() }
    }

    override fun onRestart() {
        super.onRestart()
        // Runs on each return from the stopped state, such as coming back from the share screen
        // this page opens.
        lifecycleScope.launch { showRatingTipsOnMain() }
    }

    override fun onDestroy() {
        // The map is released before the base class tears the activity down.
        mMap?.onDestroy()
        super.onDestroy()
    }

    /**
     * Opens the share screen, then shoots this page as it shows in a picture (the share header
     * shown, the suggestions and the about icons hidden) and the track's map, and hands their
     * files to the share pages (messages 936 and 937).
     */
    private fun toShare() {
        // Nothing happens until the presenter holds a record.
        val record = mPresenter.mSportHealth ?: return
        // The share screen is started first and is told whether the presenter's track is
        // non-empty.
        SportRecordShareActivity.startActivity(this, record.userId, record.activityId, mPresenter.mTrack.isNotEmpty())
        findViewById<View>(R.id.ll_sport_suggest).visibility = View.GONE
        findViewById<View>(R.id.lay_share_top).visibility = View.VISIBLE
        val about = findViewById<View>(R.id.iv_sport_about)
        // The about icon's visibility is saved before it is hidden, so it returns to its earlier
        // state rather than being forced visible.
        val abortVisibility = about.visibility
        about.visibility = View.INVISIBLE
        updateTrainFragmentAbortImg(false)
        // The layout changes above must come before this call so the shot shows the share layout.
        // The first lambda passes the restore to undoShareLayoutOnMain with the saved visibility.
        // The second receives the two paths, undoes the changes itself and posts them.
        mPresenter.shotWithMapView(lifecycleScope, findViewById(R.id.lay_detail_content), mMapView, {
            lifecycleScope.launch { undoShareLayoutOnMain(this@SportHistoryDetailNewActivity, abortVisibility) }
        }) { longPath, gpsPath ->
            findViewById<View>(R.id.ll_sport_suggest).visibility = View.VISIBLE
            findViewById<View>(R.id.lay_share_top).visibility = View.GONE
            about.visibility = abortVisibility
            updateTrainFragmentAbortImg(true)
            EventBusHelper.post(BaseMessage(936, longPath))
            EventBusHelper.post(BaseMessage(937, gpsPath))
        }
    }

    /**
     * The training effect's about icon is hidden (keeping its room) while the page is shot.
     */
    fun updateTrainFragmentAbortImg(isVisible: Boolean) {
        findViewById<View>(R.id.iv_train_about).visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    override fun showSportInfo(data: SportHealth) {
        findViewById<TextView>(R.id.tv_sport_name).text = MotionTypeManager.getMotionTypeName(data.type)
        findViewById<TextView>(R.id.tv_sport_time).text = data.startTime
        findViewById<TextView>(R.id.tv_sport_duration).text = DateUtil.computeTimeMS(data.totalSeconds)
        // Distance is in metres, so 5234 shows as 5.23 km.
        findViewById<TextView>(R.id.tv_distance).text = String.format("%.2f km", data.distance / 1000f)
        findViewById<TextView>(R.id.tv_calorie).text = "${data.numCalories} kcal"
        findViewById<TextView>(R.id.tv_heart_rate).text = "${data.avgHrValue} bpm"
        // When training effect is not supported, its group keeps whatever visibility the layout
        // gives it.
        if (data.isSupportTrainingEffect) {
            findViewById<View>(R.id.ll_train_effect).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_train_effect).text = String.format("%.1f", data.trainingEffectScore)
        }
        // A record with the watch's altitude figures gets the altitude page of the record; an
        // older one the page of its track's altitude.
        val altitude = if (data.highestAltitude > 0 || data.cumulativeClimb > 0) {
            AltitudeNewNewFragment.newInstance(data.activityId)
        } else {
            AltitudeFragment.newInstance(data.dateTime, data)
        }
        // replace drops any earlier altitude page in fl_altitude, and commitNow attaches the new
        // one before this method returns.
        supportFragmentManager.beginTransaction().replace(R.id.fl_altitude, altitude).commitNow()
    }

    override fun showTrack(track: List<LatLngBean>) {
        // The map is bound to this activity and to the view MapFactory makes in ll_map before the
        // track is set.
        val container = findViewById<LinearLayout>(R.id.ll_map)
        container.visibility = View.VISIBLE
        mMapView = MapFactory.getMapView(container)
        mMap = MapFactory.getMap().apply {
            setActivity(this@SportHistoryDetailNewActivity)
            initMapView(mMapView)
            setLatLngBeanList(track)
            ajustMapView()
        }
    }

    override fun setKmSpace(kmProgresses: List<KmProgress>, unit: String) {
        findViewById<SportKmSpace>(R.id.sport_km_space).apply {
            visibility = View.VISIBLE
            setSportData(kmProgresses, unit, false)
        }
    }

    /**
     * Speed splits go to the same SportKmSpace view, through the same call, as the pace splits.
     */
    override fun setKmSpeed(kmProgresses: List<KmProgress>, unit: String) = setKmSpace(kmProgresses, unit)

    override fun showSportItemRealPace(isVisible: Boolean) = show(R.id.ll_sport_pace, isVisible)
    override fun setSportItemPaceAverage(avgPace: String) = setText(R.id.tv_pace_average, avgPace)
    override fun setSportItemPaceFaster(maxPace: String) = setText(R.id.tv_pace_fastest, maxPace)
    override fun setXPaceLabelList(xLabelList: List<String>) = chart(R.id.pace_chart).setLabelXList(xLabelList)
    override fun setYPaceLabelList(yLabelList: List<String>) = chart(R.id.pace_chart).setLabelYLeftList(yLabelList)
    override fun setPaceFrequencyList(list: List<BaseCharBean>) = setChartList(R.id.pace_chart, list)

    override fun showSportItemRealTimeSpeed(isVisible: Boolean) = show(R.id.ll_sport_speed, isVisible)
    override fun setSportItemRealSpeedAverage(avgSpeed: String) = setText(R.id.tv_speed_average, avgSpeed)
    override fun setSportItemSpeedFaster(maxSpeed: String) = setText(R.id.tv_speed_fastest, maxSpeed)
    override fun setXSpeedLabelList(xLabelList: List<String>) = chart(R.id.speed_chart).setLabelXList(xLabelList)
    override fun setYSpeedLabelList(yLabelList: List<String>) = chart(R.id.speed_chart).setLabelYLeftList(yLabelList)
    override fun setSpeedFrequencyList(list: List<BaseCharBean>) = setChartList(R.id.speed_chart, list)

    override fun showSportItemHeartRate(avg: String, max: String, xLabelList: List<String>, yLabelList: List<String>, list: List<BaseCharBean>) {
        // Calling this always shows the heart-rate section; nothing here hides it.
        show(R.id.ll_sport_heart, true)
        setText(R.id.tv_heart_average, avg)
        setText(R.id.tv_heart_max, max)
        chart(R.id.heart_chart).setLabelXList(xLabelList)
        chart(R.id.heart_chart).setLabelYLeftList(yLabelList)
        setChartList(R.id.heart_chart, list)
    }

    override fun showSportItemFrequency(isVisible: Boolean) = show(R.id.ll_sport_step, isVisible)
    override fun setStepFrequencyAvg(avg: String) = setText(R.id.tv_step_average, avg)
    override fun setStepFrequencyMax(max: String) = setText(R.id.tv_step_max, max)
    override fun setXStepLabelList(xLabelList: List<String>) = chart(R.id.step_chart).setLabelXList(xLabelList)
    override fun setYStepLabelList(yLabelList: List<String>) = chart(R.id.step_chart).setLabelYLeftList(yLabelList)
    override fun setStepFrequencyList(list: List<BaseCharBean>) = setChartList(R.id.step_chart, list)

    private fun show(id: Int, isVisible: Boolean) {
        // GONE also removes the section's space, so hidden sections leave no gap.
        findViewById<View>(id).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun setText(id: Int, text: String) {
        findViewById<TextView>(id).text = text
    }

    /**
     * The chart is looked up on every call with no caching, and the id must be a CubicChartBar or
     * the cast fails.
     */
    private fun chart(id: Int): CubicChartBar = findViewById(id)

    /**
     * The chart spans the points' x and y: the y labels run evenly over the same range.
     */
    private fun setChartList(id: Int, list: List<BaseCharBean>) {
        chart(id).apply {
            setXMinValue(0)
            // For example, points with x up to 59 give an x range of 0 to 59, while an empty list
            // or points only at x 0 still give 0 to 1.
            setXMaxValue((list.maxOfOrNull { it.x.toInt() } ?: 0).coerceAtLeast(1))
            // An empty list gives a y range of 0 to 0.
            setYMinValue(list.minOfOrNull { it.y } ?: 0f)
            setYMaxValue(list.maxOfOrNull { it.y } ?: 0f)
            // The ranges are set before adjustLabelMaxineValue, then the points are set, and
            // refreshChart redraws last.
            adjustLabelMaxineValue()
            setList(list)
            refreshChart(false)
        }
    }
}
