package com.vallelia.life.module.sport.history.share.fragment.rectpicture

import com.vallelia.life.base.IBaseView

/**
 * View side of the rectangular sport share picture; each update method fills one area of the card,
 * and null values are passed straight to the views.
 */
interface IShareRectPictureView : IBaseView {

    fun updateDeviceName(deviceName:String?)

    fun updateUserInfo(avatar: String?, userName: String?)

    fun updateSportName(sportName:String?)

    fun updateSportTime(sportTime: String?)

    fun updateCalorieInfo(calorieValue: String?, calorieUnit: String?)

    fun updateDurationInfo(durationValue: String?, durationUnit: String?)

    fun updateDistanceInfo(distanceValue: String?, distanceUnit: String?)

    fun updateBg(bgResId: Int)

}
