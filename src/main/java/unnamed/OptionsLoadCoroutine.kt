/*
 * Fills the election option screens' preference lists from a coroutine. OptionsLoadCoroutine runs
 * on the main dispatcher and picks the DC or the rural-representative load by its kind. Each load
 * turns its source data into parallel label and value arrays, with an "all" entry at index 0. It
 * then installs the arrays in ListPreferences, registers the activity for preference changes, and
 * shows the list. On failure it reports the error and shows the retry button instead of the list.
 */
package unnamed

import android.content.Context
import android.preference.ListPreference
import android.view.View
import android.widget.ListView
import gis.android.map.R
import hk.gov.teldavia.mymaphk.theme.election.DcOptionActivity
import hk.gov.teldavia.mymaphk.theme.election.VreOptionActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The option screens' loads as DcOptionActivity and VreOptionActivity launch them (kind 1: the DC
 * districts and constituencies, on create and from the retry button; kind 0: the 2027 rural
 * representative lists from the areas the screen was given). The rest of the file's roles stand in
 * OptionsLoadCoroutine.2.kt.
 */
class OptionsLoadCoroutine(
    @JvmField val activity: Any,
    @JvmField val context: Any,
    completion: Continuation<*>?,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * Fixes kind at 0 with no completion, so invoke always takes the rural-representative branch
     * for this activity.
     */
    constructor(activity: VreOptionActivity, context: VreOptionActivity) : this(activity, context, null, 0)

    override suspend fun invoke(scope: CoroutineScope) {
        // The loads touch views and preferences, so they start on the main thread and move only
        // the slow steps to IO. A kind other than 1 is cast to VreOptionActivity, and a mismatched
        // activity throws ClassCastException.
        withContext(Dispatchers.Main) {
            when (kind) {
                1 -> (activity as DcOptionActivity).loadDcOptions(context as DcOptionActivity)
                else -> (activity as VreOptionActivity).loadVreOptions(context as VreOptionActivity)
            }
        }
    }
}

/** The year's districts, "(code) name" to name, after the database copy (DistrictListLoader 1). */
@Suppress("UNCHECKED_CAST")
internal suspend fun CoroutineScope.loadDistricts(activity: DcOptionActivity): LinkedHashMap<String, String> =
    (DistrictListLoader(activity, activity, null, 1) as suspend CoroutineScope.() -> LinkedHashMap<String, String>)(this)

/** The year's constituencies, "(code) name" to name (DistrictListLoader 0). */
@Suppress("UNCHECKED_CAST")
internal suspend fun CoroutineScope.loadConstituencies(activity: DcOptionActivity): LinkedHashMap<String, String> =
    (DistrictListLoader(activity, activity, null, 0) as suspend CoroutineScope.() -> LinkedHashMap<String, String>)(this)

/** An option list's labels, in Simplified Chinese for the "sc" language (TextTranslator). */
internal fun labelList(list: List<String>, context: Context): Array<String> =
    if ("sc" == LocaleUtils.getLanguage(context)) list.map { TextTranslator.translate(context, it) }.toTypedArray()
    else list.toTypedArray()

/**
 * Hides the list and retry button and shows the spinner before loading, so a retry starts from the
 * same visual state as the first load.
 */
