/*
 * Loads the constituency options for one ActionType year into a ListPreference and returns the one
 * the user confirms. onCreate launches queryFeaturesAndCache on a main-thread coroutine scope. If
 * LcOptionStore already has options, they are reused; otherwise LC2020 and LC2021 are read from
 * the election database and LC2025 from a feature service, stored in lcListCache, and applied
 * through a wrapper that turns any failure into the retry button. The hint text doubles as the
 * "nothing chosen" value: applyConstituencyList writes it, and btnVreOk compares against it. While
 * loading, the spinner shows and the list and retry button stay hidden; onDestroy cancels the
 * scope.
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
import androidx.annotation.StringRes
import com.sytenix.data.QueryFeatureFields
import com.sytenix.data.QueryParameters
import com.sytenix.data.ServiceFeatureTable
import gis.android.map.R
import hk.gov.teldavia.mymaphk.vo.AddressVo
import java.math.BigDecimal
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AnalyticsTracker
import unnamed.AppConfig
import unnamed.DatabaseHelper
import unnamed.LcOptionStore
import unnamed.ActionType
import unnamed.LocaleUtils
import unnamed.LayerConfig
import unnamed.LayerConfigRegistry
import unnamed.TextTranslator
import unnamed.InfoLogger

/**
 * Lets the user pick one constituency for the ActionType passed in "LC_YEAR". On OK, the chosen
 * AddressVo is returned under "key_selected" with RESULT_OK.
 */
