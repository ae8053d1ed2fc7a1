package com.vallelia.life.module.share

import android.content.pm.ResolveInfo
import com.vallelia.life.base.IBaseView

/**
 * Screen contract for sharing the overall situation page; the presenter reports the loaded share
 * targets through it.
 */
interface IOverallSituationShareView : IBaseView {

    fun onAppLoadComplete(appList: List<ResolveInfo>)

    fun showLoading()
}
