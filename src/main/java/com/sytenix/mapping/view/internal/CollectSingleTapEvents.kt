package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.sytenix.mapping.view.internal.SingleTapConfirmedGestureRecognizer.RecognizerSingleTapEvent
import kotlinx.coroutines.flow.Flow

/**
 * Suspends and collects new updates to the provided [flow] based on the [minActiveState]. The collection starts when
 * [owner] enters [minActiveState] and restarts when `owner` returns to the `minActiveState` after being stopped.
 *
 * @param owner The [LifecycleOwner] whose lifecycle controls the collection.
 * @param minActiveState The minimum [Lifecycle.State] of the [owner] that must be reached for the events
 * to be collected.
 * @param flow The [Flow] to collect while the minimum active state is met.
 * @see androidx.lifecycle.Lifecycle.repeatOnLifecycle
 */
internal suspend fun DefaultMapViewOnTouchListener.collectSingleTapEvents(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<RecognizerSingleTapEvent>
) {
    // repeatOnLifecycle suspends until the owner is destroyed, so this call returns only then or
    // when the caller is cancelled. Dropping below minActiveState cancels the block, and
    // re-entering runs it again.
    owner.repeatOnLifecycle(minActiveState) {
        // Each run gets a new collector tied to that run's scope, which is cancelled once the
        // owner drops below minActiveState.
        flow.collect(SingleTapEventCollector(this, this@collectSingleTapEvents))
    }
}
