package com.vallelia.life.module.home.calorie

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

class CalorieAllDetailDataActivity : BaseClickActivity<BasePresenter<*>>() {

    /**
     * Defaults to the running user's id; replaced in initViews when the launching intent carries
     * "intent_userId".
     */
    private var mUserId = RunTimeUtil.getInstance().userId


    companion object {
        @JvmStatic
        fun startActivity(activity: Activity, userId: Long) {
            val intent = Intent(activity, CalorieAllDetailDataActivity::class.java)
            // The key must match the one read back in initViews, or the activity falls back to the
            // running user's id.
            intent.putExtra("intent_userId", userId)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_calorie_all_detail_data_layout
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitle(getLanguageText(com.vallelia.life.R.string.key_5031)).setBarBackground(R.color.color_F2F3F6)
        setStatusBarColor(getColor(R.color.color_F2F3F6), true)
        // Read after the title bar is set up; an intent without the extra keeps the default from
        // field initialisation.
        mUserId = intent.getLongExtra("intent_userId", mUserId)
        findViewById<LinearLayout>(R.id.lay_activity_calorie).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.lay_total_calorie).setOnClickListener(this)
    }

    override fun clickAction(view: View) {
        when (view.id) {
            R.id.lay_activity_calorie -> {
                // The data and date types are passed through to ShowAllDataActivity
                // unchanged; only the data type differs between the two rows.
                ShowAllDataActivity.startActivity(
                    this,
                    mUserId,
                    HealthDataDayListDetailPresenter.TYPE_ACTIVITY_CALORIE,
                    HealthDataDayListDetailPresenter.DATE_TYPE_ALL
                )
            }
            // Same call as the activity row except the data type, TYPE_TOTAL_CALORIE.
            R.id.lay_total_calorie -> {
                ShowAllDataActivity.startActivity(
                    this,
                    mUserId,
                    HealthDataDayListDetailPresenter.TYPE_TOTAL_CALORIE,
                    HealthDataDayListDetailPresenter.DATE_TYPE_ALL
                )
            }
        }
    }
}
