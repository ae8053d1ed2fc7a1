package com.vallelia.life.module.sport.history.share.fragment.rectpicture

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.database.model.SportHealth
import com.vallelia.life.module.home.getShowDateDesc
import com.vallelia.life.module.sport.history.share.fragment.base.ShareBasePresenter
import com.vallelia.life.util.GreenDaoUtil
import com.vallelia.life.util.RunTimeUtil
import com.vallelia.life.util.SportDataUtil
import com.vallelia.life.util.UnitUtil
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt

class ShareRectPicturePresenter : ShareBasePresenter<IShareRectPictureView>() {

    var mUserId: Long = RunTimeUtil.getInstance().userId
    var mActivityid: Long = -1




    fun startLoadData() {
        var sportHealth: SportHealth? = GreenDaoUtil.querySportHealth(mActivityid)
        // If no record matches mActivityid, none of the sport fields are updated, but the user
        // info below is still loaded.
        sportHealth?.let {
            getView()?.updateDeviceName(it.deviceName)
            getView()?.updateSportName(SportDataUtil.getSportNameByType(it.type))
            getView()?.updateSportTime(getShowDateDesc(it.endTime, "yyyy-MM-dd HH:mm:ss",RunTimeUtil.getInstance().dateStyle.mYearMonthDay+" HH:mm"))
            val showUnitSet = RunTimeUtil.getInstance().showUnitSet
            when (showUnitSet.calorieUnit) {
                // Unit 2 converts kcal to cal and unit 3 converts to kJ, both rounded to whole
                // numbers. Any other value shows the stored kcal unchanged.
                2-> {
                    getView()?.updateCalorieInfo(UnitUtil.kCalTolCal(it.numCalories).roundToInt().toString(),LanguageUtil.getLanguageText(R.string.key_146))
                }
                3->{
                    getView()?.updateCalorieInfo(UnitUtil.kCalToKj(it.numCalories).roundToInt().toString(),LanguageUtil.getLanguageText(R.string.key_5127))
                }
                else-> {
                    getView()?.updateCalorieInfo(it.numCalories.toString(),LanguageUtil.getLanguageText(R.string.key_5125))
                }
            }
            // Splits seconds into hours, minutes and seconds, e.g. 3725 -> 01:02:05. Hours are not
            // capped at 24, and %02d widens past 99.
            val hour = it.totalSeconds / 3600
            val min = it.totalSeconds % 3600 / 60
            val second = it.totalSeconds % 3600 % 60
            getView()?.updateDurationInfo(String.format("%02d:%02d:%02d", hour, min, second), LanguageUtil.getLanguageText(R.string.key_608))
            //距离
            var value = ""
            var unit = ""
            val isSupportPoolUnitSetting = RunTimeUtil.getInstance().isSupportPoolUnitSetting
            if (it.distance > 0) {
                // Devices with pool unit settings take the distance unit from walkOrRunUnit;
                // others use sportDistanceUnit. A value of 2 selects miles in both cases.
                if((isSupportPoolUnitSetting && showUnitSet.walkOrRunUnit == 2)
                    || (!isSupportPoolUnitSetting && showUnitSet.sportDistanceUnit == 2)){
                    // Going through toString() keeps the float's short decimal form, so HALF_UP
                    // rounds what the user would see rather than the float's binary expansion.
                    value = BigDecimal(UnitUtil.km2mile(it.distance / 1000.0f).toString())
                        .setScale(2, RoundingMode.HALF_UP)
                        .toString()
                    unit = "${LanguageUtil.getLanguageText(R.string.key_295)}(${LanguageUtil.getLanguageText(R.string.key_5129)})"
                } else {
                    value = BigDecimal((it.distance / 1000.0f).toString())
                        .setScale(2, RoundingMode.HALF_UP)
                        .toString()
                    unit = "${LanguageUtil.getLanguageText(R.string.key_295)}(${LanguageUtil.getLanguageText(R.string.key_5128)})"
                }
                // Distance is positive here but rounds to zero at two places (under 5 m, or a mile
                // value under 0.005), so it shows 0.01 and a real distance never reads as empty.
                if (value == "0.00") {
                    value = "0.01"
                }
            }
            getView()?.updateDistanceInfo(value,unit)
            getView()?.updateBg(getBackgroundBySportType(it.type))
        }




        // When the shared record belongs to the signed-in user, the profile comes from their own
        // user info; otherwise mUserId is looked up as a family account.
        if (RunTimeUtil.getInstance().userId == mUserId) {
            GreenDaoUtil.queryUserInfo(mUserId)?.let {
               getView()?.updateUserInfo(it.avatarUrl,it.showName)
            }
        } else {
            GreenDaoUtil.getFamilyAccountInfo(mUserId)?.let {
                getView()?.updateUserInfo(it.avatarUrl,it.showName)
            }
        }

    }

    /**
     * Maps a sport type code to its share background. Types 54 and 55 reuse the swim image, and
     * unknown types fall back to the generic one.
     */
    fun getBackgroundBySportType(type: Int): Int {
        return when (type) {
            4 -> {
                R.mipmap.sport_share_onfoot
            }
            5 -> {
                R.mipmap.sport_share_swim
            }
            48 -> {
                R.mipmap.sport_share_outdoor_run
            }
            49 -> {
                R.mipmap.sport_share_indoor_run
            }
            50 -> {
                R.mipmap.sport_share_outdoor_cycle
            }
            51 -> {
                R.mipmap.sport_share_indoor_cycle
            }
            52 -> {
                R.mipmap.sport_share_outdoor_walk
            }
            53 -> {
                R.mipmap.sport_share_indoor_walk
            }
            9, 17, 8, 38, 39 -> {
                R.mipmap.sport_share_fitness
            }
            29 -> {
                R.mipmap.sport_share_dance
            }
            18 -> {
                R.mipmap.sport_share_yoga
            }
            54,55->{
                R.mipmap.sport_share_swim
            }
            else -> {
                R.mipmap.sport_share_normal
            }
        }
    }
}
