package unnamed

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope

/** Whether something is served at url (a trail's profile image, FacilityVo.convertTrailInfo): its HEAD answers 200. Run on the IO dispatcher. */
class UrlCheckBlock(val url: String) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = try {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "HEAD"
        try {
            connection.responseCode == HttpURLConnection.HTTP_OK
        } finally {
            connection.disconnect()
        }
    } catch (e: IOException) {
        false
    }
}
