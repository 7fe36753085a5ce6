package com.sytenix.mapping.view.extensions

import android.view.MotionEvent
import com.sytenix.mapping.view.DoubleTapEvent
import com.sytenix.mapping.view.DownEvent
import com.sytenix.mapping.view.InteractiveZoomingChangeEvent
import com.sytenix.mapping.view.LongPressEvent
import com.sytenix.mapping.view.PanChangeEvent
import com.sytenix.mapping.view.RotationChangeEvent
import com.sytenix.mapping.view.ScaleChangeEvent
import com.sytenix.mapping.view.SingleTapConfirmedEvent
import com.sytenix.mapping.view.TwoPointerTapEvent
import com.sytenix.mapping.view.UpEvent

/**
 * Gives access to the underlying MotionEvent which caused this event.
 */
public val PanChangeEvent.motionEvent: MotionEvent
    get() = motionEventInternal

/**
 * Gives access to the underlying MotionEvent which caused this event.
 */
public val RotationChangeEvent.motionEvent: MotionEvent
    get() = motionEventInternal

/**
 * Gives access to the underlying MotionEvent which caused this event.
 */
public val ScaleChangeEvent.motionEvent: MotionEvent
    get() = motionEventInternal

/**
 * Gives access to the underlying MotionEvent which caused this event.
 */
public val InteractiveZoomingChangeEvent.motionEvent: MotionEvent
    get() = motionEventInternal

/**
 * Gives access to the underlying MotionEvent which caused this event.
 */
public val SingleTapConfirmedEvent.motionEvent: MotionEvent
    get() = motionEventInternal

/**
 * Gives access to the underlying MotionEvent which caused this event.
 */
public val DownEvent.motionEvent: MotionEvent
    get() = motionEventInternal

/**
 * Gives access to the underlying MotionEvent which caused this event.
 */
public val UpEvent.motionEvent: MotionEvent
    get() = motionEventInternal

/**
 * Gives access to the underlying MotionEvent which caused this event.
 */
public val DoubleTapEvent.motionEvent: MotionEvent
    get() = motionEventInternal

/**
 * Gives access to the underlying MotionEvent which caused this event.
 */
public val TwoPointerTapEvent.motionEvent: MotionEvent
    get() = motionEventInternal

/**
 * Gives access to the underlying MotionEvent which caused this event.
 */
public val LongPressEvent.motionEvent: MotionEvent
    get() = motionEventInternal

/**
 * Converts a [ScaleChangeEvent.ScaleStatus] to a [InteractiveZoomingChangeEvent.InteractiveZoomingStatus].
 */
public fun ScaleChangeEvent.ScaleStatus.toInteractiveZoomingStatus(): InteractiveZoomingChangeEvent.InteractiveZoomingStatus {
    // The when has no else branch, so adding a ScaleStatus value breaks compilation here until
    // that value is given a zooming status.
    return when (this) {
        // Each scale phase maps to exactly one zooming phase, so a Start…End scale sequence
        // becomes a Start…End zooming sequence.
        ScaleChangeEvent.ScaleStatus.Start -> InteractiveZoomingChangeEvent.InteractiveZoomingStatus.Start
        // Only the middle phase changes name: Scaling becomes Zooming.
        ScaleChangeEvent.ScaleStatus.Scaling -> InteractiveZoomingChangeEvent.InteractiveZoomingStatus.Zooming
        ScaleChangeEvent.ScaleStatus.End -> InteractiveZoomingChangeEvent.InteractiveZoomingStatus.End
    }
}
