package unnamed

import android.os.Handler

/**
 * MyIntentService's fixed-interval mode: every `interval` minutes the task (TaskDispatcher kind
 * 26) raises an alert notification and sends the last location, then dispatchAlert schedules the
 * next one. sessionId goes with each alert as its fixed_mode_timer.
 */
class StationaryAlertTask(@JvmField var sessionId: Int) {

    @JvmField var service: Any? = null
    @JvmField var deleteReceiver: Any? = null
    @JvmField var locationRequester: Any? = null
    @JvmField var handler: Any? = null
    @JvmField var task: Any? = null

    /** Minutes between alerts. */
    @JvmField var interval: Int = 0

    fun start() {
        sessionId = interval
        dispatchAlert()
    }

    fun dispatchAlert() {
        val handler = handler as Handler
        val task = task as Runnable
        handler.removeCallbacks(task)
        handler.postDelayed(task, interval * 60_000L)
    }
}
