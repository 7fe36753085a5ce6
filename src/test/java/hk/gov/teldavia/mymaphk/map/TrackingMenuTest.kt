/*
 * Exercises the tracking panel of the map activity end to end. Each test binds the tracking
 * service, opens the panel through the home menu and clicks its buttons. It then checks the
 * outcome in the view model, the tracking database, the dialogs and the intents the activity
 * starts. Results of started activities are answered through the activity's shadow, with content
 * resolver streams registered for the chosen URIs, so export and import run against in-memory
 * data. Database reads go through query, which runs them on another thread and waits.
 */
package hk.gov.teldavia.mymaphk.map

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import gis.android.map.R
import hk.gov.teldavia.mymaphk.tracking.db.TrackingDatabase
import java.io.ByteArrayOutputStream
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.LocalServerRule
import unnamed.GpxParser
import unnamed.OnlineMapScreenRule
import unnamed.TrackingFragment
import unnamed.TrackRecordingStatus
import unnamed.gpsFix
import unnamed.trackingServiceBound
import unnamed.waitFor

/** The tracking panel's buttons: pause and stop of a recording, its GPX export and share, record continuing it, a GPX import saved as a track, a malformed GPX reported. */
@RunWith(RobolectricTestRunner::class)
class TrackingMenuTest {

    @get:Rule val server = LocalServerRule()

    @get:Rule val screen = OnlineMapScreenRule()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * lazy, so the database instance is fetched only when a test first reads it, not while the
     * test object is being built before the rules run.
     */
    private val db by lazy { TrackingDatabase.getInstance(app) }

    /**
     * Order matters here. The service is bound before the activity is built, and the looper is
     * idled after the menu choice so the fragment transaction has run before the fragment is
     * looked up by its tag. Returns only once the view model reports the service bound, so later
     * clicks reach a connected service.
     */
    private fun openPanel(): Pair<GihMapActivity, TrackingFragment> {
        trackingServiceBound()
        val activity = Robolectric.buildActivity(GihMapActivity::class.java, Intent(app, GihMapActivity::class.java)).setup().get()
        activity.onHomeSelected(R.id.menuTrackingRoute)
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentByTag("GIH_TRACKING_FRAG") as TrackingFragment
        waitFor("service bound") { fragment.viewModel.isBound.value }
        return activity to fragment
    }

