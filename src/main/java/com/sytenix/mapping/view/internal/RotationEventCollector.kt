package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.RotationChangeEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that collects rotation events from a SharedFlow.
 *
 * This will call `onRotationChangeEvent` for each rotation event that is emitted
 * by the SharedFlow. It is used in conjunction with the [collectRotationEvents] function
 * to ensure that the collection starts when the [Lifecycle.State] provided is reached
 * and stops collecting when the [Lifecycle.State] is less than the provided [Lifecycle.State]
 *
 * @param scope The [CoroutineScope] of the [androidx.lifecycle.repeatOnLifecycle] block
 * in which the collection runs.
 */
internal class RotationEventCollector<T>(
  private val scope: CoroutineScope,
  private val touchListener: DefaultMapViewOnTouchListener
) : FlowCollector<T> {

  /**
   * Forwards each emitted [RotationChangeEvent] to the touch listener's map view rotator.
   *
   * @param value: The event value of type [RotationChangeEvent] being emitted by the FlowCollector.
   */
  override suspend fun emit(value: T) {
    (value as RotationChangeEvent).let {
      // Rotation events go to the listener's map view rotator rather than to the listener itself.
      // A value that is not a RotationChangeEvent throws ClassCastException first, which stops
      // collection and propagates out of repeatOnLifecycle.
      touchListener.mapViewRotator.onRotationChangeEvent(it)
    }
  }

}
