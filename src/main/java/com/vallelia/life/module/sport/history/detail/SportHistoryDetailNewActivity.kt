package com.vallelia.life.module.sport.history.detail

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.vallelia.common.log.LogPathImpl
import com.vallelia.common.utils.BitmapUtil
import com.vallelia.common.utils.ScreenUtil
import com.vallelia.life.base.BaseMessage
import com.vallelia.life.util.eventbus.EventBusHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import com.vallelia.life.base.IBaseView
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.data.cache.MotionTypeManager
import com.vallelia.life.module.sport.history.share.SportRecordShareActivity
import com.vallelia.life.util.DateUtil
import com.vallelia.life.util.GreenDaoUtil

/**
 * One workout's detail, opened from the sport list with the record's activity id: its sport,
 * start time, duration, distance, calories and heart rate, and its share pictures.
 */
class SportHistoryDetailNewActivity : BaseActivity<BasePresenter<IBaseView>>() {
    companion object {
        private const val EXTRA_ACTIVITY_ID = "activity_id"
        private const val EXTRA_FROM = "from"
        const val REQUEST_CODE = 1002

        @JvmStatic
        fun startActivityResult(activity: Activity, activityId: Long, from: Int) {
            val intent = Intent(activity, SportHistoryDetailNewActivity::class.java)
            intent.putExtra(EXTRA_ACTIVITY_ID, activityId)
            intent.putExtra(EXTRA_FROM, from)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_sport_history_detail_new

    override fun initViews() {
        super.initViews()
        findViewById<TextView>(R.id.lay_back).setOnClickListener { finish() }
        val record = GreenDaoUtil.querySportHealth(intent.getLongExtra(EXTRA_ACTIVITY_ID, -1L)) ?: return
        findViewById<TextView>(R.id.tv_sport_name).text = MotionTypeManager.getMotionTypeName(record.type)
        findViewById<TextView>(R.id.tv_sport_time).text = record.startTime
        findViewById<TextView>(R.id.tv_sport_duration).text = DateUtil.computeTimeMS(record.totalSeconds)
        findViewById<TextView>(R.id.tv_distance).text = String.format("%.2f km", record.distance / 1000f)
        findViewById<TextView>(R.id.tv_calorie).text = "${record.numCalories} kcal"
        findViewById<TextView>(R.id.tv_heart_rate).text = "${record.avgHrValue} bpm"
        findViewById<TextView>(R.id.tv_share).setOnClickListener {
            SportRecordShareActivity.startActivity(this, record.userId, record.activityId, !record.gps.isNullOrEmpty())
            // The share screen's long picture is this page: it is shot once the share pages are
            // up, and its file handed to them (message 936).
            lifecycleScope.launch {
                delay(500)
                val page = findViewById<ViewGroup>(R.id.lay_detail_content)
                File(LogPathImpl.getInstance().getCachePath()).mkdirs()
                val path = LogPathImpl.getInstance().getCachePath() + "sport_detail_long.png"
                BitmapUtil.saveBitmap(ScreenUtil.getTotleScreenShot(page, page), path)
                EventBusHelper.post(BaseMessage(936, path))
            }
        }
    }
}
