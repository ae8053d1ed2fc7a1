package com.vallelia.life.module.sport.history.share.fragment.custompicture

import com.vallelia.life.base.IBaseView

interface IShareCustomPictureView : IBaseView {

    /**
     * Either value is null when no account record is found.
     */
    fun updateUserInfo(avatar: String?, showName: String?)

    /**
     * Already formatted for display.
     */
    fun updateSportTime(sportTime: String?)
}
