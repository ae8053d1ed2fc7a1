package com.vallelia.life.module.home.useguide

import com.vallelia.life.base.BasePresenter
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil

class UseGuidePresenter: BasePresenter<IUseGuideView>() {

    var mUserId: Long = RunTimeUtil.getInstance().userId

    fun initData() {
        // A null result means there is no disconnect record, so nothing is updated.
        GreenDaoUtil.queryLatestDeviceDisconnectInfo(mUserId)?.let {
            // The latest disconnect record is flagged as shown and saved back to the database.
            it.showDisconnect = true
            it.update()
        }
    }

}
