package com.vallelia.life.module.sport.history.share

import com.vallelia.life.module.sport.history.share.fragment.base.ShareBaseFragment

/**
 * Supplies page width and background radius to share pages, and lets a page ask to be removed from
 * the set.
 */
interface ISportRecordShareCallback {
    fun getPagerWidth(): Int

    fun getBgRadius(): Int

    fun removePage(shareFragment: ShareBaseFragment<*>)
}
