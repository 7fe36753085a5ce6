/*
 * Passes each rotation change event from the flow to the touch listener, but only while the
 * owner's lifecycle is at least minActiveState. The collection is cancelled when the state drops
 * below that level and starts again, with a new subscription, when it rises back.
 */
package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.sytenix.mapping.view.RotationChangeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class RotationChangeCollector(
  private val owner: LifecycleOwner,
  private val minActiveState: Lifecycle.State,
  private val flow: Flow<com.sytenix.mapping.view.RotationChangeEvent>,
  private val listener: DefaultSceneViewOnTouchListener
) {
  public suspend fun collect() {
    // Suspends until the owner is destroyed; minActiveState must not be INITIALIZED.
    owner.repeatOnLifecycle(
      minActiveState,
      {
        flow.collect(
          object : FlowCollector<com.sytenix.mapping.view.RotationChangeEvent> {
            override suspend fun emit(`value`: com.sytenix.mapping.view.RotationChangeEvent) {
              listener.onRecognizerRotationChangeEvent(value)
            }
          }
        )
      }
    )
  }
}
