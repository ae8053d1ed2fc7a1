package com.vallelia.life.module.home.rate.vertical

import android.graphics.Canvas
import android.graphics.RectF

abstract class ChartRender<DATA : BaseChartData,CHART:BaseChartInfo> {

    /**
     * 图表渲染作用的父控件
     */
    var chartBar: CustomStyleChartBar<*>

    /**
     * 数据集合
     */
    val mDataList = mutableListOf<DATA>()

    /**
     * 转换过后的图表数据集合,跟数据集合是同一个序列
     */
    val mChartInfoList = mutableListOf<CHART>()

    /**
     * A render is bound to one chart bar for its lifetime; the bar is not told, and addRender must
     * still be called on it.
     */
    constructor(chartBar: CustomStyleChartBar<*>) {
        this.chartBar = chartBar
    }

    /**
     * Both lists are cleared together because mChartInfoList is expected to stay index-aligned
     * with mDataList.
     */
    open fun clearData() {
        mDataList.clear()
        mChartInfoList.clear()
    }


    /**
     * 计算图表数据,转换图表
     */
    abstract fun calculateChartInfo(content: RectF)

    /**
     * 绘制图表
     */
    abstract fun drawChart(canvas: Canvas, content: RectF)

    /**
     * Return a negative value when no chart is near touchX; the bar treats any value below zero as
     * a miss.
     */
    abstract fun getNearestChartIndex(touchX: Float, dragging: Boolean): Int

    abstract fun getClickMaxDistance(): Int

    abstract fun getRect(index: Int): RectF?

    /**
     * 获取图表对应的数据index
     */
    abstract fun getDataIndex(chartIndex: Int): Int

    abstract fun canTouch(): Boolean

    open fun drawXFirstGridLine(): Boolean {
        return true;
    }

    open fun drawXLastGrindLine(): Boolean {
        return true;
    }
}
