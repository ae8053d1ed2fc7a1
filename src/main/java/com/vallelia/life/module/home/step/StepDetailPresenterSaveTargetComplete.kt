package com.vallelia.life.module.home.step

/**
 *  保存用户缓存的运动目标完成
 */
internal fun StepDetailPresenter.completeSaveTargetInfo() {
    // Hides loading after reporting success.
    mView.setTargetInfoSuccess()
    mView.dismissLoading()
    onGoalSetComplete()
}
