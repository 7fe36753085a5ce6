package com.sytenix.internal.kotlinextensions

import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects all values from this flow in the [owner]'s lifecycle scope while its lifecycle is at
 * least in [minActiveState]. The [action] block is executed for each value emitted by the flow,
 * suspending the flow until the block completes.
 *
 * Collection is restarted each time the lifecycle reaches [minActiveState] again.
 * Call [`job.cancel()`][kotlinx.coroutines.cancel] to stop collecting values from the flow.
 *
 * @return a [Job] of coroutine which collects from this flow.
 */
@Keep
internal fun <T> Flow<T>.launchAndCollectIn(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State = Lifecycle.State.RESUMED,
    action: suspend CoroutineScope.(T) -> Unit
): Job = owner.lifecycleScope.launch {
    // Suspends until the owner is destroyed. The block starts each time the state reaches
    // minActiveState and is cancelled when the lifecycle drops below it.
    owner.repeatOnLifecycle(minActiveState) {
        // Collection stops and restarts with the lifecycle, so a cold flow is collected again from
        // its start on each restart.
        collect { value ->
            action(value)
        }
    }
}
