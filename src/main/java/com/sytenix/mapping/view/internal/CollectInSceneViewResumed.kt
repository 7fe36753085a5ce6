/*
 * Feeds raw touch events to the scene view's touch listener only while the lifecycle is at least
 * the given state.
 */
package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun LifecycleOwner.collectInSceneViewResumed(
  minActiveState: Lifecycle.State,
  touchEvent: Flow<MotionEvent>,
  onTouchListener: DefaultSceneViewOnTouchListener
) {
  this.repeatOnLifecycle(minActiveState) {
    // Each event is handled before the next one is collected.
    touchEvent.collect {
      onTouchListener.onTouchEvent(it)
    }
  }
}
