/*
 * Passes each two-pointer tap event from a flow to the listener's onRecognizerTwoPointerTap, in
 * the order they arrive.
 */
package com.sytenix.mapping.view.internal

import kotlinx.coroutines.flow.FlowCollector

internal class TwoPointerTapCollector(
  private val listener: DefaultSceneViewOnTouchListener
) : FlowCollector<TwoPointerTapGestureRecognizer.RecognizerTwoPointerTapEvent> {
  override suspend fun emit(value: TwoPointerTapGestureRecognizer.RecognizerTwoPointerTapEvent) {
    listener.onRecognizerTwoPointerTap(value)
  }
}
