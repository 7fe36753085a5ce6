/*
 * Wraps an untyped upstream flow and turns it into a flow of zooming change events. For each scale
 * event or double-tap-drag event, it converts the status and keeps the event's motion event. The
 * flow is cold: nothing happens until collect is called, and each call subscribes to upstream
 * again.
 */
package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.InteractiveZoomingChangeEvent
import com.sytenix.mapping.view.ScaleChangeEvent
import com.sytenix.mapping.view.extensions.toInteractiveZoomingStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] that maps upstream [ScaleChangeEvent] and
 * [DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent] events to [InteractiveZoomingChangeEvent].
 *
 */
internal class InteractiveZoomingFlow(
  private val upstream: Flow<Any>
) : Flow<InteractiveZoomingChangeEvent> {
  /**
   * Each downstream emit suspends the upstream emitter until it returns, so events reach the
   * collector one at a time and in arrival order.
   */
  override suspend fun collect(collector: FlowCollector<InteractiveZoomingChangeEvent>) {
    upstream.collect(object : FlowCollector<Any> {
      override suspend fun emit(`value`: Any) {
        // Any other value type throws IllegalStateException, which ends upstream collection and
        // propagates to whoever called collect.
        when (value) {
          is ScaleChangeEvent -> {
            collector.emit(InteractiveZoomingChangeEvent(
              value.status.toInteractiveZoomingStatus(),
              value.motionEventInternal
            )
            )
          }
          is DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent -> {
            // This branch reads motionEvent instead of motionEventInternal; the status is
            // converted the same way.
            collector.emit(InteractiveZoomingChangeEvent(
              value.status.toInteractiveZoomingStatus(),
              value.motionEvent
            )
            )
          }
          else -> error("Unexpected event type: $value")
        }
      }
    })
  }
}
