/*
 * Feeds recognized double-tap-drag events to the touch listener while the lifecycle is at least
 * the given state.
 */
package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun LifecycleOwner.collectDoubleTapDragInSceneViewResumed(
  minActiveState: Lifecycle.State,
  onRecognizerDoubleTapDrag: Flow<DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent>,
  onTouchListener: DefaultSceneViewOnTouchListener
) {
  // Suspends until the lifecycle is destroyed; collection is cancelled below the state and
  // restarted when it is regained.
  this.repeatOnLifecycle(minActiveState) {
    onRecognizerDoubleTapDrag.collect {
      onTouchListener.onRecognizerDoubleTapDragEvent(it)
    }
  }
}
