package hk.gov.teldavia.mymaphk.map

import com.sytenix.mapping.view.DoubleXY

/**
 * The rest of GihMapActivity: what waits on missing pieces. menuNearestFaci's nearby search
 * (DetailHolder.searchNearby: the nearby job's controller and service are missing) and onResume's
 * reload of the realtime facility overlays (boundaryCtrlPoints, aeWaitingTime: they stand in the
 * excluded FacilityLayerController.2.kt).
 */

/** menuNearestFaci, once connected: facilities near the map centre. */
internal fun GihMapActivity.searchNearbyAtCentre(): Boolean {
				val finder = mvController.overlayHelper
				val mapView = finder.mapView
				// Centre of the map view in screen pixels. For example, x=0 and width=1080 give
				// 540. It is rounded before conversion, and the `!!` below throws if no map
				// location exists at that point.
				val centerX = mapView.x + mapView.width / 2
				val centerY = mapView.y + mapView.height / 2
				val point = mapView.screenToLocation(
					DoubleXY(Math.round(centerX).toDouble(), Math.round(centerY).toDouble())
				)!!
				finder.searchNearby(point)
				return true
}

/** onResume, first: the flagged realtime overlays are reloaded. */
internal fun GihMapActivity.reloadFacilityOverlays() {
		val menuView = mvController.facilityMenu
		if (menuView != null) {
			val facilityController = menuView.facilityDisplayController2
			if (facilityController != null) {
				val n = facilityController.boundaryCtrlPoints
				// Facility layers are reloaded only when flagged, for example after the settings
				// screen changes them.
				if (n.isShown) {
					n.refresh()
				}
				val o1 = facilityController.aeWaitingTime
				if (o1 != null && o1.isShown) {
					o1.refresh()
				}
			}
		}
}
