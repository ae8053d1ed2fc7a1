/*
 * Builds three equal-width TextViews in a horizontal row, each tagged with its ReminderStatus
 * value, and refresh colours the one whose tag equals status. Setting status from code or from a
 * tap repaints the row; only the tap handler calls the listener.
 */
package com.vallelia.life.customview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R

/**
 * How the watch reminds: the three choices of [ReminderStatus] (remind, remind silently, do not
 * remind) side by side, the chosen one marked; a tap chooses and tells the listener.
 */
class ReminderSelectView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnReminderSelectListener {
        fun onReminderSelected(@ReminderStatus status: Int)
    }

    var onReminderSelectListener: OnReminderSelectListener? = null

    /**
     * The initial value goes straight to the backing field without running the setter, so refresh
     * does not run before mChoices exists.
     */
    @ReminderStatus
    var status: Int = ReminderStatus.PERMIT
        set(value) {
            field = value
            refresh()
        }

    private val mChoices = listOf(
        ReminderStatus.PERMIT to R.string.reminder_permit,
        ReminderStatus.SILENCE to R.string.reminder_silence,
        ReminderStatus.DENY to R.string.reminder_deny
    ).map { (value, text) ->
        TextView(context).apply {
            this.text = LanguageUtil.getLanguageText(text)
            gravity = Gravity.CENTER
            setPadding(0, 24, 0, 24)
            setOnClickListener {
                // The status is set before the listener is told, so the row is already repainted
                // when the listener runs.
                status = value
                onReminderSelectListener?.onReminderSelected(value)
            }
            tag = value
        }
    }

    init {
        orientation = HORIZONTAL
        // A width of 0 with weight 1 gives each choice a third of the row.
        mChoices.forEach { addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
        refresh()
    }

    private fun refresh() {
        mChoices.forEach {
            val chosen = it.tag == status
            it.setTextColor(if (chosen) Color.WHITE else Color.parseColor("#131825"))
            it.setBackgroundColor(if (chosen) Color.parseColor("#007AFF") else Color.TRANSPARENT)
        }
    }
}
