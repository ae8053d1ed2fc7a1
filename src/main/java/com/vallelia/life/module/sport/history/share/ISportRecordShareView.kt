package com.vallelia.life.module.sport.history.share

import android.content.pm.ResolveInfo
import com.vallelia.life.base.IBaseView
import com.vallelia.life.module.sport.history.share.fragment.base.ShareBaseFragment

/**
 * Share screen view: shows loading, receives the built pages with their tab titles, then the
 * resolved share apps.
 */
interface ISportRecordShareView : IBaseView {
    fun showLoading()

    fun onShareChildPageComplete(sharePageList: List<ShareBaseFragment<*>>,
                                 tabTitleList: List<String>)

    fun onAppLoadComplete(appList: List<ResolveInfo>)
}
