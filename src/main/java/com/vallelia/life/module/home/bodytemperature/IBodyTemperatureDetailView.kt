package com.vallelia.life.module.home.bodytemperature

import com.vallelia.life.bean.FloatBarPoint
import com.vallelia.life.module.home.chartdetail.vertical.IBaseDetailView

/**
 * Body temperature detail view: each chart is a list of the days' (or months') lowest and
 * highest temperature.
 */
interface IBodyTemperatureDetailView : IBaseDetailView<List<FloatBarPoint>, List<FloatBarPoint>, List<FloatBarPoint>, List<FloatBarPoint>>
