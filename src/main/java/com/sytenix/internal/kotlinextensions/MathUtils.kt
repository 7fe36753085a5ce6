package com.sytenix.internal.kotlinextensions

import android.util.DisplayMetrics
import android.util.TypedValue
import kotlin.math.abs
import kotlin.math.ulp

/**
 * Convert a value in pixels to dip/dp (density independent pixels).
 * This reverses a conversion from [dpToPixels].
 * Relies on [DisplayMetrics] field [DisplayMetrics.density] for conversion.
 *
 * @param valuePx the number of pixels on the device
 * @param density the density of the screen [DisplayMetrics.density], which can be obtained
 * by calling [android.content.res.Resources.getDisplayMetrics]
 * @return the equivalent value in dp.
 */
internal fun pixelsToDp(valuePx: Int, density: Float): Double {
    // The division is done in Float before widening, so the result has only Float precision. For
    // example, 300 px at density 2.0 gives 150.0. A density of zero gives Infinity, or NaN when
    // valuePx is also zero.
    return (valuePx / density).toDouble()
}

/**
 * Convert a value in density independent pixels/dip/dp to pixels.
 * Relies on [DisplayMetrics] field [DisplayMetrics.density] for conversion.
 *
 * @param valueDp the value in dp
 * @param displayMetrics of the current device
 * @return the equivalent value in pixels.
 */
internal fun dpToPixels(valueDp: Double, displayMetrics: DisplayMetrics): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueDp.toFloat(), displayMetrics)
        .toInt()

/**
 * Convert NaN values to zero. For instance NaN values may result from
 * 0.0 / 0.0 or from doing operations against infinity.
 *
 * @return [this] or zero if NaN.
 */
internal fun Double.filterNaN(): Double = if (this.isNaN()) 0.0 else this

/**
 * Compare [this] value to be less than or equal to [other] (at the floating point precision).
 * @param other is the value to compare
 * @return a boolean value:
 * True if [this] is less than [other] or the difference is within the floating point precision threshold.
 */
internal infix fun Double.lte(other: Double) = this < other || abs(this - other) < other.ulp
