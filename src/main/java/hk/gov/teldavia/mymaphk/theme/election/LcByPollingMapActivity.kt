/*
 * Opens the LC polling-station map and shows an HTML disclaimer dialog every time the activity is
 * created. The dialog's OK and Cancel buttons both use PollingDialogClickListener, given 0 and 1
 * respectively. onCreate sets the theme and layout before super.onCreate, hides the election
 * button layout and wires the ps button. loadPollingData fetches one fixed record from the data
 * endpoint and maps it to a single SearchResult.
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
import unnamed.AlertDialogBuilder
import unnamed.AnalyticsTracker
import unnamed.ApiConstants
import unnamed.JsonFetcher
import unnamed.MapActivity
import unnamed.PollingDialogClickListener
import unnamed.PsClickListener
import unnamed.SearchResultMapper
import unnamed.PollingStationTypeToken
import unnamed.ToolbarActivity
import unnamed.concatParts

class LcByPollingMapActivity : MapActivity() {

    override fun showDisclaimer() {
        mymapTracker
        AnalyticsTracker.track("VRE > Disclaimer (#04040300)")
        openContent(R.string.menu_rre_disclaimer_title, R.string.ce2022_disclaimer)
    }

    override fun showLegend() {
        // no legend info
    }

    /**
     * Always returns a one-element list. A null or non-map response makes the cast throw instead
     * of yielding an empty list.
     */
    fun loadPollingData(): List<SearchResult> {
        val url = concatParts(ApiConstants.dataUrl, "ZEC01")
        // The load runs on the calling thread, so call this only where blocking is acceptable; the
        // caller (DelayedRefreshTask) adds the result on the main thread.
        val data = JsonFetcher.fetch(this, url, PollingStationTypeToken().type)
        val vo = SearchResultMapper.fromMap(data as Map<String, String>, this)
        return listOf(vo)
    }

    /**
     * Both legend and disclaimer are hidden here; the disclaimer is shown by the dialog in
     * onCreate instead. The findItem results are used without null checks, so the menu must
     * contain both ids.
     */
    override fun onMenuReady(menu: Menu) {
        super.onMenuReady(menu)
        val legendItem = menu.findItem(R.id.menuLegend)
        val disclaimerItem = menu.findItem(R.id.menuDisclaimer)
        legendItem.isVisible = false
        disclaimerItem.isVisible = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ToolbarActivity.defaultTheme = R.style.AppTheme_Lc
        layoutId = R.layout.ce_button_layout
        super.onCreate(savedInstanceState)
        setToolbarLogo(R.drawable.ic_launcher_lc)
        intent
        setTitle(R.string.menu_lcby2022_title)
        fitTitleToLines()

        val ecBtn = electionButtonLayout
        ecBtn.visibility = View.GONE
        // Disable the clustering setting
        getMvController().refresh()

        val psBtn: ImageButton = findViewById(R.id.ps_btn)
        psBtn.setOnClickListener(PsClickListener(this, 4.toByte()))

        // Html.fromHtml lets the string resource carry markup, and LinkMovementMethod makes its
        // links tappable inside the dialog.
        val disclaimer = TextView(this).apply {
            movementMethod = LinkMovementMethod.getInstance()
            text = Html.fromHtml(getString(R.string.lcby2022_disclaimer))
        }

        // Wrap the disclaimer text with LinearLayout
        val tvWrapper = LinearLayout(this).apply {
            // Padding is in raw pixels, not dp, so the visible inset shrinks on denser screens.
            setPadding(30, 30, 30, 30)
            addView(disclaimer)
        }

        // Show disclaimer
        AlertDialogBuilder(this).apply {
            setTitle(R.string.ce2022_disclaimer_title)
            setView(tvWrapper)
            setPositiveButton(R.string.dialog_btn_ok, PollingDialogClickListener(this@LcByPollingMapActivity, 0))
            setNegativeButton(R.string.dialog_btn_cancel, PollingDialogClickListener(this@LcByPollingMapActivity, 1))
            create()
            show()
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
