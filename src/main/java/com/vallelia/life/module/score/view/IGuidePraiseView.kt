package com.vallelia.life.module.score.view

import com.vallelia.life.base.IBaseLoadingView
import com.vallelia.life.bean.SystemAppBean

/**
 * Screen contract for the guide praise page; it exposes only a success callback for the app list,
 * so a failed load has no view method here.
 */
interface IGuidePraiseView : IBaseLoadingView {

    fun onGetAppListSuccess(appList: List<SystemAppBean>)
}
