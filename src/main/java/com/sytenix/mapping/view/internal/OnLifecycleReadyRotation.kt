package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/** Notifies the rotator of each rotation start from [flow] while [owner] is at least [minActiveState]. */
internal suspend fun DefaultMapViewOnTouchListener.collectRotationStarts(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<Unit>
) {
    // Needs to happen inside a suspending function to access suspending functions
    owner.repeatOnLifecycle(minActiveState) {
        // The Unit payload carries no data, so each emission just marks a rotation start.
        // Collection stops below minActiveState.
        flow.collect { mapViewRotator.onRotationStartEvent() }
    }
}
