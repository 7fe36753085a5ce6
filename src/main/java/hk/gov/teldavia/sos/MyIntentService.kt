/*
 * Runs as a sticky service that watches for a user staying inactive too long and raises a
 * stationary alert. An ActivityMonitor holds an AlertChecker with lastActiveTime and interval in
 * seconds; periodicCheck runs tick on a dedicated HandlerThread, and tick reschedules itself
 * through scheduleNextCheck, refreshes the foreground notification and, when monitoring is started
 * and the checker is due, calls triggerStationaryAlert. That method shows a numbered notification,
 * plays a sound, sends the last location, logs analytics and sets stateFlow to ALERT. While a
 * client is bound the service stays in the background; on unbind with monitoring started it
 * promotes itself to foreground with notification 100. sendFalseAlarm, stopMonitoring and
 * stopAlerts undo an alert or tear monitoring down, and onDestroy quits all three handler threads.
 */
package hk.gov.teldavia.sos

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.PowerManager
import android.os.SystemClock

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager

import com.google.android.gms.location.DetectedActivity
import com.google.firebase.analytics.FirebaseAnalytics

import gis.android.map.R

import hk.gov.teldavia.sos.data.request.SendLocationMode
import hk.gov.teldavia.sos.job.SendFalseAlarmWorker
import hk.gov.teldavia.sos.notification.NotifDeleteReceiver

import java.util.Date
import java.util.LinkedHashSet
import java.util.Objects

import kotlinx.coroutines.flow.MutableStateFlow

import unnamed.ActivityMonitor
import unnamed.AlertChecker
import unnamed.AlertState
import unnamed.Analytics
import unnamed.CommonUtils
import unnamed.CrashLogHolder
import unnamed.FalseAlarmReceiver
import unnamed.IntervalTimer
import unnamed.IoConfig
import unnamed.JobResultLambda
import unnamed.LocalBinder
import unnamed.LocationAlertHelper
import unnamed.LocationRequester
import unnamed.MessageRelay
import unnamed.NotificationFactory
import unnamed.NotificationHelper
import unnamed.SensorMonitor
import unnamed.SoundUtil
import unnamed.StationaryAlertTask
import unnamed.TaskDispatcher
import unnamed.TimeUtils
import unnamed.TypedHolder

class MyIntentService : Service() {

    companion object {
        const val defaultFlag = 0
    }

    val binder = LocalBinder(
        this
    )
    lateinit var sosLogic: ActivityMonitor
    lateinit var locationRequester: LocationRequester
    /**
     * Incremented once per triggered alert; its text is the count shown in the alert notification.
     */
    var alertCount = 0
    lateinit var soundUtil: SoundUtil
    lateinit var localBroadcastManager: LocalBroadcastManager

    /**
     * stopAlerts releases it only while it is held and then clears it.
     */
    var wakeLock: PowerManager.WakeLock? = null
    @JvmField var isForeground: Boolean = false
    val falseAlarmReceiver = FalseAlarmReceiver(
        this,
        0
    )
    val deleteNotifReceiver = NotifDeleteReceiver()
    /**
     * stopMonitoring copies its interval back into the alert checker; here it starts at 0.
     */
    var config = IoConfig(interval = 0, delay = 0, enabled = false)

    val handler: Handler
    val periodicCheck: Runnable
    val intervalTimer = IntervalTimer()
    val locationSender = LocationAlertHelper(7)

    val updateReceiver = FalseAlarmReceiver(
        this,
        1
    )

    var alertNotification: MessageRelay? = null

    /**
     * Starting the thread in the constructor means handler and periodicCheck exist before
     * onCreate, and every periodic check runs off the main thread. onDestroy quits this looper.
     */
    init {
        val handlerThread = HandlerThread(MyIntentService::class.java.simpleName)
        handlerThread.start()
        handler = Handler(handlerThread.looper)
        periodicCheck = Runnable { tick() }
    }

    /**
     * Starts at STOP, moves to ALERT in triggerStationaryAlert and back to STOP in stopMonitoring;
     * stateFlowAlias is the same object.
     */
    val stateFlow: MutableStateFlow<AlertState> = MutableStateFlow(AlertState.STOP)
    val stateFlowAlias: MutableStateFlow<AlertState> = stateFlow