internal suspend fun DcOptionActivity.loadDcOptions(activity: DcOptionActivity) {
    try {
        findViewById<View>(R.id.progress_circular).visibility = View.VISIBLE
        findViewById<View>(R.id.option_retry).visibility = View.GONE
        findViewById<ListView>(android.R.id.list)?.visibility = View.GONE

        // district
        val districtMap = withContext(Dispatchers.IO) {
            loadDistricts(activity)
        }
        // Map keys become the displayed labels and map values become the stored values. Inserting
        // allLabel at index 0 in both lists keeps them aligned; for example, 18 districts give 19
        // entries, where entry 0 maps to allLabel.
        val districtKeyList = districtMap.keys.toMutableList()
        districtKeyList.add(0, allLabel)
        // Translation may run for every label, so it is done off the main thread.
        val districtLabels = withContext(Dispatchers.IO) {
            labelList(districtKeyList, activity)
        }
        val districtValueList = districtMap.values.toMutableList()
        districtValueList.add(0, allLabel)
        val districtValues = districtValueList.toTypedArray()

        // constituency
        val constituencyMap = withContext(Dispatchers.IO) {
            loadConstituencies(activity)
        }
        val constituencyKeyList = constituencyMap.keys.toMutableList()
        constituencyKeyList.add(0, allLabel)
        val constituencyLabels = withContext(Dispatchers.IO) {
            labelList(constituencyKeyList, activity)
        }
        val constituencyValueList = constituencyMap.values.toMutableList()
        constituencyValueList.add(0, allLabel)
        val constituencyValues = constituencyValueList.toTypedArray()

        // The preference XML is inflated only when no screen exists yet, so a retry after a
        // failure does not add the preferences a second time.
        if (preferenceScreen == null) {
            addPreferencesFromResource(
                if ("2023" == this@loadDcOptions.year) R.xml.dc2023_option_prefs else R.xml.dc_option_prefs
            )
        }

        // A missing or differently typed preference throws here, which the catch turns into the
        // retry state.
        val districtPref = findPreference("pref_dc_distrct") as ListPreference
        this.districtPref = districtPref
        // Each load resets the district choice to the "all" entry, matching index 0 of the new
        // arrays.
        districtPref.setSummary(allLabel)
        districtPref.value = allLabel
        districtPref.entries = districtLabels
        districtPref.entryValues = districtValues

        constituencyPref = findPreference("pref_dc_constituency") as ListPreference
        updateEntries(constituencyLabels, constituencyValues)

        // Unregistering first means the activity ends up registered once, even when this runs
        // again from the retry button.
        preferenceScreen.sharedPreferences
            .unregisterOnSharedPreferenceChangeListener(activity)
        preferenceScreen.sharedPreferences
            .registerOnSharedPreferenceChangeListener(activity)

        findViewById<View>(R.id.progress_circular).visibility = View.GONE
        findViewById<View>(R.id.option_retry).visibility = View.GONE
        findViewById<ListView>(android.R.id.list)?.visibility = View.VISIBLE
    } catch (cause: Throwable) {
        // Cancellation is rethrown so the coroutine stops instead of being reported as a load
        // failure.
        if (cause is CancellationException) throw cause
        ErrorReporterHolder.INSTANCE.report()

        findViewById<View>(R.id.progress_circular).visibility = View.GONE
        findViewById<View>(R.id.option_retry).visibility = View.VISIBLE
        findViewById<ListView>(android.R.id.list)?.visibility = View.GONE
    }
}

/**
 * Builds options from rreItems with no database step. Each column is deduplicated and sorted
 * before ALL is prepended. For example, districts B, A, B become [ALL, A, B].
 */
internal suspend fun VreOptionActivity.loadVreOptions(activity: VreOptionActivity) {
    try {
        val items = rreItems
        val districtNames = items.map { it.district }.distinct().sorted()
        val ruralCommitteeNames = items.map { it.ruralCommittee }.distinct().sorted()
        val markettownNames = items.map { it.villageMarketTown }.distinct().sorted()

        val districtList = ArrayList(districtNames)
        districtList.add(0, ALL)
        val districts = withContext(Dispatchers.IO) {
            labelList(districtList, activity)
        }
        val ruralCommitteeList = ruralCommitteeNames.toMutableList()
        ruralCommitteeList.add(0, ALL)
        val ruralCommittees = withContext(Dispatchers.IO) {
            labelList(ruralCommitteeList, activity)
        }
        val markettownList = markettownNames.toMutableList()
        markettownList.add(0, ALL)
        val markettowns = withContext(Dispatchers.IO) {
            labelList(markettownList, activity)
        }

        // The same array serves as both entries and entry values, so a stored value equals the
        // shown label, translated when the language is "sc".
        setDistrictOptions(districts, districts)
        setRuralCommitteeOptions(ruralCommittees, ruralCommittees)
        setMarkettownOptions(markettowns, markettowns)
        preferenceScreen.sharedPreferences
            .unregisterOnSharedPreferenceChangeListener(activity)
        preferenceScreen.sharedPreferences
            .registerOnSharedPreferenceChangeListener(activity)
        // These view lookups go through the activity argument, while loadDcOptions uses its
        // receiver.
        activity.findViewById<View>(R.id.progress_circular).visibility = View.GONE
        activity.findViewById<View>(R.id.option_retry).visibility = View.GONE
        activity.findViewById<ListView>(android.R.id.list)?.visibility = View.VISIBLE
    } catch (cause: Throwable) {
        // On any failure the error is reported and the retry button replaces the spinner and list.
        ErrorReporterHolder.INSTANCE.report()

        activity.findViewById<View>(R.id.progress_circular).visibility = View.GONE
        activity.findViewById<View>(R.id.option_retry).visibility = View.VISIBLE
        activity.findViewById<ListView>(android.R.id.list)?.visibility = View.GONE
    }
}
