package com.sytenix.mapping.view

import android.view.MotionEvent

/**
 * Data class that represents a rotation change event.
 *
 * @property midpoint the midpoint of the rotation gesture
 * @property deltaSinceLastEvent the change in degrees since the last rotation event
 * @property status the status of the rotation event. Can be `Start`, `Rotating` or `End`.
 */
public data class RotationChangeEvent internal constructor(
  public val deltaSinceLastEvent: Double,
  public val midpoint: DoubleXY,
  public val status: RotationStatus,
  @get:JvmSynthetic
  internal val motionEventInternal: MotionEvent
) {

  /**
   * Status of the rotation event.
   */
  public sealed class RotationStatus {
    /**
     * Status of the first event in a rotation gesture.
     */
    public data object Start : RotationStatus()

    /**
     * Sent between Start and End; deltaSinceLastEvent is measured from the previous event, not
     * from Start.
     */
    public data object Rotating : RotationStatus()

    public data object End : RotationStatus()
  }
}
