package unnamed

import android.util.Log

import okhttp3.OkHttpClient
import okhttp3.Request

/** Plain GET requests for small JSON documents (the map services' metadata). */
object CursorUtil {

    private val client by lazy { OkHttpClient() }

    /** GETs url with the given headers; the body as text, or null when the request fails or answers no 2xx. */
    @JvmStatic
    fun buildQuery(url: String, headers: Map<String, String>): String? {
        val request = Request.Builder().url(url)
        for ((name, value) in headers) request.header(name, value)
        return try {
            client.newCall(request.build()).execute().use { response ->
                if (response.isSuccessful) response.body?.string() else null
            }
        } catch (e: java.io.IOException) {
            Log.w("CursorUtil", "GET $url failed", e)
            null
        }
    }
}
