package unnamed

import android.content.Intent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend steps run for [fragment]; [mode] selects which step runs. The modes here are the ones
 * TrackingMenuClickListener selects: 0 exports the track to a GPX document, any other (11) shares
 * it. Modes 1 to 10 (the panel's flow collectors of another version) wait in
 * GpxExportCoroutine.2.kt.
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
