package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.sytenix.mapping.view.internal.LongPressGestureRecognizer.RecognizerLongPressEvent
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
internal suspend fun DefaultMapViewOnTouchListener.collectLongPressEvents(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<RecognizerLongPressEvent>
) {
    // The call suspends until the owner is destroyed or the caller is cancelled. Leaving
    // minActiveState cancels the block, and returning to it starts collection again.
    owner.repeatOnLifecycle(minActiveState) {
        // A new collector is built for every run and bound to that run's scope, which ends when
        // the lifecycle drops.
        flow.collect(LongPressEventCollector(this, this@collectLongPressEvents))
    }
}
