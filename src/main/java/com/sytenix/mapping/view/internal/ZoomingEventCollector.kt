/*
 * Turns scale-change and double-tap-drag gesture events into InteractiveZoomingChangeEvent,
 * mapping each status through toInteractiveZoomingStatus and keeping its motion event, then
 * forwards the result downstream.
 */
package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.InteractiveZoomingChangeEvent
import com.sytenix.mapping.view.ScaleChangeEvent
import com.sytenix.mapping.view.extensions.toInteractiveZoomingStatus
import kotlinx.coroutines.flow.FlowCollector

internal class ZoomingEventCollector<T>(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (value) {
            is ScaleChangeEvent -> {
                val zoomingStatus = value.status.toInteractiveZoomingStatus()
                downstream.emit(InteractiveZoomingChangeEvent(zoomingStatus, value.motionEventInternal))
            }

            is DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent -> {
                val zoomingStatus = value.status.toInteractiveZoomingStatus()
                downstream.emit(InteractiveZoomingChangeEvent(zoomingStatus, value.motionEvent))
            }

            else -> {
                // Null lands here too, since no is-check matches null, so upstream must emit only
                // the two handled event types.
                throw IllegalArgumentException("Unexpected event type: $value")
            }
        }
    }
}
