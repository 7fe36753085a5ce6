package com.sytenix.mapping.view

import android.view.MotionEvent

import com.sytenix.geometry.Point

/**
 * The data of a pointer's up event on a [MapView] or a [SceneView].
 *
 * @property screenCoordinate The screen coordinate of the pointer event.
 * @property mapPoint The screen coordinate converted to a map point, or null.
 */
public data class UpEvent internal constructor(
  public val screenCoordinate: DoubleXY,
  public val mapPoint: Point?,
  internal val motionEventInternal: MotionEvent,
)
