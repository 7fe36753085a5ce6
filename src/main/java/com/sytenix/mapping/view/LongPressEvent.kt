package com.sytenix.mapping.view

import android.view.MotionEvent
import com.sytenix.geometry.Point

/**
 * A long press user interaction event
 *
 * This data class holds the screen coordinate, the corresponding map point and the motion event
 * of a long press.
 *
 * @property screenCoordinate A utility value representing a value with x and y coordinates
 * @property mapPoint A utility value reference to a coordinate represented by a point
 */
data class LongPressEvent internal constructor(
  val screenCoordinate: DoubleXY,
  val mapPoint: Point?,
  internal val motionEventInternal: MotionEvent
)
