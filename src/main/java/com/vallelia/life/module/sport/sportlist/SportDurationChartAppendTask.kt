package com.vallelia.life.module.sport.sportlist

class SportDurationChartAppendTask constructor(
    private val endPageNum: Int,
    private val presenter: SportListPresenter,
    private val chartList: MutableList<SportListPresenter.ChartData>
) {
    /**
     * A page earlier than mStartPage is prepended and any other page is appended. An equal page
     * counts as after.
     */
    operator fun invoke() {
        if (endPageNum < presenter.mStartPage) {
            presenter.view?.appendChartBefore(chartList)
        } else {
            presenter.view?.appendChartAfter(chartList)
        }
    }
}
