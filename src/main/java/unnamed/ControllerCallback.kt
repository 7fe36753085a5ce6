package unnamed

import hk.gov.teldavia.mymaphk.tools.offline.OfflineMapIB20000Activity

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

/**
 * The offline map screen's map callbacks, by kind: kind 0 runs once the map is loaded and
 * refreshes the menu (its items depend on the downloaded map); kinds 1 and 2 run on a tap and a
 * long press on the map and put away the search options.
 */
class ControllerCallback(val activity: OfflineMapIB20000Activity, completion: Continuation<Any?>?, val kind: Int) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> activity.invalidateOptionsMenu()
            else -> {
                val panel = activity.advSearchController
                if (panel.container?.visibility == android.view.View.VISIBLE) {
                    panel.hide()
                }
            }
        }
    }
}
