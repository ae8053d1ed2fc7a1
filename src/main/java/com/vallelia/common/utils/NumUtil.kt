package com.vallelia.common.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

/**
 * Number parsing, rounding and packing two values into one.
 */
object NumUtil {

    /**
     * The number of a text, or 0 when it is no number (boxed, as its callers take an Integer).
     */
    @JvmStatic
    fun parseInt(text: String?): Int? = text?.trim()?.toIntOrNull() ?: 0

    /**
     * The number of a text, or 0 when it is no number.
     */
    @JvmStatic
    fun parseFloat(text: String?): Float = text?.trim()?.toFloatOrNull() ?: 0f

    /**
     * Rounded half up to two decimals.
     */
    @JvmStatic
    fun float2float(value: Float): Float =
        BigDecimal(value.toString()).setScale(2, RoundingMode.HALF_UP).toFloat()

    /**
     * The value with two decimals, as text.
     */
    @JvmStatic
    fun save2Point(value: Float): String = String.format(Locale.US, "%.2f", float2float(value))

    /**
     * Packs high and low into one number, low taking the lowest bits.
     */
    @JvmStatic
    fun decimal2Binary(high: Int, low: Int, bits: Int): Int = (high shl bits) or (low and ((1 shl bits) - 1))

    /**
     * Unpacks decimal2Binary: first the high part, second the low bits.
     */
    @JvmStatic
    fun binary2Decimal(value: Int, bits: Int): Pair<Int, Int> = Pair(value shr bits, value and ((1 shl bits) - 1))
}
