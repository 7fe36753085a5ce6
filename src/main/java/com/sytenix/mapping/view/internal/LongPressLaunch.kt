/*
 * Ties long-press collection to a lifecycle: calling this object suspends the caller and collects
 * the flow only while the owner is at least in minActiveState.
 */
package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class LongPressLaunch(
  private val owner: LifecycleOwner,
  private val minActiveState: Lifecycle.State,
  private val flow: Flow<LongPressGestureRecognizer.RecognizerLongPressEvent>,
  private val listener: DefaultSceneViewOnTouchListener
) {
  suspend operator fun invoke() {
    // Suspends until the owner is destroyed. The block is cancelled when the state falls below
    // minActiveState, then rerun with a new collector when it comes back.
    owner.repeatOnLifecycle(minActiveState) {
      flow.collect(LongPressCollector(listener))
    }
  }
}
