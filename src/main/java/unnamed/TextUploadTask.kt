/*
 * Turns a submission's text into one multipart form part and hands it to FileUploadTask.send with
 * the checker's holder. Whatever that send returns becomes the task's Boolean result.
 */
package unnamed

import hk.gov.teldavia.mymaphk.crowdsource.data.entity.UploadRequest
import kotlin.coroutines.Continuation
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/** Uploads the text of a submission as a text file named by its upload id. */
class TextUploadTask(
    private val uploads: ConditionChecker,
    private val uploadId: String,
    private val text: String,
    private val continuation: Continuation<*>?,
    private val label: Int
) : suspend () -> Boolean {

    override suspend fun invoke(): Boolean {
        // The bytes are UTF-8, which matches the charset named in the media type, so non-ASCII
        // text arrives intact.
        val body = text.toByteArray(Charsets.UTF_8).toRequestBody("text/plain; charset=utf-8".toMediaType())
        return FileUploadTask.send(uploads.holder, UploadRequest(MultipartBody.Part.createFormData("file", "$uploadId.txt", body)))
    }
}
