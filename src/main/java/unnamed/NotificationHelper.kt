/*
 * Each call builds both broadcast intents and the notification afresh, then posts them under the
 * fixed id, so a new call replaces the notification already shown.
 */
package unnamed

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import gis.android.map.R

/**
 * Posts the P5Me alert notification (id 300). The alert form uses the vibrating
 * "channel_alert_1" channel; both forms carry the false-alarm action and report their removal
 * ("mypackage.action.delete_notif").
 */
class NotificationHelper(val context: Context) {

    val manager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Delegates to show unchanged.
     */
    fun showAlert(title: String, message: String, alert: Boolean) = show(title, message, alert)

    fun show(title: String, message: String, alert: Boolean) {
        // With fixed request codes, UPDATE_CURRENT reuses one pending intent per action across
        // calls, and IMMUTABLE keeps senders from filling in its intent.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        // setPackage keeps the broadcast inside this app.
        val falseAlarm = PendingIntent.getBroadcast(context, 301,
            Intent("false_alarm_action").setPackage(context.packageName), flags)
        // This is sent when the user dismisses the notification.
        val deleted = PendingIntent.getBroadcast(context, 302,
            Intent("mypackage.action.delete_notif").setPackage(context.packageName), flags)
        // Without alert, the other channel is used and setSilent drops sound and vibration.
        val builder = NotificationCompat.Builder(context, if (alert) "channel_alert_1" else "channel_other")
            .setSmallIcon(R.drawable.ic_baseline_cancel_36)
            .setContentTitle(context.getString(R.string.notification_alert_title, title))
            .setContentText(context.getString(R.string.notification_alert_content, message))
            .setContentIntent(NotificationFactory.contentIntent(context))
            .setDeleteIntent(deleted)
            .setSilent(!alert)
            .addAction(R.drawable.ic_baseline_cancel_36,
                context.getString(R.string.notification_false_alarm_action), falseAlarm)
        manager.notify(300, builder.build())
    }
}
