package unnamed

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

/**
 * The activity-recognition requests' outcome callbacks (kind names the request and outcome:
 * 9/10 updates requested, 11/12 transitions requested, 13/14 transitions removed, 15/16 updates
 * removed); they log it.
 */
class TaskCallbacks(val context: SharedContext, val kind: Int) : OnSuccessListener<Any?>, OnFailureListener {

    override fun onSuccess(result: Any?) {
        CrashLogHolder.logger.tag("ActivityMonitor").log("request", kind, "ok")
    }

    override fun onFailure(error: Exception) {
        CrashLogHolder.logger.tag("ActivityMonitor").log("request", kind, "failed", error.message)
    }
}
