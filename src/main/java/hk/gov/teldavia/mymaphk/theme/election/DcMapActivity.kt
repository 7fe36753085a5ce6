/*
 * Runs the map screen for district council results, keyed by a year string that arrives as the
 * DC_YEAR intent extra. The year picks the disclaimer and title strings, the search label, the
 * database table and the address type given to each result. For one year value it also decides,
 * against a fixed cutoff, whether the polling station button is shown. Results of started
 * activities come back through onActivityResult. Request 5002 looks up a polling station code in a
 * coroutine. Request 5001 reads the saved district and constituency filters, queries the local
 * table copied from assets, and adds one result per matching area to the map.
 */
package hk.gov.teldavia.mymaphk.theme.election

import android.app.Activity
import android.content.Intent
import android.database.DatabaseUtils
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import gis.android.map.R
import hk.gov.teldavia.mymaphk.vo.AddressVo
import java.io.IOException
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.ArrayUtils
import unnamed.DatabaseHelper
import unnamed.DcMapClickListener
import unnamed.EventTracker
import unnamed.LocaleUtils
import unnamed.MapActivity
import unnamed.NetworkUtils
import unnamed.ToolbarActivity
import unnamed.concatParts
import unnamed.handlePollingStationResult

class DcMapActivity : MapActivity() {
    /**
     * Null until onCreate reads the DC_YEAR extra; every resource and table name built below
     * depends on it.
     */
    @JvmField
    var year: String? = null
    override fun showDisclaimer() {
        mymapTracker
        EventTracker.track("VRE > Disclaimer (#04040300)")
        // The body string is found by a name built from dc, the year and _disclaimer, while the
        // title is the same for all years.
        openContent(
            R.string.menu_rre_disclaimer_title, resources.getIdentifier(
                concatParts(
                    "dc", year, "_disclaimer"
                ), "string", packageName
            )
        )
    }

