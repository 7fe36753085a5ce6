/*
 * Lets the user pick a district, a rural committee and a village or market town as three list
 * preferences, and returns RESULT_OK only once at least one of them is narrowed from ALL. onCreate
 * checks RRE_TYPE, sets the title and then fills the lists in one of two ways. For the year
 * "2027", loadRreData reads DistrictRecord items from the intent. For any other year, a
 * CoroutineTask runs on the IO scope. The option setters reset a list to ALL with new entries, and
 * onSharedPreferenceChanged updates summaries and launches follow-up coroutines as choices change,
 * so ALL must be set before any of them run.
 */
package hk.gov.teldavia.mymaphk.theme.election

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.ListPreference
import android.preference.PreferenceActivity
import android.view.View
import android.widget.ListView
import android.widget.TextView

import gis.android.map.R

import kotlinx.coroutines.launch

import unnamed.AnalyticsTracker
import unnamed.CoroutineTask
import unnamed.DatabaseHelper
import unnamed.DialogButtonListener
import unnamed.DispatchCoroutine
import unnamed.DistrictFilterTask
import unnamed.DistrictRecord
import unnamed.ErrorReporterHolder
import unnamed.IoDispatchers
import unnamed.LocaleUtils
import unnamed.NumberFormatter
import unnamed.OptionsLoadCoroutine
import unnamed.VrePreferenceCoroutine

