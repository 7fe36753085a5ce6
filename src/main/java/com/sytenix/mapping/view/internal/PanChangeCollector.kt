package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.PanChangeEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector implementation for handling pan changes.
 * @property listener the listener for these touch events.
 * @property scope the scope associated with these events.
 */
@Suppress("Unused")
class PanChangeCollector<T : PanChangeEvent>(
  private val listener: DefaultMapViewOnTouchListener,
  private val scope: CoroutineScope
) : FlowCollector<T> {
  /**
   * Handles emissions of a typed value.
   * @param value the value of type [T] received by this collector.
   */
  override suspend fun emit(value: T) {
    // Events reach the listener one at a time, in emission order, on the collecting coroutine.
    listener.onRecognizerPanChange(value)
  }
}
