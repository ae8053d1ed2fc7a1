package com.vallelia.life.module.sport.history.share.fragment.gpspicture

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.module.home.getShowDateDesc
import com.vallelia.life.module.sport.history.share.fragment.base.ShareBasePresenter
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.UnitUtil

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Presenter for the GPS share page; mGpsPicturePath is set by the fragment once the image file is
 * shown.
 */
class ShareGpsPicturePresenter : ShareBasePresenter<IShareGpsPictureView>() {

    var mGpsPicturePath: String? = null
    var mUserId: Long = RunTimeUtil.getInstance().userId
    var mActivityId: Long = -1

    fun loadData() {
        // The logged-in user reads its own profile; any other id is looked up as a family account.
        if (mUserId == RunTimeUtil.getInstance().userId) {
            val userInfo = GreenDaoUtil.queryUserInfo(mUserId)
            getView()?.updateUserInfo(
                avatar = userInfo?.avatarUrl,
                nickName = userInfo?.showName
            )
        } else {
            val userInfo = GreenDaoUtil.getFamilyAccountInfo(mUserId)
            getView()?.updateUserInfo(
                avatar = userInfo?.avatarUrl,
                nickName = userInfo?.showName
            )
        }

        val sportHealth = GreenDaoUtil.querySportHealth(mActivityId)
        if (sportHealth != null) {
            getView()?.updateSportTime(
                sportTime = getShowDateDesc(
                    sportHealth.endTime, "yyyy-MM-dd HH:mm:ss",
                    RunTimeUtil.getInstance().dateStyle.mYearMonthDay + " HH:mm"
                )
            )

            // totalSeconds split into h:m:s, e.g. 3725 gives 01:02:05; hours are not capped at 24.
            val hour = sportHealth.totalSeconds / 3600
            val min = sportHealth.totalSeconds % 3600 / 60
            val second = sportHealth.totalSeconds % 3600 % 60
            getView()?.updateSportDuration(
                String.format(
                    "%02d:%02d:%02d",
                    hour,
                    min,
                    second
                ), LanguageUtil.getLanguageText(R.string.key_608)
            )

            //展示距离，需要判断单位
            val settingUnit = RunTimeUtil.getInstance().showUnitSet
            val supportPool = RunTimeUtil.getInstance().isSupportPoolUnitSetting
            // With the pool unit setting supported, walk/run unit decides miles; otherwise the
            // sport distance unit does. Value 2 selects miles.
            if ((supportPool && settingUnit.walkOrRunUnit == 2) ||
                (!supportPool && settingUnit.sportDistanceUnit == 2)
            ) {
                //单位为mi
                var distanceValue = BigDecimal(
                    UnitUtil.km2mile(sportHealth.distance / 1000f).toString()
                )
                    .setScale(2, RoundingMode.HALF_UP)
                    .toString()
                // A nonzero distance that rounds to 0.00, e.g. 3 metres, is shown as 0.01 so a
                // real activity never reads as zero.
                if (distanceValue == "0.00" && sportHealth.distance > 0) {
                    distanceValue = "0.01"
                }
                getView()?.updateDistance(
                    distanceValue,
                    LanguageUtil.getLanguageText(R.string.key_5129)
                )
            } else {
                var distanceValue = BigDecimal((sportHealth.distance / 1000f).toString())
                    .setScale(2, RoundingMode.HALF_UP)
                    .toString()
                if (distanceValue == "0.00" && sportHealth.distance > 0) {
                    distanceValue = "0.01"
                }
                getView()?.updateDistance(
                    distanceValue,
                    LanguageUtil.getLanguageText(R.string.key_5128)
                )
            }
        }
    }
}
