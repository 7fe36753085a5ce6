package unnamed

import com.sytenix.mapping.view.MapView
import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer

/**
 * The map controller's helper for facility details and nearby facilities (its overlayHelper),
 * built over the kind-5 map-view delegate. Its nearby search (searchNearby, and the search, overlay,
 * mode and view NearbyFacilityListController reads) is not written yet: it stands on
 * NearbyFacilityListController's missing types and a nearby service.
 */
class DetailHolder(host: TypedHolder2, val drawer: ResultDrawer?) {

    val mapView: MapView = host.primary as MapView

    /** The screen's result listener, told when a result is shown or hidden. */
    var listener: ColorMatrices? = null
}
