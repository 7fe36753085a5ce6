package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

/** The tracks (SportMode rows) of the tracking database. */
@Dao
interface TrackingDao {

    @Insert
    fun insertTrack(track: AlarmEvent): Long

    @Update
    fun updateTrack(track: AlarmEvent)

    @Query("SELECT * FROM SportMode ORDER BY date DESC")
    fun getAllTracks(): List<AlarmEvent>

    @Query("SELECT * FROM SportMode WHERE isFinished = 0 ORDER BY date DESC LIMIT 1")
    fun getLatestSession(): AlarmEvent?

    @Query("SELECT * FROM SportMode WHERE id = :id")
    fun findById(id: Long): AlarmEvent?
}