    override fun showLegend() {
        showLegendDialog(R.string.dc_legend_note)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The database is copied from assets on every result, whatever the request code or result
        // code, before any branch runs; a failed copy becomes an Error, which is unchecked and
        // ends the callback.
        val myDbHelper = DatabaseHelper(this)
        try {
            myDbHelper.copyDatabaseFromAssets()
        } catch (ioe: IOException) {
            throw Error("Unable to create database")
        }
        // Other request codes do nothing more, and both branches ignore any result other than
        // RESULT_OK.
        when (requestCode) {
            5002 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Both branches check the network first and show a long toast instead when
                    // offline.
                    if (NetworkUtils.isConnected(this)) {
                        // Under RESULT_OK the intent is expected to carry a "ps-code" extra; the
                        // lookup then runs in lifecycleScope, which cancels it at destroy.
                        val code = data!!.getStringExtra("ps-code")
                        lifecycleScope.launch {
                            handlePollingStationResult(code)
                        }
                    } else {
                        Toast.makeText(
                            this@DcMapActivity,
                            R.string.exception_no_connection,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }

            5001 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (NetworkUtils.isConnected(this)) {
                        // A saved value equal to the localized all string, or a missing
                        // preference, means no filter, so it is turned into null below.
                        val ALL = this.getString(R.string.vre_all)
                        var distrct: String? = PreferenceManager.getDefaultSharedPreferences(this)
                            .getString("pref_dc_distrct", ALL)
                        var constituency: String? =
                            PreferenceManager.getDefaultSharedPreferences(this)
                                .getString("pref_dc_constituency", ALL)
                        distrct = if (distrct == ALL) null else distrct
                        constituency = if (constituency == ALL) null else constituency
                        // The language picks which name columns are read and matched: English uses
                        // ENAME and the DISTRICT_ column with the English suffix, otherwise CNAME
                        // and the other suffix.
                        val isEnglish = "en" == LocaleUtils.getLanguage(this)
                        val results: MutableList<AddressVo> = ArrayList()
                        try {
                            myDbHelper.openDatabase()
                            val resources = myDbHelper.context.resources
                            // Column order matters, because the loop reads code, district, name, X
                            // and Y by index 0 to 4.
                            val resultsAllColumn = arrayOf<String>(
                                "CACODE",
                                "DISTRICT_" + DatabaseHelper.getNameSuffix(isEnglish),
                                if (isEnglish) "ENAME" else "CNAME",
                                "X",
                                "Y"
                            )
                            // Builds the WHERE text from whichever filters are set, joined by and;
                            // for English with district D and constituency C it becomes
                            // DISTRICT_<suffix>='D' and ENAME='C'. sqlEscapeString quotes each
                            // value and doubles any single quote inside it. With no filter the
                            // text stays empty and the query returns every row.
                            var selection = ""
                            if (distrct != null) {
                                selection =
                                    "DISTRICT_" + DatabaseHelper.getNameSuffix(isEnglish) + "=" + DatabaseUtils.sqlEscapeString(
                                        distrct
                                    ) + selection
                            }
                            if (constituency != null) {
                                selection =
                                    selection + (if (selection != "") " and " else "") + (if (isEnglish) "ENAME" else "CNAME") + "=" + DatabaseUtils.sqlEscapeString(
                                        constituency
                                    )
                            }
                            Log.d("DataBaseHelper", selection)
                            // Reads distinct rows of the table named DC plus the year, ordered by
                            // CACODE; year YYYY queries table DCYYYY.
                            val dbCursor =
                                myDbHelper.database.query(
                                    true, "DC" + year, resultsAllColumn,
                                    selection, null, null, null, "CACODE", null
                                )

                            // loop through all rows
                            if (dbCursor.moveToFirst()) {
                                do {
                                    val address = AddressVo()
                                    // The district label shows only the first character of the
                                    // area code, so a code starting with A gives (A) before the
                                    // district name; an empty code makes substring throw, and the
                                    // catch below handles it.
                                    var districtName: String =
                                        resources.getString(R.string.dc_district) + ": (" + dbCursor.getString(
                                            0
                                        ).substring(0, 1) + ") " + dbCursor.getString(1)
                                    var constText: String =
                                        resources.getString(R.string.dc_constituency)
                                    // One year value uses its own constituency label; every other
                                    // year keeps the default one.
                                    if ("2023" == year) {
                                        constText =
                                            resources.getString(R.string.dc2023_constituency)
                                    }
                                    // Unlike the district label, the constituency label puts the
                                    // full area code in the brackets.
                                    val constituencyName: String =
                                        constText + ": (" + dbCursor.getString(0) + ") " + dbCursor.getString(
                                            2
                                        )
                                    // The same labels fill both language fields, since they are
                                    // already built in the current language.
                                    address.ename = districtName
                                    address.cname = districtName
                                    address.eaddress = constituencyName
                                    address.caddress = constituencyName
                                    // BigDecimal(Double) keeps the exact binary value of the
                                    // double, so X and Y may carry long decimal tails.
                                    address.x = BigDecimal(dbCursor.getDouble(3))
                                    address.y = BigDecimal(dbCursor.getDouble(4))
                                    address.uniqueId = dbCursor.getString(0)
                                    // A year value with no branch here leaves addressType as
                                    // AddressVo sets it.
                                    if ("2015" == year) {
                                        address.addressType = "DCCA_2015"
                                    } else if ("2019" == year) {
                                        address.addressType = "DCCA_2019"
                                    } else if ("2023" == year) {
                                        address.addressType = "DCCA_2023"
                                    }
                                    results.add(address)
                                } while (dbCursor.moveToNext())
                            }
                            dbCursor.close()
                        } catch (sqle: Exception) {
                            // Any failure while opening, querying or reading rows is only logged;
                            // rows added before it stay in results and are still shown.
                            Log.d(
                                "DataBaseHelper",
                                "DatabaseHelper.search()- : ex " + sqle.javaClass + ", " + sqle.message
                            )
                        }
                        myDbHelper.close()
                        // Results are added after the helper is closed, even when the list is
                        // empty.
                        addResults(results)
                    } else {
                        Toast.makeText(
                            this@DcMapActivity,
                            R.string.exception_no_connection,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        ToolbarActivity.defaultTheme = R.style.AppTheme_Dc //-- override the default theme
        // Like the theme, layoutId is set before super.onCreate runs, so the base setup sees it.
        layoutId = R.layout.dc_button_layout

        super.onCreate(savedInstanceState)
        setToolbarLogo(R.drawable.ic_launcher_dc)
        // Read after super.onCreate; each lookup below builds a resource name from this value,
        // such as menu_dc, the year and _title for the subtitle.
        year = intent.getStringExtra("DC_YEAR")
        setActionBarSubtitle(
            getString(
                resources.getIdentifier(
                    concatParts(
                        "menu_dc",
                        year,
                        "_title"
                    ), "string", this.packageName
                )
            )
        )
        val dcButton =
            findViewById<ViewGroup>(R.id.dc_btn)
        // The content description and the visible label come from the same search_dc, year, _title
        // string, so a screen reader announces what is shown.
        dcButton.contentDescription = getString(
            resources.getIdentifier(
                concatParts("search_dc", year, "_title"),
                "string",
                this.packageName
            )
        )
        ArrayUtils.markAsButton(dcButton)
        // The label is taken as the group's second child, so the layout must keep that TextView at
        // index 1.
        val searchTitle = dcButton.getChildAt(1) as TextView
        searchTitle.text = getString(
            resources.getIdentifier(
                concatParts("search_dc", year, "_title"),
                "string",
                this.packageName
            )
        )
        // Byte 0 is passed for the search label and byte 1 for the polling station button, to the
        // same listener type.
        searchTitle.setOnClickListener(
            DcMapClickListener(this, 0.toByte())
        )
        // The polling station button stays only for one year value and only until the cutoff,
        // compared in epoch milliseconds; otherwise it is hidden and the search button is resized
        // to wrap its width and fill the height.
        if ("2023" == year && System.currentTimeMillis() <= cutoffDate.time) {
            val psBtn =
                findViewById<View>(R.id.ps_btn)
            psBtn.setOnClickListener(
                DcMapClickListener(this, 1.toByte())
            )
            ArrayUtils.markAsButton(psBtn)
        } else {
            findViewById<View>(R.id.ps_btn).visibility = View.GONE
            dcButton.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        }
        fitTitleToLines()
    }

    companion object {
        /**
         * The pattern has no time zone, so the cutoff is parsed in the device's default zone and
         * its absolute moment shifts with that zone; the parse runs once, when the companion is
         * initialized.
         */
        @JvmField
        val cutoffDate: Date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2023-12-11 09:00:00")
    }
}
