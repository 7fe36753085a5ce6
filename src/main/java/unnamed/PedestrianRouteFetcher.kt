package unnamed

import android.preference.PreferenceManager
import hk.gov.teldavia.mymaphk.td.emapi.data.request.PedestrianPoint

/**
 * The walk of a PedestrianResultPanel from the route service: from its start to its end (WGS84),
 * for the walker and the walk route saved in the pedestrian options, in the app's language.
 */
class PedestrianRouteFetcher(private val panel: PedestrianResultPanel) {

    suspend fun invoke(): PedestrianRoute? {
        val context = panel.context
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // "en" maps to "EN", "sc" to "SC", and any other language to "TC", as in the route search.
        val language = LocaleUtils.getLanguage(context)
        val lang = if ("en" == language) "EN" else if ("sc" == language) "SC" else "TC"
        val origin = PedestrianPoint("", "", panel.title ?: "", panel.startLatitude!!, panel.startLongitude!!)
        val destination = PedestrianPoint("", "", panel.subtitle ?: "", panel.endLatitude!!, panel.endLongitude!!)
        val response = RouteApiHelper(ApiProvider(11), 18).requestWalk(origin, destination,
            prefs.getString("pedestrian_walk_user", "R")!!, prefs.getString("pedestrian_walk_route", "Q")!!, lang)
        return PedestrianRoute(response)
    }
}
