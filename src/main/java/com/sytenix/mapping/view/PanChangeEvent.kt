package com.sytenix.mapping.view

import android.view.MotionEvent

/**
 * A pan change event.
 *
 * @property motion a [DoubleXY] object representing the x/y units for horizontal and vertical pan motion
 * @property status the [PanStatus] of this pan change event
 * @property screenCoordinate the screen coordinate which user is currently panning at
 */
@ExposedCopyVisibility
public data class PanChangeEvent
internal constructor(
    val motion: DoubleXY,
    val status: PanStatus,
    val screenCoordinate: DoubleXY,
    internal val motionEventInternal: MotionEvent
) {
    /**
     * A sealed class representing the status of the pan change event.
     */
    public sealed class PanStatus {

        /**
         * Indicates that the panning has started.
         */
        public data object Start : PanStatus()

        /**
         * Indicates that the pan is currently in progress.
         */
        public data object Panning : PanStatus()

        /**
         * Indicates that the panning has ended.
         */
        public data object End : PanStatus()
    }
}
