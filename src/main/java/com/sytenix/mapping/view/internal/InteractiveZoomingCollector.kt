package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.InteractiveZoomingChangeEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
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

/**
 * The MapView counterpart of [InteractiveZoomingCollector]: forwards each collected value to the
 * listener's interactive zooming flow.
 */
class MapViewInteractiveZoomingCollector<T>(
    private val listener: DefaultMapViewOnTouchListener,
    private val scope: CoroutineScope
) : FlowCollector<T> {
    /**
     * Unchecked cast: any other value type throws ClassCastException here.
     */
    override suspend fun emit(value: T) {
        listener._onInteractiveZooming.emit(value as InteractiveZoomingChangeEvent)
    }
}