    lateinit var fixedAlertRunner: StationaryAlertTask
    val checkRunnable = JobResultLambda(this, 27)

    override fun onCreate() {
        sosLogic = ActivityMonitor(this)

        // The checker starts with lastActiveTime at now and an interval of 120, which
        // scheduleNextCheck treats as seconds by multiplying by 1000.
        val logic = sosLogic()
        val owner = logic.service
        logic.stepChecker = SensorMonitor(owner)
        val checker = AlertChecker()
        checker.interval = 120
        checker.lastActiveTime = TimeUtils.now()
        logic.alertChecker = checker
        logic.activityChecker = TypedHolder(owner)

        locationRequester = LocationRequester(
            this
        )
        localBroadcastManager = LocalBroadcastManager.getInstance(this)

        // From Android 13 the platform overload takes RECEIVER_NOT_EXPORTED directly;
        // ContextCompat accepts the same flag on older versions. In both branches the two
        // receivers are registered as not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(falseAlarmReceiver, IntentFilter("false_alarm_action"),
                Context.RECEIVER_NOT_EXPORTED)
            registerReceiver(
                deleteNotifReceiver, IntentFilter("mypackage.action.delete_notif"),
                Context.RECEIVER_NOT_EXPORTED)
        } else {
            ContextCompat.registerReceiver(
                this, falseAlarmReceiver, IntentFilter("false_alarm_action"),
                ContextCompat.RECEIVER_NOT_EXPORTED)
            ContextCompat.registerReceiver(
                this,
                deleteNotifReceiver,
                IntentFilter("mypackage.action.delete_notif"),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }

        // The update broadcast goes through LocalBroadcastManager, so only senders in this process
        // reach it.
        localBroadcastManager.registerReceiver(
            updateReceiver, IntentFilter("Broadcast_Update")
        )
        soundUtil = SoundUtil(this)

        val requester = locationRequester()
        // The stationary runner gets its own HandlerThread; triggerStationaryAlert and stopAlerts
        // remove its task from that handler.
        val runner = StationaryAlertTask(0)
        runner.service = this
        runner.deleteReceiver = deleteNotifReceiver
        runner.locationRequester = requester
        runner.interval = 15
        val runnerThread = HandlerThread(StationaryAlertTask::class.java.simpleName)
        runnerThread.start()
        runner.handler = Handler(runnerThread.looper)
        runner.task = TaskDispatcher(runner, 26)
        fixedAlertRunner = runner
    }

    /**
     * START_STICKY asks the system to recreate the service after killing it; the intent, which may
     * then be null, is not read.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_STICKY
    }

    /**
     * stopForeground(true) also removes notification 100 while a client is bound.
     */
    override fun onBind(intent: Intent): IBinder {
        stopForeground(true)
        isForeground = false
        return binder
    }

    /**
     * Returning true makes later binds arrive in onRebind rather than onBind. The service is
     * promoted to foreground only when monitoring has started.
     */
    override fun onUnbind(intent: Intent): Boolean {
        if (sosLogic.started) {
            startForeground(100, buildForegroundNotification())
            isForeground = true
        }
        return true
    }

    override fun onRebind(intent: Intent) {
        stopForeground(true)
        isForeground = false
        super.onRebind(intent)
    }

    /**
     * stopAlerts runs first, so pending callbacks are removed before the loopers quit; quitSafely
     * still delivers messages that are already due.
     */
    override fun onDestroy() {
        stopAlerts()
        unregisterReceiver(falseAlarmReceiver)
        unregisterReceiver(deleteNotifReceiver)
        localBroadcastManager.unregisterReceiver(
            updateReceiver
        )
        (soundUtil.soundPool as SoundPool).release()
        handler.looper.quitSafely()
        (fixedAlertRunner.handler as Handler).looper.quitSafely()
        sosLogic.handler.looper.quitSafely()
    }

    /**
     * The alert notification is stored both here and in deleteNotifReceiver, so sendFalseAlarm and
     * the delete receiver act on the same object; its timeoutTask runs after 60000 ms unless
     * sendFalseAlarm removes it.
     */
    fun triggerStationaryAlert() {
        val logger = CrashLogHolder.logger

        alertCount++
        logger.log()

        val count = alertCount.toString()
        val time = CommonUtils.formatTime(Date().time)
        val notification = MessageRelay(this, count, time)
        notification.notifier.showAlert(count, time, true)
        notification.handler.postDelayed(notification.timeoutTask, 60000L)
        alertNotification = notification
        deleteNotifReceiver.alertNotification = notification

        val sound = soundUtil
        (sound.soundPool as SoundPool).stop(sound.streamId)
        // The previous stream is stopped first so alerts never overlap; a SoundPool loop value of
        // 3 plays the sound four times in all.
        sound.streamId = (sound.soundPool as SoundPool).play(sound.soundId, 1.0f, 1.0f, 1, 3, 1.0f)

        logger.log()

        val location = locationRequester().lastLocation as Location
        LocationAlertHelper.sendLocationAlert(
            this,
            location,
            SendLocationMode.STATIONARY,
            location.time,
            0
        )

        val uuid = getSharedPreferences("sos_poc_preference", Context.MODE_PRIVATE).getString("uuid", "")
        val analytics = Analytics(Objects.requireNonNull(uuid))
        // The interval logged as stationary_time is in seconds, for example 120.
        val stationaryTime = sosLogic().alertChecker.interval
        (analytics.firebaseAnalytics as FirebaseAnalytics).logEvent(
            "p5me_alert",
            Bundle().apply { putInt("stationary_time", stationaryTime) }
        )

        (fixedAlertRunner.handler as Handler).removeCallbacks(fixedAlertRunner.task as TaskDispatcher)

        // Set last, after the notification, sound, location send and analytics have all been
        // issued.
        stateFlow.value = AlertState.ALERT
    }

    /**
     * Synchronized on the service. The next check is scheduled first, so checks keep running even
     * when this returns early because monitoring is stopped or nothing is due.
     */
    fun tick() {
        synchronized(this) {
            scheduleNextCheck()
            if (isForeground) {
                val notification = buildForegroundNotification()
                (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).notify(100, notification)
            }

            intervalTimer.update(minOf(sosLogic().alertChecker.lastActiveTime, Long.MAX_VALUE))

            if (sosLogic.started && sosLogic.alertChecker.isDue()) {
                triggerStationaryAlert()
            } else {
                return
            }

            // Once alertCount reaches Int.MAX_VALUE, monitoring stops instead of continuing.
            if (alertCount > 2147483646) {
                stopMonitoring()
                return
            }

            sosLogic.stop()

            // Removing before posting keeps at most one checkRunnable pending, 2000 ms after the
            // alert.
            handler.run {
                removeCallbacks(checkRunnable)
                postDelayed(checkRunnable, 2000L)
            }
        }
    }

    /**
     * Cancels alert notification 300 and its pending timeout, then posts a silent notice on
     * "channel_other".
     */
    fun sendFalseAlarm() {
        CrashLogHolder.logger.log()
        val current = alertNotification
        if (current != null) {
            current.notifier.manager.cancel(300)
            current.handler.removeCallbacks(current.timeoutTask)
        }

        val helper = NotificationHelper(this)
        val builder = NotificationCompat.Builder(this, "channel_other")
        builder.setContentTitle(getString(R.string.notification_false_alarm_title))
        builder.setContentText(getString(R.string.notification_false_alarm_content))
        builder.setSmallIcon(R.drawable.ic_baseline_cancel_36)
        builder.setVibrate(null)
        builder.setSilent(true)
        builder.setContentIntent(NotificationFactory.contentIntent(this))
        val notification = builder.build()

        // The id falls in 0..99998, so repeated notices usually do not replace one another.
        val id = Math.random().times(99999).toInt()
        helper.manager.notify(id, notification)

        val requestBuilder = OneTimeWorkRequest.Builder(SendFalseAlarmWorker::class.java)
        val triggers = LinkedHashSet<Constraints.ContentUriTrigger>()
        // The work runs only with a connected network; no content URI triggers are set.
        val constraints = Constraints(
            NetworkType.CONNECTED,
            false,
            false,
            false,
            false,
            -1L,
            -1L,
            triggers.toSet()
        )
        requestBuilder.setConstraints(constraints)
        // If expedited quota is used up, the request runs as ordinary work instead of being
        // dropped.
        requestBuilder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
        WorkManager.getInstance(this).enqueue(requestBuilder.build())

        val uuid = getSharedPreferences("sos_poc_preference", Context.MODE_PRIVATE).getString("uuid", "")
        (Analytics(Objects.requireNonNull(uuid)).firebaseAnalytics as FirebaseAnalytics)
            .logEvent("p5me_false_alarm", null)
    }

    fun scheduleNextCheck() {
        if (sosLogic.started) {
            // Removing first keeps at most one periodicCheck pending.
            handler.run {
                removeCallbacks(
                    periodicCheck
                )
                val logic = sosLogic()
                val interval = logic.alertChecker.interval.toLong()
                val intervalMillis = interval * 1000L
                val checker = logic.alertChecker
                // Once the interval has passed, poll every second while no alert is due;
                // otherwise wait for the rest of the interval.
                var timeout = 1000L
                if (TimeUtils.now() - checker.lastActiveTime > checker.interval * 1000) {
                    if (logic.alertChecker.isDue()) {
                        timeout = intervalMillis
                    }
                } else {
                    // Example: interval 120 and last activity 30 s ago give 120000 + t − 30000 − t
                    // = 90000 ms. A lastActiveTime of Long.MAX_VALUE gives 2000 × 120 = 240000 ms.
                    timeout = if (logic.alertChecker.lastActiveTime != Long.MAX_VALUE)
                        logic.alertChecker.lastActiveTime + intervalMillis - Date().time
                    else
                        2000L * interval
                }
                CrashLogHolder.logger.log()
                postDelayed(periodicCheck, timeout)
            }
        } else {
            CrashLogHolder.logger.log()
        }
    }

    /**
     * The checker's interval is reset from config, which is 0 unless config was replaced. stopSelf
     * ends the service once no client is bound.
     */
    fun stopMonitoring() {
        stopAlerts()
        sosLogic().alertChecker.interval = config.interval
        stopForeground(true)
        isForeground = false
        stopSelf()
        CrashLogHolder.logger.log()

        stateFlow.value = AlertState.STOP

    }

    /**
     * Stops the monitor, the stationary runner's task, location updates, any held wake lock and
     * the current sound stream.
     */
    fun stopAlerts() {
        sosLogic().stop()
        (fixedAlertRunner.handler as Handler).removeCallbacks(fixedAlertRunner.task as TaskDispatcher)
        locationRequester().stopUpdates()

        if (wakeLock?.isHeld == true) {
            wakeLock?.release()
            wakeLock = null
        }
        (soundUtil.soundPool as SoundPool).stop(soundUtil.streamId)
    }

    fun buildForegroundNotification(): Notification {
        val state = sosLogic()
            .currentState
        val startTime = state.timestamp
        val elapsedRealtime = SystemClock.elapsedRealtime()
        CommonUtils.formatTime(Date(System.currentTimeMillis() - (elapsedRealtime - startTime)).time)
        val last = minOf(sosLogic().alertChecker.lastActiveTime, Long.MAX_VALUE)
        // Example: last activity at 10:00:00 with interval 120 gives a next check of 10:02:00,
        // which is also passed to foregroundBuilder.
        val next = last + sosLogic().alertChecker.interval * 1000

        // Only STILL shows the last-active and next-check times.
        val content = when (state.activityType) {
            DetectedActivity.STILL -> getString(
                R.string.notification_foreground_content_still,
                CommonUtils.formatTime(minOf(sosLogic().alertChecker.lastActiveTime, Long.MAX_VALUE)),
                CommonUtils.formatTime(next))

            else -> getString(R.string.notification_foreground_content_moving)
        }
        return NotificationFactory
            .foregroundBuilder(
                this,
                content,
                next
            ).build()
    }


    fun locationRequester(): LocationRequester = locationRequester
    fun sosLogic(): ActivityMonitor = sosLogic

}
