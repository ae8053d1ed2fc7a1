package com.vallelia.life.module.home.rate.vertical

/**
 * Marker base type for the per-chart geometry a ChartRender derives from its data.
 */
open class BaseChartInfo
