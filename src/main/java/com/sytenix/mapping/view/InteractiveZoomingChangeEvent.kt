package com.sytenix.mapping.view

import android.view.MotionEvent

/**
 * This event contains the status of interactive zooming together with the motion event
 * that caused it.
 *
 * @property status the status of the interactive zooming event
 */
public data class InteractiveZoomingChangeEvent internal constructor(
  val status: InteractiveZoomingStatus,
  internal val motionEventInternal: MotionEvent
) {

  /**
   * The status of interactive zooming.
   */
  public sealed class InteractiveZoomingStatus {
    /** The start of an interactive zoom. **/
    public data object Start : InteractiveZoomingStatus()

    /** An interactive zoom is in progress. **/
    public data object Zooming : InteractiveZoomingStatus()

    /** The end of an interactive zoom. **/
    public data object End : InteractiveZoomingStatus()
  }
}
