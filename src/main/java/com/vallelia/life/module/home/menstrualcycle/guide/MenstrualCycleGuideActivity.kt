/*
 * Shows the guide layout. A tap on guide_start makes sure that the user named by the intent_userId
 * extra has a MenstruationConfig, then returns RESULT_OK and closes the screen. The title text is
 * set in initLabelLanguage from the health_menstrual string.
 */
package com.vallelia.life.module.home.menstrualcycle.guide

import android.app.Activity
import android.widget.TextView
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.base.BasePresenter
import com.vallelia.life.base.IBaseView
import com.vallelia.life.database.model.MenstruationConfig
import com.vallelia.life.util.GreenDaoUtil

/**
 * 生理周期引导: the first visit to the menstrual cycle; "start" keeps the user's period of 5 days in
 * a 28-day cycle and returns RESULT_OK, after which the caller opens the settings. Only what the
 * device pages call is here; the menstrual cycle part brings the rest of the guide.
 */
class MenstrualCycleGuideActivity : BaseActivity<BasePresenter<IBaseView>>() {

    override fun getLayoutResId(): Int = R.layout.activity_guide

    override fun initViews() {
        super.initViews()
        findViewById<TextView>(R.id.guide_start).setOnClickListener {
            // Falls back to -1 when the extra is missing.
            val userId = intent.getLongExtra("intent_userId", -1)
            // A config is only added when none exists, so a repeat visit keeps the user's saved
            // values instead of resetting them to 5 and 28.
            if (GreenDaoUtil.queryMenstruationConfig(userId) == null) {
                GreenDaoUtil.addMenstruationConfig(MenstruationConfig(null, userId, 5, 28, System.currentTimeMillis(), false))
            }
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun initLabelLanguage() {
        super.initLabelLanguage()
        mTitleBar.setTitle(getLanguageText(R.string.health_menstrual))
    }
}
