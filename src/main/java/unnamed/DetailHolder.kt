package unnamed

import android.util.Log
import com.sytenix.geometry.GeometryEngine
import com.sytenix.geometry.Point
import com.sytenix.mapping.view.Graphic
import com.sytenix.mapping.view.GraphicsOverlay
import com.sytenix.mapping.view.MapView
import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer

/**
 * The map controller's helper for facility details and nearby facilities (its overlayHelper),
 * built over the kind-5 map-view delegate. The nearby search (searchNearby) lists the facilities
 * around a point in the result drawer (NearbyFacilityListController) and marks the searched area
 * on its overlay.
 */
class DetailHolder(host: TypedHolder2, @JvmField val drawer: ResultDrawer?) {

    @JvmField
    val mapView: MapView = host.primary as MapView

    /** The screen's result listener, told when a result is shown or hidden. */
    var listener: ColorMatrices? = null

    /** The searched point and the circle of the nearby distance around it. */
    @JvmField
    val overlay = GraphicsOverlay()

    /** 0 until the nearby list stands in the drawer (the drawer's earlier content is closed first). */
    @JvmField
    var mode = 0

    /** Lists the facilities near [point] (HK1980 Grid) from the nearby service. */
    fun searchNearby(point: Point) {
        val url = String.format(java.util.Locale.ROOT, "%s?x=%.3f&y=%.3f", ApiConstants.NEARBY_URL, point.x, point.y)
        Log.d(TAG, "nearby $url")
        NearbyFacilityListController(this, point).load(mapView, url)
    }

    /** Marks [point] and the circle of [distance] metres around it on the overlay. */
    fun search(point: Point, distance: Int) {
        overlay.graphics.clear()
        GeometryEngine.bufferOrNull(point, distance.toDouble())?.let { overlay.graphics.add(Graphic(it, null)) }
        overlay.graphics.add(Graphic(point, null))
    }

    companion object {
        const val TAG = "DetailHolder"
    }
}
