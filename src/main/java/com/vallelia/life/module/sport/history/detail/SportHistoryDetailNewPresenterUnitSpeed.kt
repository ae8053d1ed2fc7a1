package com.vallelia.life.module.sport.history.detail

import com.vallelia.common.utils.ResourceUtil
import com.vallelia.life.R
import com.vallelia.life.module.sport.bean.HistoryRecordDetailsData
import com.vallelia.life.util.SportUnitUtil
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fills the pace chart for walk/run or the speed chart for rides; the lists are built on the
 * calling dispatcher and only the view calls switch to Main.
 */
internal suspend fun SportHistoryDetailNewPresenter.updateUnitSpeed(isRide: Boolean, historyRecordDetailsDataList: MutableList<HistoryRecordDetailsData>,
                                                                           maxPeace: Ref.IntRef, isReach: Ref.BooleanRef, minPeace: Ref.IntRef, mDistance: Int)  {
    if (!isRide) {
        // Walk/run uses maxPeace as the reference, while rides use minPeace, so both refs must be
        // set before calling.
        val setKmSpaceList = setKmSpace(historyRecordDetailsDataList, maxPeace.element, isReach.element)
        //路径图表右下角的单位需要显示成km
        if (SportUnitUtil.isWalkOrRunKm()) {
            withContext(Dispatchers.Main) {
                view.setKmSpace(setKmSpaceList, ResourceUtil.getString(R.string.key_5128))
            }
        } else {
            withContext(Dispatchers.Main) {
                view.setKmSpace(setKmSpaceList, ResourceUtil.getString(R.string.key_5129))
            }
        }
    } else {
        val setKmSpeedList = getKmSpeed(historyRecordDetailsDataList, minPeace.element, isReach.element, mDistance)
        if (SportUnitUtil.isRideKm()) {
            withContext(Dispatchers.Main) {
                // The ride branch uses a null-safe view call, while the pace branch calls view
                // directly.
                view?.setKmSpeed(setKmSpeedList, ResourceUtil.getString(R.string.key_5128))
            }
        } else {
            withContext(Dispatchers.Main) {
                view?.setKmSpeed(setKmSpeedList, ResourceUtil.getString(R.string.key_5129))
            }
        }
    }

}
