/*
 * Collects two-pointer tap events under a lifecycle in the same way as TwoPointerTapLaunch,
 * passing each event through a TwoPointerTapCollector to the listener.
 */
package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class TwoPointerTapLaunchDirect(
  private val owner: LifecycleOwner,
  private val minActiveState: Lifecycle.State,
  private val flow: Flow<TwoPointerTapGestureRecognizer.RecognizerTwoPointerTapEvent>,
  private val listener: DefaultSceneViewOnTouchListener
) {
  suspend operator fun invoke() {
    // Suspends until the owner is destroyed, and collects only while the state is at least
    // minActiveState. Each time the state comes back, a new collect starts with a new collector.
    owner.repeatOnLifecycle(minActiveState) {
      flow.collect(TwoPointerTapCollector(listener))
    }
  }
}
