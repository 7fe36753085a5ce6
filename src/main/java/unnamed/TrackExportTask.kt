package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The stop button's export of the stopped track (TrackingMenuClickListener 4): its GPX file is
 * written among the tracking files under [name], on the map view's lifecycle scope.
 */
class TrackExportTask(
    private val controller: TrackingController,
    private val trackId: Long,
    private val name: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = controller.addTrackPoint(trackId, name)
}
