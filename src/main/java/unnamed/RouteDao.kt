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
}
