/*
 * Forwards each fling event taken from a flow to the listener's fling handler, one call per
 * emission.
 */
package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.FlingEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class FlingCollector<T : FlingEvent>(
  private val listener: DefaultMapViewOnTouchListener,
  private val scope: CoroutineScope
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    listener.onRecognizerFling(value)
  }
}
