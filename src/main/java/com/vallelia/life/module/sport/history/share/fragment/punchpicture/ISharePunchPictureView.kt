package com.vallelia.life.module.sport.history.share.fragment.punchpicture

import com.vallelia.life.base.IBaseView

/**
 * View contract for the punch-picture share page; the presenter pushes each piece of display text
 * and the week labels and date cells through these calls.
 */
interface ISharePunchPictureView : IBaseView {

    fun updateUserInfo(showName: String?, avatar: String?)

    fun updateYear(yearDesc: String?)

    fun updateDistance(distanceValue: String)

    fun updateSportDay(dayValue: String)

    fun updateSportTime(sportTime: String)

    fun updateWeekLabel(weekList: MutableList<String>)

    fun updateDateList(dateList: MutableList<SharePunchPictureAdapter.ItemDateInfo>)
}
