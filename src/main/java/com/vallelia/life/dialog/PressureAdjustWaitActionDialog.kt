package com.vallelia.life.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.vallelia.common.base.BaseDialogFragment
import com.vallelia.common.utils.DipPixelUtil
import com.vallelia.common.widget.textview.NumberTextView
import com.vallelia.life.R
import com.vallelia.life.customview.CircleProgressWaitView
import com.vallelia.life.util.RunTimeUtil

class PressureAdjustWaitActionDialog : BaseDialogFragment() {
    private val TAG = "PressureAdjustWaitActionDialog"
    /**
     * Milliseconds between ticks.
     */
    private val mProgressRefreshDuration = 1000
    private val REFRESH_PROGRESS = 1
    private var mUserId: Long = RunTimeUtil.getInstance().userId
    private var mAdjustProgress = 60
    /**
     * Must be set through setListener before the first tick or the delete tap. Otherwise reading
     * it throws UninitializedPropertyAccessException.
     */
    lateinit var  mWaitResultListener :WaitResultListener

    /**
     * A countdown that ticks once per mProgressRefreshDuration from 60 down. At 0 it reports
     * completion and closes; otherwise it updates the UI and reposts the next tick.
     */
    private val mHandler = Handler(Handler.Callback { msg: Message ->
        if (msg.what == REFRESH_PROGRESS) {
            mAdjustProgress--
            if (mAdjustProgress == 0) {
                mWaitResultListener.onComplete()
                dismiss()
            } else {
                // 1.67 ≈ 100/60 maps the 60 ticks onto a 0–100 ring. With 30 left, 50.1 becomes 50
                // after toInt.
                updateAdjustProgress((mAdjustProgress * 1.67).toFloat(), mAdjustProgress)
                msg.target?.sendEmptyMessageDelayed(REFRESH_PROGRESS, mProgressRefreshDuration.toLong())
            }
        }
        true
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.dialog_translate)
        isCancelable = false
    }
    override fun initUI(view: View) {
        super.initUI(view)
        val window = dialog?.window
        // Pins the dialog to the bottom at full width, with 10dp side padding and 11dp bottom
        // padding.
        window?.decorView?.setPadding(DipPixelUtil.dip2px(10f), 0, DipPixelUtil.dip2px(10f), DipPixelUtil.dip2px(11f))
        window?.attributes?.gravity = Gravity.BOTTOM
        window?.attributes?.width = MATCH_PARENT
        // Assigning the attributes back is what makes the window apply the changed gravity and
        // width.
        window?.attributes = window?.attributes

        requireView().findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
            // 取消后停止倒计时，避免弹窗关闭后继续回调
            mHandler.removeMessages(REFRESH_PROGRESS)
            mWaitResultListener.onCancel()
            dismiss()
        }
    }
    override fun initData() {
        super.initData()
        arguments?.let {
            // If the key is absent, getLong returns 0, which replaces the runtime user id.
            mUserId = it.getLong("intent_userId")
        }
        startWait()
    }
    private fun startWait() {
        mAdjustProgress = 60
        // Drops any pending tick so a restart never runs two countdowns at once.
        mHandler.removeMessages(REFRESH_PROGRESS)
        mHandler.sendEmptyMessageDelayed(REFRESH_PROGRESS, mProgressRefreshDuration.toLong())
    }
    fun setListener(listener: WaitResultListener){
        mWaitResultListener = listener
    }
    /**
     * 更新进度UI
     */
    private fun updateAdjustProgress(time: Float, progress: Int) {
        // Pads one-digit values: 5 becomes "00:05" and 42 becomes "00:42".
        var progressStr = "00:$progress"
        if (progress < 10) {
            progressStr = "00:0$progress"
        }
        requireView().findViewById<NumberTextView>(R.id.tv_current_value)?.let {
            it.text = progressStr
        }
        requireView().findViewById<CircleProgressWaitView>(R.id.progress_bar)?.let {
            it.progress = time.toInt()
        }
    }
    override fun show(manager: FragmentManager) {
        super.show(manager, fragmentTag)

        // Resets the counter after showing. initData's startWait also sets it to 60 when the
        // countdown begins.
        mAdjustProgress = 60
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_measure_wait
    }

    override fun onDestroyView() {
        mHandler.removeMessages(REFRESH_PROGRESS)
        super.onDestroyView()
    }

    interface WaitResultListener{
        fun onCancel()
        fun onComplete()
    }

    companion object{
        @JvmStatic
        fun getInstance(userId :Long): PressureAdjustWaitActionDialog {
            val fragment = PressureAdjustWaitActionDialog()
            fragment.arguments = bundleOf(Pair("intent_userId", userId))
            return fragment
        }
    }

}
