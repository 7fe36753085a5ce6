package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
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
internal suspend fun DefaultMapViewOnTouchListener.collectResumedEvents(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<Any?>
) {
    // The call suspends until the owner is destroyed or the caller is cancelled, and collection
    // restarts each time minActiveState is reached again.
    owner.repeatOnLifecycle(minActiveState) {
        // The values are typed Any?, so nulls may reach the collector. A new collector is created
        // per run.
        flow.collect(ResumedEventCollector(this, this@collectResumedEvents))
    }
}
