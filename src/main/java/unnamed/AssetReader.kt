package unnamed

import android.content.Context
import java.io.IOException
import java.net.HttpURLConnection
import okhttp3.OkHttpClient
import okhttp3.Request

/** Reads the text a web-service address answers (the identify service). */
object AssetReader {

    private val client by lazy { OkHttpClient() }

    /**
     * The answer's text; null when the service has nothing at that address (HTTP 404). Throws
     * IOException when the request fails or answers another error. Blocking: run it off the main
     * thread.
     */
    @JvmStatic
    fun readAsset(context: Context, address: String): String? {
        client.newCall(Request.Builder().url(address).build()).execute().use { response ->
            if (response.code == HttpURLConnection.HTTP_NOT_FOUND) return null
            if (!response.isSuccessful) throw IOException("HTTP " + response.code + " for " + address)
            return response.body!!.string()
        }
    }
}
