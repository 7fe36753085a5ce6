/*
 * Starts pan-change collection each time the owner's lifecycle reaches minActiveState, and cancels
 * it when the lifecycle falls below that state.
 */
package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.sytenix.mapping.view.PanChangeEvent
import kotlinx.coroutines.flow.Flow

@Suppress("Unused")
class PanLifecycleCollection(
  private val owner: LifecycleOwner,
  private val minActiveState: Lifecycle.State,
  private val flow: Flow<PanChangeEvent>,
  private val listener: DefaultMapViewOnTouchListener
) {
  /**
   * Returns only once the owner's lifecycle is destroyed.
   */
  suspend operator fun invoke() {
    owner.repeatOnLifecycle(minActiveState) {
        PanBlock(flow, listener)(this)
    }
  }
}
