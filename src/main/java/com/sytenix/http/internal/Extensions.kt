package com.sytenix.http.internal

import com.sytenix.httpcore.HttpOperation
import com.sytenix.httpcore.Response
import com.sytenix.httpcore.downloadToFile
import com.sytenix.httpcore.internal.HttpClientRequest
import com.sytenix.internal.jni.CoreFileRequest
import com.sytenix.internal.jni.CoreHTTPOperation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request as OkHttpRequest
import okhttp3.RequestBody.Companion.toRequestBody

import java.io.File
import java.io.IOException

/**
 * Status code for a successful request.
 */
internal const val HTTP_STATUS_CODE_SUCCESS: Int = 200

/**
 * A custom value object for a failed status code when the data is not recoverable.
 */
internal const val HTTP_STATUS_CODE_FAILED_NONRECOVERABLE: Int = -1

/**
 * A custom value object for a failed status code.
 */
internal const val HTTP_STATUS_CODE_FAILED_RECOVERABLE: Int = 0

/**
 * Empty ETag value, used when no ETag is returned.
 */
internal const val HTTP_NO_ETAG: String = ""

/**
 * Maximum byte length of the URL of a GET request, longer requests are sent as a POST.
 */
internal const val MAX_BYTE_LENGTH_URL_GET = 2047

/**
 * Convert from the internal core [CoreHTTPOperation] to the public [HttpOperation] type.
 */
internal fun CoreHTTPOperation.convertToPublic() : HttpOperation {
    return when (this) {
        CoreHTTPOperation.GET -> HttpOperation.Get
        CoreHTTPOperation.POST -> HttpOperation.Post
        CoreHTTPOperation.RAWPOST -> HttpOperation.RawPost
        CoreHTTPOperation.MULTIPARTPOST -> HttpOperation.MultipartPost
        else -> TODO("CoreHTTPOperation enum not implemented")
    }
}

/**
 * Converts a [HttpClientRequest] to a [OkHttpRequest].
 *
 * @return the [OkHttpRequest] representation of the given [HttpClientRequest].
 */
internal fun HttpClientRequest.toOkHttp() : OkHttpRequest {

    // The specific POST kinds and HEAD are checked first. Any other operation falls through to the
    // GET path below, which can still become a form POST.
    if (httpOperation == HttpOperation.RawPost) {
        return createRawPost()
    }

    if (httpOperation == HttpOperation.MultipartPost) {
        return createMultipartPost()
    }

    if (httpOperation == HttpOperation.Post) {
        return createPost()
    }

    if (httpOperation == HttpOperation.Head) {
        // A HEAD request carries only the URL and headers. Parameters are not sent.
        return OkHttpRequest.Builder().apply {
            method("HEAD", null)
            url(this@toOkHttp.url)
            for (header in this@toOkHttp.headers) {
                addHeader(header.name, header.value)
            }
        }.build()
    }

    // the following is the logic to create a GET request builder, but put in a POST if the URL
    // is too large.
    val requestBuilder = url.toHttpUrl().newBuilder()

    // add in the parameters
    parameters.forEach {
        // Parameters are encoded into the query and appended after any query already present in
        // url.
        requestBuilder.addQueryParameter(it.name, it.value)
    }
    val request = requestBuilder.build()

    // The limit applies to the UTF-8 byte length of the full encoded URL, query included. A
    // 2047-byte URL stays a GET; a 2048-byte one is sent as a form POST to the original url, with
    // the parameters in the body.
    val totalBytes = request.toString().toByteArray(Charsets.UTF_8)
    if (totalBytes.size > MAX_BYTE_LENGTH_URL_GET) {
        // we changing the request to a POST here if the url is too long
        return createPost()
    }

    // add any headers
    val headers = OkHttpRequest.Builder().apply {
        for (header in this@toOkHttp.headers) {
            addHeader(header.name, header.value)
        }
    }

    // now compose the real request
    return headers.method("GET", null).url(request).build()
}

/**
 * Create a multipart/form-data post request.
 */
