/*
 * This test records through TrackingViewModel against a TrackingService that Robolectric creates
 * and registers as the binder that bindService returns. Fine and coarse location are granted and
 * the GPS provider is enabled. Three fixes are fed and each is awaited in the route DAO. After
 * stop, the test waits for the track row to be finished, then checks the latitudes, segment flags,
 * status, name and distance. A second recording must then hold its own new point and none of the
 * first walk's points.
 */
package hk.gov.teldavia.mymaphk.tracking

import android.Manifest
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import hk.gov.teldavia.mymaphk.tracking.db.TrackingDatabase
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.androidca.AndroidCaStore
import unnamed.AlarmEvent
import unnamed.TrackPoint
import unnamed.TrackRecordingStatus
import unnamed.TrackingViewModel
import unnamed.waitFor
import unnamed.gpsFix

/** A recording started through TrackingViewModel stores three fed device locations; stop saves the finished track. */
@RunWith(RobolectricTestRunner::class)
class TrackingRecordTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use calls getInstance again.
     */
    private val db get() = TrackingDatabase.getInstance(app)

    /**
     * Room refuses the main thread, so each read runs on a fresh worker and blocks until it
     * returns.
     */
    private fun <T> query(block: () -> T): T = Executors.newSingleThreadExecutor().submit<T> { block() }.get()

    @Before
    fun installCaStore() {
        AndroidCaStore.install() // the map SDK's environment reads the system CA store
    }

    @Test
    fun recordedLocationsAreStoredAndStopSavesTheTrack() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(LocationManager::class.java)
        // Permissions and provider are ready before the service exists, so it can request GPS
        // updates.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val service = Robolectric.buildService(TrackingService::class.java).create().get()
        // The registration comes before TrackingViewModel is built, so its bind gets this
        // service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, TrackingService::class.java), service.onBind(Intent(app, TrackingService::class.java)))

        val viewModel = TrackingViewModel(app)
        // Runs the work the view model posted on creation before recording starts.
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.startTracking("walk", 1, true, false)
        waitFor("recording", 30_000) { TrackingService.sharedStateFlow.value.status == TrackRecordingStatus.RUNNING }
        // Read only after RUNNING, so it is the id of the track being recorded.
        val trackId = service.trackingDataOwner.currentEntry.value.id
        waitFor("location updates", 30_000) { shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty() }

        val fixes = listOf(gpsFix(22.3000, 114.1700, 1_000L), gpsFix(22.3010, 114.1700, 3_000L), gpsFix(22.3020, 114.1710, 5_000L))
        var points = emptyList<TrackPoint>()
        for ((i, f) in fixes.withIndex()) {
            shadowOf(locationManager).simulateLocation(f)
            // points is read again on each poll and kept for the assertions after the loop.
            waitFor("point ${i + 1}", 30_000) { points = query { db.getRouteDao().getPoints(trackId, 10, 0) }; points.size == i + 1 }
        }
        viewModel.stopTracking()
        var saved: AlarmEvent? = null
        // Polls until stop has marked the stored track finished.
        waitFor("saved track", 30_000) { saved = query { db.getTrackingDao().findById(trackId) }; saved!!.isFinished }

        assertEquals(listOf(22.3000, 22.3010, 22.3020), points.map { it.latitude })
        // Only the first fix opens a segment, because the recording was never paused.
        assertEquals(listOf(true, false, false), points.map { it.isSegmentStart })
        assertEquals(TrackRecordingStatus.STOPPED, TrackingService.sharedStateFlow.value.status)
        assertEquals("walk", saved!!.name)
        // about 111 m north, then about 148 m north-east
        assertTrue("distance ${saved!!.totalDistance}", saved!!.totalDistance in 250f..270f)

        // a second walk: one new fix
        viewModel.startTracking("walk 2", 1, true, false)
        // A new entry id is required as well as RUNNING, so the wait cannot end on the first
        // track's entry.
        waitFor("second recording", 30_000) {
            service.trackingDataOwner.currentEntry.value.id != trackId && TrackingService.sharedStateFlow.value.status == TrackRecordingStatus.RUNNING
        }
        val secondId = service.trackingDataOwner.currentEntry.value.id
        shadowOf(locationManager).simulateLocation(gpsFix(22.3030, 114.1710, 7_000L))
        waitFor("second walk's point", 30_000) {
            points = query { db.getRouteDao().getPoints(secondId, 10, 0) }; points.any { it.latitude == 22.3030 }
        }

        // The second track must not contain the first walk's first two latitudes.
        assertFalse("second walk ${points.map { it.latitude }}", points.any { it.latitude == 22.3000 || it.latitude == 22.3010 })
    }
}
