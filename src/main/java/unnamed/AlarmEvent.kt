package unnamed

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One recorded track (a row of the SportMode table of the tracking database): its name, the
 * recording interval, the P5Me and auto-upload options, when it was started, its totals and
 * whether the recording has been stopped.
 */
@Entity(tableName = "SportMode")
data class AlarmEvent(
    @PrimaryKey(autoGenerate = true) var id: Long = 0L,
    var name: String? = null,
    var interval: Long? = null,
    var isEnableP5Me: Boolean = false,
    var isAutoUpload: Boolean = false,
    var date: Long = 0L,
    var totalDistance: Float = 0f,
    var totalDuration: Long = 0L,
    var isFinished: Boolean = false,
)
