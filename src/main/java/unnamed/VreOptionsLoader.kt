/*
 * Builds display labels and matching raw values for an option list from one database column, with
 * the activity's ALL entry first in both. The table name joins the activity's rre type and year,
 * and the labels are made on the IO dispatcher.
 */
package unnamed

import hk.gov.teldavia.mymaphk.theme.election.VreOptionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VreOptionsLoader(parent: VreOptionActivity, holder: String?, langCheckRow: VreOptionActivity, private val kind: Byte) {
    private val activity: VreOptionActivity = parent
    private val key: String? = holder
    private val lang: VreOptionActivity = langCheckRow

    suspend fun loadRreData(): Pair<Array<String>, Array<String>> {
        // Kind 0 selects the RCOM_ prefix, and any other value selects VIL_MARKET_.
        val prefix = if (kind.toInt() == 0) {
            "RCOM_"
        } else {
            "VIL_MARKET_"
        }

        val db = activity.dbHelper
        val tableName = concatParts(activity.rreType, activity.rreYear)
        val isEnglish = "en" == LocaleUtils.getLanguage(lang)
        // Each result is cast to String, so a non-string element throws ClassCastException.
        val names = db.queryColumn(tableName, prefix, key, isEnglish).map { it as String }

        // The "all" entry goes first in both the labels and the values
        val options = ArrayList(names)
        options.add(0, activity.ALL)
        val labels = withContext(Dispatchers.IO) { labelList(options, lang) }

        // A fresh copy of the names keeps the raw values aligned by index with the options passed
        // to labelList.
        val list = ArrayList(names)
        list.add(0, activity.ALL)
        val values = list.toTypedArray()
        return Pair(labels, values)
    }
}
