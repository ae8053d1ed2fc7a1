/*
 * Reuses the inherited circular progress drawing with a fixed arc; setMProgress only forwards to
 * the inherited setProgress.
 */
package com.vallelia.life.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 压力校准进度
 * The calibration's progress, 0 to 100, on a gauge open at the bottom like the result's gauge.
 */
public class PressureAjustProgressView extends CircleProgressWaitView {

    public PressureAjustProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An arc that starts at 135 and sweeps 270 ends at 405, the same as 45, so the span from
        // 45 to 135 stays uncovered.
        mStartAngle = 135f;
        mSweepAngle = 270f;
    }

    public void setMProgress(int progress) {
        setProgress(progress);
    }
}
