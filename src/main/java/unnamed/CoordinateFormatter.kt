package unnamed

import java.util.LinkedHashMap
import java.util.Locale

/**
 * Formats values for display: formatSize gives a byte count in B, KB, MB or GB (1024 steps);
 * formatLatLon, toUtm and toHkGeoCode the coordinate texts of the pointer and identify panels.
 */
object CoordinateFormatter {

    private const val A = 6378137.0
    private const val F = 1 / 298.257223563
    private const val E2 = F * (2 - F)
    private const val K0 = 0.9996

    /**
     * The latitude and longitude texts (index 0 and 1): mode 0 in degrees, minutes and seconds
     * with the hemisphere (22°18'09.76"N), any other mode in decimal degrees to six places.
     */
    @JvmStatic
    fun formatLatLon(latitude: Double, longitude: Double, mode: Int): Array<String> =
        if (mode == 0) arrayOf(dms(latitude, 'N', 'S'), dms(longitude, 'E', 'W'))
        else arrayOf(String.format(Locale.US, "%.6f", latitude), String.format(Locale.US, "%.6f", longitude))

    private fun dms(value: Double, positive: Char, negative: Char): String {
        val hundredths = Math.round(Math.abs(value) * 360000.0)
        val degrees = hundredths / 360000
        val minutes = hundredths % 360000 / 6000
        val seconds = hundredths % 6000 / 100.0
        return String.format(Locale.US, "%d°%02d'%05.2f\"%c", degrees, minutes, seconds, if (value < 0) negative else positive)
    }

    /**
     * The UTM grid reference on WGS84 of a latitude and longitude: "zone" (number and band, 50Q),
     * "mgrs" (the 100 km square, KK), "easting" and "northing" (1 m, five digits within the square).
     */
    @JvmStatic
    fun toUtm(latitude: Double, longitude: Double): LinkedHashMap<String, String> {
        val zone = Math.floor((longitude + 180) / 6).toInt() + 1
        val lon0 = Math.toRadians(((zone - 1) * 6 - 180 + 3).toDouble())
        val phi = Math.toRadians(latitude)
        val ep2 = E2 / (1 - E2)
        val n = A / Math.sqrt(1 - E2 * Math.sin(phi) * Math.sin(phi))
        val t = Math.tan(phi) * Math.tan(phi)
        val c = ep2 * Math.cos(phi) * Math.cos(phi)
        val a = Math.cos(phi) * (Math.toRadians(longitude) - lon0)
        val m = A * ((1 - E2 / 4 - 3 * E2 * E2 / 64 - 5 * E2 * E2 * E2 / 256) * phi -
            (3 * E2 / 8 + 3 * E2 * E2 / 32 + 45 * E2 * E2 * E2 / 1024) * Math.sin(2 * phi) +
            (15 * E2 * E2 / 256 + 45 * E2 * E2 * E2 / 1024) * Math.sin(4 * phi) -
            (35 * E2 * E2 * E2 / 3072) * Math.sin(6 * phi))
        val easting = K0 * n * (a + (1 - t + c) * Math.pow(a, 3.0) / 6 +
            (5 - 18 * t + t * t + 72 * c - 58 * ep2) * Math.pow(a, 5.0) / 120) + 500000
        var northing = K0 * (m + n * Math.tan(phi) * (a * a / 2 + (5 - t + 9 * c + 4 * c * c) * Math.pow(a, 4.0) / 24 +
            (61 - 58 * t + t * t + 600 * c - 330 * ep2) * Math.pow(a, 6.0) / 720))
        if (latitude < 0) northing += 10000000
        val band = "CDEFGHJKLMNPQRSTUVWXX"[Math.floor((latitude + 80) / 8).toInt()]
        val set = (zone - 1) % 6
        val columns = arrayOf("ABCDEFGH", "JKLMNPQR", "STUVWXYZ")[set % 3]
        val rows = "ABCDEFGHJKLMNPQRSTUV"
        val column = columns[Math.floor(easting / 100000).toInt() - 1]
        val row = rows[(Math.floor(northing / 100000).toInt() + if (set % 2 == 1) 5 else 0) % 20]
        return linkedMapOf(
            "zone" to "$zone$band",
            "mgrs" to "$column$row",
            "easting" to String.format(Locale.US, "%05d", Math.floor(easting).toLong() % 100000),
            "northing" to String.format(Locale.US, "%05d", Math.floor(northing).toLong() % 100000),
        )
    }

    /**
     * The HKGeoCode of an HK1980 Grid easting and northing (whole metres): MapUtils.toGridCode.
     * Outside its grid there is no code: an empty text, which every caller shows as hkgeocode_na.
     */
    @JvmStatic
    fun toHkGeoCode(easting: Int, northing: Int): String =
        if (MapUtils.isValidGrid(easting, northing)) MapUtils.toGridCode(easting, northing) else ""

    @JvmStatic
    fun formatSize(bytes: Long): String {
        if (bytes < 1024) return "$bytes B"
        val units = arrayOf("KB", "MB", "GB")
        var value = bytes / 1024.0
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit])
    }
}
