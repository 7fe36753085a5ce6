/*
 * Shows the ECSO election map with a single polling-station button and turns a picked
 * polling-station code into one map result. onCreate sets the theme and layout before
 * super.onCreate, hides the ec button and re-centres the ps button in their ConstraintLayout. When
 * another screen returns request code 6002 with a ps-code extra, onActivityResult checks
 * connectivity and launches loadFacility on lifecycleScope. loadFacility fetches the record off
 * the main thread, builds a FacilityVo and passes it to addResults. The legend entry is hidden
 * both in the overflow popup and in the menu.
 */
package hk.gov.teldavia.mymaphk.theme.election

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import gis.android.map.R
import hk.gov.teldavia.mymaphk.vo.FacilityVo
import java.math.BigDecimal
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AnalyticsTracker
import unnamed.ApiConstants
import unnamed.ArrayUtils
import unnamed.ButtonGroupHolder
import unnamed.ClickAction
import unnamed.JsonFetcher
import unnamed.LocaleUtils
import unnamed.MapActivity
import unnamed.NetworkUtils
import unnamed.PopupUtils
import unnamed.PollingStationTypeToken
import unnamed.ToolbarActivity
import unnamed.concatParts

class EcsoMapActivity : MapActivity() {
    override fun showDisclaimer() {
        mymapTracker
        AnalyticsTracker.track("ECSO > Disclaimer (#04120200)")
        openContent(R.string.menu_ecso2021_disclaimer_title, R.string.ecso2025_disclaimer)
    }

    override fun showLegend() {
        showLegendDialog(R.string.dc_legend_note)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The ec_btn and ps_btn lookups below need R.layout.ec_button_layout to be the inflated
        // content, so layoutId is set before super.onCreate runs.
        ToolbarActivity.defaultTheme = R.style.AppTheme_Ecso
        layoutId = R.layout.ec_button_layout
        super.onCreate(savedInstanceState)
        setToolbarLogo(R.drawable.ic_launcher_ecso)
        intent.getStringExtra("EC_YEAR")
        setActionBarSubtitle(getString(R.string.menu_ecso2025_title))
        mymapTracker

        // Setup event listener to button
        val ecBtn: View = findViewById(R.id.ec_btn)
        // GONE rather than INVISIBLE, so the hidden button takes no space and centerButton can
        // centre the ps button alone.
        ecBtn.visibility = View.GONE
        val psBtn: View = findViewById(R.id.ps_btn)
        psBtn.setOnClickListener(ClickAction(this, 6))
        ArrayUtils.markAsButton(psBtn)

        // Adjust button group
        centerButton(psBtn, ecBtn)
        fitTitleToLines()
    }


    /**
     * Copies the container's current constraints, makes the target wrap its content and head a
     * spread chain, then applies them. targetBtn and dummyBtn must share one parent
     * ConstraintLayout, because the set is cloned from dummyBtn's parent and applied to
     * targetBtn's parent.
     */
    private fun centerButton(targetBtn: View, dummyBtn: View) {
        val constraintSet = ConstraintSet()
        val ecBtnContainer = dummyBtn.parent as ConstraintLayout
        constraintSet.clone(ecBtnContainer)

        constraintSet.getConstraint(targetBtn.id).layout.mWidth = ConstraintSet.WRAP_CONTENT
        // A spread chain, so the one button left in the bar's chain is centred
        constraintSet.getConstraint(targetBtn.id).layout.horizontalChainStyle = ConstraintSet.CHAIN_SPREAD
        val targetContainer = targetBtn.parent as ConstraintLayout
        constraintSet.applyTo(targetContainer)
        targetContainer.setConstraintSet(null)
        targetContainer.requestLayout()
    }

