/*
 * Opens the feedback map activity with a "PROGRAM" feedback type and taps the first empty image
 * slot of its image selector. With ACCESS_MEDIA_LOCATION granted, the tap should start an image
 * picker for a result. With nothing granted, it should request the two listed permissions instead.
 */
package unnamed

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import gis.android.map.R
import hk.gov.teldavia.mymaphk.tools.feedback.FeedbackMapActivity
import hk.gov.teldavia.mymaphk.tools.feedback.MultipleImageSelector
import hk.gov.teldavia.mymaphk.tools.feedback.ReportAttachmentImageView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.androidca.AndroidCaStore

@RunWith(RobolectricTestRunner::class)
class ImageAddClickListenerTest {

    @Before
    fun installCaStore() {
        AndroidCaStore.install()
    }

    /**
     * Tapping the feedback form's empty image slot with media access granted opens the image
     * picker (ACTION_GET_CONTENT for any image type).
     */
    @Test
    fun emptySlotOpensThePicker() {
        // The permission is granted on the application before the activity is built and tapped.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions("android.permission.ACCESS_MEDIA_LOCATION")
        val (activity, slot) = firstSlot()

        slot.findViewById<View>(R.id.image).performClick()

        // The picker is started for a result, so it shows up in the started-for-result queue
        // rather than the plain started-activity queue.
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        assertEquals("image/*", picker.type)
    }

    /** Without media access the tap asks for it (API 35: partial media access and media location) instead. */
    @Test
    fun withoutAccessTheTapAsksForIt() {
        val (activity, slot) = firstSlot()

        slot.findViewById<View>(R.id.image).performClick()

        // List equality checks both the permissions and their order.
        assertEquals(
            listOf("android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.ACCESS_MEDIA_LOCATION"),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList()
        )
    }

    private fun firstSlot(): Pair<FeedbackMapActivity, ReportAttachmentImageView> {
        val intent = Intent(RuntimeEnvironment.getApplication(), FeedbackMapActivity::class.java)
            .putExtra("feedbackType", "PROGRAM")
        // setup() takes the activity through create, start and resume, with the intent carrying
        // the feedback type.
        val activity = Robolectric.buildActivity(FeedbackMapActivity::class.java, intent).setup().get()
        // Runs posted work so the selector's slots exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val selector = activity.findViewById<MultipleImageSelector>(R.id.multiple_image_selector)
        // The first slot is the first child of the selector's first child group.
        return activity to ((selector.getChildAt(0) as ViewGroup).getChildAt(0) as ReportAttachmentImageView)
    }
}
