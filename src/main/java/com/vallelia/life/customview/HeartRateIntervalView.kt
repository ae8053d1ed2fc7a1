package com.vallelia.life.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.vallelia.common.utils.DipPixelUtil
import com.vallelia.life.R

/**
 * Description:心率区间视图
 */
class HeartRateIntervalView : View {

    private var mIntervalCount = 5//区间等分的个数
    private var mIntervalHeight = 16f//每个区间的高度
    private var mIntervalColors = mutableListOf(R.color.color_00E29F, R.color.color_05CF11, R.color.color_FFC917, R.color.color_FF6F20, R.color.color_F91356)//每个区间的颜色
    private var values = mutableListOf("50%", "60%", "70%", "80%", "90%")//每个区间的最小心率值，从低到高
    private var mIntervalValueColor = Color.BLACK
    private var mIntervalValueSize = 23f
    private var mIntervalGapSize = 3f
    private var mIntervalSpaceSize = 16f
    private var mArrowWidth = 8f
    private var mPaint: Paint? = null
    private var mTextPaint: TextPaint? = null
    private var mValueHeight: Int = 0
    private val path = Path()
    val mTextRect = Rect()

    /**
     * This constructor skips init() and sets up both paints from the default field values.
     */
    constructor(context: Context): super(context) {
        mPaint = Paint().apply { style = Paint.Style.FILL; isAntiAlias = true }
        mTextPaint = TextPaint().apply { textSize = mIntervalValueSize; textAlign = Paint.Align.LEFT; color = mIntervalValueColor; isAntiAlias = true }
    }
    constructor(context: Context, attrs: AttributeSet): super(context,attrs) {
        init(context,attrs)
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        init(context,attrs)
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int): super(context, attrs, defStyleAttr, defStyleRes){
        init(context,attrs)
    }
    fun init(context: Context, attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, R.styleable.HeartRateIntervalView).apply {
            mIntervalCount = getInteger(R.styleable.HeartRateIntervalView_intervalCount, 5)
            mIntervalValueColor = getColor(R.styleable.HeartRateIntervalView_intervalValueColor,resources.getColor(R.color.black))
            mIntervalValueSize = getDimension(R.styleable.HeartRateIntervalView_intervalValueSize,DipPixelUtil.dip2pxF(12f))
            mIntervalGapSize = getDimension(R.styleable.HeartRateIntervalView_intervalGapWidth, DipPixelUtil.dip2pxF(1f))
            mIntervalSpaceSize = getDimension(R.styleable.HeartRateIntervalView_intervalSpaceSize,DipPixelUtil.dip2pxF(8f))
            mIntervalHeight = getDimension(R.styleable.HeartRateIntervalView_intervalOutterHeight,DipPixelUtil.dip2pxF(8f))
            recycle()
        }

        // The arrow width is fixed and not read from attributes.
        mArrowWidth = DipPixelUtil.dip2pxF(4f)
        mPaint = Paint()
        mPaint?.style = Paint.Style.FILL
        mPaint?.isAntiAlias = true
        // This holds a resource id rather than a color; draw() always replaces it before painting.
        mPaint?.color = mIntervalColors[0]
        mTextPaint = TextPaint()
        mTextPaint?.textSize = mIntervalValueSize
        mTextPaint?.textAlign = Paint.Align.LEFT
        mTextPaint?.color = mIntervalValueColor
        mTextPaint?.isAntiAlias = true

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = measureHeight(heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    private fun measureHeight(heightMeasureSpec: Int): Int {
        var ret = 0
        // Only the first label is measured and its height is used for all labels.
        val textHeightSize = values[0]
        mTextPaint?.getTextBounds(textHeightSize, 0, textHeightSize.length, mTextRect)
        mValueHeight = mTextRect.height()
        // The height ignores the incoming spec and is bar height, padding, spacing and label
        // height added together.
        ret = (mIntervalHeight + paddingTop + paddingBottom + mIntervalSpaceSize + mValueHeight).toInt()
        return ret
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A count of zero or less is forced to 1 so the width division never divides by zero.
        if (mIntervalCount <= 0) {
            mIntervalCount = 1
        }
        val count = mIntervalCount
        // Width is split after reserving one arrow width for the last segment's tip and count-1
        // gaps; e.g. width 300, arrow 8, gap 3, count 5 gives (300-8-12)/5 = 56 per segment.
        val itemWidth = (width - mArrowWidth - (count - 1) * mIntervalGapSize) / count
        for (i in 0 until count) {
            val curIntervalWidth = i * itemWidth
            // Each segment starts after i full segments plus i gaps, so the 5th segment (i=4)
            // starts at 4*56+4*3 = 236.
            val leftX = i * mIntervalGapSize + curIntervalWidth
            val rightX = leftX + itemWidth
            draw(rightX, leftX, canvas, i)
        }
    }

    private fun draw(rightX: Float, leftX: Float, canvas: Canvas, index: Int) {
        // mIntervalColors holds color resource ids and is resolved here; segments beyond its size
        // or beyond values would be out of range, so intervalCount must not exceed either list's
        // length.
        mPaint?.color = ContextCompat.getColor(context,mIntervalColors[index])
        val rectPath = Path().also {
            it.moveTo(leftX,0f)
            it.lineTo(rightX,0f)
            // The right edge points outward by mArrowWidth while the left edge is notched inward
            // by the same amount, so neighbouring segments interlock across the gap.
            it.lineTo(rightX + mArrowWidth,mIntervalHeight / 2)
            it.lineTo(rightX,mIntervalHeight)
            it.lineTo(leftX, mIntervalHeight)
            it.lineTo(leftX + mArrowWidth, mIntervalHeight / 2)
            it.close()
        }
        canvas.drawPath(rectPath, mPaint!!)
        val textValue = values[index]
        // The baseline sits below the bar by the spacing plus one text height, matching the height
        // reserved in measureHeight.
        canvas.drawText(textValue, leftX, mIntervalHeight + mIntervalSpaceSize + mValueHeight - 5, mTextPaint!!)
    }
}
