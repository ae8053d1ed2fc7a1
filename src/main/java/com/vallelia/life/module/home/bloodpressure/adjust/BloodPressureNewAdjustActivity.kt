package com.vallelia.life.module.home.bloodpressure.adjust

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.base.BaseActivity
import com.vallelia.life.base.BaseMessage
import com.vallelia.life.customview.NormalToast
import com.vallelia.life.dialog.PressureAdjustWaitActionDialog
import com.vallelia.life.dialog.PressureNewAdjustActionDialog
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.getBloodPressureExitDialog
import com.vallelia.life.util.getLanguageText

/**
 * 血压新校准主页
 */
class BloodPressureNewAdjustActivity : BaseActivity<BloodPressureAdjustPresenter>(), IBloodPressureAdjustView,
    PressureAdjustWaitActionDialog.WaitResultListener {
    var mPressureAdjustWaitActionDialog: PressureNewAdjustActionDialog? = null
    private var resultData = ""
    override fun initViews() {
        super.initViews()
        mTitleBar.initLayout(0)
        mTitleBar.setTitle(R.string.key_3724)
        mTitleBar.setLeftImg(R.mipmap.arrow_left)
        mTitleBar.setLeftOnClick { v: View ->
            val msg = LanguageUtil.getLanguageText(R.string.key_6513)
            val hintBtn = LanguageUtil.getLanguageText(R.string.public_tip_confirm)
            getBloodPressureExitDialog(
                msg,
                hintBtn,
                this@BloodPressureNewAdjustActivity,
                { finish() },
                {}
            ).show()
        }
        // A single dialog instance is created here and reused each time start_next is tapped; the
        // listener is set again after every show.
        val adjustWaitActionDialog = PressureAdjustWaitActionDialog.getInstance(mPresenter.mUserId)
        findViewById<TextView>(R.id.start_next).setOnClickListener {
            adjustWaitActionDialog.show(supportFragmentManager)
            adjustWaitActionDialog.setListener(this@BloodPressureNewAdjustActivity)
        }
    }

    override fun initData() {
        super.initData()
        // Falls back to the current runtime user when the caller passed no id.
        mPresenter.mUserId = intent.getLongExtra("intent_userId", RunTimeUtil.getInstance().userId)
        // Throws if the screen is launched without the "datas" extra, so always open it through
        // startActivity below.
        resultData = intent.getStringExtra("datas")!!

    }

    override fun onDestroy() {
        mPresenter.destroy()
        super.onDestroy()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_blood_pressure_new_adjust_layout
    }

    /**
     * The action dialog is only created once the wait dialog completes; until then the 101
     * branch's startAdjust call is a no-op.
     */
    override fun onComplete() {
        mPressureAdjustWaitActionDialog =
            PressureNewAdjustActionDialog.getInstance(mPresenter.mUserId,resultData)
        mPressureAdjustWaitActionDialog!!.show(supportFragmentManager)
    }

    override fun onCancel() {
    }

    override fun handleMessage(message: BaseMessage<*>?) {
        super.handleMessage(message)
        when (message?.type) {
            101 -> {
                dismissLoadingDialog()
                // Cancels whatever the 102 branch scheduled on callHandler before calibration is
                // started.
                callHandler.removeCallbacksAndMessages(null)
                NormalToast.showToast(getLanguageText(R.string.key_337))
                mPressureAdjustWaitActionDialog?.startAdjust()
            }

            102 -> {
                val msg = LanguageUtil.getLanguageText(R.string.key_6511)
                val hintBtn = LanguageUtil.getLanguageText(R.string.key_926)
                dialog =
                    getBloodPressureExitDialog(msg, hintBtn, this@BloodPressureNewAdjustActivity, {
                        showLoadingDialog(LanguageUtil.getLanguageText(R.string.key_341))
                        callHandler.removeCallbacksAndMessages(null)
                        // The empty runnable only holds a pending message for 30 s; it does
                        // nothing when it runs, and a 101 message removes it.
                        callHandler.postDelayed({}, 30000)
                    }, {})
                dialog?.show()
            }
        }
    }

    var dialog: androidx.appcompat.app.AlertDialog? = null
    /**
     * Bound to the looper of the thread that creates the activity, the main thread, since it is
     * built at construction time.
     */
    private val callHandler = Handler()

    companion object {
        @JvmStatic
        fun startActivity(activity: Activity, userId: Long, lists: String) {
            val intent = Intent(activity, BloodPressureNewAdjustActivity::class.java)
            intent.putExtra("datas", lists)
            intent.putExtra("intent_userId", userId)
            activity.startActivity(intent)
        }
    }
}
