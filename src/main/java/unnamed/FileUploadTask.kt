package unnamed

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import com.google.gson.Gson
import com.google.gson.JsonParseException
import hk.gov.teldavia.mymaphk.crowdsource.data.entity.UploadRequest
import hk.gov.teldavia.mymaphk.crowdsource.data.entity.UploadResponse
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Uploads one file of a crowdsource submission as the multipart part "file", named by its upload
 * id. True once the service has it: stored now, or "Upload already exist" from an earlier try.
 * An unreadable file or a failed call answers false, and the task stays queued.
 */
class FileUploadTask(
    private val uploads: ConditionChecker,
    private val context: Context,
    private val uploadId: String,
    private val uri: Uri,
    private val continuation: Continuation<*>?
) : suspend () -> Boolean {

    override suspend fun invoke(): Boolean = send(uploads.holder, buildFileUploadRequest(context, uri, uploadId))

    companion object {

        /** The upload request of the file at uri, its file name the key plus the type's extension. */
        fun buildFileUploadRequest(context: Context, uri: Uri, key: String): UploadRequest? {
            val resolver = context.contentResolver
            val bytes = try {
                resolver.openInputStream(uri)?.use { it.readBytes() }
            } catch (e: IOException) {
                null
            } ?: return null
            val type = resolver.getType(uri)
                ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))
                ?: "application/octet-stream"
            val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type)
                ?: MimeTypeMap.getFileExtensionFromUrl(uri.toString()).takeIf { it.isNotEmpty() }
            val name = if (extension == null) key else "$key.$extension"
            return UploadRequest(MultipartBody.Part.createFormData("file", name, bytes.toRequestBody(type.toMediaTypeOrNull())))
        }

        /** Sends one upload; false for no request (an unreadable file). */
        suspend fun send(api: CrowdsourceApi, request: UploadRequest?): Boolean = withContext(Dispatchers.IO) {
            if (request == null) return@withContext false
            try {
                val response = api.upload(request.file).execute()
                val body = response.body()
                    ?: response.errorBody()?.string()?.let { Gson().fromJson(it, UploadResponse::class.java) }
                body != null && ((response.isSuccessful && body.success) || body.msg == "Upload already exist")
            } catch (e: IOException) {
                false
            } catch (e: JsonParseException) {
                false
            }
        }
    }
}
