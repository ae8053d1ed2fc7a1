package com.vallelia.life.module.home.rate.vertical

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout

import com.vallelia.life.R
import com.vallelia.life.base.BaseClickActivity
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.module.home.chartdetail.alldate.HealthDataDayListDetailPresenter
import com.vallelia.life.module.home.chartdetail.alldate.ShowAllDataActivity
import com.vallelia.life.util.RunTimeUtil

class RateAllDetailDataActivity : BaseClickActivity<BasePresenter<*>>() {

    /**
     * Defaults to the logged-in user until initViews reads the launch extra.
     */
    private var mUserId: Long = RunTimeUtil.getInstance().userId

    override fun initViews() {
        super.initViews()

        mTitleBar.setTitle(getLanguageText(R.string.key_5031))
            .setBarBackground(R.color.color_F2F3F6)
        setStatusBarColor(getColor(R.color.color_F2F3F6), true)
        // The extra overrides the runtime user only when present; without it the current user's id
        // stays, so the page never shows a zero user.
        mUserId = intent.getLongExtra("intent_userId", mUserId)

        findViewById<LinearLayout>(R.id.lay_rate).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.lay_silent_rate).setOnClickListener(this)

    }

    override fun clickAction(view: View) {

        when (view.id) {
            // Ids are matched from com.watch.life.R while the listeners are set with
            // com.vallelia.life.R ids; both must resolve to the same values for either branch to run.
            com.watch.life.R.id.lay_rate -> {
                // all-data page for heart rate (show type 8, scale type 5)
                ShowAllDataActivity.startActivity(this, mUserId, HealthDataDayListDetailPresenter.TYPE_HEART_RATE, HealthDataDayListDetailPresenter.DATE_TYPE_ALL)
            }
            com.watch.life.R.id.lay_silent_rate -> {
                // all-data page for resting heart rate (show type 25, scale type 5)
                ShowAllDataActivity.startActivity(this, mUserId, HealthDataDayListDetailPresenter.TYPE_SILENT_HEART_RATE, HealthDataDayListDetailPresenter.DATE_TYPE_ALL)
            }
        }

    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_rate_all_detail_data_layout
    }

    companion object {
        @JvmStatic
        fun startActivity(activity: Activity, userId: Long) {
            val intent = Intent(activity, RateAllDetailDataActivity::class.java)
            intent.putExtra("intent_userId", userId)
            activity.startActivity(intent)
        }
    }

}
