package unnamed

import android.view.View
import hk.gov.teldavia.mymaphk.map.GihMapActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The map screen's facility callbacks, by kind: kind 0 runs when the facility menu opens and moves
 * the basemap selector and the my-location button out of its way, kind 1 when it closes and
 * brings them back.
 */
class GihSuspendAction(val activity: GihMapActivity, completion: Continuation<Any?>?, val kind: Int) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val visibility = if (kind == 0) View.INVISIBLE else View.VISIBLE
        activity.basemapSelectorWidget.visibility = visibility
        activity.myLocationButton.visibility = visibility
    }
}
