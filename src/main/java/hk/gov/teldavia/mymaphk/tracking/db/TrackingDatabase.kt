package hk.gov.teldavia.mymaphk.tracking.db

import unnamed.BaseDatabase
import unnamed.RouteDao
import unnamed.TrackingDao

abstract class TrackingDatabase : BaseDatabase() {

    abstract fun getTrackingDao(): TrackingDao

    abstract fun getRouteDao(): RouteDao

    companion object {
        /**
         * Volatile so every thread reads the latest instance rather than a stale cached value.
         */
        @Volatile
        private var instance: TrackingDatabase? = null
    }
}
