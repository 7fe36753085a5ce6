/*
 * Drives MyIntentService against the local server. Setup registers a device and two recipients
 * through the API clients, saves them in PrefsWrapper, initialises a test WorkManager with a
 * synchronous executor and creates the service. One test feeds a STILL activity-recognition
 * broadcast with a known last location and expects a notification, then an alert run whose
 * messages reach both addresses. The other sends the false-alarm broadcast and expects two
 * false-alarm messages. runWork marks a worker's constraints met and polls until it finishes,
 * since enqueued work does not run before that.
 */
package hk.gov.teldavia.sos

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Looper
import android.os.SystemClock

import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper

import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.DetectedActivity

import hk.gov.teldavia.sos.core.model.AddressType
import hk.gov.teldavia.sos.core.model.Recipient

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ServiceController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import stubs.server.LocalServerRule
import stubs.server.sos.SosEndpoints

import unnamed.IoConfig
import unnamed.PrefsHolder
import unnamed.PrefsWrapper
import unnamed.RecipientApiClient
import unnamed.RecipientSendApiClient

/** P5Me monitoring: a still user raises the alert; the alert and a cancel reach both recipients. */
@RunWith(RobolectricTestRunner::class)
class P5MeMonitoringTest {

    /**
     * The clients and workers talk to this local server; the assertions read what it received
     * through SosEndpoints.
     */
    @get:Rule val server = LocalServerRule()

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * One email and one SMS recipient, so an alert must go out to both address types.
     */
    private val recipients = listOf(
        Recipient("Mum", "mum@example.com", AddressType.EMAIL),
        Recipient("Brother", "85291234567", AddressType.SMS))
    private lateinit var controller: ServiceController<MyIntentService>
    private lateinit var service: MyIntentService

    @Before
    fun userWithTwoRecipientsAndTheService() = runBlocking {
        // SosEndpoints keeps its state between tests, so it is cleared before anything is
        // registered.
        SosEndpoints.clear()
        // WorkManager must be initialised in test mode before the service or its receivers enqueue
        // work. The synchronous executor runs each work on the calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
            Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // Registration returns the new device id. The recipient calls and the saved uuid both need
        // it.
        val deviceId = RecipientApiClient(PrefsHolder(0), 0).runRequest("Chan Tai Man") as String
        for (r in recipients) RecipientSendApiClient(PrefsHolder(0), 0).sendRecipient(r, deviceId)
        val prefs = PrefsWrapper(context, 2)
        // commit() writes before returning, so the uuid and name are stored before the service is
        // created.
        prefs.preferences().edit().putString("uuid", deviceId).putString("NAME", "Chan Tai Man").commit()
        prefs.saveRecipients(recipients)
        // Only create() is called; the tests reach the service through its fields and through
        // broadcasts.
        controller = Robolectric.buildService(MyIntentService::class.java).create()
        service = controller.get()
    }

    /** The service stops monitoring; its handler threads end with the test. */
    @After
    fun stopTheService() {
        // Destroying the service does not end the loopers of its handlers, so they are quit next.
        controller.destroy()
        // quitSafely lets each looper handle the messages already due and then stops it. The cast
        // gives fixedAlertRunner.handler the Handler type, so its looper can be reached.
        listOf(service.handler, service.sosLogic().handler, service.fixedAlertRunner.handler as android.os.Handler)
            .forEach { it.looper.quitSafely() }
    }

    /** Runs the enqueued work of one worker class with its network constraint met, to the end. */
    private fun runWork(worker: Class<*>) {
        val workManager = WorkManager.getInstance(context)
        // single() fails if this worker class was enqueued zero times or more than once, so it
        // also checks that exactly one work was enqueued.
        val work = workManager.getWorkInfosByTag(worker.name).get().single()
        WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(work.id)
        // Polls for up to 10 seconds in 20 ms steps. On timeout, the assertion below reports the
        // state the work was left in.
        val deadline = System.currentTimeMillis() + 10_000
        while (!workManager.getWorkInfoById(work.id).get()!!.state.isFinished && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(work.id).get()!!.state)
    }

    @Test
    fun stillUserRaisesTheAlertAndTheLocationReachesBothRecipients() {
        // The location the alert must carry; its latitude is checked on the alert message below.
        service.locationRequester().lastLocation = Location("fused").apply {
            latitude = 22.2819; longitude = 114.1589; accuracy = 12f; time = 1_700_000_000_000L
        }
        // started as AlertFragment starts it, with a short alert time (0 s: due once still)
        service.config = IoConfig(interval = 0, delay = 0, enabled = false)
        // The logic is started with a zero alert time before the recognition result arrives, so
        // the still report reaches logic that is already running.
        service.sosLogic().start(0)

        // Play activity recognition reports the user still
        val still = ActivityRecognitionResult(DetectedActivity(DetectedActivity.STILL, 100),
            System.currentTimeMillis(), SystemClock.elapsedRealtime())
        // The result is put under the extra key where ActivityRecognitionResult is carried in an
        // intent, so the receiver can extract it as it would a real report.
        context.sendBroadcast(Intent("recognition_receiver_action")
            .putExtra("com.google.android.location.internal.EXTRA_ACTIVITY_RESULT", still))
        shadowOf(Looper.getMainLooper()).idle()
        // The service handler's looper is drained as well, since idling the main looper does not
        // run that handler's messages.
        shadowOf(service.handler.looper).idle()

        val notifications = context.getSystemService(NotificationManager::class.java)
        // The notification with id 300 must be posted before the alert work is run.
        assertNotNull(shadowOf(notifications).getNotification(300))
        runWork(hk.gov.teldavia.sos.job.SendAlertWorker::class.java)
        // The alert addresses are compared as a set, so the order of sending does not matter. Only
        // the first alert's latitude is checked, to within 1e-9.
        val alerts = SosEndpoints.messages.filter { it.get("kind").asString == "alert" }
        assertEquals(recipients.map { it.address }.toSet(), alerts.map { it.get("toAddress").asString }.toSet())
        assertEquals(22.2819, alerts[0].get("lat").asDouble, 1e-9)
    }

    @Test
    fun cancellingTheAlertSendsTheFalseAlarmToBothRecipients() {
        // the alert notification's cancel action
        context.sendBroadcast(Intent("false_alarm_action").setPackage(context.packageName))
        // Delivers the broadcast so the false-alarm work is enqueued before runWork looks it up.
        shadowOf(Looper.getMainLooper()).idle()

        runWork(hk.gov.teldavia.sos.job.SendFalseAlarmWorker::class.java)
        // One false-alarm message for each of the two saved recipients.
        assertEquals(2, SosEndpoints.messages.count { it.get("kind").asString == "false-alarm" })
    }
}
