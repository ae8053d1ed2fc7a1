package com.vallelia.life.module.home.sleep

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.vallelia.life.R
import com.vallelia.life.module.home.CommonBottomInfoDialog

/**
 * 睡眠阶段参考范围弹窗的内容初始化
 */
class ClickActionCallback(
    private val hasEyeMovementSleep: Boolean, // 是否有眼动睡眠
    private val fragment: SleepDetailFragment
) :
    CommonBottomInfoDialog.LifeCycleCallback {
    /**
     * A null view skips every lookup through the safe calls, so the dialog content is simply left
     * as it is in the layout.
     */
    override fun onViewCreate(view: View) {
        val tvAwakeDuration = view?.findViewById<TextView?>(R.id.tv_awake_duration)
        val tvEyeMovementDuration = view?.findViewById<TextView?>(R.id.tv_eye_movement_duration)
        val tvShallowDuration = view?.findViewById<TextView?>(R.id.tv_shallow_duration)
        val tvDeepDuration = view?.findViewById<TextView?>(R.id.tv_deep_duration)
        val layEyeMovementTitle = view?.findViewById<LinearLayout?>(R.id.lay_eye_movement_title)
        val tvEyeMovementDesc = view?.findViewById<TextView?>(R.id.tv_eye_movement_desc)
        // The two branches give different percentage ranges, because the shares are split across
        // three stages or four.
        if (hasEyeMovementSleep) {
            tvAwakeDuration?.text = "<30${fragment.getLanguageText(R.string.key_5149)}"
            tvEyeMovementDuration?.text = "20-25%"
            tvShallowDuration?.text = "40-60%"
            tvDeepDuration?.text = "15-25%"
            layEyeMovementTitle?.visibility = View.VISIBLE

            tvEyeMovementDesc?.visibility = View.VISIBLE
        } else {
            // The eye-movement duration text is not set here. The row is only hidden, so it keeps
            // its layout text.
            tvAwakeDuration?.text = "<30${fragment.getLanguageText(R.string.key_5149)}"
            tvShallowDuration?.text = "55-75%"
            tvDeepDuration?.text = "25-45%"
            // GONE rather than INVISIBLE, so the hidden row takes no space.
            layEyeMovementTitle?.visibility = View.GONE

            tvEyeMovementDesc?.visibility = View.GONE
        }
    }
}
