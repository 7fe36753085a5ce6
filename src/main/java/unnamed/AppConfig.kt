package unnamed

/**
 * The app's service configuration, through which a theme layer's service id is resolved to its
 * URL (LcOptionActivity). Nothing in the tree loads one, so instance stays null and the screens
 * that need it offer their retry.
 */
class AppConfig(@JvmField val urlResolver: UrlResolver?) {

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
