package com.sytenix.mapping.view

import android.view.MotionEvent
import com.sytenix.geometry.Point

/**
 * Represents a single tap-confirmed event. The values captured in this struct
 * describe the single-tap gesture that was performed.
 */
public data class SingleTapConfirmedEvent(

    /**
     * Represents the screen coordinate of the single-tap gesture.
     *
     */
    public val screenCoordinate: DoubleXY,

    /**
     * Represents the map coordinate of the single-tap gesture, or null if there is none.
     *
     */
    public val mapPoint: Point?,

    /**
     * The MotionEvent of the single-tap gesture.
     *
     */
    internal val motionEventInternal: MotionEvent
)
