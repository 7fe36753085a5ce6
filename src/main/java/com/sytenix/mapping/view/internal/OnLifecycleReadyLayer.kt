package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/** Collects [flow] each time [owner] reaches [minActiveState]. */
internal suspend fun DefaultMapViewOnTouchListener.collectLayerEvents(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<*>
) {
    // Needs to happen inside a suspending function to access suspending functions
    owner.repeatOnLifecycle(minActiveState) {
        // Collection restarts each time the owner returns to minActiveState. The emitted value is
        // ignored; only the arrival of an emission matters.
        flow.collect {
            onRecognizerLayerViewStateChange()
        }
    }
}
