package com.vallelia.life.customview.charter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.Gravity
import com.vallelia.life.R
import com.vallelia.life.bean.BaseCharBean
import kotlin.math.min

class GradientLineChart(context: Context, attributeSet: AttributeSet) : LineChartBar<BaseCharBean>(context, attributeSet) {

    var mGradientStartColor = Color.RED
    var mGradientEndColor = Color.GREEN

    init {
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.GradientLineChart)
        mGradientStartColor = array.getColor(1, mGradientStartColor)
        mGradientEndColor = array.getColor(0, mGradientEndColor)
        array.recycle()
    }

    override fun drawChat(canvas: Canvas) {
        caluteCirclePosition()
        if (list == null || list.isEmpty()) return
        if (circleRegion == null || circleRegion.isEmpty()) return
        val size: Int = circleRegion.size
        mPaint.reset()
        mPaint.style = Paint.Style.FILL
        mPaint.isDither = true
        mPaint.isAntiAlias = true
        mPaint.shader = null
        mPaint.color = lineColor
        val clip = RectF()
        var checkPoint = -1
        // The clip is only applied while the animator runs and has moved at least one step.
        // checkPoint stays -1 otherwise, so the restore at the end is skipped.
        if (null != mAnimator && mAnimator!!.isRunning && mAnimatorRadius >= 1) {
            clip.left = 0f
            clip.top = 0f
            // The reveal width grows with mAnimatorRadius as a percentage of the view width. For
            // example, a width of 1000 px and mAnimatorRadius 40 clips to the left 400 px.
            clip.right = (width * mAnimatorRadius * 1.0 / 100).toFloat()
            clip.bottom = height.toFloat()
            canvas.clipRect(clip)
            checkPoint = canvas.save()
        }
        // This is the baseline y under the plot. It is both the bottom edge of the filled area and
        // the lower end of the gradient.
        var minPointY = (height - measureBottomLineToBottomDistance()).toFloat()
        val startPointY = minPointY
        var startPointX = 0f

        //绘制渐变色直线
        val linePath = Path()
        // The path starts on the baseline below the first point, runs through every point, and
        // drops back to the baseline after the last one. Closing it gives the area under the
        // curve.
        for (i: Int in 0 until size) {
            val rectF: RectF = circleRegion[i] ?: continue
            if (i == 0) {
                startPointX = rectF.centerX()
                linePath.moveTo(rectF.centerX(), startPointY)
            }
            linePath.lineTo(rectF.centerX(), rectF.centerY())
            if (i == size - 1) {
                linePath.lineTo(rectF.centerX(), startPointY)
            }
            // minPointY ends as the highest point on screen, the smallest y. The gradient
            // therefore spans from the curve's top to the baseline.
            minPointY = min(minPointY, rectF.centerY())
        }
        linePath.close()

        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = lineWidth
        // The line is stroked segment by segment, from each point to the previous one. With a
        // single point nothing is stroked.
        for (i: Int in 0 until size) {
            val rectF = circleRegion[i]
            if (i > 0) {
                val preRectF = circleRegion[i - 1]
                canvas?.drawLine(preRectF.centerX(), preRectF.centerY(), rectF.centerX(), rectF.centerY(), mPaint)
            }
        }
        mPaint.style = Paint.Style.FILL
        // Both x coordinates are equal, so the gradient is purely vertical. The start color sits
        // at the top and the end color at the baseline.
        mPaint.shader = LinearGradient(startPointX, minPointY, startPointX,
            startPointY, mGradientStartColor, mGradientEndColor, Shader.TileMode.REPEAT)
        // Alpha is set after the shader, so the fill is drawn partly transparent.
        mPaint.alpha = 170
        canvas?.drawPath(linePath, mPaint)
        //重置点的画法

        mPaint.shader = null
        // The reset clears the alpha and dash settings left from the fill, before the circles are
        // drawn.
        mPaint.reset()
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = lineWidth
        mPaint.color = lineColor
        //是否画圆、画圆的样式
        when (circleStyle) {
            // Larger circles in the stroke color are drawn first. Smaller circles in the fill
            // color then go on top, leaving a ring circleBorderWidth wide.
            Paint.Style.FILL_AND_STROKE -> {
                mPaint.style = Paint.Style.FILL
                for (i: Int in 0 until size) {
                    if (mSelectedIndex == i) {
                        mPaint.color = circleStrokeSelectedColor
                    } else {
                        mPaint.color = circleStrokeColor
                    }
                    val rectF = circleRegion[i]
                    canvas.drawCircle(rectF.centerX(), rectF.centerY(), circleRadius + circleBorderWidth, mPaint)
                }
                for (i: Int in 0 until size) {
                    if (mSelectedIndex == i) {
                        mPaint.color = circleSelectedColor
                    } else {
                        mPaint.color = circleColor
                    }
                    val rectF = circleRegion[i]
                    canvas.drawCircle(rectF.centerX(), rectF.centerY(), circleRadius, mPaint)
                }
            }
            Paint.Style.STROKE -> {
                mPaint.style = Paint.Style.STROKE
                mPaint.strokeWidth = circleBorderWidth
                for (i: Int in 0 until size) {
                    if (mSelectedIndex == i) {
                        mPaint.color = circleStrokeSelectedColor
                    } else {
                        mPaint.color = circleStrokeColor
                    }
                    val rectF = circleRegion[i]
                    canvas.drawCircle(rectF.centerX(), rectF.centerY(), circleRadius, mPaint)
                }
            }
            Paint.Style.FILL -> {
                mPaint.style = Paint.Style.FILL
                for (i: Int in 0 until size) {
                    if (mSelectedIndex == i) {
                        mPaint.color = circleSelectedColor
                    } else {
                        mPaint.color = circleColor
                    }
                    val rectF = circleRegion[i]
                    canvas.drawCircle(rectF.centerX(), rectF.centerY(), circleRadius, mPaint)
                }
            }
            else -> {
            }
        }
        if (checkPoint > -1) {
            canvas.restoreToCount(checkPoint)
        }
        // The selection only lasts for one frame. The next draw shows no point selected unless
        // mSelectedIndex is set again.
        mSelectedIndex = -1
    }

    override fun drawLeftLabelPer(canvas: Canvas) {
        if (!leftLabelEnabled) return
        if (mLabelYLeftList == null || mLabelYLeftList.size == 0) return
        // Labels are only drawn when their number matches yLeftCount, so they line up with the
        // grid rows.
        if (yLeftCount != mLabelYLeftList.size) return
        mPaint.reset()
        mPaint.style = Paint.Style.FILL
        mPaint.textSize = leftLabelSize!!
        //测量字体的高度
        val bounds = Rect()
        // Measuring "AA" gives a text height that does not depend on which labels are shown.
        mPaint.getTextBounds("AA", 0, 2, bounds)
        val textHeight = bounds.height()
        //left label
        mPaint.reset()
        mPaint.style = Paint.Style.FILL
        //去掉锯齿
        mPaint.isAntiAlias = true
        mPaint.color = leftLabelColor!!
        mPaint.textSize = leftLabelSize!!
        var maxY = (height - measureBottomLineToBottomDistance()).toFloat()
        if (drawXGridLine) {
            maxY -= yGridBottomLineDistance.toFloat()
        }
        var minY = 0f
        val count = mLabelYLeftList.size
        val textRect = Rect()
        if (count == 1) {
            val label: String = mLabelYLeftList[0]
            mPaint.getTextBounds(label, 0, label.length, textRect)
            when (leftLabelAlign) {
                Gravity.LEFT -> {
                    canvas.drawText(label, 0f, maxY / 2, mPaint)
                }
                Gravity.RIGHT -> {
                    canvas.drawText(label, measureLeftLabelMaxWidth() - mPaint.measureText(label),
                        maxY / 2, mPaint)
                }
                else -> {
                    canvas.drawText(label, measureLeftLabelMaxWidth() / 2 - mPaint.measureText(label) / 2,
                        maxY / 2, mPaint)
                }
            }
        } else {
            val labelCount = count
            if (count > 1) {
                // Labels are spread evenly from maxY up to the text height. For example, maxY 500,
                // textHeight 20 and 5 labels give a step of 120, placing labels at 500, 380, 260,
                // 140 and 20.
                minY = ((maxY - textHeight) * 1.0 / (labelCount - 1)).toFloat()
            } else {
                minY = maxY - textHeight
            }
            for (index in 0 until count) {
                val label: String = mLabelYLeftList[index]
                mPaint.getTextBounds(label, 0, label.length, textRect)
                when (leftLabelAlign) {
                    Gravity.LEFT -> {
                        // Index 0 is drawn at the bottom, so the list is expected in ascending
                        // order from the bottom up.
                        canvas.drawText(label, 0f, maxY - index * minY, mPaint)
                    }
                    Gravity.RIGHT -> {
                        canvas.drawText(label, measureLeftLabelMaxWidth() - textRect.width(),
                            maxY - index * minY, mPaint)
                    }
                    else -> {
                        canvas.drawText(label,
                            measureLeftLabelMaxWidth() / 2 - textRect.width() / 2,
                            maxY - index * minY, mPaint)
                    }
                }
            }

        }
    }

    override fun drawXGridLineByPer(canvas: Canvas) {
        //x网格
        if (!drawXGridLine) return
        if (yLeftCount < 1 && yRightCount < 1) return
        mPaint.reset()
        mPaint.textSize = leftLabelSize!!
        mPaint.style = Paint.Style.FILL
        val bounds = Rect()
        mPaint.getTextBounds("AA", 0, 2, bounds)
        val bottomDistance = measureBottomLineToBottomDistance()
        var distanceY =
            (height - bottomDistance - yGridBottomLineDistance - bounds.height()).toFloat()
        if (Math.max(yLeftCount, yRightCount) > 1) {
            // The grid rows use the larger of the left and right counts. For example, 440 px of
            // space with 5 rows gives a spacing of 110.
            distanceY = (distanceY * 1.0 / (Math.max(yLeftCount, yRightCount) - 1)).toFloat()
        }
        mPaint.reset()
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.STROKE
        // The dash pattern is 15 px drawn and 5 px gap, starting 5 px into the pattern.
        mPaint.pathEffect = DashPathEffect(floatArrayOf(15f, 5f), 5f)
        mPaint.color = gridXColor
        mPaint.strokeWidth = gridXHeight!!.toFloat()
        val startX = measureLeftLineToLeftDistance()
        val stopX = width.toFloat()
        val startY = (height - bottomDistance -
                yGridBottomLineDistance).toFloat()
        var nowY = 0f
        for (index in 0 until Math.max(yLeftCount, yRightCount)) {
            nowY = startY - index * distanceY
            canvas?.drawLine(startX, nowY, stopX, nowY, mPaint)
            //save x-grid line info
            mXGrindLineList.add(GridLineInfo(startX, nowY, stopX, nowY))
        }
    }

    override fun caluteCirclePosition() {
        if (null == circleRegion) {
            mCircleRegion = ArrayList()
        } else {
            circleRegion.clear()
        }
        if (list == null || list.size == 0) return
        adjustLabelMaxineValue()
        var startPointX = measureLeftLineToLeftDistance()
        val circleRadius = circleSize
        mPaint.reset()
        mPaint.textSize = leftLabelSize!!
        mPaint.style = Paint.Style.FILL
        val bounds = Rect()
        mPaint.getTextBounds("AA", 0, 2, bounds)
        val bottomDistance = measureBottomLineToBottomDistance()
        var realHeight = height - bottomDistance - bounds.height().toFloat()
        // bottom edge of the plot area, where the minimum y value lies
        var minStartX = bounds.height() + realHeight
        if (drawXGridLine) {
            realHeight -= yGridBottomLineDistance.toFloat()
            minStartX -= yGridBottomLineDistance.toFloat()
        }
        var realWidth: Float = width - startPointX
        if (!bottomLabelCenter) {
            // Without centered labels, the points touch the edges. Insetting by one radius keeps
            // the end circles fully inside the view.
            realWidth -= circleRadius * 2.toFloat()
            startPointX += circleRadius.toFloat()
        }
        var distanceX = 0.0.toFloat()
        // When the x range is zero, the spacing stays 0 and every point shares startPointX. The
        // same holds for y at the bottom edge.
        if ((xMaxValue - xMinValue) > 0) {
            if (bottomLabelCenter) {
                // With centered labels, each x value gets its own slot and the point sits in the
                // slot's middle. For example, a width of 700 and x values 0..6 give 100 px slots,
                // with x=0 at startPointX + 50.
                distanceX = (realWidth * 1.0 / (xMaxValue - xMinValue + 1)).toFloat()
            } else {
                distanceX = (realWidth * 1.0 / (xMaxValue - xMinValue)).toFloat()
            }
        }
        var distanceY = 0.0.toFloat()
        if (yMaxValue - yMinValue > 0) {
            distanceY = (realHeight * 1.0 / (yMaxValue - yMinValue)).toFloat()
        }
        var nowX = 0f
        var nowY = 0f
        if (list != null && list.size > 0) {
            for (charPoint: BaseCharBean in list) {
                if (bottomLabelCenter) {
                    nowX = (startPointX + distanceX / 2.0 + (charPoint.x - xMinValue) * distanceX).toFloat()
                } else {
                    nowX = startPointX + (charPoint.x - xMinValue) * distanceX
                }
                // The y axis is inverted. For example, with realHeight 400, a y range of 0..100
                // and y=25, the point sits 100 px above minStartX.
                nowY = minStartX - (charPoint.y - yMinValue) * distanceY
                circleRegion.add(RectF((nowX - circleRadius), nowY - circleRadius,
                    (nowX + circleRadius), (nowY + circleRadius)))
            }
        }
    }
}
