/*
 * Runs the map screen for the CE theme, with its own theme, layout, logo and title, and a polling
 * station button. The screen has no legend or disclaimer menu entries. onCreate also builds and
 * shows a disclaimer dialog whose HTML text has clickable links; its OK and Cancel buttons both go
 * to a CEMapDialogListener, told apart by a byte code. loadCeList fetches one record from the data
 * URL and wraps it as a single search result.
 */
package hk.gov.teldavia.mymaphk.theme.election

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import gis.android.map.R
import hk.gov.teldavia.mymaphk.vo.SearchResult
import java.lang.reflect.Type
import unnamed.AlertDialogBuilder
import unnamed.ApiConstants
import unnamed.CEMapDialogListener
import unnamed.JsonFetcher
import unnamed.MapActivity
import unnamed.PsClickListener
import unnamed.SearchResultMapper
import unnamed.PollingStationTypeToken
import unnamed.ToolbarActivity
import unnamed.concatParts

class CEMapActivity : MapActivity() {
    /**
     * Fetches ZEC01 as a map of strings, as the results to add to the map (DelayedRefreshTask adds
     * them on the main thread).
     */
    fun loadCeList(): List<SearchResult> {
        val ceURL: String = concatParts(
            ApiConstants.dataUrl, "ZEC01"
        )
        val type: Type = PollingStationTypeToken().type
        val ceMap = JsonFetcher.fetch(this, ceURL, type) as Map<String, String>
        // The station's record becomes one result, so exactly one is added.
        return listOf<SearchResult>(
            SearchResultMapper.fromMap(
                ceMap, this
            )
        )
    }

    /**
     * The base runs first so the menu items exist, and then the legend and disclaimer entries are
     * hidden for this screen.
     */
    override fun onMenuReady(menu: Menu) {
        super.onMenuReady(menu)
        val mi_legend = menu.findItem(R.id.menuLegend) // no legend for cee2022
        mi_legend.isVisible = false
        val mi_disclaimer = menu.findItem(R.id.menuDisclaimer) // no disclaimer for cee2022
        mi_disclaimer.isVisible = false
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        ToolbarActivity.defaultTheme = R.style.AppTheme_Ce //-- override the default theme
        // Like the theme, the layout ID is set before super.onCreate runs, so both values are in
        // place for the base setup.
        layoutId = R.layout.ce_button_layout
        super.onCreate(savedInstanceState)
        setToolbarLogo(R.drawable.ic_launcher_ce)
        intent
        setTitle(R.string.menu_cee2022_title)
        fitTitleToLines()
        // The shared election button row is hidden; only the polling station button is wired
        // below.
        electionButtonLayout.setVisibility(View.GONE)
        getMvController().refresh()
        val psBtn =
            findViewById<View>(R.id.ps_btn) as ImageButton
        // Byte 3 is the code this screen passes to PsClickListener.
        psBtn.setOnClickListener(
            PsClickListener(this, 3.toByte())
        )


        // AlertDialog
        val tv = TextView(this)
        // LinkMovementMethod makes the links inside the HTML disclaimer respond to taps; without
        // it they would show but do nothing.
        tv.setMovementMethod(LinkMovementMethod.getInstance())
        tv.text = Html.fromHtml(getString(R.string.ce2022_disclaimer))
        val ll = LinearLayout(this)
        // setPadding takes pixels, so the gap around the text varies with screen density.
        ll.setPadding(30, 30, 30, 30)
        ll.addView(tv)
        // The dialog is built and shown on every onCreate, including when the activity is
        // recreated; OK passes byte 0 and Cancel passes byte 1 to CEMapDialogListener.
        val builder: AlertDialogBuilder =
            AlertDialogBuilder(this).apply {
                setTitle(R.string.ce2022_disclaimer_title)
                setView(ll)
                setPositiveButton(R.string.dialog_btn_ok, CEMapDialogListener(this@CEMapActivity, 0.toByte()))
                setNegativeButton(R.string.dialog_btn_cancel, CEMapDialogListener(this@CEMapActivity, 1.toByte()))
            }
        builder.create()
        builder.show()
    }

    companion object {
        //--flag
        const val DEFAULT_FLAG = 0
    }
}
