/*
 * Passes each scale-change event from a flow to the listener's onRecognizerScaleChange, in the
 * order they arrive.
 */
package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.ScaleChangeEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ScaleChangeCollector(
  private val listener: DefaultSceneViewOnTouchListener
) : FlowCollector<ScaleChangeEvent> {
  override suspend fun emit(value: ScaleChangeEvent) {
    listener.onRecognizerScaleChange(value)
  }
}
