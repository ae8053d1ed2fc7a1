/*
 * Reads what the connected watch reported about its sports from LocalDataManager each time it is
 * asked, and caches nothing. It uses the supported list under SUPPORT_SPORT_INFO_V3, the
 * shown-sports sort, and the function flags for icon sizes. Names come from string resources found
 * by the pattern motion_<type>, and every icon lookup returns the same picture.
 * getMotionTypeProportion combines the supported list with the sort.
 */
package com.vallelia.life.data.cache

import com.vallelia.ble.LocalDataManager
import com.vallelia.ble.protocol.model.SportModeSortV3
import com.vallelia.ble.protocol.model.SupportSportInfoV3
import com.vallelia.common.IdoApp
import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R
import com.vallelia.life.bean.MotionTypeBean

/**
 * The sport types of the watch: those it supports, as it last told them, and how many of them it
 * shows; and the icon sizes that it shows.
 */
class MotionTypeManager {

    companion object {

        /**
         * Created eagerly with the class, so getInstance never returns null.
         */
        private val INSTANCE = MotionTypeManager()

        @JvmStatic
        fun getInstance(): MotionTypeManager = INSTANCE

        /**
         * Whether the connected watch shows the middle icons of its sport types.
         */
        @JvmStatic
        fun isSupportMiddleIcon(): Boolean {
            // Before the watch has sent its function table the info is null, and the answer is
            // false.
            return LocalDataManager.getSupportFunctionInfo()?.v3_surport_sport_medium_icon ?: false
        }

        /**
         * Whether the connected watch shows the second (x) icons of its sport types.
         */
        @JvmStatic
        fun isSupportXIcon(): Boolean {
            return LocalDataManager.getSupportFunctionInfo()?.support_second_sport_icon ?: false
        }

        /**
         * The name of a sport type (the string motion_<type>); "" for a type the app does not
         * know, which the sport lists leave out.
         */
        @JvmStatic
        fun getMotionTypeName(type: Int): String {
            val context = IdoApp.getAppContext()
            // getIdentifier returns 0 when no such resource exists, as for a type the strings
            // don't cover, and that selects the empty result.
            val id = context.resources.getIdentifier("motion_$type", "string", context.packageName)
            return if (id != 0) LanguageUtil.getLanguageText(id) else ""
        }

        /**
         * The icon of a sport type at the size iconType names (1 small, 2 middle, 4 large, 8 x, as
         * MotionTypeBean.iconFlag); the app has one sport picture, for every type and size.
         */
        @JvmStatic
        @JvmOverloads
        fun getSportTypeIcon(type: Int, iconType: Int = 1): Int {
            return R.mipmap.home_sport_icon
        }

        /**
         * The name of a record made by a running plan (SportHealth.actType): 40 to 45 a running
         * course, 80 the stretch after a run, any other a running plan.
         */
        @JvmStatic
        fun getPlanTypeName(planType: Int): String {
            // The range is hex: 0x40 to 0x45 are 64 to 69. So 66 reads as a running course, 128
            // (0x80) as the stretch, and 70 as a running plan.
            return LanguageUtil.getLanguageText(
                when (planType) {
                    in 0x40..0x45 -> R.string.plan_running_course
                    0x80 -> R.string.plan_stretch
                    else -> R.string.plan_running
                }
            )
        }

        @JvmStatic
        fun getPlanTypeIcon(planType: Int): Int {
            return R.mipmap.home_sport_icon
        }
    }

    /**
     * Every sport type the watch supports; null while it has not told them.
     */
    val allMotionTypes: List<MotionTypeBean>?
        get() = LocalDataManager.get("SUPPORT_SPORT_INFO_V3", SupportSportInfoV3::class.java)
            ?.sportTypes?.map { MotionTypeBean(type = it) }

    /**
     * "shown/supported": how many sport types the watch shows of those it supports; "" while
     * unknown.
     */
    fun getMotionTypeProportion(): String {
        val all = allMotionTypes ?: return ""
        // The shown count prefers the sort's num. When num is 0 or less it counts the sort's
        // items, and with no sort at all it takes every supported type as shown. For example, 20
        // supported with num 8 gives "8/20"; num 0 with 5 items gives "5/20"; no sort gives
        // "20/20".
        val shown = LocalDataManager.getSportModeSortV3()?.let { sort: SportModeSortV3 ->
            if (sort.num > 0) sort.num else sort.item?.size ?: 0
        } ?: all.size
        return "$shown/${all.size}"
    }
}
