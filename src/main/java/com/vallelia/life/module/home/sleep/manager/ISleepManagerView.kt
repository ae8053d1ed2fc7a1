package com.vallelia.life.module.home.sleep.manager

import com.vallelia.life.base.IBaseView
import com.vallelia.life.database.model.SleepDevelopmentData

/**
 * View callbacks through which the sleep-manager presenter drives the home sleep card.
 */
interface ISleepManagerView: IBaseView {

    /**
     * showUnread only matters when showSleepManager is true.
     */
    fun updateSleepManagerVisibility(showSleepManager:Boolean, showUnread:Boolean)

    fun updateSleepManagerCalendarData(showCalendar: Boolean,dataResultList: List<SleepDevelopmentData.SleepDataResultListDTO>)

    fun updateRunPlanReportAndTrainDayVisibility(showReport: Boolean, showTrainDay: Boolean)
}
