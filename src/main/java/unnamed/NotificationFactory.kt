package unnamed

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat

import gis.android.map.R

/**
 * The P5Me notifications' shared parts: the tap intent that opens the alert screen
 * (hk.gov.teldavia.sos.MainActivity, named so that this builds before that screen does), and the
 * ongoing monitoring notification (channel "channel_foreground") showing when the next check is due.
 */
object NotificationFactory {

    @JvmStatic
    fun contentIntent(context: Context): PendingIntent =
        PendingIntent.getActivity(context, 0, Intent().setClassName(context, "hk.gov.teldavia.sos.MainActivity"),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    @JvmStatic
    fun foregroundBuilder(context: Context, text: String, next: Long): NotificationCompat.Builder =
        NotificationCompat.Builder(context, "channel_foreground")
            .setSmallIcon(R.drawable.ic_baseline_cancel_36)
            .setContentTitle(context.getString(R.string.notification_foreground_title))
            .setContentText(text)
            .setWhen(next)
            .setOngoing(true)
            .setContentIntent(contentIntent(context))
}
