/*
 * Shows village (VRE) and market-town (KRE) election areas on the map and turns the choice made on
 * the option screen into map results passed to addResults. For 2027 the areas come from
 * Repository, filled by fetchVre and fetchKre through VreLayerLoader and filtered in memory by
 * three saved preferences. For other years they come from a query on a bundled database table. The
 * electionType and year fields tie these steps together: openOptions sets the type and the
 * launching intent sets the year, and both must hold before onActivityResult runs, because the
 * filter key and the table name are built from them.
 */
package hk.gov.teldavia.mymaphk.theme.election

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import com.google.gson.GsonBuilder

import gis.android.map.R

import hk.gov.teldavia.mymaphk.vo.AddressVo

import java.io.IOException
import java.math.BigDecimal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.AnalyticsTracker
import unnamed.ButtonGroupHolder
import unnamed.DatabaseHelper
import unnamed.AddressResult
import unnamed.ArrayUtils
import unnamed.DistrictRecord
import unnamed.LocaleUtils
import unnamed.MapActivity
import unnamed.NetworkUtils
import unnamed.Repository
import unnamed.NumberFormatter
import unnamed.PopupUtils
import unnamed.TextTranslator
import unnamed.ToolbarActivity
import unnamed.VreLayerLoader

class VreMapActivity : MapActivity() {

    /**
     * Both are found in onCreate before loadData can run, which matters because loadData makes
     * them visible at once.
     */
    lateinit var vreLoadingView: View
    lateinit var kreLoadingView: View

    /**
     * Stays "VRE" until openOptions sets it, so a result that arrives before any button press is
     * handled as VRE.
     */
    var electionType: String = "VRE"
    /**
     * Empty when the intent has no VRE_YEAR. Any value other than "2027" takes the database path,
     * and with an empty year the table name would be just the type.
     */
    var year: String = ""

    /**
     * One Repository per activity instance; its data is keyed by year, type and language.
     */
    val repository = Repository()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both are set before super.onCreate so they are in place while the base class's onCreate
        // runs.
        ToolbarActivity.defaultTheme = R.style.AppTheme_Vre
        layoutId = R.layout.vre_button_layout
        super.onCreate(savedInstanceState)
        setToolbarLogo(R.drawable.ic_launcher_vre)

        year = intent.getStringExtra("VRE_YEAR") ?: ""
        // Every year other than 2027, including 2019, gets the 2023 subtitle.
        setActionBarSubtitle(
            getString(if (year == "2027") R.string.menu_rre2027_title else R.string.menu_rre2023_title))

        vreLoadingView = findViewById(R.id.pb_vre)
        kreLoadingView = findViewById(R.id.pb_kre)

        val loadBtn = findViewById<View>(R.id.vre_btn)
        loadBtn.setOnClickListener { openOptions("VRE") }
        ArrayUtils.markAsButton(loadBtn)

        val loadKreBtn = findViewById<View>(R.id.kre_btn)
        loadKreBtn.setOnClickListener { openOptions("KRE") }
        ArrayUtils.markAsButton(loadKreBtn)

        fitTitleToLines()

