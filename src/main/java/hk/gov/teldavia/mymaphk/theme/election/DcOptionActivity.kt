/*
 * Shows a preference screen where the user picks a district and then a constituency for one DC
 * year, and returns RESULT_OK once at least one of them is not the "all" label. onCreate reads the
 * year, sets the title and launches OptionsLoadCoroutine, which is launched again by the retry
 * button. A district change builds a filter, queries database.searchCodeNames and passes the
 * result to FeatureLayerCoroutine. updateEntries swaps in a new constituency list and resets it to
 * "all". The choices stay in shared preferences, and onStop closes the database.
 */
package hk.gov.teldavia.mymaphk.theme.election

import android.app.Activity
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

import unnamed.AnalyticsTracker
import unnamed.AppLog
import unnamed.CoroutineUtils
import unnamed.DatabaseHelper
import unnamed.DialogButtonListener
import unnamed.FeatureLayerCoroutine
import unnamed.IoDispatchers
import unnamed.LocaleUtils
import unnamed.NumberFormatter
import unnamed.OptionsLoadCoroutine

class DcOptionActivity : PreferenceActivity(), SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Nullable. onStop closes it only when it is set, but the district handler dereferences it
     * with !!, so it must be set before a district change arrives.
     */
    @JvmField
    var database: DatabaseHelper? = null
    /**
     * Read with !! when the district key changes, so it must already hold the district list by
     * then.
     */
    var districtPref: ListPreference? = null
    var constituencyPref: ListPreference? = null
    /**
     * Localised text from R.string.vre_all, set in onCreate. It serves both as a display label and
     * as the stored value that means no choice.
     */
    lateinit var allLabel: String
    @JvmField
    var year: String? = null
    lateinit var lifecycleHelper: AnalyticsTracker

    /**
     * Wraps the base context so resources resolve in the locale LocaleUtils picks.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleUtils.applyLocale(base))
    }

    /**
     * Pairs entries and vals by index and resets the summary and value to allLabel, so a
     * constituency picked from an earlier list is never kept. Does nothing while constituencyPref
     * is null.
     */
    fun updateEntries(entries: Array<String>, vals: Array<String>) {
        val cp = constituencyPref

        if (cp != null) {
            cp.summary = allLabel
            cp.value = allLabel
            cp.entries = entries
            cp.entryValues = vals
        }
    }

    /**
     * Relaunches the same load that onCreate starts.
     */
    fun btnOptionRetry(v: View?) {
        CoroutineUtils.launch(IoDispatchers.scope(), null, null, OptionsLoadCoroutine(this, this, null, 1), 3)
    }

    fun btnVreCancel(v: View?) {
        finish()
    }

    fun btnVreOk(v: View?) {
        val screen = preferenceScreen ?: return

        val district = screen.sharedPreferences.getString("pref_dc_distrct", allLabel)
        val constituency = screen.sharedPreferences.getString("pref_dc_constituency", allLabel)

        // If both values are still allLabel, nothing was chosen, so a non-cancelable dialog opens
        // and the screen stays. Otherwise the choices are returned only through shared
        // preferences, because the result Intent carries no extras.
        if (allLabel == district && allLabel == constituency) {
            val dialogue = AlertDialog.Builder(this)
            dialogue.setMessage(R.string.dialog_at_least_one)
                .setNegativeButton(R.string.dialog_btn_ok, DialogButtonListener(6))
                .setCancelable(false).create()
            dialogue.show()
        } else {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLog.log("DcOptionActivity", "onCreate() start")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vre_option)

        // The year is read from DC_YEAR and also builds resource names: year Y gives
        // search_dcY_title.
        this.year = intent.getStringExtra("DC_YEAR")
        val title = findViewById<View>(R.id.option_title) as TextView
        title.setText(
            resources.getIdentifier("search_dc" + year + "_title", "string", packageName)
        )

        this.allLabel = getString(R.string.vre_all)

        // The spinner stays up while the list and the retry button stay hidden until loading
        // finishes.
        findViewById<View>(R.id.progress_circular).visibility = View.VISIBLE
        findViewById<View>(R.id.option_retry).visibility = View.GONE
        var lv = findViewById<ListView>(android.R.id.list)

        lv?.visibility = View.GONE

        CoroutineUtils.launch(IoDispatchers.scope(), null, null, OptionsLoadCoroutine(this, this, null, 1), 3)

        this.lifecycleHelper = AnalyticsTracker(this, this)
        AppLog.log("DcOptionActivity", "onCreate() end")
    }

    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        // A missing key reads as "".
        val value = prefs.getString(key, "")

        if ("pref_dc_distrct" == key) {

            val dLabel = findEntryLabel(districtPref!!, value)
            districtPref!!.summary = dLabel

            // Filter the constituencies by the chosen district unless "all" is selected
            val predicate = if (allLabel != value) {
                "DISTRICT_" + DatabaseHelper.getNameSuffix("en" == LocaleUtils.getLanguage(this)) + "=" +
                    NumberFormatter.quote(value)
            } else {
                ""
            }
            // searchCodeNames is called directly here, before the launch. With allLabel the
            // predicate is ""; otherwise value V gives "DISTRICT_" plus the getNameSuffix result
            // plus "=" plus the quoted V.
            val entries = database!!.searchCodeNames(year, predicate, "en" == LocaleUtils.getLanguage(this))
            CoroutineUtils.launch(
                IoDispatchers.scope(), null, null,
                FeatureLayerCoroutine(this, entries, this, null, 2), 3
            )
        } else if ("pref_dc_constituency" == key) {
            val cLabel = findEntryLabel(constituencyPref!!, value)
            constituencyPref!!.summary = cLabel
        }
    }

    override fun onStart() {
        AppLog.log("DcOptionActivity", "onStart() start")
        super.onStart()
        lifecycleHelper.trackScreenView()
        AppLog.log("DcOptionActivity", "onStart() stop")
    }

    override fun onStop() {
        AppLog.log("DcOptionActivity", "onStop() start")
        // Closes the database on every stop; onStart does not reopen it.
        database?.close()
        super.onStop()
        AppLog.log("DcOptionActivity", "onStop() stop")
    }

    companion object {
        const val defaultCode: Int = 0

        @JvmStatic
        fun findEntryLabel(pref: ListPreference, value: String?): String {
            val values = pref.entryValues as Array<String>
            val labels = pref.entries as Array<String>
            return values
                .indexOfFirst { it == value }
                .let { index ->
                    when (index) {
                        -1 -> ""
                        else -> labels[index]
                    }
                }
        }
    }
}
