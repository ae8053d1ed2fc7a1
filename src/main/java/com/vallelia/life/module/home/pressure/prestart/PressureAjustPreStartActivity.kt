package com.vallelia.life.module.home.pressure.prestart

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.module.home.pressure.question.PressureQuestionActivity
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.systembar.ImmersionBar
import com.watch.life.R

class PressureAjustPreStartActivity : BaseActivity<PressureAjustPreStartPresenter?>() {
    private var mUserId = RunTimeUtil.getInstance().userId
    override fun initViews() {
        super.initViews()
        // The id falls back to the current runtime user when the intent has no "intent_userId"
        // extra.
        mUserId = intent.getLongExtra("intent_userId", mUserId)
        mTitleBar.setTitleLayoutAllBgcolor(this, Color.TRANSPARENT)
        findViewById<TextView>(com.vallelia.life.R.id.tv_start).setOnClickListener(View.OnClickListener {
            PressureQuestionActivity.startActivity(this@PressureAjustPreStartActivity, mUserId)
            // This closes the pre-start screen, so pressing back from the questions does not
            // return here.
            supportFinishAfterTransition()
        })
    }

    override fun getLayoutResId(): Int {
        return com.vallelia.life.R.layout.activity_pressure_ajust_prestart_layout
    }

    protected override fun viewCreate() {
        super.viewCreate()
        ImmersionBar.with(this)
            .navigationBarEnable(false)
            .titleBarMarginTop(R.id.lay_content)
            .statusBarDarkFont(true)
            .init()
    }

    companion object {
        @JvmStatic
        fun startActivity(activity: Activity, userId: Long) {
            val intent = Intent(activity, PressureAjustPreStartActivity::class.java)
            // This key must match the one read in initViews.
            intent.putExtra("intent_userId", userId)
            activity.startActivity(intent)
        }
    }
}
