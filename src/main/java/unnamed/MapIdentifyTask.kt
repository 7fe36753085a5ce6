/*
 * Runs an identify query on the IO dispatcher. If the query returns a list, it appends a
 * coordinate entry for the pressed point that holds both grid and WGS84 positions, sets a type
 * string on each lot, facility and address result, and posts the list to the presenter's uiRunner.
 * A null result shows a short failure toast instead. The presenter supplies the map view, the
 * query and the display step.
 */
package unnamed

import android.content.res.Configuration
import android.widget.Toast
import com.sytenix.geometry.GeometryEngine
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.mapping.layers.FeatureLayer
import com.sytenix.mapping.view.MapView
import gis.android.map.R
import hk.gov.teldavia.mymaphk.vo.AddressIdentifyVo
import hk.gov.teldavia.mymaphk.vo.CoordinateIdentifyVo
import hk.gov.teldavia.mymaphk.vo.FaciIdentifyVo
import hk.gov.teldavia.mymaphk.vo.IdentifyVo
import hk.gov.teldavia.mymaphk.vo.LotIdentifyVo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MapIdentifyTask {

    suspend fun identifyLocation(controller: IdentifyPresenter, point: Point, query: String) {
        val mapView = controller.mapView as MapView
        // controller.identify runs on Dispatchers.IO, and a null return sends control to
        // identifyFailed.
        var identified: List<IdentifyVo>? = withContext(Dispatchers.IO) {
            controller.identify(query)
        }

        if (identified != null) {
            val resources = mapView.context.resources
            val northing = point.y
            val easting = point.x

            val coordinateVo = CoordinateIdentifyVo().apply {
                setHeader(resources.getString(R.string.identify_coordinate_title))
                setCheader(resources.getString(R.string.identify_coordinate_title))
                setNorthing(northing)
                setEasting(easting)
                // HK1980 Grid (2326) to WGS84 (4326)
                val hk80 = Point(easting, northing, SpatialReference(2326))
                // The projected point's y becomes the latitude and its x the longitude.
                val wgs84 = GeometryEngine.projectOrNull(
                    hk80,
                    SpatialReference(4326),
                ) as Point
                setLatitude(wgs84.y)
                setLongitude(wgs84.x)
                setType("COORDINATE")
            }

            // The coordinate entry goes after all of the query's results, so it is always shown
            // last.
            val results = ArrayList<IdentifyVo>()
            results.addAll(identified)
            results.add(coordinateVo)
            identified = results

            for (item in results) {
                when (item) {
                    is LotIdentifyVo -> {
                        item.setType("LOT")
                        item.setHeader(mapView.context.getString(R.string.lot_or_gla))
                        val ctx = mapView.context
                        val locale = LocaleUtils.getLocale(ctx)
                        // The header uses the view's current context, but the Cheader text comes
                        // from a copied configuration set to LocaleUtils' locale.
                        val config = Configuration(ctx.resources.configuration)
                        config.setLocale(locale)
                        item.setCheader(ctx.createConfigurationContext(config).resources.getString(R.string.lot_or_gla))
                    }
                    is FaciIdentifyVo -> item.setType("FACI")
                    is AddressIdentifyVo -> item.setType("ADDRESS")
                }
            }

            // Any open callout is closed before the new results are shown.
            if (mapView.callout.isVisible()) {
                mapView.callout.dismiss()
            }
            if (results.size > 0) {
                // Posting through uiRunner queues showResults instead of calling it here directly.
                controller.uiRunner.post {
                    controller.showResults(identified, point)
                }
            }
            // The tracking event is sent only on the success path, never after a failure.
            AnalyticsTracker.track("Map > Long Press (Identify a location) (#B186167F)")
        } else {
            identifyFailed(mapView)
        }
    }

    suspend fun identifyFailed(mapView: MapView) {
        Toast.makeText(mapView.context, R.string.identify_failed, Toast.LENGTH_SHORT).show()
    }
}
