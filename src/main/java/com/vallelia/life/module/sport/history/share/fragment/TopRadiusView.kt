package com.vallelia.life.module.sport.history.share.fragment

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view whose drawing is clipped so that only its top corners are rounded, by mTopRadius. The
 * bottom edge stays square.
 */
class TopRadiusView(
    context: Context,
    attributeSet: AttributeSet?) : AppCompatImageView(context, attributeSet) {

    /**
     * Read on each draw. Keep it at most height / 6, or the rounded lower corners show; for a
     * height of 600 that is 100.
     */
    var mTopRadius = 0

    override fun onDraw(canvas: Canvas?) {
        canvas ?: return
        val id = canvas.save()
        val path = Path()
        path.addRoundRect(
            0f,
            0f,
            width.toFloat(),
            height / 2f,
            mTopRadius.toFloat(),
            mTopRadius.toFloat(),
            Path.Direction.CCW
        )
        // This rect starts at height / 3, above the rounded rect's bottom edge at height / 2. The
        // overlap hides that rect's lower corners.
        path.addRect(
            0f,
            height / 3f,
            width.toFloat(),
            height.toFloat(),
            Path.Direction.CCW
        )
        // Clip inside save/restore so it applies only to this view's own drawing.
        canvas.clipPath(path)

        super.onDraw(canvas)
        canvas.restoreToCount(id)
    }

}
