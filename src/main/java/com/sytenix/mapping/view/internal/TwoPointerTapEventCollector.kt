package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.internal.TwoPointerTapGestureRecognizer.RecognizerTwoPointerTapEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that collects two pointer tap events from a SharedFlow.
 *
 * This will call `onRecognizerTwoPointerTap` for each two pointer tap event that is
 * emitted by the SharedFlow. It is used in conjunction with the [collectTwoPointerTapEvents]
 * function to ensure that the collection starts when the [Lifecycle.State] provided is
 * reached and stops collecting when the [Lifecycle.State] is less than the provided
 * [Lifecycle.State]
 *
 * @param scope The [CoroutineScope] of the [androidx.lifecycle.repeatOnLifecycle] block
 * in which the collection runs.
 */
internal class TwoPointerTapEventCollector<T>(
  private val scope: CoroutineScope,
  private val touchListener: DefaultMapViewOnTouchListener
) : FlowCollector<T> {

  /**
   * Forwards each emitted [RecognizerTwoPointerTapEvent] to the touch listener.
   *
   * @param value : The event value of type [RecognizerTwoPointerTapEvent] being emitted by the
   *                FlowCollector.
   */
  override suspend fun emit(value: T) {
    (value as RecognizerTwoPointerTapEvent).let {
      // Passing value rather than it compiles because the preceding as-cast smart-casts value to
      // RecognizerTwoPointerTapEvent, and both name the same object. A value of another type
      // throws ClassCastException before this call, ending the collection.
      touchListener.onRecognizerTwoPointerTap(value)
    }
  }
}
