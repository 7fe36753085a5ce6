package unnamed

/**
 * The remote flags the map screen acts on at start (FlagsResponse): dialogEnabled shows the
 * maintenance dialog (MAINTENANCE_ANDROID), promotionEnabled the LC2025 banner (LC2025_BANNER),
 * ecsoThemeEnabled the election picker's EC subsector button (ECSS2026).
 */
object FeatureSwitches {

    @JvmField
    var dialogEnabled = false

    @JvmField
    var promotionEnabled = false

    @JvmField
    var ecsoThemeEnabled = false

}
