package hk.gov.teldavia.mymaphk.map

import android.Manifest
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.sytenix.geometry.Polyline
import gis.android.map.R
import hk.gov.teldavia.mymaphk.tracking.TrackingService
import hk.gov.teldavia.mymaphk.tracking.db.TrackingDatabase
import java.time.Duration
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.LocalServerRule
import unnamed.AlarmEvent
import unnamed.OnlineMapScreenRule
import unnamed.PreviousTracksBottomSheet
import unnamed.TrackPoint
import unnamed.TrackingFragment
import unnamed.waitFor

/**
 * Previous tracks: tracks recorded in tracking_database are listed in the sheet (newest
 * first); a selection of at most three is deleted with its points; a tapped track is drawn on the map.
 */
@RunWith(RobolectricTestRunner::class)
class PreviousTracksSheetTest {

    @get:Rule val server = LocalServerRule()

    @get:Rule val screen = OnlineMapScreenRule()

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun recordedTracksAreListedDeletedAndShownOnTheMap() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val service = Robolectric.buildService(TrackingService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, TrackingService::class.java), service.onBind(Intent(app, TrackingService::class.java)))
        val db = TrackingDatabase.getInstance(app)
        // Four finished tracks, A oldest, each with two points.
        val ids = listOf("A", "B", "C", "D").mapIndexed { i, name ->
            query {
                val id = db.getTrackingDao().insertTrack(AlarmEvent(name = name, date = 1_000_000L * (i + 1), isFinished = true))
                for (p in 0..1) {
                    db.getRouteDao().addEntry(TrackPoint(sportModeId = id, latitude = 22.27 + i * 0.01 + p * 0.001, longitude = 114.15,
                        altitude = 10.0, bearing = null, speed = null, accuracy = 5f, timestamp = p * 1000L, isSegmentStart = p == 0))
                }
                id
            }
        }
        val activity = Robolectric.buildActivity(GihMapActivity::class.java, Intent(app, GihMapActivity::class.java)).setup().get()
        activity.onHomeSelected(R.id.menuTrackingRoute)
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentByTag("GIH_TRACKING_FRAG") as TrackingFragment

        val sheet = openSheet(fragment)
        val list = sheet.binding.trackList
        waitFor("the four tracks", 30_000) { frame(); list.childCount == 4 }
        assertEquals(listOf("D", "C", "B", "A"), (0..3).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_track_name).text.toString() })
        assertTrue(sheet.binding.toolbar.menu.findItem(R.id.action_select).isVisible)

        // A long press starts the selection; a fourth track is refused, a second tap takes one out.
        list.getChildAt(0).performLongClick()
        list.getChildAt(1).performClick()
        list.getChildAt(2).performClick()
        list.getChildAt(3).performClick()
        assertEquals(app.getString(R.string.tracking_max_shown_tracks, 3), ShadowToast.getTextOfLatestToast())
        assertEquals(setOf(ids[3], ids[2], ids[1]), sheet.selectedTrackIds.toSet())
        list.getChildAt(2).performClick()
        assertEquals(app.resources.getQuantityString(R.plurals.tracking_tracks_selected, 2, 2), sheet.binding.toolbar.title.toString())

        // Delete asks first; OK deletes D and C with their points and the list follows.
        assertTrue(sheet.binding.toolbar.menu.performIdentifierAction(R.id.action_delete, 0))
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the deletion", 30_000) { frame(); query { db.getTrackingDao().getAllTracks() }.map { it.name } == listOf("B", "A") && list.childCount == 2 }
        assertEquals(0L, query { db.getRouteDao().countPoints(ids[3]) + db.getRouteDao().countPoints(ids[2]) })
        assertTrue(sheet.selectedTrackIds.isEmpty())

        // Show draws the selected tracks on the map and closes the sheet.
        list.getChildAt(0).performClick()
        list.getChildAt(1).performClick()
        sheet.binding.toolbar.menu.findItem(R.id.action_show).actionView!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("PreviousTracksBottomSheet"))
        assertEquals(listOf(ids[1], ids[0]), fragment.viewModel.recentSessions.map { it.id })
        waitFor("both tracks on the map", 30_000) { frame(); drawn(activity).containsAll(listOf(22.27, 22.28)) }

        // A tapped track (out of selection mode) is opened alone.
        val again = openSheet(fragment)
        waitFor("the two tracks", 30_000) { frame(); again.binding.trackList.childCount == 2 }
        again.binding.trackList.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("PreviousTracksBottomSheet"))
        assertEquals(listOf(ids[0]), fragment.viewModel.recentSessions.map { it.id })
        waitFor("the track on the map", 30_000) { frame(); drawn(activity) == listOf(22.27) }
    }

    /** The southern edges (latitudes) of the tracks drawn on the map. */
    private fun drawn(activity: GihMapActivity) = activity.mMapView.graphicsOverlays.flatMap { it.graphics }
        .mapNotNull { (it.geometry as? Polyline)?.extent?.yMin }.map { Math.round(it * 1000) / 1000.0 }.sorted()

    /** The tracking panel's previous-tracks button (TrackingMenuClickListener 1). */
    private fun openSheet(fragment: TrackingFragment): PreviousTracksBottomSheet {
        fragment.requireView().findViewById<View>(R.id.track_icon).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.parentFragmentManager.findFragmentByTag("PreviousTracksBottomSheet") as PreviousTracksBottomSheet
    }

    /** Lets the main looper's clock run a frame, so the list lays out its rows. */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun <T> query(block: () -> T): T = Executors.newSingleThreadExecutor().submit<T> { block() }.get()
}
