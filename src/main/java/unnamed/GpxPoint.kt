package unnamed

import java.util.Date

/** One trkpt of a GPX track: latitude and longitude in degrees, elevation in metres, its time. */
data class GpxPoint(val latitude: Double?, val longitude: Double?, val elevation: Double?, val time: Date?)
