package unnamed

import android.app.AlertDialog
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Toast
import gis.android.map.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Posts a feedback (FeedbackRequest.params) to its url as a multipart form: text values as fields,
 * a Bitmap as a JPEG file, a File as itself and a list of image Uris as one file part each under
 * the same name. The service answers "true" for a stored feedback. On success the callback
 * activity shows the submitted dialog, whose OK closes the host; otherwise it shows the failure
 * toast, and the form stays open for another try.
 */
class SubmitFeedbackTask(
    private val request: FeedbackRequest,
    private val continuation: Continuation<*>?,
    private val label: Byte
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = try {
            post()
        } catch (e: IOException) {
            null
        }
        withContext(Dispatchers.Main) { report(result == "true") }
    }

    private fun post(): String {
        val context = request.context!!
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
        for ((key, value) in request.params.orEmpty()) {
            when (value) {
                null -> {}
                is Bitmap -> {
                    val out = ByteArrayOutputStream()
                    value.compress(Bitmap.CompressFormat.JPEG, 90, out)
                    body.addFormDataPart(key, "$key.jpg", out.toByteArray().toRequestBody(JPEG))
                }
                is File -> body.addFormDataPart(key, value.name, value.asRequestBody(JPEG))
                is List<*> -> for (uri in value) {
                    uri as Uri
                    val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
                        ?: throw IOException("cannot read $uri")
                    body.addFormDataPart(key, uri.lastPathSegment ?: key, bytes.toRequestBody(JPEG))
                }
                else -> body.addFormDataPart(key, value.toString())
            }
        }
        val call = client.newCall(Request.Builder().url(request.url!!).post(body.build()).build())
        return call.execute().use { it.body?.string()?.trim() ?: "" }
    }

    private fun report(success: Boolean) {
        val activity = request.callback ?: return
        if (activity.isFinishing) return
        if (success) {
            AlertDialog.Builder(activity)
                .setTitle(R.string.feedback_submitted_title)
                .setMessage(R.string.feedback_submitted_message)
                .setPositiveButton(R.string.dialog_btn_ok) { dialog, _ ->
                    dialog.cancel()
                    request.host?.finish()
                }
                .show()
        } else {
            Toast.makeText(activity, R.string.message_submit_failure, Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        private val JPEG = "image/jpeg".toMediaType()

        private val client = OkHttpClient.Builder()
            .connectTimeout(30L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .build()
    }
}
