package unnamed

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Posts the offline map download's notifications through NotificationManagerCompat, under the id
 * of the download service's foreground notification (1000001), so each post replaces the last.
 */
class NotificationNotifier(context: Context) {

    private val manager = NotificationManagerCompat.from(context)

    fun post(notification: Notification) {
        manager.notify(1000001, notification)
    }
}
