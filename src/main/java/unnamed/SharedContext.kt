package unnamed

import android.app.PendingIntent
import android.content.Intent

import hk.gov.teldavia.sos.MyIntentService

/**
 * The activity-recognition requests' context: the service, and the pending broadcasts that
 * deliver Play recognition results ("recognition_receiver_action") and transitions
 * ("transitions_receiver_action") to ActivityMonitor's receivers. They stay mutable, as the
 * recognition API fills in their extras, and are scoped to this package.
 */
class SharedContext(@JvmField val service: Any) {

    @JvmField val identificationIntent: Any = broadcast(2201, "recognition_receiver_action")

    @JvmField val transitionIntent: Any = broadcast(2202, "transitions_receiver_action")

    private fun broadcast(requestCode: Int, action: String): PendingIntent {
        val context = service as MyIntentService
        val intent = Intent(action).setPackage(context.packageName)
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
    }
}
