package unnamed

import android.app.PendingIntent
import android.content.Intent

import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest

import hk.gov.teldavia.sos.MyIntentService

/**
 * Each method casts payload to the one type it expects, so the holder must be built with the kind
 * that makes that payload; calling a method meant for another kind fails with ClassCastException.
 * R8 merged many roles into this class; built here is the activity-recognition role (kind 4,
 * MyIntentService's monitor) on the real Play services ActivityRecognition client. The roles
 * waiting on missing types stand in TypedHolder.2.kt.
 */
class TypedHolder(
    @kotlin.jvm.JvmField
    val payload: Any?,
    @kotlin.jvm.JvmField
    val kind: Byte
) {

    /**
     * Service holders are always kind 4 and wrap the service in a fresh SharedContext.
     */
    constructor(service: MyIntentService) : this(createServicePayload(service), 4)

    /**
     * Sends two independent requests, each with its own pending intent and success and failure
     * callbacks, so one failing does not stop the other.
     */
    fun requestActivityUpdates() {
        val context = payload as SharedContext
        val service = context.service as MyIntentService
        val client = ActivityRecognition.getClient(service)
        val identificationIntent = context.identificationIntent as PendingIntent
        val task = client.removeActivityUpdates(identificationIntent)
        task.addOnSuccessListener(TaskCallbacks(context, 15))
        task.addOnFailureListener(TaskCallbacks(context, 16))
        val transitionIntent = context.transitionIntent as PendingIntent
        val transitionTask = client.removeActivityTransitionUpdates(transitionIntent)
        transitionTask.addOnSuccessListener(TaskCallbacks(context, 13))
        transitionTask.addOnFailureListener(TaskCallbacks(context, 14))
    }

    fun requestActivityTypes() {
        val context = payload as SharedContext
        val service = context.service as MyIntentService
        val client = ActivityRecognition.getClient(service)
        val identificationIntent = context.identificationIntent as PendingIntent
        val task = client.requestActivityUpdates(0L, identificationIntent)
        task.addOnSuccessListener(TaskCallbacks(context, 9))
        task.addOnFailureListener(TaskCallbacks(context, 10))
        val transitions = ArrayList<ActivityTransition>()
        // Each listed activity type gets one transition spec with transition type 0.
        for (activityType in listOf(0, 1, 2, 8, 3, 7)) {
            transitions.add(ActivityTransition.Builder().setActivityType(activityType).setActivityTransition(0).build())
        }
        val transitionRequest = ActivityTransitionRequest(transitions)
        val transitionIntent = context.transitionIntent as PendingIntent
        val transitionTask = client.requestActivityTransitionUpdates(transitionRequest, transitionIntent)
        transitionTask.addOnSuccessListener(TaskCallbacks(context, 11))
        transitionTask.addOnFailureListener(TaskCallbacks(context, 12))
    }

    companion object {
        private fun createServicePayload(service: MyIntentService): Any? {
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            PendingIntent.getBroadcast(service, 2200, Intent("hms_recognition_receiver_action"), flags)
            return SharedContext(service)
        }
    }
}
