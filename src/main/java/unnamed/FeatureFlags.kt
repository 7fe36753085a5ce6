package unnamed

/**
 * The map screen's switches: shareUrlPrefix heads the shared map link (the app's web-service base
 * from ApiConstants, once GihMapApp has read it).
 */
object FeatureFlags {

    @JvmField
    var shareUrlPrefix: String = ""

    /** The remote flag HHB_CLINIC: the holiday clinics are listed among the medical facilities. */
    @JvmField
    var hhbClinic: Boolean = false

    @JvmStatic
    fun load() {
        shareUrlPrefix = try {
            ApiConstants.baseUrl
        } catch (e: UninitializedPropertyAccessException) {
            ""
        }
    }

    /** The site polygons (G1K_SITE_POLY) are a search result layer; nothing sets it, so "S" is not registered. */
    @JvmField
    var siteLayerEnabled: Boolean = false
}
