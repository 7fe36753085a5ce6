package unnamed

import hk.gov.teldavia.mymaphk.theme.election.DcOptionActivity

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Kind 2 (DcOptionActivity, a district chosen): the constituency list becomes that district's
 * constituencies ("(code) name" to name), "all" first, on the main thread.
 */
class FeatureLayerCoroutine(
    @JvmField val activity: DcOptionActivity,
    @JvmField val entries: Map<*, *>,
    @JvmField val context: DcOptionActivity,
    completion: Continuation<*>?,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            val all = activity.allLabel
            val labels = labelList(listOf(all) + entries.keys.map { it.toString() }, context)
            activity.updateEntries(labels, arrayOf(all) + entries.values.map { it.toString() })
        }
    }
}
