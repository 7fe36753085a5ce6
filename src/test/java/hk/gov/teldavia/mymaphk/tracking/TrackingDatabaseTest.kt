/*
 * One Robolectric test writes a track and three points through the DAOs on a worker thread. It
 * then reads them back and checks the track name, the order of the points and their segment-start
 * flags.
 */
package hk.gov.teldavia.mymaphk.tracking

import org.robolectric.RuntimeEnvironment
import hk.gov.teldavia.mymaphk.tracking.db.TrackingDatabase
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AlarmEvent
import unnamed.TrackPoint

/** A track and its points go into tracking_database (Room's generated implementation) and come back in order. */
@RunWith(RobolectricTestRunner::class)
class TrackingDatabaseTest {

    @Test
    fun trackAndPointsAreStoredAndReadBackInOrder() {
        val db = TrackingDatabase.getInstance(RuntimeEnvironment.getApplication())
        // Room refuses queries on the main thread
        val (tracks, points) = Executors.newSingleThreadExecutor().submit<Pair<List<AlarmEvent>, List<TrackPoint>>> {
            val id = db.getTrackingDao().insertTrack(AlarmEvent(name = "walk", date = 1000L))
            // Timestamps run 1000 to 1002, and only the first point starts a segment.
            listOf(22.30 to 114.17, 22.31 to 114.18, 22.32 to 114.19).forEachIndexed { i, (lat, lon) ->
                db.getRouteDao().addEntry(TrackPoint(sportModeId = id, latitude = lat, longitude = lon, altitude = null,
                    bearing = null, speed = null, accuracy = null, timestamp = 1000L + i, isSegmentStart = i == 0))
            }
            // Both reads happen on the worker, and they return as one pair for the assertions.
            db.getTrackingDao().getAllTracks() to db.getRouteDao().getPoints(id, 10, 0)
        }.get()
        assertEquals(listOf("walk"), tracks.map { it.name })
        assertEquals(listOf(22.30, 22.31, 22.32), points.map { it.latitude })
        assertEquals(listOf(true, false, false), points.map { it.isSegmentStart })
    }
}
