package unnamed

import android.content.Context
import android.content.Intent
import com.sytenix.mapping.view.GraphicsOverlay
import com.sytenix.mapping.view.MapView
import hk.gov.teldavia.mymaphk.tools.offline.downloader.DownloadIB20000Service
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/**
 * The offline map download mode of the main map (OfflineDownloadActionMode): its overlays on the
 * map (the area's boundary, the area to download and a mask over the rest) and the date of the
 * IB20000 map on the server (baseUrl + /last_update/android, seconds since the epoch), which
 * decides on confirmation whether there is anything new to download.
 */
class PreferenceHolder(@JvmField val geoView: MapView) {

    @JvmField
    val context: Context = geoView.context

    @JvmField
    val boundaryOverlay = GraphicsOverlay()

    @JvmField
    val downloadOverlay = GraphicsOverlay()

    @JvmField
    val maskOverlay = GraphicsOverlay()

    /** True while the download mode is on. */
    @JvmField
    var overlayActive = false

    /** The server's date of the map; 0 until it is fetched. */
    @JvmField
    @Volatile
    var serverTimestamp = 0L

    /** Clears the download area and the fetched date, and shows the overlays again. */
    fun reset() {
        downloadOverlay.graphics.clear()
        serverTimestamp = 0L
        boundaryOverlay.isVisible = true
        downloadOverlay.isVisible = true
        maskOverlay.isVisible = true
    }

    /** Fetches the server's date of the map from url (baseUrl + /last_update/android). */
    fun fetchLastUpdate(url: String): Job = CoroutineScope(Dispatchers.IO).launch {
        val response = CursorUtil.buildQuery(url, emptyMap()) ?: return@launch
        try {
            serverTimestamp = JSONObject(response).getLong("timestamp")
        } catch (e: JSONException) {
            CrashLogHolder.logger.warn(arrayOf<Any>(e.toString()))
        }
    }

    /**
     * Whether the server has a map newer than the installed one: always when none is installed
     * (no file or an empty one), else when the server's date is after the database's.
     */
    fun isUpdateAvailable(): Boolean {
        val database = context.getDatabasePath("ib20000_offline_map.db")
        if (!database.exists() || database.length() <= 0L) {
            return true
        }
        return serverTimestamp > database.lastModified() / 1000L
    }

    /** The confirmed download, run on the IO dispatcher (startDownload). */
    fun confirmDownload(): Job = GlobalScope.launch(Dispatchers.IO) { startDownload() }

    /**
     * The confirmed download (ActivityTaskRunner case 5): with something new to download
     * DownloadIB20000Service gets START, then each branch runs its UI task on the main dispatcher:
     * the downloading prompt, or the up-to-date message (OfflineMapToastTask 0 / 1).
     */
    suspend fun startDownload() {
        if (isUpdateAvailable()) {
            val intent = Intent(context, DownloadIB20000Service::class.java)
            intent.putExtra("control_cmd", LifecycleState.START)
            context.startService(intent)
            withContext(Dispatchers.Main, toast(0))
        } else {
            withContext(Dispatchers.Main, toast(1))
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun toast(mode: Int): suspend CoroutineScope.() -> Unit =
        OfflineMapToastTask(this, null, mode.toByte()) as suspend CoroutineScope.() -> Unit
}
