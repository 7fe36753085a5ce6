/*
 * Collects a Unit flow through FourthBlock only while the owner's lifecycle is at least
 * minActiveState.
 */
package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

@Suppress("Unused")
class FourthLifecycleCollection(
  private val owner: LifecycleOwner,
  private val minActiveState: Lifecycle.State,
  private val flow: Flow<Unit>,
  private val listener: DefaultMapViewOnTouchListener
) {
  /**
   * Restarts collection each time the lifecycle re-enters that state, and returns only once the
   * lifecycle is destroyed.
   */
  suspend operator fun invoke() {
    owner.repeatOnLifecycle(minActiveState) {
        FourthBlock(flow, listener)(this)
    }
  }
}
