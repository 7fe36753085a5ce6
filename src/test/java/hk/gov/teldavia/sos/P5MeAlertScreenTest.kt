/*
 * These tests open MainActivity against a created MyIntentService that is registered as
 * bindService's result. Setup adds a local server rule, a test WorkManager that runs work on the
 * calling thread, granted permissions and a saved user with two recipients. Tests start monitoring
 * through AlertFragment's controls and read the outcome from service.sosLogic(), service.config
 * and service.stateFlow. One test forces an alert by backdating lastActiveTime and calling tick,
 * then stop must enqueue one SendFalseAlarmWorker; another empties the recipients and expects the
 * error dialog. After each test the service is destroyed and the loopers of its three handlers are
 * quit.
 */
package hk.gov.teldavia.sos

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper

import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper

import com.google.android.material.slider.Slider

import hk.gov.teldavia.sos.job.SendFalseAlarmWorker

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog

import gis.android.map.R

import stubs.server.LocalServerRule
import stubs.server.sos.SosEndpoints

import unnamed.AlertState
import unnamed.PrefsWrapper

/** P5Me main screen: the alert time and mode picked on AlertFragment start MyIntentService's monitoring; the alert shows on it, and stop after an alert sends the false alarm. */
@RunWith(RobolectricTestRunner::class)
class P5MeAlertScreenTest {

    @get:Rule val server = LocalServerRule()

    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var serviceController: ServiceController<MyIntentService>
    private lateinit var service: MyIntentService

    @Before
    fun userWithRecipientsTheServiceAndTheScreen() {
        // Called before each test, before any screen talks to the server.
        SosEndpoints.clear()
        // With SynchronousExecutor, enqueued work runs at once on the enqueuing thread, so its
        // work info can be read right after.
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
            Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        savedUserWithTwoRecipients(context)

        // the host's bindService hands the fragment the running service's binder
        serviceController = Robolectric.buildService(MyIntentService::class.java).create()
        service = serviceController.get()
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
            ComponentName(context, MyIntentService::class.java), service.onBind(Intent()))
    }

    @After
    fun endTheService() {
        serviceController.destroy()
        // quitSafely lets messages already due run and then ends each of the three handlers'
        // loops.
        listOf(service.handler, service.sosLogic().handler, service.fixedAlertRunner.handler as android.os.Handler)
            .forEach { it.looper.quitSafely() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idling after setup runs the fragment's bind and first render before a test touches the
     * views.
     */
    private fun openScreen(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    @Test
    fun pickedAlertTimeAndFixedModeStartMonitoring() {
        val activity = openScreen()
        // 15 minutes (slider position 1), fixed-interval alerts on
        val fragmentViewModel = (activity.supportFragmentManager.fragments.single() as unnamed.AlertFragment).viewModel
        // Setting the view model's scale to 1 moves the slider to position 1, which the next line
        // confirms on the view.
        fragmentViewModel.scale.value = 1f
        assertEquals(1f, activity.findViewById<Slider>(R.id.slider_alert_time).value)
        activity.findViewById<android.widget.CheckBox>(R.id.cb_fixed_mode).isChecked = true
        activity.findViewById<android.view.View>(R.id.btn_start).performClick()
        idle()

        assertTrue(service.sosLogic().started)
        // 900 s is the 15 minutes of slider position 1.
        assertEquals(900, service.sosLogic().alertChecker.interval)
        assertEquals(900, service.config.interval)
        assertTrue(service.config.enabled)
        assertEquals(AlertState.STARTED_1ST, service.stateFlow.value)
        assertTrue(activity.findViewById<android.view.View>(R.id.btn_stop).isEnabled)
    }

    @Test
    fun stopAfterAnAlertSendsTheFalseAlarm() {
        val activity = openScreen()
        activity.findViewById<android.view.View>(R.id.btn_start).performClick()
        idle()
        // still for two hours, longer than the alert time (1 hour, where the slider starts): the
        // service's next check raises the alert, which the screen shows
        service.sosLogic().alertChecker.lastActiveTime = System.currentTimeMillis() - 2 * 3600_000L
        service.tick()
        idle()
        assertEquals(activity.getString(R.string.alert_desc_alert),
            activity.findViewById<android.widget.TextView>(R.id.tv_alert_desc).text.toString())

        activity.findViewById<android.view.View>(R.id.btn_stop).performClick()
        idle()

        assertFalse(service.sosLogic().started)
        assertEquals(AlertState.STOP, service.stateFlow.value)
        // Work is looked up by the worker's class name as tag, and exactly one entry must exist.
        val work = WorkManager.getInstance(context).getWorkInfosByTag(SendFalseAlarmWorker::class.java.name).get()
        assertEquals(1, work.size)
    }

    @Test
    fun withoutRecipientsStartShowsTheErrorAndDoesNotMonitor() {
        // Replaces the two recipients saved in setup with none, before the screen opens.
        PrefsWrapper(context, 2).saveRecipients(emptyList())
        val activity = openScreen()
        activity.findViewById<android.view.View>(R.id.btn_start).performClick()
        idle()

        assertFalse(service.sosLogic().started)
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The dialog's message view must show the no-recipients text.
        assertEquals(activity.getString(R.string.alert_no_recipients),
            dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
    }
}
