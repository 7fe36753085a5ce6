/*
 * Runs LongPressEndBlock on the flow whenever the owner's lifecycle reaches minActiveState, so
 * long-press-end signals reach the listener only then.
 */
package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class LongPressEndLifecycleCollection(
  private val owner: LifecycleOwner,
  private val minActiveState: Lifecycle.State,
  private val flow: Flow<Unit>,
  private val listener: DefaultMapViewOnTouchListener
) {
  /**
   * The block is cancelled whenever the state drops below minActiveState, and this call returns
   * only once the lifecycle is destroyed.
   */
  suspend operator fun invoke() {
    owner.repeatOnLifecycle(minActiveState) {
      LongPressEndBlock(flow, listener)(this)
    }
  }
}
