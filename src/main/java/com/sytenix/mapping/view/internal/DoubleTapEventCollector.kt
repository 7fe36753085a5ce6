package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.internal.DoubleTapGestureRecognizer.RecognizerDoubleTapEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that collects double tap events from a SharedFlow.
 *
 * This will call `onRecognizerDoubleTap` for each double tap event that is emitted
 * by the SharedFlow. It is used in conjunction with the [collectDoubleTapEvents] function
 * to ensure that the collection starts when the [Lifecycle.State] provided is reached
 * and stops collecting when the [Lifecycle.State] is less than the provided [Lifecycle.State]
 *
 * @param scope The [CoroutineScope] of the [androidx.lifecycle.repeatOnLifecycle] block
 * in which the collection runs.
 */
internal class DoubleTapEventCollector<T>(
  private val scope: CoroutineScope,
  private val touchListener: DefaultMapViewOnTouchListener
) : FlowCollector<T> {

  /**
   * Forwards each emitted [RecognizerDoubleTapEvent] to the touch listener.
   *
   * @param value: The event value of type [RecognizerDoubleTapEvent] being emitted by the FlowCollector.
   */
  override suspend fun emit(value: T) {
    (value as RecognizerDoubleTapEvent).let {
      // The cast is checked at runtime against the event class. Any other element type in the flow
      // throws ClassCastException here, which ends the collection and propagates out of collect
      // and the enclosing repeatOnLifecycle.
      touchListener.onRecognizerDoubleTap(it)
    }
  }
}