class LcOptionActivity : PreferenceActivity(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Created at the end of onCreate and used in onStart; the !! there relies on onCreate having
     * already run.
     */
    private var tracker: AnalyticsTracker? = null
    /**
     * Uses the main dispatcher, so the coroutine bodies can touch views and the companion cache
     * directly between their withContext blocks.
     */
    private val coroutineScope = MainScope()
    /**
     * Set from the "LC_YEAR" extra in onCreate; it picks the title, the loading path and the cache
     * key.
     */
    lateinit var lcYear: ActionType
    @StringRes
    private var titleResId = 0

    /**
     * Hint text from search_lc_hints, also written as the preference value to mean that nothing is
     * chosen.
     */
    private var noSelectionMessage: String? = null

    /**
     * Assigned in applyConstituencyList; the listener that dereferences it with !! is registered
     * only after this assignment.
     */
    private var constituencyPref: ListPreference? = null

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context applies the app's chosen locale, so getString and the layouts
        // resolve in that language.
        super.attachBaseContext(LocaleUtils.applyLocale(newBase))
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.vre_option)

        // A missing extra falls back to LC2025; any ActionType other than the three handled below
        // throws.
        lcYear = intent.getSerializableExtra("LC_YEAR") as ActionType? ?: ActionType.LC2025
        when (lcYear) {
            ActionType.LC2025 -> {
                titleResId = R.string.menu_lc2025_title
            }
            ActionType.LC2021 -> {
                titleResId = R.string.menu_lc2021_title
            }
            ActionType.LC2020 -> {
                titleResId = R.string.menu_lc2020_title
            }
            else -> {
                throw NoWhenBranchMatchedException()
            }
        }

        val actionBarTitle = findViewById<TextView>(R.id.option_title)
        actionBarTitle.setText(titleResId)

        noSelectionMessage = getString(R.string.search_lc_hints)

        // Adds the preferences only when none are attached yet, so they are not added twice.
        if (preferenceScreen == null) {
            addPreferencesFromResource(R.xml.lc_option_prefs)
        }

        // Loading state: the spinner is on, and retry and the list stay hidden until
        // applyConstituencyList or a failure changes them.
        findViewById<View>(R.id.progress_circular).visibility = View.VISIBLE
        findViewById<View>(R.id.option_retry).visibility = View.GONE
        val lv: ListView? = findViewById(android.R.id.list)
        if (lv != null) lv.visibility = View.GONE

        // MainScope dispatches this instead of running it at once, so the body starts after
        // onCreate returns, by which time tracker is set.
        coroutineScope.launch { queryFeaturesAndCache() }

        tracker = AnalyticsTracker(this, this)
    }

    public override fun onStart() {
        super.onStart()
        tracker!!.trackScreenView()
    }

    public override fun onStop() {
        super.onStop()
        tracker!!
    }

    /**
     * Builds the labels and values and reveals the list. Labels are ename in English and cname
     * otherwise, and for "sc" each one goes through TextTranslator on the IO dispatcher. Values
     * are each option's uniqueId from a second getOptions call, so entries and entryValues pair up
     * by index only if both calls return the same order; for example, index 3 shows the fourth
     * name and stores the fourth id.
     */
    suspend fun applyConstituencyList() {
        val allLoaded = LcOptionStore.getOptions(lcYear, LocaleUtils.getLanguage(this))
        val names = allLoaded.map { if ("en" == LocaleUtils.getLanguage(this)) { it.ename } else { it.cname } }
        // Entry labels are prepared off the main thread
        val entries = withContext(Dispatchers.IO) {
            names.map { name ->
                if ("sc" == LocaleUtils.getLanguage(this@LcOptionActivity)) {
                    TextTranslator.translate(this@LcOptionActivity, name.orEmpty())
                } else {
                    name
                }
            }.toTypedArray()
        }
        val entryValues = LcOptionStore.getOptions(lcYear, LocaleUtils.getLanguage(this)).map { it.uniqueId }.toTypedArray()
        constituencyPref = findPreference("pref_lc_constituency") as ListPreference

        constituencyPref!!.setSummary(noSelectionMessage);
        // The hint is stored before the listener is registered below, so this reset does not reach
        // onSharedPreferenceChanged.
        constituencyPref!!.value = noSelectionMessage
        constituencyPref!!.entries = entries
        constituencyPref!!.entryValues = entryValues

        // Unregistering first keeps a single registration when the list is applied again after a
        // retry.
        preferenceScreen.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
        preferenceScreen.sharedPreferences.registerOnSharedPreferenceChangeListener(this)

        findViewById<View>(R.id.progress_circular).visibility = View.GONE
        findViewById<View>(R.id.option_retry).visibility = View.GONE
        val lv: ListView? = findViewById(android.R.id.list)
        if (lv != null) lv.visibility = View.VISIBLE
    }

    public override fun onDestroy() {
        // Cancels any running load, which stops at its next suspension point, such as withContext.
        coroutineScope.cancel()
        super.onDestroy()
    }

    /**
     * Returns the chosen option. The stored value is read with the hint as default, so an
     * untouched preference and the reset value both count as no choice and show a dialog instead.
     */
    fun btnVreOk(view: View) {
        if (preferenceScreen != null) {
            val sharedPreferences = preferenceScreen.sharedPreferences

            val consKey = "pref_lc_constituency"
            val selectedUniqueId = sharedPreferences.getString(consKey, noSelectionMessage)
            if (noSelectionMessage == selectedUniqueId) {
                val builder = AlertDialog.Builder(this)
                builder.setMessage(noSelectionMessage)
                        .setNegativeButton(R.string.dialog_btn_ok) { dialog, _ -> dialog.dismiss() }
                        .setCancelable(false).create()
                builder.show()
                return
            }

            val intent = Intent()
            var matchedVo: AddressVo? = null
            val allLoaded = LcOptionStore.getOptions(lcYear, LocaleUtils.getLanguage(this))
            // Finds the loaded option whose uniqueId equals the stored value; matchedVo stays null
            // if none matches.
            for (option in allLoaded) {
                if (option.uniqueId == selectedUniqueId) {
                    matchedVo = option
                    break
                }
            }
            intent.putExtra("key_selected", matchedVo)
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    fun btnVreCancel(view: View) {
        finish()
    }

    /**
     * Drops the cached list for this year and language, then restarts the load in the same loading
     * state that onCreate sets.
     */
    fun btnOptionRetry(view: View) {
        val cacheKey = "${lcYear}_${LocaleUtils.getLanguage(this)}"
        lcListCache.remove(cacheKey)
        findViewById<View>(R.id.progress_circular).visibility = View.VISIBLE
        findViewById<View>(R.id.option_retry).visibility = View.GONE
        val lv: ListView? = findViewById(android.R.id.list)
        if (lv != null) lv.visibility = View.GONE
        coroutineScope.launch { queryFeaturesAndCache() }
    }

    /**
     * Keeps the summary showing the chosen name. Only the constituency key is handled, and a value
     * with no matching option gives an empty summary. English uses ename; other languages use
     * cname, translated for "sc" on the calling thread, unlike in applyConstituencyList.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        val selectedUniqueId = sharedPreferences!!.getString(key, "")

        if (key == "pref_lc_constituency") {
            val pref = constituencyPref!!
            var matchedVo: AddressVo? = null
            for (option in LcOptionStore.getOptions(lcYear, LocaleUtils.getLanguage(this))) {
                if (option.uniqueId == selectedUniqueId) {
                    matchedVo = option
                    break
                }
            }
            pref.summary = matchedVo?.run{ if("en" == LocaleUtils.getLanguage(this@LcOptionActivity)) ename else {
                    val name = cname!!
                    if ("sc" == LocaleUtils.getLanguage(this@LcOptionActivity)) {
                        TextTranslator.translate(this@LcOptionActivity, name)
                    } else {
                        name
                    }
                }
            } ?: ""
        }
    }

    /**
     * Chooses where the options come from. If LcOptionStore already returns options for this year
     * and language, they are applied straight away with no query.
     */
    private  suspend fun queryFeaturesAndCache() {
        if(LcOptionStore.getOptions(
                lcYear,
                LocaleUtils.getLanguage(this)
            ).isNotEmpty()) {
            applyConstituencyListSafely()
            return
        }

        // The older elections' constituencies are read from the election database, by year (as
        // another version's ActivityTaskRunner case 1 gives it); only LC2025 has a feature service.
        if (lcYear != ActionType.LC2025) {
            // LC2020 maps to the "2020" table; LC2021, the only other year that gets here, maps to
            // "2021".
            fetchAndCacheConstituencies(if (lcYear == ActionType.LC2020) "2020" else "2021")
            return
        }

        // Only LC2025 gets here. Its table name is resolved to a service URL, with "/arcgis2/"
        // changed to "/arcgis/". A null URL, for example when AppConfig has no instance, shows
        // retry instead of querying.
        val lcService = LayerConfigRegistry.LAYER_CONFIGS["LC_2025"] as LayerConfig?

        val mapServer = AppConfig.instance?.urlResolver?.resolve(lcService!!.tableName)?.replace("/arcgis2/", "/arcgis/")
        if(null == mapServer){
            findViewById<View>(R.id.progress_circular).visibility = View.GONE
            findViewById<View>(R.id.option_retry).visibility = View.VISIBLE
            val lv: ListView? = findViewById(android.R.id.list)
            if (lv != null) lv.visibility = View.GONE
            return
        }
        val featureTable = ServiceFeatureTable(mapServer)
        val queryParams = QueryParameters()
        // The "1=1" clause matches every feature, and LoadAll asks for every field, as the mapping
        // below reads many attributes.
        queryParams.whereClause = "1=1"
        // A failed query shows the retry button instead of the list.
        val queryResult = try {
            featureTable.queryFeatures(queryParams, QueryFeatureFields.LoadAll).getOrThrow()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            findViewById<View>(R.id.progress_circular).visibility = View.GONE
            findViewById<View>(R.id.option_retry).visibility = View.VISIBLE
            val lv: ListView? = findViewById(android.R.id.list)
            if (lv != null) lv.visibility = View.GONE
            return
        }
        // Each feature becomes an AddressVo keyed by its LCCODE. District and edition come in the
        // current language, for example EDISTRICT for "en" and CDISTRICT otherwise, so the single
        // text built here is stored as both eaddress and caddress. It has four lines joined by
        // "<br>" and a newline: the code in brackets, then the district, plan number and edition,
        // each given as label, colon and value.
        val vos = queryResult.map { feature ->
            val lcCode = feature.attributes["LCCODE"] as String
            val planNo = feature.attributes["PLANNO"] as String
            val eEdition = feature.attributes["EEDITION"] as String
            val cEdition = feature.attributes["CEDITION"] as String
            val eDistrict = feature.attributes["EDISTRICT"] as String
            val cDistrict = feature.attributes["CDISTRICT"] as String
            val district = if("en" == LocaleUtils.getLanguage(this@LcOptionActivity)) {
                eDistrict
            } else {
                cDistrict
            }
            val edition = if("en" == LocaleUtils.getLanguage(this@LcOptionActivity)) {
                eEdition
            } else {
                cEdition
            }
            val addressText = StringBuilder().apply {
                append("(").append(getString(R.string.lc_code)).append(": ").append(lcCode).append(")<br>\n")
                append(getString(R.string.lc2021_district)).append(": ").append(district).append("<br>\n")
                append(getString(R.string.lc_plan_no)).append(": ").append(planNo).append("<br>\n")
                append(getString(R.string.lc_edition)).append(": ").append(edition)
            }
            AddressVo().apply {
                ename = feature.attributes["ENAME"] as String? ?: ""
                cname = feature.attributes["CNAME"] as String? ?: ""
                eaddress = addressText.toString()
                caddress = addressText.toString()
                // XMID and YMID are read as Int and widened to BigDecimal for x and y.
                x = BigDecimal(feature.attributes["XMID"] as Int)
                y = BigDecimal(feature.attributes["YMID"] as Int)
                uniqueId = lcCode
                addressType = "LC_2025"
            }
        }

        // The key joins lcYear's string form and the language code with "_", the same key that
        // btnOptionRetry removes.
        val cacheKey = "${lcYear}_${LocaleUtils.getLanguage(this)}"
        lcListCache[cacheKey] = vos
        applyConstituencyListSafely()
    }

    /**
     * Any Throwable from applyConstituencyList is logged and puts the screen into the retry state:
     * spinner and list hidden, retry shown.
     */
    private suspend fun applyConstituencyListSafely() {
        try {
            applyConstituencyList()
        } catch (t: Throwable) {
            InfoLogger.info()
            findViewById<View>(R.id.progress_circular).visibility = View.GONE
            findViewById<View>(R.id.option_retry).visibility = View.VISIBLE
            val lv: ListView? = findViewById(android.R.id.list)
            if (lv != null) lv.visibility = View.GONE
        }
    }

    /**
     * Reads the year's constituencies from the election database (copied from the assets first) on
     * the IO dispatcher: the body the merged TaggedSuspendLambda held as case 15. The result is
     * cached under "<year>_<language>" and the list is then applied.
     */
    private suspend fun fetchAndCacheConstituencies(year: String) {
        val parsed = withContext(Dispatchers.IO) {
            val databaseHelper = DatabaseHelper(this@LcOptionActivity)
            databaseHelper.copyDatabaseFromAssets()
            // The table is the year, quoted: SQL names a table that starts with a digit only in quotes.
            @Suppress("UNCHECKED_CAST")
            val options = databaseHelper.searchAddresses("\"" + year + "\"", null, "en" == LocaleUtils.getLanguage(this@LcOptionActivity)) as List<AddressVo>
            databaseHelper.close()
            options
        }
        // Runs on the main dispatcher again once withContext has returned, like the other cache
        // write.
        val cacheKey = "${lcYear}_${LocaleUtils.getLanguage(this)}"
        lcListCache[cacheKey] = parsed
        applyConstituencyListSafely()
    }


    companion object {
        // Loaded constituencies, keyed by "<year>_<language>"
        @JvmField
        val lcListCache = HashMap<String, List<AddressVo>>()
    }
}
