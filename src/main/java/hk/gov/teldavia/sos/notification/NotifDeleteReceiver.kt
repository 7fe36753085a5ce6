package hk.gov.teldavia.sos.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import unnamed.MessageRelay

/**
 * Takes "mypackage.action.delete_notif": the user swiped the alert notification away. An alert
 * stays until it is cancelled as a false alarm, so the current alert is posted again, silently.
 */
class NotifDeleteReceiver : BroadcastReceiver() {

    var alertNotification: MessageRelay? = null

    override fun onReceive(context: Context, intent: Intent) {
        val current = alertNotification ?: return
        current.handler.removeCallbacks(current.timeoutTask)
        current.notifier.show(current.title, current.message, false)
    }
}
