/*
 * Runs a map download as a foreground service steered by commands that arrive as intent extras. A
 * START command puts the service in the foreground with a progress notification and runs the
 * download on the IO dispatcher. PAUSE, RESUME and STOP go to the DownloadCanceller made at START.
 * The notification's pause and stop buttons send those commands back to this service through
 * PendingIntents. When the download ends, the coroutine stops the service and posts a closing
 * notification, and the local broadcast "ib20000-download-completed" reports status 1 for finished
 * or 2 for stopped. The companion flag downloadRunning tells onTaskRemoved whether a download is
 * under way.
 */
package hk.gov.teldavia.mymaphk.tools.offline.downloader

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.util.Log

import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import gis.android.map.R

import unnamed.DownloadCanceller
import unnamed.LifecycleState
import unnamed.ListenerWrapper
import unnamed.NotificationNotifier

class DownloadIB20000Service : Service() {

    /**
     * Raised for each control PendingIntent, so pause gets code 0 and stop gets code 1 in
     * onCreate; with FLAG_CANCEL_CURRENT, two intents that match apart from their extras and share
     * a code would cancel each other.
     */
    private var requestCounter: Int = 0

    /**
     * Created only by START; PAUSE, RESUME and STOP assert it is non-null, so they need a START
     * first.
     */
    private var downloader: DownloadCanceller? = null

    // DownloadCanceller reads the builder and calls the two builders below.
    @JvmField
    var notificationBuilder: NotificationCompat.Builder? = null

    /**
     * Builds an intent back to this service with the command in the control_cmd extra, which
     * onStartCommand reads.
     */
    fun createControlIntent(control: LifecycleState): PendingIntent {

        val intent = Intent(this, DownloadIB20000Service::class.java)
        intent.putExtra("control_cmd", control)

        // The two flags are separate bits, so adding them works like a bitwise or.
        return PendingIntent.getService(
            //creates the PendingIntent to start this service
            this@DownloadIB20000Service,
            requestCounter++,
            intent,
            PendingIntent.FLAG_CANCEL_CURRENT + PendingIntent.FLAG_MUTABLE
        )
    }

    /**
     * Every notice from this service goes through here: it uses channel
     * mymaphk_ib20000_offline_download, the app name as title and the given string as text.
     */
    fun createNotificationBuilder(@StringRes stringId: Int): NotificationCompat.Builder {
        val notificationTitle = getString(R.string.app_name)
        val notificationText: String = getString(stringId)

        return with(
            NotificationCompat.Builder(
                this@DownloadIB20000Service, "mymaphk_ib20000_offline_download"
            )
        ) {
            setContentTitle(notificationTitle)
            setContentText(notificationText)
            priority = NotificationCompat.PRIORITY_DEFAULT
            setSmallIcon(R.drawable.ic_launcher_small_notification)

            this
        }
    }

