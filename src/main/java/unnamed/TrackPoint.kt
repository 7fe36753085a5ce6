package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One recorded location of a track (a row of tracking_points); sportModeId is the id of the
 * track (AlarmEvent) it belongs to and isSegmentStart marks the first point after a pause.
 */
@Entity(tableName = "tracking_points")
data class TrackPoint(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val sportModeId: Long,
    val latitude: Double?,
    val longitude: Double?,
    val altitude: Double?,
    val bearing: Float?,
    val speed: Float?,
    val accuracy: Float?,
    val timestamp: Long?,
    val isSegmentStart: Boolean?,
)
