package com.vallelia.life.module.home.pressure.guide

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.dialog.PressureAdjustActionDialog
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.systembar.ImmersionBar
import com.watch.life.R

/**
 * Desc 压力校准指引引导页面
 */
class PressureAjustGuideActivity : BaseActivity<PressureAjustGuidePresenter>(),
    IPressureAjustGuideView, PressureAdjustActionDialog.ActionListener {

    companion object {
        const val SCORE = "score"

        /**
         * The extras keys written here must match those read in initData, or the defaults 0 and
         * the runtime user id are used.
         */
        @JvmStatic
        fun startActivity(activity: Activity, userId: Long, score: Int) {
            val intent = Intent(activity, PressureAjustGuideActivity::class.java)
            intent.putExtra("intent_userId", userId)
            intent.putExtra(SCORE, score)
            activity.startActivity(intent)
        }
    }

    private var mScore: Int = 0

    override fun viewCreate() {
        super.viewCreate()
        ImmersionBar.with(this)
            .navigationBarEnable(false)
            .titleBarMarginTop(R.id.lay_content)
            .statusBarDarkFont(true)
            .init()
    }

    override fun initViews() {
        super.initViews()
        mTitleBar.setTitleLayoutAllBgcolor(this, 0)
    }

    override fun initData() {
        super.initData()
        // A missing score extra yields 0, which is then passed to the calibration dialog.
        mScore = intent.getIntExtra(SCORE, 0)
        // Falls back to the logged-in user when no user id was passed, so the presenter then takes
        // the main-user upload path.
        mPresenter.mUserId =
            intent.getLongExtra("intent_userId", RunTimeUtil.getInstance().userId)
        findViewById<TextView>(com.vallelia.life.R.id.tv_start).setOnClickListener {
            // Opens the calibration dialog only when the user's recent device is connected and
            // supports calibration; otherwise a retry prompt is shown.
            if (mPresenter.canAjustPressure()) {
                val instance = PressureAdjustActionDialog.getInstance(mScore, mPresenter.mUserId)
                instance.show(supportFragmentManager)
            } else {
                showRetryUnConnectDialog()
            }
        }

    }


    private fun showRetryUnConnectDialog() {
        val layout = layoutInflater.inflate(
            com.vallelia.life.R.layout.dialog_retry_pressure_ajust,
            null
        );
        // Not cancelable, so the only way out is the action button in the inflated layout.
        val dialog = (AlertDialog.Builder(this, com.vallelia.life.R.style.dialog_translate))
            .setView(layout)
            .setCancelable(false)
            .create()
        layout.findViewById<TextView>(R.id.tv_action)?.setOnClickListener { dialog?.dismiss() }
        dialog.show()
    }

    override fun exitPage() {
        supportFinishAfterTransition()
    }

    /**
     * Callback from the calibration dialog; the threshold goes through the presenter's online or
     * offline path.
     */
    override fun updatePressureThreshold(threshold: Int) {
        mPresenter.uploadPressureThreshold(threshold)
    }

    override fun getLayoutResId(): Int {
        return com.vallelia.life.R.layout.activity_pressure_ajust_guide_layout
    }

}
