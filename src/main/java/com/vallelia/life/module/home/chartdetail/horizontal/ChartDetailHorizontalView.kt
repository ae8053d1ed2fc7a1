package com.vallelia.life.module.home.chartdetail.horizontal

import com.vallelia.life.base.IBaseView

/**
 * Nothing beyond IBaseView is needed here; the presenter only formats dates.
 */
interface ChartDetailHorizontalView : IBaseView {

}
