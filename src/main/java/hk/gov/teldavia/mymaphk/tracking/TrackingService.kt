/*
 * Runs a location tracking session as a foreground service with an ongoing notification and a
 * partial wake lock. Its status goes into a per-instance flow and is copied to a companion flow
 * that other code can observe without binding. onCreate must run before startTracking, because it
 * creates trackingDataOwner and launches the start task. startTracking posts the notification,
 * promotes the service to the foreground, starts it with the sticky extra, takes a wake lock,
 * resets the data owner, marks the status RUNNING and launches the tracking loop. onDestroy
 * cancels the coroutines, releases the lock and resets the shared state to INIT.
 */
package hk.gov.teldavia.mymaphk.tracking

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import android.os.PowerManager

import gis.android.map.R

import java.util.Calendar

import androidx.core.app.NotificationCompat

import com.sytenix.location.CustomLocationDataSource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import unnamed.AlarmEvent
import unnamed.CoroutineTaskLambda
import unnamed.CrashLogHolder
import unnamed.DispatcherHolder
import unnamed.ElementKey
import unnamed.ForegroundCompat
import unnamed.ModelHolder
import unnamed.ScopeElement
import unnamed.ServiceStartTask
import unnamed.TrackingBinder
import unnamed.TrackingDataOwner
import unnamed.TrackingLoop
import unnamed.TrackingPoint
import unnamed.TrackingSession
import unnamed.TrackingState
import unnamed.TrackRecordingStatus
import unnamed.TrackingSyncCoroutine

/**
 * A foreground service that manages the lifecycle of a tracking session. While tracking it runs
 * in the foreground and holds a partial wake lock so that the system keeps it running.
 * */

class TrackingService : Service() {

    companion object {
        /**
         * This lives in the companion, so it outlives any instance. It can only be written here
         * and is exposed read-only through sharedStateFlow.
         */
        private val trackingStateFlow = MutableStateFlow(TrackingState(TrackRecordingStatus.INIT))
        val sharedStateFlow: StateFlow<TrackingState> = trackingStateFlow

        /**
         * This class writes false to it in onCreate and onDestroy. sharedActiveFlow is its
         * read-only view.
         */
        val serviceActiveFlow = MutableStateFlow(false)
        val sharedActiveFlow: StateFlow<Boolean> = serviceActiveFlow
    }

    private val binder = TrackingBinder(this)
    @Volatile
    var isBound = false
    // The device location source (SwitchCallable case 19), made on first use.
    val lazyBinder = lazy { CustomLocationDataSource { ModelHolder(this) } }

    /**
     * Read by isTracking. setTrackingState writes the same state here and to the companion flow.
     */
    private val serviceStateHolder = MutableStateFlow(TrackingState(TrackRecordingStatus.INIT))
    private val serviceStateFlow: StateFlow<TrackingState> = serviceStateHolder

    /**
     * The parent of every job launched on serviceScope, including TrackingLoop and
     * ServiceStartTask. onDestroy cancels it.
     */
    private val serviceScope = CoroutineScope(
        Job() + DispatcherHolder.dispatcher
    )

    init {
        ScopeElement(ElementKey.instance, 2)
    }

    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var trackingDataOwner: TrackingDataOwner
    var trackingJob: Job? = null
    var wakeLock: PowerManager.WakeLock? = null

    /**
     * PAUSED still counts as tracking. INIT and any other status do not.
     */
    fun isTracking(): Boolean {
        val state = serviceStateFlow.value
        return state.status == TrackRecordingStatus.RUNNING || state.status == TrackRecordingStatus.PAUSED
    }

