/*
 * Shows a preference screen with a single constituency list for one year and returns RESULT_OK
 * once a constituency other than the hint text is chosen. loadConstituencies copies the database,
 * inflates the preferences, then fills the list from a string array named after the year. Any
 * failure switches the view to the retry button, which calls it again. The change listener is
 * registered only between onResume and onPause and keeps the summary in step with the choice.
 * onStop closes the database.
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
import unnamed.DatabaseHelper
import unnamed.DialogOkListener
import unnamed.LocaleUtils
import unnamed.InfoLogger

class EcOptionActivity : PreferenceActivity(), SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Created anew by each loadConstituencies call and closed in onStop.
     */
    var database: DatabaseHelper? = null
    var constituencyPref: ListPreference? = null
    /**
     * From R.string.search_lc_hints. It is the placeholder value, the "nothing chosen" marker and
     * the dialog message, and it must be set before loadConstituencies runs.
     */
    lateinit var hintText: String
    var year: String? = null
    lateinit var lifecycleHelper: AnalyticsTracker

    fun loadConstituencies() {
        findViewById<View>(R.id.progress_circular).visibility = View.VISIBLE
        findViewById<View>(R.id.option_retry).visibility = View.GONE

        var lv = findViewById<View>(android.R.id.list) as ListView?
        lv?.visibility = View.GONE

        try {
            this.database = DatabaseHelper(this)
            this.database!!.copyDatabaseFromAssets()

            // Guards against adding the preferences twice when retry calls this again.
            if (preferenceScreen == null) {
                addPreferencesFromResource(R.xml.lc_option_prefs)
            }

            this.constituencyPref =
                findPreference("pref_lc_constituency") as ListPreference

            constituencyPref!!.summary = hintText
            constituencyPref!!.value = hintText

            // To retrieve the list of constituency
            val entriesId = resources.getIdentifier(
                "lc" + this.year + "_constituency" + "_entries", "array", packageName
            )

            // getIdentifier returns 0 for an unknown name. Throwing sends control to the catch,
            // which shows retry.
            if (entriesId == 0) {
                throw IllegalStateException("Missing constituency entries for year " + this.year)
            }

            // The same array fills both labels and values, so the stored value equals the shown
            // label.
            constituencyPref!!.entries =
                resources.getStringArray(entriesId) as Array<CharSequence?>

            constituencyPref!!.entryValues =
                resources.getStringArray(entriesId) as Array<CharSequence?>



            findViewById<View>(R.id.progress_circular).visibility = View.GONE
            findViewById<View>(R.id.option_retry).visibility = View.GONE


            var lv = findViewById<ListView>(android.R.id.list)


            lv?.visibility = View.VISIBLE


        } catch (throwable: Throwable) {
            // Logs with an empty argument array.
            InfoLogger.info(*arrayOf<Any>())

            findViewById<View>(R.id.progress_circular).visibility = View.GONE
            findViewById<View>(R.id.option_retry).visibility = View.VISIBLE

            var lv = findViewById<View>(android.R.id.list) as ListView?

            lv?.visibility = View.GONE
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleUtils.applyLocale(newBase))
    }

    fun btnOptionRetry(v: View?) {
        loadConstituencies()
    }

    fun btnVreCancel(v: View?) {
        finish()
    }

    fun btnVreOk(v: View?) {
        val screen = preferenceScreen ?: return

        val prefs = screen.sharedPreferences
        val constituency = prefs.getString(
            "pref_lc_constituency",
            hintText
        )

        // An unchanged hint means no choice was made, so the dialog repeats the hint and the
        // screen stays open.
        if (hintText == constituency) {
            val dialogue = AlertDialog.Builder(this)
            dialogue.setMessage(hintText)
                .setNegativeButton(R.string.dialog_btn_ok, DialogOkListener(8))
                .setCancelable(false).create().show()
        } else {
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLog.log("EcOptionActivity", "onCreate() start")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vre_option)

        // The year is read from the DC_YEAR extra, and year Y gives the title resource
        // search_lcY_title.
        this.year = intent.getStringExtra("DC_YEAR")

        val title =
            findViewById<View>(R.id.option_title) as TextView
        title.setText(
            resources.getIdentifier(
                "search_lc$year" + "_title", "string", packageName
            )
        )

        this.hintText = getString(R.string.search_lc_hints)

        findViewById<View>(R.id.progress_circular).visibility = View.VISIBLE
        findViewById<View>(R.id.option_retry).visibility = View.GONE

        var lv = findViewById<View>(android.R.id.list) as ListView?
        lv?.visibility = View.GONE

        // Runs on the main thread, after hintText is set, because it writes hintText into the
        // preference.
        loadConstituencies()

        this.lifecycleHelper = AnalyticsTracker(this, this)

        AppLog.log("EcOptionActivity", "onCreate() end")
    }

    override fun onPause() {
        super.onPause()
        val screen = preferenceScreen
        // The registration is dropped here, so summary updates happen only while the screen is
        // resumed.
        if (screen != null) screen.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(
            this
        )
    }

    override fun onResume() {
        super.onResume()
        val screen = preferenceScreen
        if (screen != null) screen.sharedPreferences?.registerOnSharedPreferenceChangeListener(
            this
        )
    }


    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        val value = prefs.getString(key, "")

        if ("pref_lc_constituency" == key) {
            // The value is used directly as the summary because values equal labels.
            constituencyPref?.summary = value
        }
    }

    override fun onStart() {
        AppLog.log("EcOptionActivity", "onStart() start")
        super.onStart()
        lifecycleHelper.trackScreenView()
        AppLog.log("EcOptionActivity", "onStart() stop")
    }

    override fun onStop() {
        AppLog.log("EcOptionActivity", "onStop() start")
        // Closes the database on every stop, while only loadConstituencies creates it.
        database?.close()
        super.onStop()
        AppLog.log("EcOptionActivity", "onStop() stop")
    }

    companion object {
        const val defaultCode = 0
    }
}
