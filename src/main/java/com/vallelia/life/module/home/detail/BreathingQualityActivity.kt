/*
 * Shows the breathing score from the signed-in user's nearest stored sleep record, next to fixed
 * score bands and their labels.
 */
package com.vallelia.life.module.home.detail

import android.widget.TextView
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil

/**
 * Breathing quality in sleep: the latest night's score and what the score bands mean (86 and
 * above, 76-85, 66-75, below 66), as the sleep detail's breathing chip names them.
 */
class BreathingQualityActivity : BaseActivity<BasePresenter<*>?>() {

    override fun getLayoutResId(): Int = R.layout.activity_breathing_quality

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitle(getLanguageText(R.string.key_1105)).setBarBackground(R.color.color_F2F3F6)
        setStatusBarColor(getColor(R.color.color_F2F3F6), true)
        // The band ranges are fixed text; only the label after each range comes from the language
        // resources.
        findViewById<TextView>(R.id.tv_breathing_good).text = "86-100 " + getLanguageText(R.string.key_4751)
        findViewById<TextView>(R.id.tv_breathing_normal).text = "76-85 " + getLanguageText(R.string.key_4752)
        findViewById<TextView>(R.id.tv_breathing_bad).text = "66-75 " + getLanguageText(R.string.key_4753)
        findViewById<TextView>(R.id.tv_breathing_over_bad).text = "0-65 " + getLanguageText(R.string.key_3294)
    }

    override fun initData() {
        super.initData()
        val sleep = GreenDaoUtil.getNearestSleep(RunTimeUtil.getInstance().userId)
        // A missing sleep record and a non-positive breathRate both show --, and the date falls
        // back to an empty string.
        val value = sleep?.breathRate ?: 0
        findViewById<TextView>(R.id.tv_breathing_value).text = if (value > 0) value.toString() else "--"
        findViewById<TextView>(R.id.tv_breathing_date).text = sleep?.date ?: ""
    }
}