    /**
     * Idling the main looper after each click lets posted work, such as dialogs and fragment
     * transactions, run before the caller inspects the screen.
     */
    private fun click(fragment: TrackingFragment, id: Int) {
        fragment.requireView().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pauseStopExportAndContinueARecording() {
        val (activity, fragment) = openPanel()
        val locationManager = app.getSystemService(LocationManager::class.java)
        // The start button shows the start dialog found by its tag, and its positive button begins
        // the recording.
        click(fragment, R.id.start_button)
        ((activity.supportFragmentManager.findFragmentByTag("TackingStartDialog") as DialogFragment).dialog as AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Recording starts asynchronously, so the status is polled; the track id is read only once
        // RUNNING, when it belongs to the new recording.
        waitFor("recording", 30_000) { fragment.viewModel.trackingStatus.value == TrackRecordingStatus.RUNNING }
        val trackId = fragment.viewModel.trackingData.value.id
        // The fixes are fed only after the service has requested updates on the GPS provider,
        // since the shadow delivers simulated locations to registered requests.
        waitFor("location updates", 30_000) { shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isNotEmpty() }
        val fixes = listOf(gpsFix(22.2700, 114.1500, 1_000L), gpsFix(22.2710, 114.1500, 3_000L), gpsFix(22.2720, 114.1510, 5_000L))
        // Each fix is awaited until the stored count reaches its index plus one (after the second
        // fix, 2), so no fix is fed before the previous one is saved and the order is kept.
        for ((i, f) in fixes.withIndex()) {
            shadowOf(locationManager).simulateLocation(f)
            waitFor("point ${i + 1}", 30_000) { points(trackId).size == i + 1 }
        }

        // Pause: the recording is PAUSED and a location fed now is not stored.
        click(fragment, R.id.pause_button)
        waitFor("paused") { fragment.viewModel.trackingStatus.value == TrackRecordingStatus.PAUSED }
        shadowOf(locationManager).simulateLocation(gpsFix(22.2730, 114.1520, 7_000L))
        // Absence cannot be awaited, so the main looper is run for 1.5 seconds in 20 ms steps to
        // give the fourth fix every chance to be stored; the count must still be 3.
        val end = System.currentTimeMillis() + 1_500
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(3, points(trackId).size)

        // Stop: STOPPED, and the dialog offers the download; it asks for a document to create.
        click(fragment, R.id.stop_button)
        waitFor("stopped") { fragment.viewModel.trackingStatus.value == TrackRecordingStatus.STOPPED }
        // The download row is in the latest dialog, the one the stop opened.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_download).performClick()
        // (Earlier requests, the start-up's permission requests, are passed over.)
        var request = Intent()
        waitFor("document request") {
            // Each call takes the next queued request from the shadow. A null keeps the last one
            // seen, and waiting goes on until the create-document request comes up.
            request = shadowOf(activity).nextStartedActivityForResult?.intent ?: request
            request.action == Intent.ACTION_CREATE_DOCUMENT
        }
        assertEquals("application/gpx+xml", request.type)
        val document = Uri.parse("content://documents/exported.gpx")
        val written = ByteArrayOutputStream()
        // Writes to the document URI land in this buffer, so the export can be read back without a
        // file.
        shadowOf(app.contentResolver).registerOutputStream(document, written)
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(document))
        // The closing tag is awaited as the sign that the whole document has been written.
        waitFor("export written") { written.toString().contains("</gpx>") }

        // Tracks, then segments, then points are flattened in order, so the comparison below
        // checks both the coordinates and their sequence against the stored points.
        val exported = GpxParser().parse(written.toByteArray().inputStream()).flatMap { it.segments }.flatMap { it.points }
        assertEquals(points(trackId).map { it.latitude to it.longitude }, exported.map { it.latitude to it.longitude })

        // Share: the chooser's ACTION_SEND carries the track's GPX file through the FileProvider.
        click(fragment, R.id.share_button)
        var shared = Intent()
        // As with the document request, queued intents are consumed until the chooser appears.
        waitFor("share") { shared = shadowOf(activity).nextStartedActivity ?: shared; shared.action == Intent.ACTION_CHOOSER }
        val send = shared.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("${app.packageName}.provider", stream.authority)
        // The shared file is named after the panel's track name with a .gpx suffix.
        assertEquals("${fragment.trackName}.gpx", stream.lastPathSegment)

        // Record continues the stopped track: a new recording that starts with a copy of its points.
        val stored = points(trackId).map { it.latitude }
        click(fragment, R.id.record_button)
        ((activity.supportFragmentManager.findFragmentByTag("TackingStartDialog") as DialogFragment).dialog as AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The continued recording gets a new id; the wait ends only once that id differs from the
        // old one and tracking is on.
        waitFor("continued", 30_000) { fragment.viewModel.trackingData.value.id != trackId && fragment.viewModel.isTracking.value }
        // The copy keeps its order, so the new track's first three latitudes equal the old
        // track's: 22.2700, 22.2710, 22.2720.
        assertEquals(stored, points(fragment.viewModel.trackingData.value.id).take(3).map { it.latitude })
    }

    @Test
    fun importedGpxIsSavedAsATrackAndAMalformedOneIsRejected() {
        val (activity, fragment) = openPanel()
        // A baseline count, so the later checks hold whatever tracks earlier work left in the
        // database.
        val tracksBefore = query { db.getTrackingDao().getAllTracks() }.size
        // Two track points in one segment; these coordinates are checked after saving.
        val gpx = """<?xml version="1.0" encoding="UTF-8"?>
            <gpx version="1.1" creator="test" xmlns="http://www.topografix.com/GPX/1/1"><trk><name>walk</name><trkseg>
            <trkpt lat="22.3000" lon="114.1700"><ele>5</ele><time>2026-01-01T00:00:00Z</time></trkpt>
            <trkpt lat="22.3010" lon="114.1710"><ele>6</ele><time>2026-01-01T00:00:10Z</time></trkpt>
            </trkseg></trk></gpx>"""
        // Taken before the import starts, as the lower bound for the saved track's date.
        val importedAt = System.currentTimeMillis()
        pickFile(activity, fragment, Uri.parse("content://files/walk.gpx"), gpx)
        // The Save button becoming visible marks the import as finished.
        waitFor("imported, Save shown") { saveShown(fragment) }
        assertEquals(1, fragment.viewModel.importedTracks.size)
        // An imported but unsaved track leaves the panel in STOPPED.
        assertEquals(TrackRecordingStatus.STOPPED, fragment.viewModel.trackingStatus.value)

        // Save: the imported track joins the stored tracks with its points, dated when it was imported.
        click(fragment, R.id.save_button)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Saving clears the import list and sets trackingInfo, and both are awaited since the save
        // completes asynchronously.
        waitFor("saved") { fragment.viewModel.importedTracks.isEmpty() && fragment.viewModel.trackingInfo != null }
        val saved = fragment.viewModel.trackingInfo!!
        assertEquals(tracksBefore + 1, query { db.getTrackingDao().getAllTracks() }.size)
        assertEquals(listOf(22.3000 to 114.1700, 22.3010 to 114.1710), points(saved.id).map { it.latitude to it.longitude })
        // The range runs from just before the import up to now, so the stored date must be set
        // during this test's import or save.
        assertTrue("dated ${saved.date}", query { db.getTrackingDao().findById(saved.id) }!!.date in importedAt..System.currentTimeMillis())

        // A malformed file (after the overwrite question): the error alert shows, nothing is imported, the saved track stays.
        pickFile(activity, fragment, Uri.parse("content://files/broken.gpx"), "<gpx><trk><trkseg><trkpt lat=\"22.3\"")
        // The match is on the message text, so only the generic error alert satisfies it, not any
        // other showing dialog.
        waitFor("error shown") { ShadowDialog.getLatestDialog().let { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text == app.getString(R.string.alert_generic_error) } }
        // A failed import changes neither the saved track, nor the import list, nor the stored
        // track count.
        assertEquals(saved, fragment.viewModel.trackingInfo)
        assertTrue(fragment.viewModel.importedTracks.isEmpty())
        assertEquals(tracksBefore + 1, query { db.getTrackingDao().getAllTracks() }.size)
    }

    /** The panel's import button; from a state other than INIT the overwrite question is answered Continue. */
    private fun pickFile(activity: GihMapActivity, fragment: TrackingFragment, uri: Uri, content: String) {
        // Read before the click, since it decides whether a confirmation dialog stands between the
        // click and the picker request.
        val overwrite = fragment.viewModel.trackingStatus.value != TrackRecordingStatus.INIT
        click(fragment, R.id.zoom_out_button)
        if (overwrite) (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Takes the queued picker request, which must be a get-content request; the result below
        // answers it.
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, request.action)
        // The supplier gives a fresh stream each time the URI is opened, so the content can be
        // read more than once.
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { content.byteInputStream() }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(uri))
    }

    /**
     * Visibility of the Save button is the sign that an imported track is waiting to be saved.
     */
    private fun saveShown(fragment: TrackingFragment) = fragment.requireView().findViewById<View>(R.id.save_button).visibility == View.VISIBLE

    /**
     * A track's stored points, in the order the DAO returns them, read off the main thread through
     * query.
     */
    private fun points(trackId: Long) = query { db.getRouteDao().getPoints(trackId, 100, 0) }

    /**
     * Runs block on a new single-thread executor and blocks until it returns; get() rethrows a
     * failure in block wrapped in an ExecutionException.
     */
    private fun <T> query(block: () -> T): T = Executors.newSingleThreadExecutor().submit<T> { block() }.get()
}
