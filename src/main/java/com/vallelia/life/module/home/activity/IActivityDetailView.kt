package com.vallelia.life.module.home.activity

import com.vallelia.life.bean.BarChartPoint
import com.vallelia.life.module.home.chartdetail.vertical.IBaseDetailView

/**
 * All four type arguments are the same bar point list, so every data slot shares one shape.
 */
interface IActivityDetailView : IBaseDetailView<List<BarChartPoint>,
        List<BarChartPoint>,
        List<BarChartPoint>,
        List<BarChartPoint>>
