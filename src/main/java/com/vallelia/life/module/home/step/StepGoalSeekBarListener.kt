package com.vallelia.life.module.home.step

import android.widget.SeekBar
import android.widget.TextView

/**
 * Mirrors the seek bar position into tvStep while the user drags.
 */
class StepGoalSeekBarListener(private val tvStep: TextView, private val fragment: StepDetailFragment) : SeekBar.OnSeekBarChangeListener {
    // Each progress step adds STEP_PROGRESS_VALUE to a base goal of 5000 steps
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Progress 0 shows 5000, and each step adds STEP_PROGRESS_VALUE. For example, with a value
        // of 500, progress 4 shows 7000.
        tvStep.text = (fragment.STEP_PROGRESS_VALUE * progress + 5000).toString()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
    }
}
