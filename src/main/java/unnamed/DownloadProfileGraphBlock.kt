/*
 * Fetches the bytes at url, then on the main thread opens ImageViewerActivity with them
 * Base64-encoded under encodedimage. A failed download is logged and the viewer still opens, just
 * without the extra.
 */
package unnamed

import android.content.Intent
import android.util.Base64
import android.util.Log

import java.net.URL

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import hk.gov.teldavia.mymaphk.activity.ImageViewerActivity
import hk.gov.teldavia.mymaphk.theme.hiking.HikingDetailActivity

/** Downloads a trail's profile graph (JPEG) and shows it in the image viewer (extra encodedimage). */
class DownloadProfileGraphBlock(completion: Continuation<*>?, private val activity: HikingDetailActivity, private val url: String) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any exception, a malformed url included, becomes null instead of ending the coroutine.
        val image = try {
            URL(url).readBytes()
        } catch (e: Exception) {
            Log.e("DownloadProfileGraph", "profile graph failed: $url", e)
            null
        }
        withContext(Dispatchers.Main) {
            val intent = Intent(activity, ImageViewerActivity::class.java)
            // NO_WRAP keeps the encoded text on one line.
            if (image != null) intent.putExtra("encodedimage", Base64.encodeToString(image, Base64.NO_WRAP))
            activity.startActivity(intent)
        }
    }
}
