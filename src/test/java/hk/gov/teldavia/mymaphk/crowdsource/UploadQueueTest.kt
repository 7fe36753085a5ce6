/*
 * Checks one pass of the upload queue given a missing file and a readable one. The pass must
 * upload the readable file, keep the missing one queued, and end in FAILED. Recorded uploads are
 * cleared first, so only this pass's uploads are seen.
 */
package hk.gov.teldavia.mymaphk.crowdsource

import android.net.Uri
import java.io.File

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

import stubs.server.LocalServerRule
import stubs.server.feedback.CrowdsourceEndpoints

import unnamed.ConditionChecker
import unnamed.ConditionState
import unnamed.FileUploadTask
import unnamed.UploadQueueTask

/** The upload queue: a pass uploads what it can read and keeps the rest queued for the next pass. */
@RunWith(RobolectricTestRunner::class)
class UploadQueueTest {

    @get:Rule val server = LocalServerRule()
    @get:Rule val tmp = TemporaryFolder()

    @Before
    fun setUp() {
        CrowdsourceEndpoints.clear()
    }

    @Test
    fun anUnreadableFileStaysQueuedWhileTheOtherIsUploaded() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val uploads = ConditionChecker()
        val photo = File(tmp.root, "photo.jpg").apply { writeBytes(byteArrayOf(9, 8, 7)) }
        // gone.jpg is never written, so this task's file cannot be read.
        uploads.tasks.add(FileUploadTask(uploads, context, "CS000123_2_00002", Uri.fromFile(File(tmp.root, "gone.jpg")), null))
        uploads.tasks.add(FileUploadTask(uploads, context, "CS000123_1_00001", Uri.fromFile(photo), null))
        UploadQueueTask(uploads, null, 5).invoke(this)
        // One unreadable file makes the whole pass FAILED, even though the other file was
        // uploaded.
        assertEquals(ConditionState.FAILED, uploads.state.value)
        // The unreadable task stays queued for the next pass, while the uploaded one leaves the
        // queue.
        assertEquals(1, uploads.tasks.size)
        // Only the readable file arrives, named after its task with .jpg added.
        assertEquals(listOf("CS000123_1_00001.jpg"), CrowdsourceEndpoints.uploads.map { it.filename })
    }
}
