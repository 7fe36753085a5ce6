/*
 * Opens the legend viewer with a title resource and reads its WebView. With the offline map
 * database written to the app's database path, the page loads the bundled legend asset, and its
 * JavaScript interface returns the legend rows as a JSON array. Without the database, the loaded
 * page data carries the no-offline-map message instead. open() also checks that the title extra
 * becomes the action bar title.
 */
package hk.gov.teldavia.mymaphk.tools.offline

import android.content.Intent
import android.webkit.WebView

import gis.android.map.R

import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import stubs.server.offline.OfflineMapEndpoints

import unnamed.LegendJsInterface

/** The offline map's legend page lists the map_legend rows of the installed database. */
@RunWith(RobolectricTestRunner::class)
class LegendViewerActivityTest {

    /**
     * The application context gives the database path and the string resources compared below.
     */
    private val context = RuntimeEnvironment.getApplication()

    private fun open(): WebView {
        // as the running map leaves them
        unnamed.ToolbarActivity.defaultTheme = R.style.AppTheme_Map
        unnamed.ToolbarActivity.launchToken = 1
        val intent = Intent(context, LegendViewerActivity::class.java)
            .putExtra("title_id", R.string.offline_map_ib20000_legend_viewer_title)
        val activity = Robolectric.buildActivity(LegendViewerActivity::class.java, intent).setup().get()
        assertEquals(context.getString(R.string.offline_map_ib20000_legend_viewer_title), activity.supportActionBar!!.title.toString())
        return activity.findViewById(R.id.content)
    }

    @Test
    fun legendPageListsTheLegendRows() {
        // The stub's database bytes are written where the activity looks for them. mkdirs creates
        // the databases directory if it is missing.
        context.getDatabasePath("ib20000_offline_map.db").apply { parentFile!!.mkdirs() }.writeBytes(OfflineMapEndpoints.database())
        val web = shadowOf(open())
        assertEquals("file:///android_asset/ib20000_legend.html", web.lastLoadedUrl)
        // what the page's script reads through "JSInterface"
        val rows = JSONArray((web.getJavascriptInterface("JSInterface") as LegendJsInterface).getLegend())
        assertEquals(3, rows.length())
        assertEquals("Road", rows.getJSONObject(0).getString("name"))
        assertEquals("Transport", rows.getJSONObject(0).getString("category"))
    }

    @Test
    fun withoutTheOfflineMapThePageSaysSo() {
        // No database is written in this test, so the same open takes the no-map branch.
        val web = shadowOf(open())
        assertTrue(web.lastLoadData.data.contains(context.getString(R.string.offline_map_no_offline_map_title)))
    }
}
