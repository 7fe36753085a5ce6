package unnamed

/** A theme's feature service, named by the service id the app's configuration resolves to a URL. */
class ThemeLayer(@JvmField val serviceId: String)

/**
 * The election themes' feature services by layer key (LcOptionActivity queries "LC_2025" for the
 * LC constituencies).
 */
object ThemeLayers {
    @JvmField
    val layers: Map<String, ThemeLayer> = mapOf("LC_2025" to ThemeLayer("LC_2025"))
}