        // Only 2027 fetches its areas up front. The database years need no download, since their
        // data is queried on each result.
        if (year == "2027") {
            loadData()
        }
    }

    override fun showDisclaimer() {
        mymapTracker
        AnalyticsTracker.track("VRE > Disclaimer (#04040300)")
        openContent(
            R.string.menu_rre_note_title,
            if (year == "2027")
                R.string.vre2027_disclaimer
            else
                R.string.vre2023_disclaimer
        )
    }

    override fun showOverflowPopup(anchor: View, contentView: ButtonGroupHolder) {
        val view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_menu_election, null)
        // For years other than 2027 the disclaimer entry is relabelled; the safe call skips this
        // when the layout has no such button.
        if (year != "2027") {
            view.findViewById<Button>(R.id.menuDisclaimer)?.setText(R.string.menu_rre_note_title)
        }
        PopupUtils.showPopup(anchor, view, contentView)
    }

    override fun showLegend() {
        showLegendDialog(R.string.vre_legend_note)
    }

    /**
     * The loader runs on the IO dispatcher, and save then runs back on the caller's context.
     * Saving under the current language means a later language change looks up a different key.
     */
    suspend fun fetchVre() {
        val data = withContext(Dispatchers.IO) { VreLayerLoader(this@VreMapActivity, "VRE").call() }
        repository.save(data, year, "VRE", LocaleUtils.getLanguage(this))
    }

    suspend fun fetchKre() {
        val data = withContext(Dispatchers.IO) { VreLayerLoader(this@VreMapActivity, "KRE").call() }
        repository.save(data, year, "KRE", LocaleUtils.getLanguage(this))
    }

    /**
     * Null fields become "", and toSet drops repeated records by DistrictRecord's equality, so
     * several results in one village can collapse to one entry.
     */
    fun toAddressVos(list: List<AddressResult>): Array<DistrictRecord> {
        val data = list.map {
            DistrictRecord(
                it.district ?: "",
                it.ruralCommittee ?: "",
                it.village ?: ""
            )
        }.toSet().toTypedArray()

        // English and Traditional Chinese Version
        if ("sc" != LocaleUtils.getLanguage(this)) {
            return data
        }

        // Translate
        val gson = GsonBuilder().create()

        val jsonTranslateInput = TextTranslator.translate(this, gson.toJson(data))
        return gson.fromJson(jsonTranslateInput, Array<DistrictRecord>::class.java)
    }

    /**
     * The map's village (VRE) and market-town (KRE) buttons, written from their polling-station
     * twin PollingClickListener: the type is kept for the result, and the option screen (4001)
     * gets type and year; for 2027 it also gets the loaded areas as RRE_DATA (toAddressVos).
     */
    fun openOptions(type: String) {
        // Set before the option screen starts so that onActivityResult and filterResults use the
        // type that was picked.
        electionType = type
        val intent = Intent(this, VreOptionActivity::class.java)
        intent.putExtra("RRE_TYPE", type)
        intent.putExtra("RRE_YEAR", year)
        // Only 2027 sends the area list, read from the repository at this moment; it is empty if
        // the fetch has not yet saved anything.
        if (year == "2027") {
            intent.putExtra("RRE_DATA", toAddressVos(repository.load(year, type, LocaleUtils.getLanguage(this))))
        }
        startActivityForResult(intent, 4001)
    }

    fun loadData() {
        // Both buttons are hidden while loading. When offline, the block below puts them back and
        // hides the progress views.
        findViewById<View>(R.id.vre_btn).visibility = View.GONE
        findViewById<View>(R.id.kre_btn).visibility = View.GONE

        vreLoadingView.visibility = View.VISIBLE
        kreLoadingView.visibility = View.VISIBLE

        // connection needed!
        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this, R.string.exception_no_connection, Toast.LENGTH_LONG).show()
            findViewById<View>(R.id.vre_btn).visibility = View.VISIBLE
            findViewById<View>(R.id.kre_btn).visibility = View.VISIBLE
            vreLoadingView.visibility = View.GONE
            kreLoadingView.visibility = View.GONE
            return
        }
        // Two separate coroutines, so neither fetch waits for the other.
        // Each fetch shows its button and hides its loading circle when done (VreLayerLoader 2, 3).
        lifecycleScope.launch { VreLayerLoader(2.toByte(), this@VreMapActivity).run() }
        lifecycleScope.launch { VreLayerLoader(3.toByte(), this@VreMapActivity).run() }
    }

    fun filterResults() {
        // The vre_all text means "no filter". It is also the default when a preference was never
        // saved, so an untouched screen shows every record.
        val vreAll: String = getString(R.string.vre_all)
        var currentDistrict = PreferenceManager.getDefaultSharedPreferences(this)
            .getString("pref_vre_distrct", vreAll)
        var currentRcommittee = PreferenceManager.getDefaultSharedPreferences(this)
            .getString("pref_vre_ruralCommittee", vreAll)
        var currentVillage = PreferenceManager.getDefaultSharedPreferences(this)
            .getString("pref_vre_village_markettown", vreAll)

        // For sc the three saved choices go through TextTranslator before they are compared with
        // the records' fields.
        if ("sc" == LocaleUtils.getLanguage(this)) {
            currentDistrict = TextTranslator.translate(this@VreMapActivity, currentDistrict)
            currentRcommittee = TextTranslator.translate(this@VreMapActivity, currentRcommittee)
            currentVillage = TextTranslator.translate(this@VreMapActivity, currentVillage)
        }

        var vos = repository.load(year, electionType, LocaleUtils.getLanguage(this))

        // Filters stack and each one needs an exact match. For example, district D with committee
        // and village left at vre_all keeps only records whose district is D.
        if (!(vreAll == currentDistrict)) {
            vos = vos.filter { it.district == currentDistrict }
        }

        if (!(vreAll == currentRcommittee)) {
            vos = vos.filter { it.ruralCommittee == currentRcommittee }
        }

        if (!(vreAll == currentVillage)) {
            vos = vos.filter { it.village == currentVillage }
        }
        addResults(vos)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed result from the option screen (4001) triggers a search; a cancelled one
        // does nothing.
        if (requestCode == 4001) {
            if (resultCode == RESULT_OK) {
                if (year != "2027") {
                    val serachResultVoList = mutableListOf<AddressVo>()
                    // create database
                    val myDbHelper = DatabaseHelper(this@VreMapActivity)
                    try {
                        // The bundled database is copied from assets on every result, before
                        // openDatabase below.
                        myDbHelper.copyDatabaseFromAssets()
                    } catch (ioe: IOException) {
                        throw Error("Unable to create database")
                    }

                    // Query the database and put the results into the serachResultVoList
                    val vreAll: String = getString(R.string.vre_all)
                    val currentDistrict = PreferenceManager.getDefaultSharedPreferences(this)
                        .getString("pref_vre_distrct", vreAll)
                    val currentRcommittee = PreferenceManager.getDefaultSharedPreferences(this)
                        .getString("pref_vre_ruralCommittee", vreAll)
                    val currentVillage = PreferenceManager.getDefaultSharedPreferences(this)
                        .getString("pref_vre_village_markettown", vreAll)

                    // A choice left at vre_all becomes null, which adds no condition to the query.
                    val district = if (currentDistrict == vreAll) null else currentDistrict
                    val rCommittee = if (currentRcommittee == vreAll) null else currentRcommittee
                    val village = if (currentVillage == vreAll) null else currentVillage

                    // e.g. "VRE2019", "KRE2023"
                    val TABLE_NAME = electionType + year

                    // The column order fixes the cursor indexes read below: 0 is the id, 1 the
                    // district, 2 the committee, 3 the village or market town, and 4 and 5 are X
                    // and Y.
                    val d_rsearch = arrayOfNulls<String>(6)
                    d_rsearch[0] = "PLANNO"
                    val isEnglish = "en" == LocaleUtils.getLanguage(this)

                    try {
                        myDbHelper.openDatabase()
                        // The suffix picks the English name columns when the language is "en" and
                        // the other name columns otherwise.
                        val suffix = DatabaseHelper.getNameSuffix(isEnglish)
                        val resources = myDbHelper.context.resources
                        d_rsearch[1] = "DISTRICT_$suffix"
                        d_rsearch[2] = "RCOM_$suffix"
                        d_rsearch[3] = "VIL_MARKET_$suffix"
                        d_rsearch[4] = "X"
                        d_rsearch[5] = "Y"

                        // Builds the clause and puts " and " only between conditions. For example,
                        // district D plus village V gives DISTRICT_s=quoted D and
                        // VIL_MARKET_s=quoted V. With all three at vre_all the clause is an empty
                        // string.
                        var selection = if (district != null) {
                            "DISTRICT_" + suffix + "=" + NumberFormatter.quote(district)
                        } else {
                            ""
                        }
                        if (rCommittee != null) {
                            selection = selection + (if (selection == "") "" else " and ") +
                                "RCOM_" + suffix + "=" + NumberFormatter.quote(rCommittee)
                        }
                        val where = if (village != null) {
                            selection + (if (selection != "") " and " else "") +
                                "VIL_MARKET_" + suffix + "=" + NumberFormatter.quote(village)
                        } else {
                            selection
                        }
                        Log.d("DataBaseHelper", where)

                        // The first argument asks for distinct rows, so repeated table rows give
                        // one result each.
                        val cursor = myDbHelper.database.query(
                            true, TABLE_NAME, d_rsearch, where,
                            null, null, null, null, null
                        )
                        if (cursor.moveToFirst()) {
                            do {
                                var ename = ""
                                var eaddress = ""

                                // The label is chosen by whether the table name contains "VRE",
                                // and so follows electionType.
                                ename += if (TABLE_NAME.contains("VRE")) {
                                    resources.getString(R.string.vre_village) + ": "
                                } else {
                                    resources.getString(R.string.vre_markettown) + ": "
                                }
                                ename += cursor.getString(3)
                                // The address has two lines: the rural committee first, then the
                                // district.
                                eaddress =
                                    resources.getString(R.string.vre_ruralCommittee) + ": " + cursor.getString(
                                        2
                                    ) + "\n" + //District
                                        resources.getString(R.string.vre_district) + ": " + cursor.getString(
                                    1
                                )

                                val vo = AddressVo()
                                vo.ename = ename
                                // The name columns already match the language, so the same text
                                // fills both language fields.
                                vo.cname = ename
                                vo.eaddress = eaddress
                                vo.caddress = eaddress
                                // X and Y are read as doubles and wrapped in BigDecimal, so they
                                // carry the double's binary value.
                                vo.x = BigDecimal(cursor.getDouble(4))
                                vo.y = BigDecimal(cursor.getDouble(5))

                                vo.uniqueId = cursor.getString(0)
                                // Only 2019 and 2023 set addressType; other years leave it as
                                // AddressVo sets it.
                                if ("2019" == year) {
                                    vo.addressType = (if ("VRE2019" == TABLE_NAME)
                                        "VRE_2019"
                                    else
                                        "KRE_2019")
                                } else if ("2023" == year) {
                                    vo.addressType = (if ("VRE2023" == TABLE_NAME)
                                        "VRE_2023"
                                    else
                                        "KRE_2023")

                                }

                                serachResultVoList.add(vo)
                            } while (cursor.moveToNext())
                        }
                        cursor.close()
                    } catch (e: Exception) {
                        Log.d(
                            "DataBaseHelper",
                            "DatabaseHelper.search()- : ex " + e.javaClass + ", " + e.message
                        )
                    }

                    // Closed and shown even when the query failed, so an empty list can be passed
                    // to addResults.
                    myDbHelper.close()
                    addResults(serachResultVoList)
                } else {
                    // Data already saved under this year, type and language is filtered right
                    // away. Otherwise both types are fetched one after the other, unlike the
                    // parallel jobs in loadData, and then filtered.
                    if (repository.load(year, electionType, LocaleUtils.getLanguage(this)).isNotEmpty()) {
                        filterResults()
                    } else {
                        lifecycleScope.launch {
                            fetchVre()
                            fetchKre()
                            filterResults()
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
