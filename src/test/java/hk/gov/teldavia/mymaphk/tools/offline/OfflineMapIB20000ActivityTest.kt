/*
 * Tests the IB20000 offline map screen with the stub's map database installed before each test.
 * That setup also dates the file before the server's map and marks the terms as accepted. open()
 * builds the activity and idles the looper. The tests then check the basemap layer, the
 * last-update dialog and its download service, the legend intent, a failing update check,
 * deletion, and the Chinese tile lookup. The update check runs on the IO dispatcher, so await()
 * polls the looper until a condition holds.
 */
package hk.gov.teldavia.mymaphk.tools.offline

import android.app.Dialog
import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager

import com.sytenix.arcgisservices.TileKey
import com.sytenix.mapping.layers.CustomTiledLayer

import gis.android.map.R

import hk.gov.teldavia.mymaphk.tools.offline.downloader.DownloadIB20000Service

import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

import stubs.server.LocalServer
import stubs.server.LocalServerRule
import stubs.server.offline.OfflineMapEndpoints

import unnamed.LifecycleState
import unnamed.OnlineMapScreenRule
import unnamed.ToolbarActivity

/** The IB20000 offline map screen over the installed map: its basemap, last update, delete and legend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h731dp-port-mdpi")
class OfflineMapIB20000ActivityTest {

    @get:Rule val server = LocalServerRule()

    @get:Rule val screen = OnlineMapScreenRule()

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The database file the activity reads. The delete test checks that this file no longer
     * exists.
     */
    private val database = context.getDatabasePath("ib20000_offline_map.db")

    @Before
    fun installMap() {
        ToolbarActivity.launchToken = 1
        database.parentFile!!.mkdirs()
        database.writeBytes(OfflineMapEndpoints.database())
        // downloaded on 2025-06-01, before the server's map
        database.setLastModified(1748736000_000L)
        // With this preference set, the tests reach the map screen directly.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("offline_ib20000_terms_accepted", true).commit()
    }

    private fun open(): OfflineMapIB20000Activity {
        val activity = Robolectric.buildActivity(OfflineMapIB20000Activity::class.java).setup().get()
        idle()
        return activity
    }

    @Test
    fun showsTheInstalledMapAndOffersTheServersNewerOne() {
        val activity = open()
        // A single base layer with the ib20000 id means the installed database became the basemap.
        val layers = activity.omvController.mapView.map!!.basemap.value!!.baseLayers
        assertEquals("ib20000_basemap_layer", (layers.single() as CustomTiledLayer).id)
        assertTrue(activity.optionsMenu!!.findItem(R.id.menuLegend).isVisible)

        activity.onOptionsItemSelected(RoboMenuItem(R.id.menuLastUpdate))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog shows the file's modified date in yyyy-MM-dd form.
        assertEquals("2025-06-01", dialog.findViewById<TextView>(R.id.offline_map_updatedate)!!.text.toString())
        val download = dialog.findViewById<Button>(R.id.offline_map_update_button)!!
        // The button becomes visible after the server check answers, so it is awaited.
        await { download.visibility == View.VISIBLE }
        // TIMESTAMP is in seconds, hence the multiplication by 1000 before formatting. The status
        // text must begin with this date.
        val served = SimpleDateFormat("yyyy-MM-dd").format(Date(OfflineMapEndpoints.TIMESTAMP * 1000L))
        assertTrue(dialog.findViewById<TextView>(R.id.offline_map_update_status)!!.text.startsWith(served))

        download.performClick()
        val started = shadowOf(activity).nextStartedService
        assertEquals(DownloadIB20000Service::class.java.name, started.component!!.className)
        // The started service gets LifecycleState.START under control_cmd.
        assertEquals(LifecycleState.START, started.getSerializableExtra("control_cmd"))

        activity.onOptionsItemSelected(RoboMenuItem(R.id.menuLegend))
        val legend = shadowOf(activity).nextStartedActivity
        assertEquals(LegendViewerActivity::class.java.name, legend.component!!.className)
        assertEquals(R.string.offline_map_ib20000_legend_viewer_title, legend.getIntExtra("title_id", 0))
    }

    @Test
    fun aFailedUpdateCheckLeavesTheDialogAsItIs() {
        val down = LocalServer.Handler { LocalServer.Response.text(500, "down") }
        // Both the single-slash and the double-slash path answer 500, so the check fails however
        // its URL is joined.
        server.server().route("GET /last_update/android", down).route("GET //last_update/android", down)
        val crashes = Collections.synchronizedList(ArrayList<Throwable>())
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // An exception thrown on another thread would not fail the test by itself, so such
        // exceptions are collected and asserted empty. The previous handler is restored in
        // finally.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            val activity = open()
            activity.onOptionsItemSelected(RoboMenuItem(R.id.menuLastUpdate))
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            await { server.server().requests().any { it.endsWith("last_update/android 500") } }
            // the check ends on the IO dispatcher just after the server's answer
            Thread.sleep(500)
            idle()
            assertEquals(emptyList<Throwable>(), crashes)
            assertTrue(dialog.isShowing)
            // The dialog stays open and keeps the installed date.
            assertEquals("2025-06-01", dialog.findViewById<TextView>(R.id.offline_map_updatedate)!!.text.toString())
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }

    @Test
    fun deleteRemovesTheMap() {
        val activity = open()
        activity.onOptionsItemSelected(RoboMenuItem(R.id.menuDelete))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming with the positive button deletes the file, empties the basemap's layers and
        // makes isMapDownloaded false.
        idle()
        assertFalse(database.exists())
        assertTrue(activity.omvController.mapView.map!!.basemap.value!!.baseLayers.isEmpty())
        assertFalse(activity.omvController.isMapDownloaded())
    }

    @Test
    fun inTraditionalChineseTheMapShowsTheChineseTiles() {
        // The language preference is set to "tc" before open, so the layer is built for the
        // Chinese tiles.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getString(R.string.pref_key_language), "tc").commit()
        val layer = open().omvController.mapView.map!!.basemap.value!!.baseLayers.single() as CustomTiledLayer
        // the layer's data provider, as the engine calls it for each tile
        @Suppress("UNCHECKED_CAST")
        val tiles = CustomTiledLayer::class.java.getDeclaredField("_dataProvider")
            .apply { isAccessible = true }.get(layer) as suspend (TileKey) -> ByteArray?
        val chinese = SQLiteDatabase.openDatabase(database.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT tile_data FROM map_tile WHERE z=13 AND x=0 AND y=0 AND lang=1", null).use { it.moveToFirst(); it.getBlob(0) }
        }
        // The private data provider, read by reflection as a suspend function from TileKey to
        // bytes, must return for level 13, column 0, row 0 the same blob as the lang=1 row read
        // straight from the database.
        assertArrayEquals(chinese, runBlocking { tiles(TileKey(13, 0, 0)) })
    }

    /**
     * Runs every main-looper task that is due now.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until the condition holds (the server check runs on the IO dispatcher). */
    private fun await(condition: () -> Boolean) {
        // Fails with "timed out" after 20 seconds. Each pass idles the looper and then sleeps 20
        // ms, giving the IO work time to finish.
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            idle()
            Thread.sleep(20)
        }
    }
}
