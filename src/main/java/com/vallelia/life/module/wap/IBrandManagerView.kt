package com.vallelia.life.module.wap

import com.vallelia.life.module.device.base.IBaseOperateView

interface IBrandManagerView : IBaseOperateView {

    /**
     * Receives a site code such as "US" or "GM", never empty; called from a background thread.
     */
    fun getUserLocaleString(amazonSite: String)
}
