package com.vallelia.life.module.score.view

import com.vallelia.life.base.IBaseLoadingView
import com.vallelia.life.bean.SystemAppBean

/**
 * Screen contract for the high rating page; app list loading reports either a list or a failure.
 */
interface IHighRatingView : IBaseLoadingView {

    fun onGetAppListSuccess(appList: MutableList<SystemAppBean>)

    fun onGetAppListFailed()
}
