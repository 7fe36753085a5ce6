/*
 * Walks the P5Me entry with ShadowPlayServicesPresent reporting Play services available, against
 * the local server and an online map screen. started waits on the main looper for the next
 * activity an activity starts and checks its class; follow then builds and shows that activity, so
 * chains of screens can be followed. The tests cover onboarding from the map menu through to
 * MainActivity, a failed device registration that leaves the splash open with an error dialog, and
 * a saved user with two recipients going straight to MainActivity.
 */
package hk.gov.teldavia.sos

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.PowerManager
import android.view.View
import android.widget.EditText
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

import gis.android.map.R

import hk.gov.teldavia.mymaphk.map.GihMapActivity
import hk.gov.teldavia.sos.intro.IntroActivity

import stubs.server.LocalServerRule
import stubs.server.sos.SosEndpoints

import unnamed.NameEditFragment
import unnamed.waitOnMainLooper
import unnamed.OnlineMapScreenRule
import unnamed.PrefsWrapper
import unnamed.RecipientOnboardingFragment

/** P5Me entry with Play services present: the device is registered, then the onboarding or, for a saved user with recipients, the main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPlayServicesPresent::class])
class P5MeOnboardingTest {

    @get:Rule val server = LocalServerRule()
    @get:Rule val screen = OnlineMapScreenRule()

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // SosEndpoints keeps its state between tests, so each test starts with no devices,
        // recipients or messages.
        SosEndpoints.clear()
    }

    /** The intent of the next activity [from] started (waited for), which must be [A]. */
    private inline fun <reified A : Activity> started(from: Activity): Intent {
        // Peeking leaves the intent queued while waiting; nextStartedActivity then takes it off
        // the queue.
        waitOnMainLooper { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        // component!! fails the test if the started intent names no component.
        assertEquals(A::class.java.name, intent.component!!.className)
        return intent
    }

    /** The next activity [from] started, built and shown. */
    private inline fun <reified A : Activity> follow(from: Activity): A =
        Robolectric.buildActivity(A::class.java, started<A>(from)).setup().get()

    @Test
    fun fromTheMapMenuWithoutAUserTheOnboardingLeadsToTheMainScreen() {
        // Location and activity-recognition permissions are granted before the flow starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        val map = Robolectric.buildActivity(GihMapActivity::class.java).setup().get()
        map.onOptionsItemSelected(RoboMenuItem(R.id.menuP5Me))
        // The map menu starts SplashActivity, which starts IntroActivity; by then the registered
        // device id is saved and known to the server.
        val intro = follow<IntroActivity>(follow<SplashActivity>(map))
        val deviceId = PrefsWrapper(app, 2).savedId()
        assertTrue(SosEndpoints.devices.containsKey(deviceId))

        val next = intro.findViewById<View>(R.id.next)
        // Two clicks pass the first slides. The third click lands on the name slide with the field
        // still blank, and the assertion below expects it not to advance.
        next.performClick()
        next.performClick()
        assertTrue("a blank name keeps the user on its slide", intro.currentSlide is NameEditFragment)
        intro.findViewById<EditText>(R.id.nameEditText).setText("Chan Tai Man")
        next.performClick()
        // The name is saved asynchronously, so the test waits for the stored value before checking
        // that the server has it for the device.
        waitOnMainLooper { PrefsWrapper(app, 2).savedName() == "Chan Tai Man" }
        assertEquals("Chan Tai Man", SosEndpoints.devices[deviceId])

        val recipientSlide = intro.currentSlide as RecipientOnboardingFragment
        // the address first, then the name (the screen's order)
        recipientSlide.addressEditText.setText("mum@example.com")
        recipientSlide.nameEditText.setText("Mum")
        next.performClick()
        // Marks the app as ignoring battery optimizations before done is clicked.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        intro.findViewById<View>(R.id.done).performClick()

        // MainActivity must receive the LANG extra "en".
        assertEquals("en", started<MainActivity>(intro).getStringExtra("LANG"))
        assertEquals(listOf("Mum" to "mum@example.com"), PrefsWrapper(app, 2).savedRecipients().map { it.name to it.address })
        // Exactly one recipient is on the server for the device, matching the one saved locally.
        assertEquals(1, SosEndpoints.recipients[deviceId]!!.size)
    }

    @Test
    fun aFailedRegistrationOnlyShowsTheErrorAndTheEntryStaysOpen() {
        // The local server fails the next registration, which is the splash's registration
        // request.
        SosEndpoints.failNextRegistration = true
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The failure arrives after the request, so the test waits until a dialog is showing.
        waitOnMainLooper { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(splash.getString(R.string.alert_add_device_error),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(splash.isFinishing)
        // The saved device id stays empty after the failed registration.
        assertEquals("", PrefsWrapper(app, 2).savedId())
    }

    @Test
    fun aSavedUserWithTwoRecipientsGoesToTheMainScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACTIVITY_RECOGNITION)
        val (deviceId, _) = savedUserWithTwoRecipients(app)
        PrefsWrapper(app, 2).preferences().edit().putInt("app.version", 1).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        started<MainActivity>(splash)
        // The splash must not register a second device; the server still knows only the saved id.
        assertEquals(setOf(deviceId), SosEndpoints.devices.keys)
        assertEquals(2, SosEndpoints.recipients[deviceId]!!.size)
    }
}
