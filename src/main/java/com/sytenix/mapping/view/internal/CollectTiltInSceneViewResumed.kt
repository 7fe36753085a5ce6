/*
 * Hands recognizer tilt changes to the touch listener's tilt handler, collecting only while the
 * lifecycle is at least the given state.
 */
package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.sytenix.mapping.view.TiltChangeEvent
import kotlinx.coroutines.flow.Flow

/**
 * Collects the tilt events for the scene view
 */
internal suspend fun LifecycleOwner.collectTiltInSceneViewResumed(
  minActiveState: Lifecycle.State,
  onRecognizerTilt: Flow<TiltChangeEvent>,
  onTouchListener: DefaultSceneViewOnTouchListener
) {
  // Collection starts again with a fresh subscription each time the state is regained.
  this.repeatOnLifecycle(minActiveState) {
    onRecognizerTilt.collect {
      onTouchListener.onRecognizerTilt(it)
    }
  }
}
