/*
 * Mode 0 runs a tracking query and reports whether it returned a non-null result. Any other mode
 * stores a Boolean argument in enabled and enables or disables RescheduleReceiver to match.
 */
package unnamed

import android.content.Context
import androidx.work.impl.background.systemalarm.RescheduleReceiver
import hk.gov.teldavia.mymaphk.tracking.db.TrackingDatabase
import hk.gov.teldavia.mymaphk.tracking.db.TrackingDatabase_Impl

class TrackingRescheduleCoroutine(val context: Context, val mode: Byte) {
    public var enabled: Boolean = false

    suspend fun run(argument: Any?): Any {
        return when (this.mode) {
            0.toByte() -> checkTracking()
            else -> {
                // A null or non-Boolean argument makes this cast throw.
                enabled = argument as Boolean
                reschedule()
            }
        }
    }

    public suspend fun checkTracking(): Boolean {
        val tdao: TrackingDao = TrackingDatabase.getInstance(this.context).getTrackingDao()
        // Runs the query block against the tracking database; any non-null result counts as true.
        val result = QueryRunner.performSuspending(
            tdao.db as TrackingDatabase_Impl,
            true,
            false,
            QueryBlock(7.toByte())
        )
        return result != null
    }

    /**
     * Reads the enabled field, so calling this directly applies the last stored value, which
     * starts as false.
     */
    public fun reschedule() {
        ComponentUtils.setEnabled(
            this.context,
            RescheduleReceiver::class.java,
            enabled
        )
    }
}
