/*
 * Shows the LC map for the year given in the LC_YEAR extra, with one lc button centred in the
 * button bar. onCreate picks both the title and the disclaimer text from that year, and
 * showDisclaimer later opens the disclaimer chosen there. onActivityResult first copies the
 * database from assets and then handles two request codes. Code 6001 adds the returned AddressVo
 * as a result. Code 6002 launches handlePollingStationResult for the returned ps-code on
 * lifecycleScope.
 */
package hk.gov.teldavia.mymaphk.theme.election

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import gis.android.map.R
import hk.gov.teldavia.mymaphk.vo.AddressVo
import java.io.IOException
import kotlinx.coroutines.launch
import unnamed.ActionType
import unnamed.AnalyticsTracker
import unnamed.ArrayUtils
import unnamed.ClickAction
import unnamed.DatabaseHelper
import unnamed.MapActivity
import unnamed.NetworkUtils
import unnamed.ToolbarActivity
import unnamed.handlePollingStationResult

class LcMapActivity : MapActivity() {

    /**
     * Set in onCreate. Reading it before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var year: ActionType
    /**
     * Holds 0 until onCreate maps the year to a string resource. showDisclaimer passes whatever
     * value is here.
     */
    var disclaimerRes = 0

    override fun showDisclaimer() {
        mymapTracker
        AnalyticsTracker.track("LC > Polling (#04060300)")
        openContent(R.string.menu_rre_disclaimer_title, disclaimerRes)
    }

    override fun showLegend() {
        showLegendDialog(R.string.dc_legend_note)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ToolbarActivity.defaultTheme = R.style.AppTheme_Lc
        layoutId = R.layout.lc_button_layout2
        super.onCreate(savedInstanceState)
        setToolbarLogo(R.drawable.ic_launcher_lc)
        // A missing extra yields null and falls back to LC2025. An extra of another type makes the
        // cast throw.
        year = intent.getSerializableExtra("LC_YEAR") as ActionType? ?: ActionType.LC2025
        // The when expression has no else, so it covers every ActionType constant. Any new
        // constant needs its own branch here.
        val title = when (year) {
            ActionType.LC2025 -> {
                disclaimerRes = R.string.lc2025_disclaimer
                R.string.menu_lc2025_title
            }
            ActionType.LC2021 -> {
                disclaimerRes = R.string.lc2021_disclaimer
                R.string.menu_lc2021_title
            }
            ActionType.LC2020 -> {
                disclaimerRes = R.string.lc2020_disclaimer
                R.string.menu_lc2020_title
            }
        }
        setTitle(title)
        mymapTracker
        // Setup event listener to button
        val lcBtn: View = findViewById(R.id.lc_btn)
        lcBtn.setOnClickListener(ClickAction(this, 14))
        ArrayUtils.markAsButton(lcBtn)

        // Hide PS button
        val psBtn: View = findViewById(R.id.ps_btn)
        // GONE so the hidden button takes no space and centerButton can centre the lc button
        // alone.
        psBtn.visibility = View.GONE
        centerButton(lcBtn, psBtn)
        fitTitleToLines()
    }

    /**
     * btn and hiddenBtn must share one parent ConstraintLayout, because the set is cloned from and
     * applied to hiddenBtn's parent while it changes btn's constraints.
     */
    private fun centerButton(btn: View, hiddenBtn: View) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(hiddenBtn.parent as ConstraintLayout)
        constraintSet.getConstraint(btn.id).layout.mWidth = ConstraintSet.WRAP_CONTENT
        // A spread chain, so the one button left in the bar's chain is centred
        constraintSet.getConstraint(btn.id).layout.horizontalChainStyle = ConstraintSet.CHAIN_SPREAD
        val container = hiddenBtn.parent as ConstraintLayout
        constraintSet.applyTo(container)
        container.setConstraintSet(null)
        container.requestLayout()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The database copy runs for every result, whatever the request code, before any branch.
        // An IOException is rethrown as Error, which catch blocks for Exception do not intercept.
        try {
            DatabaseHelper(this).copyDatabaseFromAssets()
        } catch (e: IOException) {
            throw Error("Unable to create database")
        }

        // Codes 6001 and 6002 return on every path, so only other codes reach
        // super.onActivityResult.
        when (requestCode) {
            6001 -> {
                if (resultCode == RESULT_OK) {
                    if (NetworkUtils.isConnected(this)) {
                        // A null vo, for example when the extra is absent, adds nothing and shows
                        // no message.
                        val vo = data?.getParcelableExtra<AddressVo>("key_selected")
                        if (vo != null) {
                            addResults(listOf(vo))
                        }
                    } else {
                        Toast.makeText(this, R.string.exception_no_connection, Toast.LENGTH_LONG).show()
                    }
                }
                return
            }

            6002 -> {
                if (resultCode == RESULT_OK) {
                    if (NetworkUtils.isConnected(this)) {
                        val psCode = data?.getStringExtra("ps-code")

                        // lifecycleScope cancels this when the activity is destroyed. It runs on
                        // the main thread.
                        lifecycleScope.launch {
                            handlePollingStationResult(psCode)
                        }

                    } else {
                        // Offline feedback for 6002 is a Snackbar on mapView, while 6001 uses a
                        // Toast.
                        val view = mapView
                        Snackbar.make(view, view.resources.getText(R.string.exception_no_connection), Snackbar.LENGTH_LONG).show()
                    }
                }
                return
            }

        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
