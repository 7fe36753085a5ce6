/*
 * Passes each long-press event from a flow to the listener's onRecognizerLongPress, one call per
 * event, in the order they arrive.
 */
package com.sytenix.mapping.view.internal

import kotlinx.coroutines.flow.FlowCollector

internal class LongPressCollector(
  private val listener: DefaultSceneViewOnTouchListener
) : FlowCollector<LongPressGestureRecognizer.RecognizerLongPressEvent> {
  override suspend fun emit(value: LongPressGestureRecognizer.RecognizerLongPressEvent) {
    listener.onRecognizerLongPress(value)
  }
}
