package hk.gov.teldavia.mymaphk.tracking.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import unnamed.AlarmEvent
import unnamed.RouteDao
import unnamed.TrackPoint
import unnamed.TrackingDao

@Database(entities = [AlarmEvent::class, TrackPoint::class], version = 1, exportSchema = false)
abstract class TrackingDatabase : RoomDatabase() {

    abstract fun getTrackingDao(): TrackingDao

    abstract fun getRouteDao(): RouteDao

    companion object {
        /**
         * Volatile so every thread reads the latest instance rather than a stale cached value.
         */
        @Volatile
        var instance: TrackingDatabase? = null

        /**
         * Built once and cached in instance, on the application context; a newer schema on the
         * device is dropped rather than migrated down.
         */
        fun getInstance(context: Context): TrackingDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, TrackingDatabase::class.java, "tracking_database")
                    .fallbackToDestructiveMigrationOnDowngrade()
                    .build().also { instance = it }
            }
    }
}
