/*
 * This test hosts TrackingFragment in a themed AppCompatActivity, backed by the TrackingService
 * from trackingServiceBound. It works the panel through a whole recording: it names the track in
 * the start dialog, feeds three GPS fixes through the shadow LocationManager, then pauses, resumes
 * and stops. Progress is observed with waitFor on the service's shared state flow, on the route
 * DAO's point count (read off the main thread by query) and on the panel's text views. controls
 * reports which buttons are shown, and tap refuses to click a hidden one.
 */
package hk.gov.teldavia.mymaphk.tracking

import android.app.Application
import android.content.DialogInterface
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import gis.android.map.R
import hk.gov.teldavia.mymaphk.tracking.db.TrackingDatabase
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.androidca.AndroidCaStore
import unnamed.TrackingFragment
import unnamed.TrackRecordingStatus
import unnamed.gpsFix
import unnamed.trackingServiceBound
import unnamed.waitFor

/**
 * The tracking panel as a user works it: Start opens the start dialog and its OK records the named track;
 * Pause, Resume and Stop show as the recording goes, and the title and totals follow the fed fixes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // until GihMapApp compiles
class TrackingPanelTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun startPauseResumeAndStopARecordingAsTheTotalsFollow() {
        AndroidCaStore.install() // the map SDK's environment reads the system CA store
        val service = trackingServiceBound()
        val locationManager = app.getSystemService(LocationManager::class.java)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup runs onCreate, because the AppCompat views need an
        // AppCompat theme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val fragment = TrackingFragment()
        // commitNow attaches the fragment at once, so requireView works on the next line.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "GIH_TRACKING_FRAG").commitNow()
        val panel = fragment.requireView()
        // Before any recording, Start is the only control shown.
        assertEquals(listOf(R.id.start_button), controls(panel))
        // No time recorded yet: the average speed reads 0.0, not NaN; hours have two digits, metres two decimals.
        waitFor("the opening figures") { text(panel, R.id.speed_view).startsWith("Average speed: ") }
        assertEquals("Average speed: 0.0 km/h", text(panel, R.id.speed_view))
        assertEquals("00:00:00", text(panel, R.id.duration_view))
        assertEquals("Distance: 0.00 m", text(panel, R.id.distance_view))

        tap(panel, R.id.start_button)
        // The tag is looked up exactly as the fragment uses it.
        val dialog = (fragment.parentFragmentManager.findFragmentByTag("TackingStartDialog") as DialogFragment).dialog as AlertDialog
        findEditText(dialog.window!!.decorView).setText("Morning walk")
        // Pressing OK starts the recording under the name typed into the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("recording", 30_000) { TrackingService.sharedStateFlow.value.status == TrackRecordingStatus.RUNNING }
        assertEquals("Morning walk", service.trackingDataOwner.currentEntry.value.name)
        waitFor("Pause and Stop shown") { controls(panel) == listOf(R.id.pause_button, R.id.stop_button) }
        // The title is the entered name plus ".gpx".
        waitFor("the track's title") { text(panel, R.id.track_title) == "Morning walk.gpx" }

        // The fed fixes: about 111 m north, then about 148 m north-east; the recorded time runs.
        waitFor("location updates", 30_000) { shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty() }
        val trackId = service.trackingDataOwner.currentEntry.value.id
        // 0.001° north is about 111 m; 0.001° north and 0.001° east at this latitude is about 148
        // m, about 259 m in all.
        val fixes = listOf(gpsFix(22.2700, 114.1500, 1_000L), gpsFix(22.2710, 114.1500, 3_000L), gpsFix(22.2720, 114.1510, 5_000L))
        for ((i, f) in fixes.withIndex()) {
            shadowOf(locationManager).simulateLocation(f)
            // Each fix must be stored before the next is fed, so the count rises one at a time to
            // i + 1.
            waitFor("point ${i + 1}", 30_000) { query { TrackingDatabase.getInstance(app).getRouteDao().countPoints(trackId) } == i + 1L }
        }
        // The pattern accepts 250.00 to 269.99 m, around the expected 259 m.
        waitFor("the distance", 30_000) { Regex("Distance: 2[5-6]\\d\\.\\d\\d m").matches(text(panel, R.id.distance_view)) }
        // The time is only checked to have left zero and to keep the HH:MM:SS form.
        waitFor("the time", 30_000) { text(panel, R.id.duration_view).let { it != "00:00:00" && Regex("\\d\\d:\\d\\d:\\d\\d").matches(it) } }
        assertEquals(true, text(panel, R.id.speed_view).startsWith("Average speed: "))
        assertEquals(true, text(panel, R.id.current_speed_view).startsWith("Speed: "))

        tap(panel, R.id.pause_button)
        waitFor("Resume shown") { controls(panel) == listOf(R.id.resume_button, R.id.stop_button) }
        tap(panel, R.id.resume_button)
        waitFor("Pause shown again") { controls(panel) == listOf(R.id.pause_button, R.id.stop_button) }
        tap(panel, R.id.stop_button)
        // After Stop, Start comes back along with Record.
        waitFor("Start back") { controls(panel) == listOf(R.id.start_button, R.id.record_button) }
        // Dismisses the most recent dialog still open once the recording has stopped.
        ShadowDialog.getLatestDialog().dismiss()
    }

    /** The recording controls the panel shows, in their row's order. */
    private fun controls(panel: View) = listOf(R.id.start_button, R.id.record_button, R.id.pause_button, R.id.resume_button, R.id.stop_button)
        .filter { panel.findViewById<View>(it).isShown }

    /** A user's tap: only on a control the panel shows. */
    private fun tap(panel: View, id: Int) {
        val button = panel.findViewById<View>(id)
        // The failure message names the control's resource entry; isShown is false if the view or
        // any ancestor is hidden.
        assertEquals("shown: ${app.resources.getResourceEntryName(id)}", true, button.isShown)
        button.performClick()
        // Runs the main-looper work that the click posted before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Uses a fresh single-thread executor on each call and blocks until the result is ready.
     */
    private fun <T> query(block: () -> T): T = Executors.newSingleThreadExecutor().submit<T> { block() }.get()

    private fun text(panel: View, id: Int) = panel.findViewById<TextView>(id).text.toString()

    /**
     * A depth-first search in child order that returns the first EditText. A branch without one
     * throws, runCatching turns that into null, and the search moves on. A tree with no EditText
     * at all throws.
     */
    private fun findEditText(view: View): android.widget.EditText = when (view) {
        is android.widget.EditText -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOf { i ->
            runCatching { findEditText(view.getChildAt(i)) }.getOrNull()
        }
        else -> error("no EditText")
    }
}
