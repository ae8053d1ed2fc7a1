package com.vallelia.life.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.IntRange
import androidx.annotation.Px
import com.vallelia.life.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class RadiusProgressTextBar : View {
    constructor(context: Context) : this(context, null)

    var mMaxProgress = 100
    @IntRange(from = 0)
    private var mIndicatorWidth = 20
    @IntRange(from = 0)
    private var mIndicatorHeight = 20
    private var mLeftBottomLabel = ""
    @ColorInt
    private var mLeftBottomLabelColor = Color.GREEN
    private var mRightBottomLabel = ""
    @ColorInt
    private var mRightBottomLabelColor = Color.BLUE
    @ColorInt
    private var mTextColor = Color.BLACK
    private var mIndicatorLabelMaxHeight = 0f
    private var mIndicatorLabelMaxWidth = 0f

    var mDividerPropertyList: List<DividerProperty> = ArrayList()
    var mInPressLabelEnable = false

    @IntRange(from = 0)
    private var mLeftBottomLabelSize: Int = 0
    @IntRange(from = 0)
    private var mRightBottomLabelSize: Int = 0
    @IntRange(from = 0)
    private var mBottomLabelProgressDistance: Int = 0
    @IntRange(from = 0)
    private var mIndicatorProgressDistance: Int = 0
    @IntRange(from = 0)
    private var mProgressHeight: Int = 0

    private var mShowIndicator: Boolean = true

    private var mShowIndicatorText: Boolean = true

    @ColorInt
    private var mShowIndicatorTextColor: Int = Color.WHITE

    //是否启用 IndicatorLabel
    var mIndicatorLabelEnable = false
    var mIndicatorLabelSize = resources.getDimensionPixelSize(R.dimen.sw_dp_12)
    @ColorInt
    private var mIndicatorLabelColor = android.graphics.Color.LTGRAY
    var mIndicatorLabelDistance = 0
    @Px
    private var mProgressRadius = 0
    @Px
    private var mDividerSpace = resources.getDimensionPixelSize(R.dimen.sw_dp_1)
    private var mPaint = Paint()
    private val mLabelRect = Rect()
    private var mIndicator: Bitmap? = null

    private val mIndicatorMatrix = Matrix()
    private val mClipPath = Path()

    @IntRange(from = 0)
    var mCurrentProgress: Int = 0

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        val a = context.obtainStyledAttributes(attributeSet,R.styleable.RadiusProgressBar);
        mCurrentProgress = a.getInt(0,mCurrentProgress)
        mMaxProgress = a.getInt(16, mMaxProgress)
        mIndicatorWidth = a.getDimensionPixelSize(11, mIndicatorWidth)
        mIndicatorHeight = a.getDimensionPixelSize(2, mIndicatorHeight)
        a.getString(13)?.run {
            if (!isNullOrEmpty()) {
                mLeftBottomLabel = this
            }
        }
        mLeftBottomLabelSize = a.getDimensionPixelSize(15, mLeftBottomLabelSize)
        mLeftBottomLabelColor = a.getColor(14, mLeftBottomLabelColor)

        a.getString(20)?.run {
            if (!isNullOrEmpty()) {
                mRightBottomLabel = this
            }
        }
        mRightBottomLabelSize = a.getDimensionPixelSize(22, mRightBottomLabelSize)
        mRightBottomLabelColor = a.getColor(21, mRightBottomLabelColor)
        mBottomLabelProgressDistance = a.getDimensionPixelSize(12, mBottomLabelProgressDistance)
        mIndicatorProgressDistance = a.getDimensionPixelSize(10, mIndicatorProgressDistance)
        mProgressHeight = a.getDimensionPixelSize(17, mProgressHeight)
        mShowIndicator = a.getBoolean(1,true)
        mShowIndicatorText = a.getBoolean(7,true)
        mShowIndicatorTextColor = a.getColor(8,mShowIndicatorTextColor)
        mIndicatorLabelEnable =  a.getBoolean(6, mIndicatorLabelEnable)
        mIndicatorLabelSize =  a.getDimensionPixelSize(9, mIndicatorLabelSize)
        mIndicatorLabelColor =  a.getColor(4, mIndicatorLabelColor)
        mIndicatorLabelDistance = a.getDimensionPixelSize(5, mIndicatorLabelDistance)

        mProgressRadius = a.getDimensionPixelSize(18, mProgressRadius)
        mDividerSpace = a.getDimensionPixelSize(19, mDividerSpace)
        if (a.hasValue(3)) {
            // The indicator bitmap is only decoded when the attribute is set; without it
            // mIndicator stays null and no indicator is drawn even when mShowIndicator is true.
            mIndicator = BitmapFactory.decodeResource(
                a.resources,
                a.getResourceId(3, R.mipmap.health_data_indicator_icon)
            )
        }
        // With indicator labels disabled, their size and distance are zeroed so later measuring
        // adds no space for them.
        if (mIndicatorLabelEnable.not()) {
            mIndicatorLabelSize = 0
            mIndicatorLabelDistance = 0
        }
        a.recycle()
        mPaint.run {
            isAntiAlias = true
            isDither = true
            style = Paint.Style.FILL
        }
    }

    fun showIndicator(): Boolean = mShowIndicator

    fun enableIndicator(mShowIndicator: Boolean) {
        this.mShowIndicator = mShowIndicator
    }

    fun showIndicatorText(): Boolean = mShowIndicatorText

    fun enableIndicatorText(mShowIndicatorText: Boolean) {
        this.mShowIndicatorText = mShowIndicatorText
    }

    fun showIndicatorTextColor(): Int = mShowIndicatorTextColor

    fun enableIndicatorTextColor(mShowIndicatorTextColor: Int) {
        this.mShowIndicatorTextColor = mShowIndicatorTextColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mDividerPropertyList.isEmpty()) {
            return
        }
        val size = mDividerPropertyList.size
        //是否存在未设置实际值的分割块
        val isAnyNoValue = mDividerPropertyList.any { it.startValue <= 0 && it.endValue <= 0 }
        val mTextPaint = Paint().apply {
            color = mShowIndicatorTextColor
            textSize = 24f
            style = Paint.Style.FILL
        }

        // 画布逐段绘制，每段长 percent
        val percent = 1f / size
        //存在1个或多个值为空时的绘制占比
        //总宽（实际显示的宽度，去除进度条出现半圆部分的左右空隙）

        val halfIndicatorPadding =
            ((max(mIndicatorLabelMaxWidth, getIndicatorWidth().toFloat())) / 2)
        // Usable bar width excludes half the wider of indicator and indicator label on each side,
        // plus one divider gap between each pair of blocks; e.g. width 400, padding 20, 4 blocks,
        // gap 2 gives 400 - 40 - 6 = 354.
        val totalWidth = width - 2 * halfIndicatorPadding - (size - 1) * mDividerSpace
        mClipPath.reset()
        //进度条底部Y坐标
        var bottomY: Float = height.toFloat()
        // mBottomLabelHeight is set in onMeasure, so bottom labels only shift the bar up after a
        // measure pass has run.
        if (mBottomLabelHeight > 0f) {
            bottomY = bottomY - mBottomLabelHeight - mBottomLabelProgressDistance
        }
        //进度条顶部Y坐标
        val topY = bottomY - mProgressHeight
        //记录当前已经绘制的占比
        var drawPercent = 0f
        //计算所有的百分比
        var perSum = 0f
        mDividerPropertyList.map {
            perSum += it.percent
        }
        var state = -1
        if (!isAnyNoValue && perSum < 1f){
            // Clip right edge for a partial bar: percents summing below 1 stop the rounded clip at
            // that fraction of totalWidth, e.g. sum 0.6 on totalWidth 500 with padding 10 gives
            // right1 = 310, so the end cap rounds where the colored blocks end.
            val right1 =  totalWidth * (perSum + drawPercent) + halfIndicatorPadding
            if (mProgressRadius > 0) {
                val radius1 = mProgressRadius.toFloat()
                //设置裁剪区域路径
                mClipPath.addRoundRect(halfIndicatorPadding, topY, right1, bottomY, floatArrayOf(radius1, radius1, radius1, radius1, radius1, radius1, radius1, radius1), Path.Direction.CCW)
                //canvas调用 clipPath（）方法后的部分会被剪切，所以需要先保存画布状态
                state = canvas.save()
                //只在矩形框范围内对canvas进行绘制
                canvas.clipPath(mClipPath)
            }

        } else{
            if (mProgressRadius > 0) {
                val radius2 = mProgressRadius.toFloat()
                //设置裁剪区域路径
                mClipPath.addRoundRect(halfIndicatorPadding, topY, width-halfIndicatorPadding, bottomY, floatArrayOf(radius2, radius2, radius2, radius2, radius2, radius2, radius2, radius2), Path.Direction.CCW)
                //canvas调用 clipPath（）方法后的部分会被剪切，所以需要先保存画布状态
                state = canvas.save()
                //只在矩形框范围内对canvas进行绘制
                canvas.clipPath(mClipPath)
            }
        }
        for (i in 0 until size) {
            val it = mDividerPropertyList[i]
            val es = if (isAnyNoValue) percent else it.percent
            mPaint.color = it.color
            //计算每个分割块的左边界
            val left = totalWidth * drawPercent + halfIndicatorPadding + i*mDividerSpace
            drawPercent += es
            //计算每个分割块的右边界
            val right = totalWidth * (drawPercent) + halfIndicatorPadding + i*mDividerSpace

            if (it.colorArray != null && it.positionArray != null)
            {
                mPaint.shader = LinearGradient(left, topY, right, topY, it.colorArray!!, it.positionArray, Shader.TileMode.CLAMP)
            }else{
                mPaint.shader = null
            }
            canvas.drawRect(left, topY, right, bottomY, mPaint)
            //绘制分割块文字
            if (mShowIndicatorText == true) {
                canvas.drawText(it.text, left + 10f, height - 10f, mTextPaint)
            }
        }
        mPaint.shader = null
        //如果有裁剪区域，恢复为之前的状态（未被裁剪过）
        if (state != -1) {
            canvas.restoreToCount(state)
        }

        //绘制左下角位置文字
        if (mLeftBottomLabel.isNotEmpty()) {
            mPaint.color = mLeftBottomLabelColor
            mPaint.textSize = mLeftBottomLabelSize.toFloat()
            canvas.drawText(mLeftBottomLabel, halfIndicatorPadding, height - abs(mPaint.fontMetrics.descent), mPaint)
        }

        //绘制右下角位置文字
        if (mRightBottomLabel.isNotEmpty()) {
            mPaint.color = mRightBottomLabelColor
            mPaint.textSize = mRightBottomLabelSize.toFloat()
            mPaint.getTextBounds(mRightBottomLabel, 0, mRightBottomLabel.length, mLabelRect)
            canvas.drawText(mRightBottomLabel, width - halfIndicatorPadding - mLabelRect.width(), height - abs(mPaint.fontMetrics.descent), mPaint)
        }

        //绘制指示器
        val indicatorBitmap = mIndicator
        if (mShowIndicator && indicatorBitmap != null) {
            //计算当前进度占比
            var currPercent = mCurrentProgress * 1.0f / mMaxProgress
            if (currPercent > 1) {
                currPercent = 1.0f
            }

            //寻找指示器应处于那个分割条目(并非有效赋值的条目，根据所应处的位置寻找相对的空回调条目)
            var index: Int = -1
            if (isAnyNoValue) {
                //未设置值的绘制需逐步累加获取范围
                var percentSum = 0f
                for (i in 0 until size) {
                    percentSum += percent
                    // With equal shares, index ends on the first block whose cumulative end is
                    // above the progress fraction; e.g. 4 blocks and 0.6 stops at 0.75,
                    // giving index 2, and progress below 0.25 gives index 0.
                    index = i;
                    if (percentSum > currPercent) {
                        break
                    }
                }
            } else {
                //设置了有效值的，需根据当前进度来获取相对范围内的分割条目
                for (i in 0 until size) {
                    val it = mDividerPropertyList[i]
                    // Ranges are half-open, start inclusive and end exclusive, so a progress
                    // exactly on a shared boundary belongs to the later block.
                    if (mCurrentProgress >= it.startValue && mCurrentProgress < it.endValue) {
                        index = i
                        break
                    }
                }
            }

            //第一段或者结束段占比为空的情况做兜底
            if (index == -1) {
                if (mCurrentProgress < mDividerPropertyList[0].startValue) {
                    index = 0
                } else if (mCurrentProgress >= mDividerPropertyList[mDividerPropertyList.size - 1].endValue) {
                    index = mDividerPropertyList.size - 1
                }
            }
            if (index >= 0 && index < mDividerPropertyList.size) {
                val it = mDividerPropertyList[index]
                //currPosition 指示器中心应处于的位置占比
                val currPosition = if (isAnyNoValue) currPercent else min(
                    1f,
                    mDividerPropertyList.take(index).fold(0f) { acc, d -> acc + d.percent } + max(
                        0f,
                        mCurrentProgress - it.startValue
                    ) / (it.endValue - it.startValue) * it.percent
                )
                mIndicatorMatrix.reset()
                val x =totalWidth * (currPosition) + halfIndicatorPadding + index*mDividerSpace
                mIndicatorMatrix.postTranslate(
                    max(max(halfIndicatorPadding - mIndicatorWidth / 2.0f, 0f), min(x - mIndicatorWidth / 2.0f, width.toFloat() - halfIndicatorPadding - mIndicatorWidth/ 2.0f)), //大于最小距离，小于最大距离
                    topY - mIndicatorProgressDistance - mIndicatorHeight

                )
                val sx: Float = mIndicatorWidth.toFloat() / indicatorBitmap.width
                val sy: Float = mIndicatorHeight.toFloat() / indicatorBitmap.height
                // preScale is applied before the translation, so the bitmap is first scaled to
                // mIndicatorWidth x mIndicatorHeight and then moved.
                mIndicatorMatrix.preScale(sx, sy)
                canvas.drawBitmap(indicatorBitmap, mIndicatorMatrix, mPaint)

                //顶部指示器文字
                if (mIndicatorLabelEnable) {
                    val indicatorLabel: String? = it.indicatorLabel
                    if (!indicatorLabel.isNullOrEmpty()) {
                        // Same clamped position as the icon, plus half its width, giving the
                        // label's center over the icon.
                        val centerX = max(max(halfIndicatorPadding - mIndicatorWidth / 2.0f, 0f), min(x - mIndicatorWidth / 2.0f,width - halfIndicatorPadding - mIndicatorWidth / 2.0f)) + mIndicatorWidth / 2.0f
                        mPaint.textSize = mIndicatorLabelSize.toFloat()
                        mPaint.color = mIndicatorLabelColor
                        val startPosition = max(0f, centerX - mPaint.measureText(indicatorLabel) / 2)
                        // The label baseline is the tallest label height measured in onMeasure, so
                        // labels sit at the top of the view.
                        canvas.drawText(indicatorLabel, startPosition, mIndicatorLabelMaxHeight, mPaint)
                    }
                }

            }

        }

    }
    private fun getIndicatorWidth(): Int = if (mShowIndicator) mIndicatorWidth else 0
    private fun getIndicatorHeight(): Int = if (mShowIndicator) mIndicatorHeight else 0
    private fun getIndicationProgressDistance(): Int = if (mShowIndicator) mIndicatorProgressDistance else 0
    //底部文字高
    private var mBottomLabelHeight = 0f
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var height = mProgressHeight.toFloat()
        mBottomLabelHeight = 0f
        if (mIndicatorLabelEnable) {
            mIndicatorLabelMaxHeight = measureIndicatorLabelHeightMax()
            mIndicatorLabelMaxWidth = measureIndicatorLabelWidthMax()
            // Indicator labels, their gap, the indicator and its gap to the bar are stacked above
            // the bar; this branch adds the indicator height even when mShowIndicator is false.
            height +=
                mIndicatorLabelMaxHeight + mIndicatorLabelDistance + mIndicatorHeight + mIndicatorProgressDistance
        } else {
            mIndicatorLabelMaxHeight = 0f
            mIndicatorLabelMaxWidth = 0f
            if (mShowIndicator) {
                height += getIndicatorHeight() + mIndicatorProgressDistance
            }
        }
        var maxLabelSize = 0
        var maxLabelContent = ""
        if (mLeftBottomLabel.isNotEmpty()) {
            maxLabelSize = mLeftBottomLabelSize
            maxLabelContent = mLeftBottomLabel
        }
        if (mRightBottomLabel.isNotEmpty()) {
            maxLabelSize = max(maxLabelSize, mRightBottomLabelSize)
            // The right label's text wins whenever it is set, while the size used is the larger of
            // the two, so the height is measured on the right text at the larger size.
            maxLabelContent = mRightBottomLabel
        }
        if (maxLabelContent.isNotEmpty()) {
            mPaint.textSize = maxLabelSize.toFloat()
            val fontMetrics = mPaint.fontMetrics
            // top and bottom metrics give the full line height for the chosen size, reserved below
            // the bar together with mBottomLabelProgressDistance.
            mBottomLabelHeight = abs(fontMetrics.top) + abs(fontMetrics.bottom)
            height += mBottomLabelHeight + mBottomLabelProgressDistance
        }
        setMeasuredDimension(width, height.roundToInt())
    }

    private fun measureIndicatorLabelHeightMax(): Float {
        if (mDividerPropertyList.isEmpty()) {
            return 0f
        }
        val paint = Paint().apply {
            style = Paint.Style.FILL
        }
        var maxLabelHeight = 0f
        val rect = Rect()
        paint.textSize = mIndicatorLabelSize.toFloat()
        mDividerPropertyList.forEach {
            val indicatorLabel = it.indicatorLabel
            if (indicatorLabel.isNullOrEmpty().not()) {
                paint.getTextBounds(indicatorLabel, 0, indicatorLabel!!.length, rect)
                maxLabelHeight = max(maxLabelHeight, rect.height().toFloat())
            }
        }
        return maxLabelHeight
    }

    private fun measureIndicatorLabelWidthMax(): Float {
        if (mDividerPropertyList.isEmpty()) {
            return 0f
        }
        val paint = Paint().apply {
            style = Paint.Style.FILL
        }
        var maxTextWidth = 0f
        paint.textSize = mIndicatorLabelSize.toFloat()
        mDividerPropertyList.forEach {
            val indicatorLabel = it.indicatorLabel
            if (indicatorLabel.isNullOrEmpty().not()) {
                var measureText = paint.measureText(indicatorLabel)
                maxTextWidth = max(maxTextWidth, measureText)
            }
        }
        return maxTextWidth
    }

    /**
     * 分割条目属性
     */
    data class DividerProperty(
        //文字
        var text: String,
        //颜色
        @ColorInt
        var color: Int,
        //数值范围（可空）
        var startValue: Float,
        var endValue: Float,
        //占比（可空）
        var percent: Float = 0f,
        //内部指示器顶部文字（可空）
        var indicatorLabel: String? = null,
        var colorArray: IntArray? = null,
        var positionArray: FloatArray? = null
    )

    fun getCurrDivider(): DividerProperty? {
        if (mDividerPropertyList.isEmpty()) {
            return null
        }

        // 遍历 mDividerPropertyList 以查找匹配的条目
        for (item in mDividerPropertyList) {
            // Returns the first block whose half-open range holds the progress, or null, without
            // the first or last block fallback used when drawing.
            if (mCurrentProgress >= item.startValue && mCurrentProgress < item.endValue) {
                return item
            }
        }

        return null // 如果没有匹配项，则返回 null
    }
}
