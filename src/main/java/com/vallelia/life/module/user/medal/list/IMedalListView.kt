package com.vallelia.life.module.user.medal.list

import com.vallelia.life.base.IBaseView
import com.vallelia.life.module.user.medal.list.MedalTypeAdapter.TypeInfo

/**
 * Screen contract for the medal list: a recent-medals header followed by the medal groups.
 */
interface IMedalListView : IBaseView {

    fun showLoading()

    fun dismissLoading()

    fun onRecentGetSuccess(dataList: List<RecentMedalInfo>)

    fun onGetMedalGroupSuccess(dataList: List<TypeInfo>)

}
