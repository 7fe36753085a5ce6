package unnamed

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/**
 * Suspend steps run for [fragment]; [mode] selects which step runs. The rest of the merged
 * GpxExportCoroutine: modes 1, 2 and 6 to 8, another version's flow collectors of the panel, wait
 * on its missing members and types (onPan, FragmentSuspendBlock, uiEvents, routeTrackingEnabled ...).
 * Modes 0 (export), 3 to 5, 9 and 10 (the panel's collectors) and 11 (share) are in GpxExportCoroutine.kt.
 */
class GpxExportCoroutine(
    val fragment: RouteTrackingFragment,
    val mode: Byte
) : suspend (Any?) -> Unit {

    override suspend fun invoke(input: Any?) {
        when (mode) {
            1.toByte() -> {
                fragment.mapView?.onPan?.let { onPan ->
                    collectFlow(onPan, FragmentSuspendBlock(fragment, 7))
                }
            }

            2.toByte() -> {
                // Mode 1 restarts each time the fragment reaches STARTED and is cancelled when it
                // drops below STARTED.
                fragment.repeatOnLifecycle(Lifecycle.State.STARTED, GpxExportCoroutine(fragment, 1))
            }

            6.toByte() -> {
                fragment.viewModel.uiEvents.collect(FragmentCollector(fragment, 12))
            }

            7.toByte() -> {
                // The input must be a Boolean, or the cast throws; mode 8 feeds it from
                // routeTrackingEnabled.
                fragment.routeTracking.enabled = input as Boolean
            }

            8.toByte() -> {
                collectFlow(fragment.viewModel.routeTrackingEnabled, GpxExportCoroutine(fragment, 7))
            }
        }
    }
}
