package com.vallelia.life.module.home.rate.vertical.scrollcharter

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

import kotlin.Pair

/**
 * Contract for one scrollable bar chart. The caller supplies layout rectangles, scroll offsets and
 * paints, and reads back the results through the getters.
 */
interface BaseScrollBarRender {
    fun getYMin():Float

    fun getYMax():Float

    fun calculateChartPosition(contentRectF: RectF)

    fun calculateBottomLabelPosition(contentRectF: RectF, labelTextPaint: Paint, maxTextHeight: Float)

    fun updateScroll(scrollX:Float, scrollY:Float)

    fun updateSelectIndex(selectIndex:Int)

    /**
     * Returns a pair of indices plus a Float, worked out from a horizontal touch position. The
     * isDragging flag lets a drag be handled differently from a tap.
     */
    fun getNearestChartIndex(touchX:Float, isDragging:Boolean):Pair<Pair<Int, Int>, Float>?

    fun canClick():Boolean

    fun getDataIndex(index:Int):Int

    fun getYLabelList():List<String>

    fun bottomLabelCenter():Boolean

    fun drawChart(canvas: Canvas, contentRectF: RectF, textPaint: Paint)

    fun getBottomLabelArea():RectF

    fun getBottomLabelList():List<String>

    fun drawBottomLabel(canvas: Canvas, labelTextPaint: Paint)

    fun showIng():Boolean

    fun getFirstVisibleBarInfo():Pair<String, String>

    fun getLastVisibleBarInfo():Pair<String, String>

    fun getLastVisibleValidBarInfo():Pair<String, String>

    fun clearData()

    fun getChartArea():RectF

    fun getPageNum():Int

    fun updatePageWidth(pageWidth:Float)

    fun getClickMaxDistance():Int

    /**
     * Nullable: an index with no bar rectangle returns null, so callers must check before drawing
     * or hit testing.
     */
    fun getRect(index: Int):RectF?
}
