package unnamed

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

/** The tracks (SportMode rows) of the tracking database. */
@Dao
interface TrackingDao {

    @Insert
    fun insertTrack(track: AlarmEvent): Long

    @Update
    fun updateTrack(track: AlarmEvent)

    @Query("SELECT * FROM SportMode ORDER BY date DESC")
    fun getAllTracks(): List<AlarmEvent>

    /** The tracks as a flow that gives the list again whenever the table changes (the previous tracks sheet). */
    @Query("SELECT * FROM SportMode ORDER BY date DESC")
    fun observeAllTracks(): Flow<List<AlarmEvent>>

    @Delete
    fun deleteTrack(track: AlarmEvent)

    @Query("SELECT * FROM SportMode WHERE isFinished = 0 ORDER BY date DESC LIMIT 1")
    fun getLatestSession(): AlarmEvent?

    @Query("SELECT * FROM SportMode WHERE id = :id")
    fun findById(id: Long): AlarmEvent?
}
