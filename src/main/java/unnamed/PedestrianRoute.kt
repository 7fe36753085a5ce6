package unnamed

import hk.gov.teldavia.mymaphk.td.emapi.data.response.PedestrianResponse

/**
 * A walk of the route service: its length (metres) and time (minutes), the names of its start and
 * end, and its stretches in order, each with its line.
 */
class PedestrianRoute(response: PedestrianResponse) {

    @JvmField
    val distance: Double = response.header.distance.toDouble()

    @JvmField
    val duration: Double = response.header.time.toDouble()

    @JvmField
    val startText: String? = response.originName

    @JvmField
    val endText: String? = response.destName

    @JvmField
    val parts: List<OpeningHoursHolder> = response.textualData.map { t ->
        OpeningHoursHolder(t, response.lineData.firstOrNull { it.turningPointIndex == t.turningPointIndex })
    }

    /** The stretches with their lines, for the map. */
    val segments: List<OpeningHoursHolder>
        get() = parts
}
