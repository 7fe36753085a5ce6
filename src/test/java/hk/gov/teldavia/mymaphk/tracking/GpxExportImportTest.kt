/*
 * These tests run GPX through TrackingController in both directions. addTrackPoint writes a stored
 * track's points to a .gpx file under the external files directory, and GpxParser reads that file
 * back. importGpx parses a file Uri into named tracks plus distance and duration stats, and
 * TrackingSaver stores those tracks as a new row in TrackingDatabase. Each test runs in
 * runBlocking on Dispatchers.IO. The gpx helper writes the given text into the cache directory and
 * returns its file Uri.
 */
package hk.gov.teldavia.mymaphk.tracking

import android.app.Application
import android.net.Uri
import android.widget.TextView
import hk.gov.teldavia.mymaphk.tracking.db.TrackingDatabase
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.androidca.AndroidCaStore
import unnamed.AlarmEvent
import unnamed.GpxParser
import unnamed.TrackPoint
import unnamed.TrackingController
import unnamed.TrackingSaver

/** A stored track exported to GPX (GpxTrackExporter), and GPX files imported (TrackingController, TrackingSaver). */
@RunWith(RobolectricTestRunner::class)
class GpxExportImportTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use calls getInstance again.
     */
    private val db get() = TrackingDatabase.getInstance(app)
    private lateinit var controller: TrackingController

    @Before
    fun setUp() {
        AndroidCaStore.install() // the map SDK's environment reads the system CA store
        // Four TextViews satisfy the constructor; no test reads them.
        controller = TrackingController(app, TextView(app), TextView(app), TextView(app), TextView(app))
    }

    /**
     * Overwrites any earlier file of the same name.
     */
    private fun gpx(name: String, text: String): Uri = Uri.fromFile(File(app.cacheDir, name).apply { writeText(text) })

    @Test
    fun exportedTrackHasTheStoredPointsBySegment() = runBlocking(Dispatchers.IO) { // Room refuses the main thread
        val id = db.getTrackingDao().insertTrack(AlarmEvent(name = "walk", date = 1000L))
        // isSegmentStart = i != 1 gives true, false, true: point 0 opens the first segment and
        // point 2 opens the second.
        listOf(22.30, 22.31, 22.32).forEachIndexed { i, lat ->
            db.getRouteDao().addEntry(TrackPoint(sportModeId = id, latitude = lat, longitude = 114.17, altitude = 5.0 + i,
                bearing = null, speed = null, accuracy = null, timestamp = 1_700_000_000_000L + i * 1000, isSegmentStart = i != 1))
        }
        // The file is named after the track, so "walk" is written to mymaphk/tracking/walk.gpx.
        controller.addTrackPoint(id, "walk")

        val file = File(app.getExternalFilesDir(null), "mymaphk/tracking/walk.gpx")
        val tracks = file.inputStream().use { GpxParser().parse(it) }
        assertEquals("walk", tracks.single().name)
        // the third point started a segment after a pause
        assertEquals(listOf(listOf(22.30, 22.31), listOf(22.32)), tracks.single().segments.map { s -> s.points.map { it.latitude } })
        // The third point's timestamp is 1_700_000_000_000 + 2 × 1000.
        assertEquals(1_700_000_002_000L, tracks.single().segments[1].points[0].time!!.time)
        // 1_700_000_002_000 ms is 2023-11-14T22:13:22Z in UTC, written without fractional seconds.
        assertTrue(file.readText().contains("<time>2023-11-14T22:13:22Z</time>"))
    }

    @Test
    fun exportedTrackIsAGpx11Document() = runBlocking(Dispatchers.IO) { // Room refuses the main thread
        val id = db.getTrackingDao().insertTrack(AlarmEvent(name = "run", date = 1000L))
        // A track with no points still produces a file.
        controller.addTrackPoint(id, "run")

        // Keeps only the root element's attributes, between "<gpx " and its first ">".
        val root = File(app.getExternalFilesDir(null), "mymaphk/tracking/run.gpx").readText().substringAfter("<gpx ").substringBefore(">")
        assertTrue(root, root.contains("xmlns=\"http://www.topografix.com/GPX/1/1\""))
        assertTrue(root, root.contains("version=\"1.1\"") && root.contains("creator="))
    }

    @Test
    fun importedGpxIsMeasuredAndSavedAsATrack() = runBlocking(Dispatchers.IO) { // Room refuses the main thread
        val uri = gpx("hike.gpx", """<?xml version="1.0"?><gpx version="1.1" creator="x"><metadata><name>m</name></metadata>
            <trk><name>Hike</name><trkseg>
            <trkpt lat="22.3000" lon="114.1700"><ele>10</ele><time>2024-01-01T00:00:00Z</time></trkpt>
            <trkpt lat="22.3010" lon="114.1700"><time>2024-01-01T00:01:00.500Z</time><extensions><hr>90</hr></extensions></trkpt>
            </trkseg><trkseg><trkpt lat="22.3020" lon="114.1710"><time>2024-01-01T00:02:00Z</time></trkpt></trkseg></trk></gpx>""")
        val result = controller.importGpx(uri, "hike.gpx")
        // The result name comes from the file name without ".gpx", while the track name comes from
        // the trk element's name.
        assertEquals("hike", result.name)
        assertEquals(listOf("Hike"), result.tracks.map { it.name })
        // two points 111 m apart in the first segment; the second segment has one point
        assertEquals(111f, result.stats.distance, 2f)
        // The duration runs from the first time to the last one across segments (00:00:00 to
        // 00:02:00). Adding up the segments would give only 60_500.
        assertEquals(120_000L, result.stats.duration)

        // save receives the runBlocking scope.
        val saved = controller.let { TrackingSaver(it, AlarmEvent(name = "hike", date = 5L), result.tracks).save(this) }
        val points = db.getRouteDao().getAllPoints(saved.id)
        assertEquals(listOf(22.3000, 22.3010, 22.3020), points.map { it.latitude })
        // True marks the first point of each of the two imported segments.
        assertEquals(listOf(true, false, true), points.map { it.isSegmentStart })
        assertEquals("hike", db.getTrackingDao().findById(saved.id)?.name)
    }

    @Test
    fun importedGpxReadsFractionsOfASecondOfAnyLength() = runBlocking(Dispatchers.IO) { // Room refuses the main thread
        // microseconds (six digits) and tenths (one digit): 0.25 s and 60.5 s
        val uri = gpx("fraction.gpx", """<gpx version="1.1" creator="x"><trk><name>Run</name><trkseg>
            <trkpt lat="22.3000" lon="114.1700"><time>2024-01-01T00:00:00.250000Z</time></trkpt>
            <trkpt lat="22.3010" lon="114.1700"><time>2024-01-01T00:01:00.5Z</time></trkpt>
            </trkseg></trk></gpx>""")
        // 00:01:00.5 minus 00:00:00.250000 is 60.25 s, which is 60_250 ms. The six-digit fraction
        // must read as 250 ms and the one-digit fraction as 500 ms.
        assertEquals(60_250L, controller.importGpx(uri, "fraction.gpx").stats.duration)
    }

    @Test
    fun malformedGpxImportsNoTrack() = runBlocking(Dispatchers.IO) { // Room refuses the main thread
        // a trkpt without lon fails the whole parse; the failure reaches the caller and no copy is kept
        val uri = gpx("bad.gpx", """<gpx><trk><trkseg><trkpt lat="22.3"></trkpt></trkseg></trk></gpx>""")
        assertTrue(runCatching { controller.importGpx(uri, "bad.gpx") }.isFailure)
        // The failed import must leave no stored copy under the name "bad".
        assertFalse(controller.getGpxFile("bad").exists())
    }
}
