package com.vallelia.life.module.home.trend

import android.graphics.Color
import com.vallelia.life.R

/**
 * Holds the per-data-type look of a trend card: icon, title string, colours for the past and
 * recent series, and three ascending thresholds. Colours are ARGB ints from Color.parseColor, and
 * a six-digit hex gives full opacity. Each subclass keeps the grey past-side values and swaps in
 * its own accent colour on the recent side.
 */
sealed class TrendTypeStyle(
    val icon: Int,
    val titleResId: Int,
    val titleColor: Int,
    val pastAvgLineColor: Int,
    val recentAvgLineColor: Int,
    val pastAvgLabelColor: Int,
    val recentAvgLabelColor: Int,
    val pastDateAreaColor: Int,
    val recentDateAreaColor: Int,
    val pastChartColor: Int,
    val recentChartColor: Int,
    val fewValue: Float,
    val amongValue:Float,
    val muchValue:Float
) {

    class Step : TrendTypeStyle(
        icon = R.mipmap.home_step_icon,
        titleResId = R.string.key_132,
        titleColor = Color.parseColor("#2AC318"),
        pastAvgLineColor = Color.parseColor("#ADAEB3"),
        recentAvgLineColor = Color.parseColor("#2AC318"),
        pastAvgLabelColor = Color.parseColor("#949599"),
        recentAvgLabelColor = Color.parseColor("#2AC318"),
        pastDateAreaColor = Color.parseColor("#82868F"),
        recentDateAreaColor = Color.parseColor("#2AC318"),
        pastChartColor = Color.parseColor("#E5E5E5"),
        recentChartColor = Color.parseColor("#E9F7E8"),
        400f, 900f, 1700f
    )

    /**
     * SleepDuration and SleepQuantity share one icon and palette, so changing one of them leaves
     * the two cards visually out of step.
     */
    class SleepDuration : TrendTypeStyle(
        icon = R.mipmap.home_sleep_icon,
        titleResId = R.string.key_1345,
        titleColor = Color.parseColor("#6752E3"),
        pastAvgLineColor = Color.parseColor("#ADAEB3"),
        recentAvgLineColor = Color.parseColor("#6752E3"),
        pastAvgLabelColor = Color.parseColor("#949599"),
        recentAvgLabelColor = Color.parseColor("#6752E3"),
        pastDateAreaColor = Color.parseColor("#82868F"),
        recentDateAreaColor = Color.parseColor("#6752E3"),
        pastChartColor = Color.parseColor("#E5E5E5"),
        recentChartColor = Color.parseColor("#E7EAF5"),
        600f, 1200f, 2700f
    )

    /**
     * Exercise and SportDuration share the accent colour #00BB47 and the fill #E9F7E8, the same
     * fill Step uses.
     */
    class Exercise : TrendTypeStyle(
        icon = R.mipmap.home_exercise_icon,
        titleResId = R.string.key_3108,
        titleColor = Color.parseColor("#00BB47"),
        pastAvgLineColor = Color.parseColor("#ADAEB3"),
        recentAvgLineColor = Color.parseColor("#00BB47"),
        pastAvgLabelColor = Color.parseColor("#949599"),
        recentAvgLabelColor = Color.parseColor("#00BB47"),
        pastDateAreaColor = Color.parseColor("#82868F"),
        recentDateAreaColor = Color.parseColor("#00BB47"),
        pastChartColor = Color.parseColor("#E5E5E5"),
        recentChartColor = Color.parseColor("#E9F7E8"),
        180f, 420f, 720f
    )

    /**
     * Calorie's title colour matches SilentRate's and SportHeartRate's, but it keeps one colour
     * for line, label and date area.
     */
    class Calorie : TrendTypeStyle(
        icon = R.mipmap.home_calorie_icon,
        titleResId = R.string.key_3109,
        titleColor = Color.parseColor("#EF2C11"),
        pastAvgLineColor = Color.parseColor("#ADAEB3"),
        recentAvgLineColor = Color.parseColor("#EF2C11"),
        pastAvgLabelColor = Color.parseColor("#949599"),
        recentAvgLabelColor = Color.parseColor("#EF2C11"),
        pastDateAreaColor = Color.parseColor("#82868F"),
        recentDateAreaColor = Color.parseColor("#EF2C11"),
        pastChartColor = Color.parseColor("#E5E5E5"),
        recentChartColor = Color.parseColor("#FFECEC"),
        30f, 80f, 180f
    )

    class Distance : TrendTypeStyle(
        icon = R.mipmap.home_distance_icon,
        titleResId = R.string.key_295,
        titleColor = Color.parseColor("#8E9AB9"),
        pastAvgLineColor = Color.parseColor("#ADAEB3"),
        recentAvgLineColor = Color.parseColor("#8E9AB9"),
        pastAvgLabelColor = Color.parseColor("#949599"),
        recentAvgLabelColor = Color.parseColor("#8E9AB9"),
        pastDateAreaColor = Color.parseColor("#82868F"),
        recentDateAreaColor = Color.parseColor("#8E9AB9"),
        pastChartColor = Color.parseColor("#E5E5E5"),
        recentChartColor = Color.parseColor("#E7EAF3"),
        300f, 700f, 1500f
    )

    class SportDuration : TrendTypeStyle(
        icon = R.mipmap.home_sport_icon,
        titleResId = R.string.key_869,
        titleColor = Color.parseColor("#00BB47"),
        pastAvgLineColor = Color.parseColor("#ADAEB3"),
        recentAvgLineColor = Color.parseColor("#00BB47"),
        pastAvgLabelColor = Color.parseColor("#949599"),
        recentAvgLabelColor = Color.parseColor("#00BB47"),
        pastDateAreaColor = Color.parseColor("#82868F"),
        recentDateAreaColor = Color.parseColor("#00BB47"),
        pastChartColor = Color.parseColor("#E5E5E5"),
        recentChartColor = Color.parseColor("#E9F7E8"),
        300f, 600f, 1200f
    )

    /**
     * Uses the same icon and purple colours as SleepDuration. Only the title and the thresholds
     * (5, 10, 15) differ.
     */
    class SleepQuantity : TrendTypeStyle(
        icon = R.mipmap.home_sleep_icon,
        titleResId = R.string.key_656,
        titleColor = Color.parseColor("#6752E3"),
        pastAvgLineColor = Color.parseColor("#ADAEB3"),
        recentAvgLineColor = Color.parseColor("#6752E3"),
        pastAvgLabelColor = Color.parseColor("#949599"),
        recentAvgLabelColor = Color.parseColor("#6752E3"),
        pastDateAreaColor = Color.parseColor("#82868F"),
        recentDateAreaColor = Color.parseColor("#6752E3"),
        pastChartColor = Color.parseColor("#E5E5E5"),
        recentChartColor = Color.parseColor("#E7EAF5"),
        5f, 10f, 15f
    )

    class Pressure : TrendTypeStyle(
        icon = R.mipmap.treed_pressure,
        titleResId = R.string.key_3134,
        titleColor = Color.parseColor("#28D7D7"),
        pastAvgLineColor = Color.parseColor("#ADAEB3"),
        recentAvgLineColor = Color.parseColor("#28D7D7"),
        pastAvgLabelColor = Color.parseColor("#949599"),
        recentAvgLabelColor = Color.parseColor("#28D7D7"),
        pastDateAreaColor = Color.parseColor("#82868F"),
        recentDateAreaColor = Color.parseColor("#28D7D7"),
        pastChartColor = Color.parseColor("#E5E5E5"),
        recentChartColor = Color.parseColor("#E1F1F1"),
        4.0f, 8.0f, 12.0f
    )

    /**
     * The upper threshold is Float.MAX_VALUE, so no finite value can reach or pass it.
     */
    class SilentRate : TrendTypeStyle(
        icon = R.mipmap.home_heart_rate_icon,
        titleResId = R.string.key_293,
        titleColor = Color.parseColor("#EF2C11"),
        pastAvgLineColor = Color.parseColor("#ADAEB3"),
        recentAvgLineColor = Color.parseColor("#EE2A2A"),
        pastAvgLabelColor = Color.parseColor("#949599"),
        recentAvgLabelColor = Color.parseColor("#F04E31"),
        pastDateAreaColor = Color.parseColor("#82868F"),
        recentDateAreaColor = Color.parseColor("#F04E31"),
        pastChartColor = Color.parseColor("#EAEAEA"),
        recentChartColor = Color.parseColor("#FFD7D7"),
        4f, 7f, Float.MAX_VALUE
    )

    /**
     * As with SilentRate, the upper threshold is Float.MAX_VALUE and no finite value reaches it.
     */
    class BloodOxy : TrendTypeStyle(
        icon = R.mipmap.home_blood_oxy_icon,
        titleResId = R.string.key_797,
        titleColor = Color.parseColor("#0EC0D6"),
        pastAvgLineColor = Color.parseColor("#ADAEB3"),
        recentAvgLineColor = Color.parseColor("#0EC0D6"),
        pastAvgLabelColor = Color.parseColor("#949599"),
        recentAvgLabelColor = Color.parseColor("#0EC0D6"),
        pastDateAreaColor = Color.parseColor("#82868F"),
        recentDateAreaColor = Color.parseColor("#0EC0D6"),
        pastChartColor = Color.parseColor("#E5E5E5"),
        recentChartColor = Color.parseColor("#EAF7F9"),
        1.5f, 3f, Float.MAX_VALUE
    )

    class OxygenUptake : TrendTypeStyle(
        icon = R.mipmap.home_oxygen_uptake_icon,
        titleResId = R.string.key_2587,
        titleColor = Color.parseColor("#EB3562"),
        pastAvgLineColor = Color.parseColor("#ADAEB3"),
        recentAvgLineColor = Color.parseColor("#EB3562"),
        pastAvgLabelColor = Color.parseColor("#949599"),
        recentAvgLabelColor = Color.parseColor("#EB3562"),
        pastDateAreaColor = Color.parseColor("#82868F"),
        recentDateAreaColor = Color.parseColor("#EB3562"),
        pastChartColor = Color.parseColor("#E5E5E5"),
        recentChartColor = Color.parseColor("#FCF1F4"),
        1f, 3f, 6f
    )

    /**
     * The thresholds here are fractions below one (0.05, 0.1, 0.16), unlike the other styles.
     * Values checked against them must be on the same scale.
     */
    class SportHeartRate : TrendTypeStyle(
        icon = R.mipmap.home_heart_rate_icon,
        titleResId = R.string.key_2116,
        titleColor = Color.parseColor("#EF2C11"),
        pastAvgLineColor = Color.parseColor("#ADAEB3"),
        recentAvgLineColor = Color.parseColor("#EE2A2A"),
        pastAvgLabelColor = Color.parseColor("#949599"),
        recentAvgLabelColor = Color.parseColor("#F04E31"),
        pastDateAreaColor = Color.parseColor("#82868F"),
        recentDateAreaColor = Color.parseColor("#F04E31"),
        pastChartColor = Color.parseColor("#EAEAEA"),
        recentChartColor = Color.parseColor("#FFD7D7"),
        0.05f, 0.1f, 0.16f
    )

    class AmbientVolume : TrendTypeStyle(
        icon = R.mipmap.home_ambient_volume_icon,
        titleResId = R.string.key_2213,
        titleColor = Color.parseColor("#0CC88A"),
        pastAvgLineColor = Color.parseColor("#ADAEB3"),
        recentAvgLineColor = Color.parseColor("#0CC88A"),
        pastAvgLabelColor = Color.parseColor("#949599"),
        recentAvgLabelColor = Color.parseColor("#0CC88A"),
        pastDateAreaColor = Color.parseColor("#82868F"),
        recentDateAreaColor = Color.parseColor("#0CC88A"),
        pastChartColor = Color.parseColor("#E5E5E5"),
        recentChartColor = Color.parseColor("#F1F9F6"),
        3f, 7f, 15f
    )

    class BodyTemperature : TrendTypeStyle(
        icon = R.mipmap.home_body_temperature_icon,
        titleResId = R.string.key_2684,
        titleColor = Color.parseColor("#36A0E1"),
        pastAvgLineColor = Color.parseColor("#ADAEB3"),
        recentAvgLineColor = Color.parseColor("#36A0E1"),
        pastAvgLabelColor = Color.parseColor("#949599"),
        recentAvgLabelColor = Color.parseColor("#36A0E1"),
        pastDateAreaColor = Color.parseColor("#82868F"),
        recentDateAreaColor = Color.parseColor("#36A0E1"),
        pastChartColor = Color.parseColor("#E5E5E5"),
        recentChartColor = Color.parseColor("#E7EAF5"),
        1.0f, 2.0f, 3.0f
    )

    companion object {

        // Builds a new style instance on every call, since each subclass holds only constant
        // values. Callers that compare results must use the type, not identity.
        @JvmStatic
        fun getChartStyle(dataType: Int): TrendTypeStyle {
            // Unlisted data types fall back to the ambient volume style
            return when (dataType) {
                1 -> Step()
                2 -> Calorie()
                3 -> SportDuration()
                4 -> SleepDuration()
                5 -> SilentRate()
                6 -> SleepQuantity()
                7 -> Exercise()
                8 -> SportHeartRate()
                9 -> BloodOxy()
                10 -> Pressure()
                11 -> BodyTemperature()
                13 -> OxygenUptake()
                14 -> Distance()
                else -> AmbientVolume()
            }
        }
    }
}
