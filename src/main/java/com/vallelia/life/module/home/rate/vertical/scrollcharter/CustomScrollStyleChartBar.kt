package com.vallelia.life.module.home.rate.vertical.scrollcharter

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PathEffect
import android.graphics.Rect
import android.graphics.RectF
import android.os.Vibrator
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import com.vallelia.common.log.CommonLogUtil
import com.vallelia.life.bean.BaseCharBean
import com.vallelia.life.customview.charter.CustomChatBar
import com.vallelia.life.customview.charter.GridLineInfo
import com.vallelia.life.module.home.printAndSave
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

open class CustomScrollStyleChartBar<T : BaseCharBean> constructor(
        context: Context?, attrs: AttributeSet? = null
) :
        CustomChatBar<T>(context, attrs) {
    private val TAG = "CustomScrollStyleChartBar"

    private val mRenderList = mutableListOf<BaseScrollBarRender>()

    val mRenderContent = RectF()

    var mTotalScrollX = 0f

    private var mMaxScrollX = 0f

    private var mSelectedIndex = -1

    //规定超过多少像素之后不展示点击选中详情View
    private val mHideDetailViewMinDistance = 50

    data class YLabelInfo(val labelList: List<String>, val yMin: Float, val yMax: Float)

    private val mClickDuration = 200

    //限制点击最大距离
    private val mClickMaxDistance = 50

    private var mClickX = 0f

    private var mDownTimeInMillis: Long = 0

    private var mUpTimeInMillis: Long = 0

    private var mClickIndex = -1

    private var mClickDataIndex = -1

    private var mClickPageNum = -1

    private var mClickReact = RectF()

    //最大最小页面编号
    private var mMinPageNum = 0

    private var mMaxPageNum = 0

    private var mClickCallback: ChartClickListener? = null

    private var mPageStateChangedCallback: PageStateChangedCallback? = null

    //用于是否更新坐标信息
    private val mShowMap = mutableMapOf<Int, YLabelInfo>()

    //最后一个绘制的点坐标
    private var mLastDataIndex = -1

    private var mLastPageNum = 0

    //已绘制的页面信息
    private var mHasShowedPageList = mutableSetOf<Int>()

    private var mShowPage = 0

    private var mTouchX = 0F

    fun updateLastDot(dataIndex: Int, pageNum: Int) {
        mLastDataIndex = dataIndex
        mLastPageNum = pageNum
        printAndSave("当前图表显示的最后一个点的信息 dataIndex=$dataIndex,pageNum=$pageNum",TAG)
    }

    /**
     * 更新显示状态
     * 当Y轴上的信息发生变更的时候，请使用此方法
     *
     * @param show true显示 false隐藏
     * @param yLabelList Y轴信息
     */
    fun updateShowState(show: Boolean, pageNum: Int,yLabelList: List<String>, yMin: Float, yMax: Float) {
        printAndSave("第${pageNum} 页 ${if (show) "显示" else "隐藏"},mShowMap=${mShowMap},yLabelList=${yLabelList},yMin=${yMin},yMax=${yMax},mYMinValue=${yMinValue},mYMaxValue=${yMaxValue}",TAG)
        if (show) {
            mHasShowedPageList.add(pageNum)
            mPageStateChangedCallback?.onPageShow(pageNum)
        } else {
            mHasShowedPageList.remove(pageNum)
            mPageStateChangedCallback?.onPageHide(pageNum)
        }
        // A page already in mShowMap is treated as shown; repeated show or hide calls for the same
        // page skip the Y axis update but still fire the page callbacks above.
        val mapData = mShowMap[pageNum]
        if (show && mapData != null) {
            printAndSave("检测到已经在显示中了，不用刷新Y轴标签",TAG)
            return
        }
        if (!show && mapData == null) {
            printAndSave("检测到已经处于隐藏中了，不用刷新Y轴标签",TAG)
            return
        }
        if (show) {
            // Checked before this page is stored, so the first shown page always updates the Y
            // axis; later pages rest on the yMin/yMax comparisons.
            var isItemShow = mShowMap.isEmpty()
            mShowMap[pageNum] = YLabelInfo(yLabelList, yMin, yMax)
            // Y range only widens while pages are shown: labels and bounds are replaced only when
            // the new page needs a lower min or higher max.
            isItemShow = isItemShow || yMin < yMinValue
            isItemShow = isItemShow || yMax > yMaxValue
            if (isItemShow) {
                setLabelYLeftList(yLabelList)
                yMinValue = yMin
                yMaxValue = yMax
                printAndSave("Y轴信息发生变更，即将重新绘制图表 mYMinValue=${yMinValue},mYMaxValue=${yMaxValue}",TAG)
            }
        } else {
            mShowMap.remove(pageNum)
            if (mShowMap.isNotEmpty()) {
                // On hide, the Y axis falls back to the last entry of the map's iteration order,
                // which for the default mutableMapOf is insertion order.
                val lastValue = mShowMap.values.last()
                if (yMinValue != lastValue.yMin || yMaxValue != lastValue.yMax){
                    setLabelYLeftList(lastValue.labelList)
                    yMinValue = lastValue.yMin
                    yMaxValue = lastValue.yMax
                    printAndSave("Y轴信息发生变更，即将重新绘制图表2 mYMinValue=${yMinValue},mYMaxValue=${yMaxValue}",TAG)
                }
            }
        }
    }

    override fun caluteCirclePosition() {
    }

    override fun canTouch(): Boolean {
        // No touch handling while the entrance animation runs or has started.
        if (mAnimator != null && mAnimator!!.isRunning) return false
        if (mAnimator != null && mAnimator!!.isStarted) return false
        if (mRenderList.isEmpty()) return false
        mRenderList.forEach {
            if (it.canClick())
                return true
        }
        // Touch is enabled when any render is clickable, or else only when a click callback is
        // set.
        return mClickCallback != null
    }

    /**
     * 页面边界回调
     */
    interface BoundaryCallback {
        fun onBoundaryLeft(pageNum: Int)

        fun onBoundaryRight(pageNum: Int)
    }

    interface PageStateChangedCallback {
        fun onPageShow(pageNum: Int)

        fun onPageHide(pageNum: Int)
    }

    //点击回调
    interface ChartClickListener {
        fun onChartClick(target: View, chartRectF: RectF, dataIndex: Int, chartIndex: Int, bottomLinePosition: Float, pageNum: Int)

        fun onCancelChartClick()

        fun onDragChartComplete()
    }

    override fun onChartClick(chartIndex: Int) {
        // mClickIndex is the field set by queryNearestTouchIndex, not the chartIndex argument.
        if (mClickCallback != null && mClickIndex >= 0) {
            // Without a bottom grid line the view's full height is passed as the bottom position.
            mClickCallback!!.onChartClick(this, mClickReact, mClickDataIndex, mClickIndex, bottomXGridLineInfo?.mStartY?: height.toFloat(),mClickPageNum)
            mSelectedIndex = chartIndex
            refreshChart(false)
        } else {
            mClickCallback?.onCancelChartClick()
        }
    }

    override fun getYMin(): Float {
        return yMinValue
    }

    override fun getYMax(): Float {
        return yMaxValue
    }

    fun updateSelectedIndex(selectedIndex: Int) {
        // Ignores repeats so renders are not updated needlessly.
        if (selectedIndex == mSelectedIndex)
            return
        mSelectedIndex = selectedIndex
        mRenderList.forEach {
            it.updateSelectIndex(mSelectedIndex)
        }
    }

    fun updateShowPage(showPage: Int) {
        mShowPage = showPage
        CommonLogUtil.d(TAG, "更新显示页面 mShowPage=$mShowPage")
    }

    override fun measureLeftLineToLeftDistance(): Float {
        var label = 0f
        if (leftLabelEnabled && mLabelYLeftList.size > 0) {
            label =
                    measureLeftLabelMaxWidth() + leftLabelLineDistance
        }
        // Left inset = axis line width, plus the wider of the Y labels or bottom title, plus the
        // circle radius and border so edge dots are not clipped.
        return (if (leftLineEnabled) {
            0f + leftLineWidth
        } else {
            0f
        }) + max(
                label, measureBottomLableTitleRect().width() + bottomTitleToYDistance
        ) + circleRadius + circleBorderWidth
    }

    override fun drawXGridLineByPer(canvas: Canvas) {
        if (!drawXGridLine) return
        if (yLeftCount < 1 && yRightCount < 1) return
        mPaint.reset()
        mPaint.textSize = leftLabelSize
        mPaint.style = Paint.Style.FILL
        val bounds = Rect()
        mPaint.getTextBounds("AA", 0, 2, bounds)
        var maxHeight = chartHeight
        val maxCount = max(yLeftCount, yRightCount)
        if (maxCount > 1)
            // Spacing between grid lines; maxCount lines span chartHeight in maxCount-1 gaps.
            // Example: height 400, 5 labels gives 100px.
            maxHeight = (maxHeight * 1.0 / (maxCount - 1)).toFloat()
        mPaint.reset()
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.STROKE
        if (xLineVisul) {
            val effects: PathEffect = DashPathEffect(floatArrayOf(15f, 5f), 5f)
            mPaint.pathEffect = effects
        } else
            mPaint.pathEffect = null
        mPaint.color = gridXColor
        mPaint.strokeWidth = gridXHeight
        var startX = measureLeftLineToLeftDistance()
        var stopY: Float
        for (i in 0 until maxCount) {
            stopY = chartBottom - maxHeight * i
            canvas.drawLine(startX, stopY, width.toFloat(), stopY, mPaint)
            // Entries are added on every draw; this method does not clear mXGrindLineList.
            mXGrindLineList.add(GridLineInfo(startX, stopY, width.toFloat(), stopY))
        }
    }

    override fun drawChat(canvas: Canvas) {
        super.drawChat(canvas)
        if (mRenderList.isNotEmpty()) {
            restorePaint()
            mPaint.color = lineColor

            //裁剪Canvas
            val saveCount = canvas.save()
            canvas.clipRect(mRenderContent)

            // With N renders the scroll span is (N-1) page widths. Example: 4 pages of 300px gives
            // 900.
            mMaxScrollX = (mRenderList.size - 1) * mRenderContent.width()
            //生效一次移动
            for (index in 0 until mRenderList.size) {
                if (mRenderList[index].getPageNum() == mShowPage) {
                    //(mMaxPageNum - mRenderList[index].getPageNum()) * mRenderContent.width() 表示两边差的页数乘以页面宽度
                    mTotalScrollX = (mMaxPageNum - mRenderList[index].getPageNum()) * mRenderContent.width()
                    // Reset so the jump to mShowPage applies once; later draws keep the user's
                    // scroll until updateShowPage is called again.
                    mShowPage = Int.MIN_VALUE
                    break
                }
            }
            //不可拖动超出最左边或者是最右边
            if (abs(mTotalScrollX) > mMaxScrollX) {
                mTotalScrollX = if (mTotalScrollX < 0) -mMaxScrollX else mMaxScrollX
            }
            //绘制每一页
            mRenderList.forEach {
                it.drawChart(canvas, mRenderContent, mPaint)
            }
            canvas.restoreToCount(saveCount)
        }
    }

    private fun calculateRenderContent() {
        mRenderContent.left = measureLeftLineToLeftDistance()
        when (leftLabelTopDownAlign) {
            Gravity.BOTTOM -> mRenderContent.top = 0f
            Gravity.TOP -> {
                if (mLabelYLeftList.isEmpty() && mLabelYRightList.isEmpty()) {
                    mRenderContent.top = 0f
                } else {
                    mPaint.textSize = Math.max(leftLabelSize, rightLabelSize)
                    val fontMetrics = mPaint.fontMetricsInt
                    // TOP alignment leaves a full label line height above the chart; other
                    // alignments leave half.
                    mRenderContent.top = (abs(fontMetrics.top) + abs(fontMetrics.bottom)).toFloat()
                }
            }
            else -> {
                if (mLabelYLeftList.isEmpty() && mLabelYRightList.isEmpty()) {
                    mRenderContent.top = 0f
                } else {
                    mPaint.textSize = Math.max(leftLabelSize, rightLabelSize)
                    val fontMetrics = mPaint.fontMetricsInt
                    mRenderContent.top = (abs(fontMetrics.top) + abs(fontMetrics.bottom)) / 2F
                }
            }
        }
        mRenderContent.right = width.toFloat()
        mRenderContent.bottom = chartBottom
    }

    private fun hasBottomLabelList(): Boolean {
        mRenderList.forEach { render ->
            if (render.getBottomLabelList().isNotEmpty()) {
                render.getBottomLabelList().forEach {
                    if (it.isNotEmpty()) return true
                }
            }
        }
        return false
    }

    override fun measureBottomLineToBottomDistance(): Int {
        var count = 0
        if (bottomLineEnabled)
            count += bottomLineHeight
        // Label space is reserved only when some render has a non-empty bottom label.
        if (bottomLabelEnabled && hasBottomLabelList()) {
            count += bottomLabelLineDistance
            mPaint.textSize = bottomLabelSize
            val fontMetrics = mPaint.fontMetricsInt
            count += abs(fontMetrics.top) + abs(fontMetrics.bottom)
        }
        count += paddingBottom
        return count
    }

    override fun drawBottomLabel(canvas: Canvas) {
        // The render area is computed here, before pages are laid out; drawChat uses the result.
        calculateRenderContent()
        if (mRenderList.isEmpty()) return
        restorePaint()
        mPaint.textSize = bottomLabelSize
        mPaint.color = bottomLabelColor
        mRenderList.forEach {
            it.updatePageWidth(mRenderContent.width())
            it.calculateChartPosition(mRenderContent)
            // Bottom labels are positioned against the view bottom minus padding.
            it.calculateBottomLabelPosition(mRenderContent, mPaint, this.height.toFloat() - paddingBottom)
            it.drawBottomLabel(canvas, mPaint)
        }
    }

    fun getLastShowDataIndex(): Int {
        return mLastDataIndex
    }

    fun getLastShowPageNum(): Int {
        return mLastPageNum
    }

    private fun restorePaint() {
        mPaint.reset()
        mPaint.isDither = true
        mPaint.isAntiAlias = true
        mPaint.style = Paint.Style.FILL
    }

    @Synchronized
    fun addRender(render: BaseScrollBarRender) {
        mRenderList.add(render)
        // Starting values are 0, so before the first clearRender the range always includes page 0.
        mMaxPageNum = max(mMaxPageNum, render.getPageNum())
        mMinPageNum = min(mMinPageNum, render.getPageNum())
        // A new render starts at the current scroll offset so it lines up with pages already
        // shown.
        render.updateScroll(mTotalScrollX, 0f)
        printAndSave("addRender mMaxPageNum=$mMaxPageNum,mMinPageNum=${mMinPageNum},mTotalScrollX=${mTotalScrollX}",TAG)
    }

    @Synchronized
    fun removeRender(render: BaseScrollBarRender) {
        val index = mRenderList.indexOf(render)
        // Removing a render does not shrink mMaxPageNum or mMinPageNum.
        if (index > -1) mRenderList.removeAt(index)
    }

    @Synchronized
    fun clearRender() {
        mRenderList.clear()
        //清空之后，重置这些信息
        mShowMap.clear()
        // Sentinels so the next addRender's max/min take the first render's pageNum; before any
        // render is added, getFirstPageNum/getLastPageNum return these extremes.
        mMaxPageNum = Int.MIN_VALUE
        mMinPageNum = Int.MAX_VALUE
        // -1 only matches a render with pageNum -1; drawChat then jumps to it once.
        mShowPage = -1
    }

    fun getFirstPageNum(): Int {
        return mMinPageNum
    }

    fun getLastPageNum(): Int {
        return mMaxPageNum
    }

    fun setClickCallback(callback: ChartClickListener) {
        this.mClickCallback = callback
        this.setOnTouchListener(this)
    }

    fun setPageStateChangedCallback(changedCallback: PageStateChangedCallback?) {
        this.mPageStateChangedCallback = changedCallback
    }

    /*
     * 查询最近的选点位置
     * @param x 触摸点X坐标
     * @param dragging 是否处于拖动中
     * @return 选中的索引，没有选中时返回-1
     * */
    override fun queryNearestTouchIndex(
            x: Float, dragging: Boolean
    ): Int {
        mClickIndex = -1
        mClickPageNum = -1
        if (mRenderList.isEmpty())
            return mClickIndex
        var minDistance = Float.MAX_VALUE
        var nearestRender: BaseScrollBarRender? = null
        mRenderList.forEach {
            val info = it.getNearestChartIndex(x, dragging)
            // Every render's selection is cleared first so at most one render shows a selected
            // bar.
            it.updateSelectIndex(-1)
            if (info != null) {
                if (info.second < minDistance) {
                    minDistance = info.second
                    mClickIndex = info.first.first
                    mClickDataIndex = info.first.second
                    mClickPageNum = it.getPageNum()
                    // Assumes getRect returns a rect for any index getNearestChartIndex reported;
                    // a null throws here.
                    mClickReact = it.getRect(mClickIndex)!!
                    nearestRender = it
                }
            }
        }
        // A nearest bar farther than 50px from the touch counts as no selection, but
        // mClickPageNum, mClickDataIndex and mClickReact keep the nearest bar's values.
        if (minDistance > mHideDetailViewMinDistance) mClickIndex = -1
        nearestRender?.updateSelectIndex(mClickIndex)
        invalidate()
        return mClickIndex
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Multi-touch is passed to the superclass and not scrolled here.
        if (event.pointerCount > 1)
            return super.onTouch(v, event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Each new touch clears the previous selection and detail view before deciding
                // between click, drag and scroll.
                mClickCallback?.onCancelChartClick()
                mStartDrag = false
                mRenderList.forEach { render ->
                    render.updateSelectIndex(-1)
                }
                mDownTimeInMillis = System.currentTimeMillis()
                mDownX = event.x
                mDownY = event.y

                mClickX = event.x
                mDownTime = System.currentTimeMillis()
            }

            MotionEvent.ACTION_MOVE -> {
                var boundary = event.x - mDownX

                if (mTotalScrollX + boundary > mMaxScrollX || mTotalScrollX + boundary < 0) {
                    return true
                }
                // ----------------------------------------- 开启拖动点 -----------------------------------------
                mMoveTime = System.currentTimeMillis()
                // 按住时间达到阈值，并且滑动的距离不超过限制时开始拖动
                if (supportDragChart()) {
                    // Drag starts only after a long press that has stayed within
                    // mStartDragMaxDistance of the down point.
                    if (!mStartDrag && (mMoveTime - mDownTime) >= mStartDragClickDuration) {
                        if (Math.abs(mDownX - event.x) <= mStartDragMaxDistance) {
                            mStartDrag = true
                            startDrag()
                        }
                    }
                }
                // ----------------------------------------- 开启拖动点 -----------------------------------------
                if (mStartDrag) {

                    // While dragging, the finger selects bars instead of scrolling; when no bar is
                    // near, dragging ends and the move falls through to a scroll.
                    val index = queryNearestTouchIndex(event.x, mStartDrag)

                    onChartClick(index)

                    if (index < 0) {
                        mStartDrag = false
                        mMoveX = event.x
                        mMoveY = event.y
                        val distanceX = mMoveX - mDownX
                        mTotalScrollX += distanceX
                        updateScroll()
                        // The down position advances with each move so distanceX is the delta
                        // since the last event, not since ACTION_DOWN.
                        mDownX = mMoveX
                        mDownY = mMoveY
                    }
                } else {
                    mMoveX = event.x
                    mMoveY = event.y
                    val distanceX = mMoveX - mDownX
                    mTotalScrollX += distanceX
                    updateScroll()
                    mDownX = mMoveX
                    mDownY = mMoveY
                }

            }

            else -> {

                mUpTimeInMillis = System.currentTimeMillis()

                // Any non-down, non-move action, including cancel, is handled as a release.
                var boundary = event.x - mDownX
                if (mTotalScrollX + boundary > mMaxScrollX || mTotalScrollX + boundary < 0) {
                    mClickCallback?.onDragChartComplete()
                    mStartDrag = false
                    return true
                }

                mMoveX = event.x
                mMoveY = event.y
                val distanceX = mMoveX - mDownX
                mTotalScrollX += distanceX
                updateScroll()
                // A release counts as a click when dragging was on, or within 200ms of the down
                // and at most 50px from its x.
                if (mStartDrag || (mUpTimeInMillis - mDownTimeInMillis) <= mClickDuration && Math.abs(mClickX - mMoveX) <= mClickMaxDistance) {
                    val index = queryNearestTouchIndex(mMoveX, mStartDrag)
                    if (index > -1) {
                        onChartClick(index)
                    } else {
                        mClickCallback?.onCancelChartClick()
                        updateSelectedIndex(-1)
                        invalidate()
                        mClickCallback?.onDragChartComplete()
                    }
                } else {
                    mClickCallback?.onDragChartComplete()
                }
                mStartDrag = false
                mDownX = mMoveX
                mDownY = mMoveY
            }
        }
        return true
    }

    private val mVibrator by lazy {
        // Null when context is null or no vibrator service exists; startDrag then skips vibration.
        context?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
    }

    /**
     * 开始拖动
     */
    private fun startDrag() {
        CommonLogUtil.d(TAG, "开始拖动")
        clickListenter?.onStartDragChart()
        if (mVibrator?.hasVibrator() == true) {
            mVibrator?.vibrate(200);
        }
    }

    /**
     * 停止拖动
     */
    private fun stopDrag() {
        CommonLogUtil.d(TAG, "停止拖动")
        clickListenter?.onStopDragChart()
    }

    private fun updateScroll() {
        mRenderList.forEach {
            it.updateScroll(mTotalScrollX, 0f)
        }
        invalidate()
    }

    /**
     * 获取第一个可视条形图信息
     */
    fun getFirstVisibleBarInfo(): Pair<String, String> {
        var firstBarTime = ""
        var firstBarValue = ""
        var minPageNum = Int.MAX_VALUE
        mRenderList.forEach {
            val firstVisibleBarInfo = it.getFirstVisibleBarInfo()
            if (firstVisibleBarInfo.first.isNotEmpty() && firstVisibleBarInfo.second.isNotEmpty()) {
                CommonLogUtil.d(TAG, "=======${firstVisibleBarInfo}")
                // Among renders with a visible bar, the one with the lowest pageNum wins; empty
                // strings when none has one.
                if (it.getPageNum() < minPageNum) {
                    minPageNum = it.getPageNum()
                    firstBarTime = firstVisibleBarInfo.first
                    firstBarValue = firstVisibleBarInfo.second
                }
            }
        }
        return Pair(firstBarTime, firstBarValue)
    }

    /**
     * 获取最后一个可见的条形图信息(包含最低值为0)
     */
    fun getLastVisibleBarInfo(): Pair<String, String> {
        var lastBarTime = ""
        var lastBarValue = ""
        var maxPageNum = Int.MIN_VALUE
        mRenderList.forEach {
            val lastVisibleBarInfo = it.getLastVisibleBarInfo()
            if (lastVisibleBarInfo.first.isNotEmpty() && lastVisibleBarInfo.second.isNotEmpty()) {
                CommonLogUtil.d(TAG, "=======${lastVisibleBarInfo}")
                // Highest pageNum with a visible bar wins; empty strings when none.
                if (it.getPageNum() > maxPageNum) {
                    maxPageNum = it.getPageNum()
                    lastBarTime = lastVisibleBarInfo.first
                    lastBarValue = lastVisibleBarInfo.second
                }
            }
        }
        return Pair(lastBarTime, lastBarValue)
    }

    /**
     * 获取最后一个非0且可见数据图信息
     */
    fun getLastVisibleValidBarInfo(): Pair<String, String> {
        var lastBarTime = ""
        var lastBarValue = ""
        var maxPageNum = Int.MIN_VALUE
        mRenderList.forEach {
            val lastVisibleValidBarInfo = it.getLastVisibleValidBarInfo()
            if (lastVisibleValidBarInfo.first.isNotEmpty() && lastVisibleValidBarInfo.second.isNotEmpty()) {
                CommonLogUtil.d(TAG, "=======${lastVisibleValidBarInfo}")
                // Same rule as getLastVisibleBarInfo, using each render's last non-zero visible
                // bar.
                if (it.getPageNum() > maxPageNum) {
                    maxPageNum = it.getPageNum()
                    lastBarTime = lastVisibleValidBarInfo.first
                    lastBarValue = lastVisibleValidBarInfo.second
                }
            }
        }
        return Pair(lastBarTime, lastBarValue)
    }


    /**
     * 获取当前的渲染页面
     *
     * @return Pair(最小页码,最大页码)
     */
    fun getShowPageNum(): Pair<Int, Int> {
        var startNum = Int.MIN_VALUE
        var endNum = Int.MIN_VALUE
        mRenderList.forEach {
            if (it.showIng()) {
                if (startNum == Int.MIN_VALUE) {
                    startNum = it.getPageNum()
                    endNum = it.getPageNum()
                } else {
                    startNum = min(startNum, it.getPageNum())
                    endNum = max(endNum, it.getPageNum())
                }
            }
        }
        // With no page showing, returns (0, 0).
        if (startNum == Int.MIN_VALUE) startNum = 0
        if (endNum == Int.MIN_VALUE) endNum = 0
        return Pair(startNum, endNum)
    }
}
