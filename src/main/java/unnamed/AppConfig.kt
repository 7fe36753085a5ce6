package unnamed

import com.sytenix.mapping.layers.ArcGISMapImageLayer

/**
 * The app's service configuration, through which a theme layer's service id is resolved to its
 * feature service's URL (LcOptionActivity, Repository). The old screens' AppConfig.initialize is
 * ApiConstants.initialize (the members they read are there), which sets instance: the election
 * feature services under the map service URL (the local server). Without it the screens that
 * need one offer their retry.
 */
class AppConfig(@JvmField val urlResolver: UrlResolver?) {

    /** The map service whose sublayers a MapServer URL stands for (HighlightLayerManager); none is configured. */
    @JvmField
    var mapService: ArcGISMapImageLayer? = null

    fun interface UrlResolver {
        fun resolve(serviceId: String): String?
    }

    companion object {
        @JvmStatic
        var instance: AppConfig? = null

        /** The old Hong Kong photos (OldMapDetailActivity: a photo's name + ".jpg"), on the local server. */
        @JvmStatic
        val photoBaseUrl: String
            get() = ApiConstants.baseUrl + "oldmap/photo/"
    }
}
