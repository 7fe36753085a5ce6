/*
 * Responds to one changed preference on the election option screen by updating that preference's
 * summary and rebuilding the option lists that depend on it. A district change rebuilds both the
 * rural committee and market town lists. A rural committee change rebuilds only the market town
 * list, also filtered by the stored district. Each rebuilt list holds the distinct, sorted values
 * of the matching records, with ALL placed first.
 */
package unnamed

import android.content.SharedPreferences
import hk.gov.teldavia.mymaphk.theme.election.VreOptionActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * VreOptionActivity's 2027 preference change, launched with the changed key and value: the lists
 * below the changed one are narrowed to the areas the screen was given (updateVrePreference).
 */
class VrePreferenceCoroutine(
    @JvmField val key: String?,
    @JvmField val activity: VreOptionActivity,
    @JvmField val value: String?,
    @JvmField val ps: VreOptionActivity,
    @JvmField val sharedPreferences: SharedPreferences
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The work runs on the main dispatcher because it sets preference summaries and option
        // lists on the activity.
        withContext(Dispatchers.Main) {
            updateVrePreference(key, value ?: "", sharedPreferences, activity, ps)
        }
    }
}

private suspend fun updateVrePreference(
    key: String?,
    value: String,
    sp: SharedPreferences,
    vreOptionActivity: VreOptionActivity,
    ps: VreOptionActivity
) {
    // Any other key, including null, changes nothing.
    when {
        key == "pref_vre_distrct" -> {
            vreOptionActivity.districtPref!!.summary = value
            val selectedDistrict: String = value

            // Choosing ALL keeps every record, so the lists below offer every committee and market
            // town.
            val filterList: List<DistrictRecord> = if (selectedDistrict != vreOptionActivity.ALL) {
                vreOptionActivity.rreItems.filter { it.district == selectedDistrict }
            } else {
                vreOptionActivity.rreItems
            }
            // For example, if the filtered records have committees B, A and B, the options become
            // ALL, A and B.
            val ruralCommittee = filterList.map { it.ruralCommittee }.distinct().sorted()
            val markettown     = filterList.map { it.villageMarketTown }.distinct().sorted()

            val ruralCommitteeOptions: kotlin.Array<String> = ruralCommittee
                .toMutableList()
                .apply { add(0, vreOptionActivity.ALL) }
                .let { options -> withContext(Dispatchers.IO) { options.toTypedArray() } }

            val markettownOptions: kotlin.Array<String> = markettown
                .toMutableList()
                .apply { add(0, vreOptionActivity.ALL) }
                .let { options -> withContext(Dispatchers.IO) { options.toTypedArray() } }

            // The same array is passed as both arguments.
            vreOptionActivity.setRuralCommitteeOptions(ruralCommitteeOptions, ruralCommitteeOptions)
            vreOptionActivity.setMarkettownOptions(markettownOptions, markettownOptions)
        }
        
        key == "pref_vre_ruralCommittee" -> {
            vreOptionActivity.ruralCommitteePref!!.summary = value
            val ruralCommitteeSelection = value
            // The district comes from the stored preferences, not from this change, so both
            // choices narrow the market towns.
            val districtSelection = sp.getString("pref_vre_distrct", "")
            var filteredRecords: List<DistrictRecord> = vreOptionActivity.rreItems

            if (districtSelection != vreOptionActivity.ALL) {
                filteredRecords = filteredRecords.filter { it.district == districtSelection }.distinct()
            }

            if (ruralCommitteeSelection != vreOptionActivity.ALL) {
                filteredRecords = filteredRecords.filter { it.ruralCommittee == ruralCommitteeSelection }.distinct()
            }

            val marketTowns: MutableList<String> = filteredRecords.map { it.villageMarketTown }
                .distinct()
                .sorted()
                .toMutableList()
                .apply {
                    add(0, vreOptionActivity.ALL)
                }

            val markettownOptions: kotlin.Array<String> = marketTowns
                .let { options -> withContext(Dispatchers.IO) { options.toTypedArray() } }

            vreOptionActivity.setMarkettownOptions(markettownOptions, markettownOptions)

        }
        // A market town change has no list below it, so only its summary is updated.
        key == "pref_vre_village_markettown" -> {
            vreOptionActivity.markettownPref!!.summary = value
        }
    }
}
