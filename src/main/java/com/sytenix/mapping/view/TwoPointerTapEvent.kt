package com.sytenix.mapping.view

import android.view.MotionEvent

import com.sytenix.geometry.Point

/**
 * The data of a two pointer tap event on a [MapView] or [SceneView].
 *
 * @property screenMidpoint The screen midpoint of the tap event.
 * @property mapMidpoint The screen midpoint converted to a map point, or null.
 */
public data class TwoPointerTapEvent internal constructor(
  public val screenMidpoint: DoubleXY,
  public val mapMidpoint: Point?,
  internal val motionEventInternal: MotionEvent,
)
