/*
 * Shows polling stations on the map and re-filters them when the options screen returns. The
 * search takes one of two routes depending on the year. For any year other than "2027",
 * searchFacilities copies the bundled database, builds a WHERE clause from the three saved option
 * preferences and queries the table named by category plus year. For "2027", it launches a
 * DispatchCoroutine, and onActivityResult later filters the in-memory facilities list. Both routes
 * end by handing FacilityVo objects to addResultsWithQuery, and onCreate must set year and
 * vreLoadingView before its closing searchFacilities call, since both routes read them.
 */
package hk.gov.teldavia.mymaphk.theme.election

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import gis.android.map.R

import hk.gov.teldavia.mymaphk.vo.FacilityVo

import java.io.IOException
import java.math.BigDecimal
import java.util.Locale

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

import unnamed.AnalyticsTracker
import unnamed.DatabaseHelper
import unnamed.DispatchCoroutine
import unnamed.FacilityParser
import unnamed.LocaleUtils
import unnamed.MapActivity
import unnamed.NetworkUtils
import unnamed.NumberFormatter
import unnamed.PollingClickListener
import unnamed.ToolbarActivity
import unnamed.VrePollingStation

class VrePollingActivity : MapActivity() {
    /**
     * Progress view shown while the "2027" coroutine runs; it is set in onCreate before the first
     * search.
     */
    lateinit var vreLoadingView: View
    /**
     * The station table's type: the village stations (the screen's first button) until a button
     * picks another; searchFacilities reads it before any button is pressed.
     */
    @JvmField
    var category: String? = "VRE_POLLING"
    @JvmField
    var year: String? = ""

    @JvmField
    var facilities: List<VrePollingStation> = emptyList()

    override fun showDisclaimer() {
        mymapTracker
        // Records the analytics event before the disclaimer content opens.
        AnalyticsTracker.track("VRE > Disclaimer (#04040300)")
        openContent(
            R.string.menu_vre_polling_disclaimer_title,
            R.string.vre_polling_station_disclaimer
        )
    }

    override fun showLegend() {
        showLegendDialog(R.string.vre_legend_note)
    }

