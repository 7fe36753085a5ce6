/*
 * Ignores each emitted Unit value and tells the listener that a long press has ended, once per
 * emission.
 */
package com.sytenix.mapping.view.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

@Suppress("Unused")
class LongPressEndCollector<T : Unit>(
  private val listener: DefaultMapViewOnTouchListener,
  private val scope: CoroutineScope
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    listener.onRecognizerLongPressEnd()
  }
}
