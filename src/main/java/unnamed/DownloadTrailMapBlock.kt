package unnamed

import android.graphics.BitmapFactory
import android.util.Log
import android.widget.Toast

import java.net.URL

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import gis.android.map.R

import hk.gov.teldavia.mymaphk.theme.hiking.HikingDetailActivity

/**
 * Downloads the trail's map (an image), closes the loading dialog and shows the map on the trail
 * detail's map page; a map that can't be had is told as not available.
 */
class DownloadTrailMapBlock(completion: Continuation<*>?, private val activity: HikingDetailActivity, private val url: String?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val map = try {
            URL(url).openStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            Log.e("DownloadTrailMap", "trail map failed: $url", e)
            null
        }
        withContext(Dispatchers.Main) {
            activity.progressDialog?.dismiss()
            if (map == null) {
                Toast.makeText(activity, R.string.trailsection_not_available, Toast.LENGTH_SHORT).show()
            } else {
                activity.mapFragment.show(map)
                activity.changeTabs3(3, true)
            }
        }
    }
}
