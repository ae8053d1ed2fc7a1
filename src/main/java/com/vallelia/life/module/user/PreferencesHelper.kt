/*
 * Builds the unit choice lists for the preferences. Each one is a list of code and display text
 * pairs, with the text looked up for the current language each time a list is asked for.
 */
package com.vallelia.life.module.user

import com.vallelia.common.utils.LanguageUtil
import com.vallelia.life.R

/**
 * The units that the preferences offer, each its code and its name.
 */
class PreferencesHelper {
    companion object {
        /**
         * Turns each code and string resource pair into the code and its text as LanguageUtil
         * gives it when the list is called.
         */
        private fun options(vararg options: Pair<Int, Int>): List<Pair<Int, String>> =
            options.map { Pair(it.first, LanguageUtil.getLanguageText(it.second)) }

        /** 1 cm, 2 inch */
        fun getHeightList() = options(1 to R.string.key_5138, 2 to R.string.key_5141)

        /** 1 kg, 2 lb, 3 st */
        fun getWeightList() = options(1 to R.string.key_5143, 2 to R.string.key_1010, 3 to R.string.key_5145)

        /** 1 kcal, 2 large calorie, 3 kJ */
        fun getHeatList() = options(1 to R.string.key_5125, 2 to R.string.key_146, 3 to R.string.key_5127)

        /** 1 Celsius, 2 Fahrenheit */
        fun getTemperatureList() = options(1 to R.string.key_5162, 2 to R.string.key_5161)

        /** 1 metre, 2 yard */
        fun getPoolLengthList() = options(1 to R.string.key_5137, 2 to R.string.key_5140)

        /** 1 km, 2 mile */
        fun getDistanceList() = options(1 to R.string.key_5128, 2 to R.string.key_5129)

        /**
         * Rides and walks or runs offer the same km and mile choices as distance, each as a newly
         * built list.
         */
        fun getRidingList() = getDistanceList()

        fun getWalkOrRunList() = getDistanceList()
    }
}
