/*
 * Walks the feedback wizard in FeedbackMapActivity, which next() advances by passing the primary
 * menu item to onHomeSelected and idling the looper. Program feedback goes from input straight to
 * confirm and posts the message and the attached photo. Map feedback passes through a location
 * step whose map viewpoint becomes the posted mapInfo. A granted location permission opens the
 * location map controller, and an invalid email keeps the wizard on input behind an alert.
 * Submitted forms are read from FeedbackEndpoints, which the submitting tests clear first so
 * single() sees only their own post.
 */
package hk.gov.teldavia.mymaphk.tools.feedback

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.Viewpoint
import gis.android.map.R
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import stubs.server.LocalServerRule
import stubs.server.feedback.FeedbackEndpoints
import unnamed.FeedbackStep
import unnamed.ImageState

/** The wizard's steps as the primary item moves it. */
@RunWith(RobolectricTestRunner::class)
class FeedbackWizardTest {

    @get:Rule val server = LocalServerRule()

    // Display-bound activity contexts, as on a device: the location map reads the display.
    @Before fun activityContexts() { System.setProperty("robolectric.createActivityContexts", "true") }

    /**
     * The property is cleared after each test, so later test classes get plain application
     * contexts again.
     */
    @After fun appContexts() { System.clearProperty("robolectric.createActivityContexts") }

    /**
     * mapInfo holds four comma-separated numbers, the same shape the map test later reads back
     * from the post.
     */
    private fun start(type: String) = Robolectric.buildActivity(
        FeedbackMapActivity::class.java,
        Intent().putExtra("feedbackType", type).putExtra("mapInfo", "1,836000.0,819000.0,5000.0")
    ).setup().get()

    private fun next(activity: FeedbackMapActivity) {
        // The primary menu item acts as Next. The idle lets the step change and its posted work
        // finish before the step is checked.
        activity.onHomeSelected(R.id.menuFeedbackPrimary)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun programFeedbackGoesFromInputStraightToConfirmAndIsSubmitted() {
        FeedbackEndpoints.clear()
        val activity = start("PROGRAM")
        activity.findViewById<EditText>(R.id.comments).setText("The search is slow")
        // a photo picked from the gallery for the first slot (the storage permission held)
        val photo = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        val uri = Uri.parse("content://media/external/images/media/7")
        // The content resolver serves the photo bytes for this URI, and the read permission is
        // granted before the slot is clicked.
        shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(photo) }
        shadowOf(activity.application).grantPermissions("android.permission.READ_EXTERNAL_STORAGE")
        val slot = activity.inputPanel!!.multiImageSelector!!.findViewById<View>(R.id.image)
        slot.performClick()
        // The slot starts ACTION_GET_CONTENT for a result. Feeding the URI back as that result
        // stands in for the user's pick.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(uri), activity.inputPanel!!.multiImageSelector!!.allSelectedImages)
        // The slot's parent view holds the slot's state, which must be ADDED after the pick.
        assertEquals(ImageState.ADDED, (slot.parent as ReportAttachmentImageView).currentState)
        next(activity)
        // Program feedback skips the location step.
        assertEquals(FeedbackStep.CONFIRM, activity.currentStep)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.confirm_panel).visibility)
        activity.findViewById<View>(R.id.submit).performClick()
        // The post completes off the main thread, so the loop polls for up to 10 seconds. After
        // that, single() fails if no post or more than one arrived.
        val end = System.currentTimeMillis() + 10_000
        while (FeedbackEndpoints.received.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5)
        }
        assertEquals("The search is slow", FeedbackEndpoints.received.single().fields["message"])
        // The file part named fileAttach must carry the photo's bytes exactly.
        assertArrayEquals(photo, FeedbackEndpoints.received.single().files.single { it.name == "fileAttach" }.bytes)
    }

    @Test
    fun mapFeedbackGoesThroughTheLocationStepAndSendsTheMapPlace() {
        FeedbackEndpoints.clear()
        val activity = start("MAP")
        // Index 1 of the report type spinner is chosen before the first Next.
        activity.findViewById<android.widget.Spinner>(R.id.feedback_report_type).setSelection(1)
        activity.findViewById<EditText>(R.id.comments).setText("Path closed")
        next(activity)
        assertEquals(FeedbackStep.LOCATION, activity.currentStep)
        // the user moves the location map to the place of the issue and zooms in
        activity.locationPanel!!.mapView!!.setViewpoint(Viewpoint(Point(835000.0, 818000.0, SpatialReference(2326)), 2000.0))
        next(activity)
        val end = System.currentTimeMillis() + 10_000
        // Here the move to confirm completes asynchronously, unlike in the program test, so it is
        // polled.
        while (activity.currentStep != FeedbackStep.CONFIRM && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5)
        }
        assertEquals(FeedbackStep.CONFIRM, activity.currentStep)
        activity.findViewById<View>(R.id.submit).performClick()
        // This deadline is ten seconds past the first one, so the submit gets its own wait.
        while (FeedbackEndpoints.received.isEmpty() && System.currentTimeMillis() < end + 10_000) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5)
        }
        val place = FeedbackEndpoints.received.single().fields["mapInfo"]!!.split(",").map { it.toDouble() }
        // Compared within 0.01, because the values pass through text.
        assertArrayEquals(doubleArrayOf(1.0, 835000.0, 818000.0, 2000.0), place.toDoubleArray(), 0.01)
    }

    @Test
    fun withTheLocationPermissionTheMapFeedbackFollowsTheDeviceLocation() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION")
        val activity = start("MAP")
        // Dexter asks through its own activity, which reports the held permission once shown.
        val ask = shadowOf(activity).nextStartedActivity
        Robolectric.buildActivity(com.karumi.dexter.DexterActivity::class.java, ask).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // isOpen on the location panel's controller shows that the map follows the device
        // location.
        assertEquals(true, activity.locationPanel!!.mvController!!.isOpen())
    }

    @Test
    fun anInvalidEmailStopsTheWizardWithItsMessage() {
        val activity = start("PROGRAM")
        activity.findViewById<EditText>(R.id.comments).setText("Please add bus stops")
        activity.findViewById<CheckBox>(R.id.receive_email).isChecked = true
        activity.findViewById<EditText>(R.id.email_address).setText("not-an-address")
        next(activity)
        // The step stays INPUT, and the latest dialog's message must be the invalid email string.
        assertEquals(FeedbackStep.INPUT, activity.currentStep)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.feedback_invalid_email),
            dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
    }
}
