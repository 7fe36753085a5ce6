/*
 * Loads the district, rural committee and market town option lists for VreOptionActivity's
 * preference screen and binds them to its three list preferences. invoke moves to the main thread,
 * and loadVreOptions runs each database read on the IO dispatcher before touching the views again.
 * loadDistricts must come first because it creates the activity's dbHelper, which the success and
 * failure paths both close. Any throwable swaps the spinner for the retry button.
 */
package unnamed

import android.preference.ListPreference
import android.view.View
import android.widget.ListView
import gis.android.map.R
import hk.gov.teldavia.mymaphk.theme.election.VreOptionActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The merged CoroutineTask's role the program selects: kind 9, VreOptionActivity's option load from
 * the election database (the years other than 2027, on create and from the retry button). The
 * other kinds wait in CoroutineTask.2.kt.
 */
class CoroutineTask(
    @JvmField val target: VreOptionActivity,
    @JvmField val owner: VreOptionActivity
) : suspend (CoroutineScope) -> Unit {
    val kind: Byte = 9

    /**
     * The scope argument is ignored; switching to Main keeps every view and preference change on
     * the UI thread.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            loadVreOptions()
        }
    }

    private suspend fun loadVreOptions() {
        val activity = target as VreOptionActivity
        val listener = owner as VreOptionActivity
        try {
            // Show only the spinner while loading; the list view may be absent, so ?. skips it.
            activity.findViewById<View>(R.id.progress_circular).visibility = View.VISIBLE
            activity.findViewById<View>(R.id.option_retry).visibility = View.GONE
            activity.findViewById<ListView>(android.R.id.list)?.visibility = View.GONE
            // The three reads run one after another, each on IO.
            val districts = withContext(Dispatchers.IO) { loadDistricts(activity, listener) }
            val ruralCommittees = withContext(Dispatchers.IO) { VreOptionsLoader(activity, null, activity, 0).loadRreData() }
            val markettowns = withContext(Dispatchers.IO) { VreOptionsLoader(activity, null, activity, 1).loadRreData() }
            // Preferences are added only once, so a retry does not add the screen twice.
            if (activity.preferenceScreen == null) {
                activity.addPreferencesFromResource(R.xml.vre_option_prefs)
            }
            activity.ruralCommitteePref = activity.findPreference("pref_vre_ruralCommittee") as ListPreference
            activity.markettownPref = activity.findPreference("pref_vre_village_markettown") as ListPreference
            activity.districtPref = activity.findPreference("pref_vre_distrct") as ListPreference
            activity.setDistrictOptions(districts.first, districts.second)
            activity.setRuralCommitteeOptions(ruralCommittees.first, ruralCommittees.second)
            activity.setMarkettownOptions(markettowns.first, markettowns.second)
            // Removing the listener before adding it leaves a single registration after repeated
            // loads.
            activity.preferenceScreen.sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
            activity.preferenceScreen.sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
            activity.dbHelper.close()
            activity.findViewById<View>(R.id.progress_circular).visibility = View.GONE
            activity.findViewById<View>(R.id.option_retry).visibility = View.GONE
            activity.findViewById<ListView>(android.R.id.list)?.visibility = View.VISIBLE
        } catch (t: Throwable) {
            ErrorReporterHolder.INSTANCE.report()
            activity.findViewById<View>(R.id.progress_circular).visibility = View.GONE
            activity.findViewById<View>(R.id.option_retry).visibility = View.VISIBLE
            activity.findViewById<ListView>(android.R.id.list)?.visibility = View.GONE
            // dbHelper may be unset, or its close may fail here, so close is wrapped in
            // runCatching.
            runCatching { activity.dbHelper.close() }
        }
    }

    /**
     * The districts of the screen's table (type and year, e.g. VRE2023), after the database copy;
     * ALL first, as labels (Simplified Chinese for "sc") and values.
     */
    private fun loadDistricts(activity: VreOptionActivity, context: VreOptionActivity): Pair<Array<String>, Array<String>> {
        // A new helper replaces any earlier one on each load.
        activity.dbHelper = DatabaseHelper(context)
        try {
            activity.dbHelper.copyDatabaseFromAssets()
        } catch (e: RuntimeException) {
            throw Error("Unable to create database")
        }
        // The table name joins rreType and rreYear, and the last argument is true only for
        // English.
        val names = activity.dbHelper.queryColumn(
            concatParts(activity.rreType, activity.rreYear), "DISTRICT_", null, "en" == LocaleUtils.getLanguage(context)
        ).map { it as String }
        val values = ArrayList(names)
        // ALL goes first, so names [A, B] give values [ALL, A, B], and the labels keep the same
        // order.
        values.add(0, activity.ALL)
        return Pair(labelList(values, context), values.toTypedArray())
    }
}
