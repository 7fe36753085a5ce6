package com.sytenix.mapping.view.internal

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.sytenix.mapping.view.ScaleChangeEvent
import kotlinx.coroutines.flow.Flow

/** Forwards each scale change from [flow] to the listener while [owner] is at least [minActiveState]. */
internal suspend fun DefaultMapViewOnTouchListener.collectScaleChanges(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<ScaleChangeEvent>
) {
    // Needs to happen inside a suspending function to access suspending functions
    owner.repeatOnLifecycle(minActiveState) {
        // Collection is cancelled while the owner is below minActiveState, so this collector drops
        // scale changes emitted then. It restarts when the owner returns.
        flow.collect { onRecognizerScaleChange(it) }
    }
}
