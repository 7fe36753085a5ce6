package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * One raised alert: its notification (through notifier) and the task that, 60 s after the alert,
 * replaces the alerting notification with a silent one.
 */
class MessageRelay(context: Context, val title: String, val message: String) {

    val notifier = NotificationHelper(context)

    val handler = Handler(Looper.getMainLooper())

    val timeoutTask = Runnable {
        notifier.manager.cancel(300)
        notifier.show(title, message, false)
    }
}