    fun startTracking(entry: AlarmEvent, isResume: Boolean) {
        val trackingChannelId = "TrackingService"
        // Re-creating a channel that already has this id does not change its importance, so
        // repeated calls are harmless.
        val channel = NotificationChannel(
            trackingChannelId,
            "Foreground Service Channel",
            NotificationManager.IMPORTANCE_LOW
        )
        val notificationManager = getSystemService(NotificationManager::class.java)
        notificationManager.createNotificationChannel(channel)

        val packageManager = applicationContext.packageManager
        val packageName = applicationContext.packageName
        // Throws if the package has no launcher activity. Tapping the notification opens that
        // activity.
        val launchIntent = packageManager.getLaunchIntentForPackage(packageName)!!

        val intentFlags = PendingIntent.FLAG_MUTABLE
        val pendingIntent = PendingIntent.getActivity(this, 0, launchIntent, intentFlags)

        val notificationTitle = resources.getString(R.string.tracking_service_title)
        val notificationContent = resources.getString(R.string.tracking_service_content)
        val notificationBuilder = NotificationCompat.Builder(this, trackingChannelId).apply {
            setContentTitle(notificationTitle)
            setContentText(notificationContent)
            setSmallIcon(R.mipmap.ic_launcher)
            setContentIntent(pendingIntent)
            priority = NotificationCompat.PRIORITY_MAX
            setOngoing(true)
        }

        val notification = notificationBuilder.build()
        val apiLevel = Build.VERSION.SDK_INT
        // The location foreground service type is only declared from API 29 on
        val foregroundType = if (apiLevel >= Build.VERSION_CODES.Q) ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION else 0
        // API 34 and up passes the type through startWithType, 29 to 33 uses
        // ForegroundCompat.start, and older releases start without a type. All of them use
        // notification id 1, so later calls replace the same notification.
        if (apiLevel >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ForegroundCompat.startWithType(
                this,
                1,
                notification,
                foregroundType
            )
        } else {
            if (apiLevel >= Build.VERSION_CODES.Q) {
                ForegroundCompat.start(
                    this,
                    1,
                    notification,
                    foregroundType
                )
            } else {
                startForeground(1, notification)
            }
        }

        CrashLogHolder.assertions.requireUiThread()
        try {
            // Starting itself with the sticky extra keeps the service in the started state after
            // clients unbind. An IllegalStateException from startService is caught.
            val intent = Intent(this, TrackingService::class.java).apply {
                putExtra("hk.gov.teldavia.mymaphk.tracking.EXTRA_STICKY", true)
            }
            startService(intent)
        } catch (_: IllegalStateException) {
            CrashLogHolder.assertions.expectNotRegularSourceFile()
        }

        // Keep the CPU running while tracking; a previously held lock is replaced
        val powerManager = getSystemService(POWER_SERVICE) as PowerManager
        // A lock that is still held is released before the new one is made, so repeated calls
        // never leave an earlier lock held.
        wakeLock?.let { lock ->
            if (lock.isHeld) {
                wakeLock?.release()
                wakeLock = null
            }
        }
        val lockMode = PowerManager.PARTIAL_WAKE_LOCK
        val lockTag = "TrackingServicePARTIAL_WAKE_LOCK"
        wakeLock = powerManager.newWakeLock(lockMode, lockTag)
        // Acquired without a timeout, so it is held until the next startTracking or onDestroy.
        wakeLock?.acquire()

        val dataOwner = trackingDataOwner
        // Both branches attach the entry, clear the previous sample and elapsed time, reset the
        // owner and launch the manager task with the isResume flag. The resume branch then
        // installs a new session starting now and publishes its snapshot; the other branch
        // launches TrackingSyncCoroutine instead.
        if (isResume) {
            dataOwner.attach(entry)
            dataOwner.previousSample = null
            dataOwner.elapsedTime = 0L
            dataOwner.reset()

            val manager = dataOwner.manager
            manager.entry = entry
            manager.active = true
            val trackingScope = manager.scope as CoroutineScope
            trackingScope.launch(DispatcherHolder.dispatcher, block = CoroutineTaskLambda(true, manager, null))

            // Start a fresh session beginning now
            val session = TrackingSession(16, false)
            dataOwner.session = session
            session.start = TrackingPoint(0L, 0f)
            session.end = TrackingPoint(0L, 0f)
            session.startTimeMillis = Calendar.getInstance().timeInMillis
            session.currentPoint = null

            val snapshot = dataOwner.session.snapshot()
            dataOwner.stateFlow.value = snapshot
        } else {
            dataOwner.attach(entry)
            dataOwner.previousSample = null
            dataOwner.elapsedTime = 0L
            dataOwner.reset()

            val manager = dataOwner.manager
            manager.entry = entry
            manager.active = true
            val trackingScope = manager.scope as CoroutineScope
            trackingScope.launch(DispatcherHolder.dispatcher, block = CoroutineTaskLambda(false, manager, null))

            dataOwner.scope.launch(block = TrackingSyncCoroutine(dataOwner, entry, null, 0))
        }

        // Set before the loop starts, so isTracking returns true from here on.
        setTrackingState(TrackRecordingStatus.RUNNING)

        CrashLogHolder.assertions.ensureTrackingOnMainThread()

        // Cancelling the old job keeps at most one TrackingLoop running per service.
        trackingJob?.cancel()
        trackingJob = serviceScope.launch(block = TrackingLoop(this, entry, null))
    }

    fun setTrackingState(status: TrackRecordingStatus) {
        val state = TrackingState(status)
        serviceStateHolder.value = state

        trackingStateFlow.value = state
    }

    override fun onBind(intent: Intent?): IBinder {
        val serviceBinder = binder
        isBound = true
        return serviceBinder
    }

    override fun onCreate() {
        super.onCreate()

        trackingDataOwner = TrackingDataOwner(this, serviceScope)
        serviceActiveFlow.value = false

        CrashLogHolder.assertions.requireUiThread()

        serviceScope.launch(block = ServiceStartTask(this, null, 3))
    }

    override fun onDestroy() {
        super.onDestroy()

        // The scope is cancelled before the lock is released, so the loop stops before the CPU may
        // sleep.
        serviceScope.cancel()

        wakeLock?.let { lock ->
            if (lock.isHeld) {
                lock.release()
            }
        }
        wakeLock = null

        serviceActiveFlow.value = false
        val initialState = TrackingState(TrackRecordingStatus.INIT)
        // Only the companion flow is reset, so observers do not keep seeing RUNNING after the
        // service ends.
        trackingStateFlow.value = initialState

        CrashLogHolder.assertions.requireUiThread()
    }

    override fun onRebind(intent: Intent?) {
        super.onRebind(intent)
        isBound = true
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent returns START_STICKY straight away; Android passes null when it restarts a
        // sticky service. A missing extra reads as false.
        val extraSticky = intent?.getBooleanExtra("hk.gov.teldavia.mymaphk.tracking.EXTRA_STICKY", false) ?: return Service.START_STICKY
        // For example, with no sticky extra and status INIT the result is START_NOT_STICKY, while
        // the same call with status PAUSED returns START_STICKY.
        if (!extraSticky && !isTracking()) {
            return Service.START_NOT_STICKY
        }
        return Service.START_STICKY
    }

    override fun onTimeout(startId: Int) {
        CrashLogHolder.assertions.requireUiThread()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        isBound = false
        // Returning true makes later binds call onRebind, which sets isBound again.
        return true
    }
}
