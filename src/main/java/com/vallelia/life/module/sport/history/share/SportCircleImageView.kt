package com.vallelia.life.module.sport.history.share

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class SportCircleImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    override fun onDraw(canvas: Canvas?) {
        if (null == canvas) {
            return
        }

        // clip the drawn image to a circle centred in the view
        val saveCount = canvas.save()
        val clipPath = Path()
        // The radius is half the width, so a view taller or wider than it is square gets a clipped
        // circle, not a full one.
        clipPath.addCircle((width / 2f), (height / 2f), (width / 2f), Path.Direction.CCW)
        canvas.clipPath(clipPath)
        super.onDraw(canvas)

        canvas.restoreToCount(saveCount)
    }
}
