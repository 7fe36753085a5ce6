/*
 * Holds a touch-down's screen coordinate, an optional map point, and the module-internal raw
 * MotionEvent.
 */
package com.sytenix.mapping.view

import android.view.MotionEvent
import com.sytenix.geometry.Point

public data class DownEvent(val screenCoordinate: DoubleXY, val mapPoint: Point?,
                             internal val motionEventInternal: MotionEvent)
