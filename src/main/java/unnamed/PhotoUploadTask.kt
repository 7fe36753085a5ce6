package unnamed

import android.net.Uri
import hk.gov.teldavia.mymaphk.crowdsource.upload.MainActivity
import kotlin.coroutines.Continuation

/**
 * Uploads photo number index of a submission, named photoId_index, through the screen's upload
 * model; each photo taken counts in its batch.
 */
class PhotoUploadTask(
    private val batch: PhotoBatch,
    private val activity: MainActivity,
    private val photoId: String,
    private val photo: Uri,
    private val index: Int,
    private val continuation: Continuation<*>?
) : suspend () -> Boolean {

    override suspend fun invoke(): Boolean {
        val request = FileUploadTask.buildFileUploadRequest(activity, photo, "${photoId}_$index")
        val uploaded = FileUploadTask.send(activity.viewModel.holder, request)
        if (uploaded) batch.uploaded()
        return uploaded
    }
}
