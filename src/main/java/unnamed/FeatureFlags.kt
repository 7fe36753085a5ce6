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
}
