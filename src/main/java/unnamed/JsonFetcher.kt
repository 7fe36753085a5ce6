package unnamed

import android.content.Context
import com.google.gson.Gson
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.OkHttpClient
import okhttp3.Request

/** Blocking GET of a JSON document (the search services), read with Gson into the given type. */
object JsonFetcher {

    private val client by lazy { OkHttpClient() }

    /** Throws IOException when the request fails or answers no 2xx; run it off the main thread. The context may be null (ActionCoroutine kind 10 has none). */
    @JvmStatic
    fun fetch(context: Context?, url: String, type: Type): Any? {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP " + response.code + " for " + url)
            return Gson().fromJson(response.body!!.charStream(), type)
        }
    }
}