    /**
     * Builds the overflow menu from the shared election bottom-sheet layout. The nullable lookups
     * skip either entry when the layout lacks it.
     */
    override fun showOverflowPopup(anchor: View, dialog: ButtonGroupHolder) {
        // Create view
        val contentView = LayoutInflater.from(this)
            .inflate(R.layout.bottom_sheet_menu_election, null)

        // Set text for disclaimer
        contentView.findViewById<Button?>(R.id.menuDisclaimer)?.setText(R.string.menu_ecso2021_disclaimer_title)
        // Hide the legend entry
        contentView.findViewById<Button?>(R.id.menuLegend)?.visibility = View.GONE

        // Show popupmenu
        PopupUtils.showPopup(anchor, contentView, dialog)
    }

    /**
     * The URL is dataUrl joined with psCode, and the fetch runs on Dispatchers.IO. The rest
     * resumes on the caller's dispatcher, which is the main thread when this is launched from
     * onActivityResult, so the Toast and addResults run there. A null or empty map only shows the
     * no-record Toast.
     */
    suspend fun loadFacility(psCode: String?) {
        val facilityUrl = concatParts(ApiConstants.dataUrl, psCode)
        val type = PollingStationTypeToken().type
        val result = withContext(Dispatchers.IO) {
            JsonFetcher.fetch(this@EcsoMapActivity, facilityUrl, type)
        }
        val facility = result as Map<String, String>?
        if (facility != null && facility.isNotEmpty()) {
            var psName = facility["ENAME"]
            var addr = facility["EADDRESS"]
            // Only "tc" picks the Chinese fields. Every other language keeps the English ones.
            if ("tc" == LocaleUtils.getLanguage(this)) {
                psName = facility["CNAME"]
                addr = facility["CADDRESS"]
            }
            // With psName "City Hall" and PSCODE "A0101", this gives "City Hall\n(<code label> :
            // A0101)". A missing key prints as "null".
            val name = String.format("%s\n(%s : %s)", psName, getString(R.string.dc_ps_code), facility["PSCODE"])
            // The same localized name and address fill both the English and the Chinese fields, so
            // either field shows the current language's text.
            val vo = FacilityVo().apply {
                ename = name
                cname = name
                eaddress = addr ?: ""
                caddress = addr ?: ""
                // X and Y must be present as numeric strings. A missing key makes the cast throw,
                // and a non-numeric value makes BigDecimal throw, inside the coroutine.
                x = BigDecimal(facility["X"] as String)
                y = BigDecimal(facility["Y"] as String)
                uniqueId = facility["PSCODE"]
                faciType = "PS"
            }
            val info: MutableMap<String, String> = LinkedHashMap()
            // toString turns a missing DISABLED_ACCESS into "null". Only "n" or "N" selects the
            // no-access remark; any other value, including an absent one, gives the yes remark.
            val psDisabilityInfo =
                facility["DISABLED_ACCESS"].toString().lowercase(Locale.ROOT)
            val remark =
                if (psDisabilityInfo == "n") R.string.ps_ecso_da_n else R.string.ps_ecso_da_y
            info[getString(R.string.dc_ps_remark)] = getString(remark)
            vo.eextrainfo = info
            vo.cextrainfo = info
            addResults(listOf(vo))
        } else {
            Toast.makeText(this@EcsoMapActivity, getString(R.string.keywordsearch_no_record), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Only request code 6002 is handled here. The return keeps it from reaching super even
        // when the result is not OK or there is no connection.
        if (requestCode == 6002) {
            if (resultCode == RESULT_OK) {
                if (NetworkUtils.isConnected(this)) {
                    val psCode = data?.getStringExtra("ps-code")

                    // Tied to this activity's lifecycle, so the fetch is cancelled if the activity
                    // is destroyed mid-load.
                    lifecycleScope.launch {
                        loadFacility(psCode)
                    }

                } else {
                    Toast.makeText(this, R.string.exception_no_connection, Toast.LENGTH_LONG).show()
                }
            }
            return
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Runs after the base menu setup. The safe call skips the step when the menu has no legend
     * item.
     */
    override fun onMenuReady(menu: Menu) {
        super.onMenuReady(menu)
        menu.findItem(R.id.menuLegend)?.isVisible = false
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
