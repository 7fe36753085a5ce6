/*
 * Runs the map screen for one EC year: onCreate sets the theme and layout, then builds the
 * subtitle and disclaimer from the year in EC_YEAR. It hides one button and shows the
 * polling-station button only when the year matches and the clock falls inside a fixed window, and
 * it opens a note dialog for that year. onActivityResult copies the database from assets, then
 * handles two request codes: 6002 hands a polling-station code to handlePollingStationResult on
 * lifecycleScope, and 6001 searches addresses for the chosen constituency and adds them to the
 * map. Both need a network connection, and without one a toast is shown.
 */
package hk.gov.teldavia.mymaphk.theme.election

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.Menu
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope

import gis.android.map.R

import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import kotlinx.coroutines.launch

import unnamed.AlertDialogBuilder
import unnamed.DatabaseHelper
import unnamed.DialogCancelListener
import unnamed.DialogOkListener
import unnamed.ElectionMenuClickListener
import unnamed.LocaleUtils
import unnamed.MapActivity
import unnamed.NetworkUtils
import unnamed.ToolbarActivity
import unnamed.handlePollingStationResult

class EcMapActivity : MapActivity() {
    /**
     * Set from the EC_YEAR extra in onCreate and used to build resource names. A missing extra
     * puts the text "null" into those names.
     */
    @JvmField
    var year: String? = null

    /**
     * The resource name is ec<year>_disclaimer. getIdentifier returns 0 when no such string
     * exists.
     */
    override fun showDisclaimer() {
        openContent(
            R.string.menu_rre_disclaimer_title,
            resources.getIdentifier("ec" + this.year + "_disclaimer", "string", packageName)
        )
    }

    /**
     * Uses the DC legend note even on EC maps.
     */
    override fun showLegend() {
        showLegendDialog(R.string.dc_legend_note)
    }

    //Remove Legend Menu on EC maps
    override fun onMenuReady(menu: Menu) {
        super.onMenuReady(menu)
        menu.findItem(R.id.menuLegend).isVisible = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The copy runs on every result, including codes not handled below. An IOException becomes
        // an Error, which is not caught here.
        val dbHelper = DatabaseHelper(this)
        try {
            dbHelper.copyDatabaseFromAssets()
        } catch (e: IOException) {
            throw Error("Unable to create database")
        }

        when (requestCode) {
            // data may be null, so code may be null, and it is passed on as is.
            6002 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (NetworkUtils.isConnected(this)) {
                        val code = data?.getStringExtra("ps-code")
                        // The lookup runs off the main thread; lifecycleScope cancels it if the
                        // activity is destroyed first.
                        lifecycleScope.launch {
                            handlePollingStationResult(code)
                        }
                    } else {
                        Toast.makeText(
                            this,
                            R.string.exception_no_connection,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
            6001 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (NetworkUtils.isConnected(this)) {
                        val all = getString(R.string.vre_all)
                        val prefs = PreferenceManager.getDefaultSharedPreferences(this)

                        // The "all" label is turned into null, so searchAddresses gets null
                        // instead of the label.
                        val constituency = prefs.getString("pref_lc_constituency", all)
                            .let {
                                if (all != it) it
                                else null
                            }

                        // The table is the year, quoted: SQL names a table that starts with a
                        // digit only in quotes.
                        val localLc = dbHelper.searchAddresses(
                            "\"" + this.year + "\"",
                            constituency,
                            "en" == LocaleUtils.getLanguage(this)
                        )
                        // Closed before the results are added. Only this branch closes dbHelper.
                        dbHelper.close()
                        addResults(localLc)
                    } else {
                        Toast.makeText(
                            this,
                            R.string.exception_no_connection,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Toast.makeText(
            this,
            "EcMapActivity started.",
            Toast.LENGTH_SHORT
        ).show()

        // This static and layoutId are both assigned before super.onCreate runs.
        ToolbarActivity.defaultTheme = R.style.AppTheme_Lc

        val pref = PreferenceManager.getDefaultSharedPreferences(this)
        // This flag is only logged and decides nothing below.
        val isEnabled=pref.getBoolean("2016_lc_ps_enabled",false)
        Log.d("UpdateVersion","in EcMapActivity$isEnabled")

        layoutId = R.layout.ec_button_layout

        super.onCreate(savedInstanceState)
        setToolbarLogo(R.drawable.ic_launcher_lc)

        this.year = intent.getStringExtra("EC_YEAR")
        setActionBarSubtitle(
            getString(
                resources.getIdentifier(
                    "menu_ec$year" + "_title",
                    "string",
                    packageName
                )
            )
        )

        var ec = findViewById<View>(R.id.ec_btn) as ImageButton
        var ps = findViewById<View>(R.id.ps_btn) as ImageButton

        val startTime = "2020-08-10 09:00:00"
        val endTime = "2021-12-31 09:00:00"

        // The ec button is hidden but still gets a listener.
        ec.visibility = View.GONE
        ec.setOnClickListener(ElectionMenuClickListener(this, 0))

        // The polling station button is only offered for 2021 within the time window
        try {
            // SimpleDateFormat without a zone parses in the device's default time zone. ps gets
            // its listener only when the year matches and start <= now < end; every other case
            // hides it. A ParseException skips all of this and leaves ps as the layout defines it,
            // with no listener.
            var startingTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startTime);
            var endingTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endTime);

            if(year=="2021") {
                if (System.currentTimeMillis() >= startingTime.time){

                    if(System.currentTimeMillis() < endingTime.time)
                    {
                        ps.setOnClickListener(ElectionMenuClickListener(this, 1))
                    }
                    else
                    {
                        ps.visibility = View.GONE
                    }
                }
                else{
                    ps.visibility = View.GONE
                }
            }
            else{
                ps.visibility = View.GONE
            }



    } catch (e: ParseException) {
        Log.d("sf1","ParseException")
    }

        // The note string is ec<year>_note, rendered as HTML. LinkMovementMethod makes its links
        // tappable.
        if (this.year == "2021") {
            val descriptionTextView = TextView(this)
            descriptionTextView.movementMethod = LinkMovementMethod.getInstance()

            descriptionTextView.text = Html.fromHtml(
                getString(
                    resources.getIdentifier(
                        "ec" + this.year + "_note",
                        "string",
                        packageName
                    )
                )
            )

            val dialogContainer = LinearLayout(this)
            // setPadding takes pixels, not dp.
            dialogContainer.setPadding(30, 30, 30, 30)
            dialogContainer.addView(descriptionTextView)

            val dialogue =
                AlertDialogBuilder(this)
            dialogue.setTitle(R.string.dc_note_title)
            dialogue.setView(dialogContainer)
            dialogue.setPositiveButton(R.string.dialog_btn_ok, DialogOkListener(0))
            dialogue.setNegativeButton(R.string.dialog_btn_cancel, DialogCancelListener(this, 0))
            dialogue.create()
            dialogue.show()
        }

        // Runs last, after the subtitle and the dialog are set.
        fitTitleToLines()
    }
}
