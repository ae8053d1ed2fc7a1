package com.vallelia.life.module.home.oxygen

import com.vallelia.life.module.home.chartdetail.vertical.IBaseDetailView

/**
 * All four type arguments are the same list of OxygenChartInfo, so each detail view receives
 * identical chart data.
 */
interface IOxygenDetailView: IBaseDetailView<List<OxygenDetailPresenter.OxygenChartInfo>,List<OxygenDetailPresenter.OxygenChartInfo>,List<OxygenDetailPresenter.OxygenChartInfo>,List<OxygenDetailPresenter.OxygenChartInfo>>
