package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/** The recorded points (tracking_points rows) of the tracking database. */
@Dao
interface RouteDao {

    @Insert
    fun addEntry(point: TrackPoint): Long

    @Query("SELECT * FROM tracking_points WHERE sportModeId = :sportModeId ORDER BY id ASC LIMIT :limit OFFSET :offset")
    fun getPoints(sportModeId: Long, limit: Int, offset: Int): List<TrackPoint>

    @Query("SELECT * FROM tracking_points WHERE sportModeId = :sportModeId ORDER BY id ASC")
    fun getAllPoints(sportModeId: Long): List<TrackPoint>

    /** The id of the target track's last point (0 when it has none). */
    @Query("SELECT IFNULL(MAX(id), 0) FROM tracking_points WHERE sportModeId = :sportModeId")
    fun getMaxOrder(sportModeId: Long): Long

    @Query("SELECT COUNT(*) FROM tracking_points WHERE sportModeId = :sportModeId")
    fun countPoints(sportModeId: Long): Long

    @Query("DELETE FROM tracking_points WHERE sportModeId = :sportModeId")
    fun deletePoints(sportModeId: Long)

    /** Copies the points of track sourceId, in time order, to the end of track targetId. */
    @Query("""
        INSERT INTO tracking_points (
            sportModeId, latitude, longitude, altitude, 
            bearing, speed, accuracy, timestamp, isSegmentStart
        ) 
        SELECT 
            :targetId, latitude, longitude, altitude, 
            bearing, speed, accuracy, timestamp, isSegmentStart 
        FROM tracking_points 
        WHERE sportModeId = :sourceId
        ORDER BY timestamp ASC, id ASC
    """)
    fun movePoints(targetId: Long, sourceId: Long)

    /** Marks the first point of track sportModeId after point afterId as a segment start. */
    @Query("""
        UPDATE tracking_points SET isSegmentStart = 1
        WHERE id = (
            SELECT MIN(id) FROM tracking_points
            WHERE sportModeId = :sportModeId AND id > :afterId
        )
    """)
    fun markSegmentStart(sportModeId: Long, afterId: Long)
}
