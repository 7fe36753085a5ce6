package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.sytenix.mapping.view.InteractiveZoomingChangeEvent
import kotlinx.coroutines.flow.Flow

/**
 * Collects the stream of [InteractiveZoomingFlow] events, updating the recognizer listener.
 */
internal class InteractiveZoomingCollector(
  private val owner: LifecycleOwner,
  private val minActiveState: Lifecycle.State,
  private val flow: Flow<InteractiveZoomingChangeEvent>,
  private val listener: DefaultSceneViewOnTouchListener,
) {

  /**
   * Collects the flow each time the owner reaches [minActiveState], updating the recognizer listener.
   */
  suspend fun collect() {
    // Suspends until the owner is destroyed. Collection is cancelled whenever the owner drops
    // below minActiveState and restarts, with a new block, when it reaches that state again.
    owner.repeatOnLifecycle(minActiveState) {
      flow.collect(InteractiveZoomingBlock(listener))
    }
  }
}
