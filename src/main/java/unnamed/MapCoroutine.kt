package unnamed

import hk.gov.teldavia.mymaphk.map.GihMapActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The main map's coroutine that opens the offline IB20000 map once its database is known to be
 * there (kind 17): the map switches to ib20k on the main thread.
 */
class MapCoroutine(
    private val activity: GihMapActivity,
    private val helper: OfflineMapHelper,
    private val continuation: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) { activity.useIb20kMap() }
    }
}
