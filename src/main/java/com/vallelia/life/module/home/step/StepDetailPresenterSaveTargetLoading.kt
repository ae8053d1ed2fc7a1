package com.vallelia.life.module.home.step

/**
 * 保存运动目标时显示加载中
 */
internal fun StepDetailPresenter.showSaveTargetLoading() {
    // Shows loading until the save finishes.
    mView.showLoading()
}
