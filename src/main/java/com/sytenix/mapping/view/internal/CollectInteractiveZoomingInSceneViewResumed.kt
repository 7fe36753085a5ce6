/*
 * Relays recognizer zoom events into the touch listener's own flow while the lifecycle is at least
 * the given state.
 */
package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.sytenix.mapping.view.InteractiveZoomingChangeEvent
import kotlinx.coroutines.flow.Flow

internal suspend fun LifecycleOwner.collectInteractiveZoomingInSceneViewResumed(
  minActiveState: Lifecycle.State,
  onRecognizerZoom: Flow<InteractiveZoomingChangeEvent>,
  onTouchListener: DefaultSceneViewOnTouchListener
) {
  this.repeatOnLifecycle(minActiveState) {
    // tryEmit never suspends and its result is ignored, so an event that flow refuses is lost.
    onRecognizerZoom.collect {
      // Forwards the event to the listener's own zooming flow
      onTouchListener._onInteractiveZooming.tryEmit(it)
    }
  }
}