    /**
     * Has three outcomes: a database search when online, a no-connection toast when offline, or
     * the coroutine route for "2027". The offline case returns without changing the map.
     */
    fun searchFacilities() {
        if (this.year != "2027") {
            if (NetworkUtils.isConnected(this)) {
                val dbHelper = DatabaseHelper(this)
                try {
                    // A failed copy is rethrown as Error, so the search stops here.
                    dbHelper.copyDatabaseFromAssets()
                } catch (ioError: IOException) {
                    throw Error("Unable to create database")
                }
                // vre_all is the same ALL label that the options screen stores as its no-filter
                // value.
                val vreAllValue = this.getString(R.string.vre_all)
                var district: String? =
                    PreferenceManager.getDefaultSharedPreferences(this).getString(
                        "pref_vre_distrct",
                        vreAllValue
                    )
                var rc: String? =
                    PreferenceManager.getDefaultSharedPreferences(this).getString(
                        "pref_vre_ruralCommittee",
                        vreAllValue
                    )
                var market: String? =
                    PreferenceManager.getDefaultSharedPreferences(this).getString(
                        "pref_vre_village_markettown",
                        vreAllValue
                    )
                // ALL means no filter, so it is mapped to null and its condition is left out of
                // the selection.
                if (district == vreAllValue) {
                    district = null
                }
                if (rc == vreAllValue) {
                    rc = null
                }
                if (market == vreAllValue) {
                    market = null
                }
                // localeKey, taken from the configuration locale, labels the results; isEnglish,
                // taken from LocaleUtils, picks the column suffix.
                val locale: Locale = this.resources.configuration.locale
                val localeKey = LocaleUtils.getLanguage(locale)
                // Category and year are joined with no separator.
                val tableName = "$category$year"
                val isEnglish = "en" == LocaleUtils.getLanguage(this)
                val context: Context = dbHelper.context
                val results = ArrayList<FacilityVo>()
                try {
                    dbHelper.openDatabase()
                    val langSuffix = DatabaseHelper.getNameSuffix(isEnglish)
                    val columns = arrayOf(
                        "STATION_NAME_EN", "STATION_NAME_TC", "STATION_ADDRESS_EN", "STATION_ADDRESS_TC",
                        "ZOOMLEVEL", "STATION_CODE", "POLLING_DATE_EN", "POLLING_DATE_TC", "VCODE", "WHEELCHAIR",
                        "VILLAGE_CODE", "PLANNO", "DISTRICT_EN", "DISTRICT_TC", "RCOM_EN", "RCOM_TC",
                        "VIL_MARKET_EN", "VIL_MARKET_TC", "PDF_URL", "DISTRICT", "X", "Y", "DISTRICT_NO", "RCOM_NO",
                        "VIL_MARKET_NO", "IS_RRE", "IS_IIRE", "IS_KRE", "ETYPE"
                    )
                    // Conditions are joined with " and ". For example, district D and market M
                    // with no committee give "DISTRICT_<SUFFIX>=quote(D) and
                    // VIL_MARKET_<SUFFIX>=quote(M)". With all three null the selection stays empty
                    // and the query matches every row.
                    var selection = ""
                    if (district != null) {
                        selection = "DISTRICT_" + langSuffix.uppercase(Locale.getDefault()) + "=" +
                            NumberFormatter.quote(district)
                    }
                    if (rc != null) {
                        selection = selection + (if (selection == "") "" else " and ") + "RCOM_" +
                            langSuffix.uppercase(Locale.getDefault()) + "=" + NumberFormatter.quote(rc)
                    }
                    if (market != null) {
                        selection = selection + (if (selection != "") " and " else "") + "VIL_MARKET_" +
                            langSuffix.uppercase(Locale.getDefault()) + "=" + NumberFormatter.quote(market)
                    }
                    Log.d("DataBaseHelper", selection)
                    // distinct is true, so rows that are identical across the requested columns
                    // come back once.
                    val cursor: Cursor = dbHelper.database.query(
                        true, tableName, columns, selection, null, null, null, null, null
                    )
                    if (cursor.moveToFirst()) {
                        do {
                            // Each row becomes a FacilityVo through FacilityParser, using the same
                            // language suffix as the filter.
                            results.add(FacilityParser.fromCursor(cursor, langSuffix, context))
                        } while (cursor.moveToNext())
                    }
                    cursor.close()
                } catch (e: Exception) {
                    Log.d(
                        "DataBaseHelper",
                        "DatabaseHelper.search()- : ex " + e.javaClass + ", " + e.message
                    )
                }
                // Runs after the catch, so the helper is closed both on success and after a logged
                // error.
                dbHelper.close()
                this.addResultsWithQuery(localeKey, results)
                return
            }
            Toast.makeText(
                this,
                R.string.exception_no_connection,
                Toast.LENGTH_LONG
            ).show()
            return
        }
        this.vreLoadingView.visibility = View.VISIBLE
        findViewById<View>(R.id.vre_btn).visibility = View.GONE

        // lifecycleScope ties the coroutine to this activity, so it is cancelled when the activity
        // is destroyed.
        lifecycleScope.launch(block = DispatchCoroutine(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only request 4001 with RESULT_OK, the result sent by the options screen's
        // OK. A cancel leaves the map as it is.
        if (requestCode == 4001 && resultCode == RESULT_OK) {
            // Outside "2027", the stations are queried again from the database, and
            // searchFacilities reads the new preferences itself.
            if (this.year != "2027") {
                this.searchFacilities()
                return
            }
            // For "2027", the saved choices filter the facilities list in memory instead.
            val vreAllValue: String = this.getString(R.string.vre_all)
            val district = PreferenceManager.getDefaultSharedPreferences(
                this
            )
                .getString(
                    "pref_vre_distrct",
                    vreAllValue
                )
            val rc =
                PreferenceManager.getDefaultSharedPreferences(this)
                    .getString(
                        "pref_vre_ruralCommittee",
                        vreAllValue
                    )

            val market =
                PreferenceManager
                    .getDefaultSharedPreferences(this)
                    .getString(
                        "pref_vre_village_markettown",
                        vreAllValue
                    )

            val stations = this.facilities
            // Three filters apply in turn, each skipped when its value is ALL. For example,
            // district D, committee ALL and market M keep only stations whose district is D and
            // whose market is M.
            val byDistrict: List<VrePollingStation> =
                if (district != vreAllValue) {
                    stations.filter { ps ->
                        ps.district == district
                    }
                } else {
                    stations
                }

            val byRuralCommittee: List<VrePollingStation> =
                if (rc != vreAllValue) {
                    byDistrict.filter { ps ->
                        ps.ruralCommittee == rc
                    }
                } else {
                    byDistrict
                }

            val filteredStations: List<VrePollingStation> =
                if (market != vreAllValue) {
                    byRuralCommittee.filter { ps ->
                        ps.market == market
                    }
                } else {
                    byRuralCommittee
                }

            // Builds one FacilityVo per station; the English and non-English branches below hold
            // the same mapping, so a change to one must be copied to the other.
            val data: List<FacilityVo> =
                (if ("en" == LocaleUtils.getLanguage(this)) {
                    filteredStations.map { s ->
                        val pdfUrlString = s.pdfUrl
                        val ruralCommitteeName = s.ruralCommittee
                        val districtName = s.district
                        val villageName = s.market
                        val planNoString = s.planNo
                        val stationNameString = s.stationName
                        val stationAddress = s.address

                        val facility = FacilityVo()

                        // Each station has a single name and address, written into both language
                        // slots.
                        facility.ename = stationNameString ?: ""
                        facility.cname = stationNameString ?: ""
                        facility.eaddress = stationAddress ?: ""
                        facility.caddress = stationAddress ?: ""
                        facility.x = BigDecimal(s.xCoord)
                        facility.y = BigDecimal(s.yCoord)
                        // vCode becomes the facility's unique id, and both type fields are fixed
                        // to "PS".
                        facility.uniqueId = s.vCode
                        facility.addressType = "PS"
                        facility.faciType = "PS"

                        // Extra info is keyed by localized labels; insertion order is kept because
                        // mutableMapOf returns a LinkedHashMap.
                        val eextraMap = mutableMapOf<String, String>()

                        eextraMap[resources.getString(R.string.vre_polling_station_code)] =
                            s.stationCode

                        eextraMap[resources.getString(R.string.vre_polling_date)] =
                            s.pollingDate

                        // The wheelchair flag is rendered as the localized yes or no string.
                        eextraMap[resources.getString(R.string.vre_polling_barrier)] =
                            if (s.wheelChair) {
                                resources.getString(R.string.ps_da_y)
                            } else {
                                resources.getString(R.string.ps_da_n)
                            }

                        val isRre: Boolean = s.isRRE
                        val isIire: Boolean = s.isIIRE
                        val isKre: Boolean = s.isKRE

                        if (isRre) {
                            // An underlined header key with an empty value opens each section.
                            eextraMap["<U>"+resources.getString(R.string.vre_polling_rre)+"</U>"] = ""

                            // The layer link is "layer:VRE_2027#" + village + "#" + plan number;
                            // for example, village V and plan P give "layer:VRE_2027#V#P".
                            eextraMap[resources.getString(R.string.vre_polling_ev)] =
                                "layer:VRE_2027#" + villageName + "#" + planNoString

                            eextraMap[resources.getString(R.string.vre_polling_district)] =
                                districtName

                            eextraMap[resources.getString(R.string.vre_polling_rc)] =
                                ruralCommitteeName

                            // The plan number is shown as an HTML link to the station's PDF URL.
                            eextraMap[resources.getString(R.string.vre_polling_village_map)] =
                                "<a href=\"" + pdfUrlString + "\">" + planNoString + "</a>"
                        }

                        if (isIire) {
                            eextraMap["<U>"+resources.getString(R.string.vre_polling_iire)+"</U>"] = ""

                            eextraMap[resources.getString(R.string.vre_polling_iiv)] =
                                villageName

                            // A trailing space keeps these keys apart from the same labels in the
                            // RRE section, so a station with both flags keeps both sets of values.
                            eextraMap[resources.getString(R.string.vre_polling_district) + " "] =
                                districtName

                            eextraMap[resources.getString(R.string.vre_polling_rc) + " "] =
                                ruralCommitteeName
                        }

                        if (isKre) {
                            eextraMap["<U>"+resources.getString(R.string.vre_polling_market)+"</U>"] = ""

                            eextraMap[resources.getString(R.string.vre_polling_mt)] =
                                "layer:KRE_2027#" + villageName + "#" + planNoString

                            // These keys match the RRE section's keys exactly, so when isRre and
                            // isKre are both true the KRE values replace the earlier ones and the
                            // map holds a single district and committee entry.
                            eextraMap[resources.getString(R.string.vre_polling_district)] =
                                districtName

                            eextraMap[resources.getString(R.string.vre_polling_rc)] =
                                ruralCommitteeName

                            eextraMap[resources.getString(R.string.vre_polling_market_map)] =
                                "<a href=\"" + pdfUrlString + "\">" + planNoString + "</a>"
                        }

                        // Both language fields receive the same map instance.
                        facility.eextrainfo = eextraMap
                        facility.cextrainfo = eextraMap

                        facility
                    }
                }
                else {
                    // Same mapping as the English branch above, field for field.
                    filteredStations.map { s ->
                        val pdfUrlString = s.pdfUrl
                        val ruralCommitteeName = s.ruralCommittee
                        val districtName = s.district
                        val villageName = s.market
                        val planNoString = s.planNo
                        val stationNameString = s.stationName
                        val stationAddress = s.address

                        val facility = FacilityVo()

                        facility.ename = stationNameString ?: ""
                        facility.cname = stationNameString ?: ""
                        facility.eaddress = stationAddress ?: ""
                        facility.caddress = stationAddress ?: ""
                        facility.x = BigDecimal(s.xCoord)
                        facility.y = BigDecimal(s.yCoord)
                        facility.uniqueId = s.vCode
                        facility.addressType = "PS"
                        facility.faciType = "PS"

                        val eextraMap = mutableMapOf<String, String>()

                        eextraMap[resources.getString(R.string.vre_polling_station_code)] =
                            s.stationCode

                        eextraMap[resources.getString(R.string.vre_polling_date)] =
                            s.pollingDate

                        eextraMap[resources.getString(R.string.vre_polling_barrier)] =
                            if (s.wheelChair) {
                                resources.getString(R.string.ps_da_y)
                            } else {
                                resources.getString(R.string.ps_da_n)
                            }

                        val isRre: Boolean = s.isRRE
                        val isIire: Boolean = s.isIIRE
                        val isKre: Boolean = s.isKRE

                        if (isRre) {
                            eextraMap["<U>"+resources.getString(R.string.vre_polling_rre)+"</U>"] = ""

                            eextraMap[resources.getString(R.string.vre_polling_ev)] =
                                "layer:VRE_2027#" + villageName + "#" + planNoString

                            eextraMap[resources.getString(R.string.vre_polling_district)] =
                                districtName

                            eextraMap[resources.getString(R.string.vre_polling_rc)] =
                                ruralCommitteeName

                            eextraMap[resources.getString(R.string.vre_polling_village_map)] =
                                "<a href=\"" + pdfUrlString + "\">" + planNoString + "</a>"
                        }

                        if (isIire) {
                            eextraMap["<U>"+resources.getString(R.string.vre_polling_iire)+"</U>"] = ""

                            eextraMap[resources.getString(R.string.vre_polling_iiv)] =
                                villageName

                            eextraMap[resources.getString(R.string.vre_polling_district) + " "] =
                                districtName

                            eextraMap[resources.getString(R.string.vre_polling_rc) + " "] =
                                ruralCommitteeName
                        }

                        if (isKre) {
                            eextraMap["<U>"+resources.getString(R.string.vre_polling_market)+"</U>"] = ""

                            eextraMap[resources.getString(R.string.vre_polling_mt)] =
                                "layer:KRE_2027#" + villageName + "#" + planNoString

                            eextraMap[resources.getString(R.string.vre_polling_district)] =
                                districtName

                            eextraMap[resources.getString(R.string.vre_polling_rc)] =
                                ruralCommitteeName

                            eextraMap[resources.getString(R.string.vre_polling_market_map)] =
                                "<a href=\"" + pdfUrlString + "\">" + planNoString + "</a>"
                        }

                        facility.eextrainfo = eextraMap
                        facility.cextrainfo = eextraMap

                        facility
                    }
                })

            // Results are labeled with the configuration locale's language, as in
            // searchFacilities.
            val addResultsLocale: Locale = this.resources.configuration.locale
            // data is copied into an ArrayList, the same type that searchFacilities passes.
            this.addResultsWithQuery(LocaleUtils.getLanguage(addResultsLocale), ArrayList(data))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Theme and layout id are assigned before super.onCreate, so they are already set when the
        // base class's onCreate runs.
        ToolbarActivity.defaultTheme = R.style.AppTheme_Vre
        layoutId = R.layout.vre_polling_button_layout
        super.onCreate(savedInstanceState)
        this.setToolbarLogo(R.drawable.ic_launcher_vre)
        // Must come before searchFacilities below, which branches on year.
        this.year = this.intent.getStringExtra("VRE_YEAR")
        setTitle(R.string.menu_rre_polling_station_title)
        this.vreLoadingView = findViewById(R.id.pb_vre)

        // The first button gets listener code 0 and the second gets code 1; the second is then
        // hidden, leaving only the first visible.
        findViewById<View>(R.id.vre_btn).setOnClickListener(PollingClickListener(this, 0.toByte()))

        val kreBtn = findViewById<View>(R.id.kre_btn)
        kreBtn.setOnClickListener(PollingClickListener(this, 1.toByte()))
        kreBtn.visibility = View.GONE

        // The visible button keeps its content width and fills the parent's height.
        findViewById<View>(R.id.vre_btn)
            .layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )

        this.fitTitleToLines()
        // Runs after fitTitleToLines so the map views exist before results are added.
        this.searchFacilities()
    }

    companion object {
        const val defaultPosition: Int = 0
    }
}