    /**
     * The service is only started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * The running notification is built once, with a 0–100 progress bar at 0 and pause and stop
     * buttons, and the channel it posts to is registered.
     */
    override fun onCreate() {

        notificationBuilder = createNotificationBuilder(R.string.offline_map_download_running)
            .apply {
                setProgress(100, 0, false)
                // Updates to the same notification then do not alert again.
                setOnlyAlertOnce(true)

                addAction(
                    android.R.drawable.ic_media_pause,
                    getString(R.string.offline_map_download_notification_pause),
                    createControlIntent(LifecycleState.PAUSE)
                )
                addAction(
                    android.R.drawable.ic_delete,
                    getString(R.string.offline_map_download_notification_stop),
                    createControlIntent(LifecycleState.STOP)
                )
            }

        getString(R.string.app_name).let {
            val channelDescription = getString(R.string.offline_map_download_running)
            // Running this again in a later onCreate updates the existing channel with this ID
            // rather than adding a second one.
            val channel = NotificationChannel(
                "mymaphk_ib20000_offline_download",
                "mymaphk",
                //defines the importance for notifications
                android.app.NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                //configures the notification channel
                description = channelDescription
                enableVibration(false)
                enableLights(false)
            }

            // Register the channel with the system.
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(channel)
        }

        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent skips every command, and a non-null one must carry control_cmd, or the
        // cast fails.
        intent?.apply {
            //here we get commands from notification click listeners (pause/resume/stop)
            val cmd = getSerializableExtra("control_cmd") as LifecycleState

            when (cmd) { //identify the incoming request commands
                LifecycleState.START -> {

                    // A fixed id for the foreground notification.
                    val notificationId = 1000001
                    val notification = notificationBuilder!!.build()
                    // For example, on API 30 or 34 the type is data sync, and on API 29 it is 0.
                    val serviceType =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC else 0

                    when {
                        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) -> {
                            ServiceCompat.startForeground(
                                this@DownloadIB20000Service,
                                notificationId,
                                notification,
                                serviceType
                            )
                        }
                        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) -> {
                            ServiceCompat.startForeground(
                                this@DownloadIB20000Service,
                                notificationId,
                                notification,
                                serviceType
                            )
                        }
                        else -> {
                            // Below Q the two-argument form is used, which takes no service type.
                            startForeground(
                                notificationId,
                                notification
                            )
                        }
                    }

                    // Each START makes a fresh downloader and replaces the reference to any
                    // earlier one.
                    val newDownloader = createDownloader()
                    downloader = newDownloader
                    // onTaskRemoved reads this flag to decide whether to post the stop message. It
                    // is set before the download starts, so the download's end clears it after.
                    downloadRunning = true

                    //run the download on the IO dispatcher (the coroutine body that
                    // SuspendingTaskContinuation case 14 and TaggedSuspendLambda case 12 hold)
                    GlobalScope.launch(Dispatchers.IO) {
                        // Read once before the download starts; if it is null, neither the success
                        // nor the failure handling runs.
                        val wrapper = newDownloader.listener as ListenerWrapper?
                        try {
                            // Blocks this IO thread until the download returns; an empty path
                            // reports nothing and leaves downloadRunning set.
                            val path = newDownloader.download()
                            // The notice and the broadcast are done on the main thread.
                            withContext(Dispatchers.Main) {
                                // Runs only when a listener is attached and the path is non-empty.
                                if (wrapper != null && path.isNotEmpty()) {
                                    Log.d("ib20000", "completed ib20000 download")
                                    val service = wrapper.second as DownloadIB20000Service
                                    // The service is stopped before the finish notice is posted;
                                    // setProgress(0, 0, false) removes the progress bar from that
                                    // notice.
                                    service.stopSelf()
                                    val builder = service.createNotificationBuilder(R.string.offline_map_download_finish)
                                    builder.setProgress(0, 0, false)
                                    NotificationNotifier(wrapper.first as DownloadIB20000Service).post(builder.build())
                                    downloadRunning = false
                                    // Status 1 means finished; the STOP branch sends 2 on the same
                                    // action.
                                    val completed = Intent("ib20000-download-completed")
                                    completed.putExtra("ib20000_download_status", 1)
                                    LocalBroadcastManager.getInstance(service).sendBroadcast(completed)
                                }
                            }
                        } catch (e: Exception) {
                            // on failure the download service is stopped and the stop notification shown
                            if (wrapper != null) {
                                // Unlike success and STOP, the failure path sends no broadcast.
                                downloadRunning = false
                                val service = wrapper.second as DownloadIB20000Service
                                service.stopSelf()
                                val builder = service.createNotificationBuilder(R.string.offline_map_download_notification_stop_dialog_msg)
                                builder.setProgress(0, 0, false)
                                NotificationNotifier(wrapper.first as DownloadIB20000Service).post(builder.build())
                            }
                        }
                    }
                }
                LifecycleState.RESUME -> {
                    // RESUME and PAUSE only pass the command to the downloader.
                    downloader!!.setState(cmd)
                }

                LifecycleState.STOP -> {
                    // The downloader is told to stop before listeners receive status 2.
                    downloader!!.setState(cmd)

                    //send a local broadcast message that the download has been stopped
                    val broadcastIntent = Intent("ib20000-download-completed")
                    broadcastIntent.putExtra("ib20000_download_status", 2)

                    LocalBroadcastManager.getInstance(this@DownloadIB20000Service)
                        .sendBroadcast(broadcastIntent)
                }

                LifecycleState.PAUSE -> {
                    downloader!!.setState(cmd)
                }

                else -> Unit
            }
        }

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * The downloader gets the application context, while the listener wrapper holds this service
     * in both first and second, which the download coroutine casts back to DownloadIB20000Service.
     */
    private fun createDownloader(): DownloadCanceller {

        val downloader = DownloadCanceller(
            applicationContext
        )

        downloader.listener = ListenerWrapper(this, this, 10)
        return downloader
    }

    /**
     * When the app's task is removed while a download runs, the same stop notice as a failed
     * download is posted.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {

        if (downloadRunning) {
            val notification = createNotificationBuilder(
                R.string.offline_map_download_notification_stop_dialog_msg
            ).apply {
                setProgress(0, 0, false)
            }
            NotificationNotifier(this@DownloadIB20000Service).post(notification.build())
        }

        super.onTaskRemoved(rootIntent)
    }

    companion object {
        /**
         * Static and shared between the main thread and the download coroutine; START sets it, and
         * the coroutine's success and failure paths clear it.
         */
        @JvmField
        var downloadRunning = false
    }

}
