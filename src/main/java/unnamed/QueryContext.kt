package unnamed

import com.sytenix.mapping.view.MapView

/** The map and the tracker a facility identify's results are built with (SearchResultLoader.loadFacilities). */
class QueryContext(val mapView: MapView, val tracker: AnalyticsTracker)
