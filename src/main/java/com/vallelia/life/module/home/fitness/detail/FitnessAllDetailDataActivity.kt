package com.vallelia.life.module.home.fitness.detail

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

/**
 * Description 一天活动类-更多数据
 *
 */
class FitnessAllDetailDataActivity : BaseClickActivity<BasePresenter<*>>() {
    /**
     * The default is the current runtime user; an "intent_userId" extra passed at launch replaces
     * it in initViews.
     */
    private var mUserId: Long = RunTimeUtil.getInstance().userId

    override fun getLayoutResId(): Int {
        return R.layout.activity_fitness_all_detail_data_layout
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitle(getLanguageText(R.string.key_5031)).setBarBackground(R.color.color_F2F3F6)
        setStatusBarColor(getColor(R.color.color_F2F3F6), true)
        // The current value is passed as the fallback, so an intent without the extra keeps the
        // runtime user.
        mUserId = intent.getLongExtra("intent_userId", mUserId)
        findViewById<LinearLayout>(R.id.lay_activity_calorie).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.lay_activity_time).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.lay_walk).setOnClickListener(this)
    }

    override fun clickAction(view: View) {
        when (view.id) {
            R.id.lay_activity_calorie -> {
                // The second argument is the same 5 on every row; only the first value changes
                // from row to row (2 calorie, 15 activity time, 4 walk).
                ShowAllDataActivity.startActivity(this, mUserId, HealthDataDayListDetailPresenter.TYPE_ACTIVITY_CALORIE, HealthDataDayListDetailPresenter.DATE_TYPE_ALL)
            }
            R.id.lay_activity_time -> {
                ShowAllDataActivity.startActivity(this, mUserId, HealthDataDayListDetailPresenter.TYPE_ACTIVITY_TIME, HealthDataDayListDetailPresenter.DATE_TYPE_ALL)
            }
            R.id.lay_walk -> {
                ShowAllDataActivity.startActivity(this, mUserId, HealthDataDayListDetailPresenter.TYPE_WALK, HealthDataDayListDetailPresenter.DATE_TYPE_ALL)
            }

        }
    }

    companion object {

        @JvmStatic
        fun startActivity(activity: Activity, userId: Long) {
            val intent = Intent(activity, FitnessAllDetailDataActivity::class.java)
            // The key must stay the same as the one read in initViews, or the user id falls back
            // to the runtime user.
            intent.putExtra("intent_userId", userId)
            activity.startActivity(intent)
        }

    }

}
