package unnamed

import android.app.PendingIntent
import android.content.Intent

import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest

import hk.gov.teldavia.mymaphk.facilitydisplay.realtime.model.GeoJsonFeature
import hk.gov.teldavia.mymaphk.facilitydisplay.realtime.model.GeoJsonFeatureCollection
import hk.gov.teldavia.sos.MyIntentService

import java.io.Serializable

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Each method casts payload to the one type it expects, so the holder must be built with the kind
 * that makes that payload; calling a method meant for another kind fails with ClassCastException.
 * R8 merged many roles into this class; built here are the activity-recognition role (kind 4,
 * MyIntentService's monitor) on the real Play services ActivityRecognition client and the A&E
 * waiting-time fetch (kind 27, AeWaitTimeOverlay's realtime client). The roles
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

    /**
     * Failure, a null collection or null features all give the empty items. A success with
     * features gives a list, which is empty if every feature failed to convert.
     */
    suspend fun fetchFeatureMaps(): Serializable {
        // Kind 27: the payload is the realtime client (TypedHolder3 kind 25), its calls run on
        // its IO dispatcher; the fetch is the A&E waiting times (FeatureFetchBlock kind 0).
        val source = payload as TypedHolder3
        val dispatcher = source.primary as CoroutineDispatcher
        val fetch = suspend { (source.secondary as RealtimeFacilityApi).fetchAneFeatures() }
        val response = withContext(dispatcher) { safeApiCall(fetch) }
        val result = response as ApiResult<*>
        val succeeded = result is ApiSuccess
        var items: Serializable = emptyList<Nothing>() as Serializable
        var list: ArrayList<Map<*, *>>? = null
        if (succeeded) {
            val collection = (result as ApiSuccess<*>).value as GeoJsonFeatureCollection?
            if (collection != null) {
                val features: List<GeoJsonFeature>? = collection.features
                if (features != null) {
                    list = ArrayList()
                    for (feature in features) {
                        // A feature that fails to convert is dropped instead of failing the whole
                        // fetch.
                        val map = kotlin.runCatching { FeatureConversions.toMap(feature) }
                            .getOrNull() as Map<*, *>?
                        if (map != null) {
                            list.add(map)
                        }
                    }
                }
            }
            if (list != null) {
                items = list
            }
        }
        return items
    }

    companion object {
        private fun createServicePayload(service: MyIntentService): Any? {
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            PendingIntent.getBroadcast(service, 2200, Intent("hms_recognition_receiver_action"), flags)
            return SharedContext(service)
        }
    }
}