class VreOptionActivity : PreferenceActivity(), SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Localized "all" label loaded in onCreate; it is both the text shown and the stored value
     * meaning no filter, and btnVreOk and onSharedPreferenceChanged compare against it.
     */
    lateinit var ALL: String
    var tracker: AnalyticsTracker? = null
    lateinit var dbHelper: DatabaseHelper
    /**
     * The three list preferences stay null until loadRreData looks them up; the setters below skip
     * a null one, while onSharedPreferenceChanged uses !! and requires them to be set.
     */
    var districtPref: ListPreference? = null
    var ruralCommitteePref: ListPreference? = null
    var markettownPref: ListPreference? = null
    var rreType: String? = null
    var rreYear: String? = null
    /**
     * Records unpacked from the RRE_DATA extra; empty when the extra is absent.
     */
    var rreItems: List<DistrictRecord> = emptyList()

    /**
     * Replaces the district list's choices and resets its selection and summary to ALL, so a
     * previous pick does not survive a reload; does nothing while districtPref is null.
     */
    fun setDistrictOptions(
        districts: Array<out String>,
        districtValues: Array<out String>
    ) {
        val districtPreference: ListPreference? = districtPref
        if (districtPreference != null) {
            districtPreference.summary = ALL
            districtPreference.value = ALL
            districtPreference.entries = districts
            districtPreference.entryValues = districtValues
        }
    }

    /**
     * Wraps the base context with LocaleUtils.applyLocale so strings, including ALL and the
     * titles, resolve through that context.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleUtils.applyLocale(base))
    }

    /**
     * Used for the "2027" year, where the options come from the launching intent instead of a
     * fetch. Any failure here, such as a wrong element type in RRE_DATA or a missing preference
     * key, lands in the catch, which swaps the spinner for the retry button.
     */
    fun loadRreData() {
        try {
            val parcelables = intent.getParcelableArrayExtra("RRE_DATA")
            rreItems = if (parcelables != null) {
                // Each element must be a DistrictRecord; any other Parcelable throws
                // ClassCastException.
                parcelables.map { parcelable -> parcelable as DistrictRecord }
            } else {
                emptyList<DistrictRecord>()
            }

            // Inflated only once, so btnOptionRetry can call this again without adding the
            // preferences twice.
            if (preferenceScreen == null) {
                addPreferencesFromResource(R.xml.vre_option_prefs)
            }

            // A missing key returns null, and the cast to the non-null ListPreference type then
            // throws, which the catch turns into the retry state.
            ruralCommitteePref = findPreference("pref_vre_ruralCommittee") as ListPreference
            markettownPref = findPreference("pref_vre_village_markettown") as ListPreference

            districtPref = findPreference("pref_vre_distrct") as ListPreference
            // Started only after all three preferences have been found.
            IoDispatchers.scope().launch(block = OptionsLoadCoroutine(this, this))
        } catch (e: Throwable) {
            ErrorReporterHolder.INSTANCE.report()
            findViewById<View>(R.id.progress_circular).visibility = View.GONE
            findViewById<View>(R.id.option_retry).visibility = View.VISIBLE
            findViewById<ListView>(android.R.id.list)?.visibility = View.GONE
        }
    }

    /**
     * Puts the screen back into its loading state and repeats the same year-based choice of loader
     * as onCreate.
     */
    fun btnOptionRetry(v: View) {
        findViewById<View>(R.id.progress_circular).visibility = View.VISIBLE
        findViewById<View>(R.id.option_retry).visibility = View.GONE
        findViewById<ListView>(android.R.id.list)?.visibility = View.GONE

        if (rreYear != "2027") {
            IoDispatchers.scope().launch(block = CoroutineTask(this, this))
        } else {
            loadRreData()
        }
    }

    fun btnVreCancel(v: View) {
        finish()
    }

    fun btnVreOk(v: View) {
        // Returns without setting a result while the screen is not built yet.
        val screen = preferenceScreen ?: return

        // Each key defaults to ALL, so a preference that was never set counts as unfiltered.
        val districtValue = screen.sharedPreferences
            .getString("pref_vre_distrct", ALL)
        val ruralCommitteeValue = screen.sharedPreferences
            .getString("pref_vre_ruralCommittee", ALL)
        val marketValue = screen.sharedPreferences
            .getString("pref_vre_village_markettown", ALL)

        // All three at ALL is rejected: a non-cancelable dialog asks for at least one choice and
        // the activity stays open.
        if (ALL == districtValue && ALL == ruralCommitteeValue && ALL == marketValue) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage(R.string.dialog_at_least_one)
                .setNegativeButton(R.string.dialog_btn_ok, DialogButtonListener())
                .setCancelable(false)
                .create()
            builder.show()
            return
        }

        // The returned intent is empty; the picks stay in the shared preferences, where
        // VrePollingActivity.onActivityResult reads them.
        setResult(RESULT_OK, Intent())
        finish()
    }

    /**
     * Same reset-and-replace as setDistrictOptions, applied to the rural committee list.
     */
    fun setRuralCommitteeOptions(
        ruralCommittees: Array<out String>,
        ruralCommitteeValues: Array<out String>
    ) {
        val ruralCommitteePreference: ListPreference? = ruralCommitteePref
        if (ruralCommitteePreference != null) {
            ruralCommitteePreference.summary = ALL
            ruralCommitteePreference.value = ALL
            ruralCommitteePreference.entries = ruralCommittees
            ruralCommitteePreference.entryValues = ruralCommitteeValues
        }
    }

    fun setMarkettownOptions(
        markettowns: Array<out String>,
        markettownValues: Array<out String>
    ) {
        val markettownPreference: ListPreference? = markettownPref

        if (markettownPreference != null) {
            // Only the title depends on rreType: "VRE" gets the village label, "VRE_POLLING" gets
            // the polling village name, and "KRE" or "KRE_POLLING" fall to the market town label.
            when (rreType) {
                "VRE" -> {
                    markettownPreference.setDialogTitle(R.string.vre_village)
                    markettownPreference.setTitle(R.string.vre_village)
                }
                "VRE_POLLING" -> {
                    markettownPreference.setDialogTitle(R.string.vre_polling_village_name)
                    markettownPreference.setTitle(R.string.vre_polling_village_name)
                }
                else -> {
                    markettownPreference.setDialogTitle(R.string.vre_markettown)
                    markettownPreference.setTitle(R.string.vre_markettown)
                }
            }

            markettownPreference.summary = ALL
            markettownPreference.value = ALL
            markettownPreference.entries = markettowns
            markettownPreference.entryValues = markettownValues
        }
    }

    override protected fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vre_option)

        // Look up RRE_TYPE to determine if this is VRE or KRE mode
        rreType = intent.getStringExtra("RRE_TYPE")
        rreYear = intent.getStringExtra("RRE_YEAR")

        // A null or unlisted RRE_TYPE throws Error and ends onCreate here, before any view is set
        // up.
        val activeRreType = when (rreType) {
            "VRE", "KRE", "VRE_POLLING", "KRE_POLLING" -> {
                rreType!!
            }
            else -> {
                throw Error("Unknown RRE type")
            }
        }

        // Looks the title up by a built name; for example, "KRE_POLLING" gives
        // menu_kre_polling_title. A missing resource returns 0, and setText then throws.
        val titleResId = resources.getIdentifier(
            "menu_${activeRreType.lowercase()}_title",
            "string",
            packageName
        )
        val titleView: TextView = findViewById<View>(R.id.option_title) as TextView
        titleView.setText(titleResId)

        // Must run before either loader starts, since the setters and the preference listener read
        // ALL.
        ALL = getString(R.string.vre_all)

        // Initialize views
        findViewById<View>(R.id.progress_circular).visibility = View.VISIBLE
        findViewById<View>(R.id.option_retry).visibility = View.GONE
        findViewById<ListView>(android.R.id.list)?.visibility = View.GONE

        // Same branch as btnOptionRetry: any year other than "2027", including null, fetches
        // asynchronously.
        if (rreYear != "2027") {
            // Fetch RRE data asynchronously
            IoDispatchers.scope().launch(block = CoroutineTask(this, this))
        }
        else {
            // Load RRE data from the intent
            loadRreData()
        }

        // Created last; onStart and onStop dereference it with !!.
        tracker = AnalyticsTracker(this, this)
    }

    /**
     * Outside the "2027" year, each change updates that list's summary. For a district or rural
     * committee change it also builds a filter clause and launches a coroutine with it. For
     * "2027", every key goes unchanged to VrePreferenceCoroutine.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if (rreYear != "2027") {
            val prefValue = sharedPreferences.getString(key, "")
            var whereClause = ""
            when (key) {
                "pref_vre_ruralCommittee" -> {
                    this.ruralCommitteePref!!.setSummary(prefValue)
                    // The district condition is added only when a district is chosen. For example,
                    // district D and committee R give "DISTRICT_<suffix>=quote(D) AND
                    // RCOM_<suffix>=quote(R)", and with both at ALL the clause stays empty.
                    if (ALL != sharedPreferences.getString("pref_vre_distrct", "")) {
                        whereClause = "DISTRICT_" + DatabaseHelper.getNameSuffix(
                            "en" == LocaleUtils.getLanguage(this)
                        ) + "=" + NumberFormatter.quote(
                            sharedPreferences.getString(
                                "pref_vre_distrct",
                                ""
                            )
                        )
                    }
                    if (ALL != prefValue) {
                        val separator = if (whereClause != "") " AND " else ""
                        whereClause = whereClause + separator + "RCOM_" + DatabaseHelper.getNameSuffix(
                            "en" == LocaleUtils.getLanguage(this)
                        ) + "=" + NumberFormatter.quote(prefValue)
                    }
                    IoDispatchers.scope().launch(block = DispatchCoroutine(this, whereClause))
                }
                "pref_vre_village_markettown" -> {
                    // A market town change only updates the summary; no coroutine follows.
                    this.markettownPref!!.setSummary(prefValue)
                }
                "pref_vre_distrct" -> {
                    this.districtPref!!.setSummary(prefValue)
                    // ALL leaves the clause empty, so DistrictFilterTask gets no district
                    // restriction.
                    if (ALL != prefValue) {
                        whereClause = "DISTRICT_" + DatabaseHelper.getNameSuffix(
                            "en" == LocaleUtils.getLanguage(this)
                        ) + "=" + NumberFormatter.quote(prefValue)
                    }
                    IoDispatchers.scope().launch(block = DistrictFilterTask(this, whereClause))
                }
                else -> {
                }
            }
            return
        }
        val prefValue = sharedPreferences.getString(key, "")
        IoDispatchers.scope().launch(
            block = VrePreferenceCoroutine(key, this, prefValue, this, sharedPreferences)
        )
    }

    override protected fun onStart() {
        super.onStart()
        // Relies on onCreate having finished, since that is where the tracker is created.
        tracker!!.trackScreenView()
    }

    override protected fun onStop() {
        super.onStop()
        // Fails fast if the tracker was never created
        tracker!!
    }

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }
}
