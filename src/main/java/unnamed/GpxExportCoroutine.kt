package unnamed

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Suspend steps run for [fragment]; [mode] selects which step runs. The modes here are the ones
 * the panel selects: 0 exports the track to a GPX document, 3 to 5 and 9 are the panel's
 * collectors of the view model's flows, 10 draws the current track, any other (11) shares it.
 * Modes 1, 2 and 6 to 8 (another version's collectors) wait in GpxExportCoroutine.2.kt.
 */
class GpxExportCoroutine(
    val fragment: TrackingFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    val mode: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(input: CoroutineScope) {
        when (mode) {
            0.toByte() -> {
                // The track is saved before the document picker opens, as it is before sharing in
                // the last branch.
                fragment.saveTrack()

                // Let the user choose where to store the track as a GPX file
                val fileName = fragment.trackName
                fragment.viewModel
                val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.setType("application/gpx+xml")
                // The suggested file name gets a ".gpx" suffix, so a track named "Morning" is
                // offered as "Morning.gpx".
                intent.putExtra(Intent.EXTRA_TITLE, "$fileName.gpx")
                fragment.exportLauncher.launch(intent)
            }

            3.toByte() -> {
                fragment.viewModel.trackingData.collect { fragment.updateTrackTitle() }
            }

            4.toByte() -> {
                fragment.viewModel.trackingStats.collect { fragment.routeTracking.updateStats(it) }
            }

            5.toByte() -> {
                fragment.viewModel.trackingStatus.collect { fragment.updateButtonVisibility() }
            }

            9.toByte() -> {
                // This follows the view's lifecycle rather than the fragment's, so collection also
                // stops while the view is gone.
                fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // The track's title, its totals and the controls for its status (modes 3 to 5)
                    for (collector in 3..5) launch(block = GpxExportCoroutine(fragment, null, collector.toByte()))
                }
            }

            10.toByte() -> {
                fragment.syncTrackingState()
            }

            else -> {
                try {
                    fragment.saveTrack()
                    fragment.startActivity(Intent.createChooser(fragment.createShareIntent(), null))
                } catch (e: IllegalArgumentException) {
                    AppLog.warn(e)
                }
            }
        }
    }
}
