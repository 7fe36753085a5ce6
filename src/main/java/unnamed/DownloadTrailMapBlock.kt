package unnamed

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import hk.gov.teldavia.mymaphk.theme.hiking.HikingDetailActivity

/** Closes the trail map's loading dialog and shows the trail detail's map page. */
class DownloadTrailMapBlock(completion: Continuation<*>?, private val activity: HikingDetailActivity, private val url: String?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            activity.progressDialog?.dismiss()
            activity.changeTabs3(3, true)
        }
    }
}
