package unnamed

/**
 * The offline IB20000 map's tile scheme and source, read by OfflineMapHelper.createOfflineLayer and
 * OfflineTileProvider. The tiles are HK1980 Grid (2326), 256 by 256 pixels, 21 levels from an
 * origin at the upper-left corner of the map's extent (MapConstants.HK80_EXTENT); each level halves
 * the resolution of the one before, and at level 13 (the level the map opens at) two tiles span
 * the extent's width. The scales are the resolutions at 96 DPI.
 */
object OfflineMapConfig {

    /** The level the offline map opens at. */
    @JvmField
    var level = 13

    /** The downloaded database, databases/ib20000_offline_map.db. */
    @JvmField
    var databasePath: String = ""

    @JvmField
    var initialized = false

    /** The tiles' language in map_tile.lang: 0 English, 1 Chinese. */
    @JvmField
    var language = 0

    /** Whether the stored tiles are WebP (re-encoded as PNG on reading); the served map holds PNG. */
    @JvmField
    var webpEncoded: Boolean = false

    /** Upper-left corner (x, y) of tile 0/0 on every level. */
    @JvmField
    val origin = doubleArrayOf(800000.0, 848000.0)

    /** xmin, ymin, xmax, ymax of the map. */
    @JvmField
    val extent = doubleArrayOf(800000.0, 800000.0, 867500.0, 848000.0)

    /** Metres per pixel of levels 0 to 20. */
    @JvmField
    val resolutions = DoubleArray(21) { (67500.0 / 512) * Math.pow(2.0, (13 - it).toDouble()) }

    /** Map scales of levels 0 to 20 (resolution x 96 pixels per inch / 0.0254 metres per inch). */
    @JvmField
    val scales = DoubleArray(21) { resolutions[it] * 96 / 0.0254 }

    @JvmField
    val tileProvider = OfflineTileProvider()
}
