package com.vallelia.life.module.sport.sportlist

import com.vallelia.life.module.home.printAndSave

class LoadSuccessTask constructor(private val presenter: SportListPresenter) {
    operator fun invoke() {
        // The view is updated before the log is written, and a null view skips only the UI update.
        presenter.view?.dataLoadSuccess()
        printAndSave("数据加载完成，显示加载成功UI", presenter.TAG)
    }
}
