package unnamed

import android.os.Binder
import hk.gov.teldavia.mymaphk.tracking.TrackingService

/** The binder TrackingService hands to a client in the same process: it gives the service itself. */
class TrackingBinder(private val service: TrackingService) : Binder() {

    fun getService(): TrackingService = service
}
