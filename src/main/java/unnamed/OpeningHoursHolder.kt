package unnamed

import com.sytenix.geometry.Point
import com.sytenix.geometry.Polyline
import com.sytenix.geometry.SpatialReference

import com.google.gson.JsonParser

import hk.gov.teldavia.mymaphk.td.emapi.data.response.PedestrianLineData
import hk.gov.teldavia.mymaphk.td.emapi.data.response.PedestrianTextualData

/**
 * One stretch of a walk, as the directions list shows it: the turn (pedestrianDir), the text, the
 * length in metres, the way's type (roadType: road, bridge, stair ...), its warnings and cautions,
 * its opening hours by day, and its line on the map (WGS84).
 */
class OpeningHoursHolder(data: PedestrianTextualData, line: PedestrianLineData?) {

    @JvmField
    val pedestrianDir: String? = data.direction

    @JvmField
    var instruction: String? = data.desc

    @JvmField
    val dist: Double = data.distance.toDouble()

    @JvmField
    val roadType: String? = data.type

    @JvmField
    val attentionText: String? = data.roadWarningText

    /** Hazards on the way: stairs, crossings, escalators, rails. */
    @JvmField
    val warnings = ArrayList<PedestrianWarning>()

    /** Things to mind: slopes, narrow ways, kerbs, obstacles, no light. */
    @JvmField
    val cautions = ArrayList<PedestrianWarning>()

    @JvmField
    val openingHours = LinkedHashMap<Weekday, OpeningHours>()

    @JvmField
    val polyline: Polyline? = line?.let { toPolyline(it.lines) }

    init {
        val flags = linkedMapOf(
            "stair" to data.showWarningStair, "crossing" to data.showWarningCrossing, "escalator" to data.showWarningEscalator,
            "rail" to data.showWarningRail, "slopes" to data.showWarningSlopes, "narrow" to data.showWarningNarrow,
            "nodropkerb" to data.showWarningNoDropKerb, "possibleobstacles" to data.showWarningPossibleObstacles, "nolight" to data.showWarningNoLight)
        for ((type, flag) in flags) {
            if (flag != "Y") continue
            if (type in HAZARDS) warnings.add(PedestrianWarning(type)) else cautions.add(PedestrianWarning(type))
        }
        val from = listOf(data.openHourFrom0, data.openHourFrom1, data.openHourFrom2, data.openHourFrom3, data.openHourFrom4, data.openHourFrom5, data.openHourFrom6, data.openHourFrom7)
        val to = listOf(data.openHourTo0, data.openHourTo1, data.openHourTo2, data.openHourTo3, data.openHourTo4, data.openHourTo5, data.openHourTo6, data.openHourTo7)
        for (day in Weekday.values()) {
            val open = from[day.ordinal]
            if (!open.isNullOrEmpty()) openingHours[day] = OpeningHours(open, to[day.ordinal])
        }
    }

    companion object {
        private val HAZARDS = setOf("stair", "crossing", "escalator", "rail")

        /** The stretch's lines are GeoJSON LineStrings (lng, lat); all of them make one polyline. */
        private fun toPolyline(lines: List<String>): Polyline? {
            val wgs84 = SpatialReference(4326)
            val points = ArrayList<Point>()
            for (line in lines) {
                for (c in JsonParser.parseString(line).asJsonObject.getAsJsonArray("coordinates")) {
                    val xy = c.asJsonArray
                    points.add(Point(xy[0].asDouble, xy[1].asDouble, wgs84))
                }
            }
            return if (points.size < 2) null else Polyline(points, wgs84)
        }
    }
}
