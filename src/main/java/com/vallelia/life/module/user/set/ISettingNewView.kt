package com.vallelia.life.module.user.set

import com.vallelia.life.base.IBaseView
import com.vallelia.life.database.model.UnitSetting

interface ISettingNewView : IBaseView {

    fun onGetUnitSuccess(unit: UnitSetting)

    fun onGetWeekStartSuccess(weekStart: Int)

    fun onGetMapEngineSuccess(mapEngine: Int)

    fun onGetTimeFormatSuccess(timeFormat: Int)

    /**
     * Reports the cache size as a Float.
     */
    fun onGetCacleData(cacheData: Float)

    /**
     * 下载历史数据中
     */
    fun onHistoryDataDownloading()

    /**
     * 下载历史数据成功
     */
    fun onHistoryDataDownloadSuccess()

    /**
     * 下载历史数据失败
     */
    fun onHistoryDataDownloadFailed()

    /**
     * The flag is nullable, so an implementation must handle a null result as well as true and
     * false.
     */
    fun onCheckNewProData(hasNewData : Boolean?)
}
