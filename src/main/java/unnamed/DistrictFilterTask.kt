package unnamed

import hk.gov.teldavia.mymaphk.theme.election.VreOptionActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * VreOptionActivity's reload after a district is chosen (years other than 2027): the rural
 * committees (VreOptionsLoader 0) and the villages or market towns (VreOptionsLoader 1) of the
 * rows matching [whereClause] ("" for every row) become the two lists' entries.
 */
class DistrictFilterTask(
    @JvmField val activity: VreOptionActivity,
    @JvmField val whereClause: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val ruralCommittees = withContext(Dispatchers.IO) {
            VreOptionsLoader(activity, whereClause, activity, 0.toByte()).loadRreData()
        }
        val markettowns = withContext(Dispatchers.IO) {
            VreOptionsLoader(activity, whereClause, activity, 1.toByte()).loadRreData()
        }
        withContext(Dispatchers.Main) {
            activity.setRuralCommitteeOptions(ruralCommittees.first, ruralCommittees.second)
            activity.setMarkettownOptions(markettowns.first, markettowns.second)
        }
    }
}
