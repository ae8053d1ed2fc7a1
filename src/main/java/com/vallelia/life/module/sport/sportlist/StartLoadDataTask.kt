package com.vallelia.life.module.sport.sportlist

import com.vallelia.life.module.home.printAndSave

class StartLoadDataTask constructor(private val presenter: SportListPresenter) {
    operator fun invoke() {
        // The log is written before the view call and is still recorded when the view is null.
        printAndSave("开始加载数据,显示数据加载中UI", presenter.TAG)
        presenter.view?.startLoadData()
    }
}
