package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.DoubleXY
import kotlin.math.abs
import kotlin.math.atan2

internal fun DoubleXY.dotWith(other: DoubleXY): Double {
    return this.x * other.x + this.y * other.y
}

/** Given an angle, return an equivalent angle in the interval (-180.0, 180.0] */
internal fun normalize(angle: Double): Double {
    // Kotlin's % keeps the dividend's sign: -190 becomes 170, 540 becomes 180, 190 becomes -170.
    val normal = angle % 360.0
    return when {
        -180.0 < normal && normal <= 180.0 -> normal
        -360.0 < normal && normal <= -180.0 -> normal + 360.0
        else -> normal - 360.0
    }
}

internal fun snapToNorth(angle: Double, snapToNorthThreshold: Double): Double {
    return when {
        // Magnitudes up to and including the threshold snap to 0; a negative threshold snaps
        // nothing.
        abs(angle) in 0.0..snapToNorthThreshold -> 0.0
        else -> angle
    }
}

/**
 * Whether this movement points within [thresholdDegrees] of the vertical axis, up or down. A
 * movement of zero length is not vertical.
 */
internal fun DoubleXY.isVertical(thresholdDegrees: Double): Boolean =
    length() > 0.0 && Math.toDegrees(atan2(abs(x), abs(y))) <= thresholdDegrees

/**
 * The tilt in degrees for this movement, [scaleFactor] pixels a degree: moving up the screen
 * (negative y) tilts up.
 */
internal fun DoubleXY.toTiltAngle(scaleFactor: Double): Double = -y / scaleFactor
