package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import hk.gov.teldavia.sos.MyIntentService

/**
 * MyIntentService's receivers: kind 0 gets "false_alarm_action" (the alert notification's cancel
 * action) and sends the false alarm; kind 1 gets the local "Broadcast_Update" that ActivityMonitor
 * sends for each activity sample, and runs the service's check at once on its own thread.
 */
class FalseAlarmReceiver(val service: MyIntentService, val kind: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            0 -> service.sendFalseAlarm()
            else -> service.handler.post(service.periodicCheck)
        }
    }
}
