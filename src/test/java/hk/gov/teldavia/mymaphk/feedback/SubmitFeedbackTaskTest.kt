/*
 * Sends one feedback request through SubmitFeedbackTask to the local server and checks what the
 * feedback endpoint recorded. The request mixes text fields with a bitmap and a file Uri, and the
 * test expects the text as form fields and the other two as files. The task runs on an IO
 * coroutine while the main looper is pumped, so any work it posts there can run. Pressing OK on
 * the resulting dialog is expected to finish the activity.
 */
package hk.gov.teldavia.mymaphk.feedback

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

import stubs.server.LocalServerRule
import stubs.server.feedback.FeedbackEndpoints

import unnamed.ApiConstants
import unnamed.FeedbackRequest
import unnamed.SubmitFeedbackTask

/** A MAP feedback (comment, e-mail, report type, map screenshot, one image) reaches the feedback service. */
@RunWith(RobolectricTestRunner::class)
class SubmitFeedbackTaskTest {

    @get:Rule val server = LocalServerRule()
    @get:Rule val tmp = TemporaryFolder()

    @Before
    fun setUp() {
        // This empties received, so single() below counts only this test's request.
        FeedbackEndpoints.clear()
    }

    @Test
    fun mapFeedbackIsReceivedWithItsFieldsAndTheActivityClosesOnOk() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Four known bytes let the uploaded file's content be compared exactly.
        val image = File(tmp.root, "photo1.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        val request = FeedbackRequest().apply {
            callback = activity; host = activity; context = activity
            url = ApiConstants.FEEDBACK_URL
            // linkedMapOf keeps insertion order, and the files are expected in that same order.
            params = linkedMapOf(
                "email" to "user@example.com", "message" to "Path closed", "categoryId" to "road",
                "mapInfo" to "1,836000.0,819000.0,5000.0",
                "fileMapScreen" to Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888),
                "fileAttach" to listOf(Uri.fromFile(image)))
        }
        // The task is invoked with its coroutine scope, and the loop pumps the main looper every 5
        // ms with no timeout until the job completes.
        val job = CoroutineScope(Dispatchers.IO).launch { SubmitFeedbackTask(request, null, 1)(this) }
        while (!job.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        shadowOf(Looper.getMainLooper()).idle()

        val form = FeedbackEndpoints.received.single()
        assertEquals("Path closed", form.fields["message"])
        assertEquals("user@example.com", form.fields["email"])
        assertEquals("road", form.fields["categoryId"])
        assertEquals("1,836000.0,819000.0,5000.0", form.fields["mapInfo"])
        assertEquals(listOf("fileMapScreen", "fileAttach"), form.files.map { it.name })
        assertEquals(listOf<Byte>(1, 2, 3, 4), form.files[1].bytes.toList())
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