private fun HttpClientRequest.createMultipartPost(): OkHttpRequest {
    val multipartBuilder = MultipartBody.Builder()
        .setType(MultipartBody.FORM)

    // Add in parameters.
    for (p in parameters) {
        val part = MultipartBody.Part.createFormData(
            name = p.name,
            filename = null,
            body = p.value.toRequestBody(
                contentType = null
            )
        )
        multipartBuilder.addPart(part)
    }

    // Add the file parts.
    for (part in fileParts) {
        val data = part.data
        // A content type that does not parse gives a null media type, so the part has no
        // Content-Type.
        val mediaType = part.contentType?.toMediaTypeOrNull()
        multipartBuilder.addFormDataPart(
            name = part.name,
            filename = part.filename,
            body = data.toRequestBody(mediaType)
        )
    }

    val multipartBody = multipartBuilder.build()

    // Now compose the post.
    return OkHttpRequest.Builder().apply {
        url(this@createMultipartPost.url)
        for (header in this@createMultipartPost.headers) {
            addHeader(header.name, header.value)
        }
        method("POST", multipartBody)
    }.build()
}

/**
 * Create a standard post request (form-urlencoded).
 */
private fun HttpClientRequest.createPost(): OkHttpRequest {
    // Put in the parameters, form encoded: FormBody encodes names and values with the same
    // character set.
    val postBody = FormBody.Builder().apply {
        for (p in parameters) {
            add(p.name, p.value)
        }
    }.build()

    // Now compose the post.
    return OkHttpRequest.Builder().apply {
        url(this@createPost.url)
        for (header in this@createPost.headers) {
            addHeader(header.name, header.value)
        }
        method("POST", postBody)
    }.build()
}

/**
 * Create a raw post request (byte array post)
 */
private fun HttpClientRequest.createRawPost(): OkHttpRequest {
    // A null rawData posts an empty body instead of failing.
    val body = rawData ?: ByteArray(0)

    val requestBuilder = OkHttpRequest.Builder().apply {
        url(this@createRawPost.url)
        for (header in this@createRawPost.headers) {
            addHeader(header.name, header.value)
        }
    }

    val mediaType = contentType.toMediaTypeOrNull()
    requestBuilder.method("POST", body.toRequestBody(mediaType))
    return requestBuilder.build()
}

/**
 * Adds every entry of [httpHeaders] as a header.
 *
 * @param httpHeaders the header names mapped to their values.
 * @return this builder.
 */
private fun OkHttpRequest.Builder.headers(httpHeaders: Map<String, String>): OkHttpRequest.Builder {
    httpHeaders.forEach {
        addHeader(it.key, it.value)
    }
    return this
}

/**
 * Get a usable status code back from a callback value.
 *
 * The receiver is either a [Response] or the [Throwable] of a failed result.
 * @return a usable status code.
 */
internal val Any.statusCode : Int get() {
    // A failure maps to 0, the recoverable code. Any other receiver is cast to Response, so an
    // object of another type throws ClassCastException.
    return when (this) {
        is Throwable -> HTTP_STATUS_CODE_FAILED_RECOVERABLE
        else -> (this as Response).code
    }
}

/**
 * Download the response body to the file at this request's file path.
 */
internal suspend fun CoreFileRequest.handleFileDownload(
    response: Response,
    progressListener: ((Long?, Long) -> Unit)?
) {
    withContext(Dispatchers.IO) {
        var tempFile: File? = null
        val body = response.body
        try {
            // Get the target file and check the directory.
            val downloadFile = File(filePath)
            // A missing parent directory, or a path with no parent, fails before any bytes are
            // written.
            if (downloadFile.parentFile?.exists() != true) {
                throw IllegalStateException("File download path does not exist: ${downloadFile.parentFile}")
            }

            // Set the total bytes to receive.
            setTotalBytesToReceive(body?.contentLength() ?: 0L)

            // Create the temporary file.
            tempFile = File.createTempFile(downloadFile.name.padEnd(3, '_'), null, downloadFile.parentFile)

            // Download the response to the temporary file.
            body?.downloadToFile(tempFile) { contentLength, bytesRead ->
                progressListener?.invoke(contentLength, bytesRead)
                setCurrentBytesReceived(bytesRead)
            }

            // Rename the temporary file to the target file.
            if (!tempFile.renameTo(downloadFile)) {
                throw IOException("Failed to rename temporary download file.")
            }
        } catch (t: Throwable) {
            // Remove the temporary file and fail the request.
            tempFile?.delete()
            handleResponseWithResponse(
                null,
                HTTP_NO_ETAG,
                body?.contentType(),
                HTTP_STATUS_CODE_FAILED_NONRECOVERABLE,
                t,
                null
            )
            return@withContext
        }
        tempFile?.delete()

        // Success reports the response's own status code with no ETag.
        handleResponseWithResponse(
            null,
            HTTP_NO_ETAG,
            body?.contentType(),
            response.code,
            null,
            null
        )
    }
}
