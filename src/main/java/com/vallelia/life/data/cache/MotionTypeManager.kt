package com.vallelia.life.data.cache

import com.vallelia.ble.LocalDataManager

/**
 * The sport types of the watch. Only the icon sizes that the watch shows are here.
 */
class MotionTypeManager {

    companion object {

        /**
         * Whether the connected watch shows the middle icons of its sport types.
         */
        @JvmStatic
        fun isSupportMiddleIcon(): Boolean {
            return LocalDataManager.getSupportFunctionInfo()?.v3_surport_sport_medium_icon ?: false
        }

        /**
         * Whether the connected watch shows the second (x) icons of its sport types.
         */
        @JvmStatic
        fun isSupportXIcon(): Boolean {
            return LocalDataManager.getSupportFunctionInfo()?.support_second_sport_icon ?: false
        }
    }
}
