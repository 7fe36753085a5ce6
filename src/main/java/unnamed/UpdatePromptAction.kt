/*
 * Works as a suspend block that only sets views, so it has to run on the main thread. The view,
 * context, activity and dialog are fixed when it is built, and the completion argument is not
 * stored.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import gis.android.map.R

import hk.gov.teldavia.mymaphk.tools.offline.OfflineMapIB20000Activity
import hk.gov.teldavia.mymaphk.tools.offline.downloader.DownloadIB20000Service

import java.text.SimpleDateFormat
import java.util.Date

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

/**
 * The last-update dialog when the server has a newer map: the dialog shows the new map's date and
 * size and a download button, which starts DownloadIB20000Service and closes the dialog.
 */
class UpdatePromptAction(
    val view: View,
    val timestamp: Long,
    val sizeBytes: Long,
    val activity: OfflineMapIB20000Activity,
    val dialog: AlertDialog?,
    val context: Context,
    completion: Continuation<Any?>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // timestamp is taken as seconds and scaled to the milliseconds Date expects; the day is
        // formatted in the device's default time zone.
        val date = SimpleDateFormat("yyyy-MM-dd").format(Date(timestamp * 1000L))
        // Divides by 1024 × 1024, so 52428800 bytes shows as "50.0 MB"; the default locale may use
        // a comma as the decimal separator.
        val size = String.format("%.1f MB", sizeBytes.toDouble() / 1048576.0)
        view.findViewById<TextView>(R.id.offline_map_update_status).text = "$date ($size)"
        val button = view.findViewById<Button>(R.id.offline_map_update_button)
        button.visibility = View.VISIBLE
        button.setOnClickListener {
            val intent = Intent(context, DownloadIB20000Service::class.java)
            intent.putExtra("control_cmd", LifecycleState.START)
            context.startService(intent)
            // With a null dialog the click only starts the service.
            dialog?.dismiss()
        }
    }
}
