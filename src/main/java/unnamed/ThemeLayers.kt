package unnamed

/** A theme's feature service, named by the service id the app's configuration resolves to a URL. */
class ThemeLayer(@JvmField val serviceId: String)

/**
 * The election themes' feature services by layer key (LcOptionActivity queries "LC_2025" for the
 * LC constituencies, VreMapActivity "VRE_2027" and "KRE_2027" for the rural representative areas).
 */
object ThemeLayers {
    @JvmField
    val layers: Map<String, ThemeLayer> = mapOf(
        "LC_2025" to ThemeLayer("LC_2025"),
        "VRE_2027" to ThemeLayer("VRE_2027"),
        "KRE_2027" to ThemeLayer("KRE_2027")
    )
}
