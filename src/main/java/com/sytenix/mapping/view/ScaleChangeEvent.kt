package com.sytenix.mapping.view

import android.view.MotionEvent

/**
 * Data class that represents a scale change event.
 *
 * @param focusPoint the focus point of the scale gesture
 * @param scaleFactor the scale factor of the current gesture since the previous event
 * @param status the status of the scale event. Can be `Start`, `Scaling` or `End`.
 */
public data class ScaleChangeEvent internal constructor(
  public val focusPoint: DoubleXY,
  public val scaleFactor: Double,
  public val status: ScaleStatus,
  @get:JvmSynthetic
  internal val motionEventInternal: MotionEvent
) {

  /**
   * Status of the scale event.
   */
  public sealed class ScaleStatus {
    public data object Start : ScaleStatus()

    /**
     * scaleFactor is relative to the previous event, so factors multiply across a gesture, e.g.
     * 1.1 then 1.2 gives 1.32.
     */
    public data object Scaling : ScaleStatus()

    public data object End : ScaleStatus()
  }
}
