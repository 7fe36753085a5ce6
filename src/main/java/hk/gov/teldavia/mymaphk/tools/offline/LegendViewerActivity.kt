/*
 * Shows a map legend in a WebView, titled from the launching intent's "title_id" extra. It first
 * checks the offline SQLite database reached through LegendJsInterface for a "map_legend" table.
 * If the table is found, it loads a bundled HTML page with that interface attached as a JavaScript
 * bridge; otherwise it shows a plain message string.
 */
package hk.gov.teldavia.mymaphk.tools.offline

import android.graphics.Color
import android.os.Bundle
import android.webkit.WebView

import gis.android.map.R

import unnamed.LegendJsInterface
import unnamed.LocaleUtils
import unnamed.StatusUtils
import unnamed.ToolbarActivity

class LegendViewerActivity : ToolbarActivity() {
    /**
     * Returns true for every item id, so all selections count as handled, but only the home button
     * closes the activity.
     */
    override fun onHomeSelected(itemId: Int): Boolean {
        if (itemId == android.R.id.home) {
            finish()
            return true
        } else {
            return true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StatusUtils.applyTo(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.content)
        setSupportActionBar(this.toolbar);
        this.setProgressBarIndeterminateVisibility(false)
        enableHomeUp()

        // set view locale if language mismatch
        if (LocaleUtils.getLocale(this) != this.baseContext.resources.configuration.locale) {
            refreshLocale()
        }

        // Requires the launching intent to carry extras; a missing "title_id" reads as 0, which
        // falls back to R.string.image.
        setTitle(intent.extras!!.getInt("title_id").let { if (it == 0) R.string.image else it })

        val webView = findViewById<WebView>(R.id.content)
        val legendjs = LegendJsInterface(this)

        // check if legend table exists, sqlite so check master table
        val mapLegendExists = try {
            // Any failure to open the database or run the query makes mapLegendExists false, so
            // the message is shown.
            val db = legendjs.database.openDatabase()
            // Exactly one matching row in sqlite_master means the table exists; the cursor is
            // closed once the count is read.
            val mapLegendCheckQuery = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", arrayOf("map_legend"))
            (mapLegendCheckQuery.count == 1).also {
                mapLegendCheckQuery.close()
            }
        } catch (e: Exception) {
            false
        }

        if (!mapLegendExists) {
            val content = getString(R.string.offline_map_no_offline_map_title)
            webView.loadData(content, null, "utf-8")
        } else {
            // load the bundled legend page with the JS interface attached
            webView.settings.javaScriptEnabled = true
            // The page calls into legendjs under the name "JSInterface", which only works with
            // JavaScript enabled.
            webView.addJavascriptInterface(legendjs, "JSInterface")
            webView.settings.builtInZoomControls = true
            webView.setBackgroundColor(Color.BLACK)
            webView.loadUrl("file:///android_asset/ib20000_legend.html")
        }

        fitTitleToLines()
        applyInsets(R.id.content)
    }
}
