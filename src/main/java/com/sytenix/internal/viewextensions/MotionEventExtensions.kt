/*
 * Extensions that turn a MotionEvent's pointers into gesture geometry: centroid, spread about a
 * focus point, angle, distance and elapsed time. Helpers that cover all pointers use
 * pointerIndices, so a pointer being lifted drops out of the midpoint and span.
 */
package com.sytenix.internal.viewextensions

import android.view.MotionEvent
import com.sytenix.mapping.view.DoubleXY
import kotlin.math.atan2

internal val MotionEvent.midpoint: DoubleXY
    get() = pointerIndices.map { pointerIndex ->
        DoubleXY(x = getX(pointerIndex).toDouble(), y = getY(pointerIndex).toDouble())
    }.midpoint

// Indices of the pointers still down, leaving out the one being lifted.
internal val MotionEvent.pointerIndices: List<Int>
    get() = (0 until pointerCount).let { indices ->
        when (actionMasked) {
            MotionEvent.ACTION_POINTER_UP -> indices.filter { it != actionIndex }
            else -> indices.toList()
        }
    }

internal fun MotionEvent.posFromId(pointerId: Int) = findPointerIndex(
    pointerId
).let { index ->
    if (index != -1) DoubleXY(
        x = getX(index).toDouble(),
        y = getY(index).toDouble()
    ) else {
        // findPointerIndex returned -1 for an unknown id, so the first pointer's position is used
        // instead.
        DoubleXY(getX(0).toDouble(), getY(0).toDouble())
    }
}

internal val List<DoubleXY>.midpoint: DoubleXY
    get() = when (this.size) {
        // No points gives the origin, which avoids dividing by zero.
        0 -> DoubleXY(0.0, 0.0)
        1 -> this[0]
        else -> DoubleXY(
            x = sumOf { it.x } / this.size,
            y = sumOf { it.y } / this.size
        )
    }

internal fun MotionEvent.span(focusPoint: DoubleXY): Double = when (actionMasked) {
    MotionEvent.ACTION_MOVE,
    MotionEvent.ACTION_POINTER_UP -> pointerIndices
    else -> pointerIndices
}.fold(DoubleXY(0.0, 0.0)) { sum, pointerIndex ->
    val x = getX(pointerIndex).toDouble()
    val y = getY(pointerIndex).toDouble()
    // Example: pointers at (0,0) and (4,0) around focus (2,0) average to an offset of (2,0), so
    // the span is 2*2 = 4.
    sum + (DoubleXY(x, y) - focusPoint).absoluteValue
}.let { totalDist ->
    (totalDist / pointerIndices.size.toDouble()).length() * 2
}

/**
 * Degrees from this point toward other, from -180 to 180 as given by atan2.
 */
internal infix fun DoubleXY.angleTo(other: DoubleXY) = Math.toDegrees(
    atan2(
        other.y - y,
        other.x - x
    )
)


/**
 * Compares only each event's first-pointer coordinates.
 */
internal fun MotionEvent.distanceTo(other: MotionEvent) = DoubleXY(
    x = other.x.toDouble() - this.x,
    y = other.y.toDouble() - this.y
).length()

internal infix fun MotionEvent.timeSince(anotherEvent: MotionEvent): Long =
    timeSince(
        anotherEventTimeMs = anotherEvent.eventTime
    )

/**
 * Milliseconds, positive when the other event is older.
 */
internal infix fun MotionEvent.timeSince(anotherEventTimeMs: Long): Long =
    eventTime - anotherEventTimeMs
