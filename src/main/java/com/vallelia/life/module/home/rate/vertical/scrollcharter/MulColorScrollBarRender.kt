package com.vallelia.life.module.home.rate.vertical.scrollcharter

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.life.module.home.printAndSave
import com.vallelia.life.module.home.rate.vertical.RateMulColorBarChartInfo
import com.vallelia.life.module.home.rate.vertical.RateMulColorBarData
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

class MulColorScrollBarRender(val chartBar: CustomScrollStyleChartBar<*>,
                              var mBarWidth: Float,
                              var mPageNum: Int,
                              var mYMin: Float,
                              var mYMax: Float,
                              private var mSelectorColor: Int,
                              private var mSelectAlpha: Float = 1f):BaseScrollBarRender {

    private val TAG = "MulColorScrollBarRender"

    private val mYLabelList = mutableListOf<String>()
    private val mBottomLabelList = mutableListOf<String>()
    private val mDataList = mutableListOf<RateMulColorBarData>()
    private val mChartInfoList = mutableListOf<RateMulColorBarChartInfo>()
    private val mBottomLabelInfoList = mutableListOf<BottomLabelInfo>()
    //页面滑动偏移量
    private var mScrollX = 0f
    //每一页的宽度
    private var mPageWidth = 0f
    //是否在显示中
    private var mShowing :Boolean = false

    private var mBoundaryCallback: CustomScrollStyleChartBar.BoundaryCallback? = null
    //获取当前页第一个柱子的日期
    private var mFirstStartDate = ""
    private var mFirstEndDate = ""
    //最后一根有效柱子的日期
    private var mLastVisibleStartDate = ""
    private var mLastVisibleEndDate = ""

    //获取当前页第最后柱子的日期
    private var mLastStartDate = ""
    private var mLastEndDate = ""
    private val mChartRectF = RectF()
    private val mBottomLabelRectF = RectF()

    private val mItemChartRectF = RectF()
    data class BottomLabelInfo(
        var text: String,
        var startX: Float,
        var startY: Float,
        var endX: Float
    )

    private val mBgPaint = Paint().apply {
        style = Paint.Style.FILL
        isDither = true
        isAntiAlias = true
        color = mSelectorColor
    }

    fun getSourceDataList() = mDataList

    fun setSourceDataList(dataList: List<RateMulColorBarData>) {
        mDataList.clear()
        if (!dataList.isNullOrEmpty()) {
            mDataList.addAll(dataList)
        }
    }

    fun getChartInfoList() = mChartInfoList

    fun setChartInfoList(infoList: List<RateMulColorBarChartInfo>) {
        mChartInfoList.clear()
        if (!infoList.isNullOrEmpty()) {
            mChartInfoList.addAll(infoList)
        }
    }

    override fun drawChart(canvas: Canvas, contentRectF: RectF, paint: Paint) {
        // Visibility and the first/last visible dates are reset every frame, so a page that
        // returns early reports itself hidden with empty dates.
        mShowing = false
        mFirstStartDate = ""
        mFirstEndDate = ""
        mLastStartDate = ""
        mLastEndDate = ""
        mLastVisibleEndDate = ""
        mLastVisibleStartDate = ""

        if (mChartInfoList.isEmpty()) {
            return
        }


        var newPageOffset = getPageOffset()
        CommonLogUtil.d(TAG, "pageOffset=$newPageOffset,leftMaxOffset=${getLeftMaxScrollOffset()}" +
                ",rightMaxOffset=${getRightMaxScrollOffset()},mPageNum=$mPageNum" +
                ",mPageWidth=$mPageWidth,mScrollX=$mScrollX")

        // A negative scroll past the leftmost page is clamped back to the boundary, and the page
        // offset is recomputed from the clamped value so the bars stop exactly at the edge instead
        // of overshooting.
        if (mScrollX < 0 && (-mScrollX) >= getLeftMaxScrollOffset()) {
            CommonLogUtil.d(TAG, "达到左边界 mPageNum=$mPageNum")
            CommonLogUtil.d(TAG, "oldScroll=$mScrollX,newScroll=${Math.max(mScrollX, -getLeftMaxScrollOffset())}")
            mScrollX = Math.max(mScrollX, -getLeftMaxScrollOffset())
            // Same formula as getPageOffset, repeated because mScrollX was just clamped and the
            // earlier value is stale.
            newPageOffset = mPageNum * mPageWidth + mScrollX
            mBoundaryCallback?.onBoundaryRight(mPageNum)
        } else if(mScrollX >= getRightMaxScrollOffset()){
            CommonLogUtil.d(TAG, "达到右边界 mPageNum=$mPageNum")
            CommonLogUtil.d(TAG, "oldScroll=$mScrollX,newScroll=${Math.min(getRightMaxScrollOffset(), mScrollX)}")
            mScrollX = Math.min(getRightMaxScrollOffset(), mScrollX)
            newPageOffset = mPageNum * mPageWidth + mScrollX
            mBoundaryCallback?.onBoundaryLeft(mPageNum)
        }

        CommonLogUtil.d(TAG, "newPageOffset=$newPageOffset,mPageNum=${mPageNum}")
        // Bars are sorted by left edge in calculateChartPosition, so checking only the last bar's
        // right edge and the first bar's left edge is enough to tell that the whole page is off
        // screen.
        if (mChartInfoList.last().position.right + newPageOffset < contentRectF.left) {
            printAndSave("图表整体处于不可见状态不绘制(屏幕左边),mPageNum=$mPageNum", TAG)
            chartBar.updateShowState(false, mPageNum, mYLabelList, mYMin, mYMax)
            return
        } else if (mChartInfoList.first().position.left + newPageOffset > contentRectF.right) {
            printAndSave("图表整体处于不可见状态不绘制(屏幕右边),mPageNum=$mPageNum", TAG)
            chartBar.updateShowState(false, mPageNum, mYLabelList, mYMin, mYMax)
            return
        }

        mShowing = true
        chartBar.updateShowState(true, mPageNum, mYLabelList, mYMin, mYMax)

        mChartInfoList.forEachIndexed { index, info ->
            if (info.position.top >= info.position.bottom) {
                return@forEachIndexed
            }
            mItemChartRectF.set(info.position)
            mItemChartRectF.left += newPageOffset
            mItemChartRectF.right += newPageOffset

            // Reports the bar whose right edge sits within one bar width of the content's right
            // edge, which is the rightmost bar still fully on screen.
            if (contentRectF.right - mItemChartRectF.right < mBarWidth && contentRectF.right >= mItemChartRectF.right) {
                chartBar.updateLastDot(info.dataIndex, mPageNum)
            }

            paint.color = info.color
            // info.alpha is taken as a 0..1 fraction; 0.5 becomes paint alpha 127.
            paint.alpha = (info.alpha * 255).toInt()

            if (info.topRadius > 0 && info.bottomRadius > 0) {
                // When rounding both ends would spill past both the top and the bottom, the bar is
                // shrunk inward by each radius so the rounded caps stay inside the content area.
                if (mItemChartRectF.bottom + info.bottomRadius > contentRectF.bottom
                        && mItemChartRectF.top - info.topRadius < contentRectF.top
                ) {
                    mItemChartRectF.bottom = contentRectF.bottom - info.bottomRadius
                    mItemChartRectF.top = contentRectF.top + info.topRadius
                    canvas.drawRoundRect(mItemChartRectF, info.topRadius, info.bottomRadius, paint)
                    if (mSelectedIndex == index) {
                        canvas.drawRoundRect(mItemChartRectF, info.topRadius, info.bottomRadius, mBgPaint)
                    }
                } else if (mItemChartRectF.bottom + info.bottomRadius > contentRectF.bottom) {
                    //平移圆角矩形高度不够，不需要平移会越过顶部，超出显示区域，变成圆形
                    if (mItemChartRectF.bottom - mItemChartRectF.top >= info.topRadius + info.bottomRadius)  {
                        val oldHeight = mItemChartRectF.bottom - mItemChartRectF.top
                        // Keeps the height and moves the bar up so the bottom cap ends
                        // topRadius... bottomRadius above the content bottom; for example bottom
                        // 500, radius 4, height 40 gives 456..496.
                        mItemChartRectF.bottom = contentRectF.bottom - info.bottomRadius
                        mItemChartRectF.top = mItemChartRectF.bottom - oldHeight
                        canvas.drawRoundRect(mItemChartRectF, info.topRadius, info.bottomRadius, paint)
                        if (mSelectedIndex == index) {
                            canvas.drawRoundRect(mItemChartRectF, info.topRadius, info.bottomRadius, mBgPaint)
                        }
                    } else {
                        canvas.drawOval(mItemChartRectF, paint)
                        if (mSelectedIndex == index) {
                            canvas.drawOval(mItemChartRectF, mBgPaint)
                        }
                    }
                }
                //平移圆角距离顶部距离不够，越过了显示区域
                 else if (mItemChartRectF.top - info.topRadius < contentRectF.top) {
                     if (mItemChartRectF.bottom - mItemChartRectF.top >= info.topRadius + info.bottomRadius)  {
                        //可以形成圆角矩形
                        val oldHeight = mItemChartRectF.bottom - mItemChartRectF.top
                        mItemChartRectF.top = contentRectF.top + info.topRadius
                        // The bar is pushed down to start topRadius below the content top and
                        // loses topRadius of height; for example top 2, radius 4, height 40 gives
                        // 4..40 becoming top 6, bottom 42.
                        mItemChartRectF.bottom = mItemChartRectF.top + oldHeight - info.topRadius
                        canvas.drawRoundRect(mItemChartRectF, info.topRadius, info.bottomRadius, paint)
                        if (mSelectedIndex == index) {
                            canvas.drawRoundRect(mItemChartRectF, info.topRadius, info.bottomRadius, mBgPaint)
                        }
                    } else {
                        canvas.drawOval(mItemChartRectF, paint)
                        if (mSelectedIndex == index) {
                            canvas.drawOval(mItemChartRectF, mBgPaint)
                        }
                    }
                } else {
                      if (mItemChartRectF.bottom - mItemChartRectF.top >= info.topRadius + info.bottomRadius)  {
                        //可以形成圆角矩形
                        canvas.drawRoundRect(mItemChartRectF, info.topRadius, info.bottomRadius, paint)
                        if (mSelectedIndex == index) {
                            canvas.drawRoundRect(mItemChartRectF, info.topRadius, info.bottomRadius, mBgPaint)
                        }
                    } else {
                        canvas.drawOval(mItemChartRectF, paint)
                        if (mSelectedIndex == index) {
                            canvas.drawOval(mItemChartRectF, mBgPaint)
                        }
                    }
                }
            } else {
                if (info.topRadius > 0) {
                    //上部分圆角
                    val count = canvas.save()
                    canvas.clipRect(mItemChartRectF)
                    // Extends past the clip so the unwanted lower rounded corners fall outside it.
                    mItemChartRectF.bottom += info.topRadius
                    canvas.drawRoundRect(mItemChartRectF, info.topRadius, info.topRadius, paint)
                    if (mSelectedIndex == index) {
                        canvas.drawRoundRect(mItemChartRectF, info.topRadius, info.topRadius, mBgPaint)
                    }
                    canvas.restoreToCount(count)
                } else  if (info.bottomRadius > 0){
                    //下部分圆角
                    val count = canvas.save()
                    canvas.clipRect(mItemChartRectF)
                    // Mirror of the top case: extends upward past the clip so only the bottom
                    // corners remain rounded.
                    mItemChartRectF.top -= info.bottomRadius
                    canvas.drawRoundRect(mItemChartRectF, info.bottomRadius, info.bottomRadius, paint)
                    if (mSelectedIndex == index) {
                        canvas.drawRoundRect(mItemChartRectF, info.bottomRadius, info.bottomRadius, mBgPaint)
                    }
                    canvas.restoreToCount(count)
                } else {
                    //平常柱子
                    canvas.drawRect(mItemChartRectF, paint)
                    if (mSelectedIndex == index) {
                        canvas.drawRect(mItemChartRectF, mBgPaint)
                    }
                }
            }
            // A bar counts as visible when either its left or its right edge lies within the
            // content area, so partly visible bars are included.
            if ((contentRectF.left <= mItemChartRectF.left && mItemChartRectF.left <= contentRectF.right)
                || (contentRectF.left <= mItemChartRectF.right && mItemChartRectF.right <= contentRectF.right)) {
                // The first visible date comes only from bars with effect set, while the last
                // visible date takes any visible bar and the last valid date again only effect
                // bars.
                if ((mFirstStartDate.isNullOrEmpty() || mFirstEndDate.isNullOrEmpty()) && info.effect) {
                    mFirstStartDate = info.startDate
                    mFirstEndDate = info.endDate
                }
                mLastStartDate = info.startDate
                mLastEndDate = info.endDate
                if (info.effect) {
                    mLastVisibleEndDate = info.endDate
                    mLastVisibleStartDate = info.startDate
                }
            }
        }
    }

    override fun getFirstVisibleBarInfo(): Pair<String, String> {
        return Pair(mFirstStartDate, mFirstEndDate)
    }

    override fun getLastVisibleBarInfo(): Pair<String, String> {
        return Pair(mLastStartDate, mLastEndDate)
    }

    override fun getLastVisibleValidBarInfo(): Pair<String, String> {
        return Pair(mLastVisibleStartDate, mLastVisibleEndDate)
    }

    override fun drawBottomLabel(canvas: Canvas, paint: Paint) {
        var newPageOffset = getPageOffset()
        if (mScrollX < 0 && (-mScrollX) >= getLeftMaxScrollOffset()) {
            mScrollX = Math.max(mScrollX, -getLeftMaxScrollOffset())
            newPageOffset = mPageNum * mPageWidth + mScrollX
        } else if(mScrollX >= getRightMaxScrollOffset()){
            mScrollX = Math.min(getRightMaxScrollOffset(), mScrollX)
            newPageOffset = mPageNum * mPageWidth + mScrollX
        }

        if (mChartInfoList.isNotEmpty()) {
            if (mChartInfoList.last().position.right + newPageOffset < chartBar.mRenderContent.left) {
                printAndSave("图表整体处于不可见状态不绘制底部标签(屏幕左边),mPageNum=$mPageNum", TAG)
                return
            } else if (mChartInfoList.first().position.left + newPageOffset > chartBar.mRenderContent.right) {
                printAndSave("图表整体处于不可见状态不绘制底部标签(屏幕右边),mPageNum=$mPageNum", TAG)
                return
            }
        }

        var endOffset = 0f
        mBottomLabelInfoList.forEach { info ->
            if (info.text.isNullOrEmpty()) {
                return@forEach
            }

            // Labels are dropped, not shifted, when they start at or before the end of the
            // previously drawn label; endOffset is in unshifted page coordinates, as are startX
            // and endX.
            if (info.startX <= endOffset) {
                printAndSave("标签 ${info.text}的绘制会覆盖前面的文本，禁止绘制", TAG)
            } else {
                canvas.drawText(info.text, info.startX + newPageOffset, info.startY, paint)
                endOffset = info.endX
            }
        }
    }

    private fun getPageOffset(): Float {
        return mPageNum * mPageWidth + mScrollX
    }

    /**
     * Limit for scrolling with a negative scrollX, taken from the last page number; the abs()
     * makes it work whichever sign that page number has.
     */
    private fun getLeftMaxScrollOffset() =  Math.abs(chartBar.getLastPageNum()) * mPageWidth

    private fun getRightMaxScrollOffset() = Math.abs(chartBar.getFirstPageNum()) * mPageWidth

    override fun getChartArea(): RectF  = mChartRectF

    override fun getBottomLabelArea(): RectF = mBottomLabelRectF

     fun updatePageNum(pageNum: Int) {
        this.mPageNum = pageNum
    }

    override fun updateScroll(scrollX: Float, scrollY: Float) {
        this.mScrollX = scrollX
    }

    override fun calculateChartPosition(contentRectF: RectF) {
        chartBar.adjustLabelMaxineValue() //调整最大Y轴的值
        this.mChartInfoList.clear()
        val xLabelCount = chartBar.xMaxValue - chartBar.xMinValue + 1
        val yMaxGap = chartBar.yMaxValue - chartBar.yMinValue
        // Needs at least two x positions and a positive y range, otherwise the gap divisions below
        // would divide by zero or give no scale; the chart info list stays empty in that case.
        if (xLabelCount <= 1 || yMaxGap <= 0 || mDataList.isEmpty()) {
           return
        }

        if (mDataList.size > 1) {
            // Sorting by xLocation keeps dataIndex values ordered along the x axis, since
            // dataIndex is the index after sorting.
            mDataList.sortBy {
                it.xLocation
            }
        }

        val xGapValue = contentRectF.width() / xLabelCount
        val yGapValue = contentRectF.height() / yMaxGap

        mDataList.forEachIndexed { dataIndex, data ->
            if (data.valueList.isNullOrEmpty()) {
                return@forEachIndexed
            }
            data.valueList.forEach { dataBean ->
                val bean = dataBean
                val position: Float
                if (chartBar.bottomLabelCenter) {
                    //底部label居中显示
                    position = contentRectF.left + (data.xLocation - chartBar.xMinValue) * xGapValue + xGapValue / 2 - mBarWidth / 2
                } else {
                    position = contentRectF.left + (data.xLocation - chartBar.xMinValue) * xGapValue
                }
                // Equal min and max would give a bar of zero height, which drawChart skips, so the
                // range is widened by 0.1 on each side; this writes back into the source data, so
                // each recalculation widens it again.
                if (bean.max == bean.min) {
                    bean.min = bean.min - 0.1F
                    bean.max = bean.max + 0.1F
                }
                val stopX = position + mBarWidth
                // Bars whose right edge falls outside the content area are not added at all,
                // instead of being clipped.
                if (stopX > contentRectF.right || contentRectF.left > stopX) {
                    //超出显示区域
                    return@forEach
                }
                mChartInfoList.add(RateMulColorBarChartInfo(dataIndex,
                    RectF(position,
                        min(contentRectF.bottom - (bean.max - chartBar.yMinValue) * yGapValue, contentRectF.bottom),
                        stopX,
                        min(contentRectF.bottom - (bean.min - chartBar.yMinValue) * yGapValue, contentRectF.bottom)),
                        bean.color, bean.alpha, bean.topRadius, bean.bottomRadius, data.xLocation.roundToInt(), data.effect,
                        bean.startDate, bean.endDate))
            }
        }

        if (mChartInfoList.size > 1) {
            // drawChart's off-screen check and the first/last date tracking depend on this
            // left-to-right order.
            mChartInfoList.sortBy {
                it.position.left
            }
        }
    }

    override fun calculateBottomLabelPosition(contentRectF: RectF, paint: Paint, bottomPosition: Float) {
        mBottomLabelInfoList.clear()

        if (mBottomLabelList.size == 0) {
            return
        }

        val fontMetrics = paint.fontMetrics
        val axisLabelNum = mBottomLabelList.size
        // In centred mode each label owns a slot of width/count; otherwise labels sit on tick
        // marks, so a single label would divide by zero here.
        val longGapValue = if (bottomLabelCenter()) {
            //底部标签跟图表的位置是居中显示的
            contentRectF.width() / axisLabelNum
        } else {
            contentRectF.width() / (axisLabelNum - 1)
        }

        mBottomLabelList.forEachIndexed { index, text ->
        val textLength = paint.measureText(text)
            if (bottomLabelCenter()) {
                //label居中显示
                var startX = contentRectF.left + (index + 0.5f) * longGapValue - textLength / 2 //居中显示
                if (index == 0) {
                    // The first centred label is nudged 10px right, and any label that would pass
                    // the right edge is pulled back so it ends at the right edge.
                    startX += 10f
                }
                var stopX = startX + textLength
                if (stopX > contentRectF.right) {
                    stopX = contentRectF.right
                    startX = stopX - textLength
                }
                mBottomLabelInfoList.add(BottomLabelInfo(text, startX, bottomPosition - abs(fontMetrics.descent) , stopX))
            } else {
                //第一个跟最后一个label需要特殊处理，否则label会显示不了
                if (index == 0) {
                    mBottomLabelInfoList.add(BottomLabelInfo(text,contentRectF.left,
                        bottomPosition - abs(fontMetrics.descent), contentRectF.left + textLength))
                } else if (index == axisLabelNum -1) {
                    mBottomLabelInfoList.add(BottomLabelInfo(text,contentRectF.right - textLength,
                        bottomPosition - abs(fontMetrics.descent), contentRectF.right))
                } else {
                    //以刻度位置为中心显示
                    mBottomLabelInfoList.add(BottomLabelInfo(text,
                        contentRectF.left - textLength / 2 + index * longGapValue,
                        bottomPosition - abs(fontMetrics.descent),
                        contentRectF.left + textLength / 2 + index * longGapValue))
                }
            }
        }

    }

    override fun canClick(): Boolean {
        return !mChartInfoList.isEmpty()
    }

    override fun getNearestChartIndex(touchX: Float, dragging: Boolean): Pair<Pair<Int, Int>, Float>? {
        // Returns null when the selection alpha is 1 or more, which turns off hit testing for this
        // renderer.
        if (mChartInfoList.isEmpty() || mSelectAlpha >= 1f) {
            return null
        }
        val size = mChartInfoList.size
        val newPageOffset = getPageOffset()
        var resultIndex = -1
        var resultBlockIndex = -1
        var distance = -1f
        for (index in 0 until size) {
            val info = mChartInfoList[index]
            if (!info.effect) {
                continue
            }
            // Sum of the distances from the touch to both bar edges; inside a bar this equals the
            // bar width, so any touch inside a bar ties at the minimum.
            val tDistance = Math.abs(touchX - info.position.left - newPageOffset) + Math.abs(touchX - info.position.right - newPageOffset)
            // Only bars fully inside the render area can be picked.
            if (info.position.left + newPageOffset < chartBar.mRenderContent.left
                    || info.position.right + newPageOffset > chartBar.mRenderContent.right) {
                //不在显示区域内
                continue
            }
            if (distance == -1f || tDistance < distance) {
                distance = tDistance
                resultIndex = info.dataIndex
                resultBlockIndex = info.xLocation
            }
        }
        return if(resultIndex >= 0) {
            Pair(Pair(resultIndex, resultBlockIndex), distance)
        } else {
            null
        }
    }

    override fun getClickMaxDistance(): Int  = 10


    override fun getRect(index: Int): RectF? {
        if (index < 0 || index >= mChartInfoList.size) {
            return null
        }
        val rectF =  RectF(mChartInfoList[index].position)
        val scrollXPageOffset = getPageOffset()
        // Applies the page offset to a copy, so the stored rectangle stays where the bar was laid
        // out.
        rectF.right += scrollXPageOffset
        rectF.left += scrollXPageOffset
        return rectF
    }

    override fun getDataIndex(chartIndex: Int): Int {
        if (chartIndex < 0 || chartIndex >= mChartInfoList.size) {
            return -1
        }
        return mChartInfoList[chartIndex].dataIndex
    }

    override fun getPageNum(): Int {
       return mPageNum
    }

    override fun bottomLabelCenter(): Boolean {
        return chartBar.bottomLabelCenter
    }

    override fun updatePageWidth(pageWidth: Float) {
        this.mPageWidth = pageWidth
    }

    override fun clearData() {
        mDataList.clear()
        mChartInfoList.clear()
        mBottomLabelInfoList.clear()
        mBottomLabelList.clear()
        mYLabelList.clear()
        mScrollX = 0f
        mPageWidth = 0f
        mPageNum = 0
        mChartRectF.set(0f,0f,0f,0f)
        mBottomLabelRectF.set(0f,0f,0f,0f)
        mBoundaryCallback = null
    }

    override fun getBottomLabelList(): MutableList<String> = mBottomLabelList

    override fun getYLabelList(): MutableList<String> = mYLabelList

    override fun getYMin(): Float = mYMin

    override fun getYMax(): Float = mYMax

    var mSelectedIndex = -1

    override fun updateSelectIndex(index: Int) {
        mSelectedIndex = index
    }

    override fun showIng(): Boolean = mShowing

    fun setBottomLabelList(bottomLabelList: MutableList<String>) {
        mBottomLabelList.clear()
        mBottomLabelInfoList.clear()
        if (!bottomLabelList.isNullOrEmpty()) {
            mBottomLabelList.addAll(bottomLabelList)
        }
    }

    fun setYLabelList(yLabelList: MutableList<String>) {
        mYLabelList.clear()
        if (!yLabelList.isNullOrEmpty()) {
            mYLabelList.addAll(yLabelList)
        }
    }

    fun setBoundaryCallback(boundaryCallback: CustomScrollStyleChartBar.BoundaryCallback?) {
        this.mBoundaryCallback = boundaryCallback
    }


}
