package unnamed

/**
 * ActivityMonitor's delayed jobs on its handler thread. Kind 1 (posted 2 s after start) starts
 * the service's checks. Kind 0 (posted 2 s after each step reading) ends a step burst: the user
 * is still again from the last step on.
 */
class MonitorTask(val monitor: ActivityMonitor, val kind: Byte) : Runnable {

    override fun run() {
        when (kind.toInt()) {
            1 -> monitor.service.handler.post(monitor.service.periodicCheck)
            else -> monitor.onStateChanged(ActivitySample(3, 0, monitor.currentState.timestamp, "S"))
        }
    }
}
