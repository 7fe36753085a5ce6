package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.internal.DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [FlowCollector] that collects double tap drag events from a SharedFlow.
 *
 * This will call `onRecognizerDoubleTapDrag` for each double tap drag event that is
 * emitted by the SharedFlow. It is meant to be used inside the
 * [androidx.lifecycle.repeatOnLifecycle] block so that the collection starts when the
 * [Lifecycle.State] provided is reached and stops collecting when the [Lifecycle.State]
 * is less than the provided [Lifecycle.State]
 *
 * @param scope The [CoroutineScope] of the [androidx.lifecycle.repeatOnLifecycle] block
 * in which the collection runs.
 */
internal class DoubleTapDragEventCollector<T>(
  private val scope: CoroutineScope,
  private val touchListener: DefaultMapViewOnTouchListener
) : FlowCollector<T> {

  /**
   * Forwards each emitted [RecognizerDoubleTapDragEvent] to the touch listener.
   *
   * @param value : The event value of type [RecognizerDoubleTapDragEvent] being emitted by the
   *                FlowCollector.
   */
  override suspend fun emit(value: T) {
    (value as RecognizerDoubleTapDragEvent).let {
      // Passing value rather than it compiles because the preceding as-cast smart-casts value to
      // RecognizerDoubleTapDragEvent, and both name the same object. A value of another type
      // throws ClassCastException before this call, ending the collection.
      touchListener.onRecognizerDoubleTapDrag(value)
    }
  }
}
