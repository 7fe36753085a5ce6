/*
 * Follows one recording from the map's menu to the closing of the tracking mode. The panel is
 * opened and a recording started through its dialog. Three GPS fixes are fed through the shadow
 * location manager and found both in the database and as a three-point line on the map. Then the
 * mode's close is refused while recording and accepted after the stop. Database reads run through
 * query on another thread.
 */
package hk.gov.teldavia.mymaphk.map

import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.sytenix.geometry.Polyline
import gis.android.map.R
import hk.gov.teldavia.mymaphk.tracking.db.TrackingDatabase
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.LocalServerRule
import unnamed.OnlineMapScreenRule
import unnamed.TrackingFragment
import unnamed.TrackRecordingStatus
import unnamed.waitFor
import unnamed.gpsFix
import unnamed.trackingServiceBound

/** From the menu: Track Route opens the tracking mode, a recording stores the fed locations and draws them, the mode stays while recording and closes after the stop. */
@RunWith(RobolectricTestRunner::class)
class TrackingModeTest {

    @get:Rule val server = LocalServerRule()

    @get:Rule val screen = OnlineMapScreenRule()

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun recordingFromTheMenuStoresTheFedLocationsAndHoldsTheModeUntilStopped() {
        // Bound before the activity is built; the returned service is kept to read the current
        // track id from it directly.
        val service = trackingServiceBound()
        val locationManager = app.getSystemService(LocationManager::class.java)
        val activity = Robolectric.buildActivity(GihMapActivity::class.java, Intent(app, GihMapActivity::class.java)).setup().get()

        activity.onHomeSelected(R.id.menuTrackingRoute)
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentByTag("GIH_TRACKING_FRAG") as TrackingFragment
        // The panel draws on the activity's own map view instance, which is where the line is
        // looked for below.
        assertSame(activity.mMapView, fragment.mapView)
        val mode = activity.actionMode

        fragment.requireView().findViewById<android.view.View>(R.id.start_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The start dialog is looked up by its tag after idling, once the click has shown it.
        val start = (activity.supportFragmentManager.findFragmentByTag("TackingStartDialog") as DialogFragment).dialog as AlertDialog
        start.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("recording", 30_000) { fragment.viewModel.isTracking.value }
        // The id comes from the service's current entry, so it is the track the fixes below are
        // written to.
        val trackId = service.trackingDataOwner.currentEntry.value.id
        waitFor("location updates", 30_000) { shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty() }
        val db = TrackingDatabase.getInstance(app)
        val fixes = listOf(gpsFix(22.2700, 114.1500, 1_000L), gpsFix(22.2710, 114.1500, 3_000L), gpsFix(22.2720, 114.1510, 5_000L))
        for ((i, f) in fixes.withIndex()) {
            shadowOf(locationManager).simulateLocation(f)
            // Waiting for count i+1 after each fix keeps feeding and storing in step, so the order
            // check below compares each fix with its own stored point.
            waitFor("point ${i + 1}", 30_000) { query { db.getRouteDao().getPoints(trackId, 10, 0) }.size == i + 1 }
        }
        assertEquals(listOf(22.2700, 22.2710, 22.2720), query { db.getRouteDao().getPoints(trackId, 10, 0) }.map { it.latitude })
        // ... and drawn on the map as the track's line.
        waitFor("track drawn", 30_000) {
            // Looks across every overlay for a polyline whose parts together hold 3 points, one
            // per fix. The parts' point counts are summed, so a line split into parts still
            // matches.
            activity.mMapView.graphicsOverlays.flatMap { it.graphics }.any { g -> (g.geometry as? Polyline)?.parts?.sumOf { it.pointCount } == 3 }
        }

        // While recording the mode refuses to close.
        activity.finishActionMode(R.id.trackingMenuId)
        shadowOf(Looper.getMainLooper()).idle()
        val refusal = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.tracking_exception_recording), refusal.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("GIH_TRACKING_FRAG"))

        // Stopped through the view model directly rather than through the panel's button.
        fragment.viewModel.stopTracking()
        waitFor("stopped", 30_000) { !fragment.viewModel.isTracking.value }
        assertEquals(TrackRecordingStatus.STOPPED, fragment.viewModel.trackingStatus.value)
        // With the recording STOPPED, the same close now removes the panel fragment.
        activity.finishActionMode(R.id.trackingMenuId)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("GIH_TRACKING_FRAG"))
    }

    /**
     * Runs block on a new single-thread executor and waits for its result.
     */
    private fun <T> query(block: () -> T): T = Executors.newSingleThreadExecutor().submit<T> { block() }.get()
}
