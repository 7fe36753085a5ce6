package unnamed

import com.sytenix.arcgisservices.ArcGISMapServiceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads and stores the [ArcGISMapServiceInfo] of a map service.
 *
 * @param serviceUrl the URL of the map service.
 */
class MapServiceInfoLoader(val serviceUrl: String) {
    /** The parsed [ArcGISMapServiceInfo], or null if none has been parsed. */
    var serviceInfo: ArcGISMapServiceInfo? = null

    /**
     * Fetches the text for [serviceUrl] joined with [path] on the IO dispatcher and parses it
     * into [serviceInfo]. Returns false when no text was received.
     */
    suspend fun loadServiceInfo(path: String): Boolean {
        var received = true
        val url = concatenate(serviceUrl, path)
        // The fetch runs on Dispatchers.IO; a null result means no text was received.
        val json = withContext(Dispatchers.IO, BackgroundTask(url, SharedClient.instance, 11)) as String?
        if (json != null) {
            // fromJsonOrNull can yield null, so serviceInfo may become null while the method still
            // returns true.
            serviceInfo = ArcGISMapServiceInfo.fromJsonOrNull(json)
        } else {
            received = false
        }
        return received
    }

    companion object {
        /** Shared loader instance. */
        @JvmField
        var instance: MapServiceInfoLoader? = null

        @JvmField
        val handler = SharedHandler(20)
    }
}
