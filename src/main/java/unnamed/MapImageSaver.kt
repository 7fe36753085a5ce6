package unnamed

import com.sytenix.mapping.view.MapView

/** The map the share action reads its centre and scale from. */
class MapImageSaver(val mapView: MapView)
