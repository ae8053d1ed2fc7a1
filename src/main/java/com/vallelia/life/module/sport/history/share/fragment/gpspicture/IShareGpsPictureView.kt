package com.vallelia.life.module.sport.history.share.fragment.gpspicture

import com.vallelia.life.base.IBaseView

/**
 * View that the GPS share page presenter fills in; avatar and nick name may be null when no
 * account record is found.
 */
interface IShareGpsPictureView : IBaseView {
    fun updateUserInfo(avatar: String?, nickName: String?)
    fun updateSportTime(sportTime:String)
    fun updateSportDuration(durationValue:String,durationUnit:String)
    fun updateDistance(distanceValue:String,distanceUnit:String)
}
