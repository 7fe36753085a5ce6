package unnamed

/**
 * The device position texts of the coordinate pointer, built by CoordinateTextBuilder: WGS84,
 * HK1980, HKGeoCode, UTM, the altitude (null without Z) and the panel title with the accuracy.
 */
class CoordinateTextResult(
    val wgs84Text: CharSequence,
    val hk80Text: CharSequence,
    val hkGeoCodeText: CharSequence,
    val utmText: CharSequence,
    val heightText: CharSequence?,
    val titleText: CharSequence,
)
